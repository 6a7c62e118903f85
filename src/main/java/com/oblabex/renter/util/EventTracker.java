/*
 * Every event method ends in onEvent, which splits the event id into a page and a point name for
 * BuriedPointUtil. The page helpers only join strings or pass a page name on to MobclickAgent, and
 * several methods are plain aliases of one another.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * The older screens' event and page statistics. An event ("Page_XxxEvent", with the page it
 * leads to as its label) goes out as a buried point (BuriedPointUtil, the app's own tracker): the
 * page before the first "_" as its url, the event id as its point name and the label as its
 * extend. Page starts and ends go to the page statistics (MobclickAgent), as the base screens do.
 */
public class EventTracker {

    /**
     * E.g. "RoomList_Click" with label "Map" gives url "RoomList", point name "RoomList_Click" and
     * extend "Map". With no "_", or with one at index 0, the whole id becomes the url. A null
     * label goes out as "", and a null eventId throws NullPointerException at indexOf.
     */
    public static void onEvent(String eventId, String label) {
        int split = eventId.indexOf('_');
        BuriedPointUtil.genPoint(label == null ? "" : label, split > 0 ? eventId.substring(0, split) : eventId, eventId);
    }

    public static void trackEvent(String eventId, String label) {
        onEvent(eventId, label);
    }

    public static void trackEvent(String page, String event, String label) {
        // The joined id is split again at its first "_", so a page that itself holds "_" yields
        // only the part before it as the url.
        onEvent(page + "_" + event, label);
    }

    public static void track(String eventId, String label) {
        onEvent(eventId, label);
    }

    /** A page's name with its variant, e.g. "RoomListNewActivity" and "Map". */
    public static String pageName(String page, String variant) {
        // Plain concatenation with no separator; buildEventName gives the same text.
        return page + variant;
    }

    public static String buildEventName(String page, String variant) {
        return page + variant;
    }

    /**
     * MobclickAgent pairs a start with the end of the same name; pageStart and startPage, and
     * pageEnd and endPage, are interchangeable.
     */
    public static void pageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void startPage(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void pageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void endPage(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
