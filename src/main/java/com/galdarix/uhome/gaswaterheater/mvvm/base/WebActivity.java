package com.galdarix.uhome.gaswaterheater.mvvm.base;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdarix.uhome.gaswaterheater.R;
import com.galdarix.uhome.gaswaterheater.app.BaseActivity;

/**
 * Shows a web page: extra "title" is the toolbar title and extra "mUrl" the page loaded.
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links and redirects stay in this view instead of leaving for a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("mUrl");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
