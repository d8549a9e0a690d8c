/*
 * Binds ReportDetailActivity's annotated view fields to views found under a root view and clears
 * them on unbind. Without an explicit root the window's decor view is used, so the layout must
 * already be set. Unbinding is allowed once per binding.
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

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  /**
   * Uses the decor view as root, which contains the content layout set in onCreate.
   */
  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes ButterKnife throw, with the field name in the
    // message.
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.reportdetail_tv_type, "field 'tv_type'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.reportdetail_et_content, "field 'et_content'", EditText.class);
    target.tv_submti = Utils.findRequiredViewAsType(source, R.id.reportdetail_tv_submit, "field 'tv_submti'", TextView.class);
    target.tv_contentLength = Utils.findRequiredViewAsType(source, R.id.report_tv_contentlength, "field 'tv_contentLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields, so the binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_type = null;
    target.et_content = null;
    target.tv_submti = null;
    target.tv_contentLength = null;
  }
}
