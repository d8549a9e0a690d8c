// Stand-in for MPAndroidChart's ILineDataSet (the library is not served here): the type of the
// line data sets a LineData is built from (LineDataSet implements it).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
