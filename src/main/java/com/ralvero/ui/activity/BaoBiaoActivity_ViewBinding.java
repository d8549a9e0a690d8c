/*
 * Binds a BaoBiaoActivity's fields to the views of its layout and clears them again. The
 * constructor looks up each view under a root view, checks its type and stores it in the matching
 * activity field. unbind sets the same eleven fields back to null. No listeners are attached here,
 * so the activity sets up its own clicks in initViews.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.ralvero.R;

public class BaoBiaoActivity_ViewBinding implements Unbinder {
  private BaoBiaoActivity target;

  @UiThread
  public BaoBiaoActivity_ViewBinding(BaoBiaoActivity target) {
    // The decor view is used as the root, so lookups cover the whole window. The activity calls
    // ButterKnife.bind after setContentView, so the inflated views already exist when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoBiaoActivity_ViewBinding(BaoBiaoActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, so the layout must contain
    // all eleven views with the expected types.
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.baobiao_tv_money, "field 'tv_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.baobiao_tv_count, "field 'tv_count'", TextView.class);
    target.tv_dilifanwei = Utils.findRequiredViewAsType(source, R.id.baobiao_tv_dilifanwie, "field 'tv_dilifanwei'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.baobiao_tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.baobiao_tv_nianling, "field 'tv_age'", TextView.class);
    target.tv_resend = Utils.findRequiredViewAsType(source, R.id.login_tv_login, "field 'tv_resend'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.myred_header_char_1, "field 'barChart'", CombinedChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart2, "field 'lineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoBiaoActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_money = null;
    target.tv_count = null;
    target.tv_dilifanwei = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_resend = null;
    target.barChart = null;
    target.lineChart = null;
  }
}
