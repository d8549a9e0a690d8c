/*
 * Connects YaoQingHuoBanAcivity's ten view fields (title bar, buttons, QR image, avatar, nickname,
 * amount and share container) to their layout ids, and later clears them. The one-argument
 * constructor uses the window's decor view as the search root, so the layout must already be set.
 * unbind nulls the target first and then every field, and a second call throws
 * IllegalStateException.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class YaoQingHuoBanAcivity_ViewBinding implements Unbinder {
  private YaoQingHuoBanAcivity target;

  @UiThread
  public YaoQingHuoBanAcivity_ViewBinding(YaoQingHuoBanAcivity target) {
    // The decor view holds the content view, so every id below must belong to the layout set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoQingHuoBanAcivity_ViewBinding(YaoQingHuoBanAcivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if its id is missing or its view has
    // another type. Because the lookups run in order, a failure leaves later fields unassigned.
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.tv_submti = Utils.findRequiredViewAsType(source, R.id.reportdetail_tv_submit, "field 'tv_submti'", TextView.class);
    target.iv_erweima = Utils.findRequiredViewAsType(source, R.id.yaoqing_iv_erweima, "field 'iv_erweima'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.item_iv_icon, "field 'iv_icon'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.item_tv_shopname, "field 'tv_nickName'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.item_tv_cancel, "field 'tv_money'", TextView.class);
    target.tv_yq = Utils.findRequiredViewAsType(source, R.id.title_fuction, "field 'tv_yq'", TextView.class);
    target.linear_continer = Utils.findRequiredViewAsType(source, R.id.linear_continer, "field 'linear_continer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoQingHuoBanAcivity target = this.target;
    // The target reference is cleared before the fields, so a repeated call fails here rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_submti = null;
    target.iv_erweima = null;
    target.iv_icon = null;
    target.tv_nickName = null;
    target.tv_money = null;
    target.tv_yq = null;
    target.linear_continer = null;
  }
}
