/*
 * Binds a list of IndexBean entries into full-screen RecyclerView items. Each entry is either a
 * platform video (type 1) or a red-packet ad (type 2). On every bind, onBindViewHolder builds
 * fresh page views for the item's inner ViewPager. The first page is an optional video player.
 * Type 1 then adds one page per image, and type 2 adds one auto-scrolling banner page with dot
 * indicators. Taps on share, report, the action button, the avatar and the name go to the
 * IndexCallback given to setIndexCallback, and the holder caches its child views once when it is
 * created.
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
import com.ralvero.bean.IndexBean;
import com.ralvero.bean.WalletAdsBean;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.UrlUtils;
import com.ralvero.weight.AttenImageView;
import com.ralvero.weight.CountDownTextView;
import com.ralvero.weight.DianZanRelativeLayout;
import com.ralvero.weight.TellYouTextView;
import com.ralvero.weight.VideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are sized to fill the screen above the tab bar, so exactly one entry is visible at a time.
 */
public class IndexRecycleAdapter extends RecyclerView.Adapter<IndexRecycleAdapter.IndexViewHolder> {
    /**
     * Receiver for item actions; it may be null, and each click handler checks for that before
     * calling it.
     */
    private IndexCallback indexCallback;
    /**
     * Starts as an empty list so getItemCount returns 0 before setList is called.
     */
    private List<IndexBean> datas=new ArrayList<>();
    private int showTimes=0;
    private Context context;
    /**
     * Created once from the constructor's context and reused to inflate every page view inside
     * onBindViewHolder.
     */
    private LayoutInflater inflater;

    public static final String TAG="IndexRecycleAdapter";

