/*
 * Shows a filterable room list under the route "/room/list", with one of four headers: broker,
 * brand, landlord, or a plain search title bar. onCreate binds the views and injects the route
 * arguments, then init builds queryParams and picks the header mode. setupRoomListFragment then
 * hands queryParams and filterSections to a NewRoomListWithFilterFragment placed in revealLayout,
 * so init must run first. The HomeRecommendView callbacks fill the collapsing header and the
 * coupon strip, and an AppBarLayout offset listener switches the toolbar title, icon and status
 * bar colour as the header collapses. Search results arrive as ListSearchEvent and either open a
 * new list screen or update the current fragment.
 */
package com.oblabex.renter.room.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.user.account.UserAccount;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.DensityUtil;
import com.garmetor.lib.mgutils.ScreenUtil;
import com.garmetor.widget.mgbanner.imagepreview.ImagePreviewParams;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.constants.Constants;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.common.image.PreviewImageActivity;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.model.FilterInternalSection;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.common.utils.ShareUtil;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.contract.HomeRecommendView;
import com.oblabex.renter.room.contract.RoomActionPresenter;
import com.oblabex.renter.room.adapter.RoomCouponListAdapter;
import com.oblabex.renter.room.data.model.BrandVo;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.data.model.LandordInfo;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.room.data.model.RespBrokerRoomList;
import com.oblabex.renter.room.data.model.RespCouponList;
import com.oblabex.renter.room.data.model.RespPreferredBrandHome;
import com.oblabex.renter.room.data.model.ShowRoomListPara;
import com.oblabex.renter.room.list.BrandPresenter;
import com.oblabex.renter.room.view.fragment.NewRoomListWithFilterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 房源列表页
 *
 */
@Route("/room/list")
public class NewRoomListActivity extends BaseActivity implements HomeRecommendView {

    /**
     * Created in onCreate, and destroyed and set to null in onDestroy; clickShare recreates it if
     * it is null.
     */
    private ShareUtil shareUtil;
    /**
     * Set only by getPreferredBrandSuccess or getGeneralBrandSuccess. While it is null, clickShare
     * returns at once, so the share button does nothing until header data has arrived.
     */
    private ShareContent shareContent;
    /**
     * Created only by initCouponList, which init calls in brand and landlord modes. In broker and
     * plain modes it stays null, so getCouponEntranceSuccess takes its hide branch there.
     */
    private RoomCouponListAdapter couponAdapter;

    /**
     * Route argument; readIntentExtras also overwrites it from the place-suggestion bundle key and
     * then calls applyPlaceSuggestion on it.
     */
    @Arg("suggestion") PlaceSuggestionResult result;
    /**
     * brokerId, brandId and landlordId choose the header mode in init, in that priority.
     * applyPlaceSuggestion can fill brandId or landlordId before that choice is made.
     */
    @Arg("brandId") String brandId;
    @Arg("brokerId") String brokerId;
    @Arg("landlordId") String landlordId;
    @Arg("from") String from;
    @Arg("flatsTags") String flatsTags;
    @Arg("activities") String activities;

