/*
 * ButterKnife binder that fills seven view fields of a PreferredBrandFragment from the views under
 * a source root and clears them again. bind looks up each id, fails with the quoted field
 * description if a view is absent, and casts it to the field's type. unbind sets the same seven
 * fields back to null so the fragment holds no views after teardown.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblabex.renter.R;

public class PreferredBrandFragment$$ViewBinder<T extends PreferredBrandFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call throws, naming the field text such as "field 'title'", when the
     * id is missing under source, so every listed view must exist in the layout. castView then
     * converts the found view to the declared field type, using the same id and text in its error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.convenientBannerRoomImage = finder.castView((View) finder.findRequiredView(
                source, R.id.convenientBanner_room_image, "field 'convenientBannerRoomImage'"),
                R.id.convenientBanner_room_image, "field 'convenientBannerRoomImage'");
        target.title = finder.castView((View) finder.findRequiredView(
                source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.toolBar = finder.castView((View) finder.findRequiredView(
                source, R.id.toolbar, "field 'toolBar'"), R.id.toolbar, "field 'toolBar'");
        target.layoutRefresh = finder.castView((View) finder.findRequiredView(
                source, R.id.layout_refresh, "field 'layoutRefresh'"),R.id.layout_refresh, "field 'layoutRefresh'");
        target.recyclerviewPreferredBrand = finder.castView((View) finder.findRequiredView(
                source, R.id.recyclerview_preferred_brand, "field 'recyclerviewPreferredBrand'"),R.id.recyclerview_preferred_brand, "field 'recyclerviewPreferredBrand'");
        target.llPreferredBrandTheme = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_preferred_brand_theme, "field 'llPreferredBrandTheme'"),R.id.ll_preferred_brand_theme, "field 'llPreferredBrandTheme'");
        target.llPreferredBrand = finder.castView((View) finder.findRequiredView(
                source, R.id.ll_preferred_brand, "field 'llPreferredBrand'"),R.id.ll_preferred_brand, "field 'llPreferredBrand'");
    }

    /**
     * Clears exactly the fields that bind set, so any view field added to bind needs a matching
     * null assignment here.
     */
    @Override
    public void unbind(T target) {
        target.convenientBannerRoomImage = null;
        target.title = null;
        target.toolBar = null;
        target.layoutRefresh = null;
        target.recyclerviewPreferredBrand = null;
        target.llPreferredBrandTheme = null;
        target.llPreferredBrand = null;
    }
}
