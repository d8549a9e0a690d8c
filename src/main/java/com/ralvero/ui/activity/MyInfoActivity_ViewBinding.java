/*
 * Connects MyInfoActivity's ButterKnife-annotated fields to the views in its layout and clears
 * them again. The constructor looks up each view by id, checks its type and stores it in the
 * matching field, while unbind nulls the same fields and forgets the activity. The activity must
 * have set its content view before binding, and unbind may run only once.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;
import com.ralvero.weight.AttenTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole content view
    // that the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, with the field name in the
    // message, instead of leaving the field null.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.index_iv_msg, "field 'iv_msg'", ImageView.class);
    target.iv_help = Utils.findRequiredViewAsType(source, R.id.index_iv_help, "field 'iv_help'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.index_item_iv_usericon, "field 'iv_icon'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.index_item_username, "field 'tv_username'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.index_item_tv_guanzhu, "field 'tv_guanzhu'", AttenTextView.class);
    target.tv_lookshop = Utils.findRequiredViewAsType(source, R.id.index_item_iv_lookshop, "field 'tv_lookshop'", ImageView.class);
    target.rel_lookshop = Utils.findRequiredViewAsType(source, R.id.header_lookshop, "field 'rel_lookshop'", RelativeLayout.class);
    target.tv_tellyou = Utils.findRequiredViewAsType(source, R.id.index_item_tv_tellyou, "field 'tv_tellyou'", TextView.class);
    target.linear_xiangqing = Utils.findRequiredViewAsType(source, R.id.rel_xiangqing, "field 'linear_xiangqing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.iv_msg = null;
    target.iv_help = null;
    target.swipeRefreshLayout = null;
    target.iv_icon = null;
    target.tv_username = null;
    target.tv_guanzhu = null;
    target.tv_lookshop = null;
    target.rel_lookshop = null;
    target.tv_tellyou = null;
    target.linear_xiangqing = null;
  }
}
