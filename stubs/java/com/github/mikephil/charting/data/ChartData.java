// Stand-in for MPAndroidChart's ChartData (the library is not served here): the data sets one chart
// draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> mDataSets = new ArrayList<>();

    public void addDataSet(T set) {
        // Null is kept; MPAndroidChart skips it.
        mDataSets.add(set);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }
}
