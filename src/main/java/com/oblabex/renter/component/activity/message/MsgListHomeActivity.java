/*
 * Shows the message list home page in a WebView with a toolbar and a progress bar, and reloads it
 * every time the activity resumes. onCreate binds the views, reads and checks the "url" extra,
 * configures the WebView, and then calls loadPage. Empty or rejected URLs show bundled error
 * pages. https loads directly. Other URLs are first fetched with OkHttp, and handler then chooses
 * the real page or a 404 or error page on the main thread. Tapped links are passed to
 * RouterJumper.handleUrl, whose result decides whether the WebView loads them.
 */
package com.oblabex.renter.component.activity.message;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.router.RouterJumper;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.util.UrlValidator;
import com.oblabex.api.model.ReqHead;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 支持本地html和远程url链接
 */
public class MsgListHomeActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	protected Toolbar toolbar;
	@BindView(R.id.web)
	protected WebView wv;
	@BindView(R.id.pb)
	protected ProgressBar pb;
	@BindView(R.id.ly_web)
	protected RelativeLayout lyWeb;

	/**
	 * Read once from the launching Intent and used again by handler when the probe finishes.
	 */
	protected String url;
	/**
	 * Stays false unless UrlValidator accepts url and is never reset.
	 */
	boolean         urlValid;
	private Unbinder unbinder;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		unbinder = ButterKnife.bind(this);
		setSupportActionBar(toolbar);

		// Must run before loadPage, which reads url and urlValid.
		readUrlFromIntent();
		initToolBar("消息中心", toolbar);
		setupWebView();
		loadPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (wv != null) {
			// Runs on every resume, including the first one right after onCreate starts the
			// initial load, so the page is refreshed each time the user comes back.
			wv.reload();
		}
	}

	/**
	 * A missing extra leaves url null, which loadPage treats as empty.
	 */
	protected void readUrlFromIntent() {
		url = getIntent().getStringExtra("url");
		if (UrlValidator.isValidUrl(url)) {
			urlValid = true;
		}
	}

	/**
	 * The pending probe for a non-https page; stays null when none was started.
	 */
	Call pageCall;
	final  int           loadedMessageWhat = 0x111;
	/**
	 * The probe times out after 10 seconds when connecting and after 20 when writing or reading; a
	 * timeout arrives in onFailure as an IOException.
	 */
	OkHttpClient httpClient        = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
	/**
	 * Built on the main thread with the activity, so OkHttp's background callbacks are passed back
	 * to that thread before they use the WebView.
	 */
	Handler      handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(final Message msg) {
			switch (msg.what) {
				case loadedMessageWhat:
					if (msg.obj instanceof Response) {
						// Example: a 404 shows the bundled page, while 200 or 500 both make the
						// WebView request url itself.
						switch (((Response) msg.obj).code()) {
							case HttpURLConnection.HTTP_NOT_FOUND:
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
			// Returning false lets the Handler also run its own handleMessage, which does nothing
			// by default.
			return false;
		}
	});

	protected void loadPage() {
		// null or "" shows the URL error page, a rejected URL shows the host error page, https
		// loads at once, and http is probed first.
		if (!TextUtils.isEmpty(url)) {
			Logger.log(TAG, "url --> " + url);
			if (!urlValid) {
				wv.loadUrl("file:///android_asset/web_host_error.html");
				return;
			}
			Request request = new Request.Builder().url(url).tag(this).build();
			// https skips the probe, so server 404s there are shown as the server sends them.
			if (request.isHttps()) {
				wv.loadUrl(url);
			} else {
				pageCall = httpClient.newCall(request);
				pageCall.enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						e.printStackTrace();
						Message mg = handler.obtainMessage();
						mg.what = loadedMessageWhat;
						mg.obj = e;
						handler.sendMessage(mg);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						Message mg = handler.obtainMessage();
						mg.what = loadedMessageWhat;
						mg.obj = response;
						handler.sendMessage(mg);
					}
				});
			}
		} else {
			wv.loadUrl("file:///android_asset/web_url_error.html");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void setupWebView() {
		WebSettings webSettings = wv.getSettings();
		webSettings.setAllowContentAccess(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// JavaScript is needed for the saveRequestHead call that onPageFinished injects.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		String ua = webSettings.getUserAgentString();
		// Adds a fixed suffix to the default user agent string.
		webSettings.setUserAgentString(ua + ";4.0.2;mgzf_app");
		if (Build.VERSION.SDK_INT >= 21) {
			// From API 21 an https page may not pull in http subresources.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
				if (!pb.isShown()) {
					pb.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageFinished(final WebView view, final String url) {
				if (pb.isShown()) {
					pb.setVisibility(View.GONE);
				}
				// Passes the page a JSON copy of a new ReqHead, but only when the finished URL
				// passes UrlValidator.
				if (UrlValidator.isValidUrl(url)) {
					view.loadUrl("javascript:saveRequestHead(" + JSON.toJSONString(new ReqHead()) + ")");
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				Uri uri = Uri.parse(url);
				// A true result means the WebView does not load the link itself; false lets it
				// navigate normally.
				return RouterJumper.handleUrl(view, MsgListHomeActivity.this, uri);
			}
		});
		// Below API 17 these JavaScript interfaces exist by default, and removing them keeps page
		// scripts from reaching them.
		if (Build.VERSION.SDK_INT < 17) {
			wv.removeJavascriptInterface("searchBoxJavaBridge_");
			wv.removeJavascriptInterface("accessibility");
			wv.removeJavascriptInterface("accessibilityTraversal");
		}

		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onProgressChanged(final WebView view, final int newProgress) {
				updateProgress(newProgress);
			}

			@Override
			public void onReceivedTitle(final WebView view, final String title) {
				// The page title replaces the toolbar title once it arrives.
				if (getSupportActionBar() != null) {
					getSupportActionBar().setTitle(title);
				}
			}
		};
		// the client is handed to the GrowingIO agent so it can track the page
		if (!(wv instanceof WebView)) {
			wv.setWebChromeClient(wvcc);
		} else {
			VdsAgent.setWebChromeClient(wv, wvcc);
		}
	}

	private synchronized void updateProgress(final int progress) {
		pb.setProgress(progress);
	}


	@Override
	public void onBackPressed() {
		// Back walks the WebView history before leaving the activity.
		if (wv.canGoBack()) {
			wv.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the probe if one was started; https and error pages never create one.
		if (pageCall != null) {
			pageCall.cancel();
		}
	}
}
