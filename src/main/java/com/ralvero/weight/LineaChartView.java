/*
 * Wraps an MPAndroidChart LineChart. The constructor caches its three axes and applies fixed
 * legend, axis and animation settings. The showLineChart overloads turn parallel lists into one or
 * more LineDataSets and hand them to the chart. The range, limit-line and description setters work
 * on the same cached axes and call invalidate(), while showLineChart leaves the redraw to the
 * caller. Anything set on the axes, including the x-axis value formatter, stays in force across
 * later showLineChart calls.
 */
package com.ralvero.weight;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineaChartView {
    private LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    /**
     * The axes are fetched before initLineChart runs because that method configures them through
     * these fields.
     */
    public LineaChartView(LineChart lineChart) {
        this.lineChart = lineChart;
        leftAxis = this.lineChart.getAxisLeft();
        rightAxis = this.lineChart.getAxisRight();
        xAxis = this.lineChart.getXAxis();
        initLineChart();
    }

    private void initLineChart() {
        lineChart.setDrawGridBackground(false);

        lineChart.setDrawBorders(false);
        lineChart.animateY(1000, Easing.EasingOption.Linear);
        lineChart.animateX(1000, Easing.EasingOption.Linear);
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // Granularity 1 keeps neighbouring x labels at least one unit apart when the chart is
        // zoomed in.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0.0f);
        xAxis.setGranularity(1.0f);


        // Every axis starts at zero, so negative values fall outside the plot until setYAxis or
        // setXAxis moves the minimum.
        leftAxis.setAxisMinimum(0.0f);
        rightAxis.setAxisMinimum(0.0f);
        // The right axis is hidden, but setYAxis still gives it the same range as the left axis.
        rightAxis.setEnabled(false);

    }

    /**
     * Applies the shared series style. It sets mode, circle radius and circle hole itself, so any
     * value a caller set for these beforehand ends up as LINEAR, 3 and a drawn hole.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color,
                                 boolean isFilled) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawFilled(isFilled);


        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);

    }

    /**
     * 展示折线图
     *
     * @param timeList 时间的数据列表
     * @param data     数据
     * @param title    标题
     */
    public void showLineChart(final List<Float> timeList,
                              final List<Float> data, final String title, int color) {
        // Pairs timeList.get(i) with data.get(i), so data needs at least as many items as
        // timeList, and any extra items are ignored. Example: times [1, 2, 3] with [60, 61, 59.5]
        // give the points (1,60), (2,61) and (3,59.5).
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            Entry entry = new Entry(timeList.get(i), data.get(i));
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, title);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setCircleRadius(3f);

        lineDataSet.setDrawCircleHole(false);

        initLineDataSet(lineDataSet, color,false);

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(lineDataSet);
        LineData lineData = new LineData(iLineDataSets);
        // One label per point is requested but not forced, so the axis may show fewer labels.
        xAxis.setLabelCount(timeList.size());

        lineChart.setData(lineData);
    }

    /**
     * 展示折线图
     *
     * @param timeList 时间的数据列表
     * @param data     数据
     *                 int color  颜色
     */
    public void showLineChart(final List<String> timeList,
                              final List<Float> data, int color) {
        List<Entry> entries = new ArrayList<>();
        // The formatter is installed on the shared x axis and stays there for later calls of the
        // other overloads.
        xAxis.setValueFormatter(new StringAxisValueFormatter(timeList));

        // X values are list positions, so ["Mon","Tue"] becomes points at x 0 and 1.
        for (int i = 0; i < timeList.size(); i++) {
            Entry entry = new Entry(i, data.get(i));
            entries.add(entry);
        }
        LineDataSet lineDataSet = new LineDataSet(entries, "折线test");

        initLineDataSet(lineDataSet, color,false);

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(lineDataSet);
        LineData lineData = new LineData(iLineDataSets);
        xAxis.setLabelCount(timeList.size());

        lineChart.setData(lineData);
    }

    /**
     * 展示多组折线图
     *
     * @param xlist      x轴数据
     * @param ylist      y轴数据
     * @param titles     标题
     * @param colorLists 颜色集合
     */
    public void showLineChart(final List<Float> xlist,
                              final List<List<Float>> ylist, final List<String> titles,
                              final List<Integer> colorLists) {
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        // Each inner list is one series that takes its x values from xlist. A series may be
        // shorter than xlist but not longer, and titles and colorLists need one item per series.
        for (int i = 0; i < ylist.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < ylist.get(i).size(); j++) {
                Entry entry = new Entry(xlist.get(j), ylist.get(i).get(j));
                entries.add(entry);
            }
            LineDataSet lineDataSet = new LineDataSet(entries, titles.get(i));
            initLineDataSet(lineDataSet, colorLists.get(i),  false);
            iLineDataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(iLineDataSets);
        // Forcing the count spreads exactly xlist.size() labels evenly between the axis minimum
        // and maximum, so they need not land on the data x values.
        xAxis.setLabelCount(xlist.size(), true);
        lineChart.setData(lineData);
    }

    /**
     * 设置y轴的范围
     *
     * @param maxValue   最大值
     * @param minValue   最小值
     * @param labelCount 个数
     */
    public void setYAxis(float maxValue, float minValue, int labelCount) {
        // A reversed range is dropped with no change to the chart; equal bounds are accepted.
        if (minValue > maxValue) {
            return;
        }
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setAxisMinimum(minValue);
        // The label count is only a hint here, whereas setXAxis forces it.
        leftAxis.setLabelCount(labelCount, false);

        rightAxis.setAxisMaximum(maxValue);
        rightAxis.setAxisMinimum(minValue);
        rightAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * 设置x轴的范围
     *
     * @param maxValue   最大值
     * @param minValue   最小值
     * @param labelCount 个数
     */
    public void setXAxis(float maxValue, float minValue, int labelCount) {
        xAxis.setAxisMaximum(maxValue);
        xAxis.setAxisMinimum(minValue);
        xAxis.setLabelCount(labelCount, true);
        lineChart.invalidate();
    }


    /**
     * 设置高限制线
     *
     * @param high           限制线的值
     * @param name           限制线的名称
     * @param backgroundRess 颜色
     */
    public void setHightLimitLine(float high, String name, int backgroundRess) {
        if (name == null) {
            name = "高限制线";
        }
        // Each call adds another line to the left axis, and this class never removes one.
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(backgroundRess);
        hightLimit.setTextColor(backgroundRess);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置低限制线
     *
     * @param low  低限制线的值
     * @param name 限制线的名称
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // The int value is widened to float. No colour is set, so the line keeps the LimitLine
        // default.
        LimitLine hightLimit = new LimitLine(low, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    public void setDescription(String description) {
        // Each call replaces the chart's previous description with a new object.
        Description des = new Description();
        des.setText(description);
        lineChart.setDescription(des);
        lineChart.invalidate();
    }
}
