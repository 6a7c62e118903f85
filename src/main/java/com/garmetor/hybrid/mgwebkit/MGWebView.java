/*
 * A web view with preset settings and a downloads handler, which also forwards the page's
 * host-level requests. Calls such as setTitle, setNavMenu, close and refresh go to a WebViewHost,
 * found either as the view's context or as the activity an ActivityProvider callback supplies.
 * When there is no host, these calls do nothing, except refresh, which reloads. A hosting fragment
 * can also attach a file chooser, which receives activity results through this view, and the
 * arguments bundle the fragment was opened with.
 */
package com.garmetor.hybrid.mgwebkit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.hybrid.mgwebkit.model.StatusStyle;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class MGWebView extends WebView {

    private Handler handler = new Handler();
    /**
     * Checked by host(): only an ActivityProvider callback lets a host be found outside an
     * activity context.
     */
    WebViewCallback callback;
    private FileChooser fileChooser;
    private Bundle bundle;

    public MGWebView(Context context) {
        super(context);
        initSettings(context);
    }

    public MGWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    public MGWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(Context context) {

        // Scale 0 leaves the initial zoom to the web view's default.
        setInitialScale(0);
        setVerticalScrollBarEnabled(false);
        // Every download is handed to another app as a VIEW intent for its URL; nothing is saved
        // by this view.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);

            }
        });

        final WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);

        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        // The database, cache and geolocation stores each use their own directory private to the
        // app.
        final String databasePath = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(databasePath);
        webSettings.setDomStorageEnabled(true);

        final String cachePath = getContext().getDir("appcache", 0).getAbsolutePath();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(cachePath);
        webSettings.setCacheMode(2);

        final String geolocationDirectory = getContext().getDir("geolocation", 0).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(geolocationDirectory);

        // Two parts are appended to the default user agent: the kit's token, then the bridge name
        // when one is set, separated by a space, so pages can detect that they run inside this
        // kit.
        String userAgent = webSettings.getUserAgentString();
        userAgent = userAgent + " MGWebkit/0.4.0-SNAPSHOT (Android)";
        if (!TextUtils.isEmpty(BridgeFacade.getBridgeName())) {
            userAgent = userAgent + " " + BridgeFacade.getBridgeName();
        }

        webSettings.setUserAgentString(userAgent);

        // The platform's mixed-content constant is passed to this web view's settings.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);


    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    /**
     * An empty marker type. The only subtype used here is ActivityProvider.
     */
    public interface WebViewCallback {

    }

    /** The host a web view of a fragment asks for its activity (the fragment's current one). */
    public interface ActivityProvider extends WebViewCallback {
        Activity provideActivity();
    }

    /** The chooser that answers the page's file inputs; its activity results come through here. */
    public void setFileChooser(FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    /** The arguments the hosting fragment was opened with. */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Forwards the result only when a chooser has been attached.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fileChooser != null) {
            fileChooser.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The page's host: the activity this view is in (or the one its fragment provides) when it
     * hosts web pages; null otherwise, and the navigation calls below then do nothing.
     */
    private WebViewHost host() {
        // The context is checked first, so an activity host wins over a provider's activity.
        if (getContext() instanceof WebViewHost) {
            return (WebViewHost) getContext();
        }
        if (callback instanceof ActivityProvider) {
            Activity activity = ((ActivityProvider) callback).provideActivity();
            if (activity instanceof WebViewHost) {
                return (WebViewHost) activity;
            }
        }
        return null;
    }

    public void setNavVisibility(Boolean visible) {
        WebViewHost host = host();
        if (host != null) {
            // A null flag counts as false and hides the toolbar.
            host.setNavVisibility(visible != null && visible);
        }
    }

    public void setStatusStyle(StatusStyle statusStyle) {
        WebViewHost host = host();
        if (host != null) {
            host.setStatusStyle(statusStyle);
        }
    }

    public void setNavBackGroundColor(int color) {
        WebViewHost host = host();
        if (host != null) {
            host.setNavBackGroundColor(color);
        }
    }

    public void setNavTextColor(int color) {
        WebViewHost host = host();
        if (host != null) {
            host.setNavTextColor(color);
        }
    }

    public void setTitle(String title) {
        WebViewHost host = host();
        if (host != null) {
            host.setTitle(title);
        }
    }

    public void setOrientation(Integer orientation) {
        WebViewHost host = host();
        if (host != null) {
            host.setOrientation(orientation);
        }
    }

    public void setNavRightButton(NavMenu navMenu) {
        WebViewHost host = host();
        if (host != null) {
            host.setNavRightButton(navMenu);
        }
    }

    public void setNavMenu(NavMenu navMenu) {
        WebViewHost host = host();
        if (host != null) {
            host.setNavMenu(navMenu);
        }
    }

    public void close() {
        WebViewHost host = host();
        if (host != null) {
            host.onClose();
        }
    }

    /**
     * Unlike the other forwarding calls, this one still reloads the page when there is no host.
     */
    public void refresh() {
        WebViewHost host = host();
        if (host != null) {
            host.refresh();
        } else {
            reload();
        }
    }
}
