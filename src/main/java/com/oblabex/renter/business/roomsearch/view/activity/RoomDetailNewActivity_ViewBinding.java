/*
 * Connects a RoomDetailNewActivity to the views under a root view. The constructor assigns each of
 * the activity's view fields and installs debounced click listeners on six views: five pass the
 * tapped view to onClick, and one calls clickGoCarnival. unbind nulls every field and detaches
 * those listeners. Because five listeners share onClick, the activity has to tell the tapped views
 * apart itself. The binding holds the activity until unbind, which may run only once.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is the guard against a second
     * unbind.
     */
    private RoomDetailNewActivity target;

    /**
     * One reference per clickable view, so unbind can remove exactly the listeners installed here.
     */
    private View tvAccusationView;
    private View llFavoriteView;
    private View llShopView;
    private View btnRoomCallView;
    private View btnRoomAppointmentView;
    private View ivCarnivalView;

    public RoomDetailNewActivity_ViewBinding(RoomDetailNewActivity target, View source) {
        this.target = target;

        // Fields with no click handler get one assignment each, keyed by a layout id from R and
        // the class the field expects. Renaming an id in the layout means changing the matching
        // line here.
        target.title = Utils.a(source, R.id.title, "field 'title'", TextView.class);
        target.toolBar = Utils.a(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.flHeadContent = Utils.a(source, R.id.fl_head_content, "field 'flHeadContent'", FrameLayout.class);
        target.imageBaroomDefault = Utils.a(source, R.id.image_baroom_default, "field 'imageBaroomDefault'", ImageView.class);
        target.appBarLayout = Utils.a(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.pbLoading = Utils.a(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.a(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.a(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.a(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.llContainer = Utils.a(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.tvTitle = Utils.a(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.a(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.llShowContent = Utils.a(source, R.id.ll_show_content, "field 'llShowContent'", LinearLayout.class);
        target.llPayInfo = Utils.a(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
        target.llActivities = Utils.a(source, R.id.ll_activities, "field 'llActivities'", LinearLayout.class);
        target.llRoomCoupon = Utils.a(source, R.id.ll_room_coupon, "field 'llRoomCoupon'", LinearLayout.class);
        target.llRoomLocation = Utils.a(source, R.id.ll_room_location, "field 'llRoomLocation'", LinearLayout.class);
        target.llRoomDetailBaseInfo = Utils.a(source, R.id.ll_room_detail_base_info, "field 'llRoomDetailBaseInfo'", LinearLayout.class);
        target.llRoomDetailAroundInfo = Utils.a(source, R.id.ll_room_detail_around_info, "field 'llRoomDetailAroundInfo'", LinearLayout.class);
        target.llRoomConfig = Utils.a(source, R.id.ll_room_config, "field 'llRoomConfig'", LinearLayout.class);
        target.llRoomServiceProtect = Utils.a(source, R.id.ll_room_service_protect, "field 'llRoomServiceProtect'", LinearLayout.class);
        target.llRoomBrand = Utils.a(source, R.id.ll_room_brand, "field 'llRoomBrand'", LinearLayout.class);
        target.llRoomIntro = Utils.a(source, R.id.ll_room_intro, "field 'llRoomIntro'", LinearLayout.class);
        target.llRoomRenterInfo = Utils.a(source, R.id.ll_room_renter_info, "field 'llRoomRenterInfo'", LinearLayout.class);
        target.llRoomAccessRecord = Utils.a(source, R.id.ll_room_access_record, "field 'llRoomAccessRecord'", LinearLayout.class);
        target.llHomologousRoom = Utils.a(source, R.id.ll_homologous_room, "field 'llHomologousRoom'", LinearLayout.class);
        target.llLikeRoom = Utils.a(source, R.id.ll_like_room, "field 'llLikeRoom'", LinearLayout.class);
        // view is reused for each clickable element. It holds the result for one id, is stored in
        // the typed field and in the matching member ending in View, gets its listener, and is
        // then reassigned to the next id.
        View view;
        view = Utils.a(source, R.id.tv_accusation, "field 'tvAccusation' and method 'onClick'");
        target.tvAccusation = Utils.b(view, R.id.tv_accusation, "field 'tvAccusation'", TextView.class);
        tvAccusationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view v is forwarded so onClick can branch on it; all five onClick
                // listeners in this constructor have this form.
                target.onClick(v);
            }
        });
        target.llAccusation = Utils.a(source, R.id.ll_accusation, "field 'llAccusation'", LinearLayout.class);
        // Unlike the other fields, viewBoottom is requested without a class argument.
        target.viewBoottom = Utils.a(source, R.id.view_boottom, "field 'viewBoottom'");
        target.imgFavorite = Utils.a(source, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
        target.tvFavorite = Utils.a(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
        // The listener goes on the llFavorite container, not on imgFavorite or tvFavorite bound
        // just above.
        view = Utils.a(source, R.id.ll_favorite, "field 'llFavorite' and method 'onClick'");
        target.llFavorite = Utils.b(view, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
        llFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.a(source, R.id.ll_shop, "field 'llShop' and method 'onClick'");
        target.llShop = Utils.b(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
        llShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btnRoomCall and btnRoomAppointment get listeners; btnRented, bound below, is a Button
        // that gets no listener from this binding.
        view = Utils.a(source, R.id.btn_room_call, "field 'btnRoomCall' and method 'onClick'");
        target.btnRoomCall = Utils.b(view, R.id.btn_room_call, "field 'btnRoomCall'", Button.class);
        btnRoomCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.a(source, R.id.btn_room_appointment, "field 'btnRoomAppointment' and method 'onClick'");
        target.btnRoomAppointment = Utils.b(view, R.id.btn_room_appointment, "field 'btnRoomAppointment'", Button.class);
        btnRoomAppointmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBottomButton = Utils.a(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        target.btnRented = Utils.a(source, R.id.btn_rented, "field 'btnRented'", Button.class);
        // ivCarnival is the one clickable view whose handler, clickGoCarnival, takes no argument,
        // so the tapped view is not passed.
        view = Utils.a(source, R.id.iv_carnival, "field 'ivCarnival' and method 'clickGoCarnival'");
        target.ivCarnival = Utils.b(view, R.id.iv_carnival, "field 'ivCarnival'", ImageView.class);
        ivCarnivalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGoCarnival();
            }
        });
    }

    @Override
    public void unbind() {
        RoomDetailNewActivity target = this.target;
        // target is cleared first, so a repeated unbind throws instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here. A field added to the constructor
        // must also be added here, or the activity keeps that view after unbind.
        target.title = null;
        target.toolBar = null;
        target.flHeadContent = null;
        target.imageBaroomDefault = null;
        target.appBarLayout = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
        target.llContainer = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.llShowContent = null;
        target.llPayInfo = null;
        target.llActivities = null;
        target.llRoomCoupon = null;
        target.llRoomLocation = null;
        target.llRoomDetailBaseInfo = null;
        target.llRoomDetailAroundInfo = null;
        target.llRoomConfig = null;
        target.llRoomServiceProtect = null;
        target.llRoomBrand = null;
        target.llRoomIntro = null;
        target.llRoomRenterInfo = null;
        target.llRoomAccessRecord = null;
        target.llHomologousRoom = null;
        target.llLikeRoom = null;
        target.tvAccusation = null;
        target.llAccusation = null;
        target.viewBoottom = null;
        target.imgFavorite = null;
        target.tvFavorite = null;
        target.llFavorite = null;
        target.llShop = null;
        target.btnRoomCall = null;
        target.btnRoomAppointment = null;
        target.llBottomButton = null;
        target.btnRented = null;
        target.ivCarnival = null;

        // Listeners are cleared through the six stored View members, since the activity fields
        // were just set to null.
        tvAccusationView.setOnClickListener(null);
        tvAccusationView = null;
        llFavoriteView.setOnClickListener(null);
        llFavoriteView = null;
        llShopView.setOnClickListener(null);
        llShopView = null;
        btnRoomCallView.setOnClickListener(null);
        btnRoomCallView = null;
        btnRoomAppointmentView.setOnClickListener(null);
        btnRoomAppointmentView = null;
        ivCarnivalView.setOnClickListener(null);
        ivCarnivalView = null;
    }
}
