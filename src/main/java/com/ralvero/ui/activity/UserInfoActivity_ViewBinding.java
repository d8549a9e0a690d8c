/*
 * Connects UserInfoActivity's twenty-five view fields to its layout: title bar views, a
 * CircleImageView icon, two EditText inputs, and RelativeLayout rows with TextView values. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor
 * looks up every field by id and casts it to the declared type. unbind sets all of them back to
 * null and clears target, so it can run only once; a second call throws IllegalStateException.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        // Target is stored first so unbind can later reach the same activity and null its fields.
        this.target = target;

        // Each lookup throws when the id is missing or the view's class does not match, and the
        // quoted text names the field in that error.
        target.tv_fun = Utils.findRequiredViewAsType(source, R.id.title_fuction, "field 'tv_fun'", TextView.class);
        // The icon must be a CircleImageView in the layout, not a plain ImageView, or the type
        // check fails.
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", CircleImageView.class);
        target.rel_wangdian = Utils.findRequiredViewAsType(source, R.id.rel_wangdian, "field 'rel_wangdian'", RelativeLayout.class);
        // Field names and ids do not always match here: tv_linkType reads R.id.tv_babayname, and
        // rel_sex and tv_sex read the babysex ids.
        target.tv_linkType = Utils.findRequiredViewAsType(source, R.id.tv_babayname, "field 'tv_linkType'", TextView.class);
        target.rel_sex = Utils.findRequiredViewAsType(source, R.id.rel_babysex, "field 'rel_sex'", RelativeLayout.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_babysex, "field 'tv_sex'", TextView.class);
        target.rel_birthday = Utils.findRequiredViewAsType(source, R.id.rel_birthday, "field 'rel_birthday'", RelativeLayout.class);
        // tv_birthday is filled from R.id.tv_address, while tv_industry below is filled from
        // R.id.tv_birthday. Renaming either id in the layout therefore changes the field with the
        // other name.
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_birthday'", TextView.class);
        target.rel_hangye = Utils.findRequiredViewAsType(source, R.id.rel_hangye, "field 'rel_hangye'", RelativeLayout.class);
        target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_industry'", TextView.class);
        target.rel_zhiwei = Utils.findRequiredViewAsType(source, R.id.rel_zhiwei, "field 'rel_zhiwei'", RelativeLayout.class);
        target.tv_shefen = Utils.findRequiredViewAsType(source, R.id.tv_shenfen, "field 'tv_shefen'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_submit, "field 'tv_submit'", TextView.class);
        target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
        target.tv_reset = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_reset, "field 'tv_reset'", TextView.class);
        // The shop name and link inputs are EditText views; et_shopname uses an id with the tv_
        // prefix.
        target.et_shopname = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_shopname, "field 'et_shopname'", EditText.class);
        target.et_link = Utils.findRequiredViewAsType(source, R.id.username_et_link, "field 'et_link'", EditText.class);
        target.rel_juzhu = Utils.findRequiredViewAsType(source, R.id.rel_juzhu, "field 'rel_juzhu'", RelativeLayout.class);
        target.rel_chuxing = Utils.findRequiredViewAsType(source, R.id.rel_chuxing, "field 'rel_chuxing'", RelativeLayout.class);
        target.tv_juzhu = Utils.findRequiredViewAsType(source, R.id.tv_juzhu, "field 'tv_juzhu'", TextView.class);
        target.tv_chuxing = Utils.findRequiredViewAsType(source, R.id.tv_chuxing, "field 'tv_chuxing'", TextView.class);
        target.rel_address = Utils.findRequiredViewAsType(source, R.id.rel_address, "field 'rel_address'", RelativeLayout.class);
        target.tv_address_address = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tv_address_address'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local lets the fields be cleared after this.target is nulled.
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_fun = null;
        target.iv_icon = null;
        target.rel_wangdian = null;
        target.tv_linkType = null;
        target.rel_sex = null;
        target.tv_sex = null;
        target.rel_birthday = null;
        target.tv_birthday = null;
        target.rel_hangye = null;
        target.tv_industry = null;
        target.rel_zhiwei = null;
        target.tv_shefen = null;
        target.tv_submit = null;
        target.rel_global = null;
        target.tv_back = null;
        target.tv_title = null;
        target.tv_reset = null;
        target.et_shopname = null;
        target.et_link = null;
        target.rel_juzhu = null;
        target.rel_chuxing = null;
        target.tv_juzhu = null;
        target.tv_chuxing = null;
        target.rel_address = null;
        target.tv_address_address = null;
    }
}
