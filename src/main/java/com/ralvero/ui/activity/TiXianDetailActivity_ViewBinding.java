/*
 * Binds the seven views of the withdrawal detail screen into TiXianDetailActivity's @BindView
 * fields by resource ID, and clears them again on unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type. A second call
 * to unbind throws, because the first call nulls target.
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

public class TiXianDetailActivity_ViewBinding implements Unbinder {
  private TiXianDetailActivity target;

  @UiThread
  public TiXianDetailActivity_ViewBinding(TiXianDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianDetailActivity_ViewBinding(TiXianDetailActivity target, View source) {
    this.target = target;

    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    // Fills the tv_sumti field from the tixian_tv_submit ID. That ID is also used on the
    // withdrawal screen, so both layouts must define it.
    target.tv_sumti = Utils.findRequiredViewAsType(source, R.id.tixian_tv_submit, "field 'tv_sumti'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.detail_tv_type, "field 'tv_type'", TextView.class);
    target.tv_mymoney = Utils.findRequiredViewAsType(source, R.id.detail_tv_mymoney, "field 'tv_mymoney'", TextView.class);
    target.tv_tmoney = Utils.findRequiredViewAsType(source, R.id.detail_tv_tmoney, "field 'tv_tmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianDetailActivity target = this.target;
    // After the first unbind target is null, so repeating the call raises IllegalStateException
    // rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_sumti = null;
    target.tv_type = null;
    target.tv_mymoney = null;
    target.tv_tmoney = null;
  }
}
