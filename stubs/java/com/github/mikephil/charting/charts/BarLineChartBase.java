// Stand-in for MPAndroidChart's BarLineChartBase (the library is not served here): keeps the two y
// axes and draws the chart as plain bars and lines over axes whose labels come from the axes'
// formatters, with limit lines, legend and description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BarLineChartBase<T> extends Chart<T> {
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int AXIS_COLOR = Color.GRAY;

    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDensity = 1f;
    // 绘图区域和两根 y 轴、x 轴的范围
    private float mLeft, mTop, mRight, mBottom, mXMin, mXMax;
    private final float[] mLeftRange = new float[2];
    private final float[] mRightRange = new float[2];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** 绘图区域填浅灰底 */
    public void setDrawGridBackground(boolean draw) {
        mDrawGridBackground = draw;
    }

    /** 绘图区域画边框 */
    public void setDrawBorders(boolean draw) {
        mDrawBorders = draw;
    }

    protected boolean isDrawBarShadowEnabled() {
        return false;
    }

    /**
     * Axis ranges and the plot area are worked out again from the current data on every draw.
     * There is no zoom, drag or tap highlight, which the library's charts offer by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData bars = mData instanceof BarData ? (BarData) mData
                : mData instanceof CombinedData ? ((CombinedData) mData).getBarData() : null;
        LineData lines = mData instanceof LineData ? (LineData) mData
                : mData instanceof CombinedData ? ((CombinedData) mData).getLineData() : null;
        List<DataSet<?>> sets = new ArrayList<>();
        if (bars != null) {
            sets.addAll(bars.getDataSets());
        }
        if (lines != null) {
            sets.addAll(lines.getDataSets());
        }
        if (sets.isEmpty()) {
            return;
        }
        mDensity = getResources().getDisplayMetrics().density;
        float half = bars != null ? bars.getBarWidth() / 2 : 0;
        float[] all = bounds(sets, null);
        if (all[0] > all[1]) {
            all = new float[]{0, 1, 0, 1};
        }
        mXMin = mXAxis.getAxisMinimum(all[0] - half);
        mXMax = mXAxis.getAxisMaximum(all[1] + half);
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
        yRange(sets, YAxis.AxisDependency.LEFT, mAxisLeft, mLeftRange);
        yRange(sets, YAxis.AxisDependency.RIGHT, mAxisRight, mRightRange);

        // 先给图例和标签留出位置，剩下的是绘图区域
        mLeft = getPaddingLeft() + dp(4);
        mTop = getPaddingTop() + dp(8);
        mRight = getWidth() - getPaddingRight() - dp(4);
        mBottom = getHeight() - getPaddingBottom() - dp(4);
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float legendHeight = dp(mLegend.getTextSize()) * 1.6f;
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                mTop += legendHeight;
            } else {
                mBottom -= legendHeight;
            }
        }
        // Room for the x labels is always taken below the plot, and drawXAxis writes them there.
        // In the library the labels follow the x axis position, whose default is the top.
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mBottom -= dp(mXAxis.getTextSize()) * 1.6f;
        }
        float[] leftValues = mAxisLeft.computeValues(mLeftRange[0], mLeftRange[1]);
        float[] rightValues = mAxisRight.computeValues(mRightRange[0], mRightRange[1]);
        mLeft += labelWidth(mAxisLeft, leftValues);
        mRight -= labelWidth(mAxisRight, rightValues);
        float[] xValues = mXAxis.computeValues(mXMin, mXMax);
        float xShift = mXAxis.isCenterAxisLabels() ? mXAxis.getInterval() / 2 : 0;

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, leftValues, mLeftRange, true);
        drawYAxis(canvas, mAxisRight, rightValues, mRightRange, false);
        drawXAxis(canvas, xValues, xShift);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(AXIS_COLOR);
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
        if (bars != null) {
            for (BarDataSet set : bars.getDataSets()) {
                drawBars(canvas, set, bars.getBarWidth());
            }
        }
        if (lines != null) {
            for (LineDataSet set : lines.getDataSets()) {
                drawLine(canvas, set);
            }
        }
        for (LimitLine limit : mAxisLeft.getLimitLines()) {
            drawLimitLine(canvas, limit, mLeftRange);
        }
        for (LimitLine limit : mAxisRight.getLimitLines()) {
            drawLimitLine(canvas, limit, mRightRange);
        }
        drawLegend(canvas, sets);
        if (mDescription.isEnabled() && !TextUtils.isEmpty(mDescription.getText())) {
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(mDescription.getTextColor());
            canvas.drawText(mDescription.getText(), mRight, getHeight() - getPaddingBottom() - dp(2), mPaint);
        }
    }

    /** 数据的 x 最小、最大，y 最小、最大（柱子含 0） */
    private static float[] bounds(List<DataSet<?>> sets, YAxis.AxisDependency dependency) {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (DataSet<?> set : sets) {
            if (dependency != null && set.getAxisDependency() != dependency) {
                continue;
            }
            boolean bar = set instanceof BarDataSet;
            for (Entry e : set.getEntries()) {
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], bar ? Math.min(e.getY(), 0) : e.getY());
                b[3] = Math.max(b[3], bar ? Math.max(e.getY(), 0) : e.getY());
            }
        }
        return b;
    }

    /** 一根 y 轴的范围：它的数据集（没有就全部）加上一成空白，设置过的最小、最大值优先 */
    private void yRange(List<DataSet<?>> sets, YAxis.AxisDependency dependency, YAxis axis, float[] out) {
        float[] b = bounds(sets, dependency);
        if (b[2] > b[3]) {
            b = bounds(sets, null);
        }
        if (b[2] > b[3]) {
            b[2] = 0;
            b[3] = 1;
        }
        out[0] = axis.getAxisMinimum(b[2]);
        // Headroom of a tenth of the span is added only above the data, and none below. For
        // example, data from 0 to 50 with no set limits gives 0 to 55. The library's y axis
        // instead pads both ends by ten percent of the range by default.
        out[1] = axis.getAxisMaximum(b[3] + (b[3] - out[0]) * 0.1f);
        if (out[1] <= out[0]) {
            out[1] = out[0] + 1;
        }
    }

    private float dp(float value) {
        return value * mDensity;
    }

    private float px(float x) {
        return mLeft + (x - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    private float py(float y, float[] range) {
        return mBottom - (y - range[0]) / (range[1] - range[0]) * (mBottom - mTop);
    }

    private float[] range(DataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mRightRange : mLeftRange;
    }

    private boolean inside(Entry e) {
        return e.getX() >= mXMin - 1e-4f && e.getX() <= mXMax + 1e-4f;
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(width);
        mPaint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private float labelWidth(AxisBase axis, float[] values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (float v : values) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(v)));
        }
        return width + dp(8);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, float[] range, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float axisX = left ? mLeft : mRight;
        for (float v : values) {
            float y = py(v, range);
            if (axis.isDrawGridLinesEnabled()) {
                line(canvas, mLeft, y, mRight, y, GRID_COLOR, dp(0.5f));
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setTextSize(dp(axis.getTextSize()));
                mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                mPaint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(v), left ? axisX - dp(4) : axisX + dp(4),
                        y + mPaint.getTextSize() / 3, mPaint);
            }
        }
        line(canvas, axisX, mTop, axisX, mBottom, AXIS_COLOR, dp(1));
    }

    private void drawXAxis(Canvas canvas, float[] values, float shift) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        for (float v : values) {
            if (v + shift > mXMax + 1e-4f) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                line(canvas, px(v), mTop, px(v), mBottom, GRID_COLOR, dp(0.5f));
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = mXAxis.getFormattedLabel(v);
                mPaint.setTextSize(dp(mXAxis.getTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setColor(mXAxis.getTextColor());
                float x = px(v + shift);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mPaint.measureText(label) / 2;
                    x = Math.max(mLeft + half, Math.min(mRight - half, x));
                }
                canvas.drawText(label, x, mBottom + mPaint.getTextSize() * 1.2f, mPaint);
            }
        }
        line(canvas, mLeft, mBottom, mRight, mBottom, AXIS_COLOR, dp(1));
    }

    private void drawValue(Canvas canvas, DataSet<?> set, float value, float x, float y) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(set.getValueTextColor());
        // The value text is a whole number, or one decimal for anything else. The library formats
        // values through the set's value formatter, whose default picks its decimal count from the
        // data.
        String text = value == (long) value ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
        canvas.drawText(text, x, y - dp(6), mPaint);
    }

    private void drawBars(Canvas canvas, BarDataSet set, float barWidth) {
        float[] range = range(set);
        for (BarEntry e : set.getEntries()) {
            if (!inside(e)) {
                continue;
            }
            float left = px(e.getX() - barWidth / 2);
            float right = px(e.getX() + barWidth / 2);
            if (isDrawBarShadowEnabled()) {
                mPaint.setColor(Color.rgb(235, 235, 235));
                canvas.drawRect(left, mTop, right, mBottom, mPaint);
            }
            mPaint.setColor(set.getColor());
            canvas.drawRect(left, py(Math.max(e.getY(), 0), range), right, py(Math.min(e.getY(), 0), range), mPaint);
            drawValue(canvas, set, e.getY(), px(e.getX()), py(e.getY(), range));
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        float[] range = range(set);
        Path path = new Path();
        float firstX = 0, lastX = 0, lastY = 0;
        boolean first = true;
        for (Entry e : set.getEntries()) {
            if (!inside(e)) {
                continue;
            }
            float x = px(e.getX()), y = py(e.getY(), range);
            if (first) {
                path.moveTo(x, y);
                firstX = x;
                first = false;
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Both control points sit at the horizontal midpoint, one at the previous y and
                // one at the new y, so each segment bends between the two points alone. The
                // library derives its control points from the neighbouring points, scaled by the
                // set's cubic intensity, so its curves differ.
                float mid = (lastX + x) / 2;
                path.cubicTo(mid, lastY, mid, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        if (first) {
            return;
        }
        // The fill uses the line colour at alpha 85 and closes down to the plot's bottom edge. The
        // library fills with the set's separate fill colour, down to the level that its fill
        // formatter gives.
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(lastX, mBottom);
            fill.lineTo(firstX, mBottom);
            fill.close();
            mPaint.setColor(set.getColor());
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        for (Entry e : set.getEntries()) {
            if (!inside(e)) {
                continue;
            }
            float x = px(e.getX()), y = py(e.getY(), range);
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
            }
            drawValue(canvas, set, e.getY(), x, y);
        }
    }

    private void drawLimitLine(Canvas canvas, LimitLine limit, float[] range) {
        float y = py(limit.getLimit(), range);
        line(canvas, mLeft, y, mRight, y, limit.getLineColor(), dp(limit.getLineWidth()));
        if (!TextUtils.isEmpty(limit.getLabel())) {
            mPaint.setTextSize(dp(limit.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(limit.getTextColor());
            canvas.drawText(limit.getLabel(), mRight, y - dp(4), mPaint);
        }
    }

    /** 图例：每个有名字的数据集一个颜色标记加名字，横排 */
    private void drawLegend(Canvas canvas, List<DataSet<?>> sets) {
        if (!mLegend.isEnabled()) {
            return;
        }
        float size = dp(mLegend.getTextSize());
        mPaint.setTextSize(size);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float total = 0;
        for (DataSet<?> set : sets) {
            if (!TextUtils.isEmpty(set.getLabel())) {
                total += dp(set.getFormSize()) + dp(14) + mPaint.measureText(set.getLabel());
            }
        }
        if (total == 0) {
            return;
        }
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                ? (getWidth() - total) / 2 : getPaddingLeft() + dp(4);
        boolean inside = mLegend.isDrawInsideEnabled();
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? (inside ? mTop : getPaddingTop() + dp(4)) + size
                : inside ? mBottom - dp(4) : getHeight() - getPaddingBottom() - dp(4);
        for (DataSet<?> set : sets) {
            if (TextUtils.isEmpty(set.getLabel())) {
                continue;
            }
            float form = dp(set.getFormSize());
            float middle = y - size / 3;
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                line(canvas, x, middle, x + form, middle, set.getColor(), dp(set.getFormLineWidth()));
            } else {
                mPaint.setColor(set.getColor());
                canvas.drawRect(x, middle - form / 2, x + form, middle + form / 2, mPaint);
            }
            x += form + dp(4);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, y, mPaint);
            x += mPaint.measureText(set.getLabel()) + dp(10);
        }
    }
}
