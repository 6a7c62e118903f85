/*
 * Hosts the Zhima credit authorization page in a WebView. onCreate reads url and title from the
 * launching Intent and sets up the toolbar. It then configures the WebView and only after that
 * loads the page, so the clients and the zmCredit JavaScript interface are in place before the
 * first load. When the page reports a JSON result through that interface, the parsed score goes
 * back to the caller as the activity result and the activity finishes. Back presses step through
 * the web history before leaving.
 */
package com.oblabex.renter.component.activity.credit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.jsbridge.JsBridge;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

/**
 * 芝麻信用授权的web页面
 */
public class ZmxyAuthorizeWebActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    protected Toolbar toolbar;

    @Bind(R.id.web)
    protected WebView wv;

    @Bind(R.id.pb)
    protected ProgressBar pb;

    @Bind(R.id.ly_web)
    protected RelativeLayout lyWeb;

    @BindColor(R.color.green_zmxy)
    int color;

    /**
     * Both are read from the Intent extras in readIntentExtras; title is never null after that,
     * while url may still be null.
     */
    protected String url;
    protected String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);

        setSupportActionBar(this.toolbar);

        readIntentExtras();

        initToolbar(title, toolbar);

        setupWebView();

        loadPage();
    }


    protected void readIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        if (title == null) {
            title = "";
        }
    }

    protected void loadPage() {
        if (TextUtils.isEmpty(url) || !isWebUrl(url)) {
            wv.loadUrl("file:///android_asset/web_url_error.html");
        } else {
            wv.loadUrl(url);
        }
    }

    private static boolean isWebUrl(String value) {
        String scheme = Uri.parse(value).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        WebSettings webSettings = wv.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed-content settings exist from API 21 on; on those versions http subresources on an
        // https page are always blocked.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown for every new page and hidden when loading finishes;
                // onProgressChanged fills in the value in between.
                if (!pb.isShown()) {
                    pb.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pb.isShown()) {
                    pb.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }
        });

        // 注册一个JS调用Android的接口
        wv.addJavascriptInterface(new JsBridge(new JsBridge.JsAuthorizeListener() {
            // Called from the page's script through the zmCredit interface. A result that parses
            // to a score shows its errorMessage, returns the score under the extra
            // "ZmxyAuthorizeString" with result code 71, and closes the page. A result that parses
            // to null leaves the page open.
            @Override
            public void onAuthorizeResult(String resp) {
                Log.d(TAG, "onAuthorizeResult: " + resp);

                RespFindZhimaScore score = JSON.parseObject(resp, RespFindZhimaScore.class);
                if (score != null) {
                    showToast((CharSequence) score.errorMessage);

                    Intent intent = new Intent();
                    intent.putExtra("ZmxyAuthorizeString", score);
                    setResult(71, intent);
                    finish();
                }
            }
        }), "zmCredit");

        // 4.2以下移除系统默认注入的JS接口
        if (Build.VERSION.SDK_INT < 17) {
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
            wv.removeJavascriptInterface("accessibility");
            wv.removeJavascriptInterface("accessibilityTraversal");
        }

        VdsAgent.setWebChromeClient(wv, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().a(title);
                }
            }
        });
    }

    /**
     * Receives each progress value from the chrome client, from 0 to 100, and writes it straight
     * to the progress bar.
     */
    private synchronized void updateProgress(int value) {
        pb.setProgress(value);
    }

    @Override
    public void onBackPressed() {
        // Goes back within the WebView's history first, so the activity closes only once the first
        // page is showing.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
