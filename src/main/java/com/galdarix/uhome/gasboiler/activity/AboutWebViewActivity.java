/*
 * Displays a document inside a WebView by passing the URL from the aboutBean extra to Google's
 * gview document viewer in embedded mode. The title reads "产品说明书" when the type extra is "1" and
 * "安全须知" otherwise. The back row closes the screen, and onDestroy tears the WebView down.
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

public class AboutWebViewActivity extends Activity implements View.OnClickListener {

	private static final String ABOUT_BEAN = "aboutBean";
	private static final String TYPE = "type";
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutinfo_webview);
		TextView mTitleView = (TextView) findViewById(R.id.title_bar_title);
		ImageView mLeftView = (ImageView) findViewById(R.id.title_bar_left_iv);
		mLeftView.setVisibility(View.VISIBLE);
		mLeftView.setImageResource(R.drawable.iamge_left);
		LinearLayout ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
		ll_title_left.setOnClickListener(this);

		String url = getIntent().getStringExtra(ABOUT_BEAN);

		if(getIntent().getStringExtra(TYPE).equals("1")) {
			mTitleView.setText("产品说明书");
		}else {
			mTitleView.setText("安全须知");
		}
		
		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		
		if(url != null) {
			mWebView.getSettings().setJavaScriptEnabled(true);
			// The document URL becomes the viewer's url parameter; with no aboutBean extra the
			// WebView loads nothing.
			mWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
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

		if(mWebView != null)
		{
			// Child views are removed before destroy so the WebView releases its content when the
			// activity goes away.
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}
}
