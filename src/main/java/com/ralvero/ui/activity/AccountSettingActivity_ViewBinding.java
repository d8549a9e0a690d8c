/*
 * Binds AccountSettingActivity's view fields to the views with the matching ids, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument one looks up each field with findRequiredViewAsType, which fails when a view is
 * missing or has another class, and names the field in its message. unbind sets every field it
 * assigned, and its own target reference, back to null, so a second unbind throws
 * IllegalStateException.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
    private AccountSettingActivity target;

    @UiThread
    public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
        // The decor view is the root of the activity's whole window, so any id from the content
        // layout or the title bar can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSettingActivity_ViewBinding(AccountSettingActivity target, View source) {
        this.target = target;

        // Each string names the field and is used only in the error message raised when the view
        // is absent or of the wrong type.
        target.rel_aboutus = Utils.findRequiredViewAsType(source, R.id.setting_rel_aboutus, "field 'rel_aboutus'", RelativeLayout.class);
        target.rel_accountinfo = Utils.findRequiredViewAsType(source, R.id.setting_rel_accountinfo, "field 'rel_accountinfo'", RelativeLayout.class);
        target.rel_clear = Utils.findRequiredViewAsType(source, R.id.setting_rel_clear, "field 'rel_clear'", RelativeLayout.class);
        target.rel_tongzhi = Utils.findRequiredViewAsType(source, R.id.setting_rel_tongzhi, "field 'rel_tongzhi'", LinearLayout.class);
        target.rel_yingjian = Utils.findRequiredViewAsType(source, R.id.setting_rel_yingjain, "field 'rel_yingjian'", RelativeLayout.class);

        target.rel_bindweixin = Utils.findRequiredViewAsType(source, R.id.accountsetting_rel_bindweixin, "field 'rel_bindweixin'", RelativeLayout.class);
        target.tv_bindqq = Utils.findRequiredViewAsType(source, R.id.accountsetting_tv_bindqq, "field 'tv_bindqq'", TextView.class);
        target.tv_bindweibo = Utils.findRequiredViewAsType(source, R.id.accountsetting_tv_bindweibo, "field 'tv_bindweibo'", TextView.class);
        target.tv_bindweixin = Utils.findRequiredViewAsType(source, R.id.accountsetting_tv_bindweixin, "field 'tv_bindweixin'", TextView.class);

        target.tv_version = Utils.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'tv_version'", TextView.class);


        target.tv_loginout = Utils.findRequiredViewAsType(source, R.id.setting_tv_loginout, "field 'tv_loginout'", TextView.class);

        target.tv_username = Utils.findRequiredViewAsType(source, R.id.account_tv_username, "field 'tv_username'", TextView.class);

        target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountSettingActivity target = this.target;
        // A null target means unbind already ran, so repeated calls fail loudly instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields so that the check above trips on any
        // later call.
        this.target = null;

        // Nulling the fields drops the binding's references to the views, so they do not outlive
        // the activity through these fields.
        target.rel_aboutus = null;
        target.rel_accountinfo = null;
        target.rel_clear = null;
        target.rel_tongzhi = null;
        target.rel_yingjian = null;

        target.rel_bindweixin = null;
        target.tv_bindqq = null;
        target.tv_bindweibo = null;
        target.tv_bindweixin = null;

        target.tv_version = null;
        target.tv_loginout = null;

        target.tv_username = null;

        target.rel_global = null;
        target.tv_back = null;
        target.tv_title = null;
    }
}
