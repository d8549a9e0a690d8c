/*
 * Settings screen that binds its rows through ButterKnife, sends each row tap through one onClick
 * switch and keeps four confirmation dialogs built once in initViews. onCreate has to set the
 * layout, register with EventBus and bind views before initViews runs, because initViews reads the
 * bound fields; onDestroy unregisters. A version check runs on open with false and again with true
 * from a row. Logout goes through LogoutModel: status "0" clears push tags and the token, posts
 * event 48, finishes the tracked activities and opens the login screen, while an incoming event
 * with what == 2 reveals the red-dot badge.
 */
package com.ralvero.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.GApplication;
import com.ralvero.R;
import com.ralvero.bean.MessageEvent;
import com.ralvero.dialog.CommonDialog;
import com.ralvero.model.LogoutModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.AppInfoUtil;
import com.ralvero.utils.CheckVersionUpdateUtils;
import com.ralvero.utils.CleanMessageUtil;
import com.ralvero.utils.CopyUitls;
import com.ralvero.utils.JpushUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.ILogoutView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends IBaseActivity implements View.OnClickListener {
    /**
     * Each bound field stays null until ButterKnife.bind in onCreate fills it through
     * SettingActivity_ViewBinding, so no code may touch these fields earlier.
     */
    @BindView(R.id.setting_rel_aboutus)
    RelativeLayout rel_aboutus;
    @BindView(R.id.setting_rel_accountinfo)
    RelativeLayout rel_accountinfo;
    @BindView(R.id.setting_rel_clear)
    RelativeLayout rel_clear;
    @BindView(R.id.setting_rel_tongzhi)
    RelativeLayout rel_tongzhi;
    @BindView(R.id.setting_rel_yingjain)
    RelativeLayout rel_yingjian;
    @BindView(R.id.setting_tv_huancun)
    TextView tv_huancun;
    @BindView(R.id.setting_tv_loginout)
    TextView tv_loginout;
    @BindView(R.id.setting_tv_zhanghaoxinxi)
    TextView tv_zhanghaoxinxi;
    @BindView(R.id.setting_tv_yingjianshengji)
    TextView tv_yingjainshengji;
    @BindView(R.id.setting_tv_tongzhishezhi)
    TextView tv_tongzhishezhi;
    @BindView(R.id.setting_tv_qingchuhuancun)
    TextView tv_qingchuhuancun;
    @BindView(R.id.setting_tv_guanyuwomen)
    TextView tv_guanywomen;
    @BindView(R.id.tv_gujian_hongdian)
    TextView tv_hard_dian;
    @BindView(R.id.setting_rel_repeiwang)
    RelativeLayout rel_repeiwang;
    @BindView(R.id.setting_tv_repeiwang)
    TextView tv_repeiwang;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    /**
     * Hidden or shown only by onMessageEvent; nothing here hides it again once an event has made
     * it visible.
     */
    @BindView(R.id.setting_hongdian)
    TextView tv_hongdian;
    @BindView(R.id.setting_tv_version_name)
    TextView tv_versin;

    private CommonDialog dialog_memory;  //是否清除缓存的提示弹窗
    private CommonDialog dialog_logout;  //是否退出登录的弹窗
    private CommonDialog dialog_hardUpgrade;  //硬件升级的提示框
    private CommonDialog dialog_yangjian;  //软件升级的提示框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, since binding looks views up in the decor view that
        // this layout fills.
        setContentView(R.layout.setting_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        //注册事件
        EventBus.getDefault().register(this);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        //绑定视图框架
        ButterKnife.bind(this);
        //初始化数据
        initViews();
        //申请读写权限
        checkPermission();
        //跟新操作
        checkUpdate(false);
        //显示版本号
        tv_versin.setText("v" + AppInfoUtil.getInstance().getInfo(this).getVersionName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化数据
    private void initViews() {
        tv_title.setText("设置");
        tv_back.setOnClickListener(this);
        rel_aboutus.setOnClickListener(this);
        rel_accountinfo.setOnClickListener(this);
        rel_clear.setOnClickListener(this);
        rel_tongzhi.setOnClickListener(this);
        rel_yingjian.setOnClickListener(this);
        tv_loginout.setOnClickListener(this);
        rel_repeiwang.setOnClickListener(this);
        // Built once and reused, so the isShowing guard in onClick can stop a double tap from
        // opening it twice.
        dialog_memory = new CommonDialog(this, "确认要清除缓存吗？", "取消", "确认");
        dialog_memory.setDialogConnectListener(new CommonDialog.DialogCommonListener() {
            @Override
            public void common(String text) {
                // Clearing comes before the size is read again, so the label shows the size left
                // after clearing rather than the old total.
                CleanMessageUtil.clearAllCache(SettingActivity.this);
                tv_huancun.setText(CleanMessageUtil.getTotalCacheSize(SettingActivity.this));
                dialog_memory.dismiss();
            }

            @Override
            public void close() {
                dialog_memory.dismiss();
            }
        });
        dialog_logout = new CommonDialog(this, "确认要退出登录吗？", "取消", "确认");
        // Cancel only closes the dialog. Confirm dismisses first, then starts the logout request.
        dialog_logout.setDialogConnectListener(new CommonDialog.DialogCommonListener() {
            @Override
            public void common(String text) {
                dialog_logout.dismiss();
                logout();
            }

            @Override
            public void close() {
            }
        });
        dialog_hardUpgrade = new CommonDialog(this, "确定要更新吗？", "取消", "确认");
        // Neither button does anything here beyond the dialog closing itself.
        dialog_hardUpgrade.setDialogConnectListener(new CommonDialog.DialogCommonListener() {
            @Override
            public void close() {

            }

            @Override
            public void common(String text) {

            }
        });
        // Fills the cache label once at start; after that it changes only when the clear dialog is
        // confirmed.
        tv_huancun.setText(CleanMessageUtil.getTotalCacheSize(this));
        dialog_yangjian = new CommonDialog(this, "确定要升级吗？", "取消", "确认");
        // Confirm only dismisses this dialog and starts no upgrade.
        dialog_yangjian.setDialogConnectListener(new CommonDialog.DialogCommonListener() {
            @Override
            public void common(String text) {
                dialog_yangjian.dismiss();
            }

            @Override
            public void close() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // This row, bound as rel_aboutus, opens the cache-clear dialog.
            case R.id.setting_rel_aboutus:  //清除缓存
                if (dialog_memory != null && !dialog_memory.isShowing()) {
                    dialog_memory.show();
                }
                break;
            case R.id.setting_rel_accountinfo:  //账号信息
                ActivityUtil.getInstance().leftToRightActivity(SettingActivity.this, AccountSettingActivity.class);
                break;
            // The row bound as rel_clear runs the version check with true, unlike the silent check
            // from onCreate.
            case R.id.setting_rel_clear:    //手动更新
                checkUpdate(true);
                break;
            case R.id.setting_rel_repeiwang:  //报错反馈
                // A new dialog with its own listener is created on every tap. Confirm copies the
                // address and shows a toast; the dialog then closes itself.
                CommonDialog dialog = new CommonDialog(this, "您可以在意见反馈中提交您遇到的任何问题，也可以直接发送邮件到：feedback@mail.example，我们会尽快处理您的问题。", "取消", "复制邮箱");
                dialog.setDialogConnectListener(new CommonDialog.DialogCommonListener() {
                    @Override
                    public void common(String text) {
                        CopyUitls.getInstance().copy(SettingActivity.this, "feedback@mail.example");
                        ToastUtil.getInstance().show(SettingActivity.this, "已复制邮箱！");
                    }

                    @Override
                    public void close() {

                    }
                });
                dialog.show();
                break;
            case R.id.setting_tv_loginout:  //退出登录
                // Same guard as the cache dialog: a second tap while it is open does nothing.
                if (dialog_logout != null && !dialog_logout.isShowing()) {
                    dialog_logout.show();
                }
                break;
            case R.id.setting_rel_tongzhi:  //关于我们
                // Opens WebViewActivity with a type extra of "04" and a fixed url extra;
                // WebViewActivity reads both.
                Intent intent = new Intent();intent.setClass(SettingActivity.this,WebViewActivity.class);
                intent.putExtra("type","04");
                intent.putExtra("url","http://www.company.example");
                startActivity(intent);
                break;
            // The row bound as rel_yingjian opens FeedbackActivity.
            case R.id.setting_rel_yingjain:  //意见反馈
                ActivityUtil.getInstance().leftToRightActivity(this, FeedbackActivity.class);
                break;
        }
    }

    //跟新检查
    private void checkUpdate(boolean isUpdate) {
        // Reads the installed versionCode and passes it with the flag to a fresh
        // CheckVersionUpdateUtils each call; no checker is kept between calls.
        int versionCode = AppInfoUtil.getInstance().getInfo(this).getVersionCode();
        CheckVersionUpdateUtils checkVersionUpdateUtils = new CheckVersionUpdateUtils(this);
        checkVersionUpdateUtils.initViersion(versionCode, isUpdate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * eventbus 通讯
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only what == 2 is handled; every other value, including the 48 this class posts on
        // logout, is ignored here.
        if (messageEvent.getWhat() == 2) {  //显示红点
            tv_hongdian.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // A new model is created for each logout; the result comes back through the anonymous
        // ILogoutView.
        LogoutModel logoutModel = new LogoutModel();
        logoutModel.logout(this, new ILogoutView() {

            @Override
            public void showToast(String toast) {
            }

            @Override
            public void success(String status, String message) {
                // Order matters: push tags and the stored token go first, then event 48 is posted,
                // then the tracked activities are finished before the login screen starts, so the
                // user lands on the login screen.
                if ("0".equals(status)) {
                    JpushUtils.getInstance().setDeleteTags(SettingActivity.this);  //删除极光标签
                    GApplication.getInstance().getAuthConfig().removeToken(SettingActivity.this);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setWhat(48);
                    EventBus.getDefault().post(messageEvent);
                    ActivityUtil.getInstance().finishSmaillCommonActivitys();
                    ActivityUtil.getInstance().leftToRightActivity(SettingActivity.this, FirstLoginActivity.class);
                    ToastUtil.getInstance().show(SettingActivity.this, "退出登录");
                } else {
                    ToastUtil.getInstance().show(SettingActivity.this, message);
                }
            }

        });
    }

    /**
     * 检查权限，是否拥有应用权限，没有的话进入申请权限环节，有的话给放过
     */
    private final int WRITE_EXTERNAL_STORAGE_CODE = 1;

    private void checkPermission() {
        // 检查权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {//如果没有读写权限，进入
            // 之前被拒绝过，提示用户
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请开通相关权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            // 申请权限请求授权
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_CODE);
        }

    }
}
