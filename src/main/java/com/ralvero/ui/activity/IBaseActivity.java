package com.ralvero.ui.activity;

import android.app.Activity;

/**
 * 所有普通页面的基类
 */
public class IBaseActivity extends Activity {

}
