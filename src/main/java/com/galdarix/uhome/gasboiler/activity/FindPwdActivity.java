/*
 * Shows a password-recovery web page inside a WebView, with a modal loading dialog that closes
 * when a page finishes loading. onCreate records a start time, builds the title bar and WebView,
 * and then wires the listeners. The screen closes from the title-bar icon, or when page script
 * calls back() on the object registered as "history". The hardware back key walks the WebView
 * history first. onResume reports the time since creation once, and onDestroy tears down the
 * WebView.
 */
package com.galdarix.uhome.gasboiler.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.R;
import com.galdarix.uhome.uAnalytics.MobEvent;
import com.galdarix.uhomex.openapi.ServerHost;

public class FindPwdActivity extends BaseActivity {
	private ImageView iv_back;
	private ProgressDialog progressBar;
	private WebView webView;
	/**
	 * The address passes through ServerHost.swap before loading; being static, this happens once
	 * when the class is initialised.
	 */
	private static String url = ServerHost.swap("http://user.example/ids/mobile/find-pwd-loginName.jsp?returnUrl=http://m.example/cn");
	/**
	 * True only between onCreate and the first onResume, so the elapsed-time event is sent once
	 * per creation and not on each return to the foreground.
	 */
	private boolean isOnCreate = false;
	private long startTime;
	private long endTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_pwd_webview);
        startTime = HaierApplication.getNowTime();
        isOnCreate = true;
        initentView();
        setlistener();
    }
    private void initentView() {
    	iv_back = (ImageView) findViewById(R.id.title_bar_left_iv);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.iamge_left);
        ((TextView)findViewById(R.id.title_bar_title)).setText("找回密码");
        
        webView = (WebView) findViewById(R.id.webView_find_pwd);
        // JavaScript is needed both for the page and for the "history" bridge added in
        // setlistener.
        webView.getSettings().setJavaScriptEnabled(true); 
       // The client is attached before loadUrl so that the first page load already reaches
       // onPageFinished and dismisses the dialog.
       addWebViewProgressbar();
        webView.loadUrl(url);
	}
	private void addWebViewProgressbar() {
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        progressBar = ProgressDialog.show(FindPwdActivity.this, "", "加载中...");
        // A cancelable dialog lets the user dismiss it with back if a page never finishes.
        progressBar.setCancelable(true);
        webView.setWebViewClient(new WebViewClient() {
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		// Loading the url in this view and returning true keeps every link inside this
        		// WebView.
        		view.loadUrl(url);
        		return true;
        	}
        	@Override
            public void onPageFinished(WebView view, String url) {
                // The isShowing guard means later page loads do not dismiss the dialog a second
                // time.
                if (progressBar.isShowing()) {
                	progressBar.dismiss();
                }
            }
        	@Override
        	public void onReceivedError(WebView view,int errorCode, String description, String failingUrl) {
        		// The WebView's error description is shown to the user as a long toast.
        		HaierApplication.ShowToast(FindPwdActivity.this,description, Toast.LENGTH_LONG);
        	}
        });
	}
	
    public void back() {
	    	finish();
	}
    @Override
    public void onNetWorkChange() {

    }
    @SuppressLint("JavascriptInterface")
	private void setlistener() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
        // Page scripts reach this object as "history". Its back() runs on a WebView thread, so
        // finish() is posted to mHandler to run on the main thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, "history");
	}
    /**
     * Created while the activity is constructed, so it posts to the main thread.
     */
    Handler mHandler = new Handler();
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // 按下返回键且网页可后退时，返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // When there is no web history, default handling applies and closes the activity.
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initPrimaryFragment() {
        
    }
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragment) {
        // The fragment hooks return empty values because this screen shows no primary fragment.
        return null;
    }
    @Override
    protected Bundle getPrimaryFragmentArguments(int fragment) {
        return null;
    }
    @Override
    protected int getPrimaryFragmentStubId() {
        return 0;
    }
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Child views are removed before destroy(); the WebView must not be used after this.
            webView.removeAllViews();
            webView.destroy();
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        if (isOnCreate) {
            // Worked example: startTime 1000 and endTime 1350 report 350, in whatever unit
            // getNowTime returns.
            endTime = HaierApplication.getNowTime();
            // An analytics failure is printed and swallowed so it cannot stop the resume.
            try {
                MobEvent.onActivityResumeEvent(FindPwdActivity.this, "FindPwdActivity", endTime
                        - startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared on every resume, so later resumes report nothing.
        isOnCreate = false;
    }
}
