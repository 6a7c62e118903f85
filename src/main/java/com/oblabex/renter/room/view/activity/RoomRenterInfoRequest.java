/*
 * Builds the request for the "/x_55" route from a roomId string and a RoomDetailRenterInfo object,
 * set through chained calls on the Builder that newBuilder returns.
 */
package com.oblabex.renter.room.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;

public class RoomRenterInfoRequest {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/x_55");
        }

        public Builder setRoomDetailRenterInfo(RoomDetailRenterInfo roomDetailRenterInfo) {
            // This key is the capitalised class name "RoomDetailRenterInfo", unlike the camel-case
            // keys elsewhere, so any lookup has to use exactly this spelling.
            super.arg("RoomDetailRenterInfo", roomDetailRenterInfo);
            return this;
        }

        public Builder setRoomId(String s) {
            super.arg("roomId", s);
            return this;
        }
    }
}
