// Stand-in for MPAndroidChart's CombinedChart (the library is not served here): a chart of bars
// with lines drawn over them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    private boolean mDrawBarShadow;
    private boolean mHighlightFullBar;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true 时每根柱子后面画满高的浅灰底 */
    public void setDrawBarShadow(boolean draw) {
        mDrawBarShadow = draw;
    }

    @Override
    protected boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    /** 没有点选高亮，只记下 */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }
}
