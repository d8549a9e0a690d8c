// Stand-in for MPAndroidChart's LineData (the library is not served here): the line series of a
// chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData() {
    }

    public LineData(List<ILineDataSet> sets) {
        for (ILineDataSet set : sets) {
            // Only LineDataSet; MPAndroidChart takes any ILineDataSet.
            addDataSet((LineDataSet) set);
        }
    }
}
