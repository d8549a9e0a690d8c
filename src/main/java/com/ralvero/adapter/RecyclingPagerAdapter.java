/*
 * Reuses page views the way list adapters do. destroyItem removes a page from the container and
 * pushes it on a scrap list. instantiateItem pops the most recently scrapped view, if any, and
 * passes it to getView as convertView. The page view itself is the key object, which
 * isViewFromObject checks by identity.
 */
package com.ralvero.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 像ListView的Adapter一样复用页面的PagerAdapter：移出的页面放进回收池，下一个页面通过convertView拿去复用。
 * 子类只需实现getView(和getCount)。
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /** 已移出、等待复用的页面 */
    private final List<View> scrapViews = new ArrayList<>();

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Taking from the end makes the pool last-in first-out; an empty pool gives null, so
        // getView must create a view.
        View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrapViews.add(view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 取得position处的页面；convertView不为空时是可复用的旧页面。
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
