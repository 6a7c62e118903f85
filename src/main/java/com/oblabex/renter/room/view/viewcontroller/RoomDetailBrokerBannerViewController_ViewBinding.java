/*
 * Binds the banner view from the inflated layout into the controller's bannerJjr field and clears
 * it on unbind; the lookup throws if the view is missing or is not a Banner.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgbanner.Banner;
import com.oblabex.renter.room.R;

public class RoomDetailBrokerBannerViewController_ViewBinding implements Unbinder {

    private RoomDetailBrokerBannerViewController target;

    @UiThread
    public RoomDetailBrokerBannerViewController_ViewBinding(RoomDetailBrokerBannerViewController target, View source) {
        this.target = target;

        target.bannerJjr = Utils.findRequiredViewAsType(source, R.id.banner_jjr, "field 'bannerJjr'", Banner.class);
    }

    @Override @CallSuper public void unbind() {
        RoomDetailBrokerBannerViewController target = this.target;
        // A second unbind hits this check because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerJjr = null;
    }
}
