/*
 * Builds its whole layout in code on the default dialog theme: a vertical, centered LinearLayout
 * holding a spinner and, only when a message was given, a text line below it.
 */
package com.ralvero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvero.utils.Dimension;

/**
 * 加载中对话框：转圈和一行提示文字
 */
public class LoadingDialog extends Dialog {
    private String message;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which is why the content
        // is set last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Padding of 20 dp converted by Dimension.dp2px, applied equally on all four sides.
        int padding = Dimension.dp2px(getContext(), 20);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        // A null message leaves only the spinner; an empty string still adds an empty TextView.
        if (message != null) {
            TextView textView = new TextView(getContext());
            textView.setText(message);
            layout.addView(textView);
        }
        setContentView(layout);
    }
}
