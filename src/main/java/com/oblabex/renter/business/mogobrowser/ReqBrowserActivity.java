/*
 * Shows HTML for a set of in-app pages in a WebView; the page is picked by the "url" intent extra.
 * onCreate binds the views and then calls three methods in order. initRequest maps the path to one
 * RenterApi call, or, for the contract preview path, starts a MonthpayApi preview request at once.
 * setupWebView configures the WebView, its two clients and the "mgapp" JsBridge. fetchData
 * subscribes to the chosen request. Every successful response ends in loadHtml, which renders
 * returned markup as page data; after each page load, injected scripts hook images to the bridge
 * and pass a request head to the page.
 */
package com.oblabex.renter.business.mogobrowser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.model.ReqBase;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.api.RenterApi;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.monthpay.api.MonthpayApi;
import com.oblabex.renter.business.monthpay.helper.MonthpayStatusHelper;
import com.oblabex.renter.business.monthpay.view.MonthpayApplyActivity;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.jsbridge.JsBridge;
import com.oblabex.renter.model.ReqH5Params;
import com.oblabex.api.model.ReqHead;
import com.oblabex.renter.model.monthpay.ContractPreview;
import com.oblabex.renter.model.monthpay.MonthpayApply;
import com.oblabex.renter.model.monthpay.ReqMonthPayDetailProtocol;
import com.oblabex.renter.model.monthpay.ReqMonthPayProtocol;
import com.oblabex.renter.model.monthpay.RespContractPreview;
import com.oblabex.renter.util.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求h5通用的webview
 * <p>
 * 带请求Head的，统一用此webview
 */
