/*
 * Shows a bill payment page in a WebView: the target URL, repay request and title come from the
 * launching Intent, and the repay request's non-empty fields are posted to that URL as a
 * URL-encoded form. For an https URL it first fetches a certificate through the API client,
 * decodes it from Base64 and makes a background HTTPS POST with it; the worker thread reports back
 * through the handler, which on what 0 posts the form into the WebView and on -1 shows the bundled
 * error page. The WebView client sets callbackReached once a page URL starts with the repay
 * request's callback URL. finish() reads that flag: if it is set, it posts refresh events and
 * navigates through OrderNavigator; otherwise, when there is a repay request, it first requests
 * the callback URL and refreshes once that call ends, whether it succeeds or fails.
 */
package com.oblabex.renter.business.billpay.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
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

import com.oblabex.api.ApiClient;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.accountsafe.api.CertService;
import com.oblabex.renter.jsbridge.PayJavaScript;
import com.oblabex.renter.model.billpay.RespJycCert;
import com.oblabex.renter.model.billpay.RespPayStatusByJYC;
import com.oblabex.renter.model.event.BillDetailMonthPayRefreshEvent;
import com.oblabex.renter.common.model.event.BillDetailRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.ssl.SslHelper;
import com.oblabex.renter.util.OrderNavigator;

import io.bugtags.agent.instrumentation.HttpInstrumentation;
import io.bugtags.agent.instrumentation.okhttp3.OkHttp3Instrumentation;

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

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单支付
 *
 */
public class BillToPayActivity extends BaseActivity {

  protected Toolbar toolbar;
  protected WebView webView;
  ProgressBar progressBar;
  /**
   * Deserialized from the Intent; when null, no form is posted and finish() closes directly.
   */
  RespPayStatusByJYC.RepayRequest repayRequest;
  /**
   * Shared between connectWithCertificate and its worker thread, which disconnects it when the
   * POST ends.
   */
  HttpsURLConnection connection;
  private String htmlUrl;
  private String title;
  private ApiObserver<RespJycCert> certSubscription;

  private boolean callbackReached;//是否已经打开了支付回调界面
  private String notFoundUrl = "file:///android_asset/web_404.html";
  /**
   * Loaded by the handler on message -1 and by onReceivedError.
   */
  private String errorPageUrl = "file:///android_asset/web_error.html";

