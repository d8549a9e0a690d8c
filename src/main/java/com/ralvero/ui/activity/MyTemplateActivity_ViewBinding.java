/*
 * Assigns MyTemplateActivity's list and title-bar fields from views found by id under a root view,
 * and clears them on unbind. Without an explicit root, the activity window's decor view is used.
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

public class MyTemplateActivity_ViewBinding implements Unbinder {
  private MyTemplateActivity target;

  @UiThread
  public MyTemplateActivity_ViewBinding(MyTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTemplateActivity_ViewBinding(MyTemplateActivity target, View source) {
    this.target = target;

    // Every field here is required, so a missing id or wrong view type throws during construction.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTemplateActivity target = this.target;
    // A binding can be unbound only once; the nulled target turns a repeated call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
  }
}
