package com.ralvero.recycle;

import android.view.View;

/**
 * Callbacks for a paged list: init, release of the page left behind, and selection of the page
 * that settled.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete(View view);

    /**
     * 释放页面
     *
     * @param isNext    是否是滑向上面一页  true:滑向上面一页  false:滑向下面一页
     * @param position  当前位置
     */
    void onPageRelease(boolean isNext, int position, View view);

    /**
     * 选中页面
     *
     * @param position  当前位置
     * @param isBottom  是否滑动到底部
     */
    void onPageSelected(int position, boolean isBottom, View view);

}
