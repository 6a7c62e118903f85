/*
 * Looks up seven required views in the inflated layout and stores them in the fragment's fields,
 * then clears those fields on unbind. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblabex.renter.R;

/**
 * Binds the brands page's view fields from the inflated layout (the same views its older
 * PreferredBrandFragment$$ViewBinder binds).
 */
public class PreferredBrandFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is set in the constructor and nulled by unbind, which uses that null
     * to detect a second call.
     */
    private PreferredBrandFragment target;

    /**
     * Each findRequiredViewAsType call throws if source lacks the id or the view has another type.
     * A layout missing any of these views fails here, and the quoted field name appears in the
     * message.
     */
    public PreferredBrandFragment_ViewBinding(PreferredBrandFragment target, View source) {
        this.target = target;
        target.convenientBannerRoomImage = Utils.findRequiredViewAsType(source, R.id.convenientBanner_room_image, "field 'convenientBannerRoomImage'", ConvenientBanner.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
        target.recyclerviewPreferredBrand = Utils.findRequiredViewAsType(source, R.id.recyclerview_preferred_brand, "field 'recyclerviewPreferredBrand'", RecyclerView.class);
        target.llPreferredBrandTheme = Utils.findRequiredViewAsType(source, R.id.ll_preferred_brand_theme, "field 'llPreferredBrandTheme'", LinearLayout.class);
        target.llPreferredBrand = Utils.findRequiredViewAsType(source, R.id.ll_preferred_brand, "field 'llPreferredBrand'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PreferredBrandFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind throws at the check above instead of
        // running again.
        this.target = null;
        // After these assignments the fragment holds no references to the bound views.
        target.convenientBannerRoomImage = null;
        target.title = null;
        target.toolBar = null;
        target.layoutRefresh = null;
        target.recyclerviewPreferredBrand = null;
        target.llPreferredBrandTheme = null;
        target.llPreferredBrand = null;
    }
}
