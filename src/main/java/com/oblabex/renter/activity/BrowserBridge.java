package com.oblabex.renter.activity;

/**
 * What the plain browser keeps of a page's bridge; the page talks to the app through the
 * {@link com.oblabex.renter.plugin.JsBridge} registered as "mg".
 */
public class BrowserBridge {
}
