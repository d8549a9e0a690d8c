// Stand-in for MPAndroidChart's YAxis (the library is not served here): a vertical axis; each data
// set is scaled against the left or the right one.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
