/*
 * Shows a looping image banner: a ViewPager cycles through image URLs while a row of dot
 * indicators marks the current one. setImgSrc is the entry point: it stores the URL list, builds
 * one dot per image, attaches a BannerAdapter that pretends to have 60 pages, and starts a Handler
 * timer. Each tick advances the pager. The adapter's page-selected callback updates the shared
 * position and dots, and its finishUpdate jumps back from either edge page, so scrolling seems
 * endless.
 */
package com.ralvero.weight;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvero.R;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.UrlUtils;

import java.util.List;

public class FZAutoScrollBanner extends FrameLayout {

    public Context mContext;
    /**
     * Page count reported to the ViewPager; real images repeat across it by position modulo the
     * image count.
     */
    public final int BANNER_FAKE_PAGE_SIZE = 60;
    private LinearLayout mLinearLayout;
    private ViewPager mViewPager;
    private List<String> mImgSrc, bannerDatas, linkUrlList;
    private ImageView[] mIndicators;
    private View mView;
    private BannerAdapter mViewPagerAdapter;
    private Activity activity;
    private int myPos;
    /**
     * Set by the stop method and cleared by the start method; the timer task reads it to decide
     * whether to post itself again.
     */
    private boolean isStop;

    // 轮播
    private int mBannerPosition = 0;
    private boolean mIsUserTouched = false;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so the posted
     * ticks run there.
     */
    private Handler mHandler = new Handler();
    private ImageViewListener mImageCycleViewListener;
    /**
     * Moves one page forward and, unless stopped, posts itself again after 1500 ms, so it repeats
     * every 1.5 seconds.
     */
    private Runnable mImageTimerTask = new Runnable() {

        @Override
        public void run() {
            if (mView != null) {
                // The modulo keeps the target inside 0..59; from page 59 it targets 0, which
                // finishUpdate then moves to a matching page.
                mViewPager.setCurrentItem((mBannerPosition + 1) % BANNER_FAKE_PAGE_SIZE);
                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, 1500);
                }
            }
        }
    };

    public FZAutoScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.ad_cycle_view, this);
        mViewPager = (ViewPager) mView.findViewById(R.id.adv_pager);
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.viewGroup);
    }

    private void initView(Context context) {
        initIndicator(context);
        initViewPager(context);
    }

    public void setActivityAndTitle(Activity activity, List<String> bannerDatas) {
        this.activity = activity;
        this.bannerDatas = bannerDatas;
    }

    /**
     * The URL list must be non-null, because building the indicators calls size() on it before any
     * check.
     */
    public void setImgSrc(List<String> imgUrlList, List<String> linkUrl) {
        this.mImgSrc = imgUrlList;
        this.linkUrlList = linkUrl;
        initView(mContext);
        startImageTimerTask();
    }

    private void initIndicator(Context context) {
        // Old dots are removed first so that calling setImgSrc again does not stack a second row.
        mLinearLayout.removeAllViews();
        mIndicators = new ImageView[mImgSrc.size()];
        for (int i = 0; i < mImgSrc.size(); i++) {
            ImageView imageView = new ImageView(context);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.banner_yellow_circle);
            } else {
                imageView.setBackgroundResource(R.drawable.banner_gray_circle);
            }
            // Each dot is 20 by 20 pixels with 30 pixels of space to its right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(0, 0, 30, 0);
            mLinearLayout.addView(imageView, params);
            mIndicators[i] = imageView;
        }
    }

    private void initViewPager(Context context) {
        mViewPagerAdapter = new BannerAdapter(context);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(mViewPagerAdapter);
        // Only records whether a finger is down; returning false leaves the swipe itself to the
        // ViewPager.
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mIsUserTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        mIsUserTouched = false;
                        break;
                }
                return false;
            }
        });
    }

    private void setIndicator(int index) {
        if (mImgSrc != null && mImgSrc.size() > 0) {
            // Maps a fake page to its real image, for example page 7 with 3 images gives dot 1;
            // every dot is set to gray and then that one to yellow.
            myPos = index % mImgSrc.size();
            for (ImageView indicator : mIndicators) {
                indicator.setImageResource(R.drawable.banner_gray_circle);
            }
            mIndicators[myPos].setImageResource(R.drawable.banner_yellow_circle);
        }
    }

    /**
     * Serves as both the page source and the page-change listener, so selecting a page updates the
     * banner's shared position and dots.
     */
    class BannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private LayoutInflater mInflater;

        public BannerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return BANNER_FAKE_PAGE_SIZE;  //为许多页
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = mInflater.inflate(R.layout.item_auto_scroll_banner, container, false);
            if (mImgSrc != null && mImgSrc.size() > 0) {
                // Same modulo mapping as the dots, so page 7 with 3 images shows image 1.
                final int index = position % mImgSrc.size();
                ImageView image = (ImageView) imageLayout.findViewById(R.id.image);
                // 拉伸图片填满显示区域
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                String path = mImgSrc.get(index);
                GlideImgsUtils.getInstance().loadCoverImage(mContext, image, UrlUtils.getInstance().getUrl(path), R.mipmap.bg_default_changfangxing);
                imageLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The view is added to the container only when there are images; it is returned
                // either way.
                container.addView(imageLayout);
            }
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Saved so the timer advances from the page the user last reached, not from its own
            // count.
            mBannerPosition = position;
            setIndicator(position);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Runs after each pager update and jumps without animation away from the two edge
            // pages.
            int position = mViewPager.getCurrentItem();
            // With 3 images, page 0 jumps to page 3, and 3 % 3 = 0 shows the same image, so the
            // swipe looks seamless.
            if (position == 0) {  //如果是第一个图片则将viewpager滑动到最后一个图片
                position = mImgSrc.size();
                mViewPager.setCurrentItem(position, false);
            } else if (position == getCount() - 1) {   //如果是最后一个图片则将viewpager滑动到第一个图片
                position = mImgSrc.size() - 1;
                mViewPager.setCurrentItem(position, false);
            }

        }
    }

    public void startImageCycle() {

        startImageTimerTask();
    }

    /**
     * 停止轮播
     */
    public void pushImageCycle() {

        stopImageTimerTask();
    }

    /**
     * 开始轮播(手动控制自动播放)
     */
    private void startImageTimerTask() {

        // Clearing first means repeated starts leave only one pending tick, not several chained
        // timers.
        stopImageTimerTask();
        isStop = false;
        // 图片每1.5秒切换一次
        mHandler.postDelayed(mImageTimerTask, 1500);//开启轮播图调动
    }

    /**
     * 停止轮播(手动控制停止播放)
     */
    private void stopImageTimerTask() {
        isStop = true;
        // A null token removes every pending callback and message on this Handler, including the
        // queued timer tick.
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface ImageViewListener {
        void onImageClick(int position, View imageView);
    }
}
