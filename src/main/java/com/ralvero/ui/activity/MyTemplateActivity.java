/*
 * Shows a pull-to-refresh list of AdsBean rows, loaded ten per request through AdsModel. Starting
 * the activity or pulling down reloads page 1 and replaces the rows. Pulling up requests the next
 * page and appends it, or, past the last known page, shows a toast and only ends the refresh
 * animation. The fields page, isRefresh and totalPages are shared between the pull handlers and
 * the load callback. A totalPages of -1 from a load opens a dialog leading to
 * GuangGaoWenAnActivity instead.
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
import com.ralvero.adapter.MyTemplateAdapter;
import com.ralvero.bean.AdsBean;
import com.ralvero.dialog.SubmitDialog;
import com.ralvero.model.AdsModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IAdsView;

import java.util.ArrayList;
import java.util.List;

/**
 * my template
 */
public class MyTemplateActivity extends IBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener ,PullToRefreshBase.OnRefreshListener2<ListView> {

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.listView)
    PullToRefreshListView listView;

    private MyTemplateAdapter adaper = null;
    private List<AdsBean> datas = new ArrayList<AdsBean>();

    private boolean isEdit = false;
    private int page = 1;
    /**
     * Holds the page count from the last successful load and stays 0 until one arrives, so a
     * pull-up before that gives page 2 > 0 and ends as "no more".
     */
    private int totalPages;
    /**
     * Read later inside the load callback, so it must be set before getData runs: true replaces
     * the rows, false appends them.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytemplate_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // Views must be bound here, before initViews and init touch tv_title, tv_back and
        // listView.
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Data is reloaded from the first page on every onStart, replacing the rows shown.
        isRefresh = true;
        page = 1;
        getData();
    }

    private void initViews() {
        tv_title.setText("选择模板");
        tv_back.setOnClickListener(this);
        adaper = new MyTemplateAdapter(this);
        adaper.setList(datas);
        listView.setAdapter(adaper);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        isRefresh = true;
        page = 1;
        getData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        // With totalPages 3 and page 3, page becomes 4, which is past the end, so it is set back
        // to 3 and no request is made.
        page++;
        if (page > totalPages) {
            ToastUtil.getInstance().show(MyTemplateActivity.this, "没有更多了！");

            page--;
            // Stopping goes through the handler as a queued message instead of being called
            // directly inside this refresh callback.
            handler.sendEmptyMessage(0);
        }else {
            getData();
        }
    }

    private void init() {
        // Registers this activity for both pull directions, which onPullDownToRefresh and
        // onPullUpToRefresh handle.
        listView.setOnRefreshListener(this);
        initListView();
    }

    /**
     * 初始化listview
     */
    private void initListView() {

        // The (false, true) proxy addresses the bottom loading layout used for pull-up; (true,
        // false) below addresses the top one for pull-down.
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
     * Any message ends the refresh animation; the message code is not checked.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            stopRefresh();
        }
    };

    private void getData() {
        AdsModel model = new AdsModel();
        // Asks for the current page with a page size of 10; the "2" argument is passed as it
        // stands.
        model.getAds(this, "2", page, 10, new IAdsView() {
            @Override
            public void showToast(String msg) {

            }

            @Override
            public void success(List<AdsBean> list, int totalPages) {

                // Stopped first so the refresh animation ends for both the data and the dialog
                // outcome.
                stopRefresh();

                if(totalPages!=-1) {

                    MyTemplateActivity.this.totalPages = totalPages;

                    if (isRefresh) {
                        // On a refresh the delivered list itself becomes datas, so later pull-up
                        // appends go into that same list object.
                        datas = list;
                        adaper.setList(datas);
                        // Setting the adapter again makes the list view rebuild from the replaced
                        // rows.
                        listView.setAdapter(adaper);
                    } else {
                        datas.addAll(list);
                    adaper.setList(datas);
                    adaper.notifyDataSetChanged();
                    }

                }else {
                    // A totalPages of -1 means no rows are shown; the dialog's confirm action
                    // opens GuangGaoWenAnActivity.
                    SubmitDialog typeSelectDialog = new SubmitDialog(MyTemplateActivity.this, "请添加广告文案后继续发布!", "确定");
                    typeSelectDialog
                            .setDialogConnectListener(new SubmitDialog.DialogCommonListener() {

                                @Override
                                public void common(String msg) {

                                    ActivityUtil.getInstance().leftToRightActivity(
                                            MyTemplateActivity.this, GuangGaoWenAnActivity.class);
                                    // Finishing after starting the next screen removes this
                                    // activity, so going back from there does not return here.
                                    finish();
                                }

                                @Override
                                public void close() {
                                }
                            });

                    typeSelectDialog.show();
                }
            }
        });
    }

}
