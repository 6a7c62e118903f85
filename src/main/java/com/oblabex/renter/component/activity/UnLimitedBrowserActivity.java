/*
 * Shows whatever URL arrives in the "url" extra in a WebView. The toolbar is titled from the
 * "title" extra and later from each page's own title, and a progress bar tracks loading. onCreate
 * must set the layout and bind the views before initWebView, which uses toolbar, web and pb. Links
 * clicked in the page stay inside this WebView, except tel: links, which open the dialer.
 */
package com.oblabex.renter.component.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;

/**
 * description : 能通行一切url的活动，即不做url是否合法的检查
 */
public class UnLimitedBrowserActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web) WebView web;
    @BindView(R.id.pb) ProgressBar pb;
    @BindView(R.id.ly_web)
    RelativeLayout lyWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        initWebView();
    }

    /**
     * A missing title becomes an empty string. JavaScript, DOM storage, databases, file and
     * content access and script-opened windows are all enabled before the clients are attached and
     * the url is loaded.
     */
    protected void initWebView(){
        Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        initToolBar(title == null ? "" : title, toolbar);
        WebSettings setting = this.web.getSettings();
        setting.setSupportMultipleWindows(true);
        setting.setAllowContentAccess(true);
        setting.setAllowFileAccess(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabaseEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");

        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // The bar is shown when a page starts loading and hidden when it finishes.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!pb.isShown()) {
                    pb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pb.isShown()) {
                    pb.setVisibility(View.GONE);
                }
            }

            // Always returns true, so this client handles every navigation. tel: URLs go to
            // ACTION_DIAL, which opens the dialer with the number filled in without placing the
            // call, and everything else loads back into the same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log(TAG, url);
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        WebChromeClient extv = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            // Once a page reports its title, that title replaces the one set from the intent,
            // provided an action bar is set.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (getSupportActionBar() != null){
                    getSupportActionBar().setTitle(title);
                }
            }
        };
        if (!(web instanceof WebView)){
            web.setWebChromeClient(extv);
        } else {
            VdsAgent.setWebChromeClient(web, extv);
        }
        web.loadUrl(url);
    }



    /**
     * Receives the 0–100 values that onProgressChanged reports.
     */
    private synchronized void updateProgress(int progress) {
        pb.setProgress(progress);
    }
}