    public IndexRecycleAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as is and does not notify the RecyclerView, so the caller
     * must trigger a refresh after replacing the data.
     */
    public void setList(List<IndexBean> datas){
        this.datas=datas;
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DevLog.e("重制了IndexRecycleAdapter");
        View itemView = LayoutInflater.from(context).inflate(R.layout.index_item, parent, false);
        // The item height is the screen height minus the tab bar height. For example, 1920 - 150
        // gives an 1800 by 1770 item on a 1800-wide screen, which fills the visible area once per
        // row.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(GApplication.getInstance().getWidth(),
                GApplication.getInstance().getHeight() - GApplication.getInstance().getTabHeight());
        itemView.setLayoutParams(layoutParams);
        return new IndexViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final IndexViewHolder holder, final int position) {
        // The bean's type picks the branch below. Any type other than 1 or 2 leaves the recycled
        // holder showing whatever it was last bound with, although the click listeners further
        // down are still replaced.
        final IndexBean bean = datas.get(position);
        switch (bean.getType()){
            case 1:
                // The follow button receives the whole bean. It is shown only when the video is
                // not already marked as collected, which is checked further down.
                holder.iv_plus.setData(bean,null,0);
                holder.iv_hongbao.setVisibility(View.GONE);
                holder.tv_title.setText(bean.getPlatformVideoDto().getNickName());
                holder.tv_content.setText(bean.getPlatformVideoDto().getDesp());
                GlideImgsUtils.getInstance().loadCoverImage(context,holder.iv_icon, UrlUtils.getInstance().getUrl(bean.getPlatformVideoDto().getAvatar()), R.mipmap.bg_default_zhengfangxing);
                List<View> viewList0 = new ArrayList<>();
                View view0 = inflater.inflate(R.layout.viewpager_video_layout, null);
                VideoPlayer player0 = (VideoPlayer) view0.findViewById(R.id.video_item_player);
                // The play tag is the position with a fixed suffix appended, so position 3 gives
                // "3110". The same tag is handed to the like layout so both refer to one player.
                player0.setPlayTag(position+"110");

                holder.rel_dianzan.setData(bean,null,0,player0.getPlayTag());

                // The player is given the same width and height as the row itself, so the video
                // page covers the whole item.
                int height0 = GApplication.getInstance().getHeight() - GApplication.getInstance().getTabHeight();
                RelativeLayout.LayoutParams lpd0 = new RelativeLayout.LayoutParams(
                        GApplication.getInstance().getWidth(),height0);
                player0.setLayoutParams(lpd0);
                // initPlayer returns early on a null or empty URL. The check just below likewise
                // leaves the player page out of the pager, so an image-only entry starts at its
                // first image.
                initPlayer(holder,player0,bean.getPlatformVideoDto().getVideo(),bean,position);
                if(bean.getPlatformVideoDto().getVideo()!=null&&!"".equals(bean.getPlatformVideoDto().getVideo())){
                    viewList0.add(view0);
                }

                if(bean.getPlatformVideoDto().getRes()!=null){
                    // A comma-separated resource string becomes one image page per entry. For
                    // example, "a.jpg,b.jpg" adds two pages after the optional video page.
                    String[] images=bean.getPlatformVideoDto().getRes().split(",");
                    for(int i=0;i<images.length;i++){
                        View view = inflater.inflate(R.layout.viewpager_image_layout, null);
                        ImageView imageView= (ImageView) view.findViewById(R.id.viewpager_item_imageview);
                        GlideImgsUtils.getInstance().loadCoverImage(context,imageView, UrlUtils.getInstance().getUrl(images[i]), R.mipmap.bg_default_start);
                        viewList0.add(view);
                    }
                }

                holder.tv_tellyou.setVisibility(View.GONE);
                // A new pager adapter is built on every bind. This replaces the pages left behind
                // by whichever entry previously used this recycled holder.
                IndexViewPagerAdapter adapter0 = new IndexViewPagerAdapter(context,viewList0);
                holder.viewPager.setAdapter(adapter0);
                holder.tv_guanggao.setVisibility(View.GONE);
                if(bean.getPlatformVideoDto().isColl()){
                    holder.iv_plus.setVisibility(View.GONE);
                }else{
                    holder.iv_plus.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // The red-packet branch mirrors type 1 for the header and video page. It also
                // shows the red-packet icon, the action button and the countdown label.
                holder.tv_tellyou.setVisibility(View.VISIBLE);
                holder.iv_plus.setData(bean,null,0);
                holder.iv_hongbao.setVisibility(View.VISIBLE);
                holder.tv_title.setText(bean.getRedpacketInfoDto().getNickName());
                holder.tv_content.setText(bean.getRedpacketInfoDto().getDesp());
                GlideImgsUtils.getInstance().loadCoverImage(context,holder.iv_icon, UrlUtils.getInstance().getUrl(bean.getRedpacketInfoDto().getAvatar()), R.mipmap.bg_default_zhengfangxing);
                List<View> viewList = new ArrayList<>();
                View view1 = inflater.inflate(R.layout.viewpager_video_layout, null);
                VideoPlayer player = (VideoPlayer) view1.findViewById(R.id.video_item_player);
                player.setPlayTag(position+"110");

                holder.rel_dianzan.setData(bean,null,0,player.getPlayTag());

                int height1 = GApplication.getInstance().getHeight() - GApplication.getInstance().getTabHeight();
                RelativeLayout.LayoutParams lpd = new RelativeLayout.LayoutParams(
                        GApplication.getInstance().getWidth(),height1);
                player.setLayoutParams(lpd);
                initPlayer(holder,player,bean.getRedpacketInfoDto().getVideo(),bean,position);
                if(bean.getRedpacketInfoDto().getVideo()!=null&&!"".equals(bean.getRedpacketInfoDto().getVideo())){
                    viewList.add(view1);
                }

                if(bean.getRedpacketInfoDto().getRes()!=null){
                    String[] images=bean.getRedpacketInfoDto().getRes().split(",");
                        // For type 2, all images share a single pager page that hosts an
                        // auto-scrolling banner with its own dot row, instead of one page per
                        // image.
                        View view = inflater.inflate(R.layout.audoimg_layout, null);
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.tripindex_linear_circle);
                        AutoScrollViewPager repeatSwapViewPager = (AutoScrollViewPager) view.findViewById(R.id.trip_index_viewpager);
                    IndexSplendidAdapter adapter = new IndexSplendidAdapter(context);
                    List<WalletAdsBean> tripList=new ArrayList<>();
                    for(int i=0;i<images.length;i++){
                        WalletAdsBean walletAdsBean = new WalletAdsBean();
                        walletAdsBean.setBanner(images[i]);
                        tripList.add(walletAdsBean);
                    }
                    // The dot array is sized to the image count. addView fills it, and the
                    // page-change listener later reads from it, so both must see the same list.
                    ImageView[] tips = new ImageView[tripList.size()];
                    // hd must run before setOnPageChange, because it creates the dot views that
                    // the listener recolours.
                    hd(tripList,adapter, repeatSwapViewPager, linearLayout, tips);
                    viewList.add(view);
                    //广告页图片轮播
                setOnPageChange(repeatSwapViewPager,tripList,adapter,tips);
                }
                IndexViewPagerAdapter adapter = new IndexViewPagerAdapter(context,viewList);
                holder.viewPager.setAdapter(adapter);
                holder.tv_guanggao.setVisibility(View.VISIBLE);
                if(bean.getRedpacketInfoDto().isColl()){
                    holder.iv_plus.setVisibility(View.GONE);
                }else{
                    holder.iv_plus.setVisibility(View.VISIBLE);
                }
                // The label shows the countdown value from the bean inside fixed text. Only the
                // entry at position 0 starts ticking, further down.
                holder.tv_guanggao.setText("广告倒计时：("+bean.getRedpacketInfoDto().getCountDown()+")秒");

                // Red-packet type "1" disables the action button and gives it a gray background.
                // Every other type enables it with the normal background.
                if("1".equals(bean.getRedpacketInfoDto().getRedpacketType())){
                    holder.tv_tellyou.setEnabled(false);
                    holder.tv_tellyou.setBackgroundResource(R.drawable.index_tellyou_gray);
                }else{
                    holder.tv_tellyou.setEnabled(true);
                    holder.tv_tellyou.setBackgroundResource(R.drawable.index_tellyou);
                }
                // The position is stored as a string tag on both the action button and the
                // countdown label, so other code can tell which row they belong to.
                holder.tv_tellyou.setTag(position+"");
                holder.tv_guanggao.setTag(position+"");
                // This check always passes inside case 2. It hands the red-packet data to the
                // action button.
                if(bean.getType()==2){
                    holder.tv_tellyou.setBean(bean.getRedpacketInfoDto());

                }
                // The link type chooses the button text. It must not be null, because a switch on
                // a null String throws NullPointerException. Any value outside "1" to "6" keeps
                // the text from an earlier bind.
                switch (bean.getRedpacketInfoDto().getLinkType()){
                    case "1":
                        if("1".equals(bean.getRedpacketInfoDto().getRedpacketType())){
                            holder.tv_tellyou.setText("点击领红包");
                        }else{
                            holder.tv_tellyou.setText("进店看看");
                        }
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
                }
                // Only the first row starts its countdown at bind time. The bean is passed so the
                // countdown view can report back about that entry.
                if(position==0){
                    holder.tv_guanggao.countDownStart(bean,null,0);
                }
                break;
            default:
                break;
        }

        // Listeners are set again on every bind so each closure captures the current bean rather
        // than the one previously shown in this recycled holder.
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback!=null){
                    indexCallback.item_share(bean);
                }
            }
        });

        holder.tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback!=null){
                    // Report type and id default to "0" and null, and are sent that way when the
                    // bean is neither a video nor a red packet. With no callback set, the click is
                    // only logged.
                    String type="0";
                    String id=null;
                    switch (bean.getType()){
                        case 1:
                            type="1";
                            id=bean.getPlatformVideoDto().getId();
                            break;
                        case 2:
                            type="2";
                            id=bean.getRedpacketInfoDto().getId();
                            break;
                    }
                    indexCallback.item_report(type,id);
                }else{
                    DevLog.e("回调函数式空的");
                }
            }
        });
        holder.tv_tellyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback!=null){
                    indexCallback.item_toDetail(bean);
                }
            }
        });
        // Tapping the avatar and tapping the name both open the poster's profile with the same
        // user id and nickname, taken from whichever DTO matches the type.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback!=null){
                    String userId=null;
                    String nickName=null;
                    switch (bean.getType()){
                        case 1:
                            userId=bean.getPlatformVideoDto().getUserId();
                            nickName=bean.getPlatformVideoDto().getNickName();
                            break;
                        case 2:
                            userId=bean.getRedpacketInfoDto().getUserId();
                            nickName=bean.getRedpacketInfoDto().getNickName();
                            break;
                    }
                    indexCallback.item_toOtherInfo(userId,nickName);
                }
            }
        });
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback!=null){
                    String userId=null;
                    String nickName=null;
                    switch (bean.getType()){
                        case 1:
                            userId=bean.getPlatformVideoDto().getUserId();
                            nickName=bean.getPlatformVideoDto().getNickName();
                            break;
                        case 2:
                            userId=bean.getRedpacketInfoDto().getUserId();
                            nickName=bean.getRedpacketInfoDto().getNickName();
                            break;
                    }
                    indexCallback.item_toOtherInfo(userId,nickName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The item id is just the adapter position, so an id follows the slot rather than the entry in
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder looks its views up once, when the row is inflated, and onBindViewHolder reuses
     * those references on every later bind.
     */
    class IndexViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rel_share;
        public TextView tv_share;
        public CountDownTextView tv_guanggao;
        public TextView tv_content;
        public TellYouTextView tv_tellyou;
        public TextView tv_title;
        public CircleImageView iv_icon;
        public AttenImageView iv_plus;
        public ViewPager viewPager;
        public ImageView tv_report;
        public ImageView iv_hongbao;
        public RelativeLayout rel_top;
        public DianZanRelativeLayout rel_dianzan;

        public IndexViewHolder(View itemView) {
            super(itemView);
            rel_share= (RelativeLayout) itemView.findViewById(R.id.rel_share);
            // Sets the alpha of the share panel's background drawable to 100 out of 255. The
            // countdown label below gets the same value.
            rel_share.getBackground().setAlpha(100);
            tv_share= (TextView) itemView.findViewById(R.id.index_item_tv_share);
            tv_guanggao= (CountDownTextView) itemView.findViewById(R.id.index_item_tv_count);
            tv_guanggao.getBackground().setAlpha(100);
            tv_content= (TextView) itemView.findViewById(R.id.index_item_tv_content);
            tv_tellyou= (TellYouTextView) itemView.findViewById(R.id.index_item_tv_tellyou);
            tv_title= (TextView) itemView.findViewById(R.id.index_item_username);
            iv_icon= (CircleImageView) itemView.findViewById(R.id.index_item_iv_usericon);
            iv_plus= (AttenImageView) itemView.findViewById(R.id.index_item_iv_plus);
            viewPager= (ViewPager) itemView.findViewById(R.id.index_viewpager);
            tv_report= (ImageView) itemView.findViewById(R.id.index_iv_help);
            iv_hongbao= (ImageView) itemView.findViewById(R.id.index_item_iv_honbao);
            rel_top = (RelativeLayout) itemView.findViewById(R.id.rel_top);
            rel_dianzan = (DianZanRelativeLayout) itemView.findViewById(R.id.dianzan_rel);
        }
    }

    /**
     * Actions a host screen can receive from a row. Only share, report, toDetail and toOtherInfo
     * are invoked by this adapter's click handlers.
     */
    public interface IndexCallback{
        void item_share(Object data);
        void item_report(String type,String id);
        void item_toDetail(Object data);
        void item_plus(Object data,int position);
        void item_toOtherInfo(String userId,String nickName);
        void item_zan(Object data,int position);
        void item_count(IndexBean bean,int position);
    }

    /**
     * Prepares a player for one video. An empty URL skips all setup, and lazy setup is skipped
     * while the player is already playing so playback is not restarted. The remaining calls hide
     * the title, back and fullscreen controls and turn off auto-rotate, touch gestures and
     * keep-screen-on, and the final call loads a cover image for the URL with a default
     * placeholder.
     */
    private void initPlayer(IndexViewHolder holder,final VideoPlayer videoPlayer, final String url, final Object data, final int position) {
        if (url == null || "".equals(url)) {
            return;
        }
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            videoPlayer.setUpLazy(url, false, null, null, "这是title");
        }
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        //设置旋转

        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(false);
        videoPlayer.setLockLand(false);

        videoPlayer.setKeepScreenOn(false);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setShowFullAnimation(false);

        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setNeedLockFull(true);

        videoPlayer.loadCoverImage(url, R.mipmap.bg_default_start);
    }


    /**
     * Playback is never started during bind. Callers choose when a row's player begins by passing
     * it here.
     */
    public void startAdPlay(StandardGSYVideoPlayer videoPlayer) {
        DevLog.e("开始播放视频");
        videoPlayer.startPlayLogic();
    }


    public void setIndexCallback(IndexCallback indexCallback) {
        this.indexCallback = indexCallback;
    }

    /**
     * Does nothing when the list is null or empty, so in that case no dots are created and no
     * auto-scroll starts. Otherwise it builds the dots, attaches the banner adapter and scrolls
     * every 5000 ms.
     */
    private void hd(List<WalletAdsBean> list, IndexSplendidAdapter spadapter, AutoScrollViewPager viewPager, LinearLayout llyt, ImageView[] tips){

        if(list!=null && list.size()>0){

            addView(list.size(),llyt,tips);

            spadapter.setList(list);
            viewPager.setAdapter(spadapter);

            viewPager.setInterval(5000);
            viewPager.startAutoScroll();

        }

    }

    /**
     * Clears the dot row before adding views, so a reused layout never collects extra dots. The
     * first dot starts selected and the rest start gray, and each dot is 20 by 20 pixels with
     * 15-pixel side margins.
     */
    private void addView(int size,LinearLayout llyt, ImageView[] tips){
        llyt.removeAllViews();
        //添加导航圆点
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(20, 20);
            layout.setMargins(15, 0, 15, 0);
            imageView.setLayoutParams(layout);
            tips[i] = imageView;

            if (i == 0) {
                //默认选中第一张图片
                tips[i].setImageResource(R.drawable.bg_btn_login);
            } else {
                tips[i].setImageResource(R.drawable.btn_gray);
            }
            llyt.addView(imageView);
        }
    }
    /**
     * 圆点的改变
     *
     * @param viewPager
     * @param list
     * @param adapter
     * @param tips
     */
    private void setOnPageChange(AutoScrollViewPager viewPager, final List<WalletAdsBean> list, final IndexSplendidAdapter adapter, final ImageView[] tips) {
        // Recolours the dots on each page change. The adapter's getPosition converts the pager
        // position into the index compared against each dot. For example, with three images and a
        // current index of 1, only the second dot becomes highlighted.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // An empty list returns early so the loop never touches the dot array.
                if(list.size()==0){
                    return;
                }
                int current = adapter.getPosition(position);
                for (int i = 0; i < list.size(); i++) {
                    if (i == current) {
                        tips[i].setImageResource(R.drawable.bg_btn_login);
                    } else {
                        tips[i].setImageResource(R.drawable.btn_gray);
                    }
                }
            }

            // The scroll callbacks are left empty because the dots only change once a page is
            // selected.
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
}
