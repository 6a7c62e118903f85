/*
 * Routes WebView chrome events for a page hosted by a WebViewHost. File-chooser requests go to an
 * optional FileChooser set through setFileChooserListener, and progress and titles are pushed to
 * the host. Geolocation is granted automatically, and pop-up windows become launches of
 * MGWebActivity. Each child window gets its own instances of both clients, bound to the same host.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class BridgeChromeClient extends WebChromeClient {
    private FileChooser fileChooserListener;
    private WebViewHost bridge;
    public BridgeChromeClient(WebViewHost bridge) {
        this.bridge = bridge;
    }

    public void dispatchFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooser(uploadMsg, acceptType);
        }
    }

    public void setFileChooserListener(FileChooser fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that the listener now owns filePathCallback and will
        // answer it; with no listener, false leaves the request to the WebView's default handling.
        if (fileChooserListener !=null) {
            fileChooserListener.onShowFileChooser(filePathCallback,fileChooserParams);
            return true;
        }
        return false;
    }



    /**
     * Single-file variant of the chooser callback; the capture argument is dropped and the same
     * listener is used.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        dispatchFileChooser(uploadMsg, acceptType);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // Allows geolocation for every origin without asking the user; the false retain flag keeps
        // the grant from being remembered.
        callback.invoke(origin, true, false);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        this.bridge.setNewProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        this.bridge.setDefaultTitle(s);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The new view acts only as a relay: every URL it tries to load is opened in MGWebActivity
        // instead, with the URL in the "url" extra.
        WebView window = new MGWebView(view.getContext());
        window.setWebChromeClient(new BridgeChromeClient(bridge));
        window.setWebViewClient(new BridgeWebViewClient(bridge){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(view.getContext(), MGWebActivity.class);
                i.putExtra("url", url);
                view.getContext().startActivity(i);
                return true;
            }
        });
        // The view must be handed over through the message's WebViewTransport and the message
        // sent, or the WebView never receives the window; returning true confirms that one was
        // created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }

}
