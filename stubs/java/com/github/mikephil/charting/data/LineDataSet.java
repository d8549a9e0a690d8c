// Stand-in for MPAndroidChart's LineDataSet (the library is not served here): a series drawn as a
// line through its points, with circles on the points.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCircleRadius = 4f;
    private float mLineWidth = 1f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** 单位 dp */
    public void setCircleRadius(float radius) {
        // Kept raw; MPAndroidChart ignores radii under 1.
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    /** 单位 dp */
    public void setLineWidth(float width) {
        // MPAndroidChart clamps to 0.2–10 dp; kept raw here.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** 圆点中间留白 */
    public void setDrawCircleHole(boolean draw) {
        mDrawCircleHole = draw;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    /** 线下方填充 */
    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    /** LINEAR 直线相连，CUBIC_BEZIER 平滑曲线 */
    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }
}
