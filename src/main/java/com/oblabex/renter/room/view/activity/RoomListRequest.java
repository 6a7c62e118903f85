package com.oblabex.renter.room.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityBuilder;
import com.oblabex.renter.common.model.PlaceSuggestionResult;

/**
 * Builds navigation to the "/room/list" route. Every setter writes one named argument, and the
 * keys must match what the list screen reads.
 */
public class RoomListRequest {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/room/list");
        }

        public Builder setBrandId(String s) {
            super.stringArg("brandId", s);
            return this;
        }

        public Builder setBrokerId(String s) {
            super.stringArg("brokerId", s);
            return this;
        }

        public Builder setFrom(String s) {
            super.stringArg("from", s);
            return this;
        }

        public Builder setLandlordId(String s) {
            super.stringArg("landlordId", s);
            return this;
        }

        public Builder setPayTypes(String s) {
            super.stringArg("payTypes", s);
            return this;
        }

        /**
         * The suggestion goes as an object argument, not a string, so PlaceSuggestionResult must
         * be a type the navigator can carry.
         */
        public Builder setSuggestion(PlaceSuggestionResult placeSuggestionResult) {
            super.objectArg("suggestion", placeSuggestionResult);
            return this;
        }

        public Builder setSourceType(String s) {
            super.stringArg("sourceType", s);
            return this;
        }
    }
}
