/*
 * Binds RegisterActivity's annotated view fields to views found under a root view and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as root, so it only
 * works after the layout has been set. Each binding can be unbound once; a second call throws.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

/**
 * Holds the activity between binding and unbind; null marks the binding as already cleared.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view spans the whole window, so every id in the content layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the given type; otherwise ButterKnife
    // throws, naming the field in the message.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.forget_tv_code, "field 'et_code'", EditText.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.forget_tv_getcode, "field 'tv_getCode'", TextView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'et_password'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.login_tv_login, "field 'tv_submit'", TextView.class);
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.iv_agree = Utils.findRequiredViewAsType(source, R.id.register_iv_agree, "field 'iv_agree'", ImageView.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.register_tv_pro, "field 'tv_pro'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.login_et_city, "field 'tv_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.et_code = null;
    target.tv_getCode = null;
    target.et_username = null;
    target.et_password = null;
    target.tv_submit = null;
    target.rel_global = null;
    target.tv_back = null;
    target.iv_agree = null;
    target.tv_pro = null;
    target.tv_city = null;
  }
}
