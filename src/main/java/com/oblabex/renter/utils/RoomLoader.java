/*
 * Keeps one room id and its start time; each load overwrites both.
 */
package com.oblabex.renter.utils;

import android.content.Context;
import android.os.SystemClock;

import com.oblabex.renter.util.Analytics;

/**
 * Follows one room's detail page while it is open: load marks the room and the time it opened,
 * release reports how long the room was looked at and forgets it.
 */
public class RoomLoader {

    private final Context context;
    private String roomId;
    private long openedAt;

    public RoomLoader(Context context) {
        // Keeps the application context, which outlives any screen.
        this.context = context.getApplicationContext();
    }

    public void load(Context context, String roomId) {
        this.roomId = roomId;
        // elapsedRealtime is not affected by wall-clock changes.
        this.openedAt = SystemClock.elapsedRealtime();
    }

    public void release() {
        if (roomId != null) {
            // Counts whole seconds, truncated, so 95,400 ms reports 95; clearing roomId afterwards
            // makes a second release report nothing.
            long seconds = (SystemClock.elapsedRealtime() - openedAt) / 1000;
            Analytics.onEvent("RoomDetailActivity_ViewTime", roomId + ":" + seconds);
            roomId = null;
        }
    }
}
