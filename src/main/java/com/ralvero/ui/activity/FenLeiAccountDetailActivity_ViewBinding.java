/*
 * Butter Knife binding for FenLeiAccountDetailActivity: it fills the four @BindView fields from
 * the view tree and clears them again in unbind.
 */
package com.ralvero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.R;

public class FenLeiAccountDetailActivity_ViewBinding implements Unbinder {
    private FenLeiAccountDetailActivity target;

    @UiThread
    public FenLeiAccountDetailActivity_ViewBinding(FenLeiAccountDetailActivity target) {
        // Without an explicit source view, the window's decor view is used, so the lookups search
        // the whole inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FenLeiAccountDetailActivity_ViewBinding(FenLeiAccountDetailActivity target, View source) {
        this.target = target;

        // Each lookup needs a view with this id and type. The quoted field name goes into the
        // error Butter Knife raises when the view is missing.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
        target.rel_global = Utils.findRequiredViewAsType(source, R.id.titleba_global, "field 'rel_global'", RelativeLayout.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'tv_back'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FenLeiAccountDetailActivity target = this.target;
        // unbind works only once: the first call clears target, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.rel_global = null;
        target.tv_back = null;
        target.tv_title = null;
    }
}
