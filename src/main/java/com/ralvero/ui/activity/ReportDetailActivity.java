/*
 * Screen for submitting a report with free text, opened from the reason list with reportId, type,
 * typename, id and content extras. onCreate reads the extras and shows typename as the report
 * type. A text watcher keeps a live character count. Submit sends reportId, id, type and the typed
 * text through ReportModel; a "0" reply shows a SubmitDialog whose confirm button closes the
 * screen, and any other reply shows the server message as a toast.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.dialog.SubmitDialog;
import com.ralvero.model.ReportModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IReportSubmitView;

/**
 * 提交举报信息界面
 */

public class ReportDetailActivity extends IBaseActivity implements View.OnClickListener{
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.reportdetail_tv_type)
    TextView tv_type;
    @BindView(R.id.reportdetail_et_content)
    EditText et_content;
    @BindView(R.id.reportdetail_tv_submit)
    TextView tv_submti;
    @BindView(R.id.report_tv_contentlength)
    TextView tv_contentLength;

    /**
     * Read from the launching intent; a missing extra leaves the field null.
     */
    private String reportId;
    private String type;
    private String typeName;
    private String id;

    private String desp;
    private String content;
    private String entryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reportdetail_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);

        reportId = getIntent().getStringExtra("reportId");
        type = getIntent().getStringExtra("type");
        typeName = getIntent().getStringExtra("typename");
        id = getIntent().getStringExtra("id");
        content = getIntent().getStringExtra("content");

        // Shows the reason name picked in the list as the report type.
        tv_type.setText(typeName);

        initViews();
    }
    private void initViews(){
        tv_title.setText("举报页面");
        tv_back.setOnClickListener(this);
        tv_submti.setOnClickListener(this);
        // Only onTextChanged does work; the other two callbacks are required by the interface.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    int allCount = 200;
                    // allCount minus currentCount reduces to the text length, so 37 typed
                    // characters give currentCount 163 and the label "37/200".
                    int currentCount = 200 - s.toString().length();
                    tv_contentLength.setText(""+(allCount-currentCount)+"/"+allCount);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.reportdetail_tv_submit:
                if(check()){
                    reportDetail();
                }
        }
    }
    /**
     * Empty content returns false without a message, so tapping submit then does nothing visible.
     */
    private boolean check(){
        if(et_content.getText().toString() == null || "".equals(et_content.getText().toString())){
            return false;
        }
        return true;
    }

    private void reportDetail(){
        new ReportModel().reportSubmit(this, reportId, id, type, et_content.getText().toString(), new IReportSubmitView() {
            @Override
            public void success(String code, String message) {
                if("0".equals(code)){
                    // The dialog's confirm callback finishes the activity; close does nothing and
                    // leaves the form open.
                    final SubmitDialog submitDialog = new SubmitDialog(ReportDetailActivity.this,"您已提交成功，谢谢您的反馈，我们将会尽快处理！","确定");
                    submitDialog.setDialogConnectListener(new SubmitDialog.DialogCommonListener() {
                        @Override
                        public void common(String msg) {
                            ReportDetailActivity.this.finish();
                        }

                        @Override
                        public void close() {

                        }
                    });
                    submitDialog.show();
                }else{
                    // Non-"0" codes keep the form open and show the server message.
                    ToastUtil.getInstance().show(ReportDetailActivity.this,message);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });

    }
}
