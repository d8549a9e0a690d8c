/*
 * Shows the red packets the user has received. A header row shows the total count and amount, and
 * below it is a paged list of the individual packets. The header totals are fetched once when the
 * view is created. The list is loaded on creation, reloaded from page 1 on pull-down, and extended
 * on pull-up. The page, totalPages and isRefresh fields are set before each list request and read
 * in its callback to replace or append datas.
 */
package com.ralvero.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvero.R;
import com.ralvero.adapter.MyRedLeftAdapter;
import com.ralvero.bean.RedPacketTongJiBean;
import com.ralvero.bean.User;
import com.ralvero.model.MySendRedPacketListModel;
import com.ralvero.model.RedPacketModel;
import com.ralvero.presenter.IBasePresenter;
import com.ralvero.presenter.IBasePresneterImpl;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IMySendRedPacketListView;
import com.ralvero.view.IRedPacketTongJiView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收到的红包：头部是领红包的个数和金额，下面是领到的每一份（发红包的人、金额），
 * 下拉刷新第一页，上拉加载下一页
 */
public class MyRedLeftFragment extends BaseFragment<IBasePresenter> implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Found in onCreateView, which also sets it up through init before any data request.
     */
    PullToRefreshListView listView;

    private MyRedLeftAdapter adaper = null;
    /**
     * Handed to the adapter with setList. Because a page-1 response replaces it with a new list,
     * the callback calls setList again.
     */
    private List<User> datas = new ArrayList<User>();
    /**
     * One-based page sent with each request. It is compared with totalPages, which is 0 until the
     * first response.
     */
    private int page = 1;
    /**
     * Tells the list callback whether the response replaces datas (true) or is appended (false).
     */
    private boolean isRefresh = true;
    private int totalPages;
    /**
     * Created in init from the header layout, and filled by the statistics callback.
     */
    private TextView tv_redCount, tv_redMoney;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myredleft_fragment, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        adaper = new MyRedLeftAdapter(getActivity());
        adaper.setList(datas);
        listView.setAdapter(adaper);
        // init must run before the requests, because the statistics callback writes to the header
        // TextViews that init creates.
        init();
        getTongJiData();
        getReceiveData();
        return view;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // Supplies the presenter that BaseFragment stores in onCreate.
        return new IBasePresneterImpl();
    }

    private void init() {
        listView.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up on the one list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");
        // 头部与发出的红包共用，领红包没有统计图
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.myred_header, null);
        tv_redCount = (TextView) head.findViewById(R.id.myred_header_tv_count);
        tv_redMoney = (TextView) head.findViewById(R.id.myred_header_tv_totalmoney);
        // The header sits inside the inner ListView as its first row, above the received packets.
        listView.getRefreshableView().addHeaderView(head);
    }

    /**
     * Created on the main thread while the fragment is constructed. Sending it a message runs
     * onRefreshComplete after the pull callback has returned.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            listView.onRefreshComplete();
        }

    };

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the list is reloaded. The header totals stay as they were first loaded.
        isRefresh = true;
        page = 1;
        getReceiveData();
    }

    // 上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        page++;
        // Example: totalPages 2, page 2, then pull-up gives page 3, which is more than 2. A toast
        // is shown, page goes back to 2 and the footer is closed, so no request is made.
        if (page > totalPages) {
            ToastUtil.getInstance().show(getActivity(), "没有更多了！");
            page--;
            handler.sendEmptyMessage(0);
            return;
        }
        getReceiveData();
    }

    // 我领到的红包列表，与发出的列表一样按 (页码, 每页10条) 请求
    private void getReceiveData() {
        MySendRedPacketListModel model = new MySendRedPacketListModel();
        // The current page field is read when the request is built, so page must be updated before
        // this call.
        model.getReceiveRedData(getActivity(), page, 10,
                new IMySendRedPacketListView() {

                    @Override
                    public void success(List<User> lists, int totalPage) {
                        // Closes the refresh indicator for both pull directions.
                        listView.onRefreshComplete();
                        totalPages = totalPage;
                        if (isRefresh) {
                            // Takes the response list object itself, and later pages are added
                            // into it.
                            datas = lists;
                        } else {
                            datas.addAll(lists);
                        }
                        adaper.setList(datas);
                        adaper.notifyDataSetChanged();
                    }

                    @Override
                    public void showToast(String msg) {

                    }
                });
    }

    // 领红包统计
    private void getTongJiData() {
        RedPacketModel model = new RedPacketModel();
        model.getRedTongJi(getActivity(), new IRedPacketTongJiView() {

            @Override
            public void success(RedPacketTongJiBean bean) {
                // The count is shown with the suffix "个" and the amount with a "￥" prefix, exactly
                // as the bean returns them.
                tv_redCount.setText(bean.getRedpacketNum() + "个");
                tv_redMoney.setText("￥" + bean.getRedpacketAmount());
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }
}
