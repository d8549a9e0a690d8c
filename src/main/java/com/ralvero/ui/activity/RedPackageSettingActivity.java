/*
 * Collects settings for a new red packet (age row, region, sex, packet type, total amount and
 * count), checks them against a config list loaded from RedConfigModel, then sends them through
 * RedPacketModel once a pay type is picked. Click handlers and callbacks write shared fields such
 * as age, sex, dlfw, fanwei, redpacketType and payType, and sendRedPacket reads them all at once.
 * The handler runs on the main thread. It refreshes the ads time as amount or count text changes,
 * and it shows the Alipay result that airPay posts from a worker thread. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy, and an event with what 4 closes it.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.lljjcoder.citywheel.CityConfig;
import com.ralvero.R;
import com.ralvero.bean.BottomToUpBean;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.PayResult;
import com.ralvero.bean.RedConfigBean;
import com.ralvero.dialog.BottomToUpDialog;
import com.ralvero.dialog.PayTypeDialog;
import com.ralvero.model.RedConfigModel;
import com.ralvero.model.RedPacketModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.PaytUtils;
import com.ralvero.utils.RedConfigUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IRedConfigView;
import com.ralvero.view.ISendRedPacketView;
import com.ralvero.weight.CitySelectorWeight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single onClick serves every clickable row and button by switching on the view id. The
 * CityCallback methods receive the wheel picker's result after a province or city row is tapped.
 */
public class RedPackageSettingActivity extends IBaseActivity implements View.OnClickListener, CitySelectorWeight.CityCallback{

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;

    @BindView(R.id.red_tv_submit)
    TextView tv_submit;

    @BindView(R.id.red_linear_1)
    LinearLayout linear_1;
    @BindView(R.id.red_lienar_2)
    LinearLayout linear_2;
    @BindView(R.id.red_linear_3)
    LinearLayout linear_3;
    @BindView(R.id.red_linear_4)
    LinearLayout linear_4;
    @BindView(R.id.red_linear_5)
    LinearLayout linear_5;
    @BindView(R.id.red_linear_6)
    LinearLayout linear_6;

    @BindView(R.id.red_linear_quanguo)
    LinearLayout linear_quanguo;
    @BindView(R.id.red_linear_sheng)
    LinearLayout linear_sheng;
    @BindView(R.id.red_linear_shiqu)
    LinearLayout linear_shiqu;

    @BindView(R.id.red_linear_sex)
    LinearLayout linear_sex;
    @BindView(R.id.red_linear_nan)
    LinearLayout linear_nan;
    @BindView(R.id.red_linear_nv)
    LinearLayout linear_nv;

    @BindView(R.id.red_iv_1)
    ImageView iv_1;
    @BindView(R.id.red_iv_2)
    ImageView iv_2;
    @BindView(R.id.red_iv_3)
    ImageView iv_3;
    @BindView(R.id.red_iv_4)
    ImageView iv_4;
    @BindView(R.id.red_iv_5)
    ImageView iv_5;
    @BindView(R.id.red_iv_6)
    ImageView iv_6;

    @BindView(R.id.red_et_count)
    TextView et_count;
    @BindView(R.id.red_et_totalmoney)
    TextView et_red_totalMoney;

    @BindView(R.id.red_tv_type)
    TextView tv_redType;

    @BindView(R.id.red_iv_quanguo)
    ImageView iv_quanguo;
    @BindView(R.id.red_iv_sheng)
    ImageView iv_sheng;
    @BindView(R.id.red_iv_shiqu)
    ImageView iv_shiqu;
    @BindView(R.id.red_iv_sex_all)
    ImageView iv_all;
    @BindView(R.id.red_iv_sex_nan)
    ImageView iv_iv_nan;
    @BindView(R.id.red_iv_sex_nv)
    ImageView iv_nv;

    @BindView(R.id.red_tv_quanguo)
    TextView tv_quanguo;
    @BindView(R.id.red_tv_shiqu)
    TextView tv_shiqu;
    @BindView(R.id.red_tv_sheng)
    TextView tv_sheng;

    /**
     * Built in onCreate after the views are bound. The click cases still null-check it before
     * showing the wheel.
     */
    private CitySelectorWeight citySelectorWeight;

