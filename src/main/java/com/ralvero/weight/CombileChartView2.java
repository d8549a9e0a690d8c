/*
 * Turns float arrays into a CombinedChart display: a line over bars, bars alone, or two lines,
 * followed by shared axis and appearance settings. Every builder reads exactly five values per
 * series, so each input array needs at least five elements; values after index 4 are ignored.
 * Entries sit at the slot centres 0.5–4.5 of an X axis fixed to 0–5, with five category names
 * along the bottom. getBarData2 builds an alternative grouped bar layout at whole-number
 * positions; none of the show methods here call it.
 */
package com.ralvero.weight;

import android.graphics.Color;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义图表
 */
public class CombileChartView2 {

    /**
     * Chart passed in by the caller; each show method overwrites its data and settings.
     */
    private CombinedChart combinedChart;
    /**
     * Replaced on every show call, so it holds only the data attached last.
     */
    private CombinedData combinedData;

    public CombileChartView2(CombinedChart combinedChart) {
        this.combinedChart = combinedChart;
    }

    /**
     * The line and the bars come from the same array; the line carries the orange value labels and
     * the bars carry none.
     */
    public  void showDataToMobChart(float[] values) {
        combinedData = new CombinedData();
        combinedData.setData(getLineData(values));//添加线形图数据
        combinedData.setData(getBarData(values));//添加柱形图数据
        // The data goes in first; the axis setters that follow pin the X range at 0–5 regardless
        // of the entries.
        combinedChart.setData(combinedData);//把数据加载到这个表格内
        setAxisXBottom();
        setAxisYRight();
        setAxisYLeft();
        // Touch is disabled, so the chart only displays and cannot be highlighted, dragged or
        // zoomed.
        combinedChart.setTouchEnabled(false);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setHighlightFullBarEnabled(true);
        // Each show call replays a 2000 ms left-to-right reveal.
        combinedChart.animateX(2000);
        combinedChart.getDescription().setEnabled(false);
        Legend l = combinedChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//没有用
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        // With the legend disabled, the alignment set above is never visible.
        l.setEnabled(false);
    }

    /**
     * Bar-only view. CombinedData keeps one BarData, so the chart shows a single set of five bars
     * built from values.
     */
    public  void showDataToBarChart(float[] values) {
        combinedData = new CombinedData();
        combinedData.setData(getBarData(values));//添加柱形图数据
        combinedData.setData(getBarData(values));//添加柱形图数据
        combinedChart.setData(combinedData);//把数据加载到这个表格内
        setAxisXBottom();
        setAxisYRight();
        setAxisYLeft();
        combinedChart.setTouchEnabled(false);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setHighlightFullBarEnabled(true);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.animateX(2000);
        Legend l = combinedChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//没有用
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setEnabled(false);
    }

    /**
     * Two-line view; both lines come from getLineData(values1, values2) and share the right axis.
     */
    public void showDataToLinearChart(float[] values1, float[] values2) {
        combinedData = new CombinedData();
        combinedData.setData(getLineData(values1,values2));//添加线形图数据
        combinedChart.setData(combinedData);//把数据加载到这个表格内
        setAxisXBottom();
        setAxisYRight();
        setAxisYLeft();
        combinedChart.setTouchEnabled(false);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setHighlightFullBarEnabled(true);
        combinedChart.animateX(2000);
        combinedChart.getDescription().setEnabled(false);
        Legend l = combinedChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//没有用
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setEnabled(false);
    }

    /**
     * X轴的显示
     */
    private void setAxisXBottom() {
        // Five category names, one for each unit slot; IndexAxisValueFormatter maps axis values to
        // them by index.
        List<String> names = new ArrayList<String>();
        String[] xNames = {"领取", "曝光", "点击", "分享", "关注",};
        for (String xName : xNames) {
            names.add(xName);
        }
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴在下面
        xAxis.setCenterAxisLabels(true);// X轴标签居中显示
        xAxis.setValueFormatter(new IndexAxisValueFormatter( names));
        // Fixing the range at 0–5 gives five unit slots whose centres, 0.5 to 4.5, match the x
        // positions used by getLineData and getBarData.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(5f);
        // The label count follows the list size, five here, so adding a name adds a label, but the
        // range above would also need to grow.
        xAxis.setLabelCount(names.size());  //X轴分成多少等份
        xAxis.setDrawLabels(true);
        xAxis.setAvoidFirstLastClipping(false);
    }

