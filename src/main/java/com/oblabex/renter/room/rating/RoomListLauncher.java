/*
 * Opens the room detail screen through RoomDetailRequest, passing the building id as the room id
 * together with the source and source type, and always returns true.
 */
package com.oblabex.renter.room.rating;

import android.content.Context;

import com.oblabex.renter.room.view.activity.RoomDetailRequest;

public class RoomListLauncher {

    public static boolean openRoomList(Context context, String buildingId, String source, String sourceType){
        RoomDetailRequest.newBuilder()
                .setRoomId(buildingId)
                .setSource(source).setSourceType(sourceType)
                .build()
                .navigate(context);
        return true;
    }
}
