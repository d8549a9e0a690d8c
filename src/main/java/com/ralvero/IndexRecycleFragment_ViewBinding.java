/*
 * Connects the fragment's four view fields to views in its inflated layout, and clears them again
 * on unbind. The constructor looks up each view by id in source and casts it to the field's type.
 * unbind sets the same four fields to null.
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

public class IndexRecycleFragment_ViewBinding implements Unbinder {
  private IndexRecycleFragment target;

  @UiThread
  public IndexRecycleFragment_ViewBinding(IndexRecycleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type; the string names the
    // field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.index_iv_msg, "field 'iv_msg'", ImageView.class);
    target.iv_help = Utils.findRequiredViewAsType(source, R.id.index_iv_help, "field 'iv_help'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexRecycleFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.iv_msg = null;
    target.iv_help = null;
    target.swipeRefreshLayout = null;
  }
}
