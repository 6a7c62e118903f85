/*
 * Builds navigation to the "/x_49" route. builder() returns a fresh Builder bound to that path,
 * and each of its six setters stores one string under a key equal to the setter's own name through
 * ActivityBuilder.arg, then returns the same builder so the arguments can be chained in any order.
 */
package com.oblabex.renter.business.roomorder.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class RoomBookActivityRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        /**
         * Package-private, so callers outside this package must start from builder().
         */
        Builder() {
            super("/x_49");
        }

        public Builder actId(String actId) {
            super.arg("actId", actId);
            return this;
        }

        public Builder bookActIconUrl(String bookActIconUrl) {
            super.arg("bookActIconUrl", bookActIconUrl);
            return this;
        }

        public Builder lookTime(String lookTime) {
            super.arg("lookTime", lookTime);
            return this;
        }

        public Builder roomDesc(String roomDesc) {
            super.arg("roomDesc", roomDesc);
            return this;
        }

        public Builder roomId(String roomId) {
            super.arg("roomId", roomId);
            return this;
        }

        public Builder sourceType(String sourceType) {
            super.arg("sourceType", sourceType);
            return this;
        }

    }
}
