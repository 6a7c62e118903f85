/*
 * Builds the request for "/room/detail" from three string arguments (roomId, source and
 * sourceType), set through chained calls on the Builder that newBuilder returns. A setter that is
 * never called stores no argument for its key.
 */
package com.oblabex.renter.room.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class RoomDetailRequest {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/room/detail");
        }

        public Builder setRoomId(String s) {
            super.arg("roomId", s);
            return this;
        }

        public Builder setSource(String s) {
            super.arg("source", s);
            return this;
        }

        public Builder setSourceType(String s) {
            super.arg("sourceType", s);
            return this;
        }
    }
}
