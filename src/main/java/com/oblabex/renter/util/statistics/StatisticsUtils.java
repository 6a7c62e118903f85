/*
 * Forwards each call to EventTracker with its arguments reordered.
 */
package com.oblabex.renter.util.statistics;

import com.oblabex.renter.util.EventTracker;

/**
 * Sends statistics events through the app's event tracker.
 */
public class StatisticsUtils {

    /** An event of a page with its data (JSON text) as the label. */
    public static void track(String data, String page, String event) {
        // The order differs from trackEvent: data comes first here and last there.
        EventTracker.trackEvent(page, event, data);
    }

    /** An event with one value as the label. */
    public static void trackValue(String value, String event) {
        EventTracker.onEvent(event, value);
    }
}
