/*
 * Assigns ModifyPasswordActivity's seven annotated view fields from its layout and later clears
 * them. The single-argument constructor searches the activity's decor view. The two-argument form
 * assigns each field by id and class. unbind nulls all of them once and rejects a second call.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView lies
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.et_oldpwd = Utils.findRequiredViewAsType(source, R.id.modify_et_oldpwd, "field 'et_oldpwd'", EditText.class);
    target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.modify_et_newpwd, "field 'et_newpwd'", EditText.class);
    target.et_subpwd = Utils.findRequiredViewAsType(source, R.id.modify_et_subpwd, "field 'et_subpwd'", EditText.class);
    // The submit field is looked up by login_tv_login, so the layout must contain a TextView with
    // that id.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.login_tv_login, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binder as used before the fields are nulled.
    this.target = null;

    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.et_oldpwd = null;
    target.et_newpwd = null;
    target.et_subpwd = null;
    target.tv_submit = null;
  }
}
