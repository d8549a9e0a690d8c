// Stand-in for NewbieGuide v1's Builder (the library is not served here): collects the label, the
// highlighted views, the guide's layout and listener; show() lays the overlay and returns its
// Controller.
package com.app.hubert.library;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    String label;
    final List<HighLight> highLights = new ArrayList<>();
    OnGuideChangedListener listener;
    int layoutRes;
    int[] dismissIds = new int[0];
    boolean alwaysShow;

    Builder(Activity activity) {
        this.activity = activity;
    }

    /** 记录是否已经显示过用的名字 */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addHighLight(View view, HighLight.Type type) {
        highLights.add(new HighLight(view, type));
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /** 引导层的布局，点 ids 里的控件或任意处都关闭引导层 */
    public Builder setLayoutRes(int layoutRes, int... ids) {
        this.layoutRes = layoutRes;
        this.dismissIds = ids;
        return this;
    }

    /** true 时每次都显示，否则同一 label 只显示一次 */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
