// Stand-in for MPAndroidChart's BarData (the library is not served here): the bar series of a chart
// and the width of their bars in x units.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * 把各组的第 i 个柱子排在一起：第 i 组从 fromX + i * 组宽开始，组内依次放各数据集的柱子，
     * 柱子之间隔 barSpace，组之间隔 groupSpace。
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // MPAndroidChart throws below two sets; this stub groups any count.
        int sets = getDataSets().size();
        float groupWidth = sets * (mBarWidth + barSpace) + groupSpace;
        for (int j = 0; j < sets; j++) {
            List<BarEntry> entries = getDataSets().get(j).getEntries();
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).setX(fromX + i * groupWidth + groupSpace / 2
                        + j * (mBarWidth + barSpace) + (mBarWidth + barSpace) / 2);
            }
        }
    }
}
