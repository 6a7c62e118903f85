/*
 * Controls navigation and page-load events for the hosted WebView. Dial links and one payment
 * scheme are handed to other apps, file/http/https URLs load normally, and any other scheme is
 * offered to the host service's onRoute. After each load it injects script that reports the page's
 * share meta tags back to native code. It also shows and hides the host's progress indicator and
 * calls refreshCloseStatus.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private WebViewHost bridge;

    public BridgeWebViewClient(WebViewHost bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String message = "shouldOverrideUrlLoading:" + url;

        Uri convetUri = Uri.parse(url);
        String scheme = convetUri.getScheme();
        if ("tel".equalsIgnoreCase(scheme)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(convetUri);
            webView.getContext().startActivity(intent);
            return true;
        } else if (url.startsWith("mbspay:")) {
            if(webView.getContext().getPackageManager().getLaunchIntentForPackage("com.chinamworld.main") != null){
                Intent intent =  new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                webView.getContext().startActivity(intent);
            }
            return true;
        } else if ("file".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return super.shouldOverrideUrlLoading(webView, url);
        } else {
            // Returns true when onRoute handles the URL; otherwise it falls through to false,
            // which leaves the load to the WebView.
            if (bridge.getService() != null && bridge.getService().onRoute(url)) {
                return true;
            }
        }

        return false;

    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // Each script reads a meta tag's content attribute. If the tag is missing, querySelector
        // returns null and the script throws in the page before the setter is reached.
        String desc = "javascript:window.JSMessageDispatcher.setShareDescription(document.querySelector('meta[name=\"share-description\"]').getAttribute('content'))";
        webView.loadUrl(desc);
        String image = "javascript:window.JSMessageDispatcher.setShareImage(document.querySelector('meta[name=\"share-image\"]').getAttribute('content'))";
        webView.loadUrl(image);
        bridge.setProgressVisibility(View.GONE);
        bridge.refreshCloseStatus();
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        bridge.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling stops the load of any resource whose certificate fails validation.
        sslErrorHandler.cancel();
    }
}
