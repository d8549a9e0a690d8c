/*
 * Displays data loaded for the id passed in the starting intent. onCreate binds the views and then
 * starts three loads with that id. The first fetches a summary that fills the text fields and is
 * kept in bean. The second fetches one set of counts, drawn on a combined chart. The third fetches
 * a pair of count sets, drawn as two lines over five labelled slots. Each load's callback fills or
 * reveals its own part only when usable data arrives, and the messages its showToast receives are
 * ignored. The resend view opens RedPackageSettingActivity only after the summary has loaded.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ralvero.R;
import com.ralvero.bean.TuBiaoBean;
import com.ralvero.bean.User;
import com.ralvero.model.RedPacketModel;
import com.ralvero.model.TuBiaoModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.view.IBaoBiaoView;
import com.ralvero.view.IDoubleLinearChartView;
import com.ralvero.view.ITuBiaoView;
import com.ralvero.weight.CombileChartView2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaoBiaoActivity extends IBaseActivity implements View.OnClickListener {
    @BindView(R.id.line_chart2)
    LineChart lineChart;
    @BindView(R.id.myred_header_char_1)
    CombinedChart barChart;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.baobiao_tv_money)
    TextView tv_money;
    @BindView(R.id.baobiao_tv_count)
    TextView tv_count;
    @BindView(R.id.baobiao_tv_dilifanwie)
    TextView tv_dilifanwei;
    @BindView(R.id.baobiao_tv_sex)
    TextView tv_sex;
    @BindView(R.id.baobiao_tv_nianling)
    TextView tv_age;
    @BindView(R.id.login_tv_login)
    TextView tv_resend;

    /**
     * Read from the intent extra "id" and passed to all three loads. It is null if the extra is
     * missing, and in that case the resend click does nothing.
     */
    private String id;
    /**
     * Holds the last non-null summary. The resend click reads the ad id and link type from it.
     */
    private User bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up views in the inflated
        // layout. bind must come before initViews and the loads, which use the bound fields.
        setContentView(R.layout.baobiao_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initViews();
        // Each load's callback touches only its own views, so the order in which results arrive
        // does not change what is shown.
        getBbaoBiao();
        getTubiao();
        getDoubleLinearCharts();
    }

    private void initViews(){
        tv_title.setText("报表");
        tv_back.setOnClickListener(this);
        tv_resend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back view closes the screen. The resend case needs both the intent id and a loaded
        // summary.
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.login_tv_login:
                // Resend only works after the summary has loaded into bean. It passes the ad id
                // and link type from that summary, not this screen's id.
                if (id != null && bean != null){
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getAdsId());
                    intent.putExtra("linkType", bean.getLinkType());
                    intent.setClass(this,RedPackageSettingActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void getBbaoBiao(){
        RedPacketModel model = new RedPacketModel();
        model.getBaoBiaoData(this, id,new IBaoBiaoView() {
            @Override
            public void success(User user) {
                // A null summary leaves every text field and bean as they were.
                if(user != null){
                    bean = user;
                    // Amount and count are shown with a unit appended. For example, a count of 3
                    // shows "3份".
                    tv_money.setText(user.getAmount()+"元");
                    tv_count.setText(user.getCount()+"份");
                    tv_dilifanwei.setText(user.getEography());

                    // Gender codes "1", "2", "3" and "-1" each map to a text. There is no default
                    // case, so any other code leaves the previous text in place.
                    if(user.getGender() != null){
                        switch (user.getGender()){
                            case "1":
                                tv_sex.setText("男");
                                break;
                            case "2":
                                tv_sex.setText("女");
                                break;
                            case "3":
                                tv_sex.setText("保密");
                                break;
                            case "-1":
                                tv_sex.setText("其他");
                        }
                    }

                    // Age codes start at "2"; "-1" means all. Any other code shows "其他"; a
                    // summary without an age leaves the text unchanged, as for gender.
                    if (user.getAge() != null) switch (user.getAge()){
                        case "-1":
                            tv_age.setText("全部");
                            break;
                        case "2":
                            tv_age.setText("20以下");
                            break;
                        case "3":
                            tv_age.setText("20~30");
                            break;
                        case "4":
                            tv_age.setText("30~40");
                            break;
                        case "5":
                            tv_age.setText("40~60");
                            break;
                        case "6":
                            tv_age.setText("60以上");
                            break;
                        default:
                            tv_age.setText("其他");
                            break;
                    }
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    private void getTubiao(){
        TuBiaoModel model = new TuBiaoModel();
        model.getRedPacketTubiao(this, id, new ITuBiaoView() {
            @Override
            public void success(TuBiaoBean redPacketTubiao) {
                // The bar chart is made visible only when counts arrive. A null result leaves its
                // visibility unchanged.
                if(redPacketTubiao != null){
                    barChart.setVisibility(View.VISIBLE);
                    showBarCombileChart(redPacketTubiao);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    private void showBarCombileChart(TuBiaoBean redPacketTubiao){
        // Five counts in fixed getter order: ReceiceNum, LikeNum, BrowerStoreNum, ShareNum,
        // CollectionNum. CombileChartView2 draws them on barChart.
        float[] datas = {redPacketTubiao.getReceiceNum(),redPacketTubiao.getLikeNum(),redPacketTubiao.getBrowerStoreNum(),redPacketTubiao.getShareNum(),redPacketTubiao.getCollectionNum()};
        CombileChartView2 combileChart = new CombileChartView2(barChart);
        combileChart.showDataToMobChart(datas);

    }

    /**
     * Needs at least two items, which the caller checks. Index 0 becomes the history line and
     * index 1 the current line.
     */
    private void showLineCombileChart(List<TuBiaoBean> redPacketTubiao){
        // Uses the same five-count order as the bar chart, so position i of each line sits under
        // the i-th x-axis label set in initLinearChart. For example, ReceiceNum sits under "领取"
        // and CollectionNum under "关注".
        float[] datas = {redPacketTubiao.get(0).getReceiceNum(),redPacketTubiao.get(0).getLikeNum(),redPacketTubiao.get(0).getBrowerStoreNum(),redPacketTubiao.get(0).getShareNum(),redPacketTubiao.get(0).getCollectionNum()};
        float[] datas2 = {redPacketTubiao.get(1).getReceiceNum(),redPacketTubiao.get(1).getLikeNum(),redPacketTubiao.get(1).getBrowerStoreNum(),redPacketTubiao.get(1).getShareNum(),redPacketTubiao.get(1).getCollectionNum()};
        initLinearChart(datas,datas2);
    }

    private void getDoubleLinearCharts(){
        TuBiaoModel model = new TuBiaoModel();
        model.getRedPacketLinearChart(this, id, new IDoubleLinearChartView() {
            @Override
            public void success(List<TuBiaoBean> redPacketTubiao) {
                // The two lines need both entries: history and current.
                if(redPacketTubiao != null && redPacketTubiao.size() >= 2){
                    lineChart.setVisibility(View.VISIBLE);
                    showLineCombileChart(redPacketTubiao);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }


    /**
     * Builds two line data sets: RedDatas becomes the "历史红包" line and boDatas the "当前红包" line.
     * Value i is placed at x = i + 0.5, which puts it in the middle of slot i on an x axis running
     * from 0 to 5. For example, the third value goes to x 2.5, between ticks 2 and 3. An array
     * longer than five entries would run past the position table and throw.
     */
    private LineData generateDataLine(float[] RedDatas, float[] boDatas) {


        ArrayList<Entry> e1 = new ArrayList<>();

        float[] redLiscode = new float[] {0.5f, 1.5f, 2.5f, 3.5f, 4.5f};
        float[] redLiListValues = RedDatas;

        for (int i = 0; i < redLiListValues.length; i++) {
            e1.add(new Entry(redLiscode[i], redLiListValues[i]));
        }

        LineDataSet d1 = new LineDataSet(e1, "历史红包");

        // Both sets depend on the right axis, which initLinearChart hides and starts at 0, so the
        // two lines share one scale.
        d1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d1.setColor(Color.parseColor("#7889F9"));
        d1.setCircleColor(Color.parseColor("#7889F9"));
        d1.setCircleRadius(5f);
        d1.setLineWidth(3f);
        d1.setValueTextSize(12f);
        d1.setValueTextColor(Color.parseColor("#7889F9"));
        // No values are printed on the points.
        d1.setDrawValues(false);


        ArrayList<Entry> e2 = new ArrayList<>();

        float[] boliscode = new float[] {0.5f, 1.5f, 2.5f, 3.5f, 4.5f};
        float[] boliListValues = boDatas;

        for (int i = 0; i < boliListValues.length; i++) {
            e2.add(new Entry(boliscode[i], boliListValues[i]));
        }

        LineDataSet d2 = new LineDataSet(e2, "当前红包");

        d2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d2.setColor(Color.parseColor("#f99563"));
        d2.setCircleColor(Color.parseColor("#f99563"));
        d2.setCircleRadius(5f);
        d2.setLineWidth(3f);
        d2.setValueTextSize(12f);
        d2.setValueTextColor(Color.parseColor("#f99563"));
        d2.setDrawValues(false);


        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d1);
        sets.add(d2);

        return new LineData(sets);
    }

    /**
     * Turns an x-axis value into a label by index. Only whole numbers within the range of mValues
     * get a label.
     */
    public class IndexAxisValueFormatter implements IAxisValueFormatter {

        /**
         * Starts empty, so a formatter built without values returns "" for every value.
         */
        private String[] mValues = new String[] {};
        private int mValueCount = 0;


        public IndexAxisValueFormatter() {

        }

        /**
         * A null collection leaves the empty default in place.
         */
        public IndexAxisValueFormatter(Collection<String> values) {
            if (values != null)
                setValues(values.toArray(new String[values.size()]));
        }


        public IndexAxisValueFormatter(String[] values) {
            if (values != null)
                setValues(values);
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            int index = Math.round(value);

            // Example with five labels: 2.0 rounds to 2 and matches its int part, so it returns
            // mValues[2]. 1.5 rounds to 2 but its int part is 1, so it returns "". 5.0 is out of
            // range, so it also returns "".
            if (index < 0 || index >= mValueCount || index != (int) value) {
                return "";
            }

            // Each label that is returned is also logged together with its value.
            DevLog.e("打印x轴的坐标内容："+value);
            return mValues[index];
        }


        /**
         * Returns the held array itself, so changes made to it show up in later labels.
         */
        public String[] getValues() {
            return mValues;
        }


        public void setValues(String[] values) {

            // Null is replaced by an empty array so that mValueCount stays equal to the length of
            // mValues.
            if (values == null)
                values = new String[] {};

            this.mValues = values;
            this.mValueCount = values.length;
        }
    }

    /**
     * Sets up lineChart and then fills it. It is only reached with two five-value arrays, one from
     * each entry of the loaded list.
     */
    private void initLinearChart(float[] RedDatas, float[] boDatas){

        lineChart.getDescription().setEnabled(false);

        lineChart.setDrawGridBackground(false);

        // With touch turned off, the chart cannot be zoomed, dragged or highlighted.
        lineChart.setTouchEnabled(false);


        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);

        YAxis yl = lineChart.getAxisLeft();
        // The left axis has exactly five labels and starts at 0. The right axis gets the same
        // settings but is disabled, and its labels are hidden.
        yl.setLabelCount(5, true);
        yl.setAxisMinimum(0f);

        YAxis yr = lineChart.getAxisRight();
        yr.setLabelCount(5, true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        yr.setEnabled(false);
        yr.setDrawLabels(false);

        LineData linedata = generateDataLine(RedDatas, boDatas);

        // Data is set before the legend and the x axis are configured. The animation at the end
        // redraws the chart with all of these settings.
        lineChart.setData(linedata);
        Legend legend = lineChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        //设置显示图例
        legend.setEnabled(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        // Five labels for five unit slots. Their order matches the count order built in
        // showLineCombileChart.
        String[] list = new String[] {"领取","曝光","点击","分享","关注"};

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With the axis running from 0 to 5 and labels centred, each label sits between two ticks,
        // in the same slot as its point at 0.5 to 4.5.
        xAxis.setCenterAxisLabels(true);

        xAxis.setValueFormatter(new IndexAxisValueFormatter(list));
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(5);
        xAxis.setLabelCount(list.length);
        xAxis.setDrawLabels(true);
        xAxis.setAvoidFirstLastClipping(false);

        // Draws the lines in along x over 750 milliseconds.
        lineChart.animateX(750);
    }

    /**
     * Turns a value into a label by whole-number index and wraps past the end. With five labels,
     * 6.0 gives mValues[1]. An empty array makes the modulo throw ArithmeticException, and a
     * negative value gives a negative index, which throws.
     */
    public class MyXFormatter  implements IAxisValueFormatter {
        private String[] mValues;
        private static final String TAG = "MyXFormatter";
        public MyXFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            Log.d(TAG, "----->getFormattedValue: "+value);
            return mValues[(int) value % mValues.length];
        }
    }
}