    /**
     * Assigned a BrandPresenter in init, may be replaced through setPresenter, and destroyed in
     * onDestroy.
     */
    RoomActionPresenter mPresenter;

    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.rr_broker_top) RelativeLayout rrBrokerTop;
    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar_collapsing) Toolbar toolBarCollapsing;
    @BindView(R.id.ll_parent_brand) LinearLayout llParentBrand;
    @BindView(R.id.imge_bg_preferred_brand) ImageView imgeBgPreferredBrand;
    @BindView(R.id.shareImageView) ImageView shareImageView;
    @BindView(R.id.tv_preferred_brand_name) TextView tvPreferredBrandName;
    @BindView(R.id.rb_perferred_brand_stars) ProperRatingBar rbPreferredBrandStars;
    @BindView(R.id.brand_btn) TextView brandBtn;
    @BindView(R.id.activitiesLayout) LinearLayout activitiesLayout;
    @BindView(R.id.activities_layout_tv) TextView activitiesLayoutTv;

    @BindView(R.id.rv_coupon_entrance) RecyclerView rvCouponEntrance;

    @BindView(R.id.broker_icon) CircleImageView brokerIcon;
    @BindView(R.id.tv_broker_name) TextView tvBrokerName;
    @BindView(R.id.tv_broker_room_total) TextView tvBrokerRoomTotal;
    @BindView(R.id.tv_broker_business) TextView tvBrokerBusiness;
    @BindView(R.id.tv_broker_zhimafen) ImageView tvBrokerZhimafen;
    @BindView(R.id.ivCarnival) ImageView ivCarnival;
    @BindView(R.id.iv_preferred_brand_logo) ImageView preferredBrandTopLogo;

    @BindView(R.id.toolBar_bootom_line) View toolBarBootomLine;
    @BindView(R.id.revealLayout) FrameLayout revealLayout;
    @BindView(R.id.tv_general_brand_zhima_fen) ImageView tvGeneralBrandZhimaFen;//品牌公寓芝麻分
    @BindView(R.id.iv_perferred_brand_icon) ImageView ivPerferredBrandIcon;//品牌认证图标
    @BindView(R.id.iv_landlord_zhizhao) ImageView ivLandlordZhiZhao;//品牌营业证照
    @BindView(R.id.iv_broker_label) ImageView ivBrokerLabel;

    @BindView(R.id.mToolbar) CommonTitleBar mCommonTitleBar;
    /**
     * Read in init and forced to 0 in plain mode. The offset listener uses its negative as
     * revealLayout's top margin while the header is at most half collapsed.
     */
    private int statusBarHeight;
    /**
     * Search parameters for the list fragment. cityId goes in first, then the intent extras, the
     * suggestion and the roomListPara fields, so later puts win: an extra named "cityId" replaces
     * the GDMapUtil value.
     */
    private Map<String, String> queryParams = new HashMap<>();
    /**
     * Stays null unless roomListPara carries a non-empty list; setupRoomListFragment passes it on
     * either way.
     */
    private List<FilterInternalSection> filterSections;
    private NewRoomListWithFilterFragment roomListFragment;

    /**
     * Read only in setupRoomListFragment, and only in plain mode, to choose the fragment's search
     * mode.
     */
    @Arg("payTypes") String payTypes;

    @Arg("rentTypes") String rentTypes;
    @Arg("roomLabels") String roomLabels;
    @Arg("isExcellent") String isExcellent;
    @Arg("sourceType") String sourceType;

    /**
     * Optional map and area context; only its non-zero coordinates and distance and its non-empty
     * ids reach queryParams.
     */
    @Arg("roomListPara") ShowRoomListPara roomListPara;

    @BindView(R.id.toolbar_icon) CircleImageView mToolbarIcon;
    @BindView(R.id.toolbar_text) TextView mToolbarTextView;
    @BindView(R.id.bronkerBg) ImageView brokerBgIv;

    /**
     * Does nothing unless result is present and both paraName and paraValue are non-empty. For
     * example, paraName "brandId" with paraValue "42" sets brandId to "42" and puts brandId=42
     * into queryParams, so init then picks brand mode unless brokerId is set. The title text is
     * replaced only when result.name is non-empty. It writes to mCommonTitleBar, so
     * ButterKnife.bind must have run first, which onCreate does before init.
     */
    private void applyPlaceSuggestion() {
        if (result != null) {
            if (!(TextUtils.isEmpty(result.paraName) || TextUtils.isEmpty(result.paraValue))) {
                if (TextUtils.equals(result.paraName, "brandId")) {
                    brandId = result.paraValue;
                }
                if (TextUtils.equals(result.paraName, "landlordId")) {
                    landlordId = result.paraValue;
                }

                queryParams.put(result.paraName, result.paraValue);

                if (!TextUtils.isEmpty(result.name)) {
                    mCommonTitleBar.getCenterSearchEditText().setText(result.name);
                }
            }
        }
    }

    /**
     * Returns a list that is never null. It is empty unless from is one of the three home entry
     * values and the stored config holds a quick-label list.
     */
    private List<FilterItem> getQuickRoomLabels() {
        List<FilterItem> quickRoomLabels = new ArrayList<>();
        //首页，首页整租，首页分享入口可以使用快捷标签
        if (TextUtils.equals(from, "Home_Search") || TextUtils.equals(from, "Home_Entire") ||
          TextUtils.equals(from, "Home_Share")) {
            List<FilterItem> list = MetaDataStorage.getConfigs(this).quickRoomLabelList;
            if (list != null) {
                quickRoomLabels.addAll(list);
            }
        }
        return quickRoomLabels;
    }

    /**
     * Returns the activity itself, so the instanceof Activity check in the licence click listener
     * always passes.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(RoomActionPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Plain mode uses a white status bar, hides the collapsing header and shows the common title
     * bar instead.
     */
    private void initCommonTitleBar() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        appBarLayout.setFitsSystemWindows(false);
        collapsingToolbarLayout.setVisibility(View.GONE);
        mCommonTitleBar.setVisibility(View.VISIBLE);
        mCommonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 goes back and action 5 opens search; any other action code is ignored.
                switch (action) {
                    case 2: {
                        NewRoomListActivity.this.onBackPressed();
                        break;
                    }
                    case 5:
                        openSearch(v);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sets up the horizontal coupon strip. The adapter starts with no data and is filled later by
     * getCouponEntranceSuccess; load-more is switched off because the coupons arrive in a single
     * response.
     */
    private void initCouponList() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCouponEntrance.setLayoutManager(layoutManager);

        BlankItemDecoration decoration = new BlankItemDecoration(0, AppUtil.dpToPx(getContext(), 10.0F), true)
          .lastItemBottomSpace(AppUtil.dpToPx(getContext(), 10.0F));
        rvCouponEntrance.addItemDecoration(decoration);

        couponAdapter = new RoomCouponListAdapter(getContext(), null);
        couponAdapter.bindToRecyclerView(rvCouponEntrance);
        couponAdapter.openLoadAnimation(5);
        couponAdapter.isFirstOnly(true);
        couponAdapter.setEnableLoadMore(false);
        couponAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Landlord mode reuses the brand header layout; only the data callback differs.
     */
    private void initLandlordMode() {
        initBrandMode();
    }

    /**
     * Shows the collapsing header with the broker block in place of the brand block, hides the
     * share button, and makes the collapsing toolbar the action bar with an up arrow, a custom
     * back icon and no title.
     */
    private void initBrokerToolBar() {
        setStatusBarColor(Color.TRANSPARENT);
        mCommonTitleBar.setVisibility(View.GONE);
        collapsingToolbarLayout.setVisibility(View.VISIBLE);
        llParentBrand.setVisibility(View.GONE);
        rrBrokerTop.setVisibility(View.VISIBLE);
        shareImageView.setVisibility(View.GONE);
        initToolBar(toolBarCollapsing);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolBarCollapsing.setNavigationIcon(R.mipmap.ic_room_detail_back);
    }

    /**
     * 经纪人模式
     */
    @Override
    public void getBrokerSuccess(RespBrokerRoomList brokerRoomList) {
        // A null response is ignored. Name, business and avatar overwrite their views only when
        // non-empty, so blank fields keep the layout defaults. The avatar goes both to the header
        // and to the small toolbar icon shown when the header collapses. The rank icon and the
        // isAuth == 1 badge are shown or hidden outright. The room count gets the suffix "套", so a
        // count of 12 displays as "12套".
        if (brokerRoomList != null) {
            rrBrokerTop.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(brokerRoomList.image)) {
                GlideUtil.getInstance()
                  .glideLoad(this, brokerIcon, brokerRoomList.image, R.mipmap.ic_placeholder_small);
                GlideUtil.getInstance()
                  .glideLoad(this, mToolbarIcon, brokerRoomList.image, R.mipmap.ic_placeholder_small);
            }
            if (!TextUtils.isEmpty(brokerRoomList.name)) {
                tvBrokerName.setText(brokerRoomList.name);
                mToolbarTextView.setText(brokerRoomList.name);
            }

            if (!TextUtils.isEmpty(brokerRoomList.rankIcon)) {
                ivBrokerLabel.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().glideLoad(this, ivBrokerLabel, brokerRoomList.rankIcon);
            } else {
                ivBrokerLabel.setVisibility(View.GONE);
            }

            if (brokerRoomList.isAuth == 1) {
                tvBrokerZhimafen.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().glideLoad(this, tvBrokerZhimafen, brokerRoomList.isAuthIcon);
            } else {
                tvBrokerZhimafen.setVisibility(View.GONE);
            }

            if (brokerRoomList.roomTotalCount != null) {
                String roomTotalText = brokerRoomList.roomTotalCount + "套";
                tvBrokerRoomTotal.setText(roomTotalText);
            }
            if (!TextUtils.isEmpty(brokerRoomList.business)) {
                tvBrokerBusiness.setText(brokerRoomList.business);
            }
        }
    }

    /**
     * Same toolbar setup as the broker header, but the brand block is shown and the broker block
     * is hidden. The share button keeps its layout visibility, and setLogo(null) clears any
     * toolbar logo.
     */
    private void initBrandMode() {
        setStatusBarColor(Color.TRANSPARENT);
        mCommonTitleBar.setVisibility(View.GONE);
        collapsingToolbarLayout.setVisibility(View.VISIBLE);
        llParentBrand.setVisibility(View.VISIBLE);
        rrBrokerTop.setVisibility(View.GONE);
        initToolBar(toolBarCollapsing);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolBarCollapsing.setNavigationIcon(R.mipmap.ic_room_detail_back);
        toolBarCollapsing.setLogo(null);
    }

    @Override
    public void getCouponEntranceSuccess(RespCouponList couponList) {
        // The strip is shown only when the adapter exists and the response has at least one
        // coupon. A null or empty response hides it. The list is copied into a new ArrayList
        // before setNewData.
        if (couponAdapter != null && couponList != null && couponList.activities != null && couponList.activities.size() > 0) {
            List<Coupon> list = new ArrayList<>(couponList.activities);
            couponAdapter.setNewData(list);
            if (rvCouponEntrance != null) {
                if (rvCouponEntrance.getVisibility() == View.GONE) {
                    rvCouponEntrance.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (rvCouponEntrance != null) {
                if (rvCouponEntrance.getVisibility() == View.VISIBLE) {
                    rvCouponEntrance.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 偏爱品牌
     */
    @Override
    public void getPreferredBrandSuccess(RespPreferredBrandHome preferredBrandHome) {
        // shareContent is taken from the response even when brand is null, so sharing can work
        // without brand details.
        if (preferredBrandHome != null) {
            final BrandVo brand = preferredBrandHome.brand;
            shareContent = preferredBrandHome.shareContentNewDTO;

            if (brand != null) {
                if (!TextUtils.isEmpty(brand.bgImage)) {
                    GlideUtil.getInstance().glideLoad(this, imgeBgPreferredBrand, brand.bgImage,
                      R.mipmap.ic_placeholder_large);
                }
                if (!TextUtils.isEmpty(brand.brandLogo)) {
                    GlideUtil.getInstance().glideLoad(this, preferredBrandTopLogo, brand.brandLogo,
                      R.mipmap.ic_placeholder_small);
                    GlideUtil.getInstance()
                      .glideLoad(this, mToolbarIcon, brand.brandLogo, R.mipmap.ic_placeholder_small);
                }
                if (!TextUtils.isEmpty(brand.name)) {
                    tvPreferredBrandName.setText(brand.name);
                    mToolbarTextView.setText(brand.name);
                }

                // The brief button is visible only when the brand has a brief text. Its click
                // opens the brief page, titled with the brand name or "品牌介绍" when the name is
                // empty.
                if (TextUtils.isEmpty(brand.brief)) {
                    brandBtn.setVisibility(View.GONE);
                } else {
                    brandBtn.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(brand.brief)) {
                    brandBtn.setVisibility(View.GONE);
                } else {
                    brandBtn.setVisibility(View.VISIBLE);
                    brandBtn.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            BrandBriefRequest.newBuilder()
                              .setBrief(brand.brief)
                              .setTitle(TextUtils.isEmpty(brand.name) ? "品牌介绍" : brand.name)
                              .url(brand.licencePicUrl)
                              .build()
                              .navigate(NewRoomListActivity.this);
                        }
                    });
                }

                // isAuth is compared as the string "1" here, whereas the broker response compares
                // an int.
                if (TextUtils.equals(brand.isAuth, "1")) {
                    tvGeneralBrandZhimaFen.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().glideLoad(this, tvGeneralBrandZhimaFen, brand.isAuthIcon);
                } else {
                    tvGeneralBrandZhimaFen.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(brand.vlogo)) {
                    ivPerferredBrandIcon.setVisibility(View.GONE);
                } else {
                    ivPerferredBrandIcon.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().glideLoad(this, ivPerferredBrandIcon, brand.vlogo);
                }

                // The click does nothing when there is no licence URL. Otherwise it opens the
                // image preview with one tab titled "营业执照" holding that single image, starting at
                // index 0.
                ivLandlordZhiZhao.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (NewRoomListActivity.this.getContext() instanceof Activity) {
                            if (TextUtils.isEmpty(brand.businessLicenseUrl)) {
                                return;
                            }

                            ImagePreviewParams params = new ImagePreviewParams();
                            params.index = 0;

                            List<List<String>> tabImages = new ArrayList<>();
                            List<String> images = new ArrayList<>();
                            images.add(brand.businessLicenseUrl);
                            tabImages.add(images);
                            params.tabImages = tabImages;

                            List<String> tabTitles = new ArrayList<>();
                            tabTitles.add("营业执照");
                            params.tabTitles = tabTitles;

                            PreviewImageActivity.openActivity((Activity) NewRoomListActivity.this.getContext(), params);
                        }
                    }
                });

                //品牌星级
                rbPreferredBrandStars.setVisibility(View.VISIBLE);
                // Stars are shown only for brands; getGeneralBrandSuccess hides the rating bar.
                rbPreferredBrandStars.setRating(brand.stars);

                // The notice banner needs both its tip text and its jump URL. A click logs a
                // GrowingIO event carrying the brand id, then routes to the URL.
                if (!TextUtils.isEmpty(brand.bannerTips) && !TextUtils.isEmpty(brand.bannerJumpUrl)) {
                    activitiesLayout.setVisibility(View.VISIBLE);
                    activitiesLayoutTv.setText(brand.bannerTips);
                    activitiesLayout.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            JSONObject gioEvent =
                              new GrowingIOEvent().click().brandId(brand.id + "").toJson();
                            GIOUtil.getIntance()
                              .addGIOEvent(NewRoomListActivity.this, "pinpaizhuye_gonggao", 1, gioEvent);
                            RouteTable.from(brand.bannerJumpUrl).build().navigate(mActivity);
                        }
                    });
                } else {
                    activitiesLayout.setVisibility(View.GONE);
                }
                // Re-applies the coupon strip rule from the adapter's current data, so after the
                // header loads the strip matches whatever getCouponEntranceSuccess last loaded.
                if (rvCouponEntrance != null) {
                    if (couponAdapter != null && couponAdapter.getData().size() > 0) {
                        if (rvCouponEntrance.getVisibility() == View.GONE) {
                            rvCouponEntrance.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (rvCouponEntrance.getVisibility() == View.VISIBLE) {
                            rvCouponEntrance.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 整租品牌
     */
    @Override
    public void getGeneralBrandSuccess(LandordInfo landordInfo) {
        // Fills the shared header for landlord mode. It reuses the brand views but fixes the brief
        // page title and hides the star rating.
        if (landordInfo != null) {
            shareContent = landordInfo.shareContent;

            if (!TextUtils.isEmpty(landordInfo.bgImage)) {
                GlideUtil.getInstance()
                  .glideLoad(this, imgeBgPreferredBrand, landordInfo.bgImage, R.mipmap.ic_no_img);
            }
            if (!TextUtils.isEmpty(landordInfo.landlordName)) {
                tvPreferredBrandName.setText(landordInfo.landlordName);
                mToolbarTextView.setText(landordInfo.landlordName);
            }
            // Tag 1 or 0 records whether a logo exists. The offset listener reads this tag so that
            // it never reveals an empty toolbar icon when the header collapses.
            if (!TextUtils.isEmpty(landordInfo.landlordIcon)) {
                preferredBrandTopLogo.setVisibility(View.VISIBLE);
                mToolbarIcon.setVisibility(View.VISIBLE);
                mToolbarIcon.setTag(R.id.tag, 1);//用于判别无logo时，滚动布局对mToolbarIcon的显隐处理
                GlideUtil.getInstance()
                  .glideLoad(this, preferredBrandTopLogo, landordInfo.landlordIcon,
                    R.mipmap.ic_placeholder_small);
                GlideUtil.getInstance()
                  .glideLoad(this, mToolbarIcon, landordInfo.landlordIcon, R.mipmap.ic_placeholder_small);
            } else {
                //无logo显示
                preferredBrandTopLogo.setVisibility(View.GONE);
                mToolbarIcon.setVisibility(View.GONE);
                mToolbarIcon.setTag(R.id.tag, 0);

                // With no logo, the name gets a 20dp start margin to take the logo's place. The
                // cast requires the name view to sit directly in a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvPreferredBrandName.getLayoutParams();
                layoutParams.setMarginStart(DensityUtil.dpToPx(this, 20.0F));
                tvPreferredBrandName.setLayoutParams(layoutParams);
            }

            if (TextUtils.equals(landordInfo.isAuth, "1")) {
                tvGeneralBrandZhimaFen.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().glideLoad(this, tvGeneralBrandZhimaFen, landordInfo.isAuthIcon);
            } else {
                tvGeneralBrandZhimaFen.setVisibility(View.GONE);
            }
            //品牌星级
            rbPreferredBrandStars.setVisibility(View.GONE);

            if (TextUtils.isEmpty(landordInfo.brief)) {
                brandBtn.setVisibility(View.GONE);
            } else {
                brandBtn.setVisibility(View.VISIBLE);
                brandBtn.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        BrandBriefRequest.newBuilder()
                          .url(landordInfo.licencePicUrl)
                          .setBrief(landordInfo.brief)
                          .setTitle("品牌介绍")
                          .build()
                          .navigate(NewRoomListActivity.this);
                    }
                });
            }
            if (rvCouponEntrance != null) {
                if (couponAdapter != null && couponAdapter.getData().size() > 0) {
                    if (rvCouponEntrance.getVisibility() == View.GONE) {
                        rvCouponEntrance.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rvCouponEntrance.getVisibility() == View.VISIBLE) {
                        rvCouponEntrance.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 读取Intent传递的查询条件参数
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            for (String key : bundle.keySet()) {
                if ("bundle_key_intent_place_suggestion_result".equals(key)) {
                    result = (PlaceSuggestionResult) bundle.getSerializable(key);
                    applyPlaceSuggestion();
                } else {
                    Object value = bundle.get(key);
                    if (value != null) {
                        String stringValue = value.toString();

                        if (!TextUtils.isEmpty(stringValue) && stringValue.contains("mogorenter://")) {
                            continue;
                        } else if (!TextUtils.isEmpty(stringValue) && stringValue.startsWith("[")) {
                            stringValue = extractMessageByRegular(stringValue);
                        }

                        queryParams.put(key, stringValue);
                    }
                }
            }
        }

        // Coordinates are added only as a pair. With maplat 30.1 and maplng 0, neither lat nor lng
        // is put.
        if (roomListPara != null) {
            if ((roomListPara.maplat != 0d) && (roomListPara.maplng != 0d)) {
                queryParams.put("lat", roomListPara.maplat+"");
                queryParams.put("lng", roomListPara.maplng+"");
            }

            if (roomListPara.mapdistance != 0) {
                queryParams.put("distance", roomListPara.mapdistance+"");
            }

            if (!TextUtils.isEmpty(roomListPara.bundle_key_title)) {
                mCommonTitleBar.getCenterSearchEditText().setText(roomListPara.bundle_key_title);
            }

            // An empty filterSections list is treated like null, so the field stays null.
            if (roomListPara.filterSections != null && !roomListPara.filterSections.isEmpty()) {
                filterSections = roomListPara.filterSections;
            }

            if (!TextUtils.isEmpty(roomListPara.districtId)) {
                queryParams.put("districtIds", roomListPara.districtId+"");
            }
            if (!TextUtils.isEmpty(roomListPara.areaId)) {
                queryParams.put("areaIds", roomListPara.areaId+"");
            }

            if (!TextUtils.isEmpty(roomListPara.subwayId)) {
                queryParams.put("subwayIds", roomListPara.subwayId+"");
            }

            if (!TextUtils.isEmpty(roomListPara.stationId)) {
                queryParams.put("stationIds", roomListPara.stationId+"");
            }

        }
    }

    /**
     * The order matters. cityId is put before readIntentExtras so that extras can override it, and
     * the mode branch runs after readIntentExtras so that a suggestion can supply brandId or
     * landlordId.
     */
    @Override
    public void init() {
        mPresenter = new BrandPresenter(this);
        mPresenter.start();
        queryParams.put("cityId", GDMapUtil.cityCode + "");

        readIntentExtras();
        statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);

        // Priority is broker, then brand, then landlord. Only the brand and landlord branches
        // create the coupon adapter, and they call saveDraft with the unused id as an empty
        // string.
        if (!TextUtils.isEmpty(brokerId)) {
            initBrokerToolBar();
            mPresenter.sendFeedback(brokerId, GDMapUtil.cityCode + "");
        } else if (!TextUtils.isEmpty(brandId)) {
            initBrandMode();
            mPresenter.removeItem(brandId);
            initCouponList();
            mPresenter.saveDraft(brandId, "");
        } else if (!TextUtils.isEmpty(landlordId)) {
            initLandlordMode();
            mPresenter.cancelRequest(landlordId);
            initCouponList();
            mPresenter.saveDraft("", landlordId);
        } else {
            // No collapsing header is shown in plain mode, so the status bar offset used by the
            // scroll listener is zeroed.
            statusBarHeight = 0;
            initCommonTitleBar();
        }

        // On API 21 and above, the window's navigation bar is set to black and its status bar to
        // white directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * 通过正则抽取数据（仅适合数组格式的）
     */
    public static String extractMessageByRegular(String str) {
        // Concatenates the contents of every bracketed group, without brackets and without any
        // separator. Text outside brackets is dropped: "[1,2][3]" gives "1,23", "x[1]y" gives "1",
        // and a string with no brackets gives an empty string.
        StringBuilder builder = new StringBuilder();
        Pattern p = Pattern.compile("(\\[[^\\]]*\\])");
        Matcher m = p.matcher(str);

        while (m.find()) {
            builder.append(m.group().substring(1, m.group().length() - 1));
        }

        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // View binding and route injection must come before init, which reads both the bound views
        // and the @Arg fields. The EventBus registration here is paired with the unregister call
        // in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_room_list_activity);
        ButterKnife.bind(this);
        RouteTable.inject(this);

        EventBus.getDefault().register(this);
        shareUtil = new ShareUtil(this);

        init();
        initView();

        // Runs after init so that the fragment receives the final queryParams and filterSections.
        setupRoomListFragment();
    }

    /**
     * Tapping the search box opens the search input, the same as title bar action 5.
     */
    private void initView() {
        mCommonTitleBar.getCenterSearchEditText().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openSearch(v);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // For example, with a scroll range of 300, offsets 0 to 150 count as expanded (the
                // integer half of 301 is also 150). In that state the toolbar icon and title are
                // hidden, the status bar is transparent and revealLayout is pulled up by
                // statusBarHeight. Offsets above half show the title and a white status bar, and
                // the bottom line appears only at 300.
                int range = appBarLayout.getTotalScrollRange();
                int offset = Math.abs(verticalOffset);

                if (offset <= (range / 2)) {
                    mToolbarIcon.setVisibility(View.GONE);
                    mToolbarTextView.setVisibility(View.GONE);
                    setStatusBarColor(Color.TRANSPARENT);
                    toolBarBootomLine.setVisibility(View.GONE);
                    
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) revealLayout.getLayoutParams();
                    layoutParams.topMargin = -statusBarHeight;
                    revealLayout.setLayoutParams(layoutParams);
                } else {
                    mToolbarTextView.setVisibility(View.VISIBLE);
                    setStatusBarColor(Color.WHITE);
                    Object hasIcon = mToolbarIcon.getTag(R.id.tag);
                    // A null tag means no landlord response set it (for example in brand or broker
                    // mode), so the icon is shown; only tag 0 keeps it hidden.
                    if (hasIcon == null || (int) hasIcon == 1) {
                        mToolbarIcon.setVisibility(View.VISIBLE);
                    }

                    if (offset == range) { //当AppbarLayout完全折叠时，显示下方的阴影线
                        toolBarBootomLine.setVisibility(View.VISIBLE);
                    } else {
                        toolBarBootomLine.setVisibility(View.GONE);
                    }

                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) revealLayout.getLayoutParams();
                    layoutParams.topMargin = 0;
                    revealLayout.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Nested scrolling is enabled unless a brand or landlord id is present, so it stays on in
     * broker and plain modes.
     */
    private void setupRoomListFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        roomListFragment = new NewRoomListWithFilterFragment();

        roomListFragment.setFilterParams(queryParams, filterSections);
        roomListFragment.setQuickFilterItems(getQuickRoomLabels());
        if(result != null) {
            roomListFragment.setBuriedPointParams(true, result.uuid);
        }
        if (TextUtils.isEmpty(brandId) && TextUtils.isEmpty(landlordId)) {
            roomListFragment.setRecyclerNestedScrollEnabled(true);
        } else {
            roomListFragment.setRecyclerNestedScrollEnabled(false);
        }

        // Search mode is on only in plain mode, and there it is turned off if the bracket-stripped
        // payTypes contains the exact item "3". "[1,3]" gives ["1","3"] and so false, while "[13]"
        // gives ["13"] and so true.
        if (TextUtils.isEmpty(brokerId) && TextUtils.isEmpty(brandId) && TextUtils.isEmpty(landlordId)) {
            if (!TextUtils.isEmpty(payTypes)) {
                List<String> payTypeList = Arrays.asList(extractMessageByRegular(payTypes).split(","));

                if (payTypeList.contains("3")) {
                    roomListFragment.setSearchMode(false);
                } else {
                    roomListFragment.setSearchMode(true);
                }
            } else {
                roomListFragment.setSearchMode(true);
            }
        } else {
            roomListFragment.setSearchMode(false);
        }

        // Replaces whatever revealLayout holds with the new fragment. The commit is asynchronous,
        // so the fragment is not yet attached when this method returns.
        transaction.replace(R.id.revealLayout, roomListFragment);
        transaction.commit();
    }

    private void openSearch(View v) {
        if (roomListFragment != null) {
            // The filter menu is closed before the search input opens. Constants.SearchIntent is
            // set before the search screen starts.
            roomListFragment.closeDropDownMenu();
        }

        Constants.SearchIntent = "com.oblabex.renter.intent.action.roomlist";
        // Opens the search input with the "roomlistnormal" source key and the remaining arguments
        // all empty.
        MGRouerConstants.toSearchInput(this, "roomlistnormal", "", "", "", "", "", "", "", "", "", "");
    }

    /**
     * Delivered on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListSearchEvent event) {
        if (event == null || event.suggestion == null) {
            return;
        }

        // A brand or landlord suggestion opens a new list screen in that mode through
        // RoomListRequest, leaving this screen in the back stack. Any other suggestion updates the
        // title and the current fragment in place.
        if (TextUtils.equals(event.suggestion.paraName, "brandId")) {
            RoomListRequest.newBuilder().setBrandId(event.suggestion.paraValue).build().navigate(this);
        } else if (TextUtils.equals(event.suggestion.paraName, "landlordId")) {
            RoomListRequest.newBuilder().setLandlordId(event.suggestion.paraValue).build().navigate(this);
        } else {
            String name = event.suggestion.name;
            TextView textView = mCommonTitleBar.getCenterSearchEditText();

            if (!TextUtils.isEmpty(name) && textView != null) {
                textView.setText(name);
            }

            roomListFragment.setBuriedPointParams(true, event.suggestion.uuid);
            roomListFragment.applyPlaceSuggestion(event.suggestion);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no event reaches this activity while its share helper and
        // presenter are being released.
        EventBus.getDefault().unregister(this);
        
        if(shareUtil != null) {
            shareUtil.destroyShare();
            shareUtil = null;
        }

        if (mPresenter != null) {
            mPresenter.destroy();
        }

        super.onDestroy();
    }

    /**
     * Builds a fresh ShareContent instead of editing the stored one, so repeated taps do not stack
     * the suffix. The suffix "&pushKey=PreferredBrandHome&sender_id=" plus the user id is appended
     * as further query parameters.
     */
    @OnClick(R.id.shareImageView)
    void clickShare() {
        if (shareContent == null) {
            return;
        }

        String shareUrl = shareContent.shareUrl;
        String extra = "&pushKey=PreferredBrandHome&sender_id=" + UserAccount.getUserId();

        ShareContent shareInfo = new ShareContent();
        shareInfo.shareUrl = shareUrl + extra;
        shareInfo.imageUrl = shareContent.imageUrl;
        shareInfo.wechatTitle = shareContent.wechatTitle;
        shareInfo.wechatText = shareContent.wechatText;
        shareInfo.wxUserName = shareContent.wxUserName;
        shareInfo.wxPath = shareContent.wxPath;
        shareInfo.wechatMomentsTitle = shareContent.wechatMomentsTitle;
        shareInfo.qqTitle = shareContent.qqTitle;
        shareInfo.qqText = shareContent.qqText;
        shareInfo.sinaWeiboText = shareContent.sinaWeiboText;

        if (shareUtil == null) {
            shareUtil = new ShareUtil(this);
        }

        shareUtil.showShare(0, shareInfo, null);
    }

    /**
     * Collapses the header, which fires the offset listener and switches to the toolbar title; it
     * does nothing if appBarLayout is null.
     */
    public void closeHeadView(){
        if (appBarLayout != null){
            appBarLayout.setExpanded(false);
        }
    }

    /**
     * Expands or collapses the header per the flag, driving the same offset listener as scrolling.
     */
    public void doCollapsingToolBarLayout(boolean expand){
        if (appBarLayout != null){
            appBarLayout.setExpanded(expand);
        }
    }
}
