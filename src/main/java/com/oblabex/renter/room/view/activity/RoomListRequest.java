/*
 * Builds the request for the "/room/list" route from owner ids (brand, broker, landlord), filter
 * and origin strings, a place suggestion, and optionally a whole ShowRoomListPara. Each setter
 * records one named argument through arg and returns the builder, so the calls chain in any order.
 * Nothing here checks that the separate setters agree with the contents of a ShowRoomListPara
 * passed alongside them.
 */
package com.oblabex.renter.room.view.activity;

import com.oblabex.renter.room.data.model.ShowRoomListPara;
import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.common.model.PlaceSuggestionResult;

public class RoomListRequest {
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Package-private, like the other builders, so instances come only from newBuilder.
     */
    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/room/list");
        }

        public Builder setBrandId(String s) {
            super.arg("brandId", s);
            return this;
        }

        public Builder setBrokerId(String s) {
            super.arg("brokerId", s);
            return this;
        }

        public Builder setFrom(String s) {
            super.arg("from", s);
            return this;
        }

        public Builder setLandlordId(String s) {
            super.arg("landlordId", s);
            return this;
        }

        public Builder setPayTypes(String s) {
            super.arg("payTypes", s);
            return this;
        }

        public Builder setSuggestion(PlaceSuggestionResult placeSuggestionResult) {
            super.arg("suggestion", placeSuggestionResult);
            return this;
        }

        /** The whole list request at once (mode, title, filters, place), as the map search hands it on. */
        public Builder setRoomListPara(ShowRoomListPara roomListPara) {
            super.arg("roomListPara", roomListPara);
            return this;
        }

        public Builder setSourceType(String s) {
            super.arg("sourceType", s);
            return this;
        }
    }
}
