/*
 * Builds the request for the "/x_57" route, carrying an int "position" and a string list "data".
 * Each setter stores its argument and returns the same builder, so the calls can be chained.
 */
package com.oblabex.renter.room.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

import java.util.ArrayList;

public class PositionDataRequest {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/x_57");
        }

        public Builder setPosition(int i) {
            super.arg("position", i);
            return this;
        }

        public Builder setData(ArrayList<String> arrayList) {
            super.arg("data", arrayList);
            return this;
        }
    }
}
