/*
 * Shows a repayment page in a WebView, loading it by posting the fields of a repay request read
 * from the launching intent to an HTML URL. For a URL starting with https, a base64 certificate is
 * first fetched from the account API and the same form is posted over an HttpsURLConnection built
 * from it on a background thread; `messageHandler` then posts the form into the WebView on success
 * or shows a local error page on failure. Other URLs get the form posted into the WebView
 * directly. `finish()` is intercepted so that leaving the page either runs the
 * refresh-and-navigate step at once or first calls the request's callback URL. `htmlUrl`,
 * `repayRequest` and `callbackReached` are the state these steps share.
 */
package com.oblabex.renter.component.activity.billpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.oblabex.renter.R;
import com.oblabex.renter.service.api;
import com.oblabex.renter.security.SslContextHelper;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.net.rx.ProgressSubscriber;
import com.oblabex.renter.net.rx.ResponseTransformer2;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.jsbridge.PayJavaScript;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.billpay.RespJycCert;
import com.oblabex.renter.model.billpay.RespPayStatusByJYC;
import com.oblabex.renter.model.event.BillDetailRefreshEvent;
import com.oblabex.renter.model.event.BillListRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.event.OrderListRefreshEvent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc：账单支付
 */

public class BillToPayActivity extends BaseActivity {

    protected Toolbar toolBar;

    protected WebView webView;
    ProgressBar progressBar;

