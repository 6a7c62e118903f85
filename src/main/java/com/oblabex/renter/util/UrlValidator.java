/*
 * Parses the text and then checks its host and scheme; empty text, a missing host or any other
 * scheme fails.
 */
package com.oblabex.renter.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Whether a web page address may be loaded in the app's own web views: an http or https address
 * with a host.
 */
public class UrlValidator {

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && isValidUri(Uri.parse(url));
    }

    public static boolean isValidUri(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        String scheme = uri.getScheme();
        // Case is ignored, so HTTPS passes, while a null scheme fails both comparisons.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
