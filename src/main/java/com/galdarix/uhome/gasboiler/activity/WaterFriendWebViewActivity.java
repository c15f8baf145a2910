/*
 * Shows a web page in a WebView with JavaScript enabled, under a title bar whose back area closes
 * the screen. The address comes from the intent's string extra; when that extra is absent, a fixed
 * default address is loaded.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.uhome.gasboiler.R;

/**
 * 圈圈-上部分html展示页面
 */

public class WaterFriendWebViewActivity extends Activity implements View.OnClickListener {

    /**
     * Key of the intent extra that is read as the page URL string.
     */
    private static final String ABOUT_BEAN = "aboutBean";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutinfo_webview);
        String url = this.getIntent().getStringExtra(ABOUT_BEAN);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        ((TextView) this.findViewById(R.id.title_bar_title)).setText("用户社区");
        ImageView mLeftView = (ImageView) this.findViewById(R.id.title_bar_left_iv);
        mLeftView.setVisibility(View.VISIBLE);
        mLeftView.setImageResource(R.drawable.iamge_left);
        LinearLayout ll_title_left = (LinearLayout) this.findViewById(R.id.ll_title_left);
        ll_title_left.setOnClickListener(this);
        // A null URL means the activity was started without the extra, so the built-in default is
        // loaded.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("http://www.vendor.example");
       }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_title_left:
            finish();
            break;

        default:
            break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
