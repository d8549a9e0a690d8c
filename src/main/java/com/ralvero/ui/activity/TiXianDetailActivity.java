/*
 * Shows the result page of a withdrawal. It reads the target type and amount from the "type" and
 * "tmoney" intent extras, and shows the amount, the method name and a freshly fetched wallet
 * balance. The extras are read in onCreate before initViews() uses them, and both the back button
 * and the submit button simply close the page.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.bean.WalletBean;
import com.ralvero.model.WalletModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.view.IWalletMoneyView;

public class TiXianDetailActivity extends IBaseActivity implements View.OnClickListener {

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.tixian_tv_submit)
    TextView tv_sumti;

    @BindView(R.id.detail_tv_type)
    TextView tv_type;

    @BindView(R.id.detail_tv_mymoney)
    TextView tv_mymoney;
    @BindView(R.id.detail_tv_tmoney)
    TextView tv_tmoney;


    private String type;
    private String tmoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixiandetail_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);

        // The caller in the withdrawal screen sets these extras as strings. If an extra is
        // missing, the field is null and the amount row shows "￥null".
        type = getIntent().getStringExtra("type");
        tmoney = getIntent().getStringExtra("tmoney");
        
        initViews();
        getMoney();
    }

    /**
     * 初始化
     */
    private void initViews() {
        tv_title.setText("提现详情");

        tv_back.setOnClickListener(this);
        tv_sumti.setOnClickListener(this);

        tv_tmoney.setText("￥" + tmoney);
        // Only "1" and "2" are mapped to a method name. Any other value leaves tv_type with its
        // text from the layout.
        if ("2".equals(type)) {
            tv_type.setText("支付宝");
        } else if ("1".equals(type)) {
            tv_type.setText("微信");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tixian_tv_submit:
                finish();
                break;
        }
    }
    /**
     * 获取余额
     */
    private void getMoney() {
        new WalletModel().getWalletMoney(this, new IWalletMoneyView() {
            @Override
            public void success(WalletBean money) {
                if (money != null) {
                    // Shows the balance as returned by the server, with no default, so a null
                    // amount is shown as "￥null". A null bean leaves the view unchanged.
                    tv_mymoney.setText("￥" + money.getAmount());
                }
            }

            @Override
            public void showToast(String message) {

            }
        });
    }
}
