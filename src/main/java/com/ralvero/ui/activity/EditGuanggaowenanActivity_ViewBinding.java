/*
 * ButterKnife binder for EditGuanggaowenanActivity. It assigns thirteen view fields on the target.
 * Six of those views also get a debouncing click listener that forwards to the target's OnClick.
 * Those six views are kept in this binder's own fields so unbind can detach their listeners after
 * the target's fields have been nulled. Binding must happen after the layout is set, and unbind
 * may be called once.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvero.R;
import com.ralvero.weight.NoScrollGridView;

public class EditGuanggaowenanActivity_ViewBinding implements Unbinder {
  private EditGuanggaowenanActivity target;

  /**
   * Holds the raw back view so unbind can remove its listener; the other five view fields below
   * serve the same purpose for their click targets.
   */
  private View backView;

  private View typeView;

  private View submitView;

  private View resetView;

  private View shipinView;

  private View delView;

  @UiThread
  public EditGuanggaowenanActivity_ViewBinding(EditGuanggaowenanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGuanggaowenanActivity_ViewBinding(final EditGuanggaowenanActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: findRequiredView fetches the untyped view, castView checks its
    // type for the field, and the same view then receives the listener.
    View view;
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    // The description names both the field and the method, so a missing id produces an error
    // message that points at both.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'tv_back' and method 'OnClick'");
    target.tv_back = Utils.castView(view, R.id.title_back, "field 'tv_back'", TextView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been posted back through the main thread. A fast double tap therefore reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.OnClick with the clicked view, so the activity
        // has to branch on the view's id.
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.add_et_title, "field 'et_title'", EditText.class);
    // Typed as the app's NoScrollGridView; the cast fails if the layout declares a different class
    // for hlisview.
    target.hListView = Utils.findRequiredViewAsType(source, R.id.hlisview, "field 'hListView'", NoScrollGridView.class);
    target.rel_video = Utils.findRequiredViewAsType(source, R.id.add_rel_vedio, "field 'rel_video'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.add_et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_tv_type, "field 'tv_type' and method 'OnClick'");
    target.tv_type = Utils.castView(view, R.id.add_tv_type, "field 'tv_type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_url = Utils.findRequiredViewAsType(source, R.id.add_et_networkurl, "field 'et_url'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_linear_submit, "field 'linear_submit' and method 'OnClick'");
    target.linear_submit = Utils.castView(view, R.id.add_linear_submit, "field 'linear_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_linear_reset, "field 'linear_reset' and method 'OnClick'");
    target.linear_reset = Utils.castView(view, R.id.add_linear_reset, "field 'linear_reset'", LinearLayout.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_shipin, "field 'iv_shipin' and method 'OnClick'");
    target.iv_shipin = Utils.castView(view, R.id.add_iv_shipin, "field 'iv_shipin'", ImageView.class);
    shipinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_iv_del, "field 'iv_del' and method 'OnClick'");
    target.iv_del = Utils.castView(view, R.id.item_iv_del, "field 'iv_del'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGuanggaowenanActivity target = this.target;
    // Guards against a second unbind; target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.et_title = null;
    target.hListView = null;
    target.rel_video = null;
    target.et_content = null;
    target.tv_type = null;
    target.et_url = null;
    target.linear_submit = null;
    target.linear_reset = null;
    target.iv_shipin = null;
    target.iv_del = null;

    // Each anonymous listener captures the final target, so removing the listeners stops the views
    // from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    shipinView.setOnClickListener(null);
    shipinView = null;
    delView.setOnClickListener(null);
    delView = null;
  }
}
