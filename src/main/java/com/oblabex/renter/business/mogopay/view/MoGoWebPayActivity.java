/*
 * Shows a web cashier page for one payment. When the user leaves, it unlocks the bill and may ask
 * whether the payment went through, then checks that answer with the server. onCreate binds views
 * and route arguments, then initView reads cashierUrl from the JSON in payJson.payData, rejects
 * missing parameters and loads the page in a WebView with JavaScript and a payObject bridge.
 * PayWebViewClient sets paySuccessReached once the success page starts loading, and finish uses
 * that flag to choose between the result dialog and an immediate exit. Every real exit goes
 * through exitPage, which calls the base finish so the overridden finish is not re-entered.
 */
package com.oblabex.renter.business.mogopay.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.pay.api.PayApi;
import com.oblabex.renter.jsbridge.PayJavaScript;
import com.oblabex.renter.model.billpay.RespBillStatus;
import com.oblabex.renter.model.event.PayRefreshEvent;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;
import com.oblabex.renter.model.paytype.ReqPay;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Route("/x_42")
public class MoGoWebPayActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * 支付类型
     */
    @Arg("payType")
    PayType payType;
    /**
     * POST JSON:用于网页支付
     */
    @Arg("payJson")
    PayJson payJson;
    /**
     * 支付结果事件
     */
    @Arg("payStatusEvent")
    PayStatusEvent payStatusEvent;

    /**
     * Holds the in-flight status query so a repeat query cancels the previous one and onDestroy
     * can cancel it.
     */
    Disposable dispSyncBillStatus;
    Disposable dispUnLockBill;

    private String title;
    /**
     * 支付链接
     */
    private String cashierUrl;

    /**
     * 网页加载失败页面
     */
    private String errorPageUrl = "file:///android_asset/web_error.html";

    /**
     * After initView it holds exactly payJson.tradeLogId; this same list object is sent to the
     * status query and handed to the status page.
     */
    private ArrayList<String> tradeLogIds = new ArrayList<>();

    /**
     * 显示支付结果对话框
     */
    private void showPayResultDialog() {
        // The user's answer does not settle the result: the success button dismisses and lets
        // reqPayResult query the server, which then either opens the status page or just exits.
        DialogUtils.showConfirmDialog(mActivity,
                getString(R.string.warmth_prompt),
                getString(R.string.confirm_paid),
                false,
                getString(R.string.pay_success), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        reqPayResult();
                    }
                },
                getString(R.string.pay_fail), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // After a failure answer a second dialog offers to continue or cancel;
                        // both buttons leave the page, and only cancel posts a PayRefreshEvent so
                        // listeners reload.
                        DialogUtils.showConfirmDialog(mActivity,
                                getString(R.string.warmth_prompt),
                                getString(R.string.confirm_continue_pay),
                                false,
                                getString(R.string.continue_pay), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        exitPage();
                                    }
                                },
                                getString(R.string.cancel_pay), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        PayRefreshEvent payRefreshEvent = new PayRefreshEvent(TAG, true, false);
                                        EventBus.getDefault().post(payRefreshEvent);
                                        exitPage();
                                    }
                                },
                                null, null);
                    }
                }, null, null);
    }

    /**
     * 页面退出, 避免循环调用
     */
    private void exitPage() {
        // Calls the base finish directly, skipping this class's finish override, so no second
        // dialog or unlock request is started.
        super.finish();
    }

    /**
     * 是否已进入支付成功页面
     */
    private boolean paySuccessReached;


    /**
     * Tracks whether the success page was reached and hands links with non-web schemes to other
     * apps.
     */
    private class PayWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The same check runs in shouldOverrideUrlLoading, so whichever callback sees the
            // success page first sets the flag; nothing after initView sets it back to false.
            if (url != null && url.startsWith("https://h5.renter.example/minisite/static/appSuccessLoading.html")) {
                paySuccessReached = true;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error replaces the page with the bundled asset error page rather than the
            // WebView's default one.
            web.loadUrl(errorPageUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith("https://h5.renter.example/minisite/static/appSuccessLoading.html")) {
                paySuccessReached = true;
            }
            // For schemes other than http and https, an ACTION_VIEW intent lets the system pick an
            // app; if none can handle it, startActivity throws and the user is told to install the
            // client. Returning true stops the WebView from loading that URL itself.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    toast(getString(R.string.required_install_client));
                }
                return true;
            } else {
                view.loadUrl(url);//在当前的webview中跳转到新的url
                return false;
            }
        }
    }

    private class PayWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden at 100 and shown again by the first callback below 100 on the next
            // load; for example, 35 makes it visible and sets the bar to 35.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            } else {
                if (pb.getVisibility() == View.GONE) {
                    pb.setVisibility(View.VISIBLE);
                }
                pb.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    /**
     * 加载支付链接
     */
    private void loadPayUrl() {
        web.loadUrl(cashierUrl);
    }

    /**
     * 关闭
     */
    private void close() {
        // Opens the payment status page before finishing, carrying the amount, pay type, biz type,
        // trade id list and original event, then posts a refresh event so other screens reload.
        PayStatusActivityRouter.builder()
                .price(payJson.money)
                .payType(payType)
                .bizType(payJson.bizType)
                .tradeLogIdList(tradeLogIds)
                .payStatusEvent(payStatusEvent)
                .build().navigate(this);


        PayRefreshEvent payRefreshEvent = new PayRefreshEvent(TAG, true, false);
        EventBus.getDefault().post(payRefreshEvent);

        exitPage();
    }

    /**
     * 初始化View
     */
    private void initView() {
        title = getString(R.string.mogo_web_pay);
        initToolBar(title, toolBar);

        // Starts false so finish exits at once until the success page has been seen.
        paySuccessReached = false;

        // An empty default means bad payData or a missing key leaves cashierUrl empty for the
        // parameter check below.
        cashierUrl = "";
        // 解析链接
        try {
            JSONObject jsonObject = new JSONObject(payJson.payData);
            cashierUrl = jsonObject.getString("cashierUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // cashierUrl is needed to load the page, tradeLogId for the status query and orderList for
        // the unlock call. Leaving through exitPage rather than finish matters here, because
        // finish would call reqUnLockBill, which reads payStatusEvent.orderList.
        if (TextUtils.isEmpty(cashierUrl) || TextUtils.isEmpty(payJson.tradeLogId) || payStatusEvent == null || payStatusEvent.orderList == null || payStatusEvent.orderList.isEmpty()) {
            toast("缺少支付参数");
            exitPage();
            return;
        }

        tradeLogIds.clear();
        tradeLogIds.add(payJson.tradeLogId);

        // 设置
        WebSettings webSettings = web.getSettings();
        // JavaScript, DOM storage and script-opened windows are enabled for the cashier page's
        // scripts; the mixed-content setting below is applied only on Lollipop and later, the
        // first API level that has it.
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 在Android L之前WebView默认允许混合模式,https当做http处理，之后不允许
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 设置Web视图
        web.setWebViewClient(new PayWebViewClient());
        web.setWebChromeClient(new PayWebChromeClient());
        // Page scripts reach PayJavaScript as window.payObject; the Handler is created on the main
        // thread, since initView runs from onCreate.
        web.addJavascriptInterface(new PayJavaScript(MoGoWebPayActivity.this, new Handler()), "payObject");

        if (Build.VERSION.SDK_INT < 17) {
            // Prevent access to Javascript interface from the WebView
            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.removeJavascriptInterface("accessibility");
            web.removeJavascriptInterface("accessibilityTraversal");
        }
        loadPayUrl();
    }

    /**
     * Both branches send the unlock request; once the success page has been seen the page stays
     * open behind the result dialog, otherwise it closes at once.
     */
    @Override
    public void finish() {
        if (paySuccessReached) {
            // 用户点击返回按钮或者返回手势，提示用户是否支付成功
            showPayResultDialog();

            // 解锁订单
            reqUnLockBill();
        } else {
            // 解锁订单
            reqUnLockBill();

            exitPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound and route arguments injected before initView, which reads web,
        // toolBar, payJson and payStatusEvent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mogo_web_pay);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so their callbacks, which close this page or open another, do
        // not run after the activity is destroyed.
        if (dispUnLockBill != null && !dispUnLockBill.isDisposed()) {
            dispUnLockBill.dispose();
        }
        if (dispSyncBillStatus != null && !dispSyncBillStatus.isDisposed()) {
            dispSyncBillStatus.dispose();
        }
        super.onDestroy();
    }

    /**
     * 支付结果查询
     */
    public void reqPayResult() {

        // With no trade id there is nothing to query, so the page simply closes.
        if (tradeLogIds == null || tradeLogIds.size() == 0) {
            exitPage();
            return;
        }

        // 取消当前请求
        if (dispSyncBillStatus != null && !dispSyncBillStatus.isDisposed()) {
            dispSyncBillStatus.dispose();
        }

        // 请求
        ReqPay reqPay = new ReqPay();
        reqPay.tradeLogIdList = tradeLogIds;
        dispSyncBillStatus = PayApi.getInstance().syncBillStatus(reqPay, new SimpleCallBack<RespBillStatus>() {

            @Override
            public void onSuccess(RespBillStatus respBillStatus) {
                // Only billStatus "1" counts as paid and goes through close, which opens the
                // status page and posts a refresh; any other status, or an error, just exits.
                if (TextUtils.equals(respBillStatus.billStatus, "1")) {
                    // 支付成功
                    close();
                } else {
                    exitPage();
                }
            }

            @Override
            public void onCompleted() {
                cancelLoading();
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                exitPage();
            }

            @Override
            public void onStart() {
                super.onStart();
                loading(false);
            }
        });
    }

    /**
     * Sends payStatusEvent.orderList to unlockBill and ignores the outcome; initView has already
     * required that list to be non-empty.
     */
    public void reqUnLockBill() {
        // 取消当前请求
        if (dispUnLockBill != null && !dispUnLockBill.isDisposed()) {
            dispUnLockBill.dispose();
        }

        // 请求
        ReqPay reqPay = new ReqPay();
        reqPay.orderList = payStatusEvent.orderList;
        PayApi.getInstance().unlockBill(reqPay, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


}
