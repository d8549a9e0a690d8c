/*
 * Binds each view field of OtherInfoActivity to its layout id, and sets them all back to null on
 * unbind. ButterKnife.bind(this) in the activity reaches the one-argument constructor, which uses
 * the window's decor view as the source. The field names listed here must match the activity's
 * @BindView fields.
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

public class OtherInfoActivity_ViewBinding implements Unbinder {
  private OtherInfoActivity target;

  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    // Views are looked up in the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // class; the quoted field name goes into that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.index_iv_msg, "field 'iv_msg'", ImageView.class);
    target.iv_help = Utils.findRequiredViewAsType(source, R.id.index_iv_help, "field 'iv_help'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.index_item_iv_usericon, "field 'iv_icon'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.index_item_username, "field 'tv_username'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.index_item_tv_guanzhu, "field 'tv_guanzhu'", AttenTextView.class);
    target.tv_lookshop = Utils.findRequiredViewAsType(source, R.id.index_item_iv_lookshop, "field 'tv_lookshop'", ImageView.class);
    target.rel_lookshop = Utils.findRequiredViewAsType(source, R.id.header_lookshop, "field 'rel_lookshop'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_tv_title, "field 'tv_title'", TextView.class);
    target.tv_tellyou = Utils.findRequiredViewAsType(source, R.id.index_item_tv_tellyou, "field 'tv_tellyou'", TextView.class);
    target.linear_xiangqing = Utils.findRequiredViewAsType(source, R.id.rel_xiangqing, "field 'linear_xiangqing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field, so the activity no longer holds its views after unbinding.
    target.listView = null;
    target.iv_msg = null;
    target.iv_help = null;
    target.swipeRefreshLayout = null;
    target.iv_icon = null;
    target.tv_username = null;
    target.tv_guanzhu = null;
    target.tv_lookshop = null;
    target.rel_lookshop = null;
    target.tv_title = null;
    target.tv_tellyou = null;
    target.linear_xiangqing = null;
  }
}
