/*
 * Lets the user submit written feedback and copy an official QQ group number. Submitting checks
 * for non-empty text and sends it through FeedBackModel. Code "0" opens a SubmitDialog whose
 * confirm action finishes the activity; any other code shows the server message as a toast. At
 * startup getQQ fetches the group number, stores it in qq and displays it. Tapping the type view
 * copies qq to the clipboard and tries to open the QQ app; this does nothing until that fetch has
 * succeeded.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.dialog.SubmitDialog;
import com.ralvero.model.FeedBackModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.CopyUitls;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IFeedBackView;

/**
 * 意见反馈
 */
public class FeedbackActivity extends IBaseActivity implements View.OnClickListener {

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.reportdetail_tv_type)
    TextView tv_type;
    @BindView(R.id.reportdetail_et_content)
    EditText et_content;
    @BindView(R.id.reportdetail_tv_submit)
    TextView tv_submti;
    @BindView(R.id.feedback_tv_qq)
    TextView tv_qq;
    /**
     * Null until getQQ's callback returns code "0"; holds the group number that the copy action
     * uses.
     */
    private String qq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        initViews();
        // Called after binding because its callback writes into tv_qq.
        getQQ();
    }

    private void initViews() {
        tv_title.setText("意见反馈");
        tv_back.setOnClickListener(this);
        tv_submti.setOnClickListener(this);
        tv_type.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.reportdetail_tv_submit:
                if (check()) {
                    feedback();
                }
                break;
            case R.id.reportdetail_tv_type:
                // Skips the copy when the number hasn't loaded, or came back empty, so no empty
                // text is put on the clipboard.
                if (qq!=null&&!"".equals(qq)){
                    //复制内容
                    CopyUitls.getInstance().copy(this, qq);
                    ToastUtil.getInstance().show(this, "复制成功！");
                    try{
                        // getLaunchIntentForPackage returns null when that package isn't installed
                        // or has no launcher entry. Any exception from the launch is caught and
                        // reported with the install-check toast, after the copy has already
                        // happened.
                        Intent intent = this.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.getInstance().show(this,"请检查是否安装QQ");
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean check(){
        // Only exactly empty text fails. Whitespace such as "  " gives a non-empty string, returns
        // true and is submitted.
        if (!"".equals(et_content.getText().toString())&& et_content.getText().toString()!=null){
            return true;
        }else {
            ToastUtil.getInstance().show(this,"反馈内容不能为空！");
            return false;
        }
    }

    private void feedback() {
        FeedBackModel model = new FeedBackModel();
        model.feedback(this, et_content.getText().toString(), new IFeedBackView() {
            @Override
            public void success(String code, String msg) {
                // Any code other than "0", including null, is treated as failure and msg is shown
                // as a toast.
                if ("0".equals(code)) {
                    SubmitDialog dialog = new SubmitDialog(FeedbackActivity.this, "提交成功，感谢您的反馈！我们将努力做的更好！", "确定");
                    dialog.setDialogConnectListener(new SubmitDialog.DialogCommonListener() {
                        @Override
                        public void common(String s) {
                            // Confirming the dialog closes the feedback screen; the close callback
                            // below is empty, so that path leaves the activity open.
                            FeedbackActivity.this.finish();
                        }

                        @Override
                        public void close() {
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.getInstance().show(FeedbackActivity.this, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    private void getQQ(){
        FeedBackModel model = new FeedBackModel();
        model.getFeedbackQQ(this, new IFeedBackView() {
            @Override
            public void success(String code, String msg) {
                if ("0".equals(code)) {
                   // On success msg carries the QQ group number rather than a message, and it is
                   // both stored and shown.
                   FeedbackActivity.this.qq=msg;
                   tv_qq.setText("欢迎加入官方QQ群："+msg);
                } else {
                    // A failed lookup leaves qq null, so the copy action stays inactive.
                    ToastUtil.getInstance().show(FeedbackActivity.this, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }
}
