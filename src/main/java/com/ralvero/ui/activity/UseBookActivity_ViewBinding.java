/*
 * Connects UseBookActivity's annotated view fields to its layout. The one-argument constructor
 * searches the window's decor view, and the two-argument one looks up four views by id and casts
 * each to its field type. unbind clears those fields and can run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

public class UseBookActivity_ViewBinding implements Unbinder {
  private UseBookActivity target;

  @UiThread
  public UseBookActivity_ViewBinding(UseBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseBookActivity_ViewBinding(UseBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and uses the
    // description string to name the field in the error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check above.
    this.target = null;

    target.listView = null;
    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
  }
}
