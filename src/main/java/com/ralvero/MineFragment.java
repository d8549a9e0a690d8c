/*
 * Builds its view in code rather than from a layout. A vertical LinearLayout inside a ScrollView
 * is filled by addRow, one clickable text row per personal-centre screen, in the order listed.
 * Each row starts its activity class with an Intent built from the hosting activity.
 */
package com.ralvero;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvero.ui.activity.AboutUsActivity;
import com.ralvero.ui.activity.BusinessActivity;
import com.ralvero.ui.activity.FensiListActivity;
import com.ralvero.ui.activity.GuangGaoWenAnActivity;
import com.ralvero.ui.activity.MyHuoBanActivity;
import com.ralvero.ui.activity.MyInfoActivity;
import com.ralvero.ui.activity.MyRedActivity;
import com.ralvero.ui.activity.MyTemplateActivity;
import com.ralvero.ui.activity.SettingActivity;
import com.ralvero.ui.activity.UseBookActivity;
import com.ralvero.ui.activity.UserInfoActivity;
import com.ralvero.ui.activity.YaoQingHuoBanAcivity;

/**
 * 我的: 个人中心各页面的入口, 一行一个
 */
public class MineFragment extends Fragment {
    private LinearLayout linear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        // Kept in a field because addRow appends to it; it must exist before the first addRow
        // call.
        linear = new LinearLayout(getActivity());
        linear.setOrientation(LinearLayout.VERTICAL);
        // The ScrollView has a single child, the column, so every row scrolls together.
        scrollView.addView(linear);
        addRow("我的主页", MyInfoActivity.class);
        addRow("个人资料", UserInfoActivity.class);
        addRow("我的红包", MyRedActivity.class);
        addRow("广告文案", GuangGaoWenAnActivity.class);
        addRow("发红包", MyTemplateActivity.class);
        addRow("我的伙伴", MyHuoBanActivity.class);
        addRow("邀请伙伴", YaoQingHuoBanAcivity.class);
        addRow("我的粉丝", FensiListActivity.class);
        addRow("使用手册", UseBookActivity.class);
        addRow("商务合作", BusinessActivity.class);
        addRow("设置", SettingActivity.class);
        addRow("关于我们", AboutUsActivity.class);
        return scrollView;
    }

    /**
     * cls is final so the anonymous click listener can capture it; each row gets its own listener
     * bound to its own class.
     */
    private void addRow(String title, final Class<?> cls) {
        TextView row = new TextView(getActivity());
        row.setText(title);
        // setTextSize with a bare number uses scale-independent pixels, while setPadding takes raw
        // pixels, so the padding does not scale with screen density.
        row.setTextSize(16);
        row.setPadding(40, 36, 40, 36);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read at click time, not when the row is built.
                startActivity(new Intent(getActivity(), cls));
            }
        });
        linear.addView(row);
    }
}
