/*
 * Collects image addresses from page script into a list guarded by its own lock, because
 * @JavascriptInterface methods run on a WebView background thread rather than the main thread.
 * viewPic takes a snapshot of the list and posts the preview to the main thread. destroy drops
 * pending posts and the activity, so a later call from the page opens nothing.
 */
package com.oblabex.renter.jsbridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.router.MGRouerConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The object the browsers register for their pages under the name "mgapp". The script a browser
 * runs on each page clears the image list when a page starts (clearImgSrc), adds each large image
 * (saveImgSrc) and opens the preview of the tapped one (viewPic). The listener is the screen's
 * answer to the user-info requests of a page.
 */
public class JsBridge {

    public interface JsBridgeListener {
        default void onUserInfoRequest(String action) {
        }

        default void onUserLogin(String action, User user) {
        }

        default void onLoginInfoRequested(String callback) {
        }

        default void onUserInfoRequested(String callback, User user) {
        }
    }

    private Activity activity;
    private JsBridgeListener listener;
    private final List<String> images = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(Activity activity, JsBridgeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @JavascriptInterface
    public void clearImgSrc() {
        synchronized (images) {
            images.clear();
        }
    }

    @JavascriptInterface
    public void saveImgSrc(String src) {
        if (TextUtils.isEmpty(src)) {
            return;
        }
        synchronized (images) {
            // Duplicates are skipped, so the preview shows each image once and indexOf finds a
            // single position.
            if (!images.contains(src)) {
                images.add(src);
            }
        }
    }

    @JavascriptInterface
    public void viewPic(final String src) {
        final List<String> list;
        synchronized (images) {
            // Copying under the lock lets the page keep adding images while the preview is
            // prepared.
            list = new ArrayList<>(images);
        }
        // An image that was not saved first is appended, so indexOf never answers -1; for example,
        // with [a, b] and src c, the preview opens [a, b, c] at index 2.
        if (!list.contains(src)) {
            list.add(src);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The activity is read when the post runs, so a destroy in between, or a finishing
                // screen, skips the preview.
                if (activity != null && !activity.isFinishing()) {
                    MGRouerConstants.toImagePreview(activity, "", list, list.indexOf(src));
                }
            }
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        activity = null;
        listener = null;
    }
}
