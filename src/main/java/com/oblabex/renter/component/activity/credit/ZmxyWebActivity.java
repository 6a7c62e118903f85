/*
 * Shows a web page named by the launching intent in a WebView, with an authorization button pinned
 * beneath it. onCreate reads the intent, sets up the toolbar and web view, then calls loadContent.
 * loadContent loads a local error page, loads https addresses directly, or, for plain http, first
 * sends a background OkHttp request whose result goes through the main-thread handler to pick the
 * real page, a 404 page or an error page. The WebViewClient keeps navigation inside the view,
 * sends tel: links to the dialer, opens room links in a detail screen and replaces hosts that fail
 * the check with an error page.
 */
package com.oblabex.renter.component.activity.credit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.account.AuthState;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.model.event.ZmxyViewEvent;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.UrlUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ZmxyWebActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    protected Toolbar toolbar;
    @Bind(R.id.web)
    protected WebView wv;
    @Bind(R.id.pb)
    protected ProgressBar pb;
    @Bind(R.id.ly_web)
    protected RelativeLayout lyWeb;

    protected String url;
    protected String title;

    /**
     * When true, titles reported by loaded pages are not passed on from onReceivedTitle, so the
     * toolbar keeps the title from the intent.
     */
    boolean titleSticky;
    /**
     * Used only for the plain-http check in loadContent: 10 seconds to connect and 20 seconds each
     * to write and read before the call fails with an IOException.
     */
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Stays null when the URL is empty, fails the host check or is https; otherwise holds the
     * pending check so onDestroy can cancel it.
     */
    Call call;
    final int msgLoadPage = 0x111;
    /**
     * OkHttp callbacks run on a worker thread, so they post here and the WebView is driven on the
     * thread that created the activity.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case msgLoadPage:
                    // Any status other than 404 loads the real URL, so a 500 reply still shows the
                    // server's own page; the probe's body is never read and the WebView fetches
                    // the URL again.
                    if (msg.obj instanceof Response) {
                        int code = ((Response) msg.obj).code();
                        switch (code) {
                            case 404:
                                wv.loadUrl("file:///android_asset/web_404.html");
                                break;
                            default:
                                wv.loadUrl(url);
                                break;
                        }
                    } else if (msg.obj instanceof IOException) {
                        wv.loadUrl("file:///android_asset/web_error.html");
                    } else {
                        wv.loadUrl(url);
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Filled from resources by the binder; tints the authorization button built in initWebView.
     */
    @BindColor(R.color.green_zmxy)
    int color;
    /**
     * Starts false and is only ever set to true, in readIntent.
     */
    boolean urlValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // Views must be bound before the toolbar is used; readIntent must run before initToolbar
        // and loadContent, and initWebView before loadContent, so the first load already uses the
        // client and settings.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        readIntent();
        initToolbar(title, toolbar);
        initWebView();
        loadContent();
    }

    protected void readIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        titleSticky = intent.getBooleanExtra("title_sticky", false);
        // A missing title becomes an empty string so initToolbar never receives null.
        if (title == null) {
            title = "";
        }
        if (UrlUtils.isValidHost(url)) {
            urlValid = true;
        }

    }

    protected void loadContent() {
        // Checks run in order: an empty or missing URL gives the URL error page, then a host that
        // fails the check gives the host error page, and only then is the scheme looked at.
        if (TextUtils.isEmpty(url)) {
            wv.loadUrl("file:///android_asset/web_url_error.html");
            return;
        }
        Logger.log(tag, "url --> " + url);

        if (!urlValid) {
            wv.loadUrl("file:///android_asset/web_host_error.html");
            return;
        }
        Request request = new Request.Builder().url(url).tag(this).build();
        // https pages skip the probe and load straight away, so the 404 and error pages below only
        // appear for plain http.
        if (request.isHttps()) {
            wv.loadUrl(url);
            return;
        }
        // plain http pages are requested first so that failures show a local error page
        call = httpClient.newCall(request);
        // Both outcomes are wrapped in a msgLoadPage message; obj holds the Response or the
        // IOException, and the handler branches on its type.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Message message = handler.obtainMessage();
                message.what = msgLoadPage;
                message.obj = e;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Message message = handler.obtainMessage();
                message.what = msgLoadPage;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * When logged in, opens the credit screen and posts an event whose arguments depend on
     * isAuthorized; when not, only the login screen is opened.
     */
    private void onAuthButtonClick(View view) {
        if (CommonUtils.isLoggedIn()) {
            startActivity(new Intent("com.oblabex.renter.intent.action.zhimacredit"));
            if (isAuthorized()) {
                de.greenrobot.event.c.a().f(new ZmxyViewEvent(true));
            } else {
                de.greenrobot.event.c.a().f(new ZmxyViewEvent(2, true));
            }
        } else {
            startActivity(new Intent("com.oblabex.renter.intent.action.login"));
        }
    }

    private String getButtonText() {
        // The text is chosen once in initWebView and does not change if the authorization state
        // changes while this screen is open.
        return isAuthorized() ? "查看我的芝麻分" : "立即授权";
    }

    private boolean isAuthorized() {
        return AuthState.isAuthorized();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        AppCompatButton btnAuth = new AppCompatButton(this);
        // The button and the web view's bottom margin share this height, so the page ends exactly
        // where the button starts.
        int height = CommonUtils.dp2px(this, 48.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnAuth.setLayoutParams(layoutParams);
        btnAuth.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        btnAuth.setTextColor(Color.WHITE);
        btnAuth.setText(getButtonText());
        btnAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onAuthButtonClick(view);
            }
        });
        lyWeb.addView(btnAuth);
        WebSettings webSettings = wv.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed content is blocked from API 21, where this setting exists; older versions keep
        // their default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.bottomMargin = height;
        wv.setLayoutParams(layoutParams1);
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown when a page starts and hidden when it finishes;
                // onProgressChanged fills it in between.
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log(tag, url);
                // tel: links open the dialer with the number filled in and leave the current page
                // as it is.
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                }

                // Each link followed gets the same host check as the first URL; a valid room link
                // opens the detail screen instead of loading.
                if (UrlUtils.isValidHost(url)) {
                    if (!handleRoomLink(url)) {
                        view.loadUrl(url);
                    }
                } else {
                    view.loadUrl("file:///android_asset/web_host_error.html");
                }
                return true;
            }
        });

        // remove JavaScript interfaces exposed by older WebView versions
        if (Build.VERSION.SDK_INT < 17) {
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
            wv.removeJavascriptInterface("accessibility");
            wv.removeJavascriptInterface("accessibilityTraversal");
        }
        // Progress from 0 to 100 goes to the progress bar through updateProgress; received titles
        // are handled below.
        VdsAgent.setWebChromeClient(wv, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles are forwarded only when titleSticky is false and b() returns a non-null
                // value.
                if (!titleSticky && b() != null) {
                    b().a(title);
                }
            }
        });
    }

    /**
     * Returns true only when a room detail screen was started. For /room/12345.html the segments
     * are [room, 12345.html], so roomId is 12345. The first segment is matched without regard to
     * case, and any path with fewer than two segments returns false.
     */
    private boolean handleRoomLink(String url) {
        boolean isRoomLink = false;
        Uri roomUri = Uri.parse(url);
        List<String> path = roomUri.getPathSegments();
        if (path.size() > 1) {
            String type = path.get(0);
            if (type.toLowerCase().equals("room")) {
                String value = path.get(1);
                int pointIndex = value.indexOf(".");
                // Cuts at the first dot, so 12345.html gives 12345. A value like .html gives an
                // empty id, and the caller loads the link normally.
                String roomId = pointIndex >= 0 ? value.substring(0, pointIndex) : value;
                if (!TextUtils.isEmpty(roomId)) {
                    Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("source", this.getClass().getSimpleName());
                    startActivity(intent);
                    isRoomLink = true;
                }

            }
        }
        return isRoomLink;
    }

    private synchronized void updateProgress(int progress) {
        pb.setProgress(progress);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first and leaves the activity only when there is no
        // page to go back to.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the plain-http check if one was started; call stays null for https and error
        // cases.
        if (call != null) {
            call.cancel();
        }
    }
}
