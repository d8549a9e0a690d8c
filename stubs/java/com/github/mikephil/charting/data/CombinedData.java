// Stand-in for MPAndroidChart's CombinedData (the library is not served here): the bars and lines
// that one CombinedChart draws together, bars first.
package com.github.mikephil.charting.data;

public class CombinedData {
    private LineData mLineData;
    private BarData mBarData;

    public void setData(LineData data) {
        mLineData = data;
    }

    public void setData(BarData data) {
        mBarData = data;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }
}
