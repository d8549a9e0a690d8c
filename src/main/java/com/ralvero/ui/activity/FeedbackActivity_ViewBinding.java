/*
 * ButterKnife binder for FeedbackActivity. The constructor resolves seven views by id under a root
 * view and assigns them to the activity's fields. Any missing view, or a view of the wrong type,
 * fails with the quoted field description. No listeners are attached here, since the activity
 * registers its own in initViews. unbind nulls the fields once.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the lookup root, which only contains these ids after
    // setContentView has inflated feedback_layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.reportdetail_tv_type, "field 'tv_type'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.reportdetail_et_content, "field 'et_content'", EditText.class);
    // The field description uses the field's own spelling, tv_submti, and that is the name the
    // activity declares.
    target.tv_submti = Utils.findRequiredViewAsType(source, R.id.reportdetail_tv_submit, "field 'tv_submti'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.feedback_tv_qq, "field 'tv_qq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Throws on a repeated unbind because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_type = null;
    target.et_content = null;
    target.tv_submti = null;
    target.tv_qq = null;
  }
}
