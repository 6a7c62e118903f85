/*
 * Shows a web page in a WebView, taking its address and title from the starting intent, and waits
 * for the page to report a result through a JavaScript bridge. onCreate binds views, reads extras,
 * sets the toolbar and configures the WebView before loading, so the clients and the "zmCredit"
 * bridge exist before the first request. A progress bar follows loading, a received page title
 * replaces the action bar title, and Back walks the page history first. When the page calls the
 * bridge with JSON, it is parsed into RespFindZhimaScore and returned with result code 71 under
 * "ZmxyAuthorizeString", and the activity finishes.
 */
package com.oblabex.renter.business.zmxy.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.jsbridge.JsBridge2;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

public class ZmxyAuthorizeWebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.web)
    protected WebView wv;
    @BindView(R.id.pb)
    protected ProgressBar pb;
    @BindView(R.id.ly_web)
    protected RelativeLayout lyWeb;
    @BindColor(R.color.green_zmxy)
    int color;
    /**
     * Set from the "url" extra and may be null, in which case loadPage shows the bundled error
     * page.
     */
    protected String url;
    protected String title;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        unbinder = ButterKnife.bind(this);

        // Must come before any getSupportActionBar call, which onReceivedTitle relies on to
        // retitle the screen.
        setSupportActionBar(toolbar);
        // Runs before initToolBar because title is read here.
        readIntentExtras();
        initToolBar(title, toolbar);

        setupWebView();
        loadPage();
    }


    protected void readIntentExtras() {
        Intent in = getIntent();
        url = in.getStringExtra("url");
        title = in.getStringExtra("title");
        // Normalised to empty so initToolBar never receives null when the extra is absent.
        if (title == null) title = "";

    }

    /**
     * A null or empty url loads the local error asset instead of a blank page. Each address is
     * also passed to VdsAgent.loadUrl when VdsAgent.isRightClass matches WebView.loadUrl.
     */
    protected void loadPage() {
        if (!TextUtils.isEmpty(url)) {
            wv.loadUrl(url);
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl((View) wv, url);
            }
        } else {
            wv.loadUrl("file:///android_asset/web_url_error.html");
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl((View) wv, "file:///android_asset/web_url_error.html");
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        WebSettings webSettings = wv.getSettings();
        webSettings.setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);// 是否可访问本地文件，默认值 true
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);// 是否允许执行Js，默认为false
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        //是否允许JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //HTTPS页面不加载HTTP资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android 5.0禁止 https 中加载 http资源
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);// MIXED_CONTENT_NEVER_ALLOW
        }
        // Shows the progress bar when a page starts and hides it when it finishes; the isShown
        // checks skip visibility changes that are not needed.
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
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
        //Android  4.2 以上的版本需要增加注解：@JavascriptInterface
        wv.addJavascriptInterface(new JsBridge2(new JsBridge2.JsBridgeCallback() {
            @Override
            public void onResult(String jsonStr) {
                Log.d(TAG, "onAuthorizeResult: " + jsonStr);
                RespFindZhimaScore respFindZhimaScore = JSON.parseObject(jsonStr, RespFindZhimaScore.class);
                // If parsing yields null, the activity stays open and returns nothing.
                if (respFindZhimaScore != null) {
                    toast(respFindZhimaScore.errorMessage);
                    Intent intent = new Intent();
                    intent.putExtra("ZmxyAuthorizeString", respFindZhimaScore);
                    // The caller gets result code 71 with the parsed object; errorMessage is
                    // toasted just before closing.
                    setResult(71, intent);
                    finish();
                }
            }
        }), "zmCredit");
        // 需要移除一些我们不需要的System方法
        if (Build.VERSION.SDK_INT < 17) {
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
            wv.removeJavascriptInterface("accessibility");
            wv.removeJavascriptInterface("accessibilityTraversal");
        }
        // Progress values drive the progress bar, and a title received from the page overrides the
        // one taken from the intent.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // getSupportActionBar can return null when no action bar is set; the title update
                // is skipped then.
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(title);
            }

        };
        // Registered on the WebView and, when the class check passes, also handed to
        // VdsAgent.setWebChromeClient.
        wv.setWebChromeClient(webChromeClient);
        if (VdsAgent.isRightClass("android/webkit/WebView", "setWebChromeClient",
                "(Landroid/webkit/WebChromeClient;)V", "android/webkit/WebView")) {
            VdsAgent.setWebChromeClient(wv, webChromeClient);
        }
    }

    /**
     * synchronized serialises writes to the bar; values arrive as 0 to 100 from onProgressChanged.
     */
    private synchronized void updateProgress(int progress) {
        pb.setProgress(progress);
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the WebView's history, and the activity closes only when there
        // is no earlier page.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
