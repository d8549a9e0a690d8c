// Stand-in for MPAndroidChart's LimitLine (the library is not served here): a labelled horizontal
// line that the chart draws across its content at the given value of the axis it is added to.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stored raw; MPAndroidChart clamps it to 0.2–12 dp.
 */
public class LimitLine extends ComponentBase {
    private float mLimit;
    private String mLabel;
    private float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
