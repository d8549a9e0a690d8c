/*
 * Lists advertising copy entries in a grid and lets the user add, open, edit or delete one. Data
 * comes from AdsModel.getAds each time the activity resumes and is pushed into
 * GuangGaoWenAnAdapter. The adapter's WenAnCallback reports taps back to item_click, item_edit and
 * item_delete. Deletion goes through a confirmation CommonDialog built once in initViews.
 * item_delete stores the chosen entry in the bean field, and the dialog's confirm handler reads it
 * to call delAds, after which the list is fetched again.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.dialog.CommonDialog;
import com.ralvero.R;
import com.ralvero.adapter.GuangGaoWenAnAdapter;
import com.ralvero.bean.AdsBean;
import com.ralvero.model.AdsModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IAdsOptionView;
import com.ralvero.view.IAdsView;

import java.util.ArrayList;
import java.util.List;

public class GuangGaoWenAnActivity extends IBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, GuangGaoWenAnAdapter.WenAnCallback {

    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.iv_add_temp)
    ImageView iv_add;

    private GuangGaoWenAnAdapter adaper = null;
    /**
     * Starts empty so the adapter has a list before the first request returns; each successful
     * fetch replaces it with the returned list.
     */
    private List<AdsBean> datas = new ArrayList<AdsBean>();
    // 删除对话框
    private CommonDialog delete_dialog = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanggaowenan_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        initViews();
    }

    protected void onStart() {
        super.onStart();

    }

    private void initViews() {
        tv_title.setText("广告文案");
        tv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        adaper = new GuangGaoWenAnAdapter(this);
        adaper.setWenAnCallback(this);
        adaper.setList(datas);
        gridView.setAdapter(adaper);

        gridView.setOnItemClickListener(this);

        delete_dialog = new CommonDialog(this, "确认要删除此文案吗？", "取消", "确定");
        delete_dialog.setDialogConnectListener(new CommonDialog.DialogCommonListener() {
            @Override
            public void common(String e) {
                DevLog.e("执行删除");
                // Reads the bean field at confirm time, so it relies on item_delete having stored
                // the entry before showing the dialog.
                deleteWan(bean.getId());
            }

            @Override
            public void close() {
                DevLog.e("执行取消");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the grid whenever the screen comes
        // back, such as after the add or edit screens opened from here.
        getData();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_add_temp:
                ActivityUtil.getInstance().leftToRightActivity(this, AddGuanggaowenanActivity.class);
                break;
        }
    }

    /**
     * Entry awaiting delete confirmation; each item_delete call overwrites it.
     */
    private AdsBean bean;

    @Override
    public void item_delete(Object obj) {
        bean = (AdsBean) obj;
        // 弹出删除确认框
        if (delete_dialog != null && !delete_dialog.isShowing()) {
            delete_dialog.show();
        }
    }

    @Override
    public void item_edit(Object obj) {
        AdsBean bean = (AdsBean) obj;
        Intent intent = new Intent();
        // The edit screen receives only the entry's id under the "id" extra.
        intent.putExtra("id", bean.getId());
        intent.setClass(GuangGaoWenAnActivity.this, EditGuanggaowenanActivity.class);
        startActivity(intent);
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void item_click(Object obj) {
        final AdsBean bean = (AdsBean) obj;
        Intent intent = new Intent();
        intent.putExtra("id", bean.getId());
        intent.setClass(GuangGaoWenAnActivity.this, EditGuanggaowenanActivity.class);
        startActivity(intent);
    }

    // 文案
    private void getData() {
        // Passes "1", 1 and 10 to getAds. The success callback replaces datas and reattaches the
        // adapter so the grid redraws from the new list.
        new AdsModel().getAds(this, "1", 1, 10, new IAdsView() {
            @Override
            public void success(List<AdsBean> list, int count) {
                datas = list;
                adaper.setList(datas);
                gridView.setAdapter(adaper);

            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    // 删除广告
    private void deleteWan(String wid) {
        new AdsModel().delAds(this, wid, new IAdsOptionView() {
            @Override
            public void success(String code, String msg, String type) {
                if ("0".equals(code)) {
                    ToastUtil.getInstance().show(GuangGaoWenAnActivity.this, "删除成功！");
                    // Refetches after a successful delete so the removed entry leaves the grid.
                    getData();
                } else {
                    ToastUtil.getInstance().show(GuangGaoWenAnActivity.this, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }
}
