/*
 * Connects an AddGuanggaowenanActivity to the views of its layout and wires six of those views to
 * the activity's OnClick method. The constructor looks up each view under a root view, casts it to
 * the field's type and stores it in the activity. Views that take clicks are also kept in this
 * object's own view fields. unbind reverses all of this once: it clears the activity's view fields
 * and removes the six listeners.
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

public class AddGuanggaowenanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  private AddGuanggaowenanActivity target;

  /**
   * Each of these fields keeps one clicked view so that unbind can remove its listener. The
   * listeners capture target, so leaving them set would keep the activity reachable from its
   * views.
   */
  private View view2131231401;

  private View view2131230788;

  private View view2131230786;

  private View view2131230785;

  private View view2131230784;

  private View view2131231086;

  @UiThread
  public AddGuanggaowenanActivity_ViewBinding(AddGuanggaowenanActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGuanggaowenanActivity_ViewBinding(final AddGuanggaowenanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error message.
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    // A clickable view is first found as a plain View and then cast, because the same reference is
    // also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'tv_back' and method 'OnClick'");
    target.tv_back = Utils.castView(view, R.id.title_back, "field 'tv_back'", TextView.class);
    view2131231401 = view;
    // All six listeners forward to the same OnClick, so that method has to tell the views apart,
    // for example by id. The debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.add_et_title, "field 'et_title'", EditText.class);
    target.hListView = Utils.findRequiredViewAsType(source, R.id.hlisview, "field 'hListView'", NoScrollGridView.class);
    target.rel_video = Utils.findRequiredViewAsType(source, R.id.add_rel_vedio, "field 'rel_video'", RelativeLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.add_et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_tv_type, "field 'tv_type' and method 'OnClick'");
    target.tv_type = Utils.castView(view, R.id.add_tv_type, "field 'tv_type'", TextView.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_url = Utils.findRequiredViewAsType(source, R.id.add_et_networkurl, "field 'et_url'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_linear_submit, "field 'linear_submit' and method 'OnClick'");
    target.linear_submit = Utils.castView(view, R.id.add_linear_submit, "field 'linear_submit'", LinearLayout.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_linear_reset, "field 'linear_reset' and method 'OnClick'");
    target.linear_reset = Utils.castView(view, R.id.add_linear_reset, "field 'linear_reset'", LinearLayout.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv_shipin, "field 'iv_shipin' and method 'OnClick'");
    target.iv_shipin = Utils.castView(view, R.id.add_iv_shipin, "field 'iv_shipin'", ImageView.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_iv_del, "field 'iv_del' and method 'OnClick'");
    target.iv_del = Utils.castView(view, R.id.item_iv_del, "field 'iv_del'", ImageView.class);
    view2131231086 = view;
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
    AddGuanggaowenanActivity target = this.target;
    // A second call throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the steps below means any later call fails at the check above.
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

    // Removing each listener drops the anonymous listener object, and with it that listener's
    // captured reference to the activity.
    view2131231401.setOnClickListener(null);
    view2131231401 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
