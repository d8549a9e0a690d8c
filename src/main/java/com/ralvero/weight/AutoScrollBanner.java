/*
 * Banner that pages through image URLs in a ViewPager every 1.5 seconds and keeps a row of dot
 * indicators in step. setImgSrc must be called first: it builds the dots and the adapter from the
 * list and starts a Handler timer that reposts itself until stopped. The adapter reports a fixed
 * 60 pages and maps each one to an image by position modulo the list size, so scrolling appears to
 * loop. finishUpdate jumps back from either end of that range. onPageSelected feeds each new
 * position to the dots and to the timer's next step.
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

/**
 * 自动滚动的Banner
 *
 *
 */
public class AutoScrollBanner extends FrameLayout {

    public Context mContext;

    /**
     * 自定义监听器
     */
    private ImageViewListener mImageCycleViewListener;

    /**
     * 装点点的ImageView数组
     */
    private ImageView[] mIndicators;

    /**
     * 总的页数(BANNER_FAKE_PAGE_SIZE为了循环展示，做个假的总数目, 这个实际不会展示出来， 所以不用担心)
     */
    public final int BANNER_FAKE_PAGE_SIZE = 60;

    /**
     * Last selected pager position in 0..59, written by onPageSelected; the timer advances from
     * it.
     */
    private int mBannerPosition = 0;

    /**
     * 轮播的ImageView的list
     */
    private List<String> mImgSrc;

    /**
     * Set by stopImageTimerTask so that a timer run already in progress does not post itself
     * again.
     */
    private boolean isStop = false;

    private ViewPager mViewPager;

    private BannerAdapter mViewPagerAdapter;

    // 是否有用户按住显示图片
    private boolean mIsUserTouched = false;

    /**
     * Bound to the looper of the thread that builds the view, so the timer task runs on that
     * thread.
     */
    private Handler mHandler = new Handler();

    private View mView;

    private LinearLayout mLinearLayout;

    private List<String> bannerDatas;//标题

    private List<String> linkUrlList;

    private Activity activity;

    private int myPos;

    /**
     * 图片自动轮播Task
     */
    private Runnable mImageTimerTask = new Runnable() {

        @Override
        public void run() {
            if (mView != null) {
                // Moves one page past the last selected one and wraps at 60: from page 58 the
                // target is 59, and from 59 it is (59+1)%60 = 0.
                mViewPager.setCurrentItem((mBannerPosition + 1) % BANNER_FAKE_PAGE_SIZE);
                if (!isStop) {
                    // Reposts itself for the next step unless a stop happened during this run.
                    mHandler.postDelayed(mImageTimerTask, 1500);
                }
            }
        }
    };

    private void initView(Context context) {
        initIndicator(context);
        initViewPager(context);
    }

    public AutoScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Inflates the layout into this frame, then looks up the pager and the dot container that
        // every later method uses.
        mView = LayoutInflater.from(mContext).inflate(R.layout.ad_cycle_view, this);
        mViewPager = (ViewPager) mView.findViewById(R.id.adv_pager);
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.viewGroup);
    }

    public void setActivityAndTitle(Activity activity, List<String> bannerDatas) {
        this.activity = activity;
        this.bannerDatas = bannerDatas;
    }


    /**
     * Stores the URLs, rebuilds the dots and the adapter, then restarts the timer, so calling it
     * again replaces the whole setup. imgSrc must be non-null, because initIndicator reads its
     * size.
     */
    public void setImgSrc(List<String> imgSrc, List<String> linkUrlList) {
        this.mImgSrc = imgSrc;
        this.linkUrlList = linkUrlList;
        initView(mContext);
        startImageTimerTask();

    }


    private void initIndicator(Context context) {
        // Clears the old dots so that a second setImgSrc call does not stack them; dot 0 starts
        // highlighted.
        mLinearLayout.removeAllViews();
        mIndicators = new ImageView[mImgSrc.size()];

        for (int i = 0; i < mImgSrc.size(); i++) {
            ImageView imageView = new ImageView(context);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.banner_yellow_circle);
            } else {
                imageView.setBackgroundResource(R.drawable.banner_gray_circle);
            }
            // Each dot is 20x20 pixels with a 30-pixel gap on its right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
            lp.setMargins(0, 0, 30, 0);
            mLinearLayout.addView(imageView, lp);
            mIndicators[i] = imageView;
        }
    }

    private void initViewPager(Context context) {
        mViewPagerAdapter = new BannerAdapter(context);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOnPageChangeListener(mViewPagerAdapter);
        // Records whether a finger is down on the pager; returning false leaves the swipe handling
        // to the ViewPager itself.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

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

    /**
     * 设置指示器
     *
     * @param position
     */
    private void setIndicator(int position) {
        // Skips the update when there are no images, which also avoids a modulo by zero.
        if (mImgSrc == null || mImgSrc.size() <= 0) {
            return;
        }

        // Maps the pager position to a dot; for example, position 7 with 3 images lights dot 1.
        myPos = position % mImgSrc.size();
        for (ImageView indicator : mIndicators) {
            indicator.setImageResource(R.drawable.banner_gray_circle);
        }
        mIndicators[myPos].setImageResource(R.drawable.banner_yellow_circle);
    }

    /**
     * 开始轮播()
     */
    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * 暂停轮播——用于节省资源
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    /**
     * 开始轮播
     */
    private void startImageTimerTask() {
        // Cancels anything pending first, so repeated starts never queue two timers.
        stopImageTimerTask();
        this.isStop = false;
        // 图片每1.5秒切换一次
        mHandler.postDelayed(mImageTimerTask, 1500);

    }

    /**
     * 停止轮播——用于节省资源
     */
    private void stopImageTimerTask() {
        this.isStop = true;
        // Removes every pending callback and message on this Handler, the timer task included.
        mHandler.removeCallbacksAndMessages(null);
    }

    class BannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private LayoutInflater mInflater;


        public BannerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageLayout = mInflater.inflate(R.layout.item_auto_scroll_banner, container, false);

            if (mImgSrc != null && mImgSrc.size() > 0) {
                // The image index is the position modulo the list size; for example, page 13 with
                // 5 images shows image 3.
                final int index = position % mImgSrc.size();
                ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                String imgUrl = mImgSrc.get(index);
                // The stored string goes through UrlUtils.getUrl before GlideImgsUtils loads it
                // into the page's image view.
                GlideImgsUtils.getInstance().loadCoverImage(mContext, imageView, UrlUtils.getInstance().getUrl(imgUrl), R.mipmap.bg_default_changfangxing);
                imageLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                container.addView(imageLayout);

            }
            return imageLayout;
        }

        @Override
        public int getCount() {
            // Reports 60 pages whatever the image count, so swiping appears endless while modulo
            // maps each page back to an image.
            return BANNER_FAKE_PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        /**
         * Runs after each pager update. On page 0 it jumps without animation to page size, for
         * example page 5 with 5 images. On page 59 it jumps to size - 1, which keeps the pager
         * away from the ends of the fake range.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            int currentItem = mViewPager.getCurrentItem();
            if (currentItem == 0) {
                mViewPager.setCurrentItem(mImgSrc.size(), false);
            } else if (currentItem == (BANNER_FAKE_PAGE_SIZE - 1)) {
                mViewPager.setCurrentItem(mImgSrc.size() - 1, false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Saves the position for the timer's next step and lights the matching dot.
            mBannerPosition = position;
            setIndicator(position);
        }
    }

    public interface ImageViewListener {
        public void onImageClick(int postion, View imageView);
    }

}
