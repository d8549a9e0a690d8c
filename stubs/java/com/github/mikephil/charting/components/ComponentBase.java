// Stand-in for MPAndroidChart's ComponentBase (the library is not served here): the switch and
// the text size that every chart part (legend, axis, description, limit line) shares.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;
    /**
     * Dark grey here; MPAndroidChart's ComponentBase defaults to black.
     */
    protected int mTextColor = Color.DKGRAY;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** 文字大小，单位 dp */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
