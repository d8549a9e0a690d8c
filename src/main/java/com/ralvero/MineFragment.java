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

/**
 * 我的: 个人中心各页面的入口, 一行一个
 */
public class MineFragment extends Fragment {
    private LinearLayout linear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        linear = new LinearLayout(getActivity());
        linear.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linear);
        return scrollView;
    }

    private void addRow(String title, final Class<?> cls) {
        TextView row = new TextView(getActivity());
        row.setText(title);
        row.setTextSize(16);
        row.setPadding(40, 36, 40, 36);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), cls));
            }
        });
        linear.addView(row);
    }
}