    /**
     * 右边Y轴不显示
     */
    private void setAxisYRight() {
        YAxis yAxis = combinedChart.getAxisRight();
        // The right axis is disabled just below, so this float formatter, which would turn 12.5
        // into "12.5", never shows.
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value + "";
            }
        });
        yAxis.setDrawGridLines(false);
        yAxis.setEnabled(false);//右边不显示Y轴
    }

    /**
     * 左边Y轴
     */
    private void setAxisYLeft() {
        YAxis yAxis = combinedChart.getAxisLeft();
        // The visible left axis truncates by casting, so 7.8 reads "7" and -0.4 reads "0".
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (int) value + "";
            }
        });
        yAxis.setDrawGridLines(false);
    }

    /**
     * 得到线形图的数据源
     */
    public LineData getLineData(float[] values1) {
        LineData lineData = new LineData();
        List<Entry> entrys1 = new ArrayList<>();
        // Five fixed slot centres: values1 shorter than five throws
        // ArrayIndexOutOfBoundsException, and longer input is cut to five.
        float[] lineValues = {0.5f, 1.5f, 2.5f, 3.5f ,4.5f};
        for (int i = 0; i < lineValues.length; i++) {
            entrys1.add(new Entry(lineValues[i], values1[i]));
        }
        LineDataSet lineDataSet1 = new LineDataSet(entrys1, "");
        // Bound to the right axis, like the bars, so the line and the bars in the combined view
        // share one Y scale.
        lineDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet1.setColor(Color.parseColor("#f99563"));
        lineDataSet1.setCircleColor(Color.parseColor("#f99563"));
        lineDataSet1.setCircleRadius(5f);
        lineDataSet1.setLineWidth(3f);
        lineDataSet1.setValueTextSize(12f);
        // Labels are drawn on this line in its own colour, while the bars hide theirs.
        lineDataSet1.setValueTextColor(Color.parseColor("#f99563"));
        lineData.addDataSet(lineDataSet1);
        return lineData;
    }

    //画双线
    public LineData getLineData(float[] values1,float[] values2) {
        LineData lineData = new LineData();
        List<Entry> entrys1 = new ArrayList<>();
        // Both series use the same five centres, so values1 and values2 must each have at least
        // five elements; any extra values are dropped.
        float[] lineValues = {0.5f, 1.5f, 2.5f, 3.5f ,4.5f};
        for (int i = 0; i < lineValues.length; i++) {
            entrys1.add(new Entry(lineValues[i], values1[i]));
        }
        List<Entry> entrys2 = new ArrayList<>();
        float[] lineValues2 = {0.5f, 1.5f, 2.5f, 3.5f ,4.5f};
        for (int i = 0; i < lineValues2.length; i++) {
            // For example, values2[3] is plotted at x = 3.5, directly above the fourth category.
            entrys2.add(new Entry(lineValues2[i], values2[i]));
        }
        LineDataSet lineDataSet1 = new LineDataSet(entrys1, "");
        // The second series has no styling, so it takes the library defaults, on the first one's
        // axis so that both lines share one scale.
        LineDataSet lineDataSet2 = new LineDataSet(entrys2, "");
        lineDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet1.setColor(Color.parseColor("#f99563"));
        lineDataSet1.setCircleColor(Color.parseColor("#f99563"));
        lineDataSet1.setCircleRadius(5f);
        lineDataSet1.setLineWidth(3f);
        lineDataSet1.setValueTextSize(12f);
        lineDataSet1.setValueTextColor(Color.parseColor("#f99563"));
        lineData.addDataSet(lineDataSet1);
        lineData.addDataSet(lineDataSet2);
        return lineData;
    }

    /**
     * Builds grouped bar data from two orange sets: one with five bars from values[0..4] and one
     * with no entries. Entries start at x = i, 0 through 4, and groupBars then rewrites their x
     * positions into groups starting at x = 0. The xValuses array only sets the loop count of
     * five.
     */
    public BarData getBarData2(float[] values) {
        BarData data = new BarData();

        //首先我们要知道各个bar的位置；
        List<BarEntry> bar1 = new ArrayList<>();
        ArrayList<BarEntry> bar2 = new ArrayList<>();
        //这里是X轴坐标的个数和位置
        float[] xValuses = {0.5f, 1.5f, 2.5f, 3.5f ,4.5f};
        float[] barvalues1 = {2.6f, 5.9f, 9.0f, 26.4f, 28.7f};
        for (int i=0;i<xValuses.length;i++) {
            // Here x is the index, not the slot centre; groupBars below moves it to its place in a
            // group.
            BarEntry barEntry = new BarEntry(i, values[i]);
            bar1.add(barEntry);
        }

        BarDataSet barDataSet1 = new BarDataSet(bar1, "");
        barDataSet1.setDrawValues(false);
        barDataSet1.setDrawIcons(false);
        barDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        barDataSet1.setColor(Color.parseColor("#f99563"));

        // bar2 never receives entries, so this set draws no bars even though it is styled and
        // bound to the left axis.
        BarDataSet barDataSet2 = new BarDataSet(bar2, "");
        barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet2.setColor(Color.parseColor("#f99563"));

        barDataSet1.setValueTextSize(10f);//显示在比例图上
        barDataSet2.setValueTextSize(10f);//设置字体大小
        // The empty set is added before the filled one, and groupBars lays out the sets in this
        // order.
        data.addDataSet(barDataSet2);
        data.addDataSet(barDataSet1);
        //设置宽度
        float groupSpace = 0f;//柱形图组之间的间距
        // The width must be set before the groupBars call just below, which sizes each group from
        // it; that call's arguments are start x 0, group space 0 and bar space 0.2.
        data.setBarWidth(0.2f);
        //这里是偏移的起点
        data.groupBars(0, groupSpace, 0.2f);
        return data;
    }


    /**
     * 得到柱形图数据源
     */
    public BarData getBarData(float[] barValuses) {
        // Five bars at the slot centres with heights from barValuses, all on one set; the input
        // needs at least five elements.
        BarData barData = new BarData();
        List<BarEntry> entrys = new ArrayList<BarEntry>();
        float[] xValuses = {0.5f, 1.5f, 2.5f, 3.5f ,4.5f};//这里是X轴坐标的个数和位置
        for (int i = 0; i < xValuses.length; i++) {
            entrys.add(new BarEntry(xValuses[i], barValuses[i]));
        }
        BarDataSet barDataSet = new BarDataSet(entrys, "");
        // Bar values are not labelled, so in the combined view only the line shows numbers.
        barDataSet.setDrawValues(false);
        barDataSet.setDrawIcons(false);
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);//Y轴放在右边
        barDataSet.setColor(Color.parseColor("#f99563"));
        //设置宽度
        barData.setBarWidth(0.2f);
        // The width set just above is 0.2 in X units, so the bar centred at 1.5 spans 1.4 to 1.6.
        barData.addDataSet(barDataSet);
        return barData;
    }
}
