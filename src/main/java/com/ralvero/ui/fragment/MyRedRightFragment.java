/*
 * Shows the user's sent red packets as a paged pull-to-refresh list, under a header with the sent
 * count, the total amount and a combined chart. On view creation it binds the views and builds the
 * header, then starts three independent requests: totals, the first list page and the chart data.
 * The paging state (page, isRefresh, totalPages, datas) is shared between the pull callbacks and
 * the list request's callbacks. A pull-down resets to page 1 and replaces the rows, a pull-up
 * advances one page and appends, and a failure rolls the page back.
 */
package com.ralvero.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.CombinedChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.R;
import com.ralvero.adapter.MyRedAdapter;
import com.ralvero.bean.RedPacketTongJiBean;
import com.ralvero.bean.TuBiaoBean;
import com.ralvero.bean.User;
import com.ralvero.model.MySendRedPacketListModel;
import com.ralvero.model.RedPacketModel;
import com.ralvero.model.TuBiaoModel;
import com.ralvero.presenter.IBasePresenter;
import com.ralvero.presenter.IBasePresneterImpl;
import com.ralvero.ui.activity.RedPackageDetailActivity;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IMySendRedPacketListView;
import com.ralvero.view.IRedPacketTongJiView;
import com.ralvero.view.ITuBiaoView;
import com.ralvero.weight.CombileChartView;

import java.util.ArrayList;
import java.util.List;

public class MyRedRightFragment extends BaseFragment<IBasePresenter> implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.listView)
    PullToRefreshListView listView;

    /**
     * Holds whichever list datas currently points to; the list callback hands it the new list
     * again on every success.
     */
    private MyRedAdapter adaper = null;
    /**
     * Replaced wholesale on a pull-down, appended to on a pull-up; item clicks index into it.
     */
    private List<User> datas = new ArrayList<User>();
    /**
     * One-based page number sent to the list request, with 10 rows per page.
     */
    private int page = 1;
    /**
     * Tells the list callback whether to replace the rows (true) or append them (false); each pull
     * gesture sets it before requesting.
     */
    private boolean isRefresh = true;
    /**
     * Starts at 0 and is only set by a successful list response.
     */
    private int totalPages;
    private TextView tv_redCount, tv_redMoney;
    private CombinedChart combinedChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binding and both init steps must run before the three requests below, because their
        // callbacks write into adaper, tv_redCount, tv_redMoney and combinedChart.
        View view = inflater.inflate(R.layout.myredleft_fragment, container, false);
        ButterKnife.bind(this, view);
        initViews();
        init();
        getTongJiData();
        getSendData();
        getTubiao();
        return view;
    }


    private void initViews() {
        // 创建Adapter
        adaper = new MyRedAdapter(getActivity());
        adaper.setList(datas);
        listView.setAdapter(adaper);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected IBasePresenter createPresenter() {
        return new IBasePresneterImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initListView() {
        // 设置上拉加载和下拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // 设置显示的提示信息
        // 设置上拉加载的提示
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "松开加载更多...");
        // 设置下拉刷新的提示
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                "正在加载...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(
                "松开加载更多...");
    }

    private void stopRefresh() {
        listView.onRefreshComplete();
    }

    /**
     * Created during fragment construction, so it runs on the main looper; any message just ends
     * the refresh indicator.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            stopRefresh();
        }

    };

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        page = 1;
        getSendData();

    }

    // 上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moves on to the next page, or rolls back if it runs past the last one; e.g. with
        // totalPages 3 and page 3, page becomes 4, so the toast shows and page returns to 3.
        // Before any successful load totalPages is 0, so even page 2 is refused.
        isRefresh = false;
        page++;
        if (page > totalPages) {
            ToastUtil.getInstance().show(getActivity(), "没有更多了！");
            page--;
            // Ends the indicator through the handler, so it runs after this pull callback has
            // returned rather than inside it.
            handler.sendEmptyMessage(0);
            return;
        }
        getSendData();
    }

    /**
     * Must run after ButterKnife binding, since it uses listView.
     */
    private void init() {
        listView.setOnRefreshListener(this);
        initListView();
        // 获取HeadView
        View head = LayoutInflater.from(getActivity()).inflate(
                R.layout.myred_header, null);
        tv_redCount = (TextView) head.findViewById(R.id.myred_header_tv_count);
        tv_redMoney = (TextView) head
                .findViewById(R.id.myred_header_tv_totalmoney);
        combinedChart = (CombinedChart) head
                .findViewById(R.id.myred_header_char);
        // 添加headview
        listView.getRefreshableView().addHeaderView(head);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        DevLog.e("报表数据的长度是多少：" + position);
        // Positions 0 and 1 are treated as non-data rows, so position 2 maps to datas index 0 and
        // position 5 to index 3.
        if (position >= 2) {
            Intent intent = new Intent();
            intent.putExtra("id", datas.get(position - 2).getId());
            intent.setClass(getActivity(), RedPackageDetailActivity.class);
            startActivity(intent);
        }
    }

    // 我已发送的红包列表
    private void getSendData() {
        MySendRedPacketListModel model = new MySendRedPacketListModel();
        model.getSendRedData(getActivity(), page, 10,
                new IMySendRedPacketListView() {

                    @Override
                    public void success(List<User> lists, int totalPage) {
                        stopRefresh();
                        totalPages = totalPage;
                        if (isRefresh) {
                            datas = lists;
                            adaper.setList(datas);
                            listView.setAdapter(adaper);
                        } else {
                            datas.addAll(lists);
                            adaper.setList(datas);
                            adaper.notifyDataSetChanged();
                        }
                    }

                    /**
                     * The request failed: the indicator stops and a pull-up gives its page back,
                     * so the next pull-up asks for it again.
                     */
                    @Override
                    public void showToast(String msg) {
                        stopRefresh();
                        if (!isRefresh) {
                            page--;
                        }
                    }
                });
    }

    // 发红包统计
    private void getTongJiData() {
        RedPacketModel model = new RedPacketModel();
        model.sendRedTongJi(getActivity(), new IRedPacketTongJiView() {

            @Override
            public void success(RedPacketTongJiBean bean) {
                // A null bean leaves the header texts unchanged. For example, 3 packets and an
                // amount of 12.5 display as "3个" and "￥12.5".
                if (bean != null) {
                    tv_redCount.setText(bean.getRedpacketNum() + "个");
                    tv_redMoney.setText("￥" + bean.getRedpacketAmount());
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    // 获取统计图数据
    private void getTubiao() {
        TuBiaoModel model = new TuBiaoModel();
        model.getRedPacketTubiaoAll(getActivity(), new ITuBiaoView() {

            @Override
            public void success(TuBiaoBean bean) {
                if (bean != null) {
                    // The chart is made visible here only once a non-null bean arrives.
                    combinedChart.setVisibility(View.VISIBLE);
                    showCombileChart(bean);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    // 显示统计图
    private void showCombileChart(TuBiaoBean bean) {
        // The five values must keep this order: received, likes, store, shares, collections. This
        // array is the only input the chart wrapper gets, and a new wrapper is built around the
        // same chart on each call.
        float[] data = new float[5];
        data[0] = bean.getReceiceNum();// 文章被领取的数量
        data[1] = bean.getLikeNum();// 文章点赞数量
        data[2] = bean.getBrowerStoreNum();// 店铺
        data[3] = bean.getShareNum();// 文章分享数量
        data[4] = bean.getCollectionNum();// 文章收藏数量
        CombileChartView chart = new CombileChartView(combinedChart);
        chart.showDataToMobChart(data);
    }

}
