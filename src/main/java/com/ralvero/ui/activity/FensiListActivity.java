/*
 * Shows a paged fan list, 10 users per page, loaded through GuanZhuModel into a GuanzhuAdapter.
 * onCreate binds views, sets the pull listener and labels, and loads page 1. Pull-down reloads
 * page 1, and pull-up advances page unless that would pass totalPages. The success callback uses
 * isRefresh to either replace or extend datas, then updates the adapter.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralvero.adapter.GuanzhuAdapter;
import com.ralvero.bean.User;
import com.ralvero.model.GuanZhuModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IGuanZhuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class FensiListActivity extends IBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;

    /**
     * The adapter starts with no list. The first success callback gives it datas.
     */
    private GuanzhuAdapter adaper = null;
    private List<User> datas = new ArrayList<>();
    private boolean isEdit = false;
    /**
     * 当前页，从 1 开始
     */
    private int page = 1;
    /**
     * 总页数，来自上一次列表的应答
     */
    private int totalPages;
    /**
     * true means the next response replaces the rows, and false means it is appended. Pull-down
     * sets it to true and pull-up sets it to false.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        initViews();
        // The first request runs with isRefresh true and page 1, so its response becomes the whole
        // list.
        init();
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        tv_title.setText("粉丝列表");
        tv_back.setOnClickListener(this);

        adaper = new GuanzhuAdapter(this);
        listView.setAdapter(adaper);
        listView.setOnItemClickListener(this);

    }

    @Override
    protected void onResume() {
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
            default:
                break;
        }
    }

    private void initListView() {
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开加载更多...");
    }

    private void stopRefresh() {
        listView.onRefreshComplete();
    }

    /**
     * Posts stopRefresh as a main-thread message, so the pull spinner ends after onPullUpToRefresh
     * has returned.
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
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        // For example, with page 2 and totalPages 2, page becomes 3, which is greater than 2. The
        // code shows the toast, restores page to 2 and ends the spinner without making a request.
        page++;
        if (page > totalPages) {
            ToastUtil.getInstance().show(this, "没有更多了！");
            page--;
            handler.sendEmptyMessage(0);
            return;
        }
        getData();
    }

    private void init() {
        listView.setOnRefreshListener(this);
        initListView();
    }

    /**
     * 获取列表，每页 10 条
     */
    private void getData() {
        // Requests the current page with a page size of 10. totalPages comes from the pages value
        // in the response.
        new GuanZhuModel().getData(this, page, 10, new IGuanZhuView() {
            @Override
            public void success(List<User> list, int pages) {
                stopRefresh();
                totalPages = pages;
                // A refresh points datas at the returned list itself, while load-more appends onto
                // whatever datas currently points to.
                if (isRefresh) {
                    datas = list;
                } else {
                    datas.addAll(list);
                }
                adaper.setList(datas);
                adaper.notifyDataSetChanged();
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }
}
