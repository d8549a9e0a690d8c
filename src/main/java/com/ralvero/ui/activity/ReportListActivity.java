/*
 * Lists report reasons loaded from ReportModel and opens ReportDetailActivity for the tapped
 * reason. The type and id extras received here are forwarded unchanged, along with the reason's id
 * and description. The list starts empty and is replaced when the model's success callback
 * delivers a non-null list.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.adapter.ReportAdapter;
import com.ralvero.bean.ReportBean;
import com.ralvero.model.ReportModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.view.IReportListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报理由列表展示
 */

public class ReportListActivity extends IBaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{

    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.listView)
    ListView listView;

    private ReportAdapter reportAdapter;
    /**
     * Used by the click handler; it must hold the same list the adapter shows, so a position maps
     * to the right reason.
     */
    private List<ReportBean> datas = new ArrayList<>();

    private String type;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportlist_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");

        initViews();
        // The request starts after the adapter is attached, so the empty list is shown until the
        // reply arrives.
        getReportList();
    }

    private void initViews(){
        tv_title.setText("举报页面");
        tv_back.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        reportAdapter = new ReportAdapter(this);
        listView.setAdapter(reportAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        Intent intent = new Intent();
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        // The reason's description is sent as both typename, which the detail screen displays, and
        // content.
        intent.putExtra("reportId",datas.get(position).getId());
        intent.putExtra("typename",datas.get(position).getReportDesc());
        intent.putExtra("content",datas.get(position).getReportDesc());
        intent.setClass(ReportListActivity.this,ReportDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }

    }

    private void getReportList() {
        new ReportModel().getReportList(this, new IReportListView() {
            @Override
            public void success(List<ReportBean> list) {
                // A null list leaves the current data and adapter as they were.
                if(list != null){
                    DevLog.e("举报列表");
                    // Replacing datas along with the adapter's list keeps click positions aligned
                    // with the rows shown.
                    datas = list;
                    reportAdapter.setList(list);
                    // Setting the adapter again makes the ListView rebuild its rows from the new
                    // list.
                    listView.setAdapter(reportAdapter);

                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }
}
