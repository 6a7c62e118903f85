/*
 * Navigates to the room list with a RoomListRequest built from an empty builder, so only the
 * builder's defaults apply.
 */
package com.oblabex.renter.business.roomsearch.presenter.domain;

import android.content.Context;

import com.oblabex.renter.room.view.activity.RoomListRequest;

/**
 * Opens the room search (the room list of the app's city, with its filters).
 */
public class RoomSearchLauncher {

    public void launch(Context context) {
        RoomListRequest.newBuilder().build().navigate(context);
    }
}
