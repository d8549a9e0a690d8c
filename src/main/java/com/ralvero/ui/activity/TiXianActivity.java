/*
 * Runs the withdrawal screen, where the user moves wallet balance out to a WeChat or Alipay
 * account. The user picks a target and one of four fixed amounts, and the wallet balance is
 * fetched in the background. On submit, check() validates the choice and isPaySetting() tests
 * whether a wallet password exists. If not, the set-password dialog opens; if so, a PayFragment
 * asks for the password, and its onInputFinish callback sends the withdrawal through TiXianModel.
 * The fields isSelected, payType, amount, yeAmouont and password carry this state between those
 * steps, and an EventBus event with what 9 redraws the Alipay account line.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.GApplication;
import com.ralvero.R;
import com.ralvero.adapter.TixianAdapter;
import com.ralvero.alipayauthlogin.AlipayAuthUtils;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.PaySettingBean;
import com.ralvero.bean.TiXianItemBean;
import com.ralvero.bean.User;
import com.ralvero.bean.WalletBean;
import com.ralvero.dialog.SetPayPwdDialog;
import com.ralvero.model.SetPayPwdModel;
import com.ralvero.model.TiXianModel;
import com.ralvero.model.UserModel;
import com.ralvero.model.WalletModel;
import com.ralvero.payview.PayFragment;
import com.ralvero.payview.PayPwdView;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.JSONUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.ILoginView;
import com.ralvero.view.ITixianView;
import com.ralvero.view.IUserInfoView;
import com.ralvero.view.IWalletMoneyView;
import com.ralvero.weight.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TiXianActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PayPwdView.InputCallBack, SetPayPwdDialog.SetPayPwdDialogListener, PayFragment.ForgetPwdCallback {

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;

    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;

    @BindView(R.id.item_iv_weixin)
    ImageView iv_weixin;
    @BindView(R.id.item_iv_zhifubao)
    ImageView iv_zhifubao;

    @BindView(R.id.tixian_tv_useranme)
    TextView tv_useranme;
    @BindView(R.id.tixian_tv_type)
    TextView tv_type;
    @BindView(R.id.tixian_tv_account)
    TextView tv_account;

    @BindView(R.id.tixian_gridview)
    NoScrollGridView gridView;

    @BindView(R.id.tixian_tv_submit)
    TextView tv_submit;
    @BindView(R.id.tixian_tv_yue)
    TextView tv_yue;

    @BindView(R.id.tixian_tv_amount)
    TextView tv_amount;

    @BindView(R.id.tixian_linear_weixin)
    LinearLayout linear_weixin;
    @BindView(R.id.tixian_linear_zhifubao)
    LinearLayout linear_zhifubao;

    /**
     * Holds the same list object as datas, so onItemClick changes the beans in place and then
     * calls notifyDataSetChanged to redraw the grid.
     */
    private TixianAdapter adapter = null;
    private List<TiXianItemBean> datas = new ArrayList<TiXianItemBean>();

    /**
     * Holds 1 or 2, and payType is kept as the same number in string form. The value is also sent
     * as PaySettingBean's toType and as the "type" extra for the detail page.
     */
    private int isSelected = 1;//是否选中微信支付:1微信,2支付宝

    private TiXianItemBean bean = null;
    /**
     * "0" stands for no amount chosen, and check() turns this value away until a grid item is
     * tapped.
     */
    private String amount = "0";
    /**
     * Stays "0" until getMoney() returns, so a submit made before then fails the balance test. For
     * example, amount "1" gives 1.0 > 0.0, which shows "余额不足".
     */
    private String yeAmouont = "0";//余额
    private SetPayPwdDialog setPayPwdDialog;

    /**
     * Set to a fresh instance in initViews and replaced in each showDialog call, so it is never
     * null when the tixian() callback dismisses it.
     */
    private PayFragment fragment;
    /**
     * Filled in by onInputFinish just before tixian() runs, and read only by tixian().
     */
    private String password;
    private String payType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // Must run before initViews(), because initViews reads the views that ButterKnife fills in
        // here.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy, and lets onMessageEvent receive posted
        // MessageEvents.
        EventBus.getDefault().register(this);//注册EventBus
        initViews();
        getMoney();
    }

    /**
     * 初始化
     */
    private void initViews() {
        tv_title.setText("提现");

        tv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        iv_weixin.setOnClickListener(this);
        iv_zhifubao.setOnClickListener(this);

        tv_useranme.setOnClickListener(this);
        tv_account.setOnClickListener(this);

        //gridView
        datas.add(new TiXianItemBean("1"));
        datas.add(new TiXianItemBean("10"));
        datas.add(new TiXianItemBean("100"));
        datas.add(new TiXianItemBean("500"));
        adapter = new TixianAdapter(TiXianActivity.this);
        adapter.setList(datas);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        //dialog
        setPayPwdDialog = new SetPayPwdDialog(this);
        setPayPwdDialog.setDialogConnectListener(this);


        //默认微信选中
        fragment = new PayFragment();
        // Sets WeChat as the default target: the check icons, isSelected = 1 and payType "1".
        // initData(1) then shows the WeChat row and hides the Alipay row.
        choiceWexin();
        linear_zhifubao.setVisibility(View.GONE);
        initData(1);
    }


    /**
     * 显示数据
     *
     */
    private void initData(int type) {
        // Reads the locally stored user and fills in the account row for the given type. It
        // returns without changes when there is no user, and any exception is only printed. A type
        // other than 1 or 2 changes nothing.
        try {
            User u = GApplication.getInstance().userdb.getUserInfo();
            if (u == null) return;

            switch (type) {
                case 1: //微信
                    linear_weixin.setVisibility(View.VISIBLE);
                    linear_zhifubao.setVisibility(View.GONE);
                    // An account counts as bound only when the openid is neither null nor empty.
                    // Otherwise the row shows a prompt to bind, and a tap on it goes to toBind.
                    if (u.getWxOpenid() != null && !"".equals(u.getWxOpenid())) {//有绑定微信账号
                        tv_useranme.setText(u.getWxName());
                    } else {
                        tv_useranme.setText("您尚未绑定微信账号，请绑定");
                    }

                    break;
                case 2://支付宝
                    linear_weixin.setVisibility(View.GONE);
                    linear_zhifubao.setVisibility(View.VISIBLE);
                    if (u.getAlipayId() != null && !"".equals(u.getAlipayId())) {//有绑定支付宝账号
                        tv_account.setText(u.getAliName());
                    } else {
                        tv_account.setText("您尚未绑定支付宝账号，请绑定");
                    }
                    DevLog.e("还算正常");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_iv_weixin://选择微信
                choiceWexin();//选择微信
                initData(1);
                break;
            case R.id.item_iv_zhifubao: //选择支付宝
                choiceZhifubao();
                initData(2);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.tixian_tv_account://绑定支付宝
                toBind(2);
                break;
            case R.id.tixian_tv_submit: //提交
                // check() has already shown its own toast when it returns false, so nothing more
                // is done here.
                if (check()) {
                    if (isPaySetting()) {//判断是否设置有密码,
                        PaySettingBean bean = new PaySettingBean();
                        bean.setMoney(amount);
                        // Sends the selected target as a string, "1" or "2", inside the bean that
                        // is handed to the password dialog.
                        bean.setToType("" + isSelected);// 1、微信转出 2、支付宝转出
                        showDialog(bean);
                    } else {//去设置密码
                        showSetPayDialog();
                    }
                }
                break;
            case R.id.tixian_tv_useranme://绑定微信
                toBind(1);
                break;
        }
    }

    /**
     * 绑定微信账号（1）\ 绑定支付宝账号（2）
     *
     * @param type
     */
    private void toBind(int type) {
        // Starts binding only when the chosen account is still unbound. A tap on a row that
        // already holds a bound name does nothing.
        User u = GApplication.getInstance().userdb.getUserInfo();

        if (u == null) return;
        switch (type) {
            case 1:
                //绑定微信
                if (u.getWxOpenid() == null || "".equals(u.getWxOpenid())) {//还没有绑定
                    // WeChat binding is done on the account settings screen, but Alipay starts its
                    // auth flow directly from this activity.
                    ActivityUtil.getInstance().leftToRightActivity(TiXianActivity.this, AccountSettingActivity.class);
                }
                break;
            case 2://绑定支付宝
                if (u.getAlipayId() == null || "".equals(u.getAlipayId())) {//还没有绑定
                    AlipayAuthUtils.getInstance().authAlipay(TiXianActivity.this);
                }
                break;
        }
    }

    /**
     * 选择微信转出
     */
    private void choiceWexin() {
        payType="1";
        isSelected = 1;
        choicePayType(isSelected);
    }

    /**
     * 选择支付宝转出
     */
    private void choiceZhifubao() {
        payType="2";
        isSelected = 2;
        choicePayType(isSelected);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks only the tapped position as selected and clears the others, so at most one amount
        // is active. For example, tapping position 2 sets amount to "100" and shows "提现金额：100".
        for (int i = 0; i < datas.size(); i++) {
            if (i == position) {
                datas.get(position).setSelect(true);
                bean = datas.get(position);
                amount = bean.getRechargeMoney();
                tv_amount.setText("提现金额：" + amount);
            } else {
                datas.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 提现
     */
    private void tixian() {
        // Sends the amount, the password just entered and payType to TiXianModel, and the reply
        // comes back through the ITixianView callback.
        new TiXianModel().tixian(this, amount, password, payType, new ITixianView() {
            @Override
            public void success(String code, String msg) {
                // Success is signalled by "code" == "0", and "msg" carries the display text.
                // "400014" is treated like success: the text is toasted, the dialog closed and the
                // detail page opened. Any other code only shows the text.
                if ("0".equals(code)) {
                    ToastUtil.getInstance().show(TiXianActivity.this, "提现成功！");
                    if (fragment != null) {
                        fragment.dismiss();
                    }
                    // Asks for fresh user info after the withdrawal. The detail page started next
                    // gets the target and amount as the "type" and "tmoney" extras.
                    getUserInfo();
                    Intent intent = new Intent();
                    intent.putExtra("type", "" + isSelected);
                    intent.putExtra("tmoney", amount);
                    intent.setClass(TiXianActivity.this, TiXianDetailActivity.class);
                    startActivity(intent);

                } else if ("400014".equals(code)) {
                    ToastUtil.getInstance().show(TiXianActivity.this, msg);
                    if (fragment != null) {
                        fragment.dismiss();
                    }

                    //刷新数据
                    //余额
                    getUserInfo();
                    Intent intent = new Intent();
                    intent.putExtra("type", "" + isSelected);
                    intent.putExtra("tmoney", amount);
                    intent.setClass(TiXianActivity.this, TiXianDetailActivity.class);
                    startActivity(intent);

                } else {
                    ToastUtil.getInstance().show(TiXianActivity.this, msg);
                }


            }

            @Override
            public void showToast(String message) {

            }
        });
    }

    /**
     * 选择微信或支付宝转出
     *
     * @param type
     */
    private void choicePayType(int type) {
        // Only swaps the checked and unchecked icons. The caller has already updated isSelected
        // and payType.
        switch (type) {
            case 1://微信
                iv_weixin.setImageResource(R.mipmap.icon_tixian_checked);
                iv_zhifubao.setImageResource(R.mipmap.icon_tixian_check);

                break;
            case 2://支付宝
                iv_weixin.setImageResource(R.mipmap.icon_tixian_check);
                iv_zhifubao.setImageResource(R.mipmap.icon_tixian_checked);
                break;
        }
    }

    /**
     * 判断
     *
     * @return
     */
    private boolean check() {
        // The checks run in a set order: target chosen, amount chosen, amount not above the
        // balance, then the target account bound. The first one that fails shows its toast and
        // returns false.
        User u = GApplication.getInstance().userdb.getUserInfo();
        if (isSelected == 0) {
            ToastUtil.getInstance().show(TiXianActivity.this, "请选择提现方式：支付宝/微信");
            return false;
        } else {
            if ("".equals(amount) || amount == null || "0".equals(amount)) {
                ToastUtil.getInstance().show(TiXianActivity.this, "请选择提现金额。");
                return false;

            } else {
                // Compares the two values as doubles, so both strings must parse as numbers.
                // getMoney turns an empty balance into "0" for this reason. For example, amount
                // "100" against a balance of "50.5" fails.
                if (Double.parseDouble(amount) > Double.parseDouble(yeAmouont)) {
                    ToastUtil.getInstance().show(TiXianActivity.this, "余额不足");
                    return false;
                } else {
                    if (isSelected == 1) {
                        if (u.getWxOpenid() == null || "".equals(u.getWxOpenid())) {//还没有绑定
                            ToastUtil.getInstance().show(TiXianActivity.this, "您还没绑定微信，请先绑定微信");
                            return false;
                        }
                    } else if (isSelected == 2) {
                        if (u.getAlipayId() == null || "".equals(u.getAlipayId())) {//还没有绑定
                            ToastUtil.getInstance().show(TiXianActivity.this, "您尚未绑定支付宝，请先绑定支付宝");
                            return false;
                        }
                    }

                }
            }
        }


        return true;
    }

    private void showDialog(PaySettingBean bean) {
        Bundle data = new Bundle();
        // Passes the bean to the dialog as a JSON string under EXTRA_CONTENT. It then registers
        // this activity for both callbacks, so password input returns to onInputFinish and "forgot
        // password" returns to forgetPwd.
        data.putString(PayFragment.EXTRA_CONTENT, JSONUtil.getInstance().getString(bean));
        fragment = new PayFragment();
        fragment.setArguments(data);
        fragment.setPaySuccessCallBack(this);
        fragment.setForgetPwdCallback(this);
        fragment.show(getSupportFragmentManager(), "Pay");


    }

    @Override
    public void onInputFinish(final String password) {
        DevLog.e("提现的金额：" + amount);
        this.password = password;

        tixian();//提现
    }


    @Override
    public void forgetPwd() {//忘记密码,重置密码
        showSetPayDialog();
    }

    @Override
    public void close() {

    }


    /**
     * 获取余额
     */
    private void getMoney() {
        // Requests the wallet balance and stores it in yeAmouont for check(), and also shows it in
        // tv_yue. A null bean leaves the previous value in place.
        new WalletModel().getWalletMoney(this, new IWalletMoneyView() {
            @Override
            public void success(WalletBean money) {
                if (money != null) {
                    yeAmouont = money.getAmount();
                    if (yeAmouont == null || "".equals(yeAmouont)) {
                        yeAmouont = "0";
                    }

                    tv_yue.setText(yeAmouont);
                }
            }

            @Override
            public void showToast(String status) {

            }
        });
    }


    /**
     * 是否设有置密码
     *
     * @return
     */
    private boolean isPaySetting() {
        User u = GApplication.getInstance().userdb.getUserInfo();
        // Relies on the walletpwd flag of the locally stored user, so the answer is only as
        // current as that stored record.
        if (u.isWalletpwd()) return true;
        else return false;

    }

    /**
     * 显示设置密码页面
     */
    private void showSetPayDialog() {
        // The isShowing test keeps a second call, for example from forgetPwd, from showing the
        // dialog again while it is open.
        if (setPayPwdDialog != null && !setPayPwdDialog.isShowing()) {
            setPayPwdDialog.show();
        }
    }

    /**
     * 提交密码
     *
     * @param first  第一次密码
     * @param second 第二次密码
     */
    @Override
    public void submit(String first, String second) {
        // Sends the second entry as the password and the first entry as the repeat.
        setPayPwd(second, first);
    }


    /**
     * 修复密码
     *
     * @param password 密码
     * @param rpwd     重复密码
     */
    private void setPayPwd(String password, String rpwd) {
        new SetPayPwdModel().setPayPwd(this, password, rpwd, new ILoginView() {
            @Override
            public void login(String code, String msg) {
                // Code "0" means the password was set. The user info is then fetched again, and
                // any other code only shows the server's message.
                if ("0".equals(code)) {
                    ToastUtil.getInstance().show(TiXianActivity.this, "密码重置成功");
                    getUserInfo();//获取用户信息

                } else {
                    ToastUtil.getInstance().show(TiXianActivity.this, msg);
                }
            }

            @Override
            public void showToast(String message) {

            }
        });
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Both callbacks are empty, so the reply changes no field or view in this activity.
        new UserModel().getUserInfo(this, new IUserInfoView() {
            @Override
            public void getUserInfo(User u) {

            }

            @Override
            public void showToast(String message) {
            }
        });
    }

    /**
     * Runs on the main thread, because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getWhat()) {
            case 9:
                // initData(2) also shows the Alipay row and hides the WeChat row, whichever target
                // is currently selected.
                initData(2);//刷新设置信息
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because of the register call in onCreate, and stops events from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);//注销EventBus

    }
}
