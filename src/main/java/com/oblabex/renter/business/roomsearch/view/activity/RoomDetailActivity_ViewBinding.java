/*
 * Looks up each view of the room detail screen in an inflated layout by its resource id and stores
 * it in the matching field of a RoomDetailActivity, then clears those fields again on request. The
 * constructor does all lookups in one pass, so every field it assigns holds a view once it returns
 * normally. unbind reverses that by setting the same fields back to null and dropping the link to
 * the activity. Construct it once with the layout root and call unbind at most once, because a
 * second call throws. The fields live on the activity and are read only by its own code; this
 * class adds no listeners, adapters or visibility changes.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oblabex.renter.R;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.common.widget.CircleImageView;

/**
 * Implements ButterKnife's Unbinder interface, so whoever holds this object can release the
 * bindings through unbind without knowing the concrete class.
 */
public class RoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its being null is the only signal unbind uses to
   * detect a repeated call.
   */
  private RoomDetailActivity target;

  /**
   * source must be the root of a layout that contains every id looked up below.
   * Utils.findRequiredView throws IllegalStateException when an id is absent, and
   * findRequiredViewAsType also throws when the view found is not an instance of the requested
   * class. A missing or retyped view therefore fails here, at bind time, instead of later as a
   * NullPointerException. The quoted "field '...'" text only feeds the error message.
   */
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target, View source) {
    // Stored before any lookup so unbind can later reach the same activity instance.
    this.target = target;

    // Lookups run one after another with no recovery; if one throws, the fields assigned before it
    // stay set, the rest stay untouched, and the constructor never completes.
    target.mImageBaroomDefault = Utils.findRequiredViewAsType(source, R.id.image_baroom_default, "field 'mImageBaroomDefault'", ImageView.class);
    // Bound as a plain View with no cast, so any widget class under this id is accepted.
    target.mViewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'mViewPlaceHolder'");
    // ConvenientBanner comes from a third-party banner library; the type check requires the layout
    // to declare that class or a subclass under this id.
    target.mConvenientBannerRoomImage = Utils.findRequiredViewAsType(source, R.id.convenientBanner_room_image, "field 'mConvenientBannerRoomImage'", ConvenientBanner.class);
    target.mFlHeadContent = Utils.findRequiredViewAsType(source, R.id.fl_head_content, "field 'mFlHeadContent'", FrameLayout.class);
    // This field is filled from R.id.title rather than from an id that mirrors the field's name,
    // so renaming or removing the title view in the layout breaks this line.
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvRoomName'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mImageTitleIcon = Utils.findRequiredViewAsType(source, R.id.image_title_icon, "field 'mImageTitleIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    // LinearLineWrapLayout is a custom layout class; as with every typed lookup, a subclass in the
    // layout passes the check but an unrelated layout type throws.
    target.mLlwlRoomLabel = Utils.findRequiredViewAsType(source, R.id.llwl_room_label, "field 'mLlwlRoomLabel'", LinearLineWrapLayout.class);
    target.mLlMonthpayEvent = Utils.findRequiredViewAsType(source, R.id.ll_room_monthpay_event, "field 'mLlMonthpayEvent'", LinearLayout.class);
    // A ContentLoadingProgressBar is bound here only as a reference; showing or hiding it is not
    // done by this binding.
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ContentLoadingProgressBar.class);
    target.mImageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'mImageLoadingFail'", ImageView.class);
    target.mTvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'mTvLoadingTips'", TextView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    // RecyclerView fields are only looked up here; no adapter or layout manager is attached by
    // this class, and a RecyclerView shows nothing until both are set.
    target.mRvPriceDisplay = Utils.findRequiredViewAsType(source, R.id.rv_price_display, "field 'mRvPriceDisplay'", RecyclerView.class);
    target.mTvOtherRoom = Utils.findRequiredViewAsType(source, R.id.tv_other_room, "field 'mTvOtherRoom'", TextView.class);
    target.mLlOtherRoom = Utils.findRequiredViewAsType(source, R.id.ll_other_room, "field 'mLlOtherRoom'", LinearLayout.class);
    target.mLlPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'mLlPayType'", LinearLayout.class);
    target.mLlComplaintsTitle = Utils.findRequiredViewAsType(source, R.id.ll_complaints_title, "field 'mLlComplaintsTitle'", LinearLayout.class);
    target.mRvRoomServiceProtect = Utils.findRequiredViewAsType(source, R.id.rv_room_service_protect, "field 'mRvRoomServiceProtect'", RecyclerView.class);
    target.mLlRoomServiceProtect = Utils.findRequiredViewAsType(source, R.id.ll_room_service_protect, "field 'mLlRoomServiceProtect'", LinearLayout.class);
    target.mRvRoomDetailBaseInfo = Utils.findRequiredViewAsType(source, R.id.rv_room_detail_base_info, "field 'mRvRoomDetailBaseInfo'", RecyclerView.class);
    target.mLlRoomDetailBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_detail_base_info, "field 'mLlRoomDetailBaseInfo'", LinearLayout.class);
    target.mLlRoomConfigContent = Utils.findRequiredViewAsType(source, R.id.ll_room_config_content, "field 'mLlRoomConfigContent'", LinearLayout.class);
    target.mLlRoomConfig = Utils.findRequiredViewAsType(source, R.id.ll_room_config, "field 'mLlRoomConfig'", LinearLayout.class);
    target.mTvRoomIntro = Utils.findRequiredViewAsType(source, R.id.tv_room_intro, "field 'mTvRoomIntro'", TextView.class);
    target.mLlRoomIntro = Utils.findRequiredViewAsType(source, R.id.ll_room_intro, "field 'mLlRoomIntro'", LinearLayout.class);
    target.mTvAddressMetro = Utils.findRequiredViewAsType(source, R.id.tv_address_metro, "field 'mTvAddressMetro'", TextView.class);
    target.mRvRoomPeriphery = Utils.findRequiredViewAsType(source, R.id.rv_room_periphery, "field 'mRvRoomPeriphery'", RecyclerView.class);
    target.mImgRoomLocation = Utils.findRequiredViewAsType(source, R.id.img_room_location, "field 'mImgRoomLocation'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlRoomLocation = Utils.findRequiredViewAsType(source, R.id.ll_room_location, "field 'mLlRoomLocation'", LinearLayout.class);
    target.mllRoomLocationTitle = Utils.findRequiredViewAsType(source, R.id.ll_room_location_title, "field 'mllRoomLocationTitle'", LinearLayout.class);
    target.mTvRoomAccessRecordCount = Utils.findRequiredViewAsType(source, R.id.tv_room_access_record_count, "field 'mTvRoomAccessRecordCount'", TextView.class);
    target.mImageRoomAccessRecordArrow = Utils.findRequiredViewAsType(source, R.id.image_room_access_record_arrow, "field 'mImageRoomAccessRecordArrow'", ImageView.class);
    target.mLlRoomAccessRecordTitle = Utils.findRequiredViewAsType(source, R.id.ll_room_access_record_title, "field 'mLlRoomAccessRecordTitle'", LinearLayout.class);
    target.mRvRoomAccessRecord = Utils.findRequiredViewAsType(source, R.id.rv_room_access_record, "field 'mRvRoomAccessRecord'", RecyclerView.class);
    target.mLlRoomAccessRecord = Utils.findRequiredViewAsType(source, R.id.ll_room_access_record, "field 'mLlRoomAccessRecord'", LinearLayout.class);
    target.mRvRoomRenter = Utils.findRequiredViewAsType(source, R.id.rv_room_renter, "field 'mRvRoomRenter'", RecyclerView.class);
    target.mLlRoomRenterInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_renter_info, "field 'mLlRoomRenterInfo'", LinearLayout.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mTvRoomImageCount = Utils.findRequiredViewAsType(source, R.id.tv_room_image_count, "field 'mTvRoomImageCount'", TextView.class);
    target.mTvRoomImageName = Utils.findRequiredViewAsType(source, R.id.tv_room_image_name, "field 'mTvRoomImageName'", TextView.class);
    target.mRlImageCount = Utils.findRequiredViewAsType(source, R.id.rl_image_count, "field 'mRlImageCount'", RelativeLayout.class);
    // CircleImageView, and ProperRatingBar further down, are the app's own widget classes, so the
    // layout must use these exact classes or subclasses of them.
    target.mImgeBrandLogo = Utils.findRequiredViewAsType(source, R.id.imge_brand_logo, "field 'mImgeBrandLogo'", CircleImageView.class);
    target.mTvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'mTvBrandTitle'", TextView.class);
    target.mTvBrandRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_brand_room_count, "field 'mTvBrandRoomCount'", TextView.class);
    target.mLlRoomBrandLabel = Utils.findRequiredViewAsType(source, R.id.ll_room_brand_label, "field 'mLlRoomBrandLabel'", LinearLayout.class);
    target.mTvZhima = Utils.findRequiredViewAsType(source, R.id.tv_zhima, "field 'mTvZhima'", TextView.class);
    // The rating bar is typed ProperRatingBar, not the platform RatingBar, so swapping in a
    // platform widget would fail the cast.
    target.mRatinbarStar = Utils.findRequiredViewAsType(source, R.id.ratinbar_star, "field 'mRatinbarStar'", ProperRatingBar.class);
    target.mLlToBrandHome = Utils.findRequiredViewAsType(source, R.id.ll_to_brand_home, "field 'mLlToBrandHome'", LinearLayout.class);
    target.mRvRoomBrandPromise = Utils.findRequiredViewAsType(source, R.id.rv_room_brand_promise, "field 'mRvRoomBrandPromise'", RecyclerView.class);
    target.mLlRoomBrandPromise = Utils.findRequiredViewAsType(source, R.id.ll_room_brand_promise, "field 'mLlRoomBrandPromise'", LinearLayout.class);
    target.mLlRoomBrand = Utils.findRequiredViewAsType(source, R.id.ll_room_brand, "field 'mLlRoomBrand'", LinearLayout.class);
    target.mTvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'mTvYuan'", TextView.class);
    target.mTvRoomCouponAmout = Utils.findRequiredViewAsType(source, R.id.tv_room_coupon_amout, "field 'mTvRoomCouponAmout'", TextView.class);
    target.mRrRoomCouponAmout = Utils.findRequiredViewAsType(source, R.id.rr_room_coupon_amout, "field 'mRrRoomCouponAmout'", RelativeLayout.class);
    target.mTvRoomCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_coupon_title, "field 'mTvRoomCouponTitle'", TextView.class);
    target.mTvRoomCouponGet = Utils.findRequiredViewAsType(source, R.id.tv_room_coupon_get, "field 'mTvRoomCouponGet'", TextView.class);
    target.mTvRoomCouponSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_coupon_sub_title, "field 'mTvRoomCouponSubTitle'", TextView.class);
    target.mLlRoomCoupon = Utils.findRequiredViewAsType(source, R.id.ll_room_coupon, "field 'mLlRoomCoupon'", LinearLayout.class);
    target.mRvRoomLike = Utils.findRequiredViewAsType(source, R.id.rv_room_like, "field 'mRvRoomLike'", RecyclerView.class);
    target.mLlLikeRoom = Utils.findRequiredViewAsType(source, R.id.ll_like_room, "field 'mLlLikeRoom'", LinearLayout.class);
    target.mRvRoomHomologous = Utils.findRequiredViewAsType(source, R.id.rv_room_homologous, "field 'mRvRoomHomologous'", RecyclerView.class);
    target.mLlHomologousRoom = Utils.findRequiredViewAsType(source, R.id.ll_homologous_room, "field 'mLlHomologousRoom'", LinearLayout.class);
    // A second untyped lookup, like the placeholder above, accepting any View subclass.
    target.mViewBoottom = Utils.findRequiredView(source, R.id.view_boottom, "field 'mViewBoottom'");
    target.mLlShowContent = Utils.findRequiredViewAsType(source, R.id.ll_show_content, "field 'mLlShowContent'", LinearLayout.class);
    // The NestedScrollView is stored like the others; no scroll listener is registered here.
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    // The three bottom buttons are bound without click handlers; this class registers no listeners
    // on any view.
    target.mBtnRoomCall = Utils.findRequiredViewAsType(source, R.id.btn_room_call, "field 'mBtnRoomCall'", Button.class);
    target.mBtnRoomAppointment = Utils.findRequiredViewAsType(source, R.id.btn_room_appointment, "field 'mBtnRoomAppointment'", Button.class);
    target.mBtnRoomReserve = Utils.findRequiredViewAsType(source, R.id.btn_room_reserve, "field 'mBtnRoomReserve'", Button.class);
    target.mLlBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'mLlBottomButton'", LinearLayout.class);
    target.mTvRentType = Utils.findRequiredViewAsType(source, R.id.tv_rent_type, "field 'mTvRentType'", TextView.class);
    // Each of these empty-state layouts is bound next to a content counterpart, and this binding
    // sets no visibility on either of them.
    target.mLlRoomServiceProtectEmpty = Utils.findRequiredViewAsType(source, R.id.ll_room_service_protect_empty, "field 'mLlRoomServiceProtectEmpty'", LinearLayout.class);
    target.mLlRoomDetailBaseInfoEmpty = Utils.findRequiredViewAsType(source, R.id.ll_room_detail_base_info_empty, "field 'mLlRoomDetailBaseInfoEmpty'", LinearLayout.class);
    target.mLlRoomBrandContnetEmpty = Utils.findRequiredViewAsType(source, R.id.ll_room_brand_contnet_empty, "field 'mLlRoomBrandContnetEmpty'", LinearLayout.class);
    target.mLlRoomBrandContnet = Utils.findRequiredViewAsType(source, R.id.ll_room_brand_contnet, "field 'mLlRoomBrandContnet'", LinearLayout.class);
    target.mImgeComplaintsArrow = Utils.findRequiredViewAsType(source, R.id.imge_complaints_arrow, "field 'mImgeComplaintsArrow'", ImageView.class);
    target.mImageRoomRenterArrow = Utils.findRequiredViewAsType(source, R.id.image_room_renter_arrow, "field 'mImageRoomRenterArrow'", ImageView.class);
    target.mLlRoomRenterTitle = Utils.findRequiredViewAsType(source, R.id.ll_room_renter_title, "field 'mLlRoomRenterTitle'", LinearLayout.class);
    // The field is typed RelativeLayout, so the element under this id must be a RelativeLayout or
    // a subclass; changing it to a LinearLayout throws here at bind time.
    target.mLlLandlordContnet = Utils.findRequiredViewAsType(source, R.id.ll_landlord_contnet, "field 'mLlLandlordContnet'", RelativeLayout.class);
    target.mImgeLandlordLogo = Utils.findRequiredViewAsType(source, R.id.imge_landlord_logo, "field 'mImgeLandlordLogo'", CircleImageView.class);
    target.mTvLandlordName = Utils.findRequiredViewAsType(source, R.id.tv_landlordName, "field 'mTvLandlordName'", TextView.class);
    target.mTvLandlordZhima = Utils.findRequiredViewAsType(source, R.id.tv_landlord_zhima, "field 'mTvLandlordZhima'", TextView.class);
    // The TabLayout and the ViewPager under the periphery ids are found separately, and this
    // binding does not connect them to each other.
    target.mTabRoomPeriphery = Utils.findRequiredViewAsType(source, R.id.tab_room_periphery, "field 'mTabRoomPeriphery'", TabLayout.class);
    target.mLlRoomPeriphery = Utils.findRequiredViewAsType(source, R.id.ll_room_periphery, "field 'mLlRoomPeriphery'", LinearLayout.class);
    target.mVpRoomPeriphery = Utils.findRequiredViewAsType(source, R.id.vp_room_periphery, "field 'mVpRoomPeriphery'", ViewPager.class);
    // A third untyped lookup, accepting any View under this id.
    target.mllOtherRoomeLine = Utils.findRequiredView(source, R.id.ll_other_roome_line, "field 'mllOtherRoomeLine'");
    target.mimgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'mimgLoc'", ImageView.class);
    // Cast to TextView even though the id names a layout; the cast follows the field's type, so
    // the layout element must be a TextView or a subclass.
    target.mllConfigMore = Utils.findRequiredViewAsType(source, R.id.ll_room_config_more, "field 'mllConfigMore'", TextView.class);
    target.mllConfigTitle = Utils.findRequiredViewAsType(source, R.id.ll_room_config_title, "field 'mllConfigTitle'", LinearLayout.class);
    target.mTvaccusation = Utils.findRequiredViewAsType(source, R.id.tv_accusation, "field 'mTvaccusation'", TextView.class);
    target.mLlFavorite = Utils.findRequiredViewAsType(source, R.id.ll_favorite, "field 'mLlFavorite'", LinearLayout.class);
    target.mImgfavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'mImgfavorite'", ImageView.class);
    target.mtvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'mtvFavorite'", TextView.class);
    target.mllAroundInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_detail_around_info, "field 'mllAroundInfo'", LinearLayout.class);
    // Each of the three images has its own id, and each must exist; the lookup does not skip an
    // image that the layout leaves out.
    target.mImgAround1 = Utils.findRequiredViewAsType(source, R.id.img_around_1, "field 'mImgAround1'", ImageView.class);
    target.mImgAround2 = Utils.findRequiredViewAsType(source, R.id.img_around_2, "field 'mImgAround2'", ImageView.class);
    target.mImgAround3 = Utils.findRequiredViewAsType(source, R.id.img_around_3, "field 'mImgAround3'", ImageView.class);
  }

  /**
   * Releases the views held by the activity so it no longer references the inflated layout through
   * these fields.
   */
  @Override
  public void unbind() {
    // Copied into a local variable so the fields can still be reached after this.target is cleared
    // just below.
    RoomDetailActivity target = this.target;
    // A second call, after the target was already cleared, stops here instead of nulling fields on
    // an activity that is no longer linked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind hits the check above whatever happens
    // during clearing.
    this.target = null;

    // Each field the constructor assigned is set back to null in the same order; the views
    // themselves are not modified, only the activity's references to them, and any activity code
    // that reads a field after this gets null.
    target.mImageBaroomDefault = null;
    target.mViewPlaceHolder = null;
    target.mConvenientBannerRoomImage = null;
    target.mFlHeadContent = null;
    target.mTvRoomName = null;
    target.mToolBar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mImageTitleIcon = null;
    target.mTvTitle = null;
    target.mLlTitle = null;
    target.mTvSubtitle = null;
    target.mLlwlRoomLabel = null;
    target.mLlMonthpayEvent = null;
    target.mPbLoading = null;
    target.mImageLoadingFail = null;
    target.mTvLoadingTips = null;
    target.mLlLoading = null;
    target.mRvPriceDisplay = null;
    target.mTvOtherRoom = null;
    target.mLlOtherRoom = null;
    target.mLlPayType = null;
    target.mLlComplaintsTitle = null;
    target.mRvRoomServiceProtect = null;
    target.mLlRoomServiceProtect = null;
    target.mRvRoomDetailBaseInfo = null;
    target.mLlRoomDetailBaseInfo = null;
    target.mLlRoomConfigContent = null;
    target.mLlRoomConfig = null;
    target.mTvRoomIntro = null;
    target.mLlRoomIntro = null;
    target.mTvAddressMetro = null;
    target.mRvRoomPeriphery = null;
    target.mImgRoomLocation = null;
    target.mTvAddress = null;
    target.mLlRoomLocation = null;
    target.mllRoomLocationTitle = null;
    target.mTvRoomAccessRecordCount = null;
    target.mImageRoomAccessRecordArrow = null;
    target.mLlRoomAccessRecordTitle = null;
    target.mRvRoomAccessRecord = null;
    target.mLlRoomAccessRecord = null;
    target.mRvRoomRenter = null;
    target.mLlRoomRenterInfo = null;
    target.mTvPublishTime = null;
    target.mTvRoomImageCount = null;
    target.mTvRoomImageName = null;
    target.mRlImageCount = null;
    target.mImgeBrandLogo = null;
    target.mTvBrandTitle = null;
    target.mTvBrandRoomCount = null;
    target.mLlRoomBrandLabel = null;
    target.mTvZhima = null;
    target.mRatinbarStar = null;
    target.mLlToBrandHome = null;
    target.mRvRoomBrandPromise = null;
    target.mLlRoomBrandPromise = null;
    target.mLlRoomBrand = null;
    target.mTvYuan = null;
    target.mTvRoomCouponAmout = null;
    target.mRrRoomCouponAmout = null;
    target.mTvRoomCouponTitle = null;
    target.mTvRoomCouponGet = null;
    target.mTvRoomCouponSubTitle = null;
    target.mLlRoomCoupon = null;
    target.mRvRoomLike = null;
    target.mLlLikeRoom = null;
    target.mRvRoomHomologous = null;
    target.mLlHomologousRoom = null;
    // The untyped views bound with plain findRequiredView are cleared the same way as the typed
    // ones.
    target.mViewBoottom = null;
    target.mLlShowContent = null;
    target.mNsv = null;
    target.mBtnRoomCall = null;
    target.mBtnRoomAppointment = null;
    target.mBtnRoomReserve = null;
    target.mLlBottomButton = null;
    target.mTvRentType = null;
    target.mLlRoomServiceProtectEmpty = null;
    target.mLlRoomDetailBaseInfoEmpty = null;
    target.mLlRoomBrandContnetEmpty = null;
    target.mLlRoomBrandContnet = null;
    target.mImgeComplaintsArrow = null;
    target.mImageRoomRenterArrow = null;
    target.mLlRoomRenterTitle = null;
    target.mLlLandlordContnet = null;
    target.mImgeLandlordLogo = null;
    target.mTvLandlordName = null;
    target.mTvLandlordZhima = null;
    target.mTabRoomPeriphery = null;
    target.mLlRoomPeriphery = null;
    target.mVpRoomPeriphery = null;
    target.mllOtherRoomeLine = null;
    target.mimgLoc = null;
    target.mllConfigMore = null;
    target.mllConfigTitle = null;
    target.mTvaccusation = null;
    target.mLlFavorite = null;
    target.mImgfavorite = null;
    target.mtvFavorite = null;
    target.mllAroundInfo = null;
    target.mImgAround1 = null;
    target.mImgAround2 = null;
    // The last cleared field; a new lookup added to the constructor needs a matching null
    // assignment here, or the activity keeps that view referenced after unbind.
    target.mImgAround3 = null;
  }
}
