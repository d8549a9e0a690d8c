/*
 * Shows one user-manual article: the "title" extra goes into the title bar and the "content" extra
 * is rendered as HTML in a WebView. The back button only finishes the activity.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.utils.ActivityUtil;

/**
 * 使用手册的文章详情：标题 + WebView 显示文章的 HTML 正文（extras "title"、"content"）
 */
public class UseBookDetailActivity extends IBaseActivity implements View.OnClickListener {
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // Must follow setContentView, because ButterKnife looks the bound views up in the content
        // already set.
        ButterKnife.bind(this);
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_back.setOnClickListener(this);
        // With a null base URL, the HTML is shown against about:blank, so relative links or image
        // paths in the content have nothing to resolve against.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }
}
