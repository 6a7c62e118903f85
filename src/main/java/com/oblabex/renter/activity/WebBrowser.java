package com.oblabex.renter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.core.Logger;
import com.oblabex.renter.plugin.JsBridge;

/**
 * 一般的浏览器
 */
public class WebBrowser extends BaseActivity {
    BrowserBridge bridge;
    String logTag = getClass().getSimpleName();
    private ViewGroup titleBar;
    private View closeButton;
    private TextView titleView;
    private WebView webView;
    ProgressBar progressBar;
    /**
     * Static, so every instance and class sees the value from the most recent launch.
     */
    public static String interceptUrl;
    protected int progressLimit = 265;
    protected int pageState = 0;

    private synchronized void setLoadingProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()){
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser);

        initWebView();
        loadIntentData();
    }

    private void loadIntentData() {
        Intent intent = this.getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        // Set again on every launch, to null when the extra is absent.
        interceptUrl = intent.getStringExtra("INTERCEPTURL");

        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
            if (!titleBar.isShown()){
                titleBar.setVisibility(View.VISIBLE);
            }
        }
        else{
            titleBar.setVisibility(View.GONE);
        }

        // With no url the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            Logger.debug(logTag, "url --> " + url);
            webView.loadUrl(url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.title_view_textview);
        titleBar = (ViewGroup) findViewById(R.id.title_bar);
        closeButton = findViewById(R.id.back_button);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_1);

        closeButton.setOnClickListener(new BackClickListener(this));

        WebSettings settings = webView.getSettings(); // 设置支持javascript
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true); // 支持文件读取
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.addJavascriptInterface(new JsBridge(this), "mg");

        // Below API 17 an interface with this name is removed from the view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        webView.setWebChromeClient(new BrowserChromeClient(this));
    }

    protected boolean isInterceptUrl(String url) {
        if (url != null && url.startsWith("mogo://") && url.contains("-") && url.split("-").length > 1) {
            return true;
        } else {
            return false;
        }
    }

}
