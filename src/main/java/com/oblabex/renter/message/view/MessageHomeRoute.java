/*
 * Builds a navigation request for the route path passed to ActivityBuilder; this route takes no
 * arguments.
 */
package com.oblabex.renter.message.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

public class MessageHomeRoute {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityNavigator.ActivityBuilder<Builder> {
        Builder() {
            super("/x_1");
        }
    }
}
