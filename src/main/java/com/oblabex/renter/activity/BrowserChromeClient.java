/*
 * Mirrors the web view's loading progress in WebBrowser.progressBar.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the browser's progress bar and hides the bar once the
 * page has loaded.
 */
public class BrowserChromeClient extends WebChromeClient {

    private final WebBrowser browser;

    public BrowserChromeClient(WebBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        browser.progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100. The bar is gone only at exactly 100 and shows again
        // whenever a lower value arrives.
        browser.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
