/*
 * Shows the about-us screen: on creation it inflates its layout, passes itself to ActivityUtil's
 * addSmaillActivitys, then binds its annotated views through ButterKnife.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.utils.ActivityUtil;

/**
 * 关于我们的页面
 */
public class AboutUsActivity extends IBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
    }

}
