/*
 * Builds the rows of a scrolling feed from a list of IndexBean items, where type 1 reads its
 * fields from a platform video object and type 2 from a red-packet object. getView fills a row's
 * text and avatar, plus a horizontal pager whose first page is a video player set up by initPlayer
 * and whose later pages are images named in a comma-separated resource string. Clicks on the row's
 * like, collect, share, report, detail, avatar and title views go to an IndexCallback that the
 * host supplies through setIndexCallback. When no callback is set, those clicks only log or do
 * nothing.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.IndexBean;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.UrlUtils;
import com.ralvero.weight.VideoPlayer;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose row views are kept in a ViewHolder stored in each view's tag.
 */
public class IndexAdapter extends BaseAdapter {
    public static final String TAG = "IndexAdapter";

    /**
     * Starts as an empty list so getCount returns 0 before setList is first called.
     */
    private List<IndexBean> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public IndexAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy. The adapter does not notify the list view here,
     * so the caller must refresh it after setting or changing the data.
     */
    public void setList(List<IndexBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;

        // The bean is final so the click listeners created below can capture it along with the
        // position.
        final IndexBean bean = datas.get(position);

        //复用
        if (null == convertView) {
            // Inflating with a null parent means the root layout params in index_item are not
            // applied. A holder is created only when a new row view is inflated.
            view = inflater.inflate(R.layout.index_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row reuses its holder, so every view the switch below changes must be set
            // in both cases, or values from the previous item would show through.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        //1：视频 2：红包
        switch (bean.getType()) {
            // Type 1 hides the red-packet badge and the countdown. Items of any other type than 1
            // or 2 match no case and keep whatever the recycled row last displayed.
            case 1:
                holder.iv_hongbao.setVisibility(View.GONE);
                // Concatenating with "" makes the count text, so a numeric count is not passed to
                // the setText overload that takes a resource id.
                holder.tv_zan.setText(bean.getPlatformVideoDto().getLikeNum() + "");
                holder.tv_title.setText(bean.getPlatformVideoDto().getTitle());
                holder.tv_content.setText(bean.getPlatformVideoDto().getDesp());


                GlideImgsUtils.getInstance().loadCoverImage(context, holder.iv_icon,
                        UrlUtils.getInstance().getUrl(bean.getPlatformVideoDto().getAvatar()), R.mipmap.bg_default_start);

                // Pages are built again on every getView call, including for recycled rows, so
                // each bind makes a new player and new image views.
                List<View> list = new ArrayList<>();

                //第一页为视频，其后为图片
                View video_item = inflater.inflate(R.layout.viewpager_video_layout, null);
                // The video page is always added first, so the pager index of an image is its
                // position in the split string plus one.
                VideoPlayer videoPlayer = (VideoPlayer) video_item.findViewById(R.id.video_item_player);
                initPlayer(videoPlayer, bean.getPlatformVideoDto().getVideo());

                list.add(video_item);
                View image1;
                ImageView image_view;

                // Example: a resource string "a.jpg,b.jpg" splits into two image pages, for three
                // pager pages in all. With a null string the pager holds only the video page.
                if (bean.getPlatformVideoDto().getRes() != null) {
                    String[] split = bean.getPlatformVideoDto().getRes().split(",");

                    for (int i = 0; i < split.length; i++) {
                        image1 = inflater.inflate(R.layout.viewpager_image_layout, null);
                        image_view = (ImageView) image1.findViewById(R.id.viewpager_item_imageview);
                        GlideImgsUtils.getInstance().loadCoverImage(context, image_view,
                                UrlUtils.getInstance().getUrl(split[i]), R.mipmap.bg_default_start);
                        list.add(image1);
                    }
                }

                // Setting a new adapter replaces the pages left from the row's previous item.
                IndexViewPagerAdapter adapter = new IndexViewPagerAdapter(context, list);
                holder.viewPager.setAdapter(adapter);

                holder.tv_guanggao.setVisibility(View.GONE);

                // The plus icon for collecting is hidden once the item is already collected.
                if (bean.getPlatformVideoDto().isColl()) {
                    holder.iv_plus.setVisibility(View.GONE);
                } else {
                    holder.iv_plus.setVisibility(View.VISIBLE);
                }

                break;

            // Type 2 follows the same steps as type 1 but reads the red-packet object, shows the
            // red-packet badge and shows the countdown.
            case 2:
                holder.iv_hongbao.setVisibility(View.VISIBLE);
                holder.tv_zan.setText(bean.getRedpacketInfoDto().getLikeNum() + "");
                holder.tv_title.setText(bean.getRedpacketInfoDto().getTitle());
                holder.tv_content.setText(bean.getRedpacketInfoDto().getDesp());

                GlideImgsUtils.getInstance().loadCoverImage(context, holder.iv_icon,
                        UrlUtils.getInstance().getUrl(bean.getRedpacketInfoDto().getAvatar()), R.mipmap.bg_default_start);

                List<View> list1 = new ArrayList<>();

                //第一页为视频，其后为图片
                View video_item1 = inflater.inflate(R.layout.viewpager_video_layout, null);
                VideoPlayer videoPlayer1 = (VideoPlayer) video_item1.findViewById(R.id.video_item_player);
                initPlayer(videoPlayer1, bean.getRedpacketInfoDto().getVideo());

                list1.add(video_item1);
                View image2;
                ImageView image_view2;

                if (bean.getRedpacketInfoDto().getRes() != null) {
                    String[] split = bean.getRedpacketInfoDto().getRes().split(",");

                    for (int i = 0; i < split.length; i++) {
                        image2 = inflater.inflate(R.layout.viewpager_image_layout, null);
                        image_view2 = (ImageView) image2.findViewById(R.id.viewpager_item_imageview);
                        GlideImgsUtils.getInstance().loadCoverImage(context, image_view2,
                                UrlUtils.getInstance().getUrl(split[i]), R.mipmap.bg_default_start);
                        list1.add(image2);
                    }
                }

                IndexViewPagerAdapter adapter1 = new IndexViewPagerAdapter(context, list1);
                holder.viewPager.setAdapter(adapter1);

                holder.tv_guanggao.setVisibility(View.VISIBLE);
                if (bean.getRedpacketInfoDto().isColl()) {
                    holder.iv_plus.setVisibility(View.GONE);
                } else {
                    holder.iv_plus.setVisibility(View.VISIBLE);
                }
                // For a countdown of 15 the text reads "广告：15秒".
                holder.tv_guanggao.setText("广告：" + bean.getRedpacketInfoDto().getCountDown() + "秒");

                break;
        }

        //赞

        holder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DevLog.e("点击了咱");
                // The callback receives the whole bean and the row position, so the host can
                // update that item and refresh the row.
                if(indexCallback != null){
                    indexCallback.item_zan(bean,position);
                }else{
                    DevLog.e("indexCallback是空的");
                }
            }
        });

