// Stand-in for MPAndroidChart's XAxis (the library is not served here): the horizontal axis, its
// labels drawn under the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only BOTTOM; MPAndroidChart also offers TOP.
     */
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private boolean mAvoidFirstLastClipping;

    /** 只有底部一种 */
    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    /** true 时第一个和最后一个标签挪进图表宽度内 */
    public void setAvoidFirstLastClipping(boolean avoid) {
        mAvoidFirstLastClipping = avoid;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
