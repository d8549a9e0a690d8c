/*
 * Shows the wallet bill detail screen: a header with one total per bill type, plus a paged list of
 * entries for the chosen type. onCreate binds views, builds the adapter, and inflates the header.
 * It then asks WalletModel for the totals and for page 1 of type "1". Tapping a header cell
 * switches the type and reloads from page 1. Pull-down reloads page 1, and pull-up asks for the
 * next page while it stays within totalPages. The list callback keeps page, totalPages, isRefresh
 * and datas consistent with what is on screen.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.R;
import com.ralvero.adapter.FenLeiAccountDetailAdapter;
import com.ralvero.bean.WalletBean;
import com.ralvero.model.WalletModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IWalletDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单收益明细
 */
public class FenLeiAccountDetailActivity extends IBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;

    /**
     * The adapter always shows the datas list. A refresh response swaps datas for the returned
     * list and hands it to the adapter again, while a load-more response appends to the current
     * datas.
     */
    private FenLeiAccountDetailAdapter adaper = null;
    private List<WalletBean> datas = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * page is the 1-based page number that getDetailList sends. totalPages is overwritten by every
     * list response and caps how far pull-up may go.
     */
    private int page = 1;
    private int totalPages;
    /**
     * Chooses how the list callback merges a response: true replaces the rows and false appends
     * them. Pull-down sets it to true and pull-up sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * Bill type sent with each list request, from "1" to "4". It uses the same numbering as the
     * header cells and the switch in getDetail.
     */
    private String billType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenleiaccountdetail_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        // init must run before getDetail, because the totals callback writes into the header
        // TextViews that init assigns. initViews must run first so the adapter exists when the
        // list callback uses it.
        initViews();
        init();
        getDetail();
        getDetailList(billType);
    }

    private void initViews() {
        tv_title.setText("账单收益明细");
        tv_back.setOnClickListener(this);

        adaper = new FenLeiAccountDetailAdapter(this);
        // Hands the adapter the same list instance that datas points to, so both start out sharing
        // one empty list.
        adaper.setList(datas);
        listView.setAdapter(adaper);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // A header cell and the amount label inside it both select the same type. Each case
            // empties the rows, resets page to 1 and requests that type, so "1" is receive, "2"
            // send, "3" transfer and "4" withdraw, matching the header labels.
            case R.id.rel_linghongbao:
            case R.id.header_left_tv_money:
                // 领红包
                datas.clear();
                page = 1;
                billType = "1";
                getDetailList(billType);
                break;
            case R.id.rel_fahongbao:
            case R.id.header_right_tv_money:
                // 发红包
                datas.clear();
                page = 1;
                billType = "2";
                getDetailList(billType);
                break;
            case R.id.rel_zhuanshouyi:
            case R.id.header_buttom_left_tv_money:
                // 转收益
                datas.clear();
                page = 1;
                billType = "3";
                getDetailList(billType);
                break;
            case R.id.rel_tixian:
            case R.id.header_buttom_right_tv_money:
                // 提现
                datas.clear();
                page = 1;
                billType = "4";
                getDetailList(billType);
                break;
            default:
                break;
        }
    }

    private void initListView() {
        // BOTH turns on pull-down and pull-up. getLoadingLayoutProxy(false, true) targets the
        // bottom (load-more) labels, and (true, false) targets the top (refresh) labels.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");
    }

    /**
     * 刷新完成
     */
    private void stopRefresh() {
        listView.onRefreshComplete();
    }

    /**
     * Calls stopRefresh through a message, so it runs on the main thread after the current pull
     * callback has returned rather than inside it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopRefresh();
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        page = 1;
        getDetailList(billType);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        // For example, with page 3 and totalPages 3, page becomes 4, which is greater than 3. The
        // code shows the "no more" toast, puts page back to 3, skips the request and ends the pull
        // spinner through the handler.
        page++;
        if (page > totalPages) {
            ToastUtil.getInstance().show(this, "没有更多了！");
            page--;
            handler.sendEmptyMessage(0);
            return;
        }
        getDetailList(billType);
    }

    private RelativeLayout rel_linghongbao, rel_fahongbao, rel_tixian, rel_shouyi;
    private TextView tv_linghongbao, tv_fahongbao, tv_tixian, tv_zhuanshouyi;

    private void init() {
        listView.setOnRefreshListener(this);
        initListView();

        // The header is inflated without a parent and holds four cells. Each cell shows one type's
        // total and works as a filter for that type.
        View headerView = LayoutInflater.from(this).inflate(R.layout.fenleiaccountdetail_header, null);

        tv_linghongbao = (TextView) headerView.findViewById(R.id.header_left_tv_money);
        tv_fahongbao = (TextView) headerView.findViewById(R.id.header_right_tv_money);
        tv_tixian = (TextView) headerView.findViewById(R.id.header_buttom_right_tv_money);
        tv_zhuanshouyi = (TextView) headerView.findViewById(R.id.header_buttom_left_tv_money);

        rel_fahongbao = (RelativeLayout) headerView.findViewById(R.id.rel_fahongbao);
        rel_linghongbao = (RelativeLayout) headerView.findViewById(R.id.rel_linghongbao);
        rel_tixian = (RelativeLayout) headerView.findViewById(R.id.rel_tixian);
        rel_shouyi = (RelativeLayout) headerView.findViewById(R.id.rel_zhuanshouyi);

        tv_linghongbao.setOnClickListener(this);
        tv_fahongbao.setOnClickListener(this);
        tv_zhuanshouyi.setOnClickListener(this);
        tv_tixian.setOnClickListener(this);
        rel_fahongbao.setOnClickListener(this);
        rel_shouyi.setOnClickListener(this);
        rel_tixian.setOnClickListener(this);
        rel_linghongbao.setOnClickListener(this);

        // The header is added to the inner ListView, so it scrolls above the rows and is not one
        // of the adapter's items.
        listView.getRefreshableView().addHeaderView(headerView);
    }

    // 获取资金情况
    private void getDetail() {
        // The totals response holds one bean per bill type. The pages argument is not used here,
        // and a null list leaves the labels unchanged.
        new WalletModel().getWalletDetail(this, new IWalletDetailView() {

            @Override
            public void success(List<WalletBean> beans, int pages) {
                if (beans != null) {
                    for (WalletBean detail : beans) {
                        DevLog.e("看看这些类型都是什么鬼？：" + detail.getBill_type());
                        // Each bean writes its amount followed by "元" into its type's label; an
                        // amount of 12.5 for type 2 shows "12.5元" on the send label. Types other
                        // than 1 to 4 are skipped.
                        switch (detail.getBillType()) {
                            case 1:
                                // 领红包
                                tv_linghongbao.setText(detail.getAmount() + "元");
                                break;

                            case 2:
                                // 发红包
                                tv_fahongbao.setText(detail.getAmount() + "元");
                                break;
                            case 3:
                                // 转收益
                                tv_zhuanshouyi.setText(detail.getAmount() + "元");
                                break;

                            case 4:
                                // 提现
                                tv_tixian.setText(detail.getAmount() + "元");
                                break;
                        }
                    }
                }
            }

            @Override
            public void showToast(String message) {

            }
        });
    }

    // 获取资金列表
    private void getDetailList(String billType) {
        // Sends the current value of the page field together with the given type. Callers set page
        // before they call this method.
        new WalletModel().getWalletDetailList(this, page, billType, new IWalletDetailView() {

            @Override
            public void success(List<WalletBean> beans, int pages) {
                // Ends any pull spinner and records the server's page count, which the next
                // pull-up checks against.
                stopRefresh();
                totalPages = pages;
                if (isRefresh) {
                    // For a refresh, an empty or null response still leaves a fresh empty list, so
                    // the screen shows no rows instead of rows from an older request. The adapter
                    // is set on the list again after each swap.
                    if (beans != null && beans.size() > 0) {
                        datas = beans;
                        adaper.setList(datas);
                        listView.setAdapter(adaper);
                    } else {
                        datas = new ArrayList<>();
                        adaper.setList(datas);
                        listView.setAdapter(adaper);
                    }

                } else {
                    // For load-more, a null page adds nothing, but the adapter is still told that
                    // the data changed.
                    if (beans != null) {
                        datas.addAll(beans);
                    }
                    adaper.setList(datas);
                    adaper.notifyDataSetChanged();
                }

            }

            @Override
            public void showToast(String message) {

            }
        });
    }

}
