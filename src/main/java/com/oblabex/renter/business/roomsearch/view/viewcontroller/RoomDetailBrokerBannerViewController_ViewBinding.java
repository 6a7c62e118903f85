/*
 * Binds the banner field to banner_jjr in the source view, failing if that view is missing or is
 * not a Banner. unbind clears the field again and throws if the bindings were already released.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgbanner.Banner;
import com.oblabex.renter.R;

/**
 * 房源详情——轮播图
 */

public class RoomDetailBrokerBannerViewController_ViewBinding implements Unbinder {
    private RoomDetailBrokerBannerViewController target;

    public RoomDetailBrokerBannerViewController_ViewBinding(RoomDetailBrokerBannerViewController target, View source) {
        this.target = target;

        target.bannerJjr = Utils.findRequiredViewAsType(source, R.id.banner_jjr, "field 'bannerJjr'", Banner.class);
    }

    @Override
    public void unbind() {
        RoomDetailBrokerBannerViewController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerJjr = null;
    }
}
