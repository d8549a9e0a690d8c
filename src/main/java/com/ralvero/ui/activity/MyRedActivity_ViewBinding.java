/*
 * Assigns MyRedActivity's view fields from views looked up by id under a root view, and later
 * clears them. The one-argument constructor uses the activity window's decor view as that root.
 * The binding keeps its target only until unbind, which may run once.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

public class MyRedActivity_ViewBinding implements Unbinder {
  private MyRedActivity target;

  @UiThread
  public MyRedActivity_ViewBinding(MyRedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedActivity_ViewBinding(MyRedActivity target, View source) {
    this.target = target;

    // Each lookup is required, so construction throws if an id is missing or its view has another
    // type, instead of leaving a field null.
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.main_tabs_container, "field 'rg'", RadioGroup.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.main_btn_find, "field 'rb'", RadioButton.class);
    target.rb_wenming = Utils.findRequiredViewAsType(source, R.id.main_btn_destination, "field 'rb_wenming'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind throw rather than silently
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_global = null;
    target.tv_back = null;
    target.rg = null;
    target.rb = null;
    target.rb_wenming = null;
  }
}