        // This listener is replaced further down by the second listener set on tv_tellyou, since a
        // view keeps only its last click listener, so it never runs.
        holder.tv_tellyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DevLog.e("了解详情");
            }
        });

        //点击采集
        holder.iv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback != null){
                    indexCallback.item_plus(bean,position);
                }
            }
        });

        //点击分享
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback != null){
                    indexCallback.item_share(bean);
                }
            }
        });

        //点击举报
        holder.tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback != null){
                    String id = null;
                    int type = 0;
                    // The report type follows the bean's type. For a type outside 1 and 2, the
                    // callback receives "0" and a null id.
                    switch (bean.getType()){
                        case 1:
                            type = 1;
                            id = bean.getPlatformVideoDto().getId();
                            break;
                        case 2:
                            type = 2;
                            id = bean.getRedpacketInfoDto().getId();
                            break;
                    }
                    indexCallback.item_report(type+"",id);
                }else{
                    DevLog.e("回调函数式空的");
                }
            }
        });


        // This listener replaces the one above, so a click on the detail text calls item_toDetail.
        holder.tv_tellyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback != null){
                    indexCallback.item_toDetail(bean);
                }
            }
        });


        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback != null){
                    String userId = null;
                    // The avatar and the title both open the poster's profile, with the user id
                    // taken from whichever object matches the type. Any other type passes null.
                    switch (bean.getType()){
                        case 1:
                            userId = bean.getPlatformVideoDto().getUserId();
                            break;
                        case 2:
                            userId = bean.getRedpacketInfoDto().getUserId();
                            break;
                    }
                    indexCallback.item_toOtherInfo(userId);
                }
            }
        });

        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(indexCallback != null){
                    String userId = null;
                    switch (bean.getType()){
                        case 1:
                            userId = bean.getPlatformVideoDto().getUserId();
                            break;
                        case 2:
                            userId = bean.getRedpacketInfoDto().getUserId();
                            break;
                    }
                    indexCallback.item_toOtherInfo(userId);
                }
            }
        });

        // Returns either the recycled view or the new one, so convertView is reused whenever the
        // list supplies it.
        return view;
    }


    /**
     * Looks up the row's child views once per inflated row. It is an inner class but does not use
     * the adapter's fields.
     */
    class ViewHolder {
        public RelativeLayout rel_zan;
        public RelativeLayout rel_share;
        public ImageView iv_hongbao;//红包标识
        public TextView tv_title;//标题
        public TextView tv_content;//内容
        public TextView tv_tellyou;//了解详情
        public CircleImageView iv_icon;//用户头像
        public TextView tv_zan, tv_share;//点赞/分享
        public ImageView iv_plus;//加号
        public ViewPager viewPager;//viewpager
        public TextView tv_guanggao;//广告
        public ImageView tv_report;//举报

        public ViewHolder(View view) {
            rel_zan = (RelativeLayout) view.findViewById(R.id.rel_zan);
            // Alpha runs from 0 to 255, so 100 draws these backgrounds at about 39 percent
            // opacity.
            rel_zan.getBackground().setAlpha(100);
            rel_share = (RelativeLayout) view.findViewById(R.id.rel_share);
            rel_share.getBackground().setAlpha(100);

            tv_zan = (TextView) view.findViewById(R.id.index_item_tv_zan);
            tv_share = (TextView) view.findViewById(R.id.index_item_tv_share);
            tv_guanggao = (TextView) view.findViewById(R.id.index_item_tv_count);
            tv_guanggao.getBackground().setAlpha(100);
            tv_content = (TextView) view.findViewById(R.id.index_item_tv_content);
            tv_tellyou = (TextView) view.findViewById(R.id.index_item_tv_tellyou);
            tv_title = (TextView) view.findViewById(R.id.index_item_username);
            iv_icon = (CircleImageView) view.findViewById(R.id.index_item_iv_usericon);
            iv_plus = (ImageView) view.findViewById(R.id.index_item_iv_plus);
            viewPager = (ViewPager) view.findViewById(R.id.index_viewpager);
            tv_report = (ImageView) view.findViewById(R.id.index_iv_help);
            iv_hongbao = (ImageView) view.findViewById(R.id.index_item_iv_honbao);
        }

    }

    /**
     * 配置播放器的参数
     *
     * @param videoPlayer
     * @param videoUrl    视频地址，当前未使用，播放的是固定的测试视频
     */
    private void initPlayer(final VideoPlayer videoPlayer, String videoUrl) {


        // The source is set up only when the player is not already playing, so a playing video is
        // not reset by this setup. setUpLazy defers the actual preparation until playback starts.
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            videoPlayer.setUpLazy("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4", false, null, null, "这是title");
        }
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(false);
        //音频焦点冲突时是否释放
        videoPlayer.setReleaseWhenLossAudio(false);
        //设置是否可以通过屏幕自动横竖屏
        videoPlayer.setRotateViewAuto(false);
        //设置是否锁屏横屏

        videoPlayer.setLockLand(true);
        //是否显示全屏动画
        videoPlayer.setShowFullAnimation(false);

        // Full screen is locked, matching setLockLand above, which keeps full screen in landscape.
        videoPlayer.setNeedLockFull(true);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //增加封面
        videoPlayer.loadCoverImage("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4", R.mipmap.ic_launcher);
        // Returning false leaves the touch event unconsumed, so the player's own controls still
        // handle it.
        videoPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DevLog.e("touch");
                return false;
            }
        });
        // Playback events come through this callback. Only the prepared and enter-fullscreen
        // events add behavior; the other overrides just call the base class.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Once the video is prepared, control passes to startAdPlay, which at present only
                // logs.
                startAdPlay(videoPlayer);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Shows the first extra argument of the event as the full-screen title, which
                // requires that argument to be a String.
                videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

        });

    }

    /**
     * Public and called from the player callback after preparation; its body only writes a log
     * line.
     */
    public void startAdPlay(StandardGSYVideoPlayer player) {
        DevLog.e("开始播放视频");
    }


    /**
     * Null until setIndexCallback is called; every click handler checks it before use.
     */
    private IndexCallback indexCallback;


    /**
     * Replaces any earlier callback. Passing null turns the forwarding of row clicks off.
     */
    public void setIndexCallback(IndexCallback indexCallback) {
        this.indexCallback = indexCallback;
    }

    /**
     * The data arguments are always the IndexBean of the row that was clicked.
     */
    public interface IndexCallback{
        /**
         * 点赞
         * @param data
         * @param position
         */
        public void item_zan(Object data,int position);

        /**
         * 采集
         * @param data
         * @param position
         */
        public void item_plus(Object data,int position);

        /**
         * 分享
         * @param data
         */
        public void item_share(Object data);

        /**
         * 举报
         * @param type 1：视频 2:红包
         * @param infoId
         */
        public void item_report(String type,String infoId);

        /**
         * 跳到详情界面
         * @param data
         */
        public void item_toDetail(Object data);

        /**
         * 跳到他人信息界面
         * @param userId
         */
        public void item_toOtherInfo(String userId);
    }
}
