/*
 * LinearLayoutManager paired with a PagerSnapHelper so scrolling settles on one item at a time.
 * When attached it registers itself for child attach events, and it records the last scroll delta
 * as direction. The listener gets the lone first child as init, the snapped item at idle as
 * selected, and each detached child as released with the direction.
 */
package com.ralvero.recycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 一屏一页的列表布局: 翻页对齐, 停下时回调选中的页, 划出屏幕的页回调释放
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * 最近一次滑动的方向, 大于等于 0 为向下一页
     */
    private int mDrift;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Fires when the attached child is the only one, as on the first layout, before later
        // children attach.
        if (mOnViewPagerListener != null && getChildCount() == 1) {
            mOnViewPagerListener.onInitComplete(view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (mOnViewPagerListener != null) {
            // Direction comes from the last delta: 30 gives true, -30 gives false, and 0 counts as
            // forward.
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view), view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View viewIdle = mPagerSnapHelper.findSnapView(this);
            if (viewIdle != null && mOnViewPagerListener != null) {
                int position = getPosition(viewIdle);
                // Second argument is true when the snapped page is the last one, e.g. position 9
                // of 10 items.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, viewIdle);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before delegating because super recycles views during the scroll, and the detach
        // callbacks that fires must see the new direction.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }
}
