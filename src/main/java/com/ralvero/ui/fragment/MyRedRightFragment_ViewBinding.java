package com.ralvero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.R;

/**
 * Binds the list of MyRedRightFragment from its inflated view; a missing or wrongly typed view
 * fails at bind time.
 */
public class MyRedRightFragment_ViewBinding implements Unbinder {
  private MyRedRightFragment target;

  @UiThread
  public MyRedRightFragment_ViewBinding(MyRedRightFragment target, View source) {
    this.target = target;

    // Throws at bind time if R.id.listView is missing or is not a PullToRefreshListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedRightFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
