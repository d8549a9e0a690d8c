/*
 * Binds RedPacketBean items into a RecyclerView whose rows nearly fill the screen, each row
 * showing the poster's avatar, name, description, like count and a horizontal ViewPager of media.
 * On every bind it builds new page views for that row: a video page when the bean has a non-empty
 * video URL, and an auto-scrolling image carousel when it has a comma-separated res list. A
 * page-change listener keeps the carousel's dot indicators in step with the visible image. Taps on
 * share, report, the link label, the avatar and the name are passed to an IndexCallback set by the
 * host, and setList only swaps the list reference without notifying the RecyclerView.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.ralvero.GApplication;
import com.ralvero.R;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.bean.WalletAdsBean;
import com.ralvero.model.RedPacketModel;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.Dimension;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.utils.UrlUtils;
import com.ralvero.weight.AttenImageView;
import com.ralvero.weight.AttenTextView;
import com.ralvero.weight.CountDownTextView;
import com.ralvero.weight.DianZanRelativeLayout;
import com.ralvero.weight.DianZanTextView;
import com.ralvero.weight.VideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyRedPacketInfoAdapter extends RecyclerView.Adapter<MyRedPacketInfoAdapter.InfoViewHolder> {

    public static final String TAG = "MyRedPacketInfoAdapter";

    /**
     * Starts empty, so getItemCount returns 0 before setList is called; setList stores the
     * caller's list itself, so later changes to that list appear on the next bind, and passing
     * null would make getItemCount throw.
     */
    private List<RedPacketBean> datas = new ArrayList<>();
    private Context context;

    private LayoutInflater inflater;

    /**
     * Keeps the context for inflation and image loading, and caches a LayoutInflater for the page
     * views built on each bind.
     */
    public MyRedPacketInfoAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<RedPacketBean> list){
        datas = list;
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.redpacketinfo_item,
                parent,false);

        int itemHeight = GApplication.getInstance().getHeight() - GApplication.getInstance().getTitleHeight() -
                GApplication.getInstance().getStatusHeight() - Dimension.dp2px(context, 80);
        view.setLayoutParams(new ViewGroup.LayoutParams(GApplication.getInstance().getWidth(), itemHeight));
        return new InfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {

        final RedPacketBean bean = datas.get(position);

        // The user id goes to the follow view for its own request; the like count is turned into a
        // String by concatenation, because setText with an int would be read as a string resource
        // id.
        holder.tv_guanzhu.setData(bean.getUserId());   //发送关注请求的数据
        holder.tv_zan.setText(bean.getLikeNum()+"");

        holder.tv_title.setText(bean.getNickName());

        holder.tv_content.setText(bean.getDesp());

        GlideImgsUtils.getInstance().loadCoverImage(context,
                holder.iv_icon,
                UrlUtils.getInstance().getUrl(bean.getAvatar()), R.mipmap.bg_default_zhengfangxing);


        // Pages are rebuilt on each bind, so a recycled holder never keeps the previous item's
        // video or carousel.
        List<View> listviews = new ArrayList<View>();
        // The video page is inflated and set up even when the bean has no video; it is added to
        // the pages only further down, when a non-empty URL exists.
        View videoView = inflater.inflate(R.layout.viewpager_video_layout,null);
        final VideoPlayer player = (VideoPlayer) videoView.findViewById(R.id.video_item_player);
        player.setRedpacketId(bean.getId());
        // The play tag is the position followed by the literal suffix, so position 3 gives "3111";
        // the like layout receives this same tag.
        player.setPlayTag(position+"111");

        holder.rel_dianzan.setData(null, bean, 1, player.getPlayTag());


        // The player uses its own size: full screen width and screen height minus only the tab
        // height, unlike the row height computed at creation.
        int itemHeight = GApplication.getInstance().getHeight() - GApplication.getInstance().getTabHeight();
        player.setLayoutParams(new RelativeLayout.LayoutParams(GApplication.getInstance().getWidth(), itemHeight));
        initPlayer(holder, bean, player, bean.getVideo());

        // With a null or empty video string the row shows only the carousel, or no pages at all
        // when res is also null.
        if (bean.getVideo() != null && !"".equals(bean.getVideo()))
            listviews.add(videoView);

        if (bean.getRes() != null){
            // Splitting on commas turns "a,b,c" into three carousel images, one WalletAdsBean
            // banner each.
            final String[] iamges = bean.getRes().split(",");

            View imgView  = inflater.inflate(R.layout.audoimg_layout,null);
            final LinearLayout layout = (LinearLayout) imgView.findViewById(R.id.tripindex_linear_circle);
            final AutoScrollViewPager pager = (AutoScrollViewPager) imgView.findViewById(R.id.trip_index_viewpager);
            final IndexSplendidAdapter splendidAdapter = new IndexSplendidAdapter(context);

            // This local list shadows the adapter's datas field and holds only this row's carousel
            // entries.
            final List<WalletAdsBean> datas = new ArrayList<>();
            for (int i = 0; i < iamges.length; i++) {
                WalletAdsBean walletAdsBean = new WalletAdsBean();
                walletAdsBean.setBanner(iamges[i]);
                datas.add(walletAdsBean);

            }

            // The tips array is sized to the image count, filled by addView inside hd, and then
            // read by the page-change listener through the same ImageView references.
            ImageView[] tips = new ImageView[datas.size()];
            hd(datas, splendidAdapter, pager, layout, tips);

            listviews.add(imgView);
            setOnPageChange(pager, datas, splendidAdapter, tips);
        }


        // Any linkType other than "1" to "6" clears the text of a recycled holder. A null linkType
        // throws, because a switch on a null String throws NullPointerException.
        switch (bean.getLinkType()){
            case "1":
                holder.tv_tellyou.setText("进店看看");
                break;
            case "2":
                holder.tv_tellyou.setText("下载App");
                break;
            case "3":
                holder.tv_tellyou.setText("复制公众号");
                break;
            case "4":
                holder.tv_tellyou.setText("复制微信号");
                break;
            case "5":
                holder.tv_tellyou.setText("一键联系");
                break;
            case "6":
                holder.tv_tellyou.setText("了解详情");
                break;
            default:
                holder.tv_tellyou.setText("");
                break;
        }

        // Setting a new adapter on every bind replaces whatever pages a recycled holder showed
        // before.
        IndexViewPagerAdapter indexViewPagerAdapter = new IndexViewPagerAdapter(context, listviews);
        holder.viewPager.setAdapter(indexViewPagerAdapter);


        holder.tv_guanggao.setVisibility(View.VISIBLE);
        // Both branches set the visibility, so a recycled row never keeps the follow view state of
        // its previous item.
        if (bean.isColl()){
            holder.tv_guanzhu.setVisibility(View.GONE);
        }else {
            holder.tv_guanzhu.setVisibility(View.VISIBLE);
        }

        // The countdown value sits between brackets inside the text, so a countdown of 15 shows
        // "(15)".
        holder.tv_guanggao.setText("广告倒计时："+"("+ bean.getCountDown()+")" + "秒");


        // Each listener captures this bind's bean, and a rebind installs new ones, so taps always
        // refer to the item now shown; indexCallback is read at tap time, so a callback set after
        // binding still receives them.
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null){
                    indexCallback.item_share(bean);
                }
            }
        });

        holder.tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null) {
                    String id = bean.getId();
                    // Reports always pass the fixed type "2" along with the item id; with no
                    // callback the tap is only logged.
                    indexCallback.item_report("2", id);
                }else {
                    DevLog.e("回调函数式空的");
                }
            }
        });


        holder.tv_tellyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null){
                    indexCallback.item_toDetail(bean);
                }
            }
        });



        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null) {
                    String userId = bean.getUserId();
                    indexCallback.item_toOtherInfo(userId);
                }

            }
        });

        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null) {
                    indexCallback.item_toOtherInfo(bean.getUserId());
                }
            }
        });


        holder.iv_lookshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.getInstance().show(context, "进店看看");
            }
        });

        holder.tv_guanggao.setVisibility(View.GONE);
        holder.iv_hb.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up each child view once per holder and lowers the background alpha of rel_zan,
     * rel_share and tv_guanggao to 100 of 255; those views must exist and have backgrounds, or
     * getBackground()/setAlpha throws.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder{

        public DianZanTextView tv_zan;
        public TextView tv_share;
        public CountDownTextView tv_guanggao;
        public AttenImageView iv_plus;
        public CircleImageView iv_icon;
        public TextView tv_tellyou;
        public TextView tv_title;
        public ImageView tv_report;
        public TextView tv_content;
        public ViewPager viewPager;
        public AttenTextView tv_guanzhu;
        public ImageView iv_lookshop;
        public ImageView iv_hb;
        public DianZanRelativeLayout rel_dianzan;

        public RelativeLayout rel_zan, rel_share;


        public InfoViewHolder(View itemView) {
            super(itemView);

            rel_zan = (RelativeLayout) itemView.findViewById(R.id.rel_zan);
            rel_zan.getBackground().setAlpha(100);
            rel_share = (RelativeLayout) itemView.findViewById(R.id.rel_share);
            rel_share.getBackground().setAlpha(100);

            tv_zan = (DianZanTextView) itemView.findViewById(R.id.index_item_tv_zan);
            tv_share = (TextView) itemView.findViewById(R.id.index_item_tv_share);
            tv_guanggao = (CountDownTextView) itemView.findViewById(R.id.index_item_tv_count);
            tv_guanggao.getBackground().setAlpha(100);
            tv_content = (TextView) itemView.findViewById(R.id.index_item_tv_content);
            tv_tellyou = (TextView) itemView.findViewById(R.id.index_item_tv_tellyou);
            tv_title = (TextView) itemView.findViewById(R.id.index_item_username);
            iv_icon = (CircleImageView) itemView.findViewById(R.id.index_item_iv_usericon);
            iv_plus = (AttenImageView) itemView.findViewById(R.id.index_item_iv_plus);
            viewPager = (ViewPager) itemView.findViewById(R.id.index_viewpager);
            tv_report = (ImageView) itemView.findViewById(R.id.index_iv_help);
            tv_guanzhu = (AttenTextView) itemView.findViewById(R.id.index_item_tv_guanzhu);
            iv_lookshop = (ImageView) itemView.findViewById(R.id.index_item_iv_lookshop);
            iv_hb = (ImageView) itemView.findViewById(R.id.index_item_iv_honbao);
            rel_dianzan = (DianZanRelativeLayout) itemView.findViewById(R.id.dianzan_rel);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item gets a different id once it moves in the list.
        return position;
    }


    /**
     * Calls setUpLazy with the URL only when the player is not in a playing state, so a bind
     * during playback keeps the current source. It then hides the title and back button, turns off
     * auto-rotation, the full-screen animation and touch gestures, locks landscape, keeps the
     * player on audio focus loss, and loads a cover from the same URL with a default mipmap.
     */
    private void initPlayer(InfoViewHolder holder, RedPacketBean bean, VideoPlayer player, String playUrl) {

        if (!player.getCurrentPlayer().isInPlayingState()) {
            player.setUpLazy(playUrl, false, null, null, "这是title");
        }


        player.getTitleTextView().setVisibility(View.GONE);

        player.getBackButton().setVisibility(View.GONE);

        player.setRotateViewAuto(false);
        player.setRotateViewAuto(false);
        player.setLockLand(true);
        player.setLockLand(true);
        player.setReleaseWhenLossAudio(false);
        player.setReleaseWhenLossAudio(false);
        player.setShowFullAnimation(false);
        player.setShowFullAnimation(false);
        player.setIsTouchWiget(false);
        player.setIsTouchWiget(false);
        player.setNeedLockFull(true);


        player.loadCoverImage(playUrl, R.mipmap.bg_default_start);
    }


    public void startAdPlay(StandardGSYVideoPlayer player){

        DevLog.e("开始播放视频");

    }


    /**
     * Implemented by the hosting screen to receive row taps: report with a type and item id, share
     * and detail with the bean, and the other user's page with a user id.
     */
    public interface IndexCallback{
        void item_report(String reportType, String id);

        void item_share(Object bean);

        void item_toOtherInfo(String userId);

        void item_toDetail(Object bean);
    }

    private IndexCallback indexCallback;

    public void setIndexCallback(IndexCallback indexCallback) {
        this.indexCallback = indexCallback;
    }


    private void getAuth(String id){
        RedPacketModel redPacketModel = new RedPacketModel();
        redPacketModel.getRedpacketAuth(context, id, null);
    }


    /**
     *  图片轮播：添加指示点并开始自动滚动
     * @param datas
     * @param topAdapter
     * @param topViewPager
     * @param linearTop
     * @param tips
     */
    private void hd(List<WalletAdsBean> datas, IndexSplendidAdapter topAdapter, AutoScrollViewPager topViewPager, LinearLayout linearTop, ImageView[] tips){
        // A null or empty list sets up nothing, leaving the pager without an adapter or dots.
        // Otherwise the dots are drawn first, then the adapter gets the list and the pager scrolls
        // on its own every 5000 ms.
        if (datas != null && datas.size() > 0)
        {
            addView(datas.size(), linearTop, tips);

            topAdapter.setList(datas);
            topViewPager.setAdapter(topAdapter);
            topViewPager.setInterval(5000);
            topViewPager.startAutoScroll();

        }

    }

    /**
     * 轮播图底部指示点
     * @param count
     */
    private void addView(int count, LinearLayout linearTop, ImageView[] tips){
        // Clearing first keeps the number of dots equal to count even if the layout already held
        // dots.
        linearTop.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            // Each dot is 20x20 px with 15 px margins on both sides, so three dots take 3 × (20 +
            // 30) = 150 px of width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(15,0,15,0);
            imageView.setLayoutParams(params);
            // tips needs at least count slots; the only caller sizes it to exactly the image
            // count.
            tips[i] = imageView;
            // The first dot starts highlighted to match the pager's first page.
            if (i == 0) {
                tips[i].setImageResource(R.drawable.bg_btn_login);
            } else {
                tips[i].setImageResource(R.drawable.btn_gray);
            }
            linearTop.addView(imageView);
        }
    }


    /**
     * 轮播图翻页监听，更新指示点
     * @param topViewPager
     * @param topDatas
     * @param topAdapter
     * @param tips
     */
    private void setOnPageChange(AutoScrollViewPager topViewPager, final List<WalletAdsBean> topDatas, final IndexSplendidAdapter topAdapter, final ImageView[] tips) {
        topViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An empty list leaves the dots unchanged.
                if (topDatas.size() ==0){
                    return;
                }
                // The raw page index is mapped through the adapter's getPosition before the dots
                // are updated; only a result in 0..size-1 highlights a dot, any other value turns
                // every dot gray.
                position = topAdapter.getPosition(position);

                for (int i = 0; i < topDatas.size(); i++) {
                    if (i == position) {
                        tips[i].setImageResource(R.drawable.bg_btn_login);
                    } else {
                        tips[i].setImageResource(R.drawable.btn_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }






}
