/*
 * Wires RoomDetailNewActivity's view fields to views found by id under a root view. Taps on six of
 * them (tvAccusation, llShop, llFavorite, llAppointment, btnRoomIM and btnRoomCall) go to the
 * activity's single onClick(View) handler. Each clickable view is stored both in an activity field
 * and in a private field of this class, so unbind can still detach its listener after the activity
 * field is nulled. The constructor throws at the first missing or mistyped view. unbind clears
 * every activity field and all six listeners, and throws if called a second time.
 */
package com.oblabex.renter.room.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.room.R;

public class RoomDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind depends on this.
   */
  private RoomDetailNewActivity target;

  /**
   * Each of the six View fields below holds one clickable view. They are read only by unbind,
   * which uses them to remove the listeners.
   */
  private View accusationView;

  private View shopView;

  private View favoriteView;

  private View appointmentView;

  private View roomImView;

  private View roomCallView;

  /**
   * Runs on the UI thread with a root that contains every id below. Lookups run in the order
   * written, so the first missing or mistyped id aborts binding and leaves the fields after it
   * unset.
   */
  @UiThread
  public RoomDetailNewActivity_ViewBinding(RoomDetailNewActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.imageBaroomDefault = Utils.findRequiredViewAsType(source, R.id.image_baroom_default, "field 'imageBaroomDefault'", ImageView.class);
    target.flHeadContent = Utils.findRequiredViewAsType(source, R.id.fl_head_content, "field 'flHeadContent'", FrameLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleTag = Utils.findRequiredViewAsType(source, R.id.iv_title_tag, "field 'ivTitleTag'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
    target.llHotelStyle = Utils.findRequiredViewAsType(source, R.id.ll_hotel_style, "field 'llHotelStyle'", LinearLayout.class);
    target.llRoomLabelBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_label_base_info, "field 'llRoomLabelBaseInfo'", LinearLayout.class);
    // Bound as a plain View with no cast, so a view of any class with this id is accepted.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.llActivities = Utils.findRequiredViewAsType(source, R.id.ll_activities, "field 'llActivities'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llActiveCoupon = Utils.findRequiredViewAsType(source, R.id.ll_active_coupon, "field 'llActiveCoupon'", LinearLayout.class);
    target.llRoomLocation = Utils.findRequiredViewAsType(source, R.id.ll_room_location, "field 'llRoomLocation'", LinearLayout.class);
    target.llRoomConfig = Utils.findRequiredViewAsType(source, R.id.ll_room_config, "field 'llRoomConfig'", LinearLayout.class);
    target.llRoomFeatures = Utils.findRequiredViewAsType(source, R.id.ll_room_features, "field 'llRoomFeatures'", LinearLayout.class);
    target.llRoomIntro = Utils.findRequiredViewAsType(source, R.id.ll_room_intro, "field 'llRoomIntro'", LinearLayout.class);
    target.llRoomRenterInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_renter_info, "field 'llRoomRenterInfo'", LinearLayout.class);
    target.llRoomServiceProtect = Utils.findRequiredViewAsType(source, R.id.ll_room_service_protect, "field 'llRoomServiceProtect'", LinearLayout.class);
    target.llRoomBrand = Utils.findRequiredViewAsType(source, R.id.ll_room_brand, "field 'llRoomBrand'", LinearLayout.class);
    target.llRoomDetailAroundInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_detail_around_info, "field 'llRoomDetailAroundInfo'", LinearLayout.class);
    target.llRoomAccessRecord = Utils.findRequiredViewAsType(source, R.id.ll_room_access_record, "field 'llRoomAccessRecord'", LinearLayout.class);
    target.llHomologousRoom = Utils.findRequiredViewAsType(source, R.id.ll_homologous_room, "field 'llHomologousRoom'", LinearLayout.class);
    target.llLikeRoom = Utils.findRequiredViewAsType(source, R.id.ll_like_room, "field 'llLikeRoom'", LinearLayout.class);
    // Every clickable view follows the same steps: one required lookup, a cast into the activity
    // field, a copy kept here for unbind, then a debouncing listener. Changing one of them means
    // changing both the constructor and unbind.
    view = Utils.findRequiredView(source, R.id.tv_accusation, "field 'tvAccusation' and method 'onClick'");
    target.tvAccusation = Utils.castView(view, R.id.tv_accusation, "field 'tvAccusation'", TextView.class);
    accusationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view itself is passed on, so the single onClick must tell the six sources
        // apart from v.
        target.onClick(v);
      }
    });
    // Bound with no listener, unlike tvAccusation just above, so it is not wired to onClick here.
    target.llAccusation = Utils.findRequiredViewAsType(source, R.id.ll_accusation, "field 'llAccusation'", LinearLayout.class);
    target.viewBoottom = Utils.findRequiredView(source, R.id.view_boottom, "field 'viewBoottom'");
    target.llShowContent = Utils.findRequiredViewAsType(source, R.id.ll_show_content, "field 'llShowContent'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // Here the whole container takes the tap, while imgShop and tvShop inside it are bound without
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onClick'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'llFavorite' and method 'onClick'");
    target.llFavorite = Utils.castView(view, R.id.ll_favorite, "field 'llFavorite'", LinearLayout.class);
    favoriteView = view;
    // Because the listener debounces, a fast double tap on this container reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointment, "field 'llAppointment' and method 'onClick'");
    target.llAppointment = Utils.castView(view, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    appointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The quoted description uses the Java field name btnRoomIM, not the lower-case id, so error
    // messages point at the field.
    view = Utils.findRequiredView(source, R.id.btn_room_im, "field 'btnRoomIM' and method 'onClick'");
    target.btnRoomIM = Utils.castView(view, R.id.btn_room_im, "field 'btnRoomIM'", Button.class);
    roomImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_room_call, "field 'btnRoomCall' and method 'onClick'");
    target.btnRoomCall = Utils.castView(view, R.id.btn_room_call, "field 'btnRoomCall'", Button.class);
    roomCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound with no listener, unlike the two buttons just above it.
    target.btnRented = Utils.findRequiredViewAsType(source, R.id.btn_rented, "field 'btnRented'", Button.class);
    target.ivTipBookingBtn = Utils.findRequiredViewAsType(source, R.id.iv_tip_booking_btn, "field 'ivTipBookingBtn'", ImageView.class);
    target.llBottomBtnTip = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn_tip, "field 'llBottomBtnTip'", LinearLayout.class);
    target.rrBottomButton = Utils.findRequiredViewAsType(source, R.id.rr_bottom_button, "field 'rrBottomButton'", RelativeLayout.class);
    // A NestedScrollView is required here; a view of another class with this id fails the cast.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.cdlPosSanckbar = Utils.findRequiredViewAsType(source, R.id.cdl_pos_sanckbar, "field 'cdlPosSanckbar'", CoordinatorLayout.class);
    target.btnVrLink = Utils.findRequiredViewAsType(source, R.id.btnVrLink, "field 'btnVrLink'", AppCompatImageButton.class);
  }

  /**
   * Copies target to a local and nulls the field first, so any later call hits the guard and
   * throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RoomDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field set in the constructor, including the six clickable ones, so the
    // activity keeps no references to views after unbind.
    target.titlebar = null;
    target.imageBaroomDefault = null;
    target.flHeadContent = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
    target.tvTitle = null;
    target.ivTitleTag = null;
    target.tvSubTitle = null;
    target.llTitle = null;
    target.llPayInfo = null;
    target.llHotelStyle = null;
    target.llRoomLabelBaseInfo = null;
    target.topLine = null;
    target.llActivities = null;
    target.llCoupon = null;
    target.llActiveCoupon = null;
    target.llRoomLocation = null;
    target.llRoomConfig = null;
    target.llRoomFeatures = null;
    target.llRoomIntro = null;
    target.llRoomRenterInfo = null;
    target.llRoomServiceProtect = null;
    target.llRoomBrand = null;
    target.llRoomDetailAroundInfo = null;
    target.llRoomAccessRecord = null;
    target.llHomologousRoom = null;
    target.llLikeRoom = null;
    target.tvAccusation = null;
    target.llAccusation = null;
    target.viewBoottom = null;
    target.llShowContent = null;
    target.llContainer = null;
    target.imgShop = null;
    target.tvShop = null;
    target.llShop = null;
    target.imgFavorite = null;
    target.tvFavorite = null;
    target.llFavorite = null;
    target.llAppointment = null;
    target.btnRoomIM = null;
    target.btnRoomCall = null;
    target.btnRented = null;
    target.ivTipBookingBtn = null;
    target.llBottomBtnTip = null;
    target.rrBottomButton = null;
    target.nsv = null;
    target.cdlPosSanckbar = null;
    target.btnVrLink = null;

    // Listeners can be removed after the activity fields are cleared only because this class kept
    // its own references. Each removal also drops the anonymous listener's hold on the activity.
    accusationView.setOnClickListener(null);
    accusationView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    appointmentView.setOnClickListener(null);
    appointmentView = null;
    roomImView.setOnClickListener(null);
    roomImView = null;
    roomCallView.setOnClickListener(null);
    roomCallView = null;
  }
}
