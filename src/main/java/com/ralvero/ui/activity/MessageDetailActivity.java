/*
 * Displays one message whose id arrives as the "id" intent extra. onCreate binds the layout views,
 * sets the title bar, asks MessageListModel for the message detail and then configures the
 * WebView. The detail callback fills in the title and the formatted creation time. It then shows
 * the content either as HTML in the WebView or as plain text in a TextView, depending on the
 * message type, and hides the image view in both branches.
 */
package com.ralvero.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.bean.Message;
import com.ralvero.model.MessageListModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.TimeUtil;
import com.ralvero.view.IMessageDetailView;

/**
 * 消息详情页
 */

public class MessageDetailActivity extends IBaseActivity implements View.OnClickListener {

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;

    @BindView(R.id.msg_tv_title)
    TextView tv_msg_title;
    @BindView(R.id.item_tv_time)
    TextView tv_msg_time;
    @BindView(R.id.item_tv_click)
    TextView tv_msg_content;
    @BindView(R.id.item_iv_bg)
    ImageView iv_bg;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Message id read from the launching intent in onCreate; it is null if the extra is missing
     * and is passed unchanged to the detail request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagedetail_layout);
        ActivityUtil.getInstance().addSmaillActivitys(MessageDetailActivity.this);
        // Binding must follow setContentView, because the generated binder looks the annotated
        // views up under the window's decor view.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initViews();
        getMssgDetails();
        webViewSettings();
    }

    private void initViews() {
        tv_title.setText("消息详情");
        tv_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        //根据控件的id来写对应的方法。
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

        }
    }

    /**
     * 获取消息内容
     */
    private void getMssgDetails() {
        new MessageListModel().getMsgDetail(MessageDetailActivity.this, id, new IMessageDetailView() {
            @Override
            public void success(Message message) {

                // A null message leaves every view as it was inflated.
                if (message != null) {
                    // Type 16 renders the content as HTML in the WebView and hides the text view;
                    // any other type shows the raw content as text.
                    if (message.getMsgType() == 16) {
                        iv_bg.setVisibility(View.GONE);
                        tv_msg_content.setVisibility(View.GONE);
                        // The content is passed as an HTML string, not as a URL to load.
                        webView.loadData(message.getContent(), "text/html; charset=UTF-8", null);
                    } else {
                        //无图片的消息类型
                        iv_bg.setVisibility(View.GONE);
                        tv_msg_content.setVisibility(View.VISIBLE);
                        tv_msg_content.setText(message.getContent());
                    }
                    tv_msg_time.setText(TimeUtil.getInstance().getTime(message.getCreateTime()));
                    tv_msg_title.setText(message.getTitle());
                }
            }

            // Errors reported by the model are not shown to the user.
            @Override
            public void showToast(String msg) {

            }
        });
    }

    /**
     * 初始化Websetting对象
     */
    private void webViewSettings() {

        WebSettings settings = webView.getSettings();

        // Mixed-content mode only exists from API 21, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//以下语句在安卓5.0以上系统中需要添加，低版本不需要添加
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setGeolocationEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Database files and app-cache files both go to the application's cache directory.
        settings.setDatabasePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        // The app cache size is set to Integer.MAX_VALUE, so the app imposes no limit of its own.
        settings.setAppCacheMaxSize(Integer.MAX_VALUE);

        webView.requestFocus();

        // An empty WebChromeClient is installed, so the WebView has a chrome client with default
        // behaviour for every callback.
        webView.setWebChromeClient(new WebChromeClient() {
        });
    }
}
