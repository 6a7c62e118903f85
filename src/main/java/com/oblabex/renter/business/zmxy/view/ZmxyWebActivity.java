/*
 * Hosts a web page in a WebView with a fixed bottom button that leads into the credit
 * authorization or score flow. onCreate binds views, reads url, title and title_sticky from the
 * Intent, builds the button and WebView settings, then calls loadPage. https addresses go straight
 * to the WebView. Other addresses are first fetched with OkHttp on a background thread, and the
 * result is posted to handler, which on the main thread loads the real page, a 404 asset page or
 * an error asset page. Links tapped inside the page pass through shouldOverrideUrlLoading, which
 * can hand off to the dialer or to the native room detail screen.
 */
package com.oblabex.renter.business.zmxy.view;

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
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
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

import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.login.navigation.LoginNavigator;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.zmxy.util.ZhimaScoreUtils;
import com.oblabex.renter.business.zmxy.router.ZhimaScorePage;
import com.oblabex.renter.model.event.ZmxyAuthorizeStepOneEvent;
import com.oblabex.renter.model.event.ZmxyAuthorizeStepTwoEvent;
import com.oblabex.renter.util.DisplayUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ZmxyWebActivity extends BaseActivity {
    /**
     * May be null or empty, in which case loadPage shows the web_url_error asset.
     */
    protected String url;
    protected String title;
    /**
     * When true, titles from onReceivedTitle never replace the toolbar title given in the Intent.
     */
    boolean titleSticky;
    /**
     * Tint for the bottom button built in setupWebView.
     */
    @BindColor(R.color.orange_75) int color;
    @BindView(R.id.progress_bar) protected ProgressBar pb;
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.ly_web) protected RelativeLayout lyWeb;
    @BindView(R.id.webView) protected WebView wv;

    private Unbinder unbinder;

    /**
     * Holds the pending probe request so onDestroy can cancel it; https loads never set it.
     */
    Call call;

    /**
     * Message code marking probe results for handler; the two probe callbacks are its only
     * senders.
     */
    final int loadWhat = 0x111;
    /**
     * Probe client: up to 10 s to connect and 20 s each for writing and reading before the request
     * fails with an IOException.
     */
    OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).readTimeout(20,TimeUnit.SECONDS).build();



    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * the OkHttp callbacks, which run on a worker thread, reach the WebView through it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case loadWhat: {
                    if (msg.obj instanceof Response) {
                        Response response = (Response) msg.obj;
                        // Only status 404 gets its own page; any other status, including other
                        // errors such as 500, loads the original url, and the WebView then fetches
                        // it again itself.
                        switch (response.code()) {
                            case 404:
                                wv.loadUrl("file:///android_asset/web_404.html");
                                return false;
                            default:
                                wv.loadUrl(url);
                                return false;
                        }
                    }
                    // A failed probe, such as a timeout or no network, shows the web_error asset.
                    if (msg.obj instanceof IOException) {
                        wv.loadUrl("file:///android_asset/web_error.html");
                    } else wv.loadUrl(url);
                }
                break;
            }
            return false;
        }
    });

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        readIntentExtras();

        initToolBar(title,toolbar);

        setupWebView();

        loadPage();
    }

    protected void readIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // Defaults to false, so page titles replace the toolbar title unless the caller asks
        // otherwise.
        titleSticky = intent.getBooleanExtra("title_sticky", false);
        // A null title becomes empty so initToolBar always receives a string.
        if (title == null) {
            title = "";
        }
    }

    /**
     * https地址直接加载；其他地址先用okhttp请求，再按结果加载页面或错误页
     */
    protected void loadPage() {
        if(!TextUtils.isEmpty(url)){
            Logger.log(TAG, "url --> " + url);
            // For https the Request is built only to test the scheme with isHttps and is never
            // sent.
            Request request = new Request.Builder().url(url).tag(ZmxyWebActivity.this).build();
            if (request.isHttps()) {
                wv.loadUrl(url);
            } else {
                call = httpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        Message message = handler.obtainMessage();
                        message.what = loadWhat;
                        message.obj = e;
                        handler.sendMessage(message);
                    }

                    @Override public void onResponse(Call call, Response response)
                            throws IOException {
                        Message message = handler.obtainMessage();
                        message.what = loadWhat;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
            }
        }else {
            wv.loadUrl("file:///android_asset/web_url_error.html");
        }
    }

    /**
     * There are three outcomes. Logged in and authorized: posts both step events, opens the score
     * page with the stored score, update time and status, and closes. Logged in but not
     * authorized: opens the authorize page and closes. Not logged in: opens login and stays, so
     * the user returns here.
     */
    private void onAuthorizeClick(View view) {
        if(UserSession.isLogin()){
            if(isAuthorized()){
                EventBus.getDefault().post(new ZmxyAuthorizeStepOneEvent(TAG,true));
                EventBus.getDefault().post(new ZmxyAuthorizeStepTwoEvent(TAG,true));
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(ZhimaScorePage.class,this).openScore(ZhimaScoreUtils.getScore(this),ZhimaScoreUtils.getUpdateTime(this),ZhimaScoreUtils.getCreditStatus(this));
            }else {
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(ZhimaScorePage.class,this).openAuthorize(TAG,TAG);
            }
            finish();
        }else {
            LoginNavigator.openLogin(this,TAG);
        }
    }

    /**
     * Computed once when the button is built, so the label does not change after authorization
     * until this activity is opened again.
     */
    private String getButtonText(){
        return isAuthorized() ? getString(R.string.zmxy_view):getString(R.string.zmxy_immediate_authorization);
    }

    private boolean isAuthorized() {
        return ZhimaScoreUtils.isAuthorized(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "RestrictedApi"})
    protected void setupWebView() {
        AppCompatButton button = new AppCompatButton(this);
        // 56 dp converted to pixels; the same height becomes the WebView's bottom margin below, so
        // the button never covers page content.
        int height = DisplayUtil.dip2px(this,56);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        button.setLayoutParams(layoutParams);
        button.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        button.setTextColor(Color.WHITE);
        button.setText(getButtonText());
        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onAuthorizeClick(v);
            }
        });

        lyWeb.addView(button);

        WebSettings setting = wv.getSettings();
        setting.setAllowContentAccess(true);
        setting.setAllowFileAccess(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setDatabaseEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, an https page may not load http resources.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = height;
        wv.setLayoutParams(layoutParams);
        wv.setWebViewClient(new WebViewClient() {

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!pb.isShown()) {
                    pb.setVisibility(View.VISIBLE);
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override public void onPageFinished(WebView view, String url) {
                if (pb.isShown()) {
                    pb.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            // Always returns true, so the WebView never navigates on its own. tel: links open the
            // dialer, room links open the native screen, an empty url shows web_host_error, and
            // every other link is loaded explicitly with view.loadUrl.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log(TAG, url);
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                    return true;
                }
                if (!TextUtils.isEmpty(url) && !shouldOpenRoom(url)) {
                    view.loadUrl(url);
                } else if (TextUtils.isEmpty(url)) {
                    view.loadUrl("file:///android_asset/web_host_error.html");
                }
                return true;
            }
        });

        // On API levels below 17 these named JavaScript interfaces are removed from the WebView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
            wv.removeJavascriptInterface("accessibility");
            wv.removeJavascriptInterface("accessibilityTraversal");
        }

        wv.setWebChromeClient(new WebChromeClient() {

            @Override public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles update the toolbar only when titleSticky is false and an action bar
                // is set.
                if (!titleSticky && getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                }
            }
        });
    }

    /**
     * 是否打开房间详情
     */
    private boolean shouldOpenRoom(String url) {
        Uri uri = Uri.parse(url);
        List<String> paths = uri.getPathSegments();
        if (paths.size() > 1) {
            String first = paths.get(0);
            if (first.toLowerCase().equals("room")) {
                String second = paths.get(1); // roomId 取第一个"."之前的部分
                int dot = second.indexOf(".");
                String roomId = dot >= 0 ? second.substring(0, dot) : "";
                if (!TextUtils.isEmpty(roomId)) {
                    RoomDetailNavigator.openRoomDetail(this, roomId, getClass().getSimpleName(), "");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Back steps through the WebView history first and closes the activity only when there is none
     * left.
     */
    @Override public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fed from WebChromeClient.onProgressChanged with values from 0 to 100.
     */
    private synchronized void updateProgress(int progress) {
        pb.setProgress(progress);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished probe; call stays null when the page was https or url was empty.
        if (call != null) {
            call.cancel();
        }
    }
}