    RespPayStatusByJYC.RepayRequest repayRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billtopay);
        htmlUrl = getIntent().getStringExtra("bundle_key_intent_html_url");
        // May be null; then no form is ever posted and `finish()` closes the screen without
        // refresh work.
        repayRequest = (RespPayStatusByJYC.RepayRequest) getIntent().getSerializableExtra("bundle_key_intent_pay_jyc_repayrequest");
        initViews();
        loadPayPage();

    }

    private void initViews() {
        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        webView = (WebView) findViewById(R.id.web);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        setupToolbar("青禾账单支付", toolBar);

        WebSettings settings = webView.getSettings();
        // JavaScript stays on because the page talks to the app through the `payObject` bridge
        // added below; mixed content is refused on API 21 and later.
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new PayWebViewClient());
        WebView view = webView;
        // The chrome client only drives the progress bar.
        WebChromeClient client = new PayWebChromeClient();
        if (view instanceof WebView) {
            com.growingio.android.sdk.agent.VdsAgent.setWebChromeClient((WebView) view, client);
        } else {
            view.setWebChromeClient(client);
        }
        webView.addJavascriptInterface(new PayJavaScript(this, new Handler()), "payObject");
        // Below API 17 these three named interfaces are taken out of the page's JavaScript scope,
        // leaving `payObject` registered.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * Set by `PayWebViewClient` once the WebView starts loading a URL that begins with the
     * request's callback URL; `finish()` reads it to skip calling that URL itself.
     */
    private boolean callbackReached;

    @Override
    public void finish() {
        // Three outcomes: callback already reached, so refresh and close; a repay request exists,
        // so the callback URL is requested and the screen stays open until that call ends;
        // otherwise a plain close.
        if (callbackReached) {
            finishWithRefresh();
        } else if (repayRequest != null) {
            requestCallbackUrl(repayRequest.callbackUrl);
        } else {
            super.finish();
        }
    }

    /**
     * Builds the four refresh event objects tagged with this screen's name and runs the order
     * navigator. It calls `super.finish()` rather than `finish()`, so it cannot loop back into the
     * override above.
     */
    private void finishWithRefresh() {
        //刷新
        de.greenrobot.event.c.a().e(new OrderListRefreshEvent("BillToPayActivity", false, true, "1"));
        de.greenrobot.event.c.a().e(new OrderDetailRefreshEvent("BillToPayActivity", false, true, false, null, null));
        de.greenrobot.event.c.a().e(new BillListRefreshEvent("BillToPayActivity", false, true));
        de.greenrobot.event.c.a().e(new BillDetailRefreshEvent("BillToPayActivity", false, true));
        OrderNavigator.navigate(this, "BillToPayActivity", OrderNavigator.SOURCE_TAG, null, null);
        super.finish();
    }

    private String htmlUrl;
    private String page404Url = "file:///android_asset/web_404.html";
    private String errorPageUrl = "file:///android_asset/web_error.html";

    ProgressSubscriber certSubscriber;

    @Override
    protected void onDestroy() {
        // Drops the pending certificate request so its callbacks cannot reach views of a destroyed
        // activity.
        if (certSubscriber != null) {
            certSubscriber.unsubscribe();
        }
        super.onDestroy();
    }

    public void loadPayPage() {
        if (htmlUrl.toLowerCase().startsWith("https")) {
            fetchCertificate();
        } else {
            postPayForm();
        }
    }

    public void fetchCertificate() {
        certSubscriber = new ProgressSubscriber<>(this, new ProgressSubscriber.ApiCallback<RespJycCert>() {
            @Override
            public void onError(Throwable e) {
                showToast("证书下载失败");
                messageHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onSuccess(RespJycCert o) {
                // An empty `certContext` ends the flow silently: no page is loaded and no error
                // page is shown.
                if (!TextUtils.isEmpty(o.certContext)) {
                    byte[] cert = Base64.decode(o.certContext, android.util.Base64.DEFAULT);
                    InputStream inputStream = new ByteArrayInputStream(cert);
                    postPayRequest(inputStream);
                }
            }
        });
        ServiceFactory.create(api.AccountApi.class).request(new ReqBase())
                .d(new ResponseTransformer2())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(certSubscriber);
    }


    /**
     * Created with the activity, so messages run on the main thread where the WebView may be
     * touched. What 0 means: the HTTPS post succeeded and the form is now posted into the WebView.
     * What -1 means: the local error page is loaded.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                postPayForm();
            } else if (msg.what == -1) {
                webView.loadUrl(errorPageUrl);
            }

            return false;
        }
    });

    /**
     * Kept as a field so the worker thread below can reach the connection set up on the calling
     * thread.
     */
    HttpsURLConnection httpsConnection;

    public void postPayRequest(InputStream inputStream) {
        // As in postPayForm, nothing is posted without a repay request.
        if (repayRequest == null) {
            return;
        }
        final String postBody = buildFormParams();
        try {
            URL url = new URL(htmlUrl);
            SslContextHelper sslContextHelper = new SslContextHelper(this);

            // Connection setup happens here; only the write and read run on the new thread, as
            // network I/O off the main thread.
            httpsConnection = (HttpsURLConnection) url.openConnection();
            SSLSocketFactory sslSocketFactory = sslContextHelper.createSocketFactory(inputStream);
            httpsConnection.setSSLSocketFactory(sslSocketFactory);
            httpsConnection.setDoOutput(true);
            httpsConnection.setDoInput(true);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PrintWriter out = new PrintWriter(httpsConnection.getOutputStream());
                        out.print(postBody);
                        out.flush();
                        // Only reaching the response matters, not its body: any IOException,
                        // including an error status, sends -1, and success sends 0 so the WebView
                        // loads the page with the same form.
                        httpsConnection.getInputStream();
                        messageHandler.sendEmptyMessage(0);
                    } catch (IOException e) {
                        messageHandler.sendEmptyMessage(-1);
                    } finally {
                        if (httpsConnection != null) {
                            httpsConnection.disconnect();
                        }
                    }

                }
            }).start();
        } catch (Exception e) {
            // Failures while building the URL, the connection or the socket factory also end on
            // the error page.
            messageHandler.sendEmptyMessage(-1);
        }
    }

    private void postPayForm() {
        if (repayRequest != null) {
            String params = buildFormParams();
            // Posts the form body as the platform's default charset bytes; the values are already
            // URL-encoded, so the body is ASCII.
            webView.postUrl(htmlUrl, params.getBytes());
        }
    }

    public void requestCallbackUrl(String callBackUrl) {
        // A new client per call, with a 10 second connect timeout and 20 second write and read
        // timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(callBackUrl)
                .tag(this)
                .build();

        Call call = client.newCall(request);
        // Both callbacks run on OkHttp's thread and close the screen the same way, so a failed or
        // slow callback request never keeps the user on the page longer than the timeouts allow.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishWithRefresh();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                finishWithRefresh();
            }
        });
    }


    /**
     * 根据对象字段的名称和值来封装post的参数
     *
     * @return 以&连接的参数串，没有参数时为空串
     */
    private String buildFormParams() {
        // Reads only fields declared on the request's own class, in the order
        // `getDeclaredFields()` returns, which the platform does not guarantee. Skipped values:
        // null ones, those containing '&' or '$', and any value equal to the text "repayPageUrl"
        // (the check is on the value, not the field name). Example: fields amount="100.00" and
        // note="a b" give "amount=100.00&note=a+b".
        String result = "";
        Class objClass = repayRequest.getClass();
        Field[] fields = objClass.getDeclaredFields();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            try {
                Field thisField = fields[i];
                // Needed to read private fields of the request object.
                thisField.setAccessible(true);
                String fieldName = thisField.getName();
                Object value = thisField.get(repayRequest);
                if (value != null && !value.toString().contains("&") && !value.toString().contains("$")) {
                    if (!TextUtils.equals("repayPageUrl", value.toString())) {
                        try {
                            stringBuilder.append(fieldName + "=" + URLEncoder.encode(value.toString(), "utf-8") + "&");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Drops the trailing '&' added after the last pair; with no pairs the result is "".
        result = stringBuilder.length() > 0 ? stringBuilder.subSequence(0, stringBuilder.length() - 1).toString() : "";
        return result;
    }

    private class PayWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url != null) {
                // Marks arrival at the callback URL as soon as a page starts, including loads not
                // routed through `shouldOverrideUrlLoading`.
                if (url.startsWith(repayRequest.callbackUrl)) {
                    callbackReached = true;
                }
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = true;
            if (url != null) {
                if (url.startsWith(repayRequest.callbackUrl)) {
                    callbackReached = true;
                }
            }

            // Web URLs load inside this WebView and return false. Any other scheme is handed to
            // the system as an ACTION_VIEW intent and returns true so the WebView does not try to
            // load it. A failed launch shows a toast asking for the client app to be installed.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                result = false;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("需要安装客户端");
                }
            }
            return result;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error replaces the page with the bundled error page.
            webView.loadUrl(errorPageUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    private class PayWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the bar at 100; for any lower value it is made visible again, so a later
            // navigation shows progress anew.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
