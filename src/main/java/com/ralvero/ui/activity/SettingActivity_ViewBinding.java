/*
 * Fills SettingActivity's view fields with views looked up by id, and clears them again on unbind,
 * in ButterKnife's Unbinder form. Building an instance assigns all twenty fields at once from a
 * root view. unbind nulls the same twenty fields and the stored target, so the object can be
 * unbound only once.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so a second call can be detected.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // naming the quoted field in the message.
    target.rel_aboutus = Utils.findRequiredViewAsType(source, R.id.setting_rel_aboutus, "field 'rel_aboutus'", RelativeLayout.class);
    target.rel_accountinfo = Utils.findRequiredViewAsType(source, R.id.setting_rel_accountinfo, "field 'rel_accountinfo'", RelativeLayout.class);
    target.rel_clear = Utils.findRequiredViewAsType(source, R.id.setting_rel_clear, "field 'rel_clear'", RelativeLayout.class);
    target.rel_tongzhi = Utils.findRequiredViewAsType(source, R.id.setting_rel_tongzhi, "field 'rel_tongzhi'", RelativeLayout.class);
    // The id keeps the spelling setting_rel_yingjain while the field is rel_yingjian; the id must
    // match the layout resource exactly.
    target.rel_yingjian = Utils.findRequiredViewAsType(source, R.id.setting_rel_yingjain, "field 'rel_yingjian'", RelativeLayout.class);
    target.tv_huancun = Utils.findRequiredViewAsType(source, R.id.setting_tv_huancun, "field 'tv_huancun'", TextView.class);
    target.tv_loginout = Utils.findRequiredViewAsType(source, R.id.setting_tv_loginout, "field 'tv_loginout'", TextView.class);
    target.tv_zhanghaoxinxi = Utils.findRequiredViewAsType(source, R.id.setting_tv_zhanghaoxinxi, "field 'tv_zhanghaoxinxi'", TextView.class);
    target.tv_yingjainshengji = Utils.findRequiredViewAsType(source, R.id.setting_tv_yingjianshengji, "field 'tv_yingjainshengji'", TextView.class);
    target.tv_tongzhishezhi = Utils.findRequiredViewAsType(source, R.id.setting_tv_tongzhishezhi, "field 'tv_tongzhishezhi'", TextView.class);
    target.tv_qingchuhuancun = Utils.findRequiredViewAsType(source, R.id.setting_tv_qingchuhuancun, "field 'tv_qingchuhuancun'", TextView.class);
    target.tv_guanywomen = Utils.findRequiredViewAsType(source, R.id.setting_tv_guanyuwomen, "field 'tv_guanywomen'", TextView.class);
    target.tv_hard_dian = Utils.findRequiredViewAsType(source, R.id.tv_gujian_hongdian, "field 'tv_hard_dian'", TextView.class);
    target.rel_repeiwang = Utils.findRequiredViewAsType(source, R.id.setting_rel_repeiwang, "field 'rel_repeiwang'", RelativeLayout.class);
    target.tv_repeiwang = Utils.findRequiredViewAsType(source, R.id.setting_tv_repeiwang, "field 'tv_repeiwang'", TextView.class);
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.tv_hongdian = Utils.findRequiredViewAsType(source, R.id.setting_hongdian, "field 'tv_hongdian'", TextView.class);
    target.tv_versin = Utils.findRequiredViewAsType(source, R.id.setting_tv_version_name, "field 'tv_versin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind reaches this line with a null target and throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the stored target no longer holds the activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.rel_aboutus = null;
    target.rel_accountinfo = null;
    target.rel_clear = null;
    target.rel_tongzhi = null;
    target.rel_yingjian = null;
    target.tv_huancun = null;
    target.tv_loginout = null;
    target.tv_zhanghaoxinxi = null;
    target.tv_yingjainshengji = null;
    target.tv_tongzhishezhi = null;
    target.tv_qingchuhuancun = null;
    target.tv_guanywomen = null;
    target.tv_hard_dian = null;
    target.rel_repeiwang = null;
    target.tv_repeiwang = null;
    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_hongdian = null;
    target.tv_versin = null;
  }
}
