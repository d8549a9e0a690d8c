/*
 * Assigns MyHuoBanActivity's four ButterKnife fields, including the PullToRefreshListView, from
 * the activity's decor view, and nulls them in unbind. The header TextViews are not handled here;
 * the activity looks them up itself.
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

public class MyHuoBanActivity_ViewBinding implements Unbinder {
  private MyHuoBanActivity target;

  @UiThread
  public MyHuoBanActivity_ViewBinding(MyHuoBanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHuoBanActivity_ViewBinding(MyHuoBanActivity target, View source) {
    this.target = target;

    // The list must be a PullToRefreshListView in the layout, or this required lookup throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHuoBanActivity target = this.target;
    // Only the first unbind succeeds: target is cleared before the fields, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
  }
}
