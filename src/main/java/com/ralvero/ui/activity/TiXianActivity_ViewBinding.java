/*
 * Binds the views of the withdrawal screen into TiXianActivity's @BindView fields by resource ID,
 * and clears those fields again on unbind. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or has the wrong class. unbind() can
 * succeed only once, because it nulls target first and a second call then throws.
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
import com.ralvero.weight.NoScrollGridView;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Uses the window's decor view as the root, so every ID is searched in the whole content that
    // setContentView placed there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    // All fourteen lookups must succeed. The string argument names the field in the error that is
    // raised when a view is absent or has the wrong type.
    target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.item_iv_weixin, "field 'iv_weixin'", ImageView.class);
    target.iv_zhifubao = Utils.findRequiredViewAsType(source, R.id.item_iv_zhifubao, "field 'iv_zhifubao'", ImageView.class);
    target.tv_useranme = Utils.findRequiredViewAsType(source, R.id.tixian_tv_useranme, "field 'tv_useranme'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tixian_tv_type, "field 'tv_type'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tixian_tv_account, "field 'tv_account'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.tixian_gridview, "field 'gridView'", NoScrollGridView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tixian_tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tixian_tv_yue, "field 'tv_yue'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tixian_tv_amount, "field 'tv_amount'", TextView.class);
    target.linear_weixin = Utils.findRequiredViewAsType(source, R.id.tixian_linear_weixin, "field 'linear_weixin'", LinearLayout.class);
    target.linear_zhifubao = Utils.findRequiredViewAsType(source, R.id.tixian_linear_zhifubao, "field 'linear_zhifubao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // Guards against unbinding twice: after the first call target is null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_global = null;
    target.tv_back = null;
    target.tv_title = null;
    target.iv_weixin = null;
    target.iv_zhifubao = null;
    target.tv_useranme = null;
    target.tv_type = null;
    target.tv_account = null;
    target.gridView = null;
    target.tv_submit = null;
    target.tv_yue = null;
    target.tv_amount = null;
    target.linear_weixin = null;
    target.linear_zhifubao = null;
  }
}