    /**
     * Filled from the "id" intent extra and passed as the first argument of sendRedPacket.
     * getStringExtra returns null when the extra is absent.
     */
    private String adsId="";//广告id

    /**
     * Read from the "linkType" intent extra, and only ever compared against "1" to "6" in checkJD,
     * checkMaxMoney and getMoney.
     */
    private String linkType="";//跳转类型

    /**
     * Each is written only on the path where its checker returns true. check() reads it straight
     * after that, so a message from an earlier failed submit is overwritten before it is shown.
     */
    private String tipsMsg,tipsMsg1,tipsMsg2;

    /**
     * Starts as "全国" to match fanwei 0. It is cleared to "" whenever the province or city row is
     * chosen, and check() rejects an empty value until selected() fills it.
     */
    private String dlfw = "全国";//地理范围

    /**
     * Sent as fanwei + 1, so 0 goes out as "1", 1 as "2" and 2 as "3".
     */
    private int fanwei=0;//0全国；1省；2市

    /**
     * An empty list until the getRedConfig callback replaces it. Every minimum lookup in check()
     * and the handler reads whatever list is current at that moment.
     */
    private List<RedConfigBean> redConfigs = new ArrayList<>();//红包相关配置

    private PaytUtils paytUtils = null;

    //性别参数
    private int sex = -1;

    //年龄参数
    private int age =-1;

    //年龄类型
    private boolean isAge1Checked = false;
    /**
     * At most one of isAge1Checked to isAge6Checked is true at a time, because every check path
     * calls uncheckAges first.
     */
    private boolean isAge2Checked = false;
    private boolean isAge3Checked = false;
    private boolean isAge4Checked = false;
    private boolean isAge5Checked = false;
    private boolean isAge6Checked = false;

    //支付类型
    private String payType = "";

    //红包类型
    private String redpacketType ="";

    //选择支付方式对话框
    private PayTypeDialog payTypeDialog = null;

    /**
     * Updated only by the amount watcher, so it keeps its last parsed value when the field is
     * cleared.
     */
    private double totalMoney = 0.00;
    /**
     * Held as a double although it is parsed with Integer.parseInt. Typing 5 therefore stores 5.0,
     * and the handler passes "5.0" as text to getAdsTime.
     */
    private double count = 0;

