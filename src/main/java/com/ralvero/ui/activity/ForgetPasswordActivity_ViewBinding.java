/*
 * Assigns the seven views that ForgetPasswordActivity declares with @BindView. Each one is looked
 * up under a root view and its type is checked, and all of them are nulled on unbind. The
 * constructors only look views up, so the activity's layout has to be set before binding.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the quoted
    // field name appears in that error.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.forget_tv_code, "field 'et_code'", EditText.class);
    target.tv_getCode = Utils.findRequiredViewAsType(source, R.id.forget_tv_getcode, "field 'tv_getCode'", TextView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'et_password'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.login_tv_login, "field 'tv_submit'", TextView.class);
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.et_code = null;
    target.tv_getCode = null;
    target.et_username = null;
    target.et_password = null;
    target.tv_submit = null;
    target.rel_global = null;
    target.tv_back = null;
  }
}
