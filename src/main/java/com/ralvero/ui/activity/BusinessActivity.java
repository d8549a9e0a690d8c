/*
 * Shows a business-cooperation screen with a WebView and a call button. onCreate inflates the
 * layout, registers the activity with ActivityUtil, binds the views through ButterKnife,
 * configures the WebView and only then asks BusinessModel for data. The model's callback stores
 * the returned BusinessBean and renders its description in the WebView as inline HTML. The
 * businessBean field is shared between that asynchronous callback and the click handler. Until a
 * non-null bean has arrived, the call button only shows a toast.
 */
package com.ralvero.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.bean.BusinessBean;
import com.ralvero.model.BusinessModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.PhoneUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IBusinessView;

public class BusinessActivity extends IBaseActivity implements View.OnClickListener {

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.setting_tv_submit)
    TextView tv_submit;
    /**
     * Null until BusinessModel's success callback delivers a bean; onClick reads it to get the
     * phone number.
     */
    private BusinessBean businessBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // initViews dereferences them right after.
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews, so the WebView settings and chrome client are already in place
        // when the callback calls loadData.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        tv_title.setText("商务合作");
        tv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        webViewSettings();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.setting_tv_submit:
                // Covers both "data not loaded yet" and "server returned no bean"; either way the
                // user gets a toast instead of a call.
                if (businessBean!=null){
                    PhoneUtils.getInstance().callPhone(this,businessBean.getPhone());
                }else {
                    ToastUtil.getInstance().show(this,"未检测到商务合作的电话号码！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getData(){
        BusinessModel model = new BusinessModel();
        model.business(this, new IBusinessView() {
            @Override
            public void success(BusinessBean businessBean) {
                BusinessActivity.this.businessBean=businessBean;
                if (BusinessActivity.this.businessBean!=null){
                    // The description string is rendered directly as page content; the charset
                    // travels inside the MIME type string.
                    webView.loadData(businessBean.getDesp(), "text/html;charset=UTF-8", null);
                }

            }
            @Override
            public void showToast(String msg) {
            }
        });
    }

    //设置WebSettings
    private void webViewSettings(){
        WebSettings webSettings = webView.getSettings();
        // setMixedContentMode only exists from API 21 (LOLLIPOP), so older devices skip it;
        // compatibility mode lets some plain-HTTP subresources load inside HTTPS pages.
        if (Build.VERSION.SDK_INT>=  Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 设置自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置当前WebView是否可执行JavaScript脚本，默认false。
        webSettings.setJavaScriptEnabled(true);
        // 设置是否允许访问文件数据,
        webSettings.setAllowFileAccess(true);
        //设置启用或禁用缓存。
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置能否打开插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The database path and the app cache path below both point at the app's own cache
        // directory.
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        //启动缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        //设置最大缓存 2147483647
        webSettings.setAppCacheMaxSize(2147483647L);
        //获取焦点
        webView.requestFocus();
        //设置WebChromeClient
        webView.setWebChromeClient(new WebChromeClient(){});
    }
}