    /**
     * Created with the no-argument constructor during construction, so it is bound to the main
     * looper. That lets the Alipay worker thread hand its result back for the toast and finish().
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg) ;
            switch(msg.what){
                case 1:
                    // Posted by both text watchers. With 10 typed as the amount and 4 as the
                    // count, this passes "10.0" and "4.0".
                    RedConfigUtils.getInstance().getAdsTime(redConfigs,totalMoney+"",count+"");
                    break;
                case 1000:
                    // msg.obj is the Map that payV2 returned inside airPay, posted with what set
                    // to 1000.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //        获取交易状态码，具体状态代码请参看文档
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RedPackageSettingActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // After a successful Alipay payment the activity closes. A failed payment
                        // keeps it open so the user can try again.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(RedPackageSettingActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would not exist yet.
        // initViews must come after the bind, because it uses them.
        setContentView(R.layout.redpackagesetting_layout);

        ActivityUtil.getInstance().addSmaillActivitys(this);

        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);

        initViews();

        // Read after initViews. Both fields stay null if the launching intent did not supply the
        // extras.
        adsId = getIntent().getStringExtra("id");
        linkType = getIntent().getStringExtra("linkType");
        DevLog.e("广告模板id："+adsId);
        // The request is asynchronous. A submit made before its callback arrives validates against
        // an empty config list.
        getRedConfig();

        paytUtils = new PaytUtils();
        // Prepares WeChat pay before sendRedPacket can call requestWXPay.
        paytUtils.initWXPay(this);

        citySelectorWeight = new CitySelectorWeight(this);
        // The activity itself receives the picked province or city through selected() and
        // cancel().
        citySelectorWeight.setCityCallback(this);
    }

    private void initViews() {
        tv_title.setText("红包设置");
        tv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        linear_1.setOnClickListener(this);
        linear_2.setOnClickListener(this);
        linear_3.setOnClickListener(this);
        linear_4.setOnClickListener(this);
        linear_5.setOnClickListener(this);
        linear_6.setOnClickListener(this);
        linear_quanguo.setOnClickListener(this);
        linear_sheng.setOnClickListener(this);
        linear_shiqu.setOnClickListener(this);
        linear_sex.setOnClickListener(this);
        linear_nan.setOnClickListener(this);
        linear_nv.setOnClickListener(this);
        tv_redType.setOnClickListener(this);

        // Each parseable edit to the amount updates totalMoney and asks the handler to refresh the
        // ads time with the new pair.
        et_red_totalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s!=null&&s.toString()!=null&&!"".equals(s.toString())&&!".".equals(s.toString())){
                    // Parsing runs only for non-empty text. An empty field, or a decimal point with
                    // no digits yet, keeps the previous totalMoney instead of resetting it to zero.
                    totalMoney = Double.parseDouble(s.toString());
                    DevLog.e("总金额："+totalMoney);
                    // Posted instead of called directly, so the getAdsTime call runs from the
                    // handler's queue on the main thread.
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied count field leaves the previous count in place, just as the amount
                // watcher does.
                if (s!=null&&s.toString()!=null&&!"".equals(s.toString())){
                    // The qualified name is needed because the watcher's own count parameter hides
                    // the field.
                    RedPackageSettingActivity.this.count = Integer.parseInt(s.toString());
                    handler.sendEmptyMessage(1);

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
            case R.id.red_linear_1:
                // One age row at most is checked: checking a row unchecks the others, and
                // unchecking it leaves age at -1, as this row's own value.
                age = -1;
                if (isAge1Checked){
                    isAge1Checked = false;
                    iv_1.setImageResource(R.mipmap.icon_tixian_check);
                }else {
                    uncheckAges();
                    isAge1Checked = true;
                    iv_1.setImageResource(R.mipmap.icon_tixian_checked);
                }

                break;
            case R.id.red_lienar_2:
                // The ternary reads the flag before the branch flips it. Checking row 2 sets age
                // to 2, and tapping it again sets age back to -1.
                age = isAge2Checked ? -1 : 2;
                if (isAge2Checked){
                    isAge2Checked = false;
                    iv_2.setImageResource(R.mipmap.icon_tixian_check);
                }else {
                    uncheckAges();
                    isAge2Checked = true;
                    iv_2.setImageResource(R.mipmap.icon_tixian_checked);
                }

                break;
            case R.id.red_linear_3:
                // Rows 3 to 6 follow the same pattern as row 2, and each row's age value equals
                // its row number.
                age = isAge3Checked ? -1 : 3;
                if (isAge3Checked){
                    isAge3Checked = false;
                    iv_3.setImageResource(R.mipmap.icon_tixian_check);
                }else {
                    uncheckAges();
                    isAge3Checked = true;
                    iv_3.setImageResource(R.mipmap.icon_tixian_checked);
                }

                break;
            case R.id.red_linear_4:
                age = isAge4Checked ? -1 : 4;
                if (isAge4Checked){
                    isAge4Checked = false;
                    iv_4.setImageResource(R.mipmap.icon_tixian_check);
                }else {
                    uncheckAges();
                    isAge4Checked = true;
                    iv_4.setImageResource(R.mipmap.icon_tixian_checked);
                }

                break;
            case R.id.red_linear_5:
                age = isAge5Checked ? -1 : 5;
                if (isAge5Checked){
                    isAge5Checked = false;
                    iv_5.setImageResource(R.mipmap.icon_tixian_check);
                }else {
                    uncheckAges();
                    isAge5Checked = true;
                    iv_5.setImageResource(R.mipmap.icon_tixian_checked);
                }

                break;
            case R.id.red_linear_6:
                age = isAge6Checked ? -1 : 6;
                if (isAge6Checked){
                    isAge6Checked = false;
                    iv_6.setImageResource(R.mipmap.icon_tixian_check);
                }else {
                    uncheckAges();
                    isAge6Checked = true;
                    iv_6.setImageResource(R.mipmap.icon_tixian_checked);
                }

                break;
            case R.id.red_linear_quanguo:
                // Choosing the nationwide row restores the default dlfw at once, so no picker is
                // needed.
                dlfw = "全国";
                fanwei = 0;
                checkFanwei(fanwei);
                break;
            case R.id.red_linear_sheng:
                // dlfw is cleared here, so check() fails with the region toast until selected()
                // writes the picked name.
                dlfw = "";
                fanwei = 1;
                checkFanwei(fanwei);
                if (citySelectorWeight!=null){
                    // selected() sends wheelType 0 to tv_sheng and wheelType 1 to tv_shiqu, and
                    // stores the picked text in dlfw either way.
                    citySelectorWeight.showView("选择省份", CityConfig.WheelType.PRO,true);
                }
                break;
            case R.id.red_linear_shiqu:
                dlfw = "";
                fanwei = 2;
                checkFanwei(fanwei);
                if (citySelectorWeight!=null){
                    citySelectorWeight.showView("选择城市", CityConfig.WheelType.PRO_CITY,true);
                }
                break;
            case R.id.red_linear_sex:
                // -1 is the value for the all-sexes row and is also the starting value. The other
                // two rows send 1 and 2.
                sex = -1;
                checkSex(sex);
                break;
            case R.id.red_linear_nan:
                sex = 1;
                checkSex(sex);
                break;
            case R.id.red_linear_nv:
                sex = 2;
                checkSex(sex);
                break;
            case R.id.red_tv_submit:
                // submit() opens the pay-type dialog only after every rule in check() passes.
                if (check()){
                    submit();
                }
                break;
            case R.id.red_tv_type:
                getRedTypes();
                break;
            default:
                break;
        }
    }

    /**
     * Offers two fixed choices. The picked id, "1" or "2", goes into redpacketType, and that id
     * selects the config keys in the checks below.
     */
    private void getRedTypes(){
        List<BottomToUpBean> redBeans = new ArrayList<>();
        redBeans.add(new BottomToUpBean("1","进店红包"));
        redBeans.add(new BottomToUpBean("2","线上红包"));


        BottomToUpDialog bottomToUpDialog = new BottomToUpDialog(this,redBeans);

        bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
            @Override
            public void selected(BottomToUpBean bottomToUpBean) {
                tv_redType.setText(bottomToUpBean.getName());
                redpacketType = bottomToUpBean.getId();
            }
        });
        bottomToUpDialog.show();
    }

    /**
     * A fixed two-entry picker that writes the chosen name into both dlfw and tv_sheng.
     */
    private void getShengs(){
        List<BottomToUpBean> redBeans = new ArrayList<>();
        redBeans.add(new BottomToUpBean("1","上海市"));
        redBeans.add(new BottomToUpBean("2","河南省"));


        BottomToUpDialog bottomToUpDialog = new BottomToUpDialog(this,redBeans);

        bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
            @Override
            public void selected(BottomToUpBean bottomToUpBean) {
                dlfw = bottomToUpBean.getName();
                tv_sheng.setText(bottomToUpBean.getName());
            }
        });
        bottomToUpDialog.show();
    }

    /**
     * Works the same way as getShengs, but writes to tv_shiqu.
     */
    private void getShis(){
        List<BottomToUpBean> redBeans = new ArrayList<>();
        redBeans.add(new BottomToUpBean("1","松江区"));
        redBeans.add(new BottomToUpBean("2","南阳市"));


        BottomToUpDialog bottomToUpDialog = new BottomToUpDialog(this,redBeans);

        bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
            @Override
            public void selected(BottomToUpBean bottomToUpBean) {
                dlfw = bottomToUpBean.getName();
                tv_shiqu.setText(bottomToUpBean.getName());
            }
        });
        bottomToUpDialog.show();
    }

    /**
     * 提交
     */
    private void submit() {
        // The dialog receives the raw amount text, which check() has already confirmed parses to a
        // value above zero.
        payTypeDialog = new PayTypeDialog(this,et_red_totalMoney.getText().toString());
        payTypeDialog.setDialogConnectListener(new PayTypeDialog.DialogPayTypeListener() {
            @Override
            public void submit(String s) {
                // The chosen pay type must be stored before sendRedPacket, because the success
                // callback branches on this field.
                payType = s;
                sendRedPacket();
            }

            @Override
            public void close() {

            }
        });
        payTypeDialog.show();
    }

    /**
     * 发布红包接口
     */
    private void sendRedPacket(){
        (new RedPacketModel()).sendRedPacket(this, adsId, age + "", dlfw, (fanwei + 1) + "", sex + "",
                et_red_totalMoney.getText().toString(), payType, et_count.getText().toString(), redpacketType, new ISendRedPacketView() {
                    // The request carries age, fanwei + 1 and sex as strings, so an unset age is
                    // sent as "-1". It also carries the amount and count exactly as they were
                    // typed.
                    @Override
                    public void success(String code, String msg, String payStr) {
                        // Code "0" means the packet was accepted. Pay type "1" hands payStr to
                        // WeChat, "2" to Alipay, and "3" finishes straight away. Any other pay
                        // type does nothing.
                        if ("0".equals(code)) {
                            if ("1".equals(payType)) {
                                paytUtils.requestWXPay(payStr);
                            } else if ("2".equals(payType)) {
                                airPay(payStr);
                            } else if ("3".equals(payType)) {
                                ToastUtil.getInstance().show(RedPackageSettingActivity.this, "发布红包成功！");
                                finish();
                            }
                        } else {
                            // A non-zero code shows the server's message and keeps the form open
                            // for another attempt.
                            ToastUtil.getInstance().show(RedPackageSettingActivity.this, msg);

                        }
                    }

                    @Override
                    public void showToast(String msg) {

                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast.
     * Emptiness is tested before parsing, so the later parse calls only see text that was already
     * checked.
     */
    private boolean check() {
        // A lone "." is rejected here, before Float.parseFloat on the next branch would see it.
        if ("".equals(et_red_totalMoney.getText().toString())||et_red_totalMoney.getText().toString()==null||".".equals(et_red_totalMoney.getText().toString())){
            ToastUtil.getInstance().show(this,"红包总金额不能为空！");
            return false;
        }else if(Float.parseFloat(et_red_totalMoney.getText().toString())<=0){
            ToastUtil.getInstance().show(this,"红包总金额必须大于0！");
            return false;
        }
        if ("".equals(et_count.getText().toString())||et_count.getText().toString()==null){
            ToastUtil.getInstance().show(this,"红包总数不能为空！");
            return false;
        }else if(Float.parseFloat(et_count.getText().toString())<=0){
            ToastUtil.getInstance().show(this,"红包总数必须大于0！");
            return false;
        }
        if ("".equals(dlfw)||dlfw==null){
            ToastUtil.getInstance().show(this,"请选择地理范围！");
            return false;
        }
        if ("".equals(redpacketType)||redpacketType==null){
            ToastUtil.getInstance().show(this,"请选择红包类型！");
            return false;
        }
        //判断是否小于最小值
        if (!RedConfigUtils.getInstance().isMinMoney(redConfigs,et_red_totalMoney.getText().toString(),et_count.getText().toString())){
            String minTotalMoney = RedConfigUtils.getInstance().getMinTotalMoney(redConfigs);
            ToastUtil.getInstance().show(this,"红包总金额不能小于"+minTotalMoney);
            return false;
        }
        //判断当前推广类型是否允许选择进店红包
        if (checkJD()){
            ToastUtil.getInstance().show(this,"只有网店、App、其他才能选择进店红包！");
            return false;
        }
        // true means the amount is below the minimum for this link type and packet type, and
        // tipsMsg holds the reason.
        if (checkMaxMoney()){
            ToastUtil.getInstance().show(this,tipsMsg);
            return false;
        }
        if (checkAverage()){
            ToastUtil.getInstance().show(this, tipsMsg1);
            return false;
        }
        if (checkCount()){
            ToastUtil.getInstance().show(this, tipsMsg2);
            return false;
        }

        return true;
    }

    /**
     * 判断红包总金额是否小于当前推广类型所设置的最小值
     *
     * @return
     */
    private boolean checkMaxMoney() {
        // Picks a config key from the pair of link type and packet type. For example, link type
        // "1" with packet type "2" uses amount_min_online_link. An amount of 5 against a
        // configured "10" returns true.
        boolean flag = false;
        float totalMoeny = Float.parseFloat(et_red_totalMoney.getText().toString());
        if (linkType != null && !"".equals(linkType)) {
            switch (linkType) {
                case "1"://网店
                case "2"://App
                case "6"://其他
                    if ("1".equals(redpacketType)) {//进店红包
                        flag= getMoney(totalMoeny, "amount_min_click", linkType);
                    } else if ("2".equals(redpacketType)) {//线上红包
                        flag= getMoney(totalMoeny, "amount_min_online_link", linkType);
                    }
                    break;
                case "3"://公众号
                case "4"://个人微信
                case "5"://手机号
                    if ("2".equals(redpacketType)) {
                        flag= getMoney(totalMoeny, "amount_min_online", linkType);
                    }
                    break;
                default:
                    break;
            }
        }
        return flag;
    }

    //截取小于推广最小值的最小限制
    private boolean getMoney(float moeny, String key, String linkType) {
        // The config value is stored as text and parsed on each call. money is then written into
        // the tip message as a float, such as "10.0".
        float money = Float.parseFloat(RedConfigUtils.getInstance().getValue(redConfigs, key));
        if (moeny < money) {
            // Maps link types "1" to "6" onto indexes 0 to 5. Every link type that checkMaxMoney
            // passes in gets a message.
            int index = -1;
            switch (linkType) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                case "4":
                    index = 3;
                    break;
                case "5":
                    index = 4;
                    break;
                case "6":
                    index = 5;
                    break;
            }
            switch (index) {
                case 0:
                    tipsMsg = "网店推广所发的红包的最小金额为：" + money;
                    break;
                case 1:
                    tipsMsg = "App推广所发的红包的最小金额为：" + money;
                    break;
                case 2:
                    tipsMsg = "公众号推广所发的红包的最小金额为：" + money;
                    break;
                case 3:
                    tipsMsg = "个人微信推广所发的红包的最小金额为：" + money;
                    break;
                case 4:
                    tipsMsg = "手机号推广所发的红包的最小金额为：" + money;
                    break;
                case 5:
                    tipsMsg = "其他类型推广所发的红包的最小金额为：" + money;
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 红包总金额/红包总数<线上红包线上发放的平均金额最小值
     */
    private boolean checkAverage(){
        boolean flag = false;
        // Float division. An amount of 10 spread over 4 packets gives an average of 2.5, which is
        // then compared with the minimum average configured for the chosen packet type.
        float average = Float.parseFloat(et_red_totalMoney.getText().toString())/Integer.parseInt(et_count.getText().toString());
        if ("1".equals(redpacketType)){
            flag= getAvera(average,"amount_min_click_average",redpacketType);
        }else if("2".equals(redpacketType)){
            flag = getAvera(average,"amount_min_online_average",redpacketType);
        }
        return flag;
    }

    //红包提交时，判断红包发放的平均金额是否小于最小值
    private boolean getAvera(float aver,String key,String redpacketType) {
        // Returns true and sets tipsMsg1 when the average is below the configured floor. For
        // example, 2.5 against "3" fails.
        float money = Float.parseFloat(RedConfigUtils.getInstance().getValue(redConfigs, key));
        if (aver < money) {
            switch (redpacketType){
                case "1":
                    tipsMsg1 = "进店红包发放的平均金额不能小于："+money;
                    break;
                case "2":
                    tipsMsg1 = "线上红包发放的平均金额不能小于："+money;
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     *  判断红包总份数是否小于份数最小限制
     * @return
     */
    private boolean checkCount(){
        boolean flag = false;
        // A local variable that hides the count field. The check uses the typed text, not the
        // value the watcher stored.
        int count = Integer.parseInt(et_count.getText().toString());
        if ("1".equals(redpacketType)){
            flag =getCount(count,"amount_min_click_copys",redpacketType);
        }else if("2".equals(redpacketType)){
            flag =getCount(count,"amount_min_online_copys",redpacketType);
        }
        return flag;
    }

    //红包提交时，判断红包发放的份数是否小于最小值
    private boolean getCount(int count,String key,String redpacketType) {
        // The minimum count is parsed as an integer. For example, typing 4 against a configured
        // "5" returns true and sets tipsMsg2.
        int min = Integer.parseInt(RedConfigUtils.getInstance().getValue(redConfigs, key));
        if (count < min) {
            switch (redpacketType){
                case "1":
                    tipsMsg2 = "进店红包发放的总份数不能小于："+min;
                    break;
                case "2":
                    tipsMsg2 = "线上红包发放的总分数不能小于："+min;
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前推广类型是否不允许选择进店红包
     *
     * @return
     */
    private boolean checkJD() {
        // Applies only to packet type "1". Link types "1", "2" and "6" are allowed. "3", "4", "5"
        // and any other value return true, which blocks the submit.
        boolean flag = false;
        //进店红包只支持网店、App、其他
        if ("1".equals(redpacketType)) {
            switch (linkType) {
                case "1":
                    flag = false;
                    break;
                case "2":
                    flag = false;
                    break;
                case "3":
                    flag = true;
                    break;
                case "4":
                    flag = true;
                    break;
                case "5":
                    flag = true;
                    break;
                case "6":
                    flag = false;
                    break;
                default:
                    flag = true;
                    break;
            }

            return flag;
        } else {

            return false;
        }
    }

    /**
     * 获取红包相关参数
     */
    private void getRedConfig() {
        (new RedConfigModel()).getRedConfig(this, new IRedConfigView() {
            @Override
            public void success(List<RedConfigBean> list) {
                // Replaces the list as a whole, so later lookups see the server's entries.
                // Failures are only sent to showToast, which ignores them and leaves the list
                // empty.
                redConfigs = list;
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    /**
     * Gives the chosen row the icon_xuanze image and the other two the unchecked image. Values
     * outside 0 to 2 leave all three unchanged.
     */
    private void checkFanwei(int fanwei){
        switch (fanwei){
            case 0:
                iv_quanguo.setImageResource(R.mipmap.icon_xuanze);
                iv_sheng.setImageResource(R.mipmap.icon_tixian_check);
                iv_shiqu.setImageResource(R.mipmap.icon_tixian_check);
                break;
            case 1:
                iv_quanguo.setImageResource(R.mipmap.icon_tixian_check);
                iv_sheng.setImageResource(R.mipmap.icon_xuanze);
                iv_shiqu.setImageResource(R.mipmap.icon_tixian_check);
                break;
            case 2:
                iv_quanguo.setImageResource(R.mipmap.icon_tixian_check);
                iv_sheng.setImageResource(R.mipmap.icon_tixian_check);
                iv_shiqu.setImageResource(R.mipmap.icon_xuanze);
                break;
        }
    }

    /** Unchecks every age row. */
    private void uncheckAges(){
        // Resets all six flags and icons. The caller then marks its own row as checked.
        isAge1Checked = isAge2Checked = isAge3Checked = isAge4Checked = isAge5Checked = isAge6Checked = false;
        for (ImageView iv : new ImageView[]{iv_1, iv_2, iv_3, iv_4, iv_5, iv_6}){
            iv.setImageResource(R.mipmap.icon_tixian_check);
        }
    }

    /**
     * Works like checkFanwei, mapping sex -1, 1 and 2 to the all, nan and nv icons.
     */
    private void checkSex(int sex){
        switch (sex){
            case -1:
                iv_all.setImageResource(R.mipmap.icon_xuanze);
                iv_iv_nan.setImageResource(R.mipmap.icon_tixian_check);
                iv_nv.setImageResource(R.mipmap.icon_tixian_check);
                break;
            case 1:
                iv_all.setImageResource(R.mipmap.icon_tixian_check);
                iv_iv_nan.setImageResource(R.mipmap.icon_xuanze);
                iv_nv.setImageResource(R.mipmap.icon_tixian_check);
                break;
            case 2:
                iv_all.setImageResource(R.mipmap.icon_tixian_check);
                iv_iv_nan.setImageResource(R.mipmap.icon_tixian_check);
                iv_nv.setImageResource(R.mipmap.icon_xuanze);
                break;
        }
    }

    /**
     * 支付宝支付
     * @param payInfo
     */
    private void airPay(final String payInfo){
        // payV2 blocks until the Alipay flow returns, so it runs on its own thread. The result map
        // goes back to the main thread through handler with what set to 1000.
        Runnable payRunnable = new Runnable() {


            @Override
            public void run() {
                PayTask alipay = new PayTask(RedPackageSettingActivity.this);
                Map<String, String> result = alipay.payV2(payInfo,true);

                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus no longer holds this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only events whose what is 4 close the screen. All other events are ignored.
        if (messageEvent.getWhat()==4){

            finish();
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void selected(int wheelType, String msg) {
        // wheelType 0 updates the province label and 1 updates the city label. Any other value
        // changes neither dlfw nor a label.
        switch (wheelType){
            case 0:
                dlfw = msg;
                tv_sheng.setText(msg);
                break;
            case 1:
                dlfw = msg;
                tv_shiqu.setText(msg);
                break;
        }
    }

}
