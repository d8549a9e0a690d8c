/*
 * Draws six square cells and a dot for each entered digit, keeping the digits in an internal
 * StringBuilder. Keys come from a PwdInputMethodView through setInputMethodView, which installs a
 * receiver: the delete key drops the last digit, other keys append until six, and reaching six
 * calls onInputFinish with the full string. Every accepted change redraws.
 */
package com.ralvero.payview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 6位支付密码框：显示已输入的位数(圆点)，由PwdInputMethodView输入，输满6位回调InputCallBack
 */
public class PayPwdView extends View {

    private static final int PWD_LENGTH = 6;

    /**
     * Never longer than six; nothing in this class clears it, so after finishing, further digits
     * are ignored until some are deleted.
     */
    private final StringBuilder pwd = new StringBuilder();
    private InputCallBack inputCallBack;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#FF9E9E9E"));
        dotPaint.setColor(Color.parseColor("#FF212121"));
    }

    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        inputMethodView.setInputReceiver(new PwdInputMethodView.InputReceiver() {
            @Override
            public void receive(String key) {
                if (PwdInputMethodView.KEY_DELETE.equals(key)) {
                    // Delete on an empty password is a no-op apart from the redraw.
                    if (pwd.length() > 0) pwd.deleteCharAt(pwd.length() - 1);
                    invalidate();
                    return;
                }
                // Keeps the length at six; a seventh key is dropped with no redraw and no
                // callback.
                if (pwd.length() >= PWD_LENGTH) return;
                pwd.append(key);
                invalidate();
                // Fires only on the append that reaches exactly six, so deleting and retyping the
                // last digit fires again.
                if (pwd.length() == PWD_LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(pwd.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack callBack) {
        this.inputCallBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell side is the smaller of a sixth of the width and the full height, e.g. 600x80 px
        // gives 80, and the row is centered with a (600-480)/2 = 60 px left margin.
        float cell = Math.min(getWidth() / (float) PWD_LENGTH, getHeight());
        float left = (getWidth() - cell * PWD_LENGTH) / 2;
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Inset by one pixel on each side so the 2 px stroke stays inside its cell.
            RectF box = new RectF(left + i * cell + 1, 1, left + (i + 1) * cell - 1, cell - 1);
            canvas.drawRect(box, borderPaint);
            // Dots fill cells from the left, one per entered digit, with radius an eighth of the
            // cell.
            if (i < pwd.length()) canvas.drawCircle(box.centerX(), box.centerY(), cell / 8, dotPaint);
        }
    }

    public interface InputCallBack {
        void onInputFinish(String password);
    }
}