  /**
   * Bound to the thread that constructs the activity, so the worker thread's messages run their
   * WebView calls there: what 0 posts the form, -1 shows the error page.
   */
  Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == 0) {
        postRepayRequest();
      } else if (msg.what == -1) {
        webView.loadUrl(errorPageUrl);
      }

      // Returning false lets the Handler's own handleMessage run afterwards, which this Handler
      // does not override.
      return false;
    }
  });

  //-------------------- 业务方法 --------------------

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_billtopay);

    // Only a default: the title extra read below overwrites it, with null when that extra is
    // absent.
    title = getString(R.string.pay_mogobao_bill);

    htmlUrl = getIntent().getStringExtra("bundle_key_intent_html_url");
    repayRequest = (RespPayStatusByJYC.RepayRequest) getIntent().getSerializableExtra("bundle_key_intent_pay_jyc_repayrequest");
    title = getIntent().getStringExtra("bundle_key_intent_title");

    // Must run before loadPageByUrl, because loading uses webView.
    initViews();

    loadPageByUrl();
  }

  private void initViews() {
    toolbar = (Toolbar) findViewById(R.id.tool_bar);
    webView = (WebView) findViewById(R.id.web);
    progressBar = (ProgressBar) findViewById(R.id.pb);

    initToolBar(title, toolbar);

    WebSettings webSettings = webView.getSettings();
    webSettings.setAllowContentAccess(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDefaultTextEncodingName("UTF-8");
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // From Lollipop on, an https page may not load any http subresource.
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    webView.setWebViewClient(new PayWebViewClient());
    webView.setWebChromeClient(new PayWebChromeClient());

    // Page scripts reach PayJavaScript as window.payObject; it gets its own Handler on the main
    // thread.
    webView.addJavascriptInterface(new PayJavaScript(this, new Handler()), "payObject");

    // Before API 17 the platform exposes these built-in bridge objects to page script, so they are
    // removed.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      webView.removeJavascriptInterface("searchBoxJavaBridge_");
      webView.removeJavascriptInterface("accessibility");
      webView.removeJavascriptInterface("accessibilityTraversal");
    }
  }

  @Override
  public void finish() {
    // If the callback page was seen, refresh and close; otherwise, with a repay request, the
    // activity stays open until the request to callbackUrl returns; with neither, it closes at
    // once.
    if (callbackReached) {
      refreshAndFinish();
    } else if (repayRequest != null) {
      requestCallbackUrl(repayRequest.callbackUrl);

    } else {
      super.finish();
    }
  }

  /**
   * Posts four refresh events, each tagged with this class name, then navigates before closing;
   * when reached from requestCallbackUrl this runs on OkHttp's callback thread.
   */
  private void refreshAndFinish() {
    // 刷新订单列表
    EventBus.getDefault().post(new OrderListRefreshEvent("BillToPayActivity", false, true));

    // 刷新订单详情
    EventBus.getDefault().post(new OrderDetailRefreshEvent("BillToPayActivity", false, true, null, null));

    // 刷新账单界面
    EventBus.getDefault().post(new BillDetailRefreshEvent("BillToPayActivity", false, true));

    // 月付账单刷新
    EventBus.getDefault().post(new BillDetailMonthPayRefreshEvent("BillToPayActivity", false, true));
    OrderNavigator.navigate(this, "BillToPayActivity",false,0,null);
    super.finish();
  }

  @Override
  protected void onDestroy() {
    // Disposing keeps the certificate callbacks from acting on a destroyed activity.
    if (certSubscription != null && !certSubscription.isDisposed()) {
      certSubscription.dispose();
    }

    super.onDestroy();
  }

  //-------------------- 支付方法 --------------------

  /**
   * https 地址先下载证书，否则直接提交支付参数
   */
  public void loadPageByUrl() {
    if (htmlUrl.toLowerCase().startsWith("https")) {
      downloadCertificate();
    } else {
      postRepayRequest();
    }
  }

  public void downloadCertificate() {
    // Only one certificate request's callbacks are live at a time.
    if (certSubscription != null && !certSubscription.isDisposed()) {
      certSubscription.dispose();
    }

    certSubscription = new ApiObserver<RespJycCert>() {
      @Override
      public void onSuccess(RespJycCert result) {
        // An empty certificate leads to neither a post nor the error page.
        if (!TextUtils.isEmpty(result.certContext)) {
          // The Base64 text becomes the raw certificate bytes that SslHelper reads.
          byte[] buffer = Base64.decode(result.certContext, Base64.DEFAULT);
          ByteArrayInputStream bais = new ByteArrayInputStream(buffer); //将字节数组转换为ByteArrayInputStream
          connectWithCertificate(bais);
        }
      }

      @Override
      public void onFailure(Throwable e) {
        BillToPayActivity.this.cancelLoading();
        BillToPayActivity.this.toast((CharSequence) BillToPayActivity.this.getString(R.string.download_certificate_fail));
        // Message -1 makes the handler show the error page.
        handler.sendEmptyMessage(-1);
      }

      @Override
      public void onComplete() {
        BillToPayActivity.this.cancelLoading();
      }

      @Override
      protected void onStart() {
        super.onStart();
        BillToPayActivity.this.loading(true);
      }
    };

    // 请求证书
    ApiClient.create(CertService.class)
            .getJycCert(new ReqBase())
            .compose(new ConfirmResponseTransformer<RespJycCert>())
            .subscribe(certSubscription);
  }

  public void connectWithCertificate(final InputStream inputStream) {
    // As in postRepayRequest, nothing is posted without a repay request.
    if (repayRequest == null) {
      return;
    }
    // Built on the calling thread before the worker thread starts.
    final String body = buildQueryString();
    try {
      URL url = new URL(htmlUrl);
      final SslHelper sslHelper = new SslHelper(this);
      connection = (HttpsURLConnection) HttpInstrumentation.openConnection(url.openConnection());
      // SslHelper builds the socket factory from the downloaded certificate stream.
      connection.setSSLSocketFactory(sslHelper.getSocketFactory(inputStream));

      //使用POST传送参数
      connection.setDoOutput(true);
      connection.setDoInput(true);

      // Network I/O runs off the main thread; the worker reaches the UI only through handler
      // messages.
      Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            PrintWriter writer = new PrintWriter(connection.getOutputStream());
            writer.print(body);
            writer.flush();
            // Requesting the input stream completes the exchange; an HTTP status of 400 or above
            // throws IOException and leads to message -1; the body is not read.
            connection.getInputStream();
            // Success only signals the handler to post the same body again through the WebView,
            // which then shows the reply.
            handler.sendEmptyMessage(0);
          } catch (IOException e) {
            handler.sendEmptyMessage(-1);
          } finally {
            connection.disconnect();
          }
        }
      });

      thread.start();

    } catch (Exception e) {
      // Catches failures to parse the URL, cast the connection or build the socket factory before
      // any thread starts.
      handler.sendEmptyMessage(-1);
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private void postRepayRequest() {
    if (repayRequest != null) {
      String postData = buildQueryString();

      // The WebView sends the form as the POST body to htmlUrl and renders the response.
      webView.postUrl(htmlUrl, postData.getBytes());
    }
  }

  public void requestCallbackUrl(String url) {
    // A new client per call, with a 10 s connect timeout and 20 s read and write timeouts.
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    Request.Builder builder = new Request.Builder().url(url).tag(this);
    Request request = !(builder instanceof Request.Builder)?builder.build():OkHttp3Instrumentation.build(builder);
    Call call = !(client instanceof OkHttpClient)?client.newCall(request):OkHttp3Instrumentation.newCall(client, request);

    // Both outcomes close the activity, and the response content is ignored.
    call.enqueue(new okhttp3.Callback() {

      @Override
      public void onFailure(Call call, IOException e) {
        BillToPayActivity.this.refreshAndFinish();
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        BillToPayActivity.this.refreshAndFinish();
      }
    });
  }

  /**
   * 组建提交的参数列表.
   */
  private String buildQueryString() {
    // Example: fields amount="10.5", memo="a b", note=null give "amount=10.5&memo=a+b"; parameter
    // order follows the reflected field order.
    String queryString = "";

    Field[] declaredFields = repayRequest.getClass().getDeclaredFields();
    StringBuilder sb = new StringBuilder();
    for (Field f : declaredFields) {
      try {
        f.setAccessible(true);
        String key = f.getName();
        Object valueObj = f.get(repayRequest);
        // Null values and values whose text is empty are left out of the form.
        if (valueObj != null && !TextUtils.isEmpty(valueObj.toString())) {
          try {
            sb.append(key + "=" + URLEncoder.encode(valueObj.toString(), "utf-8") + "&");
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }

    // Drops the trailing "&"; with no usable fields the result is "".
    if (sb.length() > 0) {
      queryString = sb.subSequence(0, sb.length() - 1).toString();
    }

    return queryString;
  }

  //-------------------- 内部类 --------------------

  private class PayWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // At 100 the bar hides; a later page load shows it again at its new progress.
      if (newProgress == 100) {
        progressBar.setVisibility(View.GONE);
      } else {
        if (progressBar.getVisibility() == View.GONE) {
          progressBar.setVisibility(View.VISIBLE);
        }

        progressBar.setProgress(newProgress);
      }
      super.onProgressChanged(view, newProgress);
    }
  }

  private class PayWebViewClient extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Also sees loads that do not pass through shouldOverrideUrlLoading, such as the first post
      // and redirects.
      if (url != null && url.startsWith(repayRequest.callbackUrl)) {
        callbackReached = true;
      }

      super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // true, the value for non-web schemes, tells the WebView the URL was handled here.
      boolean isOverride = true;
      if (url != null && url.startsWith(repayRequest.callbackUrl)) {
        callbackReached = true;
      }

      // Web URLs stay in this WebView; any other scheme goes to an installed app through
      // ACTION_VIEW, with a toast if none can open it.
      if (url.startsWith("http:") || url.startsWith("https:")) {
        isOverride = false;
        view.loadUrl(url);
      } else {
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));//打开手机安装的客户端
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(intent);

        } catch (Exception e) {
          // 提示安装客户端
          toast((CharSequence) getString(R.string.required_install_client));
        }
      }

      return isOverride;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // Replaces the current page with the bundled error page.
      webView.loadUrl(errorPageUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      // HTTP error statuses get only the default handling and do not show the error page.
      super.onReceivedHttpError(view, request, errorResponse);
    }
  }
}
