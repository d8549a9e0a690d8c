/*
 * A 40-pixel gold dot that a ValueAnimator moves along a quadratic Bézier curve for 800 ms once it
 * has start and end points; it then removes itself from its parent. Both points must be set before
 * startBeizerAnimation. The curve's coordinates become the view's top-left corner, not its centre.
 */
package com.ralvero.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

/**
 * 抢到红包后的小球: 沿二阶贝塞尔曲线从起点飞到终点, 到达后把自己移除
 */
public class BallView extends View {
    private static final int RADIUS = 20;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point startPosition;
    private Point endPosition;

    public BallView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#F5C342"));
        setLayoutParams(new ViewGroup.LayoutParams(RADIUS * 2, RADIUS * 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(RADIUS * 2, RADIUS * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(RADIUS, RADIUS, RADIUS, paint);
    }

    public void setStartPosition(Point startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(Point endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * 控制点取在起点与终点之间的上方
     */
    public void startBeizerAnimation() {
        // Smaller y is higher on screen. Example: start (100, 800) and end (500, 300) give control
        // (300, 100), which is 200 px above the higher end.
        final Point control = new Point((startPosition.x + endPosition.x) / 2, Math.min(startPosition.y, endPosition.y) - 200);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Uses u = 1 - t. At t = 0.5 in the example, x = 25 + 150 + 125 = 300 and y = 200
                // + 50 + 75 = 325.
                setX(u * u * startPosition.x + 2 * t * u * control.x + t * t * endPosition.x);
                setY(u * u * startPosition.y + 2 * t * u * control.y + t * t * endPosition.y);
                // Removal happens on the final frame, where t reaches 1.
                if (t >= 1f && getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(BallView.this);
                }
            }
        });
        animator.start();
    }
}
