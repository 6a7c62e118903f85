/*
 * Routes addresses met in message web pages. jump hands the uri to MessageRouter.routeUri with a
 * null second argument. handleUrl falls back to loading the address itself, or the asset error
 * page, and returns true in every case.
 */
package com.oblabex.renter.router;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.oblabex.renter.message.router.MessageRouter;
import com.oblabex.renter.util.UrlValidator;

/**
 * Jumps from a message web page to the app screen that an app-jump address names (the module
 * routing of MessageRouter).
 */
public class RouterJumper {

    /** Opens the screen an app-jump address names; false for any other address. */
    public static boolean jump(Activity activity, Uri uri) {
        return MessageRouter.routeUri(activity, null, uri);
    }

    /**
     * Jumps as jump does; any other address loads in the web view when it is a valid web address,
     * else the host error page. The address is always handled.
     */
    public static boolean handleUrl(WebView view, Activity activity, Uri uri) {
        if (!jump(activity, uri)) {
            if (UrlValidator.isValidUri(uri)) {
                view.loadUrl(uri.toString());
            } else {
                view.loadUrl("file:///android_asset/web_host_error.html");
            }
        }
        // When this is the answer of a WebViewClient's shouldOverrideUrlLoading, true keeps the
        // WebView from loading the address a second time.
        return true;
    }
}
