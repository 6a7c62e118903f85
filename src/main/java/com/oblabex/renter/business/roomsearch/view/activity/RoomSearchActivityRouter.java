/*
 * Builds a navigation request for the "/room/search" route through a fluent builder, with an
 * optional "searchFrom" string argument.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class RoomSearchActivityRouter {

    public static Builder newBuilder(){
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/room/search");
        }
        public Builder searchFrom(String key) {
            super.arg("searchFrom", key);
            return this;
        }
    }
}
