/*
 * Binds red-packet items to full-screen RecyclerView rows, each holding an inner ViewPager whose
 * pages are a video player and, when the item has resource URLs, an auto-scrolling image carousel
 * with dot indicators. Row and player sizes are derived from screen metrics held by GApplication.
 * Clicks on share, report, the detail label, the avatar and the name are forwarded to the
 * IndexCallback given through setIndexCallback; with none set they do nothing, and report only
 * logs. The holder keeps its carousel pager so that pager's auto-scroll can be stopped when the
 * holder is rebound. Any exception while binding is caught and printed, leaving that row only
 * partly bound.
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

public class MyAttenRedPacketInfoAdapter extends RecyclerView.Adapter<MyAttenRedPacketInfoAdapter.AttenViewHolder> {
    public final static String TAG = "MyRedPacketInfoAdapter";
    private Context context;
    private LayoutInflater inflater;
    private IndexCallback indexCallback;
    /**
     * Empty until setList, so getItemCount is 0; a null list passed to setList would make
     * getItemCount throw.
     */
    private List<RedPacketBean> datas = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MyAttenRedPacketInfoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is stored; the caller must refresh the RecyclerView itself.
     */
    public void setList(List<RedPacketBean> datas) {
        this.datas = datas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public AttenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; its layout params are replaced two lines
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.index_item,
                parent, false);
        // Screen height minus the status bar, tab bar and title bar, so one row fills the space
        // between them; for example 1920 - 60 - 150 - 120 = 1590 px, at full screen width.
        int height = GApplication.getInstance().getHeight() - GApplication.getInstance().getStatusHeight() -
                GApplication.getInstance().getTabHeight() - GApplication.getInstance().getTitleHeight();
        view.setLayoutParams(new ViewGroup.LayoutParams(GApplication.getInstance().getWidth(), height));
        return new AttenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttenViewHolder holder, int position) {
        try {
            // Final so the click listeners below capture the item bound at this moment.
            final RedPacketBean bean = datas.get(position);
            holder.iv_plus.setData(null, bean, 1);
            // Concatenating with an empty string passes the count as text, so TextView does not
            // treat it as a string resource id.
            holder.tv_zan.setText("" + bean.getLikeNum());
            holder.tv_title.setText(bean.getNickName());
            holder.tv_content.setText(bean.getDesp());
            GlideImgsUtils.getInstance().loadCoverImage(context, holder.iv_icon, UrlUtils.getInstance().getUrl(bean.getAvatar()),
                    R.mipmap.bg_default_zhengfangxing);

            // Collects the inner pages in order: the video page first, then the carousel.
            List<View> list = new ArrayList<>();
            // The carousel of the item this holder showed before stops, since its pages are replaced.
            if (holder.adsPager != null) {
                holder.adsPager.stopAutoScroll();
            }

            //视频
            View view = inflater.inflate(R.layout.viewpager_video_layout, null);
            final VideoPlayer videoPlayer = (VideoPlayer) view.findViewById(R.id.video_item_player);
            videoPlayer.setRedpacketId(bean.getId());
            // The play tag is the position followed by "111", so position 3 gives "3111"; the same
            // tag is handed to rel_dianzan.
            String flag = position+"111";
            videoPlayer.setPlayTag(flag);
            holder.rel_dianzan.setData(null,bean,1, videoPlayer.getPlayTag());
            // Only the tab height is subtracted here, so the player is taller than the row: with
            // the numbers above, 1920 - 150 = 1770 px against 1590 px.
            int height = GApplication.getInstance().getHeight() - GApplication.getInstance().getTabHeight();
            videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(GApplication.getInstance().getWidth(), height));
            // The player is configured even when the URL is empty, but its page is added to the
            // pager only when the URL is non-null and non-empty.
            initPlayer(holder, bean, videoPlayer, bean.getVideo());
            if (bean.getVideo() != null && !"".equals(bean.getVideo())) {
                list.add(view);
            }

            //轮播
            if (bean.getRes() != null) {
                // Resources arrive as one comma-separated string, with one slide per piece: "a,b"
                // gives two slides. An empty string still gives one slide whose banner is empty.
                String[] imgs = bean.getRes().split(",");
                View adView = inflater.inflate(R.layout.audoimg_layout, null);
                LinearLayout linear_circle = (LinearLayout) adView.findViewById(R.id.tripindex_linear_circle);
                AutoScrollViewPager viewPager = (AutoScrollViewPager) adView.findViewById(R.id.trip_index_viewpager);
                IndexSplendidAdapter adapter = new IndexSplendidAdapter(context);
                List<WalletAdsBean> adsBeens = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    WalletAdsBean walletAdsBean = new WalletAdsBean();
                    walletAdsBean.setBanner(imgs[i]);
                    adsBeens.add(walletAdsBean);
                }
                // The dot array matches the slide count; addView fills it and the page listener
                // reads it later.
                ImageView[] tips = new ImageView[adsBeens.size()];
                setupAdsPager(adsBeens, adapter, viewPager, linear_circle, tips);
                // Kept only when a carousel is built, so the next bind can stop its scrolling.
                holder.adsPager = viewPager;
                list.add(adView);
                // The dot listener is attached after setupAdsPager has already started
                // auto-scroll.
                setOnPageChange(viewPager, adsBeens, adapter, tips);
            }
            holder.tv_report.setVisibility(View.GONE);
            // A null or unknown link type clears the label, so a recycled row keeps nothing of the
            // previous item.
            String link = bean.getLinkType() == null ? "" : bean.getLinkType();
            switch (link) {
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
            // A fresh adapter replaces the inner pages shown for the previous item in this holder.
            IndexViewPagerAdapter adapter = new IndexViewPagerAdapter(context, list);
            holder.viewPager.setAdapter(adapter);

            //广告倒计时
            holder.tv_guanggao.setVisibility(View.VISIBLE);
            // The follow button is shown only when the item is not already collected.
            if (bean.isColl()) {
                holder.iv_plus.setVisibility(View.GONE);
            } else {
                holder.iv_plus.setVisibility(View.VISIBLE);
            }
            // For a countdown of 15 the label reads "广告倒计时：(15)秒".
            holder.tv_guanggao.setText("广告倒计时：(" + bean.getCountDown() + ")秒");
            //分享
            holder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are rebuilt on every bind, replacing the ones set for the holder's
                    // previous item.
                    if (indexCallback != null) {
                        indexCallback.item_share(bean);
                    }
                }
            });
            //求助
            holder.tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indexCallback != null) {
                        String id = bean.getId();
                        // Reports are sent with type "2" and the red packet's id.
                        indexCallback.item_report("2", id);
                    } else {
                        DevLog.e("回调函数式空的");
                    }
                }
            });
            //详情
            holder.tv_tellyou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indexCallback != null) {
                        indexCallback.item_toDetail(bean);
                    }
                }
            });
            //头像
            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar and the name lead to the same call with the item's user id and
                    // nickname.
                    if (indexCallback != null) {
                        String userId = bean.getUserId();
                        indexCallback.item_toOtherInfo(userId, bean.getNickName());
                    }
                }
            });
            //用户名
            holder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (indexCallback != null) {
                        indexCallback.item_toOtherInfo(bean.getUserId(), bean.getNickName());
                    }
                }
            });

            // These run last on every bind, so the countdown label and the red-packet icon end up
            // hidden whatever was set above.
            holder.tv_guanggao.setVisibility(View.GONE);
            holder.iv_hb.setVisibility(View.GONE);
        } catch (Exception e) {
            // Steps after the failing one are skipped, so the row may still show parts of an
            // earlier item.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up every child view once per holder; onBindViewHolder only fills them in.
     */
    class AttenViewHolder extends RecyclerView.ViewHolder {
        public DianZanTextView tv_zan;
        public TextView tv_share;
        public TextView tv_title;
        public TextView tv_content;
        public AttenImageView iv_plus;
        public CountDownTextView tv_guanggao;
        public TellYouTextView tv_tellyou;//进店

        public CircleImageView iv_icon;//头像
        public ImageView iv_hb;
        public ImageView tv_report;//求助
        public RelativeLayout rel_zan;//点赞、分享背景
        public RelativeLayout rel_share;

        public ViewPager viewPager;
        public DianZanRelativeLayout rel_dianzan;
        /**
         * Set only in onBindViewHolder, and only for items that have resources.
         */
        public AutoScrollViewPager adsPager;//图片轮播

        public AttenViewHolder(View view) {
            super(view);
            rel_zan = (RelativeLayout) view.findViewById(R.id.rel_zan);

            // An alpha of 100 out of 255 makes the background about 39% opaque.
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
     * item_share and item_toDetail receive the RedPacketBean as a plain Object.
     */
    public interface IndexCallback {
        void item_share(Object object);

        void item_toDetail(Object object);

        void item_toOtherInfo(String userId, String nickName);

        void item_report(String type, String hbId);
    }

    /**
     * The URL is set up lazily only when the current player is not playing, so a running playback
     * is not reset. Title and back button are hidden, auto-rotation is off, full screen is locked
     * to landscape, playback continues after audio focus loss, the full-screen animation and touch
     * gestures are off, and the cover is loaded from the same URL with a placeholder.
     */
    private void initPlayer(AttenViewHolder holder, RedPacketBean bean, VideoPlayer videoPlayer, String url) {
        if (!videoPlayer.getCurrentPlayer().isInPlayingState()) {
            videoPlayer.setUpLazy(url, false, null, null, "这是title");
        }
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置旋转
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setRotateViewAuto(false);

        videoPlayer.setLockLand(true);
        videoPlayer.setLockLand(true);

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
     * 刚开始播放视频
     *
     * @param videoPlayer 播放器
     */
    public void startAdPlay(StandardGSYVideoPlayer videoPlayer) {
        // Only writes a log line.
        DevLog.e("开始播放视频");
    }

    public void setIndexCallback(IndexCallback indexCallback) {
        // May be set after binding, because each listener reads this field when clicked.
        this.indexCallback = indexCallback;
    }

    /**
     * 抢红包
     *
     * @param redpacketid 红包id
     */
    private void getAuth(String redpacketid) {
        // Asks RedPacketModel for authorization on the given red packet, passing null as its last
        // argument.
        RedPacketModel redPacketModel = new RedPacketModel();
        redPacketModel.getRedpacketAuth(context, redpacketid, null);
    }

    /**
     * 设置ViewPager相关属性
     */
    private void setupAdsPager(List<WalletAdsBean> homeDatas, IndexSplendidAdapter topAdapter,
                               AutoScrollViewPager topPager, LinearLayout linear_circle, ImageView[] tips) {
        try {
            // With null or empty data no dots, adapter or scrolling are set up; the comma split
            // always yields at least one slide.
            if (homeDatas != null && homeDatas.size() > 0) {
                //小圆点
                addView(homeDatas.size(), linear_circle, tips);
                topAdapter.setList(homeDatas);
                topPager.setAdapter(topAdapter);
                // Slides advance every 5000 ms.
                topPager.setInterval(5 * 1000);
                topPager.startAutoScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加导航小圆点
     */
    private void addView(int count, LinearLayout linear_circle, ImageView[] tips) {
        try {
            // Clears old dots before adding new ones so the count matches the slides.
            linear_circle.removeAllViews();

            for (int i = 0; i < count; i++) {
                ImageView im = new ImageView(context);
                // Each dot is 20 × 20 px with 15 px on each side, so 4 dots take 4 × 50 = 200 px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
                layoutParams.setMargins(15, 0, 15, 0);
                im.setLayoutParams(layoutParams);
                tips[i] = im;
                // The first dot starts highlighted to match the first slide.
                if (i == 0) {
                    tips[i].setImageResource(R.drawable.bg_btn_login);
                } else {
                    tips[i].setImageResource(R.drawable.btn_gray);
                }
                linear_circle.addView(im);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置viewPager滑动监听
     */
    private void setOnPageChange(AutoScrollViewPager topPager, final List<WalletAdsBean> homeDatas,
                                 final IndexSplendidAdapter topAdapter, final ImageView[] tips) {
        topPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against an empty list, though setupAdsPager only attaches data when the
                // list has slides.
                if (homeDatas.size() == 0) {
                    return;
                }
                // The adapter turns the pager position into an index into homeDatas.
                int realIndex = topAdapter.getPosition(position);
                // Exactly one dot is highlighted; if realIndex falls outside the list, every dot
                // stays gray.
                for (int i = 0; i < homeDatas.size(); i++) {
                    if (i == realIndex) {
                        tips[i].setImageResource(R.drawable.bg_btn_login);
                    } else {
                        tips[i].setImageResource(R.drawable.btn_gray);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
}
