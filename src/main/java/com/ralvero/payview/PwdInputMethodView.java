/*
 * Builds a four-row keypad in code from KEYS, three keys per row, each row 52 dp tall and each key
 * equally weighted. A click sends the key's visible text to the receiver set by PayPwdView, so
 * each key's label is also the value it inputs.
 */
package com.ralvero.payview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码的数字键盘：1-9、0 和删除，按键交给绑定的PayPwdView
 */
public class PwdInputMethodView extends LinearLayout implements View.OnClickListener {

    /** 删除键 */
    static final String KEY_DELETE = "删除";
    /**
     * Fills rows left to right: 1-3, 4-6, 7-9, then blank, 0, delete; the blank slot gets a
     * transparent background and no click listener.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_DELETE};

    private InputReceiver inputReceiver;

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFE0E0E0"));
        // 52 dp in pixels, e.g. 156 px at density 3.0; the cast truncates any fraction.
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            TextView key = new TextView(context);
            key.setText(KEYS[i]);
            key.setGravity(Gravity.CENTER);
            // Only the delete label is longer than one character, so it alone gets the smaller
            // size.
            key.setTextSize(KEYS[i].length() > 1 ? 16 : 22);
            key.setTextColor(Color.parseColor("#FF212121"));
            key.setBackgroundColor(KEYS[i].isEmpty() ? Color.TRANSPARENT : Color.WHITE);
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            // row is never null here because index 0 always starts a new row.
            row.addView(key, lp);
            if (!KEYS[i].isEmpty()) key.setOnClickListener(this);
        }
    }

    void setInputReceiver(InputReceiver inputReceiver) {
        this.inputReceiver = inputReceiver;
    }

    @Override
    public void onClick(View v) {
        // The key text is sent unchanged; the receiver compares it with KEY_DELETE to tell deletes
        // from digits.
        if (inputReceiver != null) inputReceiver.receive(((TextView) v).getText().toString());
    }

    interface InputReceiver {
        void receive(String key);
    }
}
