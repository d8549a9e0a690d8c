/*
 * Maps a chart axis value to a label by truncating the value to an index into the given list.
 */
package com.ralvero.weight;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X 轴：第 i 个点显示 labels 的第 i 个文字，范围外的不显示。
 */
public class StringAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> labels;

    public StringAxisValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 shows labels.get(2) and -0.5 becomes 0; values at
        // or past the size show nothing.
        int index = (int) value;
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
