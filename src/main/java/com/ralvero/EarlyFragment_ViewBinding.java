/*
 * Fills EarlyFragment's seven view fields from the inflated layout and clears them on unbind. The
 * constructor looks up each id under source as a required view of the expected type, and the field
 * name passed along identifies which view is missing when a lookup fails. Fields declared in
 * EarlyFragment without a binding, such as item_tv_title, are left untouched here. unbind first
 * takes and nulls the stored target, so calling it twice throws IllegalStateException rather than
 * clearing the fields again.
 */
package com.ralvero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

public class EarlyFragment_ViewBinding implements Unbinder {
    private EarlyFragment target;

    @UiThread
    public EarlyFragment_ViewBinding(EarlyFragment target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.trip_index_viewpager, "field 'pager'", AutoScrollViewPager.class);
        target.lienar_circle = Utils.findRequiredViewAsType(source, R.id.tripindex_linear_circle, "field 'lienar_circle'", LinearLayout.class);
        target.rel_bg = Utils.findRequiredViewAsType(source, R.id.header_rel_bg, "field 'rel_bg'", RelativeLayout.class);
        target.tv_function = Utils.findRequiredViewAsType(source, R.id.title_fuction, "field 'tv_function'", TextView.class);
        target.tv_tixian = Utils.findRequiredViewAsType(source, R.id.mymoney_tv_tixian, "field 'tv_tixian'", TextView.class);
        target.tv_shouyi = Utils.findRequiredViewAsType(source, R.id.center_tv_guanzhu_count, "field 'tv_shouyi'", TextView.class);
        target.tv_yue = Utils.findRequiredViewAsType(source, R.id.center_tv_fensi_count, "field 'tv_yue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarlyFragment target = this.target;
        // A null target means unbind already ran, so the second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.lienar_circle = null;
        target.rel_bg = null;
        target.tv_function = null;
        target.tv_tixian = null;
        target.tv_shouyi = null;
        target.tv_yue = null;
    }
}
