// Stand-in for MPAndroidChart's BarEntry (the library is not served here): one bar, centred on x,
// running from 0 to y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
