// Stand-in for NewbieGuide v1's Controller (the library is not served here): lays a dim overlay
// with holes over the highlighted views on the activity's decor view, with the guide layout on
// top; a tap removes it. Without alwaysShow a label is shown once (kept in SharedPreferences).
package com.app.hubert.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Controller {
    private final Builder builder;
    private FrameLayout overlay;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        SharedPreferences sp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        String key = String.valueOf(builder.label);
        if (overlay != null || (!builder.alwaysShow && sp.getBoolean(key, false))) {
            return;
        }
        overlay = new GuideLayout(builder.activity);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        };
        overlay.setOnClickListener(dismiss);
        if (builder.layoutRes != 0) {
            LayoutInflater.from(builder.activity).inflate(builder.layoutRes, overlay, true);
            for (int id : builder.dismissIds) {
                View view = overlay.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(dismiss);
                }
            }
        }
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sp.edit().putBoolean(key, true).apply();
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }

    /** 半透明黑底，高亮的控件处挖一个圆洞 */
    private class GuideLayout extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context) {
            super(context);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xB3000000);
            int[] own = new int[2];
            int[] at = new int[2];
            getLocationInWindow(own);
            for (HighLight highLight : builder.highLights) {
                View view = highLight.view;
                if (view == null) {
                    continue;
                }
                view.getLocationInWindow(at);
                float radius = Math.max(view.getWidth(), view.getHeight()) / 2f + 8 * getResources().getDisplayMetrics().density;
                // Every highlight is cut as a circle whatever its type, while NewbieGuide cuts the
                // shape its Type names.
                canvas.drawCircle(at[0] - own[0] + view.getWidth() / 2f, at[1] - own[1] + view.getHeight() / 2f, radius, clear);
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }
    }
}
