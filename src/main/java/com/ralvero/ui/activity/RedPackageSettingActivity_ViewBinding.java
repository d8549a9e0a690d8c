/*
 * Connects RedPackageSettingActivity's view fields to the views of its layout. The constructor
 * looks up each id under the source view, or under the window's decor view in the one-argument
 * form, casts it to the field's type and assigns it. unbind then sets every one of those fields to
 * null. Construct it once, after the content view is set, and call unbind at most once, because a
 * second call throws IllegalStateException.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

public class RedPackageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private RedPackageSettingActivity target;

  @UiThread
  public RedPackageSettingActivity_ViewBinding(RedPackageSettingActivity target) {
    // The decor view is the root of the whole window, so setContentView must already have run for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackageSettingActivity_ViewBinding(RedPackageSettingActivity target, View source) {
    // Each lookup below fails with an exception if the id is absent or the view has another type,
    // naming the quoted field in the message, so a layout change that drops an id fails here at
    // binding time.
    this.target = target;

    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.iv_quanguo = Utils.findRequiredViewAsType(source, R.id.red_iv_quanguo, "field 'iv_quanguo'", ImageView.class);
    target.iv_sheng = Utils.findRequiredViewAsType(source, R.id.red_iv_sheng, "field 'iv_sheng'", ImageView.class);
    target.iv_shiqu = Utils.findRequiredViewAsType(source, R.id.red_iv_shiqu, "field 'iv_shiqu'", ImageView.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.red_iv_sex_all, "field 'iv_all'", ImageView.class);
    target.iv_iv_nan = Utils.findRequiredViewAsType(source, R.id.red_iv_sex_nan, "field 'iv_iv_nan'", ImageView.class);
    target.iv_nv = Utils.findRequiredViewAsType(source, R.id.red_iv_sex_nv, "field 'iv_nv'", ImageView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.red_iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.red_iv_2, "field 'iv_2'", ImageView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.red_iv_3, "field 'iv_3'", ImageView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.red_iv_4, "field 'iv_4'", ImageView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.red_iv_5, "field 'iv_5'", ImageView.class);
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.red_iv_6, "field 'iv_6'", ImageView.class);
    target.linear_quanguo = Utils.findRequiredViewAsType(source, R.id.red_linear_quanguo, "field 'linear_quanguo'", LinearLayout.class);
    target.linear_sheng = Utils.findRequiredViewAsType(source, R.id.red_linear_sheng, "field 'linear_sheng'", LinearLayout.class);
    target.linear_shiqu = Utils.findRequiredViewAsType(source, R.id.red_linear_shiqu, "field 'linear_shiqu'", LinearLayout.class);
    target.linear_sex = Utils.findRequiredViewAsType(source, R.id.red_linear_sex, "field 'linear_sex'", LinearLayout.class);
    target.linear_nan = Utils.findRequiredViewAsType(source, R.id.red_linear_nan, "field 'linear_nan'", LinearLayout.class);
    target.linear_nv = Utils.findRequiredViewAsType(source, R.id.red_linear_nv, "field 'linear_nv'", LinearLayout.class);
    target.linear_1 = Utils.findRequiredViewAsType(source, R.id.red_linear_1, "field 'linear_1'", LinearLayout.class);
    // The lookup uses the id red_lienar_2 exactly as written, so the layout must declare that same
    // name.
    target.linear_2 = Utils.findRequiredViewAsType(source, R.id.red_lienar_2, "field 'linear_2'", LinearLayout.class);
    target.linear_3 = Utils.findRequiredViewAsType(source, R.id.red_linear_3, "field 'linear_3'", LinearLayout.class);
    target.linear_4 = Utils.findRequiredViewAsType(source, R.id.red_linear_4, "field 'linear_4'", LinearLayout.class);
    target.linear_5 = Utils.findRequiredViewAsType(source, R.id.red_linear_5, "field 'linear_5'", LinearLayout.class);
    target.linear_6 = Utils.findRequiredViewAsType(source, R.id.red_linear_6, "field 'linear_6'", LinearLayout.class);
    target.tv_quanguo = Utils.findRequiredViewAsType(source, R.id.red_tv_quanguo, "field 'tv_quanguo'", TextView.class);
    target.tv_sheng = Utils.findRequiredViewAsType(source, R.id.red_tv_sheng, "field 'tv_sheng'", TextView.class);
    target.tv_shiqu = Utils.findRequiredViewAsType(source, R.id.red_tv_shiqu, "field 'tv_shiqu'", TextView.class);
    // et_count and et_red_totalMoney are cast to TextView, so any TextView subclass in the layout,
    // such as EditText, satisfies the cast.
    target.et_count = Utils.findRequiredViewAsType(source, R.id.red_et_count, "field 'et_count'", TextView.class);
    target.et_red_totalMoney = Utils.findRequiredViewAsType(source, R.id.red_et_totalmoney, "field 'et_red_totalMoney'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.red_tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_redType = Utils.findRequiredViewAsType(source, R.id.red_tv_type, "field 'tv_redType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity while a repeated call sees null and throws.
    RedPackageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to these views; anything using
    // them after unbind gets null.
    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.iv_quanguo = null;
    target.iv_sheng = null;
    target.iv_shiqu = null;
    target.iv_all = null;
    target.iv_iv_nan = null;
    target.iv_nv = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    target.linear_quanguo = null;
    target.linear_sheng = null;
    target.linear_shiqu = null;
    target.linear_sex = null;
    target.linear_nan = null;
    target.linear_nv = null;
    target.linear_1 = null;
    target.linear_2 = null;
    target.linear_3 = null;
    target.linear_4 = null;
    target.linear_5 = null;
    target.linear_6 = null;
    target.tv_quanguo = null;
    target.tv_sheng = null;
    target.tv_shiqu = null;
    target.et_count = null;
    target.et_red_totalMoney = null;
    target.tv_submit = null;
    target.tv_redType = null;
  }
}
