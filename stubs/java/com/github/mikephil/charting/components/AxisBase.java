// Stand-in for MPAndroidChart's AxisBase (the library is not served here): the range, label count,
// formatter and limit lines of one axis, and the label values the chart draws from them.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mFormatter;
    private Float mMinimum;
    private Float mMaximum;
    private float mGranularity;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mCenterAxisLabels;
    private boolean mDrawLabels = true;
    private boolean mDrawGridLines = true;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private float mInterval = 1f;

    public void setAxisMinimum(float min) {
        mMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mMaximum = max;
    }

    /** 设置了最小值用设置的，否则用数据的 */
    public float getAxisMinimum(float dataMin) {
        return mMinimum != null ? mMinimum : dataMin;
    }

    public float getAxisMaximum(float dataMax) {
        return mMaximum != null ? mMaximum : dataMax;
    }

    public boolean hasAxisMaximum() {
        return mMaximum != null;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force 为 true 时正好 count 个标签，均分整个范围 */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    /** 标签画在两个刻度中间（偏移半个间隔），格式化的仍是刻度值 */
    public void setCenterAxisLabels(boolean center) {
        mCenterAxisLabels = center;
    }

    public boolean isCenterAxisLabels() {
        return mCenterAxisLabels;
    }

    public void setDrawLabels(boolean draw) {
        mDrawLabels = draw;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLines(boolean draw) {
        mDrawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    /** 上次 computeValues 算出的刻度间隔 */
    public float getInterval() {
        return mInterval;
    }

    /** 从 min 到 max 的刻度值 */
    public float[] computeValues(float min, float max) {
        float range = max - min;
        if (range <= 0 || mLabelCount < 1) {
            mInterval = 1f;
            return new float[]{min};
        }
        if (mForceLabels) {
            int n = Math.max(mLabelCount, 2);
            mInterval = range / (n - 1);
            float[] values = new float[n];
            for (int i = 0; i < n; i++) {
                values[i] = min + i * mInterval;
            }
            return values;
        }
        // 取 1、2、5 乘以 10 的幂里不小于 range / count 的最小值作间隔
        double raw = range / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = raw / magnitude;
        // Steps are rounded up to 1, 2, 5 or 10 times a power of ten. The library rounds only up
        // to the next leading digit, so its spacing can differ: a raw interval of 31 becomes 40
        // there but 50 here. Example: a range of 70 over 6 labels gives raw 11.67, magnitude 10
        // and step 2, so the interval is 20.
        step = step <= 1 ? 1 : step <= 2 ? 2 : step <= 5 ? 5 : 10;
        mInterval = Math.max((float) (step * magnitude), mGranularity);
        double first = Math.ceil(min / mInterval) * mInterval;
        int n = (int) Math.floor((max - first) / mInterval + 1e-4) + 1;
        float[] values = new float[Math.max(n, 0)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * mInterval);
        }
        return values;
    }

    /** 标签文字：有 formatter 用 formatter，否则整数不带小数 */
    public String getFormattedLabel(float value) {
        if (mFormatter != null) {
            return mFormatter.getFormattedValue(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }
}
