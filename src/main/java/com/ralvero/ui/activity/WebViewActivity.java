package com.ralvero.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.MainActivity;
import com.ralvero.R;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends IBaseActivity implements View.OnClickListener {
    // 中间文字控件
    @BindView(R.id.title_title)
    TextView tv_title;
    // 返回键控件
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Type code from the Intent. init and onDestroy switch on it, so it must not be null: a String
     * switch on null throws NullPointerException.
     */
    private String type;
    private String url = null;
    private String title;
    /**
     * Taken from the "obj" extra and only forwarded in onDestroy; it stays null when that extra is
     * absent.
     */
    private RedPacketBean redPacketBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // A null url extra stays null, and init then sets the title without loading anything.
        url = getEnCodeUrl(getIntent().getStringExtra("url"));
        title = getIntent().getStringExtra("title");
        redPacketBean = (RedPacketBean)getIntent().getSerializableExtra("obj");

        tv_back.setOnClickListener(this);
        webViewSettings();
        init();
    }

    private void webViewSettings() {

        WebSettings webSettings = this.webView.getSettings();
        // setMixedContentMode exists only from Lollipop on, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(false);//不允许访问本地文件
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先读取本地缓存(即便是已经过期的缓存)，没有缓存时从网络加载
        webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);//开启 database storage API 功能
        // The database path and the app cache path both point to the app's cache directory.
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());//设置数据库存储目录
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());//需要设置一个路径来放缓存文件
        webSettings.setAppCacheMaxSize(Integer.MAX_VALUE);//知道网页缓存能用多大的磁盘空间
        webSettings.setDefaultTextEncodingName("UTF-8");//设置编码

        webView.requestFocus();

        webView.setWebChromeClient(new WebChromeClient() {
        });
    }

    private void init() {
        // Codes "06" to "09" show the title extra; any other code leaves the title text as it is.
        switch (type) {
            case "02" :
                tv_title.setText("App下载");
                break;
            case "01" :
                tv_title.setText("进店看看");
                break;
            case "03" :
                tv_title.setText("了解详情");
                break;
            case "04" :
                tv_title.setText("关于我们");
                break;
            case "05" :
                tv_title.setText("隐私政策");
                break;
            case "06" :
                tv_title.setText(title);
                break;
            case "07" :
                tv_title.setText(title);
                break;
            case "08" :
                tv_title.setText(title);
                break;
            case "09" :
                tv_title.setText(title);
                break;
        }

        if(url == null){
            return;
        }
        DevLog.e(url);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, which lets the WebView handle the navigation itself.
                if (url == null) {
                    return false;
                }

                // Any exception while parsing or starting the external app is swallowed, and the
                // URL is still reported as handled, so the WebView does not try to open it.
                try {
                    // 第三方应用协议交给系统处理
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")
                            || url.startsWith("mailto:") || url.startsWith("tel:")
                            || url.startsWith("dianping://")
                            || url.startsWith("baiduboxapp://")
                            || url.startsWith("baiduboxlite://")) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }

                // Other URLs are loaded in this same view, and returning true stops the default
                // handling from loading them a second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the load, so pages with certificate errors stay unloaded.
                handler.cancel();
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // For type "09", leaving the page reopens MainActivity before this activity
                // finishes.
                if ("09".equals(type)){
                    ActivityUtil.getInstance().leftToRightActivity(WebViewActivity.this, MainActivity.class);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Types "01", "02" and "03" post a MessageEvent with what 8 and the red packet bean, which
        // may be null, on the default EventBus. Other types post nothing.
        switch (type) {
            case "03" :
            case "01" :
            case "02" :
                MessageEvent event = new MessageEvent();
                event.setWhat(8);
                event.setObj(redPacketBean);
                EventBus.getDefault().post(event);
                break;
            case "04":
                break;
        }
    }

    private String getEnCodeUrl(String link) {
        String url = null;
        if (link == null) {
            return null;
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            url = link;
        } else {
            url = "http://" + link;
        }

        return url;
    }

    @Override
    public void onBackPressed() {
        if ("09".equals(type)){
            ActivityUtil.getInstance().leftToRightActivity(WebViewActivity.this, MainActivity.class);
            finish();
        }
        // Runs for every type, so for "09" the default back handling still follows the
        // MainActivity start and finish above.
        super.onBackPressed();
    }
}
