/*
 * Builds the navigation request for the "/brand/brief" route. Callers get a Builder from
 * newBuilder and chain setBrief, setTitle and url, which each store one string argument under its
 * own key and return the same builder.
 */
package com.oblabex.renter.room.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class BrandBriefRequest {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder {
        /**
         * The constructor is package-private, so code outside this package has to start from
         * newBuilder.
         */
        Builder() {
            super("/brand/brief");
        }

        public Builder setBrief(String s) {
            super.arg("brief", s);
            return this;
        }

        public Builder setTitle(String s) {
            super.arg("title", s);
            return this;
        }

        /**
         * The value is stored as the "url" string argument, alongside brief and title.
         */
        public Builder url(String s) {
            super.arg("url", s);
            return this;
        }
    }
}
