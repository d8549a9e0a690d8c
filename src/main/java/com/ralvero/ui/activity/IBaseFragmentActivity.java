package com.ralvero.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 带Fragment页面的基类
 */
public class IBaseFragmentActivity extends FragmentActivity {

}
