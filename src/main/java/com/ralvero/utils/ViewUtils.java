package com.ralvero.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

/**
 * TextView左侧图标(指定大小，px)
 */
public class ViewUtils {
    private static ViewUtils instance;

    private ViewUtils() {
    }

    public static ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    /**
     * A view's EventBus registration while it is attached: a closed screen's view is let go, and
     * one that a list or pager attaches again is registered again.
     */
    public static final View.OnAttachStateChangeListener EVENT_BUS_WHILE_ATTACHED = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            EventBus.getDefault().register(v);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(v);
        }
    };

    public void setTextViewDrawableLeftSize(Context context, int drawableRes, int width, int height, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon has
        // no size.
        drawable.setBounds(0, 0, width, height);
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}