public class ReqBrowserActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.ly_web)
    RelativeLayout lyWeb;
    /**
     * Resolved by the generated binding; used as the tint of the agree button that setupWebView
     * adds for contract previews.
     */
    @BindColor(R.color.colorControlActivated)
    int color;

    /**
     * Created once in setupWebView and registered under the name "mgapp", which the injected page
     * scripts call; destroyed in onDestroy.
     */
    private JsBridge jsBridge;

    private String title;
    private String url;
    /**
     * Passed inside ReqH5Params to the pages that need an id: welcome, sign, installment, budget
     * and signByLandlord.
     */
    private String extraId;
    /**
     * When true, the title from the intent stays on the toolbar and titles reported by
     * onReceivedTitle are ignored.
     */
    private boolean titleSticky;

    /**
     * Set by initRequest and subscribed by fetchData. It stays null for an unlisted path and for
     * the contract preview, so in those cases no string request is made.
     */
    Observable<String> requestObservable;
    ApiObserver<String> stringObserver;
    /**
     * Kept so onDestroy can dispose a preview request that is still running; whichever
     * loadPreviewFrom method runs replaces it.
     */
    ApiObserver<RespContractPreview> contractObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Must come first, because it reads the extras, including url, which setupWebView checks,
        // and it sets requestObservable for fetchData.
        initRequest();

        setupWebView();

        // Runs after setupWebView, so the WebView client, bridge and progress handling are already
        // in place when a response reaches loadHtml.
        fetchData();
    }

    private void initRequest() {
        Intent intent = getIntent();
        // This extra must be present: the switch below on a null String throws
        // NullPointerException.
        url = intent.getStringExtra("url");
        extraId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        titleSticky = intent.getBooleanExtra("title_sticky", false);

        initToolBar(title, toolbar);
        // The mapping has two steps: the path becomes a number, then the number picks the request.
        // A path not listed keeps -1, matches no case below and leaves requestObservable null.
        int requestType = -1;
        switch (url) {
            case "oblabex-renter/securityH5/userterms":
                requestType = 0;
                break;
            case "oblabex-renter/securityH5/payment":
                requestType = 1;
                break;
            case "oblabex-renter/securityH5/welcome":
                requestType = 2;
                break;
            case "oblabex-renter/securityH5/sign":
                requestType = 3;
                break;
            case "oblabex-renter/securityH5/installment":
                requestType = 4;
                break;
            case "oblabex-renter/securityH5/safeguard":
                requestType = 5;
                break;
            case "oblabex-renter/securityH5/faq":
                requestType = 6;
                break;
            case "oblabex-renter/securityH5/budget":
                requestType = 7;
                break;
            case "oblabex-renter/securityH5/book":
                requestType = 8;
                break;
            case "oblabex-renter/securityH5/signByLandlord":
                requestType = 9;
                break;
            case "oblabex-renter/h5/protocol_ca ":
                requestType = 10;
                break;
            case "oblabex-renter/h5/getMonthlyPayHelp":
                requestType = 11;
                break;
            case "oblabex-renter/monthlyPay/previewContract":
                requestType = 12;
                break;
            case "oblabex-renter/securityH5/mogoMonthlyHelp":
                requestType = 13;
                break;
            case "oblabex-renter/securityH5/bookByLandlord":
                requestType = 14;
                break;
            case "oblabex-renter/securityH5/monthlyPayHelp":
                requestType = 15;
                break;
        }

        switch (requestType) {
            case 0:
                requestObservable = getRenterApi().getUserTerms(new ReqBase());
                break;
            case 1:
                requestObservable = getRenterApi().getPayment(new ReqBase());
                break;
            case 2:
                // ReqH5Params wraps extraId, so this and the other ReqH5Params pages depend on the
                // "id" extra.
                requestObservable = getRenterApi().getWelcome(new ReqH5Params(extraId));
                break;
            case 3:
                requestObservable = getRenterApi().getSign(new ReqH5Params(extraId));
                break;
            case 4:
                requestObservable = getRenterApi().getInstallment(new ReqH5Params(extraId));
                break;
            case 5:
                requestObservable = getRenterApi().getSafeguard(new ReqBase());
                break;
            case 6:
                requestObservable = getRenterApi().getFaq(new ReqBase());
                break;
            case 7:
                requestObservable = getRenterApi().getBudget(new ReqH5Params(extraId));
                break;
            case 8:
                requestObservable = getRenterApi().getBook(new ReqBase());
                break;
            case 9:
                requestObservable = getRenterApi().getSignByLandlord(new ReqH5Params(extraId));
                break;
            case 10:
                requestObservable = getRenterApi().getProtocolCa(new ReqBase());
                break;
            case 11:
                requestObservable = getRenterApi().getMonthlyPayHelp(new ReqBase());
                break;
            case 12:// 合同预览
                // The preview request starts here rather than through fetchData. The Parcelable's
                // type decides which MonthpayApi call is made; a missing or other-typed extra
                // sends no request at all.
                final Parcelable extra = getIntent().getParcelableExtra("extra");
                if (extra != null) {
                    if (extra instanceof MonthpayApply) {
                        loadPreviewFromApply((MonthpayApply) extra);
                    } else if (extra instanceof ReqMonthPayDetailProtocol) {
                        loadPreviewFromDetail((ReqMonthPayDetailProtocol) extra);
                    } else if (extra instanceof ReqMonthPayProtocol) {
                        loadPreviewFromProtocol((ReqMonthPayProtocol) extra);
                    }
                }
                break;
            case 13:
                requestObservable = getRenterApi().getMogoMonthlyHelp(new ReqBase());
                break;
            case 14:
                requestObservable = getRenterApi().getBookByLandlord(new ReqBase());
                break;
            case 15:
                requestObservable = getRenterApi().getSecurityMonthlyPayHelp(new ReqBase());
                break;
        }
    }

    /**
     * Suppresses the restricted-API lint for the AppCompat tint call on the agree button. The
     * method configures the WebView once, before any content is loaded.
     */
    @SuppressLint("RestrictedApi")
    private void setupWebView() {
        // 预览合同
        if ("oblabex-renter/monthlyPay/previewContract".equals(url)) {
            final Parcelable extra = getIntent().getParcelableExtra("extra");
            if (extra == null) {
                return;
            }
            // Only apply and protocol previews get the agree button; a ReqMonthPayDetailProtocol
            // preview is shown without one.
            if (extra instanceof MonthpayApply
                    || extra instanceof ReqMonthPayProtocol) {
                if (lyWeb != null) {
                    final AppCompatButton button = new AppCompatButton(this);
                    int dip = DisplayUtil.dip2px(this, 48);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    button.setLayoutParams(layoutParams);
                    button.setSupportBackgroundTintList(ColorStateList.valueOf(color));
                    button.setTextColor(0xffffffff);
                    button.setText("同意《分期服务协议》");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            onAgreeClick(v);
                        }
                    });
                    lyWeb.addView(button);

                    // Posted so it runs after layout, when button.getHeight() returns the measured
                    // height. The WebView then gets that much bottom margin, so the end of the
                    // page is not hidden behind the bottom-aligned button.
                    button.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.bottomMargin = button.getHeight();
                            } else {
                                // If the WebView has no params yet, new match-parent params carry
                                // the margin instead.
                                layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                                layoutParams.bottomMargin = button.getHeight();
                            }
                            web.setLayoutParams(layoutParams);
                        }
                    });
                }
            }
        }

        WebSettings settings = web.getSettings();

        // Multiple-window support, together with automatic window opening below, sends window.open
        // calls to onCreateWindow in the chrome client.
        settings.setSupportMultipleWindows(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The suffix is appended to the default user agent, so a page can tell it is running
        // inside the app.
        settings.setUserAgentString(settings.getUserAgentString() + ";5.3.0;mgzf_app");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources on Lollipop and
            // newer.
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shows the bar that onProgressChanged fills, then asks the bridge through
                // mgapp.clearImgSrc to clear image sources saved from the previous page.
                if (!pb.isShown()) {
                    pb.setVisibility(View.VISIBLE);
                }
                StringBuilder js = new StringBuilder();
                js.append("javascript:(function(){")
                        .append("mgapp.clearImgSrc();")
                        .append("})()");
                String clearJs = js.toString();
                view.loadUrl(clearJs);
                // The same script is also passed to VdsAgent.loadUrl when VdsAgent.isRightClass
                // reports a match; every load in this class follows this pattern.
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl(view, clearJs);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pb.isShown()) {
                    pb.setVisibility(View.GONE);
                }
                // 设置点击图片放大
                StringBuilder js = new StringBuilder();
                // The script skips hidden images and images narrower than half the screen width,
                // and saves every other src through saveImgSrc. It then skips images whose parent
                // or grandparent is a link, and gives each remaining image without an onclick
                // attribute a tap handler that calls viewPic. On a 360px screen, a 150px image is
                // skipped entirely, while a 300px image is saved.
                js.append("javascript:(function(){")
                        .append("var imgs = document.getElementsByTagName(\"img\");")
                        .append("for(var i=0;i<imgs.length;i++){")
                        .append("if(imgs[i].style.display == 'none'){continue;}")
                        .append("if(imgs[i].width<(screen.width/2)){continue;}")
                        .append("mgapp.saveImgSrc(imgs[i].src);")
                        .append("var clickAttr = imgs[i].getAttribute('onclick');")
                        .append("var pn = imgs[i].parentNode;")
                        .append("if(pn.nodeName == 'A' || pn.nodeName == 'a') {continue;}")
                        .append("if(pn){var ppn = pn.parentNode;if(ppn.nodeName == 'A'||ppn.nodeName == 'a') {continue;}}")
                        .append("if(!clickAttr){imgs[i].onclick = function(){mgapp.viewPic(this.src);}}")
                        .append("}})()");
                String imgJs = js.toString();
                view.loadUrl(imgJs);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl(view, imgJs);
                }
                // A fresh ReqHead is serialized with fastjson and passed to the page's
                // saveRequestHead function after every page finish, not just once.
                String headJs = "javascript:saveRequestHead(" + JSON.toJSONString(new ReqHead()) + ")";
                view.loadUrl(headJs);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl(view, headJs);
                }
            }

            // Always returns true, so the WebView never navigates on its own. A tel: link opens
            // the dialer and a room link opens the native detail page. Any other non-empty URL is
            // loaded in this same WebView, and an empty URL shows the bundled error page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.log(TAG, url);
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                } else if (!TextUtils.isEmpty(url) && handleRoomUrl(url)) {
                    // 已跳转至详情页
                } else if (!TextUtils.isEmpty(url)) {
                    view.loadUrl(url);
                    if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                            "android/webkit/WebView")) {
                        VdsAgent.loadUrl(view, url);
                    }
                } else {
                    view.loadUrl("file:///android_asset/web_host_error.html");
                    if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                            "android/webkit/WebView")) {
                        VdsAgent.loadUrl(view, "file:///android_asset/web_host_error.html");
                    }
                }
                return true;
            }
        });

        if (jsBridge == null) {
            jsBridge = new JsBridge(this, new JsBridge.JsBridgeListener() {
                @Override
                public void onLoginInfoRequested(final String callback) {
                }

                @Override
                public void onUserInfoRequested(final String callback, final User user) {
                    // Posted so that loadUrl runs on the WebView's thread, whatever thread the
                    // bridge calls from. The page function named by callback, or getUserInfo when
                    // none is given, receives a JSON object with userId, token and cellphone.
                    web.post(new Runnable() {
                        @Override
                        public void run() {
                            String cb = callback;
                            if (TextUtils.isEmpty(cb)) {
                                cb = "getUserInfo";
                            }
                            StringBuilder js = new StringBuilder();
                            JSONObject loginInfo = new JSONObject();

                            try {
                                loginInfo.put("userId", user.renterId);
                                loginInfo.put("token", user.token);
                                loginInfo.put("cellphone", user.mobile);
                            } catch (JSONException e) {
                                // If a put fails, the callback is still called, with the fields
                                // that were added before the failure.
                                ThrowableExtension.printStackTrace(e);
                            }

                            js.append("javascript:").append(cb).append("(").append(loginInfo.toString()).append(")");

                            String userJs = js.toString();
                            web.loadUrl(userJs);
                            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                                    "android/webkit/WebView")) {
                                VdsAgent.loadUrl(web, userJs);
                            }
                        }
                    });
                }
            });
        }

        web.addJavascriptInterface(jsBridge, "mgapp");

        if (Build.VERSION.SDK_INT < 17) {  // 如果SDK版本小于17，把不安全的接口删除
            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.removeJavascriptInterface("accessibility");
            web.removeJavascriptInterface("accessibilityTraversal");
        }

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100 and drives the bar that onPageStarted shows and
                // onPageFinished hides.
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!titleSticky && getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(title);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The new WebView is never added to the layout. Its only job is to catch the first
                // URL the popup navigates to and send it with the browser intent action, so each
                // popup opens in a new activity.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent("com.oblabex.renter.intent.action.browser");
                        intent.putExtra("url", url);
                        startActivity(intent);
                        return true;
                    }
                });
                // The transport in resultMsg must receive the new WebView and the message must be
                // sent; otherwise the window request is never completed.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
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
     * Closes the preview, then marks the agreement as accepted, both on the static
     * MonthpayApplyActivity.instance and in MonthpayStatusHelper.
     */
    private void onAgreeClick(View v) {
        finish();
        MonthpayApplyActivity.instance.setAgreementChecked(true);
        MonthpayStatusHelper.setAgreed(true);
    }

    /**
     * The three preview loaders differ only in the MonthpayApi call and the request type. Each
     * shows loading from onStart and clears it on success or failure. A non-empty contractName
     * becomes the toolbar title, and contractImgURL is passed to loadHtml. A response without a
     * contractPreview only clears the loading state.
     */
    private void loadPreviewFromApply(MonthpayApply monthpayApply) {
        contractObserver = new ApiObserver<RespContractPreview>() {
            @Override
            public void onSuccess(RespContractPreview resp) {
                cancelLoading();
                ContractPreview contractPreview = resp.contractPreview;
                if (contractPreview != null) {
                    if (!TextUtils.isEmpty(contractPreview.contractName)) {
                        initToolBar(contractPreview.contractName, toolbar);
                    }
                    loadHtml(contractPreview.contractImgURL);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                cancelLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                loading(true);
            }
        };
        ApiClient.create(MonthpayApi.class).previewContract(monthpayApply)
                .compose(new ConfirmResponseTransformer<RespContractPreview>())
                .subscribe(contractObserver);
    }

    /**
     * Same flow as loadPreviewFromApply, using previewDetailContract.
     */
    private void loadPreviewFromDetail(ReqMonthPayDetailProtocol reqMonthPayDetailProtocol) {
        contractObserver = new ApiObserver<RespContractPreview>() {
            @Override
            public void onSuccess(RespContractPreview resp) {
                cancelLoading();
                ContractPreview contractPreview = resp.contractPreview;
                if (contractPreview != null) {
                    if (!TextUtils.isEmpty(contractPreview.contractName)) {
                        initToolBar(contractPreview.contractName, toolbar);
                    }
                    loadHtml(contractPreview.contractImgURL);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                cancelLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                loading(true);
            }
        };
        ApiClient.create(MonthpayApi.class).previewDetailContract(reqMonthPayDetailProtocol)
                .compose(new ConfirmResponseTransformer<RespContractPreview>())
                .subscribe(contractObserver);
    }

    /**
     * Same flow as loadPreviewFromApply, using previewProtocolContract.
     */
    private void loadPreviewFromProtocol(ReqMonthPayProtocol reqMonthPayProtocol) {
        contractObserver = new ApiObserver<RespContractPreview>() {
            @Override
            public void onSuccess(RespContractPreview resp) {
                cancelLoading();
                ContractPreview contractPreview = resp.contractPreview;
                if (contractPreview != null) {
                    if (!TextUtils.isEmpty(contractPreview.contractName)) {
                        initToolBar(contractPreview.contractName, toolbar);
                    }
                    loadHtml(contractPreview.contractImgURL);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                cancelLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                loading(true);
            }
        };
        ApiClient.create(MonthpayApi.class).previewProtocolContract(reqMonthPayProtocol)
                .compose(new ConfirmResponseTransformer<RespContractPreview>())
                .subscribe(contractObserver);
    }

    /**
     * Does nothing when initRequest set no request. The request runs on the io scheduler and its
     * result arrives on the main thread, where the HTML is loaded. The loading state started in
     * onStart is cleared in onComplete or onFailure.
     */
    public void fetchData() {
        if (requestObservable != null) {
            stringObserver = new ApiObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    loadHtml(data);
                }

                @Override
                public void onFailure(Throwable e) {
                    cancelLoading();
                }

                @Override
                protected void onStart() {
                    super.onStart();
                    loading(true);
                }

                @Override
                public void onComplete() {
                    cancelLoading();
                }
            };
            requestObservable
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringObserver);
        }
    }

    /**
     * 判断请求的url，是否可以转跳
     */
    private boolean handleRoomUrl(String url) {
        // Matches a path whose first segment is "room" in any letter case and whose second segment
        // contains a dot; the text before the first dot is the room id. For example,
        // /room/12345.html gives 12345 and opens the detail page. /room/12345 has no dot, so it
        // gives an empty id and returns false, and the caller loads the URL normally.
        List<String> pathSegments = Uri.parse(url).getPathSegments();

        if (pathSegments.size() > 1 && pathSegments.get(0).toLowerCase().equals("room")) {
            String roomId = pathSegments.get(1);
            int dotIndex = roomId.indexOf(".");
            roomId = dotIndex >= 0 ? roomId.substring(0, dotIndex) : "";

            if (!TextUtils.isEmpty(roomId)) {
                //跳转至详情页
                RoomDetailNavigator.open(ReqBrowserActivity.this, roomId, "ReqBrowserActivity", "");

                return true;
            }
        }

        return false;
    }

    /**
     * 更新加载进度
     */
    private synchronized void updateProgress(int newProgress) {
        // Synchronized on the activity; called from onProgressChanged.
        pb.setProgress(newProgress);
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // Back closes the activity through the default handling; the WebView's history is not
        // walked.
        super.onBackPressed();
    }

    public void loadHtml(final String html) {
        // The string is rendered as a text/html document with UTF-8 encoding, rather than fetched
        // as a URL.
        web.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadDataWithBaseURL",
                "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadDataWithBaseURL(web, "", html, "text/html", "UTF-8", "");
        }
    }

    private RenterApi getRenterApi() {
        return ApiClient.create(RenterApi.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the preview request is disposed here, so a late preview response cannot reach
        // initToolBar or loadHtml on the destroyed activity.
        if (contractObserver != null && !contractObserver.isDisposed()) {
            contractObserver.dispose();
        }
        if (jsBridge != null) {
            jsBridge.destroy();
        }
    }
}
