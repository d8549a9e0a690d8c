/*
 * Drives a full-screen vertical feed in a RecyclerView, where each IndexBean becomes one page
 * sized to the screen minus the tab bar. Each page holds a ViewPager whose pages are an optional
 * video player followed by one image per comma-separated resource. The bean's type picks which DTO
 * supplies the text, avatar, media and follow state: type 1 reads getPlatformVideoDto, while type
 * 2 reads getRedpacketInfoDto and also sets up the countdown label, action button and like view.
 * Clicks on share, report, action button, avatar and name go to the IndexCallback given to
 * setIndexCallback, and are ignored while none is set.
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
import com.ralvero.bean.IndexBean;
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

public class IndexRecycleAdapterCopy extends RecyclerView.Adapter<IndexRecycleAdapterCopy.IndexViewHolder> {
    public static final String TAG = "IndexRecycleAdapter";
    /**
     * Holds the caller's list by reference after setList; getItemCount and onBindViewHolder read
     * it directly, so the view only reflects changes after a notify call on the adapter.
     */
    private List<IndexBean> datas = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    private int showTimes = 0;
    /**
     * Null until setIndexCallback is called; every click listener checks it before forwarding, so
     * clicks before then do nothing apart from the log in the report handler.
     */
    private IndexCallback indexCallback;

    public IndexRecycleAdapterCopy(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, not a copy, and does not notify the RecyclerView; the caller
     * has to call a notify method after swapping lists.
     */
    public void setList(List<IndexBean> list) {
        this.datas = list;
    }

    /**
     * Inflates one feed page and forces it to the full screen width and to the screen height minus
     * the tab height, so each item fills the area above the tab bar. The view type argument does
     * not choose a layout; its variable is reassigned to hold the height.
     */
    public IndexViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DevLog.e("重制了IndexRecycleAdapter");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.index_item, viewGroup, false);
        // For example, a screen height of 1920 px with a tab height of 150 px gives items 1770 px
        // tall; the video players get the same height below.
        i = GApplication.getInstance().getHeight() - GApplication.getInstance().getTabHeight();
        inflate.setLayoutParams(new ViewGroup.LayoutParams(GApplication.getInstance().getWidth(), i));
        return new IndexViewHolder(inflate);
    }

    /**
     * Rebuilds the whole page on every bind, including a new ViewPager adapter with freshly
     * inflated pages, so pages from a recycled holder are never reused. Types other than 1 and 2
     * skip the content setup but still get new click listeners.
     */
    public void onBindViewHolder(final IndexViewHolder indexViewHolder, final int position) {
        final IndexBean indexBean = this.datas.get(position);
        switch (indexBean.getType()) {
            case 1:
                // Plain video items hide the red-packet icon, the action button and the countdown
                // label, all of which type 2 shows.
                indexViewHolder.iv_plus.setData(indexBean, null, 0);
                indexViewHolder.iv_hongbao.setVisibility(View.GONE);
                indexViewHolder.tv_title.setText(indexBean.getPlatformVideoDto().getNickName());
                indexViewHolder.tv_content.setText(indexBean.getPlatformVideoDto().getDesp());
                GlideImgsUtils.getInstance().loadCoverImage(this.context, indexViewHolder.iv_icon, UrlUtils.getInstance().getUrl(indexBean.getPlatformVideoDto().getAvatar()), R.mipmap.bg_default_zhengfangxing);
                List<View> pages = new ArrayList<>();
                View videoPage = this.inflater.inflate(R.layout.viewpager_video_layout, null);
                VideoPlayer videoPlayer = (VideoPlayer) videoPage.findViewById(R.id.video_item_player);
                // The play tag is the position with a fixed suffix, so position 3 gives "3110"
                // here and "3111" for a type 2 item, which keeps the two kinds apart at the same
                // position.
                videoPlayer.setPlayTag(position + "110");
                int playerHeight = GApplication.getInstance().getHeight() - GApplication.getInstance().getTabHeight();
                videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(GApplication.getInstance().getWidth(), playerHeight));
                // initPlayer is called before the empty-URL check but does nothing for a null or
                // empty URL; in that case the player page is simply left out of the pager.
                initPlayer(indexViewHolder, videoPlayer, indexBean.getPlatformVideoDto().getVideo(), indexBean, position);
                if (!(indexBean.getPlatformVideoDto().getVideo() == null || "".equals(indexBean.getPlatformVideoDto().getVideo()))) {
                    pages.add(videoPage);
                }
                // Each comma-separated entry becomes one image page after the video page, so
                // "a.jpg,b.jpg" with a video gives three pages. An empty string still splits into
                // one empty entry and therefore one image page.
                if (indexBean.getPlatformVideoDto().getRes() != null) {
                    String[] res = indexBean.getPlatformVideoDto().getRes().split(",");
                    for (int i = 0; i < res.length; i++) {
                        View imagePage = this.inflater.inflate(R.layout.viewpager_image_layout, null);
                        ImageView imageView = (ImageView) imagePage.findViewById(R.id.viewpager_item_imageview);
                        GlideImgsUtils.getInstance().loadCoverImage(this.context, imageView, UrlUtils.getInstance().getUrl(res[i]), R.mipmap.bg_default_zhengfangxing);
                        pages.add(imagePage);
                    }
                }
                indexViewHolder.tv_tellyou.setVisibility(View.GONE);
                // The new IndexViewPagerAdapter owns these freshly inflated views; if there is no
                // video and res is null, the list is empty and the pager shows nothing.
                indexViewHolder.viewPager.setAdapter(new IndexViewPagerAdapter(this.context, pages));
                indexViewHolder.tv_guanggao.setVisibility(View.GONE);
                // The follow button is set in both branches because a recycled holder may still
                // carry the visibility of another item.
                if (indexBean.getPlatformVideoDto().isColl()) {
                    indexViewHolder.iv_plus.setVisibility(View.GONE);
                } else {
                    indexViewHolder.iv_plus.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Red-packet items show the action button, red-packet icon and countdown label
                // that type 1 hides.
                indexViewHolder.tv_tellyou.setVisibility(View.VISIBLE);
                indexViewHolder.iv_plus.setData(indexBean, null, 0);
                indexViewHolder.iv_hongbao.setVisibility(View.VISIBLE);
                indexViewHolder.tv_title.setText(indexBean.getRedpacketInfoDto().getNickName());
                indexViewHolder.tv_content.setText(indexBean.getRedpacketInfoDto().getDesp());
                GlideImgsUtils.getInstance().loadCoverImage(this.context, indexViewHolder.iv_icon, UrlUtils.getInstance().getUrl(indexBean.getRedpacketInfoDto().getAvatar()), R.mipmap.bg_default_zhengfangxing);
                List<View> adPages = new ArrayList<>();
                View adVideoPage = this.inflater.inflate(R.layout.viewpager_video_layout, null);
                VideoPlayer videoPlayer2 = (VideoPlayer) adVideoPage.findViewById(R.id.video_item_player);
                videoPlayer2.setPlayTag(position + "111");
                // The like view receives this player's play tag, for example "3111" at position 3,
                // together with the bean.
                indexViewHolder.rel_dianzan.setData(indexBean, null, 0, videoPlayer2.getPlayTag());
                int playerHeight2 = GApplication.getInstance().getHeight() - GApplication.getInstance().getTabHeight();
                videoPlayer2.setLayoutParams(new RelativeLayout.LayoutParams(GApplication.getInstance().getWidth(), playerHeight2));
                initPlayer(indexViewHolder, videoPlayer2, indexBean.getRedpacketInfoDto().getVideo(), indexBean, position);
                if (!(indexBean.getRedpacketInfoDto().getVideo() == null || "".equals(indexBean.getRedpacketInfoDto().getVideo()))) {
                    adPages.add(adVideoPage);
                }
                int i = 0;
                if (indexBean.getRedpacketInfoDto().getRes() != null) {
                    String[] adRes = indexBean.getRedpacketInfoDto().getRes().split(",");
                    while (i < adRes.length) {
                        View adImagePage = this.inflater.inflate(R.layout.viewpager_image_layout, null);
                        ImageView imageView2 = (ImageView) adImagePage.findViewById(R.id.viewpager_item_imageview);
                        GlideImgsUtils.getInstance().loadCoverImage(this.context, imageView2, UrlUtils.getInstance().getUrl(adRes[i]), R.mipmap.bg_default_zhengfangxing);
                        adPages.add(adImagePage);
                        i++;
                    }
                }
                indexViewHolder.viewPager.setAdapter(new IndexViewPagerAdapter(this.context, adPages));
                indexViewHolder.tv_guanggao.setVisibility(View.VISIBLE);
                // As for type 1, both branches are set so that a recycled holder does not keep
                // another item's follow button state.
                if (indexBean.getRedpacketInfoDto().isColl()) {
                    indexViewHolder.iv_plus.setVisibility(View.GONE);
                } else {
                    indexViewHolder.iv_plus.setVisibility(View.VISIBLE);
                }
                // The label starts from the bean's getCountDown value; only position 0 starts the
                // countdown during bind below.
                indexViewHolder.tv_guanggao.setText("广告倒计时：(" + indexBean.getRedpacketInfoDto().getCountDown() + ")秒");
                // Red-packet type "1" disables the action button and gives it the gray background;
                // any other value, null included, enables it with the normal background.
                if ("1".equals(indexBean.getRedpacketInfoDto().getRedpacketType())) {
                    indexViewHolder.tv_tellyou.setEnabled(false);
                    indexViewHolder.tv_tellyou.setBackgroundResource(R.drawable.index_tellyou_gray);
                } else {
                    indexViewHolder.tv_tellyou.setEnabled(true);
                    indexViewHolder.tv_tellyou.setBackgroundResource(R.drawable.index_tellyou);
                }
                // Both views carry their item's position as a string tag, for example "3", so the
                // position can be read back from the view alone.
                indexViewHolder.tv_tellyou.setTag(position + "");
                indexViewHolder.tv_guanggao.setTag(position + "");
                if (indexBean.getType() == 2) {
                    indexViewHolder.tv_tellyou.setBean(indexBean.getRedpacketInfoDto());
                }
                int textType;
                // Maps link types "1" to "6" onto indexes 0 to 5 for the labels below. getLinkType
                // must not return null, because a switch on a null String throws
                // NullPointerException. Any other value gives -1, which sets no text, so a
                // recycled button keeps whatever label it already had.
                switch (indexBean.getRedpacketInfoDto().getLinkType()) {
                    case "1":
                        textType = 0;
                        break;
                    case "2":
                        textType = 1;
                        break;
                    case "3":
                        textType = 2;
                        break;
                    case "4":
                        textType = 3;
                        break;
                    case "5":
                        textType = 4;
                        break;
                    case "6":
                        textType = 5;
                        break;
                    default:
                        textType = -1;
                        break;
                }
                switch (textType) {
                    case 0:
                        indexViewHolder.tv_tellyou.setText("进店看看");
                        break;
                    case 1:
                        indexViewHolder.tv_tellyou.setText("下载App");
                        break;
                    case 2:
                        indexViewHolder.tv_tellyou.setText("复制公众号");
                        break;
                    case 3:
                        indexViewHolder.tv_tellyou.setText("复制微信号");
                        break;
                    case 4:
                        indexViewHolder.tv_tellyou.setText("一键联系");
                        break;
                    case 5:
                        indexViewHolder.tv_tellyou.setText("了解详情");
                        break;
                    default:
                        break;
                }
                // Only the first item starts its countdown during bind; items at other positions
                // get just the initial label from above.
                if (position == 0) {
                    indexViewHolder.tv_guanggao.countDownStart(indexBean, null, 0);
                }
                break;
            default:
                break;
        }
        // Listeners are replaced on every bind and capture this bind's bean, so a recycled holder
        // always reports its current item.
        indexViewHolder.tv_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (IndexRecycleAdapterCopy.this.indexCallback != null) {
                    IndexRecycleAdapterCopy.this.indexCallback.item_share(indexBean);
                }
            }
        });
        // The report type and id follow the bean type: type 1 sends "1" with the video DTO id,
        // type 2 sends "2" with the red-packet id, and any other type sends "0" with a null id.
        indexViewHolder.tv_report.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (IndexRecycleAdapterCopy.this.indexCallback != null) {
                    int reportType = 0;
                    String id = null;
                    switch (indexBean.getType()) {
                        case 1:
                            reportType = 1;
                            id = indexBean.getPlatformVideoDto().getId();
                            break;
                        case 2:
                            reportType = 2;
                            id = indexBean.getRedpacketInfoDto().getId();
                            break;
                        default:
                            break;
                    }
                    IndexRecycleAdapterCopy.this.indexCallback.item_report("" + reportType, id);
                } else {
                    DevLog.e("\u56de\u8c03\u51fd\u6570\u5f0f\u7a7a\u7684");
                }
            }
        });
        indexViewHolder.tv_tellyou.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (IndexRecycleAdapterCopy.this.indexCallback != null) {
                    IndexRecycleAdapterCopy.this.indexCallback.item_toDetail(indexBean);
                }
            }
        });
        // The avatar and name handlers pick the user id and nickname in the same way and both call
        // item_toOtherInfo; for other bean types both values are null.
        indexViewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (IndexRecycleAdapterCopy.this.indexCallback != null) {
                    String userId = null;
                    String nickName;
                    switch (indexBean.getType()) {
                        case 1:
                            userId = indexBean.getPlatformVideoDto().getUserId();
                            nickName = indexBean.getPlatformVideoDto().getNickName();
                            break;
                        case 2:
                            userId = indexBean.getRedpacketInfoDto().getUserId();
                            nickName = indexBean.getRedpacketInfoDto().getNickName();
                            break;
                        default:
                            nickName = null;
                            break;
                    }
                    IndexRecycleAdapterCopy.this.indexCallback.item_toOtherInfo(userId, nickName);
                }
            }
        });
        indexViewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (IndexRecycleAdapterCopy.this.indexCallback != null) {
                    String userId = null;
                    String nickName;
                    switch (indexBean.getType()) {
                        case 1:
                            userId = indexBean.getPlatformVideoDto().getUserId();
                            nickName = indexBean.getPlatformVideoDto().getNickName();
                            break;
                        case 2:
                            userId = indexBean.getRedpacketInfoDto().getUserId();
                            nickName = indexBean.getRedpacketInfoDto().getNickName();
                            break;
                        default:
                            nickName = null;
                            break;
                    }
                    IndexRecycleAdapterCopy.this.indexCallback.item_toOtherInfo(userId, nickName);
                }
            }
        });
    }

    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * Uses the position as the id, so an item's id changes whenever items are inserted or removed
     * before it.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Configures a player only when the URL is non-null and non-empty; otherwise it returns
     * without touching the player. setUpLazy is called only while the current player is not in a
     * playing state, so an active playback keeps its source.
     */
    private void initPlayer(IndexViewHolder indexViewHolder, VideoPlayer videoPlayer, String videoUrl, final IndexBean indexBean, final int position) {
        if (videoUrl != null && !"".equals(videoUrl)) {
            if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
                videoPlayer.setUpLazy(videoUrl, false, null, null, "这是title");
            }
            // Hides the title, back and fullscreen controls and turns off auto-rotation, landscape
            // lock, keep-screen-on, release on audio loss, the fullscreen animation and touch
            // gestures.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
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
            // The cover is loaded from the video URL itself, with bg_default_start as the
            // placeholder.
            videoPlayer.loadCoverImage(videoUrl, R.mipmap.bg_default_start);
        }
    }

    /**
     * Binding only prepares players lazily; playback starts through startPlayLogic on the player
     * passed in here.
     */
    public void startAdPlay(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        DevLog.e("开始播放视频");
        standardGSYVideoPlayer.startPlayLogic();
    }

    public void setIndexCallback(IndexCallback indexCallback) {
        this.indexCallback = indexCallback;
    }

    /**
     * Looks up every child view once per inflated item. The share container and countdown label
     * backgrounds get alpha 100 out of 255, which makes them partly transparent.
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

        public IndexViewHolder(View view) {
            super(view);
            this.rel_share = (RelativeLayout) view.findViewById(R.id.rel_share);
            this.rel_share.getBackground().setAlpha(100);
            this.tv_share = (TextView) view.findViewById(R.id.index_item_tv_share);
            this.tv_guanggao = (CountDownTextView) view.findViewById(R.id.index_item_tv_count);
            this.tv_guanggao.getBackground().setAlpha(100);
            this.tv_content = (TextView) view.findViewById(R.id.index_item_tv_content);
            this.tv_tellyou = (TellYouTextView) view.findViewById(R.id.index_item_tv_tellyou);
            this.tv_title = (TextView) view.findViewById(R.id.index_item_username);
            this.iv_icon = (CircleImageView) view.findViewById(R.id.index_item_iv_usericon);
            this.iv_plus = (AttenImageView) view.findViewById(R.id.index_item_iv_plus);
            this.viewPager = (ViewPager) view.findViewById(R.id.index_viewpager);
            this.tv_report = (ImageView) view.findViewById(R.id.index_iv_help);
            this.iv_hongbao = (ImageView) view.findViewById(R.id.index_item_iv_honbao);
            this.rel_top = (RelativeLayout) view.findViewById(R.id.rel_top);
            this.rel_dianzan = (DianZanRelativeLayout) view.findViewById(R.id.dianzan_rel);
        }
    }

    /**
     * Receives item actions; this adapter calls item_share, item_report, item_toDetail and
     * item_toOtherInfo from its click listeners.
     */
    public interface IndexCallback {
        void item_count(IndexBean indexBean, int position);

        void item_plus(Object data, int position);

        void item_report(String type, String id);

        void item_share(Object data);

        void item_toDetail(Object data);

        void item_toOtherInfo(String userId, String nickName);

        void item_zan(Object data, int position);
    }
}
