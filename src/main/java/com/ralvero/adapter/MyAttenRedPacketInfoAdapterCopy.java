/*
 * Binds followed users' red-packet posts to RecyclerView items. Each item is sized to fill the
 * screen area left over after the status bar, tab bar and title bar. On every bind the author's
 * avatar, nickname, text and like count are filled in. A fresh ViewPager is built with a video
 * page when the post has a video, then one image page per comma-separated resource. The action
 * label text comes from the link type. Taps on share, report, the action label, the avatar and the
 * nickname go to an IndexCallback set by the owner.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvero.GApplication;
import com.ralvero.R;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.model.RedPacketModel;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.UrlUtils;
import com.ralvero.weight.AttenImageView;
import com.ralvero.weight.CountDownTextView;
import com.ralvero.weight.DianZanRelativeLayout;
import com.ralvero.weight.DianZanTextView;
import com.ralvero.weight.TellYouTextView;
import com.ralvero.weight.VideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class MyAttenRedPacketInfoAdapterCopy extends RecyclerView.Adapter<MyAttenRedPacketInfoAdapterCopy.AttenViewHolder> {
    public static final String TAG = "MyRedPacketInfoAdapter";
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setList replaces it with the caller's list.
     */
    private List<RedPacketBean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private IndexCallback indexCallback;

    public MyAttenRedPacketInfoAdapterCopy(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so the caller
     * must call notifyDataSetChanged or similar afterwards; a null list would make getItemCount
     * throw.
     */
    public void setList(List<RedPacketBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyAttenRedPacketInfoAdapterCopy.AttenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_item, parent, false);
        // Item height is the screen height minus the status, tab and title bar heights, e.g. 1920
        // - 60 - 150 - 130 = 1580 px, and its width is the full screen width.
        int height = GApplication.getInstance().getHeight() - GApplication.getInstance().getStatusHeight() - GApplication
                .getInstance().getTabHeight()- GApplication.getInstance().getTitleHeight();
        view.setLayoutParams(new ViewGroup.LayoutParams(GApplication.getInstance().getWidth(), height));
        return new MyAttenRedPacketInfoAdapterCopy.AttenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyAttenRedPacketInfoAdapterCopy.AttenViewHolder holder, int position) {
        final RedPacketBean bean = datas.get(position);

        holder.iv_plus.setData(null,bean,1);
        // Appending "" turns the count into a String, so it is shown as text; if it were an int,
        // setText(int) would treat it as a string resource id.
        holder.tv_zan.setText(bean.getLikeNum() + "");
        holder.tv_title.setText(bean.getNickName());
        holder.tv_content.setText(bean.getDesp());
        GlideImgsUtils.getInstance().loadCoverImage(context, holder.iv_icon, UrlUtils.getInstance().getUrl(bean
                .getAvatar()), R.mipmap.bg_default_zhengfangxing);

        // Pages for this item's ViewPager, in order: the optional video page first, then the
        // images.
        List<View> views = new ArrayList<>();

        //视频页
        View viedoView = null;
        // The video page is inflated and its player set up on every bind, but it is added to the
        // pages only when the video URL is non-null and non-empty.
        viedoView = inflater.inflate(R.layout.viewpager_video_layout, null);
        VideoPlayer videoControllerView = viedoView.findViewById(R.id.video_item_player);
        videoControllerView.setRedpacketId(bean.getId());
        // The player gets the screen height minus only the tab bar, e.g. 1920 - 150 = 1770 px,
        // which is taller than the item height computed in onCreateViewHolder.
        int height = GApplication.getInstance().getHeight() - GApplication.getInstance().getTabHeight();
        videoControllerView.setLayoutParams(new RelativeLayout.LayoutParams(GApplication.getInstance().getWidth(), height));
        initPlayer(holder, bean, videoControllerView,bean.getVideo());


        if (bean.getVideo() != null && !"".equals(bean.getVideo())) {

            views.add(viedoView);
        }

        if(bean.getRes() != null){
            // Each comma-separated path becomes its own image page, so "a,b" gives two pages after
            // any video page; splitting an empty string still yields one element, so an empty res
            // gives one page with an empty path.
            String[] split = bean.getRes().split(",");

            int length = split.length;
            for (int i = 0; i < length; i++) {
                View inflate = inflater.inflate(R.layout.viewpager_image_layout, null);

                ImageView imageView = inflate.findViewById(R.id.viewpager_item_imageview);
                GlideImgsUtils.getInstance().loadCoverImage(context, imageView, UrlUtils.getInstance().getUrl(split[i]),
                        R.mipmap.bg_default_zhengfangxing);
                views.add(inflate);
            }
        }

        //隐藏举报按钮
        holder.tv_report.setVisibility(View.GONE);

        // A switch on a String throws NullPointerException when getLinkType() returns null; values
        // other than "1" to "6" leave the label text unchanged.
        switch (bean.getLinkType()) {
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
        }

        // A new pager adapter is built on each bind because the page views were just inflated for
        // this item.
        IndexViewPagerAdapter indexViewPagerAdapter = new IndexViewPagerAdapter(context, views);
        holder.viewPager.setAdapter(indexViewPagerAdapter);

        holder.tv_guanggao.setVisibility(View.VISIBLE);
        // A post whose isColl() is true hides the follow button; otherwise it is shown again,
        // which matters when a holder is recycled.
        if (bean.isColl()) {
            holder.iv_plus.setVisibility(View.GONE);
        } else {
            holder.iv_plus.setVisibility(View.VISIBLE);
        }
        holder.tv_guanggao.setText("广告倒计时：(" + bean.getCountDown() + ")秒");

        // Listeners are reattached on every bind so a recycled holder reports the current bean;
        // each one does nothing while no callback is set.
        holder.tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null) {
                    indexCallback.item_share(bean);
                }
            }
        });

        holder.tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null) {
                    String id = bean.getId();
                    // This adapter always sends report type "2" together with the post id.
                    indexCallback.item_report("2", id);
                } else {
                    DevLog.e("回调函数式空的");
                }
            }
        });
        holder.tv_tellyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null) {
                    indexCallback.item_toDetail(bean);
                }
            }
        });
        // Avatar and nickname taps both open the author's profile with the same user id and
        // nickname.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null) {
                    String userId = bean.getUserId();
                    indexCallback.item_toOtherInfo(userId, bean.getNickName());
                }
            }
        });
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexCallback != null) {
                    indexCallback.item_toOtherInfo(bean.getUserId(), bean.getNickName());
                }
            }
        });
        //隐藏广告倒计时和红包图标
        holder.tv_guanggao.setVisibility(View.GONE);
        // Together with the line above, this overrides the earlier VISIBLE, so the countdown label
        // and red-packet icon end up hidden on every item.
        holder.iv_hb.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the item's child views once per inflated item so binds only set values.
     */
    class AttenViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_share;
        public ImageView tv_report;
        public RelativeLayout rel_share;
        public RelativeLayout rel_zan;
        public DianZanTextView tv_zan;
        public TellYouTextView tv_tellyou;
        public DianZanRelativeLayout rel_dianzan;
        public ViewPager viewPager;
        public CircleImageView iv_icon;
        public TextView tv_title;
        public TextView tv_content;
        public AttenImageView iv_plus;
        public CountDownTextView tv_guanggao;
        public ImageView iv_hb;


        public AttenViewHolder(View view) {
            super(view);
            rel_zan = (RelativeLayout) view.findViewById(R.id.rel_zan);
            // Drawable alpha runs from 0 to 255, so 100 makes the like, share and countdown
            // backgrounds about 39 percent opaque; each of these views needs a background in the
            // layout or getBackground() returns null.
            rel_zan.getBackground().setAlpha(100);
            rel_share = (RelativeLayout) view.findViewById(R.id.rel_share);
            rel_share.getBackground().setAlpha(100);
            tv_zan = (DianZanTextView) view.findViewById(R.id.index_item_tv_zan);
            tv_share = (TextView) view.findViewById(R.id.index_item_tv_share);
            tv_guanggao = (CountDownTextView) view.findViewById(R.id.index_item_tv_count);
            tv_guanggao.getBackground().setAlpha(100);
            tv_content = (TextView) view.findViewById(R.id.index_item_tv_content);
            tv_tellyou = (TellYouTextView) view.findViewById(R.id.index_item_tv_tellyou);
            tv_title = (TextView) view.findViewById(R.id.index_item_username);
            iv_icon = (CircleImageView) view.findViewById(R.id.index_item_iv_usericon);
            iv_plus = (AttenImageView) view.findViewById(R.id.index_item_iv_plus);
            viewPager = (ViewPager) view.findViewById(R.id.index_viewpager);
            tv_report = (ImageView) view.findViewById(R.id.index_iv_help);
            iv_hb = (ImageView) view.findViewById(R.id.index_item_iv_honbao);
            rel_dianzan = (DianZanRelativeLayout) view.findViewById(R.id.dianzan_rel);

        }
    }

    /**
     * Calls setUpLazy only when the player is not already playing, so a running video is not
     * reset. It then hides the title and back button, turns off auto rotation, touch gestures and
     * the full-screen animation, and locks full screen to landscape. The player keeps going when
     * audio focus is lost, and the cover is loaded from the same video URL.
     */
    private void initPlayer(final AttenViewHolder holder,final RedPacketBean bean, VideoPlayer videoControllerView, String resUrl) {
        if (!videoControllerView.getCurrentPlayer().isInPlayingState()) {
            videoControllerView.setUpLazy(resUrl, false, null, null, "这是title");
        }
        //隐藏标题
        videoControllerView.getTitleTextView().setVisibility(View.GONE);

        //隐藏返回键
        videoControllerView.getBackButton().setVisibility(View.GONE);

        videoControllerView.setRotateViewAuto(false);
        videoControllerView.setRotateViewAuto(false);

        videoControllerView.setLockLand(true);
        videoControllerView.setLockLand(true);

        videoControllerView.setReleaseWhenLossAudio(false);
        videoControllerView.setReleaseWhenLossAudio(false);

        videoControllerView.setShowFullAnimation(false);
        //关闭全屏动画
        videoControllerView.setShowFullAnimation(false);

        videoControllerView.setIsTouchWiget(false);
        //不需要滑动调节
        videoControllerView.setIsTouchWiget(false);

        videoControllerView.setNeedLockFull(true);

        //设置封面
        videoControllerView.loadCoverImage(resUrl, R.mipmap.bg_default_start);
    }

    /**
     * Clicks read this field when they happen, so it can be set before or after binding.
     */
    public void setIndexCallback(IndexCallback indexCallback) {
        this.indexCallback = indexCallback;
    }

    /**
     * Requests authorization for the given red-packet id through a new RedPacketModel, passing the
     * context and null as the last argument.
     */
    private void getAuth(String redpacketId) {
        new RedPacketModel().getRedpacketAuth(context,redpacketId,null);
    }

    /**
     * Only writes a log entry.
     */
    public void startAdPlay(StandardGSYVideoPlayer view) {
        DevLog.e("开始播放视频");
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an item's id changes when items shift.
        return i;
    }

    /**
     * Click events for one item; share and detail pass the RedPacketBean as an Object.
     */
    public interface IndexCallback {
        void item_share(Object bean);

        void item_report(String type, String redpacketId);

        void item_toDetail(Object bean);

        void item_toOtherInfo(String userId, String nickname);
    }
}
