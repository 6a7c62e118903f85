/*
 * Same five callbacks as IJSService, but onMessage answers through a ResponseCallback, whose
 * methods throw no checked exception. The activity result's intent arrives as a String.
 */
package com.garmetor.hybrid.mgwebkit;

/**
 * What a web page's JS service hears from its web view: routes, the host's pause/resume and
 * activity results, and the page's messages (true when a handler took the message).
 */
public interface JSServiceListener {
    boolean onRoute(String url);

    void onPause();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, String intent);

    boolean onMessage(String messageName, String message, ResponseCallback callback);
}
