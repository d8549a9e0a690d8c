/*
 * Assigns the five views used by GuangGaoWenAnActivity (the grid, title bar, back and title texts
 * and add icon) from a root view. It nulls them again on unbind, which may run only once.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

public class GuangGaoWenAnActivity_ViewBinding implements Unbinder {
  private GuangGaoWenAnActivity target;

  @UiThread
  public GuangGaoWenAnActivity_ViewBinding(GuangGaoWenAnActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuangGaoWenAnActivity_ViewBinding(GuangGaoWenAnActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add_temp, "field 'iv_add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuangGaoWenAnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later unbind throws.
    this.target = null;

    target.gridView = null;
    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.iv_add = null;
  }
}
