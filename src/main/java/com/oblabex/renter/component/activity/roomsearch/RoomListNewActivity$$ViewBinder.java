/*
 * Connects RoomListNewActivity to its inflated layout. bind looks up each view by id in source and
 * stores it in the matching activity field. It wires the four filter-condition layouts to the
 * activity's click methods and reads the accent color from resources. unbind clears the view
 * fields again so the activity no longer holds them. colorAccent is a plain int and is left as it
 * is.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class RoomListNewActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.roomsearch.RoomListNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the described field when the id is absent.
        // castView does the same when the view cannot be cast to the field's type.
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view = finder.findRequiredView(source, R.id.revealLayout, "field 'revealLayout'");
        target.revealLayout = finder.castView(view, R.id.revealLayout, "field 'revealLayout'");
        view = finder.findRequiredView(source, R.id.rl_brand_searched_layout, "field 'rlPerferredBrandLayout'");
        target.rlPerferredBrandLayout = finder.castView(view, R.id.rl_brand_searched_layout, "field 'rlPerferredBrandLayout'");
        view = finder.findRequiredView(source, R.id.iv_brand_logo, "field 'ivBrandLogo'");
        target.ivBrandLogo = finder.castView(view, R.id.iv_brand_logo, "field 'ivBrandLogo'");
        view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
        target.tvBrandName = finder.castView(view, R.id.tv_brand_name, "field 'tvBrandName'");
        view = finder.findRequiredView(source, R.id.rb_stars, "field 'properRatingBar'");
        target.properRatingBar = finder.castView(view, R.id.rb_stars, "field 'properRatingBar'");
        view = finder.findRequiredView(source, R.id.btn_go_brand, "field 'btnGoBrand'");
        target.btnGoBrand = finder.castView(view, R.id.btn_go_brand, "field 'btnGoBrand'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        // The description names both the field and the method, because this view is also the click
        // target for clickPriceLayout.
        view = finder.findRequiredView(source, R.id.layout_condition_price, "field 'layoutConditionPrice' and method 'clickPriceLayout'");
        target.layoutConditionPrice = finder.castView(view, R.id.layout_condition_price, "field 'layoutConditionPrice'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickPriceLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_roomType, "field 'tvRoomType'");
        target.tvRoomType = finder.castView(view, R.id.tv_roomType, "field 'tvRoomType'");
        // Same pattern as the price condition: the room type layout is stored and its debounced
        // click goes to clickRoomType.
        view = finder.findRequiredView(source, R.id.layout_condition_roomType, "field 'layoutConditionRoomType' and method 'clickRoomType'");
        target.layoutConditionRoomType = finder.castView(view, R.id.layout_condition_roomType, "field 'layoutConditionRoomType'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickRoomType();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_payType, "field 'tvPayType'");
        target.tvPayType = finder.castView(view, R.id.tv_payType, "field 'tvPayType'");
        // The pay type condition, stored and wired to clickPayType in the same way.
        view = finder.findRequiredView(source, R.id.layout_condition_payType, "field 'layoutConditionPayType' and method 'clickPayType'");
        target.layoutConditionPayType = finder.castView(view, R.id.layout_condition_payType, "field 'layoutConditionPayType'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickPayType();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
        // The order condition, stored and wired to clickOrderLayout in the same way.
        view = finder.findRequiredView(source, R.id.layout_condition_order, "field 'layoutConditionOrder' and method 'clickOrderLayout'");
        target.layoutConditionOrder = finder.castView(view, R.id.layout_condition_order, "field 'layoutConditionOrder'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickOrderLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_map_list, "field 'layoutMapList'");
        target.layoutMapList = finder.castView(view, R.id.layout_map_list, "field 'layoutMapList'");
        view = finder.findRequiredView(source, R.id.codition_filter_layout, "field 'coditionFilterLayout'");
        target.coditionFilterLayout = finder.castView(view, R.id.codition_filter_layout, "field 'coditionFilterLayout'");
        // The color is resolved through the context of source, so the target receives the color
        // int, not a resource id.
        Context context = finder.getContext(source);
        target.colorAccent = context.getResources().getColor(R.color.colorAccent);
    }

    /**
     * Each view field bound above is set back to null in the same order. The click listeners set
     * on those views are not removed here.
     */
    @Override public void unbind(T target) {
        target.appBarLayout = null;
        target.toolBar = null;
        target.fab = null;
        target.revealLayout = null;
        target.rlPerferredBrandLayout = null;
        target.ivBrandLogo = null;
        target.tvBrandName = null;
        target.properRatingBar = null;
        target.btnGoBrand = null;
        target.tvPrice = null;
        target.layoutConditionPrice = null;
        target.tvRoomType = null;
        target.layoutConditionRoomType = null;
        target.tvPayType = null;
        target.layoutConditionPayType = null;
        target.tvOrder = null;
        target.layoutConditionOrder = null;
        target.layoutMapList = null;
        target.coditionFilterLayout = null;
    }
}
