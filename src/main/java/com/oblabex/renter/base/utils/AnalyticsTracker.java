/*
 * Forwards every call unchanged to GIOUtil.getIntance() and keeps no state of its own, so its
 * single instance is created eagerly when the class loads. Each pair of names, buildParams and
 * buildProperties, and track and trackEvent, calls the same GIOUtil method with the same
 * arguments.
 */
package com.oblabex.renter.base.utils;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The room detail and credit screens' event tracking under the names they call; it hands on to
 * GIOUtil, the app's GrowingIO tracker.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /** The shared event properties; see GIOUtil.getCommonEventObject. */
    public JSONObject buildParams(String payType, String rentFee) {
        return GIOUtil.getIntance().getCommonEventObject(payType, rentFee);
    }

    public JSONObject buildProperties(String payType, String rentFee) {
        return GIOUtil.getIntance().getCommonEventObject(payType, rentFee);
    }

    public void track(Activity activity, String key, Number num, JSONObject json) {
        GIOUtil.getIntance().addGIOEvent(activity, key, num, json);
    }

    public void trackEvent(Activity activity, String key, Number num, JSONObject json) {
        GIOUtil.getIntance().addGIOEvent(activity, key, num, json);
    }

    public void trackRoomView(Activity activity, String roomId, String title) {
        // Sends only the room id and title, through the shorter addRoomDetailGIO overload.
        GIOUtil.getIntance().addRoomDetailGIO(activity, roomId, title);
    }

    public void trackRoomDetail(Activity activity, String roomId, String title, String rentString, String areaString) {
        // Also passes the rent and area text, through the longer addRoomDetailGIO overload.
        GIOUtil.getIntance().addRoomDetailGIO(activity, roomId, title, rentString, areaString);
    }
}
