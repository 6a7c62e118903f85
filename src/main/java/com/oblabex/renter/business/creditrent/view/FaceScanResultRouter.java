/*
 * Offers a builder whose only setting is the "/creditrent/facescanresult" path given to
 * ActivityBuilder; it adds no arguments.
 */
package com.oblabex.renter.business.creditrent.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class FaceScanResultRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {

        Builder() {
            super("/creditrent/facescanresult");
        }
    }
}
