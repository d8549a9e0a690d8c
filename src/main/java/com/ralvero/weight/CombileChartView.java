/*
 * Fills a caller's MPAndroidChart CombinedChart with one of three views: a line over matching
 * bars, bars alone, or two lines. Each public show method builds new CombinedData from the
 * getLineData and getBarData builders and attaches it to the chart. It then runs the three axis
 * setters and a shared block of appearance settings: touch, description and legend are turned off
 * and a 2000 ms X animation starts. Data sits at x = 0.5 through 4.5, so each value is centred in
 * one unit slot of the fixed 0–5 X axis, under one of five category names.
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
public class CombileChartView {

    /**
     * Chart supplied by the caller; every show method writes data and settings into it, so the
     * most recent call decides what is drawn.
     */
    private CombinedChart combinedChart;
    /**
     * Replaced on every show call; it holds only the data attached most recently.
     */
    private CombinedData combinedData;

    public CombileChartView(CombinedChart combinedChart) {
        this.combinedChart = combinedChart;
    }

    /**
     * Draws the same values twice, as an orange line with value labels and as unlabelled bars,
     * both at x 0.5–4.5, so each label sits on a point above its bar. values needs at least five
     * elements, and only the first five are used.
     */
    public  void showDataToMobChart(float[] values) {
        combinedData = new CombinedData();
        combinedData.setData(getLineData(values));//添加线形图数据
        combinedData.setData(getBarData(values));//添加柱形图数据
        // Data is attached before the axis setters run, and those setters then fix the X range to
        // 0–5 whatever the data holds.
        combinedChart.setData(combinedData);//把数据加载到这个表格内
        setAxisXBottom();
        setAxisYRight();
        setAxisYLeft();
        // With touch off, the chart only displays; it does not react to taps, drags or pinches.
        combinedChart.setTouchEnabled(false);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setHighlightFullBarEnabled(true);
        // Points and bars are revealed left to right over 2000 ms each time data is shown.
        combinedChart.animateX(2000);
        combinedChart.getDescription().setEnabled(false);
        Legend l = combinedChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//没有用
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        // The legend is switched off, so the alignment set just above has no visible effect.
        l.setEnabled(false);
    }

    /**
     * Bars only, from the first five values, with the same chart settings as the line-and-bar
     * view.
     */
    public  void showDataToBarChart(float[] values) {
        combinedData = new CombinedData();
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
     * Two lines with one point per array element at x = i + 0.5, so here each array may have any
     * length rather than exactly five elements.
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
        // Five category names, one for each unit slot of the X axis; IndexAxisValueFormatter turns
        // axis values into these names by index.
        List<String> names = new ArrayList<String>();
        String[] xNames = {"领取", "曝光", "点击", "分享", "关注",};
        for (int i = 0; i < xNames.length; i++) {
            names.add(xNames[i]);
        }
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴在下面
        xAxis.setCenterAxisLabels(true);// X轴标签居中显示
        xAxis.setValueFormatter(new IndexAxisValueFormatter( names));
        // The range is fixed at 0–5 rather than taken from the data, which gives five slots whose
        // centres, 0.5 to 4.5, are where the builders place entries.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(5f);
        xAxis.setLabelCount(xNames.length);  //X轴分成多少等份
        xAxis.setDrawLabels(true);
        xAxis.setAvoidFirstLastClipping(false);
    }

    /**
     * 右边Y轴不显示
     */
    private void setAxisYRight() {
        YAxis yAxis = combinedChart.getAxisRight();
        // This formatter belongs to the right axis, which is disabled below; it would print the
        // raw float, for example 12.5 as "12.5".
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
        // The left axis is the one shown. Its labels drop the fraction by casting, so 12.9 shows
        // as "12" and -0.7 as "0".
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
        // Fixed slot centres give exactly five points: values1 must have at least five elements,
        // or the loop throws ArrayIndexOutOfBoundsException, and anything after index 4 is
        // ignored.
        float[] lineValues = {0.5f, 1.5f, 2.5f, 3.5f ,4.5f};
        for (int i = 0; i < lineValues.length; i++) {
            entrys1.add(new Entry(lineValues[i], values1[i]));
        }
        LineDataSet lineDataSet1 = new LineDataSet(entrys1, "");
        // Bound to the right axis, like the bars, so in the combined view the line and the bars
        // share one Y scale.
        lineDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet1.setColor(Color.parseColor("#f99563"));
        lineDataSet1.setCircleColor(Color.parseColor("#f99563"));
        lineDataSet1.setCircleRadius(5f);
        lineDataSet1.setLineWidth(3f);
        // This line draws its value labels in its own colour; the bars hide theirs, so each number
        // appears only once.
        lineDataSet1.setValueTextSize(12f);
        lineDataSet1.setValueTextColor(Color.parseColor("#f99563"));
        lineData.addDataSet(lineDataSet1);
        return lineData;
    }

    //画双线
    public LineData getLineData(float[] values1,float[] values2) {
        LineData lineData = new LineData();
        List<Entry> entrys1 = new ArrayList<>();
        List<Entry> entrys2 = new ArrayList<>();
        for (int i = 0; i < values1.length; i++) {
            // Slot centre for index i; for example, i = 2 gives x = 2.5. An array longer than five
            // puts points at 5.5 and beyond, past the X axis maximum of 5.
            entrys1.add(new Entry(i+0.5f, values1[i]));
        }
        for (int i = 0; i < values2.length; i++) {
            entrys2.add(new Entry(i+0.5f, values2[i]));
        }
        LineDataSet lineDataSet1 = new LineDataSet(entrys1, "");
        // The second series keeps the library's default styling; it is plotted on the first
        // one's axis, so both lines share one scale.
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
     * 得到柱形图数据源
     */
    public BarData getBarData(float[] barValuses) {
        // Five bars at the slot centres, each with height barValuses[i]; as with the single line,
        // the input needs at least five elements.
        BarData barData = new BarData();
        List<BarEntry> entrys = new ArrayList<BarEntry>();
        ArrayList<BarEntry> list = new ArrayList<>();
        float[] defaultValuses = {2.6f, 5.9f, 9.0f, 26.4f, 28.7f};
        float[] xValuses = {0.5f, 1.5f, 2.5f, 3.5f ,4.5f};//这里是X轴坐标的个数和位置
        for (int i = 0; i < xValuses.length; i++) {
            entrys.add(new BarEntry(xValuses[i], barValuses[i]));
        }
        // The bar width set on the BarData below is 0.2 in X units, so the bar centred at 2.5
        // spans 2.4 to 2.6 and leaves most of its slot empty.
        BarDataSet barDataSet = new BarDataSet(entrys, "");
        // Bar values are not labelled, which leaves the labels to the line in the combined view.
        barDataSet.setDrawValues(false);
        barDataSet.setDrawIcons(false);
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);//Y轴放在右边
        barDataSet.setColor(Color.parseColor("#f99563"));
        //设置宽度
        barData.setBarWidth(0.2f);
        barData.addDataSet(barDataSet);
        return barData;
    }
}
