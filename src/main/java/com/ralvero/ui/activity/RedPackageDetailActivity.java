/*
 * Shows the detail page of one red packet. onCreate finds the views and reads the "id" extra; when
 * an id is present, RedPacketModel fetches a RedPacketBean, and a non-null result goes to
 * initViewPage. initViewPage fills the header texts, builds a video page and/or an image-carousel
 * page for the outer ViewPager, and wires the click handlers. The carousel helpers share a
 * redSpots array of indicator dots sized to the image count, and the carousel is kept in
 * imagePager so onDestroy can stop its auto scroll. Share clicks fetch a link through getH5 before
 * ShareUtil runs, and onStop releases all GSY video players.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.ralvero.GApplication;
import com.ralvero.R;
import com.ralvero.adapter.IndexSplendidAdapter;
import com.ralvero.adapter.IndexViewPagerAdapter;
import com.ralvero.adapter.MyAttenRedPacketInfoAdapter;
import com.ralvero.bean.IndexBean;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.bean.WalletAdsBean;
import com.ralvero.dialog.CopyDialog;
import com.ralvero.model.H5Model;
import com.ralvero.model.RedPacketModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.CopyUitls;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.PhoneUtils;
import com.ralvero.utils.ShareUtil;
import com.ralvero.utils.TJUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.utils.UrlUtils;
import com.ralvero.view.IH5View;
import com.ralvero.view.IRedpacketDetailView;
import com.ralvero.weight.AttenImageView;
import com.ralvero.weight.CountDownTextView;
import com.ralvero.weight.DianZanRelativeLayout;
import com.ralvero.weight.DianZanTextView;
import com.ralvero.weight.TellYouTextView;
import com.ralvero.weight.VideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RedPackageDetailActivity extends IBaseActivity implements View.OnClickListener {

    public RedPackageDetailActivity(){}
    /**
     * Comes from the "id" intent extra; when it is null no detail request is made and every view
     * keeps its layout content.
     */
    private String redpacketid;


    public RelativeLayout rel_zan;
    public RelativeLayout rel_share;
    public DianZanTextView tv_zan;
    public TextView tv_share;

    public CountDownTextView tv_guanggao;
    public TextView tv_content;
    public TellYouTextView tv_tellyou;
    public TextView tv_title;

    public ImageView tv_report;
    public CircleImageView iv_icon;
    public AttenImageView iv_plus;//加号，没有关注则显示，如果已经关注则隐藏

    public ViewPager viewPager;
    //图片轮播，自动滚动到界面销毁
    private AutoScrollViewPager imagePager;

    public ImageView iv_hb;

    /**
     * Receives the bean together with the video player's play tag in initViewPage, so the tag must
     * be set on the player first.
     */
    public DianZanRelativeLayout rel_dianzan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readpackagedetail_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);

        // Views are looked up before the request starts, so the fields are non-null when the
        // success callback reaches initViewPage.
        initViews();
        redpacketid = getIntent().getStringExtra("id");
        if(redpacketid!=null){
            getRedPacketDetail();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initViews() {
        rel_zan = (RelativeLayout)findViewById(R.id.rel_zan);
        // Alpha ranges from 0 to 255, so 100 leaves the background about 39% opaque; the layout
        // must give each of these views a background, because getBackground() would otherwise be
        // null.
        rel_zan.getBackground().setAlpha(100);
        rel_share = (RelativeLayout)findViewById(R.id.rel_share);
        rel_share.getBackground().setAlpha(100);
        tv_zan = (DianZanTextView)findViewById(R.id.index_item_tv_zan);
        tv_share = (TextView)findViewById(R.id.index_item_tv_share);
        tv_guanggao = (CountDownTextView)findViewById(R.id.index_item_tv_count);
        tv_guanggao.getBackground().setAlpha(100);
        tv_content = (TextView)findViewById(R.id.index_item_tv_content);
        tv_tellyou = (TellYouTextView)findViewById(R.id.index_item_tv_tellyou);
        tv_title = (TextView)findViewById(R.id.index_item_username);
        iv_icon = (CircleImageView)findViewById(R.id.index_item_iv_usericon);
        iv_plus = (AttenImageView)findViewById(R.id.index_item_iv_plus);
        viewPager = (ViewPager)findViewById(R.id.index_viewpager);
        tv_report = (ImageView)findViewById(R.id.index_iv_help);
        iv_hb = (ImageView)findViewById(R.id.index_item_iv_honbao);
        rel_dianzan = (DianZanRelativeLayout)findViewById(R.id.dianzan_rel);
    }

    /**
     * Runs once per successful detail response and configures everything from the bean, including
     * every listener, which all capture this bean.
     */
    private void initViewPage(final RedPacketBean bean) {
        iv_plus.setData(null,bean,1);

        // The string concatenation hands setText text, whatever type getLikeNum returns.
        tv_zan.setText("" + bean.getLikeNum());
        tv_title.setText(bean.getNickName());
        tv_content.setText(bean.getDesp());
        GlideImgsUtils.getInstance().loadCoverImage(this, iv_icon, UrlUtils.getInstance().getUrl(bean.getAvatar())
                , R.mipmap.bg_default_zhengfangxing);

        // Pages for the outer pager in order: the video page when a video URL exists, then the
        // carousel page when res is non-null; both conditions can fail, leaving the list empty.
        final List<View> views = new ArrayList<>();


        View view = LayoutInflater.from(this).inflate(R.layout.viewpager_video_layout, null);
        final VideoPlayer player = (VideoPlayer) view.findViewById(R.id.video_item_player);
        player.setRedpacketId(bean.getId());
        player.setPlayTag("01111");
        rel_dianzan.setData(null,bean,1,player.getPlayTag());

        // The player fills the screen width and the screen height minus the tab height, for
        // example 1920 - 150 = 1770 px.
        int videoheight = GApplication.getInstance().getHeight()
                - GApplication.getInstance().getTabHeight();
        player.setLayoutParams(new RelativeLayout.LayoutParams(GApplication
                .getInstance().getWidth(), videoheight));
        // The player is configured in every case, but its page joins views only for a non-null,
        // non-empty video URL.
        initPlayer(bean,player, bean.getVideo());
        if (bean.getVideo() != null && !"".equals(bean.getVideo())) {
            views.add(view);
        }

        if (bean.getRes() != null) {
            //图片轮播，另起一个view
            final String[] lunBoUrl = bean.getRes().split(",");
            View ivview = LayoutInflater.from(this).inflate(R.layout.audoimg_layout, null);
            LinearLayout view_linear = (LinearLayout) ivview.findViewById(
                    R.id.tripindex_linear_circle);
            // This local pager shadows the viewPager field inside this block; it holds the images,
            // not the outer pages.
            AutoScrollViewPager viewPager = (AutoScrollViewPager) ivview.findViewById(
                    R.id.trip_index_viewpager);

            final IndexSplendidAdapter adapter = new IndexSplendidAdapter(this);
            List<WalletAdsBean> data = new ArrayList<>();
            for (int i = 0; i < lunBoUrl.length; i++) {
                WalletAdsBean walletAdsBean = new WalletAdsBean();
                walletAdsBean.setBanner(lunBoUrl[i]);
                data.add(walletAdsBean);
            }
            // Filled by addView and read by the page-change listener, so both work on the same dot
            // views.
            final ImageView[] redSpots = new ImageView[data.size()];
            // The dots are created here before the listener is attached, because onPageSelected
            // indexes into redSpots.
            startAutoScrollBanner(data, adapter, viewPager, view_linear, redSpots);

            views.add(ivview);
            setOnPageChange(viewPager, data, adapter, redSpots);
        }

        tv_report.setVisibility(View.GONE);
        /**按钮 */
        switch (bean.getLinkType()){
            case "1":
                //进店看看
                tv_tellyou.setText("进店看看");
                break;
            case "2":
                //下载APP
                tv_tellyou.setText("下载App");
                break;
            case "3":
                //点击关注微信公众号
                tv_tellyou.setText("复制公众号");
                break;
            case "4":
                //点击关注微信号
                tv_tellyou.setText("复制微信号");
                break;
            case "5":
                //点击给我打电话
                tv_tellyou.setText("一键联系");

                break;
            case "6":
                //点击了解详情
                tv_tellyou.setText("了解详情");



                break;
        }

        // The adapter is built only after both optional pages are added, so the page order is
        // fixed as video first, then images.
        IndexViewPagerAdapter indexViewPagerAdapter = new IndexViewPagerAdapter(this, views);
        viewPager.setAdapter(indexViewPagerAdapter);

        tv_guanggao.setVisibility(View.VISIBLE);
        // The plus icon is shown only while isColl() is false.
        if (bean.isColl()){
            iv_plus.setVisibility(View.GONE);
        }else{
            iv_plus.setVisibility(View.VISIBLE);
        }

        // The countdown text is filled in here, but the view is set to GONE at the end of this
        // method.
        tv_guanggao.setText("广告倒计时：("+bean.getCountDown()+")秒");

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexBean indexBean = new IndexBean();
                // The type is set to 2 just before the switch, so each click takes case 2 and
                // requests a link with the red packet id and "1".
                indexBean.setType(2);
                indexBean.setRedpacketInfoDto(bean);
                // 分享成功后的分享统计按 redpacketId 记到这个红包上
                indexBean.setRedpacketId(bean.getId());
                switch (indexBean.getType()){
                    case 1:
                        //重新获取h5分享链接
                        getH5(indexBean.getPlatformVideoDto().getId(),"2",indexBean);
                        break;
                    case 2:
                        //重新获取h5分享链接
                        getH5(indexBean.getRedpacketInfoDto().getId(),"1",indexBean);

                        break;
                }
            }
        });

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_tellyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Types "1" and "2" open WebViewActivity with type "01" and "6" with "03", each
                // passing the link as "url". Types "3" and "4" show the copy dialog, and "5" dials
                // the link through PhoneUtils.
                switch (bean.getLinkType()){
                    case "1":
                        //进店看看
                        intent.putExtra("type","01");
                        intent.putExtra("url",bean.getLink());
                        intent.setClass(RedPackageDetailActivity.this,WebViewActivity.class);
                        startActivity(intent);
                        break;
                    case "2":
                        //下载APP
                        intent.putExtra("type","01");
                        intent.putExtra("url",bean.getLink());
                        intent.setClass(RedPackageDetailActivity.this,WebViewActivity.class);
                        startActivity(intent);
                        break;
                    case "3":
                        //点击关注微信公众号
                        showToDetailDialog(bean.getLink(),bean.getLinkType());
                        break;
                    case "4":
                        //点击关注微信号
                        showToDetailDialog(bean.getLink(),bean.getLinkType());

                        break;
                    case "5":
                        //点击给我打电话
                        PhoneUtils.getInstance().callPhone(RedPackageDetailActivity.this
                                ,bean.getLink());
                        break;
                    case "6":
                        //点击了解详情
                        intent.putExtra("type","03");
                        intent.putExtra("url",bean.getLink());
                        intent.setClass(RedPackageDetailActivity.this,WebViewActivity.class);
                        startActivity(intent);

                        break;
                }
                // Runs after the switch for every click, including link types that matched no
                // case.
                TJUtils.getInstance().tj(RedPackageDetailActivity.this,bean.getId(),"1");

            }
        });


        // The avatar and nickname clicks build the same intent, opening OtherInfoActivity with the
        // bean's userId and nickName.
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("id",bean.getUserId());
                intent.putExtra("name",bean.getNickName());
                intent.setClass(RedPackageDetailActivity.this,OtherInfoActivity.class);
                startActivity(intent);
            }
        });

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id",bean.getUserId());
                intent.putExtra("name",bean.getNickName());
                intent.setClass(RedPackageDetailActivity.this,OtherInfoActivity.class);
                startActivity(intent);
            }
        });

        // Both views end hidden whatever the bean holds, overriding the earlier VISIBLE setting.
        tv_guanggao.setVisibility(View.GONE);
        iv_hb.setVisibility(View.GONE);
    }

    public interface IndexCallback {
        void item_report(String userId,String content);
        void item_toOtherInfo(String id,String nickname);
        void item_toDetail(Object object);
        void item_share(Object object);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The lazy URL setup is skipped while the player is already playing, so a running player keeps
     * its source. The remaining settings hide the title and back button, turn off auto rotation,
     * keep playback on audio-focus loss, drop the full-screen animation and load a cover from the
     * video URL.
     */
    private void initPlayer(final RedPacketBean bean, final VideoPlayer player,String videoUrl) {
        if (!player.getCurrentPlayer().isInPlayingState()) {
            //增加title
            player.setUpLazy(videoUrl, false, null, null, "这是title");

        }

        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        //关闭自动旋转
        player.setRotateViewAuto(false);
        player.setRotateViewAuto(false);

        //大小屏切换，你可以设置是否需要支持横屏操作的显示和隐藏
        player.setLockLand(true);
        player.setLockLand(true);

        //失去音频焦点时不释放
        player.setReleaseWhenLossAudio(false);
        player.setReleaseWhenLossAudio(false);

        //关闭全屏动画
        player.setShowFullAnimation(false);
        player.setShowFullAnimation(false);

        player.setIsTouchWiget(false);
        player.setIsTouchWiget(false);

        //全屏是否需要锁屏
        player.setNeedLockFull(true);

        /**加载封面*/
        player.loadCoverImage(videoUrl, R.mipmap.bg_default_start);
    }


    public void setIndexCallback(MyAttenRedPacketInfoAdapter.IndexCallback indexCallback) {
        this.indexCallback = indexCallback;
    }
    private MyAttenRedPacketInfoAdapter.IndexCallback indexCallback;


    /**
     * Passes this activity and redpacketid to the model; a null bean in success does nothing, and
     * showToast is empty, so failures show no message.
     */
    private void getRedPacketDetail(){
        RedPacketModel model = new RedPacketModel();
        model.getRedPacketDetail(this, redpacketid, new IRedpacketDetailView() {

            @Override
            public void success(RedPacketBean bean) {
                if(bean!=null){
                    initViewPage(bean);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });

    }

    /**h5分享链接*/
    private void getH5(String redpacketId, String type, final IndexBean indexBean){
        // Fetches a share URL for the id and type; the shared description and avatar come from
        // whichever DTO matches indexBean's type.
        H5Model h5Model  = new H5Model();
        h5Model.getData(this,redpacketId,type, new IH5View() {

            @Override
            public void success(String code, String msg,String url) {
                // Only code "0" counts as success; any other code shows the server's msg as a
                // toast instead of sharing.
                if("0".equals(code)){
                    switch (indexBean.getType()){
                        case 1:
                            ShareUtil.getInstance().share(RedPackageDetailActivity.this,
                                    "松鼠红包"
                                    ,indexBean.getPlatformVideoDto().getDesp()
                                    , indexBean.getPlatformVideoDto().getAvatar(),url,indexBean);
                            break;
                        case 2:
                            ShareUtil.getInstance().share(RedPackageDetailActivity.this
                                    ,"松鼠红包"
                                    ,indexBean.getRedpacketInfoDto().getDesp()
                                    , indexBean.getRedpacketInfoDto().getAvatar(),url,indexBean);
                            break;
                    }
                }else{
                    ToastUtil.getInstance().show(RedPackageDetailActivity.this,msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Opens a copy dialog for con with the given link type; on confirm it shows the toast first,
     * then copies the text the dialog passes back.
     */
    private void showToDetailDialog(String con,String type){
        CopyDialog copyDialog = new CopyDialog(this,
                con, type, "", "复制");
        copyDialog.setDialogConnectListener(new CopyDialog.DialogCommonListener() {
            @Override
            public void common(String url) {
                ToastUtil.getInstance().show(
                        RedPackageDetailActivity.this,"复制成功");
               CopyUitls.getInstance().copy(RedPackageDetailActivity.this,url);
            }

            @Override
            public void close() {

            }
        });
        copyDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every GSY video player is released whenever the activity stops being visible, not only
        // this page's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // imagePager stays null when no carousel got at least one image, so this guard is needed.
        if (imagePager != null) {
            imagePager.stopAutoScroll();
        }
    }


    /**
     * 开始自动滚动
     *
     * @param homeDatas
     */
    private void startAutoScrollBanner(List<WalletAdsBean> homeDatas,
                                       IndexSplendidAdapter adapter, AutoScrollViewPager viewPager, LinearLayout view_linear, ImageView[] redSpots) {
        // A null or empty list creates no dots and no adapter, and imagePager is left unchanged.
        if (homeDatas != null && homeDatas.size() > 0) {

            addView(homeDatas.size(), view_linear, redSpots);

            adapter.setList(homeDatas);
            viewPager.setAdapter(adapter);
            // Advances one image every 5000 ms until stopAutoScroll runs in onDestroy.
            viewPager.setInterval(5000);
            viewPager.startAutoScroll();
            // Only the most recently started carousel is kept for onDestroy to stop.
            imagePager = viewPager;
        }
    }

    /**
     * 添加view
     */
    private void addView(int count, LinearLayout view_linear, ImageView[] redSpots) {
        // Clearing first keeps repeated calls from stacking extra dots.
        view_linear.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is 20 x 20 px with 15 px on each side, so it takes 50 px across; three
            // images make a 150 px row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(15, 0, 15, 0);
            imageView.setLayoutParams(layoutParams);
            redSpots[i] = imageView;
            // The first dot starts highlighted, matching page 0.
            if (i == 0) {
                redSpots[i].setImageResource(R.drawable.bg_btn_login);
            } else {
                redSpots[i].setImageResource(R.drawable.btn_gray);
            }
            view_linear.addView(imageView);
        }
    }

    /**
     * setOnPagerChangeListener
     */
    private void setOnPageChange(AutoScrollViewPager viewPager, final List<WalletAdsBean> homeDatas,
                                 final IndexSplendidAdapter topAdapter, final ImageView[] redSpots) {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards an empty list, for which redSpots has no entries.
                if (homeDatas.size() == 0) {
                    return;
                }
                // The adapter maps the pager position to a data index. Only that dot is
                // highlighted, and an index outside 0..size-1 leaves every dot gray.
                int tempPosition = topAdapter.getPosition(position);
                for (int i = 0; i < homeDatas.size(); i++) {
                    if (i == tempPosition) {
                        redSpots[i].setImageResource(R.drawable.bg_btn_login);
                    } else {
                        redSpots[i].setImageResource(R.drawable.btn_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
