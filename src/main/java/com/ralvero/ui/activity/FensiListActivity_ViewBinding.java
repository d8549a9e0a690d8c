/*
 * Butter Knife binding for FensiListActivity: it looks up the list and title-bar views on creation
 * and nulls those fields in unbind.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.R;

public class FensiListActivity_ViewBinding implements Unbinder {
    private FensiListActivity target;

    @UiThread
    public FensiListActivity_ViewBinding(FensiListActivity target) {
        // With no source view given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FensiListActivity_ViewBinding(FensiListActivity target, View source) {
        this.target = target;

        // Each view is required. A missing id or a different view class makes Butter Knife raise
        // an error that names the quoted field.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
        target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FensiListActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.rel_global = null;
        target.tv_back = null;
        target.tv_title = null;
    }
}
