/*
 * Shows one rental room's detail page and ties together the header, the sections below it, the
 * favorite toggle, calling the contact, coupons and sharing. onCreate binds views, creates the
 * presenter and reads the room identity, which starts the detail and favorite loads. The presenter
 * then calls back the show… methods, which each rebuild one LinearLayout section with its own view
 * controller. showRoomDetail must run before most of the others, because it stores basicInfo, and
 * they read basicInfo or return early without it. The contact person lives in the landlord field
 * and has two sources: the landlord info in the basic detail, or the broker info from
 * showBrokerInfo. EventBus messages received on the main thread trigger reloads, open another room
 * or close the page.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingod.antipyretic.library.AntipyreticInjector;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.b.g;
import com.bumptech.glide.request.target.Target;
import com.garmetor.router.annotation.Router;
import com.garmetor.router.core.MgRouter;
import com.oblabex.core.Logger;
import com.oblabex.core.PreferenceStore;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AnalyticsTracker;
import com.oblabex.renter.base.utils.ToastHelper;
import com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity_Router;
import com.oblabex.renter.business.roomsearch.contract.roomdetail.RoomDetailPresenter;
import com.oblabex.renter.business.roomsearch.contract.roomdetail.RoomDetailView;
import com.oblabex.renter.business.roomsearch.data.model.RespBrokerInfo;
import com.oblabex.renter.business.roomsearch.data.model.RespBrokerRoomLocation;
import com.oblabex.renter.business.roomsearch.data.model.RoomConfig;
import com.oblabex.renter.business.roomsearch.data.model.RoomDetailBasicInfo;
import com.oblabex.renter.business.roomsearch.data.model.RoomDetailPromotions;
import com.oblabex.renter.business.roomsearch.data.model.RoomIntroAttrDTO;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.roomsearch.presenter.RoomDetailPresenterImpl;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailBrandViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailBrokerBannerViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailBuildingImagesViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailConfigsViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailHeaderTopicLandlordActivitiesViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailHeaderTopicLandlordPayTypesViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailHeaderTopicLandlordSelectRoomViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailInfoViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailIntroViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailLandlordBannerViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailLocationViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailOwnerInfoViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailPromotionsViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailRoomMateViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailSameCommunityRoomViewController;
import com.oblabex.renter.business.roomsearch.view.viewcontroller.RoomDetailSimilarRoomViewController;
import com.oblabex.renter.model.ShareContent;
import com.oblabex.renter.model.buriedpoint.PointExtension;
import com.oblabex.renter.model.coupon.RespGetCoupon;
import com.oblabex.renter.model.event.WishRefreshEvent;
import com.oblabex.renter.model.favorites.ExistFavoriteRecord;
import com.oblabex.renter.model.favorites.TargetFavorite;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.LandLord;
import com.oblabex.renter.model.roomsearch.ReqCallRecord;
import com.oblabex.renter.model.roomsearch.ReqServiceEvaluate;
import com.oblabex.renter.model.roomsearch.RoomDetail;
import com.oblabex.renter.model.roomsearch.RoomDetailRenterInfo;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomSelect;
import com.oblabex.renter.model.roomsearch.RoomDetailSameCommunityRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomDetailSimilarRoomInfos;
import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.CallActionSheet;
import com.oblabex.renter.util.CallEvaluateManager;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.LoginHelper;
import com.oblabex.renter.util.PointCallback;
import com.oblabex.renter.util.ResultCallback;
import com.oblabex.renter.util.ShareDialog;
import com.oblabex.renter.util.ShareHelper;
import com.oblabex.renter.util.ShareImageBuilder;
import com.oblabex.renter.widget.AppBarStateChangeListener;
import com.tracking.agent.TrackingAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The router annotation registers this screen under the "/room/detail" path, so router navigation
 * to that path opens it.
 */
@Router(path = "/room/detail")
public class RoomDetailNewActivity extends BaseActivity implements View.OnClickListener, RoomDetailView, RoomDetailBrandViewController.ContactClickListener {


    /**
     * Shows the favorite icon. showFavoriteState, handleFavoriteResult and onFavoriteToggled
     * switch it between the plain and the selected drawable.
     */
    @BindView(R.id.img_favorite)
    ImageView imgFavorite;
    /**
     * The floating carnival button. refreshCarnival hides or fills it from AppConfig.carnivalInfo.
     */
    @BindView(R.id.iv_carnival)
    ImageView ivCarnival;

