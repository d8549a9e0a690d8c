/*
 * Fills ConsoleFragment's four view fields from the inflated layout and clears them again on
 * unbind. The constructor looks up each id under source as a required view of the expected type,
 * naming the field in the error if it is missing. unbind drops the fragment reference first, so a
 * second call throws IllegalStateException.
 */
package com.ralvero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConsoleFragment_ViewBinding implements Unbinder {
    private ConsoleFragment target;

    @UiThread
    public ConsoleFragment_ViewBinding(ConsoleFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.iv_msg = Utils.findRequiredViewAsType(source, R.id.index_iv_msg, "field 'iv_msg'", ImageView.class);
        target.iv_help = Utils.findRequiredViewAsType(source, R.id.index_iv_help, "field 'iv_help'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsoleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.iv_msg = null;
        target.iv_help = null;
        target.swipeRefreshLayout = null;
    }
}
