/*
 * Shows the user manual list. onCreate sets the layout, registers the activity with ActivityUtil,
 * binds views, attaches a UseBookAdapter to the datas list, and then asks ShouCeModel for the
 * entries once. The model's success callback swaps in the returned list and reattaches the
 * adapter. Pull-up paging advances a page counter. Once the counter passes totalPages, it shows a
 * toast, steps back, and posts a message whose handler calls stopRefresh.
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
import com.ralvero.R;
import com.ralvero.adapter.UseBookAdapter;
import com.ralvero.bean.ShouCeObjBean;
import com.ralvero.model.ShouCeModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IShiyongShouCeView;

import java.util.ArrayList;
import java.util.List;

public class UseBookActivity extends IBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    // 中间文字控件
    @BindView(R.id.title_title)
    TextView tv_title;
    // 返回键控件
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Created in initViews and reused by the fetch callback, so initViews must run before
     * getUseBook.
     */
    private UseBookAdapter adaper = null;
    private List<ShouCeObjBean> datas = new ArrayList<>();
    private boolean isEdit = false;
    private int page = 0;
    /**
     * Upper bound for pull-up paging. With its default 0, the first pull-up sets page to 1, which
     * is greater than 0, so the toast shows and page returns to 0.
     */
    private int totalPages;
    private boolean isRefresh = true;
    /**
     * Bound to the looper of the thread that constructs the activity, so stopRefresh runs later on
     * the UI thread, after the pull callback returns.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            stopRefresh();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usebook_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // Must come before initViews, which reads tv_title, tv_back and listView; those fields are
        // null until binding.
        ButterKnife.bind(this);
        initViews();
        init();
        getUseBook();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        tv_title.setText("使用手册");
        tv_back.setOnClickListener(this);
        adaper = new UseBookAdapter(this);
        adaper.setList(datas);
        listView.setAdapter(adaper);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
    }

    private void stopRefresh(){
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        page = 0;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        page ++;
        if (page > totalPages){
            ToastUtil.getInstance().show(this, "没有更多了！");
            // Undo the increment so the next pull-up asks for the same page instead of drifting
            // further past the end.
            page --;
            handler.sendEmptyMessage(0);
            return;
        }
    }

    private void init(){
        initListView();
    }

    private void getUseBook(){
        new ShouCeModel().getData(this, new IShiyongShouCeView() {

            @Override
            public void success(List<ShouCeObjBean> beans) {
                stopRefresh();
                // Replaces the list reference rather than copying into it, so datas and the
                // adapter both hold the list the model returned.
                datas = beans;
                adaper.setList(datas);
                listView.setAdapter(adaper);
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
