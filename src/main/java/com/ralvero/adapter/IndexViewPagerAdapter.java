/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem adds the view at that
 * position to the container and returns the view itself as the page key. isViewFromObject matches
 * pages by identity, and destroyItem removes the same view again, so pages are reused rather than
 * inflated. The page count is the size of the view list.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class IndexViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Object> datas = new ArrayList();
    private List<View> views = new ArrayList();

    public IndexViewPagerAdapter(Context context, List<View> list) {
        this.views = list;
        this.context = context;
    }

    public void setDatasList(List<Object> list) {
        this.datas = list;
    }

    public void setViewsList(List<View> list) {
        this.views = list;
    }

    public int getCount() {
        return this.views.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.views.get(position);
        container.addView(view);
        return view;
    }

    /**
     * The view is only detached here, so it can be added again when the pager comes back to that
     * position.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.views.get(position));
    }

    public CharSequence getPageTitle(int position) {
        return "标题" + position;
    }

    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
