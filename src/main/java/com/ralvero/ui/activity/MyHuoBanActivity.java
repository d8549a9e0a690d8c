/*
 * Shows the user's partners as a paged pull-to-refresh list, with a header of totals above it.
 * onCreate binds the views and sets up the adapter, refresh modes and header, then requests page 1
 * and the totals. Pulling down resets page to 1 and replaces the list; pulling up advances page
 * and appends, or stops at totalPages. The page, totalPages and isRefresh fields are shared
 * between the pull handlers and the model callback, which reads isRefresh to decide whether to
 * replace or append.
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
import com.ralvero.adapter.MyHuoBanAdapter;
import com.ralvero.bean.User;
import com.ralvero.model.MyHuoBanModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IHuoBanTongJIView;
import com.ralvero.view.IMyHuoBanView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的伙伴
 */

public class MyHuoBanActivity extends IBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.listView)
    PullToRefreshListView listView;

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    /**
     * Header view created in init, not by ButterKnife; it is found by id myred_header_tv_count and
     * shows the amount.
     */
    private TextView tv_shouyiCount;//都赚多少钱
    /**
     * Found by id myred_header_tv_totalmoney; shows the partner count.
     */
    private TextView tv_renshuCount;//人数


    private MyHuoBanAdapter adaper = null;

    /**
     * Backing list handed to the adapter; a refresh replaces it with the server's list, and a
     * load-more grows it in place.
     */
    private List<User> datas = new ArrayList<User>();

    private boolean isEdit = false;
    /**
     * 总页数
     */
    private int totalPages; // 总页数
    /**
     * 当前页
     */
    private int page = 1; // 当前页
    /**
     * 是否刷新
     */
    private boolean isRefresh = true;

    /**
     * Posts stopRefresh to the main thread's queue, so the pull-up handler ends the refresh
     * indicator later instead of from inside its own callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myhuoban_layout);
        ActivityUtil.getInstance().addSmaillActivitys(MyHuoBanActivity.this);
        ButterKnife.bind(this);
        initViews();
        // init attaches the refresh listener, the label texts and the totals header; the two
        // requests after it run independently of each other.
        init();
        getMyHuoBan();
        huobanTongji();
    }

    private void initViews() {
        tv_title.setText("我的伙伴");
        tv_back.setOnClickListener(this);

        adaper = new MyHuoBanAdapter(this);
        adaper.setList(datas);
        listView.setAdapter(adaper);
        listView.setOnItemClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        //根据控件的id来写对应的方法。
        switch (view.getId()) {

            case R.id.title_back:
                finish();
                break;

        }
    }


    /**
     * 初始化listView
     */
    private void initListView() {
        //设置模式为两个方向都可以刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        //上拉刷新
        listView.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载...");
        //正在刷新
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "正在加载...");
        //释放刷新
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "松开加载更多...");

        // Start (pull-down) labels; the false/true calls above set the end (pull-up) labels.
        listView.getLoadingLayoutProxy(true, false).setPullLabel(
                "下拉刷新...");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                "正在加载...");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel(
                "松开加载更多...");
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        listView.onRefreshComplete();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        // Page 1 with isRefresh true makes the callback replace the whole list.
        page = 1;
        getMyHuoBan();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        page++;
        // For example, with totalPages 3, page 3 becomes 4, which exceeds 3, so a toast shows,
        // page returns to 3 and no request is made.
        if (page > totalPages) {
            ToastUtil.getInstance().show(MyHuoBanActivity.this, "没有更多了！");
            page--;
            // The refresh indicator still has to be ended, through the handler.
            handler.sendEmptyMessage(0);
        } else {
            getMyHuoBan();
        }
    }

    private void init() {
        listView.setOnRefreshListener(this);
        initListView();

        // The header is inflated without a parent and added to the inner ListView, so it scrolls
        // with the rows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.myhuoban_header, null);
        tv_shouyiCount = (TextView) headerView.findViewById(R.id.myred_header_tv_count);
        tv_renshuCount = (TextView) headerView.findViewById(R.id.myred_header_tv_totalmoney);
        listView.getRefreshableView().addHeaderView(headerView);
    }

    /**
     * 获取我的伙伴
     */
    private void getMyHuoBan() {
        // Requests the current page at 10 rows per page; every successful reply updates
        // totalPages.
        new MyHuoBanModel().getData(MyHuoBanActivity.this, page, 10, new IMyHuoBanView() {
            @Override
            public void success(List<User> list, int pages) {
                stopRefresh();
                totalPages = pages;
                if (isRefresh) {
                    // On refresh the returned list becomes the backing list, so a later load-more
                    // appends to it.
                    datas = list;
                    adaper.setList(datas);
                    listView.setAdapter(adaper);
                } else {

                    datas.addAll(list);
                    adaper.setList(datas);
                    // Load-more keeps the same adapter and only notifies it of the new rows.
                    adaper.notifyDataSetChanged();
                }
            }

            @Override
            public void showToast(String msg) {
                // A failed page is asked for again on the next pull-up.
                stopRefresh();
                // Undoes the increment made in onPullUpToRefresh; for example, a failed request
                // for page 4 leaves page at 3.
                if (!isRefresh) {
                    page--;
                }
                ToastUtil.getInstance().show(MyHuoBanActivity.this, msg);
            }
        });
    }

    /**
     * 获取伙伴统计
     */
    private void huobanTongji() {
        new MyHuoBanModel().getHuoBanTongJi(MyHuoBanActivity.this, new IHuoBanTongJIView() {
            @Override
            public void success(User user) {

                if (user != null) {
                    tv_shouyiCount.setText("\uffe5" + user.getAmount());
                    tv_renshuCount.setText(user.getCount() + "个");
                }

            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

}
