/*
 * The older call sites name one action three ways: onEvent, track and trackEvent all pass the
 * event id and label unchanged to EventTracker.onEvent. buildParams leaves the format of the page
 * name to EventTracker.pageName.
 */
package com.oblabex.renter.util;

/**
 * The oldest screens' event statistics; the events go out as EventTracker sends them.
 */
public class Analytics {

    public static void onEvent(String eventId, String label) {
        EventTracker.onEvent(eventId, label);
    }

    public static void track(String eventId, String label) {
        EventTracker.onEvent(eventId, label);
    }

    public static void trackEvent(String eventId, String label) {
        EventTracker.onEvent(eventId, label);
    }

    /** A page's name with its variant, e.g. "RoomListActivity" and "Traffic". */
    public static String buildParams(String page, String variant) {
        return EventTracker.pageName(page, variant);
    }
}
