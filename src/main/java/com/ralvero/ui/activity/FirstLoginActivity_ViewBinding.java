/*
 * Binds the three TextViews of a FirstLoginActivity to its fields by resource id and clears them
 * again on unbind, which may be called only once.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

public class FirstLoginActivity_ViewBinding implements Unbinder {
  private FirstLoginActivity target;

  @UiThread
  public FirstLoginActivity_ViewBinding(FirstLoginActivity target) {
    // Searches the window's decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstLoginActivity_ViewBinding(FirstLoginActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or its view is not a TextView, naming the field.
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.login_tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.login_tv_weixin, "field 'tv_weixin'", TextView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.login_tv_other, "field 'tv_other'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_qq = null;
    target.tv_weixin = null;
    target.tv_other = null;
  }
}
