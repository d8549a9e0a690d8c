// Stand-in for android-wheel's WheelView (the library is not served here): a vertical list of text
// lines that scrolls by drag and fling, settles on the nearest item with the given interpolator,
// and tells its listeners each time the item in the middle changes.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Draws each item itself as a centred line of the adapter's text, using its own Paint, whereas
 * android-wheel's WheelView lays out the View that its adapter returns for each item.
 */
public class WheelView extends View {
    private static final int FAR = 1 << 24;

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private boolean cyclic;
    private boolean flinging;
    // 滚动位置，像素：第 i 项在中间时为 i * 行高
    private float position;
    private Scroller scroller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final GestureDetector detector;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                setPosition(position + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;
                scroller.fling(0, (int) position, 0, (int) -velocityY, 0, 0,
                        cyclic ? -FAR : 0, cyclic ? FAR : (count() - 1) * itemHeight());
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        currentItem = 0;
        position = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /** 直接跳到第 index 项（循环时取模，否则限制在范围内） */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        flinging = false;
        setPosition(index * itemHeight());
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** 循环：最后一项之后接第一项 */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** 松手后回到最近一项时用的插值器 */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        // In this stub every row is fixed at twice the text size, unlike android-wheel, which
        // takes the row height from the item views it has laid out.
        return (int) (paint.getTextSize() * 2);
    }

    private void setPosition(float value) {
        int count = count();
        if (count == 0) {
            return;
        }
        position = cyclic ? value : Math.max(0, Math.min(value, (count - 1) * itemHeight()));
        int index = Math.round(position / itemHeight());
        index = ((index % count) + count) % count;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : listeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    /** 滚到最近一项 */
    private void settle() {
        flinging = false;
        int start = (int) position;
        scroller.startScroll(0, start, 0, Math.round(position / itemHeight()) * itemHeight() - start, 400);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setPosition(scroller.getCurrY());
            postInvalidate();
        } else if (flinging) {
            settle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (paint.getTextSize() * 4), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        int center = Math.round(position / h);
        int half = visibleItems / 2 + 1;
        for (int i = center - half; i <= center + half; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            float y = centerY + i * h - position;
            // 离中间越远越淡
            float fade = Math.min(1f, Math.abs(y - centerY) / (h * (half + 0.5f)));
            paint.setColor(i == center ? Color.rgb(34, 34, 34) : Color.argb((int) (200 * (1 - fade)), 120, 120, 120));
            canvas.drawText(adapter.getItemText(((i % count) + count) % count).toString(), getWidth() / 2f,
                    y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setColor(Color.rgb(220, 220, 220));
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
    }
}
