/*
 * Builds navigation to the "/x_50" route. Its Builder adds no arguments of its own, so only the
 * path is set.
 */
package com.oblabex.renter.business.roomorder.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class PlainPageRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {
        Builder() {
            super("/x_50");
        }

    }
}
