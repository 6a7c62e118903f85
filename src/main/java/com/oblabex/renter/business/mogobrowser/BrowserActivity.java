/*
 * Shows a web page inside the app in a WebView and links the page to native features. onCreate
 * binds the views, runs the injectors, reads the URL and title from the intent, then sets up the
 * WebView before the first load, in that order. Link taps pass through shouldOverrideUrlLoading,
 * which opens the dialer for phone links, turns event/goallout paths into a coupon request behind
 * login, and opens room paths in the native room detail screen. Page scripts reach the JsBridge
 * under the name mgapp. User data goes back to the page as scripts loaded into the WebView.
 */
package com.oblabex.renter.business.mogobrowser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.inject.RouterInjector;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.coupon.data.remote.CouponRequest;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.jsbridge.JsBridge;
import com.oblabex.api.model.ReqHead;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.util.LoginCallback;
import com.oblabex.renter.util.LoginHelper;
import com.oblabex.renter.util.ShareCallback;
import com.oblabex.renter.helper.CouponShareDialog;
import com.oblabex.renter.util.ShareHelper;

import cn.bingod.antipyretic.library.ExtraInjector;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The router reaches this activity through this path. The "url" value it carries is bound into
 * routeUrl by the router and binder classes.
 */
@Route(path = "/home/webView")
public class BrowserActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.ly_web)
    RelativeLayout lyWeb;

    /**
     * The first page to load: the "url" extra, or routeUrl when that extra is empty. It may still
     * end up null.
     */
    private String url;
    /**
     * The coupon dialog and request are created lazily by handleGoalEvent before requestCoupon is
     * called, so requestCoupon depends on that call having run first.
     */
    private CouponShareDialog shareDialog;
    private CouponRequest couponRequest;
    /**
     * Created on the first goallout link that arrives while the user is logged out, and reused
     * after that.
     */
    private LoginHelper loginDialog;
    // 由路由参数注入的地址
    String routeUrl;

    /**
     * Toolbar title from the "title" extra. parseIntent turns a missing extra into an empty
     * string, so it is never null afterwards.
     */
    private String title;
    /**
     * When true, page titles reported by the WebView do not replace the toolbar title.
     */
    private boolean titleSticky;
    /**
     * Built once in setupWebView and exposed to page scripts as mgapp.
     */
    private JsBridge jsBridge;
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        // The injectors run before parseIntent because parseIntent reads routeUrl as its fallback.
        ExtraInjector.inject(this);
        RouterInjector.inject(this);
        setSupportActionBar(toolbar);

        parseIntent();
        initToolBar(title, toolbar);
        // The clients and the bridge are attached before loadStartUrl, so even the first page gets
        // progress, image scripts and link handling.
        setupWebView();
        loadStartUrl();
    }

    /**
     * If the "url" extra is empty or absent, routeUrl is used instead. If that is also null,
     * loadStartUrl shows the bundled error page.
     */
    protected void parseIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = routeUrl;
        }
        title = intent.getStringExtra("title");
        titleSticky = intent.getBooleanExtra("title_sticky", false);

        if (title == null)
            title = "";
    }

    /**
     * Loads url, or the asset page web_url_error.html when url is null or empty. Each loadUrl in
     * this class is paired with VdsAgent.loadUrl for the same string, called only when
     * VdsAgent.isRightClass accepts WebView.loadUrl.
     */
    protected void loadStartUrl() {
        Logger.log(TAG, "url --> " + url);
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url);
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl((View) web, url);
            }
        } else {
            web.loadUrl("file:///android_asset/web_url_error.html");
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl((View) web, "file:///android_asset/web_url_error.html");
            }
        }
    }

    /**
     * Turns on JavaScript, DOM storage, database storage, multiple windows and file/content
     * access. It then attaches the page client, the mgapp bridge and the chrome client.
     */
    private void setupWebView() {
        WebSettings webSettings = web.getSettings();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //允许js代码
        webSettings.setJavaScriptEnabled(true);
        //网页文字编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends a fixed suffix to the WebView's existing user agent instead of replacing it, so
        // pages see the platform agent plus the suffix.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";5.3.0;mgzf_app;MGRenter;");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * 设置http https 混合模式
             * 5.0 以上使用
             */
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown at each page start and hidden at each page finish.
                if (!pb.isShown()) {
                    pb.setVisibility(View.VISIBLE);
                }

                // mgapp.clearImgSrc runs at every page start, paired with the mgapp.saveImgSrc
                // calls made when the page finishes.
                String js = "javascript:(function(){" + "mgapp.clearImgSrc();" + "})()";
                view.loadUrl(js);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) view, js);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pb.isShown()) {
                    pb.setVisibility(View.GONE);
                }

                // For each img that is displayed and at least half the screen width, this script
                // passes its src to mgapp.saveImgSrc. If the img has no onclick attribute and
                // neither its parent nor its grandparent is a link, it also gets a click handler
                // that calls mgapp.viewPic. For example, on a 1080-wide screen a 400-wide image is
                // skipped because 400 < 540. A 600-wide image inside a link is saved but gets no
                // handler.
                String js = "javascript:(function(){" +
                        "var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i=0;i<imgs.length;i++){" +
                        "if(imgs[i].style.display == 'none'){continue;}" +
                        "if(imgs[i].width<(screen.width/2)){continue;}" +
                        "mgapp.saveImgSrc(imgs[i].src);" +
                        "var clickAttr = imgs[i].getAttribute('onclick');" +
                        "var pn = imgs[i].parentNode;" +
                        "if(pn.nodeName == 'A' || pn.nodeName == 'a') {continue;}" +
                        "if(pn){var ppn = pn.parentNode;" +
                        "if(ppn.nodeName == 'A'||ppn.nodeName == 'a') {continue;}}" +
                        "if(!clickAttr){imgs[i].onclick = function(){mgapp.viewPic(this.src);}}" +
                        "}})()";
                view.loadUrl(js);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) view, js);
                }

                // After each page finishes, the page's saveRequestHead function receives a fresh
                // ReqHead serialized by fastjson.
                String jsString = "javascript:saveRequestHead(" + JSON.toJSONString(new ReqHead()) + ")";
                view.loadUrl(jsString);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) view, jsString);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log(TAG, url);
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    return true;
                }
                // handleGoalEvent returns false when it took the URL as a coupon event. Such a
                // link is consumed here and never loaded.
                if (!TextUtils.isEmpty(url) && !handleGoalEvent(url)) return true;
                if (TextUtils.isEmpty(url)) {
                    view.loadUrl("file:///android_asset/web_host_error.html");
                    if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                            "android/webkit/WebView")) {
                        VdsAgent.loadUrl((View) view, "file:///android_asset/web_host_error.html");
                    }
                } else if (!openRoomDetail(url)) {
                    view.loadUrl(url);
                    if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                            "android/webkit/WebView")) {
                        VdsAgent.loadUrl((View) view, url);
                    }
                }
                return true;
            }
        });
        // The bridge is created only once, so later calls reuse the same bridge and listener.
        if (jsBridge == null)
            jsBridge = new JsBridge(this, new JsBridge.JsBridgeListener() {
                @Override
                public void onUserInfoRequest(final String action) {
                    web.post(new Runnable() {
                        @Override
                        public void run() {
                            String uaction = TextUtils.isEmpty(action) ? "getUserInfo" : action;
                            StringBuilder js = new StringBuilder();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                if (UserSession.isLogin()) {
                                    User user = UserSession.getUser(BrowserActivity.this);
                                    if (user != null) {
                                        jsonObject.put("token", user.token);
                                        jsonObject.put("userId", user.renterId);
                                        jsonObject.put("mobile", user.mobile);
                                    }
                                }
                            } catch (JSONException e) {
                                // If a put fails, the script still runs with whatever fields were
                                // already added.
                                ThrowableExtension.printStackTrace(e);
                            }
                            js.append("javascript:").append(uaction).append("(").append(jsonObject.toString()).append(")");
                            String script = js.toString();
                            web.loadUrl(script);
                            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                                    "android/webkit/WebView")) {
                                VdsAgent.loadUrl((View) web, script);
                            }
                        }
                    });
                }

                @Override
                public void onUserLogin(final String action, final User user) {
                    web.post(new Runnable() {
                        @Override
                        public void run() {
                            String uaction = TextUtils.isEmpty(action) ? "getUserInfo" : action;
                            StringBuilder js = new StringBuilder();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("userId", user.renterId);
                                jsonObject.put("renterId", user.renterId);
                                jsonObject.put("token", user.token);
                                jsonObject.put("mobile", user.mobile);
                            } catch (JSONException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            js.append("javascript:").append(uaction).append("(").append(jsonObject.toString()).append(")");
                            String script = js.toString();
                            web.loadUrl(script);
                            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                                    "android/webkit/WebView")) {
                                VdsAgent.loadUrl((View) web, script);
                            }
                        }
                    });
                }
            });
        // Page scripts see the bridge as the global mgapp, the same name the injected scripts
        // above call.
        web.addJavascriptInterface(jsBridge, "mgapp");
        // Below API 17, these named interfaces are removed from what page scripts can reach.
        if (Build.VERSION.SDK_INT < 17) {
            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.removeJavascriptInterface("accessibility");
            web.removeJavascriptInterface("accessibilityTraversal");
        }
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                super.onReceivedTitle(view, webTitle);
                // The page title replaces the toolbar title only when titleSticky is false and an
                // action bar exists.
                if (!titleSticky && getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(webTitle);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Window requests, which setSupportMultipleWindows allows, get a throwaway
                // WebView. Its first navigation is sent to a new browser activity by intent
                // action, with the URL as the "url" extra, and the throwaway view never loads it.
                final WebView tempView = new WebView(view.getContext());
                tempView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //新窗口的链接交给应用内的浏览器页面打开
                        Intent intent = new Intent("com.oblabex.renter.intent.action.browser");
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return true;
                    }
                });
                // resultMsg carries the WebViewTransport. The new view must be set on it and the
                // message sent before the window counts as created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(tempView);
                resultMsg.sendToTarget();
                return true;
            }
        };
        web.setWebChromeClient(chromeClient);
        if (VdsAgent.isRightClass("android/webkit/WebView", "setWebChromeClient", "(Landroid/webkit/WebChromeClient;)V",
                "android/webkit/WebView")) {
            VdsAgent.setWebChromeClient(web, chromeClient);
        }
    }

    /**
     * Matches a first path segment of "room" (any case) followed by a second segment that contains
     * a dot. The text before the first dot is the room id. For example, /room/1234.html opens
     * native detail for 1234, while /room/.html or /room/1234 return false and load in the
     * WebView.
     */
    private boolean openRoomDetail(String url) {
        Uri uri = Uri.parse(url);
        List<String> pathSegmens = uri.getPathSegments();
        if (pathSegmens.size() > 1) {
            String firstPath = pathSegmens.get(0).toLowerCase();
            if (firstPath.equals("room")) {
                String roomPath = pathSegmens.get(1);
                int dotIndex = roomPath.indexOf(".");
                if (dotIndex >= 0) {
                    String roomId = roomPath.substring(0, dotIndex);
                    if (!TextUtils.isEmpty(roomId)) {
                        RoomDetailNavigator.openRoomDetail(this, roomId, "BrowserActivity", "");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false after starting the coupon flow when the first two segments are event and
     * goallout in any case; extra segments are allowed. Every other URL returns true so the caller
     * carries on. shareDialog and couponRequest are created first so requestCoupon can use them.
     * When logged out, the coupon is requested only after a successful login, and a cancelled
     * login does nothing.
     */
    private boolean handleGoalEvent(String url) {
        Uri uri = Uri.parse(url);
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 1) {
            String segment = segments.get(0).toLowerCase();
            String segment2 = segments.get(1).toLowerCase();
            if (TextUtils.equals("event", segment) && TextUtils.equals("goallout", segment2)) {
                if (shareDialog == null) {
                    shareDialog = new CouponShareDialog(this);
                }
                if (couponRequest == null) {
                    couponRequest = new CouponRequest();
                }
                if (UserSession.isLogin()) {
                    requestCoupon();
                } else {
                    if (loginDialog == null) {
                        loginDialog = new LoginHelper(this);
                    }
                    loginDialog.showLogin(getString(R.string.login_reg), "", new LoginCallback() {
                        @Override
                        public void onLoginCancel() {
                            // 取消登录
                        }

                        @Override
                        public void onLoginSuccess(User user) {
                            requestCoupon();
                        }
                    });
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 刷新进度条
     */
    private synchronized void updateProgress(int newProgress) {
        // Called from onProgressChanged with the WebView's progress value.
        pb.setProgress(newProgress);
    }


    /**
     * 执行获取优惠券请求
     */
    public void requestCoupon() {
        // Asks for the coupon of AppConfig.couponActivityId, turned into a string. The loading
        // state is shown from onStart until onFinish or onError.
        couponRequest.getCoupon("" + AppConfig.couponActivityId, "1", "1", new CouponRequest.CouponCallback<RespGetCoupon>() {

            @Override
            public void onStart(CouponRequest request) {
                loading(true);
            }

            @Override
            public void onSuccess(CouponRequest request, RespGetCoupon respGetCoupon) {
                // A null response or a getChannel of "1" does nothing. A getResult of "1" shows
                // the coupon share dialog with status, "2" a plain share, "3" the coupon manager
                // (closing this page unless it is already finishing), and "4" a toast. Any other
                // value is ignored.
                if (respGetCoupon == null)
                    return;
                if (TextUtils.equals(respGetCoupon.getChannel, "1"))
                    return;
                if (TextUtils.equals(respGetCoupon.getResult, "1"))
                    shareDialog.showCouponShare(null, respGetCoupon.status, respGetCoupon.shareContent);
                else if (TextUtils.equals(respGetCoupon.getResult, "2")) {
                    shareDialog.showShare(null, respGetCoupon.shareContent);
                } else if (TextUtils.equals(respGetCoupon.getResult, "3")) {
                    // 前往优惠券管理页
                    if (!isFinishing()) {
                        startActivity(new Intent("com.oblabex.renter.intent.action.coupon.couponmanage"));
                        finish();
                    }
                } else if (TextUtils.equals(respGetCoupon.getResult, "4")) {
                    // 活动已过期
                    toast((CharSequence) "活动已过期！");
                }
            }

            @Override
            public void onFinish(CouponRequest request) {
                cancelLoading();
            }

            @Override
            public void onError(CouponRequest request, Throwable e) {
                cancelLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only when there is no
        // history left.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_roomdetail_menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        // The share item always reports itself handled. Other items defer to super. Either result
        // is also passed to VdsAgent.handleClickResult.
        if (item.getItemId() == R.id.action_share) {
            share();
            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
        }
        return handled;
    }

    /**
     * Shares the current page's title and URL. Nothing happens if either is empty, for example
     * before the first page reports a title. The share callbacks do nothing.
     */
    private void share() {
        boolean available = web != null;
        if (available) {
            String shareTitle = web.getTitle();
            String shareUrl = web.getUrl();
            available = !(TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareUrl));
            if (available) {
                if (shareHelper == null) {
                    shareHelper = new ShareHelper(this);
                }
                shareHelper.share(shareTitle, shareUrl, new ShareCallback() {
                    @Override
                    public void onShareSuccess() {

                    }

                    @Override
                    public void onShareCancel() {

                    }

                    @Override
                    public void onShareFailed() {

                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper is built lazily, so any of them may still be null here. Only those that were
        // created are destroyed.
        if (shareDialog != null) {
            shareDialog.destroy();
        }
        if (couponRequest != null) {
            couponRequest.destroy();
        }
        if (loginDialog != null) {
            loginDialog.destroy();
        }
        if (jsBridge != null) {
            jsBridge.destroy();
        }
        if (shareHelper != null) {
            shareHelper.destroy();
        }
    }
}
