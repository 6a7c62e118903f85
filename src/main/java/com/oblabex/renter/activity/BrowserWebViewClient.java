/*
 * Keeps link navigation in the same web view and mirrors each page load into WebBrowser.pageState.
 */
package com.oblabex.renter.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages a link opens inside the browser's web view and records the page state
 * (1 while a page loads, 2 once it has loaded).
 */
public class BrowserWebViewClient extends WebViewClient {

    private final WebBrowser browser;

    public BrowserWebViewClient(WebBrowser browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps the link from being handed to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Set at every page start, so a new navigation puts the state back to 1 even after an
        // earlier page reached 2.
        browser.pageState = 1;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        browser.pageState = 2;
    }
}