    /**
     * Room identity plus where the user came from. initIntentData fills these from Intent extras
     * only if they are still empty. source is also sent as lastSource in the call record.
     */
    String roomId;
    String source;
    /**
     * Decides landlord or broker mode through isLandlord. Empty, or the literal text "null", is
     * replaced, and "2" is the final fallback.
     */
    String sourceType;
    String imageNew;
    /**
     * An optional preview passed in the Intent so that showRoomHeader can draw the title and image
     * before the network detail arrives.
     */
    RoomDetail roomDetail;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.llShowContent)
    LinearLayout llShowContent;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.image_baroom_default)
    ImageView imageBaroomDefault;
    @BindView(R.id.flHeadContent)
    FrameLayout flHeadContent;
    /**
     * A divider above the bottom bar. showBottomButtons makes it visible together with
     * llBottomButton.
     */
    @BindView(R.id.view_boottom)
    View viewBoottom;

    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.btn_room_call)
    Button btnRoomCall;
    @BindView(R.id.btn_room_appointment)
    Button btnRoomAppointment;
    @BindView(R.id.tv_fovorite)
    TextView tvFavorite;
    @BindView(R.id.llBottomButton)
    LinearLayout llBottomButton;
    @BindView(R.id.btn_rented)
    Button btnRented;

    /**
     * Public and replaceable through setPresenter. Every load and user action goes through it, so
     * it has to exist before initIntentData runs.
     */
    public RoomDetailPresenter presenter;

    /**
     * Set only by showRoomDetail, and only after checking that roomIntroAttrDTO is not null. Code
     * that reads basicInfo.roomIntroAttrDTO after a basicInfo null check depends on that.
     */
    private RoomDetailBasicInfo basicInfo;
    /**
     * Stored by showLocation. No method shown here reads it back.
     */
    private RespBrokerRoomLocation brokerRoomLocation;
    /**
     * The server key of the existing favorite record. The favorite button only cancels when this
     * is known. It is updated on "exists" and on a successful add, and left as it was otherwise.
     */
    private String favoritePrimaryKey;

    /**
     * Created lazily in showPromotions and passed to the promotions controller. onDestroy releases
     * it if it was created.
     */
    private LoginHelper couponManager;
    /**
     * Created in initPresenter and used after a call to show the evaluation dialog. Released in
     * onDestroy.
     */
    private CallEvaluateManager serviceEvaluator;
    /**
     * Rebuilt on every showRoomDetail. showBrokerInfo and showZhimaScore only forward to it when
     * it is not null, so data that arrives before the detail is dropped.
     */
    private RoomDetailBrandViewController brandController;
    /**
     * Created on the first call and reused for later calls from this page.
     */
    private CallActionSheet callHelper;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.mToolbar)
    Toolbar toolBar;

    @BindView(R.id.llRoomAccessRecord)
    LinearLayout llRoomAccessRecord;
    @BindView(R.id.llRoomBrand)
    LinearLayout llRoomBrand;
    @BindView(R.id.llRoomServiceProtect)
    LinearLayout llRoomServiceProtect;
    @BindView(R.id.llRoomLocation)
    LinearLayout llRoomLocation;
    @BindView(R.id.llRoomCoupon)
    LinearLayout llRoomCoupon;
    @BindView(R.id.llRoomConfig)
    LinearLayout llRoomConfig;
    @BindView(R.id.llRoomRenterInfo)
    LinearLayout llRoomRenterInfo;
    @BindView(R.id.llHomologousRoom)
    LinearLayout llHomologousRoom;
    @BindView(R.id.llLikeRoom)
    LinearLayout llLikeRoom;
    @BindView(R.id.llAccusation)
    LinearLayout llAccusation;
    @BindView(R.id.tv_accusation)
    TextView tvAccusation;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.llRoomDetailAroundInfo)
    LinearLayout llRoomDetailAroundInfo;
    @BindView(R.id.llRoomDetailBaseInfo)
    LinearLayout llRoomDetailBaseInfo;
    @BindView(R.id.llRoomIntro)
    LinearLayout llRoomIntro;
    @BindView(R.id.llPayInfo)
    LinearLayout llPayInfo;
    @BindView(R.id.llActivities)
    LinearLayout llActivities;

    // 分享
    private ShareHelper shareHelper;
    /**
     * The share card built by loadShareImage from the share image and text. share attaches it only
     * while it is not recycled, and onDestroy recycles it.
     */
    private Bitmap shareBitmap;

    @BindView(R.id.pbLoading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.iv_loading_fail)
    ImageView imageLoadingFail;

    /**
     * Created on the first handled coupon result and reused. Released in onDestroy.
     */
    private ShareDialog couponShareHelper;

    /**
     * Set from the broker info in showBrokerInfo. While it stays the empty default, the shop
     * button does nothing.
     */
    private String brokerId = "";
    /**
     * The person the call buttons dial. It comes from basicInfo.landlordInfo in landlord mode and
     * is replaced by a LandLord built from the broker data whenever showBrokerInfo has broker
     * details. It may remain null, and both call paths check for that.
     */
    private LandLord landlord;
    /**
     * Created once, on the first non-empty promotions. Later promotion loads reuse it rather than
     * rebuilding llRoomCoupon.
     */
    private RoomDetailPromotionsViewController promotionsController;
    /**
     * Set by the "CouponGetRefresh" event. From then on, each showPromotions also schedules a
     * refreshCoupons on the same list 500 ms later.
     */
    private boolean needsCouponRefresh;


    /**
     * Public accessor for the id that is loaded, used as the room key by other classes.
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * The order matters. Views must be bound before initAppBar uses toolBar and appBarLayout, and
     * initPresenter must run before initIntentData, because initIntentData calls the presenter to
     * start loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeMode(0);
        setContentView(R.layout.activity_room_detail_new);
        ButterKnife.bind(this);
        AntipyreticInjector.inject(this);
        MgRouter.inject(this);
        EventBus.a().a(this);
        shareHelper = new ShareHelper(this);
        initPresenter();
        initAppBar();
        initIntentData();
        refreshCarnival();
    }

    @Override
    public void setPresenter(RoomDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initPresenter() {
        presenter = new RoomDetailPresenterImpl(this);
        serviceEvaluator = new CallEvaluateManager(context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_roomdetail_menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            share();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Installs the toolbar with an empty title. The collapsing app bar listener shows the small
     * toolbar title only when the bar is not expanded: EXPANDED hides it, COLLAPSED shows it at
     * full opacity, and IDLE, the state while the bar moves, leaves it as it was.
     */
    private void initAppBar() {
        initToolbar("", toolBar);
        appBarLayout.a(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    Logger.d(tag, "EXPANDED");
                    title.setVisibility(View.GONE);
                } else if (state == State.IDLE) {
                } else {
                    Logger.d(tag, "COLLAPSED");
                    title.setVisibility(View.VISIBLE);
                    title.setAlpha(1);
                }
            }
        });
    }

    /**
     * Reads each value from the extras only when the field is still empty, so a value already
     * there is kept. For example, the sourceType extra "null" becomes "2", which isLandlord treats
     * as landlord mode. Then it draws the preview header, tracks the view, and asks the presenter
     * for the detail and the favorite state, whose results come back through showRoomDetail and
     * showFavoriteState.
     */
    private void initIntentData() {
        if (TextUtils.isEmpty(roomId)) {
            roomId = getIntent().getStringExtra("roomId");
        }
        if (TextUtils.isEmpty(source)) {
            source = getIntent().getStringExtra("source");
        }
        if (TextUtils.isEmpty(sourceType) || TextUtils.equals("null", sourceType)) {
            sourceType = getIntent().getStringExtra("sourceType");
            if (TextUtils.isEmpty(sourceType) || TextUtils.equals("null", sourceType)) {
                sourceType = "2";
            }
        }
        if (TextUtils.isEmpty(imageNew)) {
            imageNew = getIntent().getStringExtra("imageNew");
            // The image URL from the extras is drawn into the default header image, with ic_no_img
            // configured in the Glide chain. The banner that showRoomDetail adds later hides this
            // image.
            Glide.a(this).a(imageNew).e(R.mipmap.ic_no_img).a(imageBaroomDefault);
        }
        if (roomDetail == null) {
            roomDetail = (RoomDetail) getIntent().getSerializableExtra("RoomDetail");
        }
        showRoomHeader();

        AnalyticsTracker.getInstance().trackRoomView(this, roomId, sourceType);

        presenter.loadRoomDetail(roomId, sourceType, source);
        presenter.checkFavorite(roomId, sourceType);
    }

    @Override
    @OnClick({R.id.ll_shop, R.id.ll_favorite, R.id.btn_room_call, R.id.btn_room_appointment, R.id.tv_accusation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_accusation:
                // basicInfo is stored only with a non-null roomIntroAttrDTO, so the single
                // basicInfo check is enough here. The disclaimer page opens through the app's
                // browser action with the URL as the "url" extra.
                if (basicInfo != null && !TextUtils.isEmpty(basicInfo.roomIntroAttrDTO.disclaimerUrl)) {
                    Intent intent = new Intent("com.oblabex.renter.intent.action.browser");
                    intent.putExtra("url", basicInfo.roomIntroAttrDTO.disclaimerUrl);
                    startActivity(intent);
                }
                break;
            case R.id.ll_favorite:
                // The branch depends on the label text. A label equal to the "already collected"
                // string leads to cancel, and anything else leads to add. So the labels written by
                // the favorite callbacks decide what the next tap does. The animation plays in
                // either case.
                if (tvFavorite.getText().toString().equals(getString(R.string.alread_collect))) {
                    if (!TextUtils.isEmpty(favoritePrimaryKey)) {
                        presenter.cancelFavorite(roomId, sourceType);
                    }
                } else {
                    // The first add also shows the one-time favorite tip dialog.
                    showFirstTipDialog("firstFavorite");
                    presenter.addFavorite(roomId, sourceType);
                }
                imgFavorite.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_favorite));
                break;
            case R.id.btn_room_call:
                // Same behavior as onContactClicked: with no contact or no number it shows a
                // toast. Otherwise the number is copied to the clipboard, the user is told, and
                // the call sheet opens.
                if (landlord == null || TextUtils.isEmpty(landlord.landlordPhoneNum)) {
                    DisplayUtil.showToast(this, (CharSequence) getString(R.string.toast_no_contact));
                    break;
                }
                DisplayUtil.copyText(this, getString(R.string.call_dailog_call), landlord.landlordPhoneNum);
                showToast((CharSequence) getString(R.string.landlord_phone_number_has_copy));
                callLandlord(landlord);
                break;
            case R.id.btn_room_appointment:
                // Booking is left to the presenter. The button is shown only when isBespeak is 1
                // and the room is not in rent status "2".
                presenter.bookRoom(roomId, sourceType);
                break;

            case R.id.ll_shop:
                // brokerId is filled only by showBrokerInfo, so the shop list opens only after
                // broker details have arrived.
                if (!TextUtils.isEmpty(brokerId)) {
                    NewRoomListActivity_Router.intent(getContext()).brokerId(String.valueOf(brokerId)).start();
                }
                break;

        }
    }

    /**
     * Draws the preview from the RoomDetail extra, if there is one. showRoomDetail later
     * overwrites the title and subtitle with the network values, but only those that are not
     * empty.
     */
    private void showRoomHeader() {
        if (roomDetail != null) {
            g size = g.a(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Glide.a(this).a(roomDetail.imageNew).h().b(R.mipmap.ic_no_img).a(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    imageBaroomDefault.setBackgroundResource(R.mipmap.ic_no_img);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (resource != null) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), resource.copy(resource.getConfig(), true));
                        imageBaroomDefault.setImageDrawable(drawable);
                    }
                    return true;
                }
            }).a().a(size);

            if (!TextUtils.isEmpty(roomDetail.title)) {
                title.setText(roomDetail.title);
                tvTitle.setText(roomDetail.title);
            }
            // An empty description hides the subtitle line instead of leaving a blank row.
            if (!TextUtils.isEmpty(roomDetail.detailDesc)) {
                tvSubTitle.setText(roomDetail.detailDesc);
                tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Landlord mode when sourceType is empty or "2", and broker mode for any other value, such as
     * "1". Since initIntentData falls back to "2", landlord mode is the default.
     */
    private boolean isLandlord() {
        return TextUtils.isEmpty(sourceType) || TextUtils.equals(sourceType, "2");
    }

    @Override
    public void showLoading() {
        showProgressDialog(true);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showLoadingState() {
        llShowContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    @Override
    public void showContent() {
        llLoading.setVisibility(View.GONE);
        llShowContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadFailed() {
        llShowContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
    }

    /**
     * Like showLoadFailed, but with a caller-supplied message. showRoomDetail uses it when the
     * detail arrives without usable data.
     */
    private void showLoadError(String errorMessage) {
        llShowContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(errorMessage);
    }

    @Override
    public void showRoomDetail(RoomDetailBasicInfo roomDetailBasicInfo) {
        if (roomDetailBasicInfo == null || roomDetailBasicInfo.roomIntroAttrDTO == null) {
            showLoadError(getString(R.string.toast_no_data));
            return;
        }

        roomDetailBasicInfo.isLandlord = isLandlord();
        this.basicInfo = roomDetailBasicInfo;

        // A new brand controller on each call. It reports contact taps back through
        // onContactClicked.
        brandController = new RoomDetailBrandViewController(this);
        brandController.initViews(llRoomBrand);
        brandController.renderBrandInfo(basicInfo);
        brandController.setContactClickListener(this);

        // In landlord mode, landlordInfo, which may be null, becomes the contact right away. In
        // broker mode the contact stays unset until showBrokerInfo fills it.
        if (isLandlord()) {
            // The owner-info request goes out only when there is a landlord id, but the contact is
            // assigned even when landlordInfo is null.
            if (roomDetailBasicInfo.landlordInfo != null) {
                presenter.loadOwnerInfo(roomId, sourceType, roomDetailBasicInfo.landlordInfo.landlordId);
            }
            landlord = roomDetailBasicInfo.landlordInfo;
            // The banner replaces the default header image only when the first picture group has
            // pictures. The landlord banner takes that first group's pictures only.
            if (roomDetailBasicInfo.pictureGroupList != null && !roomDetailBasicInfo.pictureGroupList.isEmpty()
                    && roomDetailBasicInfo.pictureGroupList.get(0).pictures != null && !roomDetailBasicInfo.pictureGroupList.get(0).pictures.isEmpty()) {
                imageBaroomDefault.setVisibility(View.GONE);
                RoomDetailLandlordBannerViewController bannerViewController = new RoomDetailLandlordBannerViewController(this);
                bannerViewController.initViews(flHeadContent);
                bannerViewController.showBanner(roomDetailBasicInfo.pictureGroupList.get(0).pictures);
            }
        } else {
            // In broker mode the owner lookup uses the broker id from the intro data, turned into
            // text with String.valueOf, and the banner receives every picture group.
            presenter.loadOwnerInfo(roomId, sourceType, String.valueOf(roomDetailBasicInfo.roomIntroAttrDTO.brokerId));
            if (roomDetailBasicInfo.pictureGroupList != null && !roomDetailBasicInfo.pictureGroupList.isEmpty()
                    && roomDetailBasicInfo.pictureGroupList.get(0).pictures != null && !roomDetailBasicInfo.pictureGroupList.get(0).pictures.isEmpty()) {
                imageBaroomDefault.setVisibility(View.GONE);
                RoomDetailBrokerBannerViewController bannerViewController = new RoomDetailBrokerBannerViewController(this);
                bannerViewController.initViews(flHeadContent);
                bannerViewController.showBanner(roomDetailBasicInfo.pictureGroupList);
            }
        }

        if (!TextUtils.isEmpty(roomDetailBasicInfo.roomIntroAttrDTO.title)) {
            tvTitle.setText(roomDetailBasicInfo.roomIntroAttrDTO.title);
            title.setText(roomDetailBasicInfo.roomIntroAttrDTO.title);
        }
        if (!TextUtils.isEmpty(roomDetailBasicInfo.roomIntroAttrDTO.detailDesc)) {
            tvSubTitle.setText(roomDetailBasicInfo.roomIntroAttrDTO.detailDesc);
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
        if (roomDetailBasicInfo.buildingImages != null && !roomDetailBasicInfo.buildingImages.isEmpty()) {
            llRoomDetailAroundInfo.removeAllViews();
            RoomDetailBuildingImagesViewController viewController = new RoomDetailBuildingImagesViewController(this);
            viewController.initViews(llRoomDetailAroundInfo);
            viewController.showImages(roomDetailBasicInfo.buildingImages);
        }
        if (roomDetailBasicInfo.roomDetailConfig != null && roomDetailBasicInfo.roomDetailConfig.size() > 0) {
            llRoomDetailBaseInfo.removeAllViews();
            RoomDetailInfoViewController viewController = new RoomDetailInfoViewController(this, roomDetailBasicInfo.roomIntroAttrDTO.serialNumber);
            viewController.initViews(llRoomDetailBaseInfo);
            viewController.showInfo(roomDetailBasicInfo.roomDetailConfig);
        }
        if (!TextUtils.isEmpty(roomDetailBasicInfo.roomIntroAttrDTO.roomDesc)) {
            llRoomIntro.removeAllViews();
            RoomDetailIntroViewController viewController = new RoomDetailIntroViewController(this);
            viewController.initViews(llRoomIntro);
            viewController.showIntro(roomDetailBasicInfo.roomIntroAttrDTO.roomDesc);
        }
        // Landlord pages show the report link and hide the shop entry. Broker pages do the
        // opposite.
        if (isLandlord()) {
            llAccusation.setVisibility(View.VISIBLE);
            llShop.setVisibility(View.GONE);
        } else {
            llAccusation.setVisibility(View.GONE);
            llShop.setVisibility(View.VISIBLE);
        }
        // For rent status "2" the favorite, call and appointment controls give way to the rented
        // button. In any other status only the appointment button is decided here, by isBespeak
        // equal to 1, and the rest keep their layout visibility.
        if (TextUtils.equals(roomDetailBasicInfo.roomIntroAttrDTO.rentStatusVal, "2")) {
            llFavorite.setVisibility(View.GONE);
            btnRoomCall.setVisibility(View.GONE);
            btnRoomAppointment.setVisibility(View.GONE);
            btnRented.setVisibility(View.VISIBLE);
        } else {
            if (roomDetailBasicInfo.isBespeak == 1) {
                btnRoomAppointment.setVisibility(View.VISIBLE);
            } else {
                btnRoomAppointment.setVisibility(View.GONE);
            }
        }

        // The share card is prepared now, in the background, so a later share can attach it. Then
        // the bottom bar slides in.
        loadShareImage();
        showBottomButtons();
    }

    @Override
    public void showPayInfo(RoomDetailRoomSelect roomSelect) {
        if (basicInfo == null || basicInfo.roomIntroAttrDTO == null || basicInfo.roomIntroAttrDTO.payTypes == null || basicInfo.roomIntroAttrDTO.payTypes.size() <= 0) {
            return;
        }
        llPayInfo.removeAllViews();
        RoomIntroAttrDTO intro = basicInfo.roomIntroAttrDTO;
        RoomDetailHeaderTopicLandlordPayTypesViewController viewController = new RoomDetailHeaderTopicLandlordPayTypesViewController(this);
        viewController.initViews(llPayInfo);
        viewController.bindData(intro);

        if (intro.centralizationFlag != null && intro.centralizationFlag == 2 && intro.roomCnt != null && intro.roomCnt > 0
                && !TextUtils.isEmpty(intro.roomNo) && roomSelect != null && roomSelect.flatRooms != null && roomSelect.flatRooms.size() > 0) {
            RoomDetailHeaderTopicLandlordSelectRoomViewController selectRoomViewController = new RoomDetailHeaderTopicLandlordSelectRoomViewController(this);
            selectRoomViewController.initViews(llPayInfo);
            selectRoomViewController.setRoomIntroAttr(intro);
            selectRoomViewController.bindData(roomSelect);
        }
    }

    @Override
    public void showBrokerInfo(RespBrokerInfo brokerInfo) {
        if (basicInfo == null || brokerInfo == null || brokerInfo.platformEnsure == null || brokerInfo.platformEnsure.size() <= 0) {
            return;
        }
        if (brokerInfo.brokerInfo != null) {

            landlord = new LandLord();
            brokerId = brokerInfo.brokerInfo.brokerId;
            landlord.landlordId = brokerInfo.brokerInfo.brokerId;
            landlord.landlordName = brokerInfo.brokerInfo.name;
            landlord.landlordPhoneNum = brokerInfo.brokerInfo.virtualNum;
            landlord.landlordPhoto = brokerInfo.brokerInfo.photoUrl;

            if (brandController != null) {
                brandController.showBrokerInfo(brokerInfo);
            }
        }
        llRoomServiceProtect.removeAllViews();
        RoomDetailOwnerInfoViewController viewController = new RoomDetailOwnerInfoViewController(this);
        viewController.initViews(llRoomServiceProtect);
        viewController.setRoomInfo(basicInfo, sourceType, landlord);
        viewController.bindData(brokerInfo);
    }


    @Override
    public void showRoomConfig(RoomConfig roomConfig) {
        if (roomConfig == null || roomConfig.roomConfig == null || roomConfig.roomConfig.size() <= 0) {
            return;
        }
        llRoomConfig.removeAllViews();
        RoomDetailConfigsViewController viewController = new RoomDetailConfigsViewController(this);
        viewController.initViews(llRoomConfig);
        viewController.bindData(roomConfig);
    }

    @Override
    public void showLocation(RespBrokerRoomLocation location) {
        if (location == null) {
            return;
        }
        brokerRoomLocation = location;
        llRoomLocation.removeAllViews();
        RoomDetailLocationViewController viewController = new RoomDetailLocationViewController(this);
        viewController.initViews(llRoomLocation);
        viewController.setLocationKey(roomId);
        viewController.loadStaticMap(location);
    }

    @Override
    public void showRenterInfo(RoomDetailRenterInfo roomDetailRenterInfo) {
        if (roomDetailRenterInfo == null || roomDetailRenterInfo.rentRooms == null || roomDetailRenterInfo.rentRooms.isEmpty()) {
            return;
        }
        llRoomRenterInfo.removeAllViews();
        RoomDetailRoomMateViewController viewController = new RoomDetailRoomMateViewController(this);
        viewController.initViews(llRoomRenterInfo);
        viewController.bindData(roomDetailRenterInfo);
    }

    @Override
    public void showSameCommunityRooms(RoomDetailSameCommunityRoomInfos infos) {
        if (infos == null || infos.list == null || infos.list.isEmpty()) {
            return;
        }
        llHomologousRoom.removeAllViews();
        infos.isLandlord = isLandlord();
        RoomDetailSameCommunityRoomViewController viewController = new RoomDetailSameCommunityRoomViewController(this);
        viewController.initViews(llHomologousRoom);
        viewController.bindData(infos);
    }

    @Override
    public void showSimilarRooms(RoomDetailSimilarRoomInfos infos) {
        if (infos == null || infos.list == null || infos.list.isEmpty()) {
            return;
        }
        llLikeRoom.removeAllViews();
        infos.isLandlord = isLandlord();
        RoomDetailSimilarRoomViewController viewController = new RoomDetailSimilarRoomViewController(this);
        viewController.initViews(llLikeRoom);
        viewController.bindData(infos);
    }

    @Override
    public void showZhimaScore(RespFindZhimaScore zhimaScoreResp) {
        if (zhimaScoreResp == null || !isLandlord() || (basicInfo.brandInfo == null && basicInfo.landlordInfo == null)) {
            return;
        }
        if (brandController != null) {
            brandController.showZhimaScore(zhimaScoreResp);
        }
    }

    @Override
    public void showPromotions(final RoomDetailPromotions promotions) {
        if (promotions == null || promotions.list.isEmpty()) return;
        llActivities.removeAllViews();
        RoomDetailHeaderTopicLandlordActivitiesViewController activitiesViewController = new RoomDetailHeaderTopicLandlordActivitiesViewController(this);
        activitiesViewController.initViews(llActivities);
        activitiesViewController.renderEvents(promotions.list);

        if (couponManager == null) {
            couponManager = new LoginHelper(this);
        }
        if (promotionsController == null) {
            llRoomCoupon.removeAllViews();
            promotionsController = new RoomDetailPromotionsViewController(this, couponManager);
            promotionsController.bindViews(llRoomCoupon);
        }
        promotionsController.showCouponSheet(promotions.list);
        if (needsCouponRefresh && llRoomCoupon != null) {
            // The delayed refresh re-checks promotionsController, which onDestroy sets to null, so
            // a run after destruction does nothing.
            llRoomCoupon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (promotionsController != null) {
                        promotionsController.refreshCoupons(promotions.list);
                    }
                }
            }, 500);
        }
        for (KeyAndValue event : promotions.list) {
            if (event.promotionKey != null) {
                switch (event.promotionKey) {
                    case "2":
                        AnalyticsTracker.getInstance().trackRoomDetail(this, roomId, sourceType, "couponnew", "0");
                        AnalyticsTracker.getInstance().trackRoomDetail(this, roomId, sourceType, "freenew", "0");
                        AnalyticsTracker.getInstance().trackRoomDetail(this, roomId, sourceType, "creditnew", "1");
                        JSONObject top = AnalyticsTracker.getInstance().buildProperties("", "");
                        AnalyticsTracker.getInstance().trackEvent(this, "xyz_roomdetail_view", 1, top);
                        break;
                    case "3":
                        AnalyticsTracker.getInstance().trackRoomDetail(this, roomId, sourceType, "couponnew", "0");
                        AnalyticsTracker.getInstance().trackRoomDetail(this, roomId, sourceType, "freenew", "1");
                        AnalyticsTracker.getInstance().trackRoomDetail(this, roomId, sourceType, "creditnew", "0");
                        break;
                    case "4":
                        AnalyticsTracker.getInstance().trackRoomDetail(this, roomId, sourceType, "couponnew", "1");
                        AnalyticsTracker.getInstance().trackRoomDetail(this, roomId, sourceType, "freenew", "0");
                        AnalyticsTracker.getInstance().trackRoomDetail(this, roomId, sourceType, "creditnew", "0");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void handleCouponResult(RespGetCoupon result) {
        if (result == null || TextUtils.equals(result.getChannel, "1")) return;
        if (couponShareHelper == null) {
            couponShareHelper = new ShareDialog(this);
        }
        if (TextUtils.equals(result.getResult, "1")) {
            presenter.loadPromotions(roomId, sourceType);
            couponShareHelper.showCouponShare(null, result.status, result.shareContent);
        } else if (TextUtils.equals(result.getResult, "2")) {
            couponShareHelper.showShare(null, result.shareContent);
        } else if (TextUtils.equals(result.getResult, "3")) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.coupon.couponmanage");
            startActivity(intent);
        } else if (TextUtils.equals(result.getResult, "4")) {
            showToast((CharSequence) "活动已过期");
        }
    }

    @Override
    public void showFavoriteState(ExistFavoriteRecord existFavoriteRecord) {
        if (existFavoriteRecord == null || !existFavoriteRecord.isExist) {
            imgFavorite.setImageResource(R.drawable.ic_wishes);
            tvFavorite.setText("收藏");
        } else {
            favoritePrimaryKey = existFavoriteRecord.primaryKey;
            imgFavorite.setImageResource(R.mipmap.ic_favorites_selected);
            tvFavorite.setText("已收藏");
        }
    }

    @Override
    public void handleFavoriteResult(TargetFavorite result) {
        if (result != null) {
            favoritePrimaryKey = result.primaryKey;
            EventBus.a().d(new String("刷新收藏房源"));
            EventBus.a().d(new WishRefreshEvent(true));
            imgFavorite.setImageResource(R.mipmap.ic_favorites_selected);
            tvFavorite.setText("已收藏");
        } else {
            ToastHelper.show("操作失败");
        }
    }

    @Override
    public void onFavoriteToggled(boolean success) {
        if (success) {
            EventBus.a().d(new String("刷新收藏房源"));
            EventBus.a().d(new WishRefreshEvent(true));
            imgFavorite.setImageResource(R.drawable.ic_wishes);
            tvFavorite.setText("收藏");
        } else {
            ToastHelper.show("操作失败");
        }
    }

    /**
     * The bar starts 60 dp below its place and slides up over 300 ms. At a density of 3 that is an
     * offset of 180 px, animated to 0.
     */
    private void showBottomButtons() {
        viewBoottom.setVisibility(View.VISIBLE);
        llBottomButton.setVisibility(View.VISIBLE);
        llBottomButton.setTranslationY(DisplayUtil.dp2px(this, 60));
        llBottomButton.animate().translationY(0)
                .setInterpolator(new android.support.v4.view.b.c()).setDuration(300).start();
    }

    /**
     * Shows a tip at most once per key. The key is written as 1 to the app_config store before the
     * dialog is built. "firstFavorite" and "firstCall" choose the tip image, and any other key
     * shows the dialog without one.
     */
    private void showFirstTipDialog(String key) {
        if (DisplayUtil.isFirstShow(this, key)) {
            PreferenceStore.with(this).open("app_config").put(key, 1);

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_image_tips, null);
            ImageView tipImage = (ImageView) view.findViewById(R.id.img_tip);
            if (TextUtils.equals(key, "firstFavorite")) {
                tipImage.setBackgroundResource(R.mipmap.bg_tip_favorite);
            } else if (TextUtils.equals(key, "firstCall")) {
                tipImage.setBackgroundResource(R.mipmap.bg_tip_call);
            }
            final Button button = (Button) view.findViewById(R.id.btn_cancel);
            builder.setView(view);
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Needs a non-null landlord, which both callers check. It builds the call record with fixed
     * codes and this page's tag as the current source, and the tracking data with goodsIdType "1"
     * when sourceType is "1" and "5" otherwise, for example "5" for the default landlord mode. One
     * action sheet is reused for every call from this page.
     */
    private void callLandlord(final LandLord landlord) {
        final ReqCallRecord reqCallRecord = new ReqCallRecord();
        reqCallRecord.goodsId = roomId;
        reqCallRecord.goodsIdType = "1";
        reqCallRecord.behaviorType = "2";
        reqCallRecord.functionId = "1";
        reqCallRecord.currentSource = tag;
        reqCallRecord.lastSource = source;

        Logger.d(tag, "当前页面==" + reqCallRecord.currentSource);
        Logger.d(tag, "上一个页面==" + reqCallRecord.lastSource);
        final PointExtension pointExtension = new PointExtension();
        pointExtension.roomId = roomId;
        pointExtension.renterId = UserSession.userId;
        pointExtension.landlordId = landlord.landlordId;
        pointExtension.goodsId = roomId;
        if (TextUtils.equals(sourceType, "1")) {
            pointExtension.goodsIdType = "1";
        } else {
            pointExtension.goodsIdType = "5";
        }
        pointExtension.teleNum = landlord.landlordPhoneNum;
        if (callHelper == null) {
            callHelper = new CallActionSheet(this);
        }
        callHelper.show(landlord, reqCallRecord, pointExtension, new PointCallback() {
            @Override
            public void onCancel() {
            }

            // Only a completed call, not a cancel, leads to the service evaluation.
            @Override
            public void onCalled() {
                recordServiceEvaluate(roomId, landlord);
            }
        });
    }

    /**
     * Waits 1500 ms on the current thread's looper and skips the dialog if the page is finishing
     * by then. Once the evaluation returns, the one-time call tip may follow.
     */
    private void recordServiceEvaluate(final String goodsId, final LandLord landLord) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    serviceEvaluator.showEvaluateDialog(goodsId, sourceType, landLord, new ResultCallback<ReqServiceEvaluate>() {
                        @Override
                        public void onResult(ReqServiceEvaluate result) {
                            showFirstTipDialog("firstCall");
                        }
                    });
                }
            }
        }, 1500);
    }

    /**
     * Builds shareBitmap asynchronously from the share image URL and the WeChat text. If the image
     * fails, the card is built from the text alone. Until either callback runs, shareBitmap stays
     * null and share() sends no card.
     */
    private void loadShareImage() {
        if (this.basicInfo != null && basicInfo.shareContent != null) {
            final String headImageUrl = basicInfo.shareContent.imageUrl;
            final String chatContent = basicInfo.shareContent.wechatText;
            g size = g.a(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            Glide.a(this).a(headImageUrl).h().b(R.mipmap.ic_no_img).a(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    shareBitmap = ShareImageBuilder.build(RoomDetailNewActivity.this, null, chatContent);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    if (resource != null) {
                        shareBitmap = ShareImageBuilder.build(RoomDetailNewActivity.this, resource, chatContent);
                    }
                    return true;
                }
            }).a().a(size);
        }
    }

    public void share() {
        // Copies the share content into a fresh object, so the stored basicInfo.shareContent is
        // never altered. The URL gets the tracking suffix, for example "x" becomes
        // "x?pushKey=RoomDetail&sender_id=" followed by the sender id.
        if (basicInfo == null || basicInfo.shareContent == null) return;
        ShareContent shareContent = basicInfo.shareContent;
        String referrerClickID = "?pushKey=RoomDetail&sender_id=" + TrackingAgent.getSenderId();
        ShareContent content = new ShareContent();
        content.shareUrl = shareContent.shareUrl + referrerClickID;
        content.imageUrl = shareContent.imageUrl;
        content.wechatTitle = shareContent.wechatTitle;
        content.wechatText = shareContent.wechatText;
        // 小程序
        content.wxUserName = shareContent.wxUserName;
        content.wxPath = shareContent.wxPath;
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            content.bitmapWithText = shareBitmap;
        }
        content.wechatMomentsTitle = shareContent.wechatMomentsTitle;
        content.qqTitle = shareContent.qqTitle;
        content.qqText = shareContent.qqText;
        content.sinaWeiboText = shareContent.sinaWeiboText;
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        shareHelper.share(0, content, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyAndValue keyAndValue) {
        if (keyAndValue != null) {
            if (TextUtils.equals(keyAndValue.key, "IsExistFavoriteRecord")) {
                presenter.checkFavorite(roomId, sourceType);
            } else if (TextUtils.equals(keyAndValue.key, "CouponGetRefresh")) {
                needsCouponRefresh = true;
                presenter.loadPromotions(roomId, sourceType);
            } else if (TextUtils.equals(keyAndValue.key, "RoomSelectDialogRefresh")) {
                RoomDetailNavigator.openRoomDetail(getContext(), keyAndValue.value, "RoomDetailSelcetActivity", keyAndValue.groupName);
                finish();
            } else if (TextUtils.equals(keyAndValue.key, "RoomDetailRoomRenterActivityRefresh")) {
                RoomDetailNavigator.openRoomDetail(getContext(), keyAndValue.value, "RoomDetailRoomRenterActivity", keyAndValue.groupName);
                finish();
            } else if (TextUtils.equals(keyAndValue.key, "CreditRentWebRrefresh") || TextUtils.equals(keyAndValue.key, "CreditRentLoginRrefresh")) {
                presenter.loadPromotions(roomId, sourceType);
            } else if (TextUtils.equals(keyAndValue.key, "finish")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        EventBus.a().c(this);
        if (serviceEvaluator != null) {
            serviceEvaluator.release();
        }
        if (couponShareHelper != null) {
            couponShareHelper.release();
        }
        if (couponManager != null) {
            couponManager.release();
        }
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
        if (promotionsController != null) {
            promotionsController.release();
            promotionsController = null;
        }
    }

    @Override
    public void onContactClicked(View view) {
        if (landlord == null || TextUtils.isEmpty(landlord.landlordPhoneNum)) {
            DisplayUtil.showToast(this, (CharSequence) getString(R.string.toast_no_contact));
        } else {
            DisplayUtil.copyText(this, getString(R.string.call_dailog_call), landlord.landlordPhoneNum);
            showToast((CharSequence) getString(R.string.landlord_phone_number_has_copy));
            callLandlord(landlord);
        }
    }

    /**
     * The button is hidden unless carnivalInfo.isShow is exactly true, so a null config or a null
     * flag also hides it. A visible button with no image URL uses the bundled drawable, and
     * otherwise the remote image is loaded with that drawable configured in the chain.
     */
    private void refreshCarnival() {
        if (ivCarnival == null) {
            return;
        }
        if (AppConfig.carnivalInfo == null || AppConfig.carnivalInfo.isShow == null || !AppConfig.carnivalInfo.isShow) {
            ivCarnival.setVisibility(View.GONE);
        } else {
            ivCarnival.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(AppConfig.carnivalInfo.imageUrl)) {
                ivCarnival.setBackground(ContextCompat.a(this, R.mipmap.ic_carnival_btn));
            } else {
                Glide.a(this)
                        .a(AppConfig.carnivalInfo.imageUrl)
                        .e(R.mipmap.ic_carnival_btn)
                        .a(ivCarnival);
            }
        }
    }

    @OnClick(R.id.iv_carnival)
    void clickGoCarnival() {
        if (AppConfig.carnivalInfo != null && AppConfig.carnivalInfo.isShow != null && AppConfig.carnivalInfo.isShow && !TextUtils.isEmpty(AppConfig.carnivalInfo.jumpUrl)) {
            MgRouter.getInstance().build(AppConfig.carnivalInfo.jumpUrl).navigate(getContext());
        }
    }
}
