package com.oblabex.renter.room.view.activity;

import com.garmetor.android.aladdin.navigator.ActivityBuilder;

/**
 * Builds navigation to the "/brand/brief" route. Argument keys must match what the target screen
 * reads.
 */
public class BrandBriefRequest {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder {
        Builder() {
            super("/brand/brief");
        }

        public Builder setBrief(String s) {
            super.stringArg("brief", s);
            return this;
        }

        public Builder setTitle(String s) {
            super.stringArg("title", s);
            return this;
        }

        /**
         * Replaces the base url(...) behaviour: the value is stored only as the "url" string
         * argument, alongside brief and title.
         */
        @Override
        public Builder url(String s) {
            super.stringArg("url", s);
            return this;
        }
    }
}
