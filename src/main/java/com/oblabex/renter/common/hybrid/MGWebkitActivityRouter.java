/*
 * Offers a fluent builder for the path "/mgwebkit" that puts url and title as string extras under
 * the same keys MGWebkitActivityBinder reads.
 */
package com.oblabex.renter.common.hybrid;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

public class MGWebkitActivityRouter {

    public static MGWebkitActivityRouter.Builder builder() {
        return new MGWebkitActivityRouter.Builder();
    }

    public static class Builder extends ActivityNavigator.ActivityBuilder {

        Builder() {
            super("/mgwebkit");
        }

        public Builder url(String url) {
            super.putString("url", url);
            return this;
        }
        public Builder title(String title) {
            super.putString("title", title);
            return this;
        }

    }
}
