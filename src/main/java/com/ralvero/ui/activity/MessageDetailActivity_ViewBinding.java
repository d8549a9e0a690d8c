/*
 * Connects MessageDetailActivity's annotated view fields to the views in its layout and clears
 * them again. The one-argument constructor uses the activity's decor view as the search root and
 * delegates to the two-argument one. That constructor assigns each field by id and required type.
 * unbind nulls the same fields and may run only once.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets this to null to mark the bindings as cleared.
   */
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the Utils helper
    // throw with the quoted field name in the message.
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.tv_msg_title = Utils.findRequiredViewAsType(source, R.id.msg_tv_title, "field 'tv_msg_title'", TextView.class);
    target.tv_msg_time = Utils.findRequiredViewAsType(source, R.id.item_tv_time, "field 'tv_msg_time'", TextView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.item_tv_click, "field 'tv_msg_content'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.item_iv_bg, "field 'iv_bg'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_msg_title = null;
    target.tv_msg_time = null;
    target.tv_msg_content = null;
    target.iv_bg = null;
    target.webView = null;
  }
}
