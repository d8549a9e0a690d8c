/*
 * Hosts the four bottom tabs. onCreate inflates the layout, publishes itself as the static
 * instance, registers with ActivityUtil and finishes the other registered activities. It then
 * builds the fragments in tab order and hands them to MainFragmentTabAdapter with index 0 shown
 * first. It listens on EventBus on the main thread, where code 1 requests user info and code 5
 * opens FirstLoginActivity.
 */
package com.ralvero;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.User;
import com.ralvero.model.UserModel;
import com.ralvero.ui.activity.FirstLoginActivity;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.view.IUserInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面: 底部四个标签 首页 / 关注 / 钱包 / 我的
 */
public class MainActivity extends FragmentActivity {
    private static MainActivity instance;
    /**
     * 钱包标签, 抢到红包后小球飞向这里
     */
    public RadioButton rb_service;
    private List<Fragment> fragments = new ArrayList<>();

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        instance = this;
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // 主页面打开后关闭启动页等其他页面, 返回即退出
        ActivityUtil.getInstance().finishSmaillActivitys(true);
        rb_service = (RadioButton) findViewById(R.id.rb_service);
        RadioGroup rg = (RadioGroup) findViewById(R.id.main_tabs_container);
        ((RadioButton) findViewById(R.id.main_btn_find)).setChecked(true);
        // The list order must match the order of the RadioGroup's children, because the adapter
        // maps the checked button's child index to the fragment at the same index.
        fragments.add(new IndexRecycleFragment());
        fragments.add(new ConsoleFragment());
        fragments.add(new EarlyFragment());
        fragments.add(new MineFragment());
        // The adapter is not kept in a field; it stays reachable as the check listener it
        // registers on the RadioGroup.
        new MainFragmentTabAdapter(this, fragments, R.id.layout_contain, rg, 0);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // 1: 登录成功, 取用户信息存到本地
        if (messageEvent.getWhat() == 1) {
            // Both callbacks are empty, so this screen uses neither the returned user nor the
            // message.
            new UserModel().getUserInfo(getApplicationContext(), new IUserInfoView() {
                @Override
                public void getUserInfo(User user) {
                }

                @Override
                public void showToast(String msg) {
                }
            });
        }
        // 5: 登录失效 (401), 重新登录
        if (messageEvent.getWhat() == 5) {
            // A new login screen is started each time code 5 arrives; this activity is not
            // finished.
            startActivity(new Intent(this, FirstLoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Only clears the static field if no newer MainActivity has already replaced it, so a late
        // onDestroy cannot wipe the live instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
