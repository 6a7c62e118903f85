/*
 * Connects RoomDetailActivity, or a subclass of it, to the views of its inflated layout, and
 * clears those references again on unbind. bind resolves each view id against a source object and
 * writes the result straight into a matching field on the target. unbind sets the same 92 fields
 * back to null in the same order, so the two method bodies must be changed together whenever a
 * field or an id changes. The ButterKnife Finder passed in decides how an id is resolved against
 * source. The target's fields are written directly from this class, so the language requires that
 * they are not private.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

/**
 * Has no fields of its own and keeps no state between calls, so one instance can bind and unbind
 * any number of targets. The type bound T lets the same assignments serve RoomDetailActivity and
 * any subclass, because every write goes through fields that the subclass inherits.
 */
public class RoomDetailActivity$$ViewBinder<T extends RoomDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Looks up each required view in source and stores it on target, one pair of statements per
   * field. The layout that defines these ids must already be inflated into source, or the first
   * lookup fails. The work is not atomic. If, for example, lookup 40 of 92 throws, the 39 fields
   * before it are already set on target and the other 53 keep whatever they held. A caller that
   * catches the exception must not assume the target is either fully bound or fully unbound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is used by the very next statement before
    // it is overwritten, so no view reference lasts beyond its own pair of lines.
    View view;
    // findRequiredView throws IllegalStateException when the id resolves to no view, and the
    // quoted field text only goes into that message. It has no effect on which view is found.
    // castView then gives the view the field's declared type, so a layout widget whose class
    // doesn't fit the field fails here in bind rather than later, where the field is used.
    view = finder.findRequiredView(source, R.id.image_baroom_default, "field 'mImageBaroomDefault'");
    target.mImageBaroomDefault = finder.castView(view, R.id.image_baroom_default, "field 'mImageBaroomDefault'");
    // The placeholder field takes the raw View with no castView step. Any widget type carrying
    // this id is accepted; only its presence is checked.
    view = finder.findRequiredView(source, R.id.view_place_holder, "field 'mViewPlaceHolder'");
    target.mViewPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.convenientBanner_room_image, "field 'mConvenientBannerRoomImage'");
    target.mConvenientBannerRoomImage = finder.castView(view, R.id.convenientBanner_room_image, "field 'mConvenientBannerRoomImage'");
    view = finder.findRequiredView(source, R.id.fl_head_content, "field 'mFlHeadContent'");
    target.mFlHeadContent = finder.castView(view, R.id.fl_head_content, "field 'mFlHeadContent'");
    // Lookup goes by id, not by field name: the id title is stored in mTvRoomName. Renaming the
    // field leaves this lookup unchanged, but removing or renaming the id in the layout breaks it.
    // The quoted text names the field, because that is what the error message reports.
    view = finder.findRequiredView(source, R.id.title, "field 'mTvRoomName'");
    target.mTvRoomName = finder.castView(view, R.id.title, "field 'mTvRoomName'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.image_title_icon, "field 'mImageTitleIcon'");
    target.mImageTitleIcon = finder.castView(view, R.id.image_title_icon, "field 'mImageTitleIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'mTvSubtitle'");
    target.mTvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'mTvSubtitle'");
    view = finder.findRequiredView(source, R.id.llwl_room_label, "field 'mLlwlRoomLabel'");
    target.mLlwlRoomLabel = finder.castView(view, R.id.llwl_room_label, "field 'mLlwlRoomLabel'");
    // Each lookup is independent of the ones before it. Since execution stops at the first
    // failure, the order of these pairs only decides which missing id gets reported first.
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    view = finder.findRequiredView(source, R.id.image_loading_fail, "field 'mImageLoadingFail'");
    target.mImageLoadingFail = finder.castView(view, R.id.image_loading_fail, "field 'mImageLoadingFail'");
    view = finder.findRequiredView(source, R.id.tv_loading_tips, "field 'mTvLoadingTips'");
    target.mTvLoadingTips = finder.castView(view, R.id.tv_loading_tips, "field 'mTvLoadingTips'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLlLoading'");
    target.mLlLoading = finder.castView(view, R.id.ll_loading, "field 'mLlLoading'");
    view = finder.findRequiredView(source, R.id.rv_price_display, "field 'mRvPriceDisplay'");
    target.mRvPriceDisplay = finder.castView(view, R.id.rv_price_display, "field 'mRvPriceDisplay'");
    view = finder.findRequiredView(source, R.id.tv_other_room, "field 'mTvOtherRoom'");
    target.mTvOtherRoom = finder.castView(view, R.id.tv_other_room, "field 'mTvOtherRoom'");
    view = finder.findRequiredView(source, R.id.ll_other_room, "field 'mLlOtherRoom'");
    target.mLlOtherRoom = finder.castView(view, R.id.ll_other_room, "field 'mLlOtherRoom'");
    view = finder.findRequiredView(source, R.id.ll_pay_type, "field 'mLlPayType'");
    target.mLlPayType = finder.castView(view, R.id.ll_pay_type, "field 'mLlPayType'");
    view = finder.findRequiredView(source, R.id.ll_complaints_title, "field 'mLlComplaintsTitle'");
    target.mLlComplaintsTitle = finder.castView(view, R.id.ll_complaints_title, "field 'mLlComplaintsTitle'");
    view = finder.findRequiredView(source, R.id.rv_room_service_protect, "field 'mRvRoomServiceProtect'");
    target.mRvRoomServiceProtect = finder.castView(view, R.id.rv_room_service_protect, "field 'mRvRoomServiceProtect'");
    view = finder.findRequiredView(source, R.id.ll_room_service_protect, "field 'mLlRoomServiceProtect'");
    target.mLlRoomServiceProtect = finder.castView(view, R.id.ll_room_service_protect, "field 'mLlRoomServiceProtect'");
    // The same id is used twice in each pair, once to find the view and once in castView's error
    // message, so changing an id means changing both occurrences.
    view = finder.findRequiredView(source, R.id.rv_room_detail_base_info, "field 'mRvRoomDetailBaseInfo'");
    target.mRvRoomDetailBaseInfo = finder.castView(view, R.id.rv_room_detail_base_info, "field 'mRvRoomDetailBaseInfo'");
    view = finder.findRequiredView(source, R.id.ll_room_detail_base_info, "field 'mLlRoomDetailBaseInfo'");
    target.mLlRoomDetailBaseInfo = finder.castView(view, R.id.ll_room_detail_base_info, "field 'mLlRoomDetailBaseInfo'");
    view = finder.findRequiredView(source, R.id.ll_room_config_content, "field 'mLlRoomConfigContent'");
    target.mLlRoomConfigContent = finder.castView(view, R.id.ll_room_config_content, "field 'mLlRoomConfigContent'");
    view = finder.findRequiredView(source, R.id.ll_room_config, "field 'mLlRoomConfig'");
    target.mLlRoomConfig = finder.castView(view, R.id.ll_room_config, "field 'mLlRoomConfig'");
    view = finder.findRequiredView(source, R.id.tv_room_intro, "field 'mTvRoomIntro'");
    target.mTvRoomIntro = finder.castView(view, R.id.tv_room_intro, "field 'mTvRoomIntro'");
    view = finder.findRequiredView(source, R.id.ll_room_intro, "field 'mLlRoomIntro'");
    target.mLlRoomIntro = finder.castView(view, R.id.ll_room_intro, "field 'mLlRoomIntro'");
    view = finder.findRequiredView(source, R.id.tv_address_metro, "field 'mTvAddressMetro'");
    target.mTvAddressMetro = finder.castView(view, R.id.tv_address_metro, "field 'mTvAddressMetro'");
    view = finder.findRequiredView(source, R.id.rv_room_periphery, "field 'mRvRoomPeriphery'");
    target.mRvRoomPeriphery = finder.castView(view, R.id.rv_room_periphery, "field 'mRvRoomPeriphery'");
    view = finder.findRequiredView(source, R.id.img_room_location, "field 'mImgRoomLocation'");
    target.mImgRoomLocation = finder.castView(view, R.id.img_room_location, "field 'mImgRoomLocation'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.ll_room_location, "field 'mLlRoomLocation'");
    target.mLlRoomLocation = finder.castView(view, R.id.ll_room_location, "field 'mLlRoomLocation'");
    // The quoted text follows the field's exact spelling, mllRoomLocationTitle, so a failure names
    // the field as it is really declared. If the field is renamed, this text has to change with
    // it, or messages will point at a name that no longer exists.
    view = finder.findRequiredView(source, R.id.ll_room_location_title, "field 'mllRoomLocationTitle'");
    target.mllRoomLocationTitle = finder.castView(view, R.id.ll_room_location_title, "field 'mllRoomLocationTitle'");
    view = finder.findRequiredView(source, R.id.tv_room_access_record_count, "field 'mTvRoomAccessRecordCount'");
    target.mTvRoomAccessRecordCount = finder.castView(view, R.id.tv_room_access_record_count, "field 'mTvRoomAccessRecordCount'");
    view = finder.findRequiredView(source, R.id.image_room_access_record_arrow, "field 'mImageRoomAccessRecordArrow'");
    target.mImageRoomAccessRecordArrow = finder.castView(view, R.id.image_room_access_record_arrow, "field 'mImageRoomAccessRecordArrow'");
    view = finder.findRequiredView(source, R.id.ll_room_access_record_title, "field 'mLlRoomAccessRecordTitle'");
    target.mLlRoomAccessRecordTitle = finder.castView(view, R.id.ll_room_access_record_title, "field 'mLlRoomAccessRecordTitle'");
    view = finder.findRequiredView(source, R.id.rv_room_access_record, "field 'mRvRoomAccessRecord'");
    target.mRvRoomAccessRecord = finder.castView(view, R.id.rv_room_access_record, "field 'mRvRoomAccessRecord'");
    view = finder.findRequiredView(source, R.id.ll_room_access_record, "field 'mLlRoomAccessRecord'");
    target.mLlRoomAccessRecord = finder.castView(view, R.id.ll_room_access_record, "field 'mLlRoomAccessRecord'");
    view = finder.findRequiredView(source, R.id.rv_room_renter, "field 'mRvRoomRenter'");
    target.mRvRoomRenter = finder.castView(view, R.id.rv_room_renter, "field 'mRvRoomRenter'");
    view = finder.findRequiredView(source, R.id.ll_room_renter_info, "field 'mLlRoomRenterInfo'");
    target.mLlRoomRenterInfo = finder.castView(view, R.id.ll_room_renter_info, "field 'mLlRoomRenterInfo'");
    view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'mTvPublishTime'");
    target.mTvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'mTvPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_room_image_count, "field 'mTvRoomImageCount'");
    target.mTvRoomImageCount = finder.castView(view, R.id.tv_room_image_count, "field 'mTvRoomImageCount'");
    view = finder.findRequiredView(source, R.id.tv_room_image_name, "field 'mTvRoomImageName'");
    target.mTvRoomImageName = finder.castView(view, R.id.tv_room_image_name, "field 'mTvRoomImageName'");
    view = finder.findRequiredView(source, R.id.rl_image_count, "field 'mRlImageCount'");
    target.mRlImageCount = finder.castView(view, R.id.rl_image_count, "field 'mRlImageCount'");
    // Ids such as imge_brand_logo keep the spelling used in the layout. R.id values are
    // compile-time constants, so an id misspelled here stops the build instead of failing at run
    // time.
    view = finder.findRequiredView(source, R.id.imge_brand_logo, "field 'mImgeBrandLogo'");
    target.mImgeBrandLogo = finder.castView(view, R.id.imge_brand_logo, "field 'mImgeBrandLogo'");
    view = finder.findRequiredView(source, R.id.tv_brand_title, "field 'mTvBrandTitle'");
    target.mTvBrandTitle = finder.castView(view, R.id.tv_brand_title, "field 'mTvBrandTitle'");
    view = finder.findRequiredView(source, R.id.tv_brand_room_count, "field 'mTvBrandRoomCount'");
    target.mTvBrandRoomCount = finder.castView(view, R.id.tv_brand_room_count, "field 'mTvBrandRoomCount'");
    view = finder.findRequiredView(source, R.id.ll_room_brand_label, "field 'mLlRoomBrandLabel'");
    target.mLlRoomBrandLabel = finder.castView(view, R.id.ll_room_brand_label, "field 'mLlRoomBrandLabel'");
    view = finder.findRequiredView(source, R.id.tv_zhima, "field 'mTvZhima'");
    target.mTvZhima = finder.castView(view, R.id.tv_zhima, "field 'mTvZhima'");
    view = finder.findRequiredView(source, R.id.ratinbar_star, "field 'mRatinbarStar'");
    target.mRatinbarStar = finder.castView(view, R.id.ratinbar_star, "field 'mRatinbarStar'");
    view = finder.findRequiredView(source, R.id.ll_to_brand_home, "field 'mLlToBrandHome'");
    target.mLlToBrandHome = finder.castView(view, R.id.ll_to_brand_home, "field 'mLlToBrandHome'");
    view = finder.findRequiredView(source, R.id.rv_room_brand_promise, "field 'mRvRoomBrandPromise'");
    target.mRvRoomBrandPromise = finder.castView(view, R.id.rv_room_brand_promise, "field 'mRvRoomBrandPromise'");
    view = finder.findRequiredView(source, R.id.ll_room_brand_promise, "field 'mLlRoomBrandPromise'");
    target.mLlRoomBrandPromise = finder.castView(view, R.id.ll_room_brand_promise, "field 'mLlRoomBrandPromise'");
    view = finder.findRequiredView(source, R.id.ll_room_brand, "field 'mLlRoomBrand'");
    target.mLlRoomBrand = finder.castView(view, R.id.ll_room_brand, "field 'mLlRoomBrand'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'mTvYuan'");
    target.mTvYuan = finder.castView(view, R.id.tv_yuan, "field 'mTvYuan'");
    view = finder.findRequiredView(source, R.id.tv_room_coupon_amout, "field 'mTvRoomCouponAmout'");
    target.mTvRoomCouponAmout = finder.castView(view, R.id.tv_room_coupon_amout, "field 'mTvRoomCouponAmout'");
    view = finder.findRequiredView(source, R.id.rr_room_coupon_amout, "field 'mRrRoomCouponAmout'");
    target.mRrRoomCouponAmout = finder.castView(view, R.id.rr_room_coupon_amout, "field 'mRrRoomCouponAmout'");
    view = finder.findRequiredView(source, R.id.tv_room_coupon_title, "field 'mTvRoomCouponTitle'");
    target.mTvRoomCouponTitle = finder.castView(view, R.id.tv_room_coupon_title, "field 'mTvRoomCouponTitle'");
    view = finder.findRequiredView(source, R.id.tv_room_coupon_get, "field 'mTvRoomCouponGet'");
    target.mTvRoomCouponGet = finder.castView(view, R.id.tv_room_coupon_get, "field 'mTvRoomCouponGet'");
    view = finder.findRequiredView(source, R.id.tv_room_coupon_sub_title, "field 'mTvRoomCouponSubTitle'");
    target.mTvRoomCouponSubTitle = finder.castView(view, R.id.tv_room_coupon_sub_title, "field 'mTvRoomCouponSubTitle'");
    view = finder.findRequiredView(source, R.id.ll_room_coupon, "field 'mLlRoomCoupon'");
    target.mLlRoomCoupon = finder.castView(view, R.id.ll_room_coupon, "field 'mLlRoomCoupon'");
    // Two separate ids are looked up for each of these sections. Both must exist in the layout,
    // because every lookup in bind is required and there is no optional path.
    view = finder.findRequiredView(source, R.id.rv_room_like, "field 'mRvRoomLike'");
    target.mRvRoomLike = finder.castView(view, R.id.rv_room_like, "field 'mRvRoomLike'");
    view = finder.findRequiredView(source, R.id.ll_like_room, "field 'mLlLikeRoom'");
    target.mLlLikeRoom = finder.castView(view, R.id.ll_like_room, "field 'mLlLikeRoom'");
    view = finder.findRequiredView(source, R.id.rv_room_homologous, "field 'mRvRoomHomologous'");
    target.mRvRoomHomologous = finder.castView(view, R.id.rv_room_homologous, "field 'mRvRoomHomologous'");
    view = finder.findRequiredView(source, R.id.ll_homologous_room, "field 'mLlHomologousRoom'");
    target.mLlHomologousRoom = finder.castView(view, R.id.ll_homologous_room, "field 'mLlHomologousRoom'");
    // Like the placeholder above, this field receives the View uncast. Any widget type with id
    // view_boottom passes, and only a missing id fails.
    view = finder.findRequiredView(source, R.id.view_boottom, "field 'mViewBoottom'");
    target.mViewBoottom = view;
    view = finder.findRequiredView(source, R.id.ll_show_content, "field 'mLlShowContent'");
    target.mLlShowContent = finder.castView(view, R.id.ll_show_content, "field 'mLlShowContent'");
    view = finder.findRequiredView(source, R.id.nsv, "field 'mNsv'");
    target.mNsv = finder.castView(view, R.id.nsv, "field 'mNsv'");
    // The three buttons are only stored as references. bind attaches no listeners or other
    // behaviour to any view, so after it returns the target holds plain references and nothing
    // more.
    view = finder.findRequiredView(source, R.id.btn_room_call, "field 'mBtnRoomCall'");
    target.mBtnRoomCall = finder.castView(view, R.id.btn_room_call, "field 'mBtnRoomCall'");
    view = finder.findRequiredView(source, R.id.btn_room_appointment, "field 'mBtnRoomAppointment'");
    target.mBtnRoomAppointment = finder.castView(view, R.id.btn_room_appointment, "field 'mBtnRoomAppointment'");
    view = finder.findRequiredView(source, R.id.btn_room_reserve, "field 'mBtnRoomReserve'");
    target.mBtnRoomReserve = finder.castView(view, R.id.btn_room_reserve, "field 'mBtnRoomReserve'");
    view = finder.findRequiredView(source, R.id.ll_bottom_button, "field 'mLlBottomButton'");
    target.mLlBottomButton = finder.castView(view, R.id.ll_bottom_button, "field 'mLlBottomButton'");
    view = finder.findRequiredView(source, R.id.tv_rent_type, "field 'mTvRentType'");
    target.mTvRentType = finder.castView(view, R.id.tv_rent_type, "field 'mTvRentType'");
    // These ids are distinct from the non-empty ones bound earlier, such as
    // ll_room_service_protect. Both versions are required, so a layout must declare each of them
    // even if one is hidden.
    view = finder.findRequiredView(source, R.id.ll_room_service_protect_empty, "field 'mLlRoomServiceProtectEmpty'");
    target.mLlRoomServiceProtectEmpty = finder.castView(view, R.id.ll_room_service_protect_empty, "field 'mLlRoomServiceProtectEmpty'");
    view = finder.findRequiredView(source, R.id.ll_room_detail_base_info_empty, "field 'mLlRoomDetailBaseInfoEmpty'");
    target.mLlRoomDetailBaseInfoEmpty = finder.castView(view, R.id.ll_room_detail_base_info_empty, "field 'mLlRoomDetailBaseInfoEmpty'");
    view = finder.findRequiredView(source, R.id.ll_room_brand_contnet_empty, "field 'mLlRoomBrandContnetEmpty'");
    target.mLlRoomBrandContnetEmpty = finder.castView(view, R.id.ll_room_brand_contnet_empty, "field 'mLlRoomBrandContnetEmpty'");
    view = finder.findRequiredView(source, R.id.ll_room_brand_contnet, "field 'mLlRoomBrandContnet'");
    target.mLlRoomBrandContnet = finder.castView(view, R.id.ll_room_brand_contnet, "field 'mLlRoomBrandContnet'");
    view = finder.findRequiredView(source, R.id.imge_complaints_arrow, "field 'mImgeComplaintsArrow'");
    target.mImgeComplaintsArrow = finder.castView(view, R.id.imge_complaints_arrow, "field 'mImgeComplaintsArrow'");
    view = finder.findRequiredView(source, R.id.image_room_renter_arrow, "field 'mImageRoomRenterArrow'");
    target.mImageRoomRenterArrow = finder.castView(view, R.id.image_room_renter_arrow, "field 'mImageRoomRenterArrow'");
    view = finder.findRequiredView(source, R.id.ll_room_renter_title, "field 'mLlRoomRenterTitle'");
    target.mLlRoomRenterTitle = finder.castView(view, R.id.ll_room_renter_title, "field 'mLlRoomRenterTitle'");
    view = finder.findRequiredView(source, R.id.ll_landlord_contnet, "field 'mLlLandlordContnet'");
    target.mLlLandlordContnet = finder.castView(view, R.id.ll_landlord_contnet, "field 'mLlLandlordContnet'");
    view = finder.findRequiredView(source, R.id.imge_landlord_logo, "field 'mImgeLandlordLogo'");
    target.mImgeLandlordLogo = finder.castView(view, R.id.imge_landlord_logo, "field 'mImgeLandlordLogo'");
    view = finder.findRequiredView(source, R.id.tv_landlordName, "field 'mTvLandlordName'");
    target.mTvLandlordName = finder.castView(view, R.id.tv_landlordName, "field 'mTvLandlordName'");
    view = finder.findRequiredView(source, R.id.tv_landlord_zhima, "field 'mTvLandlordZhima'");
    target.mTvLandlordZhima = finder.castView(view, R.id.tv_landlord_zhima, "field 'mTvLandlordZhima'");
    // The last group binds several views under separate ids, and each one gets its own cast. A
    // type mismatch in any of them aborts bind here and leaves the later fields in this group
    // unset.
    view = finder.findRequiredView(source, R.id.tab_room_periphery, "field 'mTabRoomPeriphery'");
    target.mTabRoomPeriphery = finder.castView(view, R.id.tab_room_periphery, "field 'mTabRoomPeriphery'");
    view = finder.findRequiredView(source, R.id.ll_room_periphery, "field 'mLlRoomPeriphery'");
    target.mLlRoomPeriphery = finder.castView(view, R.id.ll_room_periphery, "field 'mLlRoomPeriphery'");
    view = finder.findRequiredView(source, R.id.rvp_room_periphery, "field 'mRvpRoomPeriphery'");
    target.mRvpRoomPeriphery = finder.castView(view, R.id.rvp_room_periphery, "field 'mRvpRoomPeriphery'");
    view = finder.findRequiredView(source, R.id.wchvp_room_periphery, "field 'mWchvpRoomPeriphery'");
    target.mWchvpRoomPeriphery = finder.castView(view, R.id.wchvp_room_periphery, "field 'mWchvpRoomPeriphery'");
    // Final lookup. Once it returns, all 92 fields are set, and bind changes nothing else on
    // target or source.
    view = finder.findRequiredView(source, R.id.vp_room_periphery, "field 'mVpRoomPeriphery'");
    target.mVpRoomPeriphery = finder.castView(view, R.id.vp_room_periphery, "field 'mVpRoomPeriphery'");
  }

  /**
   * Drops the target's references to the views bound above by setting each field to null, in the
   * same order bind assigned them. It does not touch the views themselves, which stay in their
   * hierarchy. After it returns, code on target that dereferences any of these fields throws
   * NullPointerException until bind runs again. Calling it twice is harmless, since it only writes
   * nulls. A field added to bind but not here would keep its view reachable from target after
   * unbind.
   */
  @Override
  public void unbind(T target) {
    // Each statement is a plain field write that needs no lookup. Given a non-null target, none of
    // them can throw, so unlike bind this method clears every field or, if target is null, none at
    // all.
    target.mImageBaroomDefault = null;
    // The placeholder, bound without a cast, is cleared the same way as the cast fields.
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
    // The lowercase ll spelling has to match the declared field here too, or the class will not
    // compile.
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
    // mViewBoottom, the second uncast View field, gets the same null write as the rest.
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
    target.mRvpRoomPeriphery = null;
    target.mWchvpRoomPeriphery = null;
    // Last of the 92 clears, matching the final lookup in bind.
    target.mVpRoomPeriphery = null;
  }
};
