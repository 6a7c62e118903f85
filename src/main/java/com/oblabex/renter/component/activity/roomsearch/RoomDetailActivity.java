/*
 * Shows one rental room's detail screen: header image banner, title and prices, room
 * configuration, surroundings map, visit records, co-renters, brand or landlord card,
 * same-community and similar rooms, plus call, appointment and reserve buttons. onCreate binds
 * views and registers with EventBus, then init builds the presenter, wires views and listeners and
 * reads the intent. loadIntentData starts independent presenter loads whose results come back
 * through the show* callbacks, each filling its own section or hiding it. State those callbacks
 * write (baseInfo, landlord, imageUrls, roomSelect, surroundConfig, brand, zhimaScore) is read
 * later by click handlers, the options menu, sharing and the call flow, so those handlers check
 * for null first. Opening another room starts a new copy of this screen with a "roomId" extra and
 * finishes the current one. Share results from ShareSDK are relayed through a Handler by message
 * code.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.target.Target;
import com.oblabex.core.Logger;
import com.oblabex.core.PreferenceHelper;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.roomsearch.PayDetailAdapter;
import com.oblabex.renter.adapter.roomsearch.PayTypeAdapter;
import com.oblabex.renter.adapter.roomsearch.PeripheryPagerAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomAccessRecordAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomBaseInfoAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomBrandPromiseAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomConfigAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomDetailRoomRenterAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomDetailServiceQuestionAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomLikeAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomServiceProtectAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomServiceProtectDailogAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.contract.roomsearch.detail.RoomDetailPresenter;
import com.oblabex.renter.contract.roomsearch.detail.RoomDetailView;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.manager.AuthState;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.brands.PreferredBrand;
import com.oblabex.renter.model.brands.PreferredBrandPromise;
import com.oblabex.renter.model.db.CommDictionary;
import com.oblabex.renter.model.event.WishRefreshEvent;
import com.oblabex.renter.model.event.ZmxyViewEvent;
import com.oblabex.renter.model.favorites.ExistFavoriteRecord;
import com.oblabex.renter.model.favorites.TargetFavorite;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.KeyAndValueGroup;
import com.oblabex.renter.model.roomsearch.LandLord;
import com.oblabex.renter.model.roomsearch.PayType;
import com.oblabex.renter.model.roomsearch.ReqAddComplain;
import com.oblabex.renter.model.roomsearch.ReqCallRecord;
import com.oblabex.renter.model.roomsearch.ReqServiceEvaluate;
import com.oblabex.renter.model.roomsearch.RoomAccessRecord;
import com.oblabex.renter.model.roomsearch.RoomDetail;
import com.oblabex.renter.model.roomsearch.RoomDetailAceessRecord;
import com.oblabex.renter.model.roomsearch.RoomDetailBaseInfo;
import com.oblabex.renter.model.roomsearch.RoomDetailBrand;
import com.oblabex.renter.model.roomsearch.RoomDetailRenterInfo;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomConfig;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomSelect;
import com.oblabex.renter.model.roomsearch.RoomDetailSameCommunityRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomDetailSimilarRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomDetailSurroundConfig;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.model.roomsearch.RoomRenter;
import com.oblabex.renter.model.roomsearch.SingleRoom;
import com.oblabex.renter.presenter.roomsearch.RoomDetailPresenterImpl;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.ApiCallback;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.KeyAndValueUtils;
import com.oblabex.renter.util.LoginRecorder;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.widget.AppBarListener;
import com.oblabex.renter.widget.LinearLineWrapLayout;
import com.oblabex.renter.widget.WrapContentHeightViewPager;
import com.oblabex.renter.widget.dialog.ShareDialog;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;
import com.oblabex.renter.widget.recyclerview.likeviewpager.RecyclerViewPager;
import com.oblabex.renter.widget.view.CircleImageView;
import com.tracking.device.SenderIdProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener for every bound clickable view, as the ShareSDK result listener
 * for all four share platforms, and as the view the detail presenter reports into.
 */
public class RoomDetailActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener,
        RoomDetailView {
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.view_place_holder)
    View mViewPlaceHolder;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar mPbLoading;
    @Bind(R.id.tv_loading_tips)
    TextView mTvLoadingTips;
    @Bind(R.id.ll_loading)
    LinearLayout mLlLoading;
    @Bind(R.id.nsv)
    NestedScrollView mNsv;
    //标题，副标题，收藏，浏览等
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Gets the same title text as mTvTitle; its alpha is driven by the scroll listener in
     * initViews, going from invisible to opaque as the title block scrolls away.
     */
    @Bind(R.id.title)
    TextView mTvRoomName;
    @Bind(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @Bind(R.id.tv_rent_type)
    TextView mTvRentType;
    @Bind(R.id.ll_pay_type)
    LinearLayout mLlPayType;
    @Bind(R.id.tv_yuan)
    TextView mTvYuan;
    @Bind(R.id.rv_price_display)
    RecyclerView mRvPriceDisplay;
    @Bind(R.id.ll_other_room)
    LinearLayout mLlOtherRoom;
    @Bind(R.id.tv_other_room)
    TextView mTvOtherRoom;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_address_metro)
    TextView mTvAddressMetro;
    @Bind(R.id.img_room_location)
    ImageView mImgRoomLocation;
    @Bind(R.id.ll_room_location)
    LinearLayout mLlRoomLocation;
    @Bind(R.id.ll_room_location_title)
    LinearLayout mllRoomLocationTitle;
    @Bind(R.id.vp_room_periphery)
    ViewPager mVpRoomPeriphery;
    @Bind(R.id.rvp_room_periphery)
    RecyclerViewPager mRvpRoomPeriphery;
    @Bind(R.id.wchvp_room_periphery)
    WrapContentHeightViewPager mWchvpRoomPeriphery;
    @Bind(R.id.tab_room_periphery)
    TabLayout mTabRoomPeriphery;
    @Bind(R.id.ll_room_periphery)
    LinearLayout mLlRoomPeriphery;
    @Bind(R.id.ll_landlord_contnet)
    LinearLayout mLlLandlordContnet;

    @Bind(R.id.imge_landlord_logo)
    ImageView mImgeLandlordLogo;
    @Bind(R.id.tv_landlordName)
    TextView mTvLandlordName;
    @Bind(R.id.tv_zhima)
    TextView mTvZhima;
    @Bind(R.id.tv_landlord_zhima)
    TextView mTvLandlordZhima;
    @Bind(R.id.image_title_icon)
    ImageView mImageTitleIcon;
    @Bind(R.id.image_baroom_default)
    ImageView mImageBaroomDefault;
    @Bind(R.id.rl_image_count)
    RelativeLayout mRlImageCount;
    @Bind(R.id.tv_room_image_count)
    TextView mTvRoomImageCount;
    @Bind(R.id.tv_room_image_name)
    TextView mTvRoomImageName;
    @Bind(R.id.image_loading_fail)
    ImageView mImageLoadingFail;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.convenientBanner_room_image)
    ConvenientBanner mConvenientBannerRoomImage;
    @Bind(R.id.fl_head_content)
    FrameLayout mFlHeadContent;
    @Bind(R.id.btn_room_call)
    Button mBtnRoomCall;
    @Bind(R.id.btn_room_appointment)
    Button mBtnRoomAppointment;
    @Bind(R.id.btn_room_reserve)
    Button mBtnRoomReserve;
    @Bind(R.id.ll_bottom_button)
    LinearLayout mLlBottomButton;
    @Bind(R.id.rv_room_like)
    RecyclerView mRvRoomLike;
    @Bind(R.id.ll_like_room)
    LinearLayout mLlLikeRoom;

    @Bind(R.id.imge_brand_logo)
    ImageView mImgeBrandLogo;
    @Bind(R.id.tv_brand_title)
    TextView mTvBrandTitle;
    @Bind(R.id.ratinbar_star)
    ProperRatingBar mRatinbarStar;
    @Bind(R.id.ll_to_brand_home)
    LinearLayout mLlToBrandHome;
    @Bind(R.id.image_room_access_record_arrow)
    ImageView mImageRoomAccessRecordArrow;
    @Bind(R.id.image_room_renter_arrow)
    ImageView mImageRoomRenterArrow;
    @Bind(R.id.tv_brand_room_count)
    TextView mTvBrandRoomCount;
    @Bind(R.id.rv_room_homologous)
    RecyclerView mRvRoomHomologous;
    @Bind(R.id.ll_homologous_room)
    LinearLayout mLlHomologousRoom;
    //服务保障
    @Bind(R.id.rv_room_service_protect)
    RecyclerView mRvRoomServiceProtect;
    @Bind(R.id.imge_complaints_arrow)
    ImageView mImgeComplaintsArrow;
    @Bind(R.id.ll_complaints_title)
    LinearLayout mLlComplaintsTitle;

    @Bind(R.id.ll_room_service_protect)
    LinearLayout mLlRoomServiceProtect;
    @Bind(R.id.ll_room_service_protect_empty)
    LinearLayout mLlRoomServiceProtectEmpty;

    @Bind(R.id.tv_room_intro)
    TextView mTvRoomIntro;
    @Bind(R.id.ll_room_intro)
    LinearLayout mLlRoomIntro;
    @Bind(R.id.ll_room_access_record_title)
    LinearLayout mLlRoomAccessRecordTitle;
    @Bind(R.id.rv_room_detail_base_info)
    RecyclerView mRvRoomDetailBaseInfo;
    @Bind(R.id.ll_room_detail_base_info)
    LinearLayout mLlRoomDetailBaseInfo;
    @Bind(R.id.ll_room_detail_base_info_empty)
    LinearLayout mLlRoomDetailBaseInfoEmpty;
    @Bind(R.id.ll_room_config)
    LinearLayout mLlRoomConfig;
    @Bind(R.id.ll_room_config_content)
    LinearLayout mLlRoomConfigContent;
    @Bind(R.id.tv_room_access_record_count)
    TextView mTvRoomAccessRecordCount;
    @Bind(R.id.ll_room_access_record)
    LinearLayout mLlRoomAccessRecord;
    @Bind(R.id.rv_room_access_record)
    RecyclerView mRvRoomAccessRecord;

    @Bind(R.id.rv_room_brand_promise)
    RecyclerView mRvRoomBrandPromise;
    @Bind(R.id.ll_room_brand_promise)
    LinearLayout mLlRoomBrandPromise;
    @Bind(R.id.rv_room_periphery)
    RecyclerView mRvRoomPeriphery;

    @Bind(R.id.rv_room_renter)
    RecyclerView mRvRoomRenter;
    @Bind(R.id.ll_room_renter_info)
    LinearLayout mLlRoomRenterInfo;
    @Bind(R.id.ll_room_renter_title)
    LinearLayout mLlRoomRenterTitle;

    @Bind(R.id.ll_room_brand)
    LinearLayout mLlRoomBrand;
    @Bind(R.id.ll_room_brand_contnet)
    LinearLayout mLlRoomBrandContnet;
    @Bind(R.id.ll_room_brand_contnet_empty)
    LinearLayout mLlRoomBrandContnetEmpty;
    @Bind(R.id.ll_show_content)
    LinearLayout mLlShowContent;
    @Bind(R.id.view_boottom)
    View mViewBoottom;
    @Bind(R.id.ll_room_coupon)
    LinearLayout mLlRoomCoupon;
    @Bind(R.id.tv_room_coupon_title)
    TextView mTvRoomCouponTitle;
    @Bind(R.id.tv_room_coupon_sub_title)
    TextView mTvRoomCouponSubTitle;
    @Bind(R.id.tv_room_coupon_get)
    TextView mTvRoomCouponGet;
    @Bind(R.id.rr_room_coupon_amout)
    RelativeLayout mRrRoomCouponAmout;
    @Bind(R.id.tv_room_coupon_amout)
    TextView mTvRoomCouponAmout;
    @Bind(R.id.ll_room_brand_label)
    LinearLayout mLlRoomBrandLabel;
    @Bind(R.id.llwl_room_label)
    LinearLineWrapLayout mLlwlRoomLabel;


    /**
     * Constant states of the normal and selected favorite mipmaps; the AppBar listener and
     * onOptionsItemSelected compare the menu icon's constant state with favoriteSelectedState to
     * tell whether the room is currently marked as a favorite.
     */
    private Drawable.ConstantState favoriteNormalState, favoriteSelectedState;
    /**
     * Null until onCreateOptionsMenu runs; every use checks for null and treats item 0 as the
     * favorite icon.
     */
    Menu optionsMenu;
    private RoomDetailPresenter presenter;
    private RoomDetailRoomSelect roomSelect;
    /**
     * Taken from the "roomId" intent extra; the presenter calls, favorites, renter ordering and
     * complaints all key on it, and Integer.valueOf is applied to it in showRenterInfo, so it must
     * hold digits there.
     */
    private String roomId;
    /**
     * Set to the same value as roomId in loadIntentData; the call dialog uses it for the call
     * record and the delayed service-evaluation check.
     */
    private String currentRoomId;
    /**
     * Built only in the call dialog's positive button and only when currentRoomId is non-empty; it
     * is then handed to CommonUtils.uploadCallRecord on each dialing path.
     */
    private ReqCallRecord callRecord;
    private String source;//页面跳转源

    private AlertDialog shareDialog;
    private RoomDetail roomDetail;//本地传来的数据，可能为空
    /**
     * Last score received in showZhimaScore; the score badges pass it on in a sticky ZmxyViewEvent
     * when tapped.
     */
    private RespFindZhimaScore zhimaScore;
    /**
     * Key of this room's favorite record, filled by showFavoriteState or onFavoriteAdded and sent
     * to removeFavorites when the user clears the favorite.
     */
    private String favoritePrimaryKey;
    /**
     * Tracks whether the app bar is expanded, so a newly selected favorite icon gets no tint when
     * expanded and a white tint otherwise.
     */
    private boolean appBarExpanded = true;
    /**
     * Created lazily in loadIntentData and released in onDestroy.
     */
    private LoginRecorder roomDetailLoader;

    RequestManager imageLoader;

    //房间信息
    private RoomDetailBaseInfo baseInfo;
    SingleRoom roomInfo;
    List<PayType> payTypes;
    /**
     * Header image URLs from base info; the gallery launches cast it to ArrayList, so the list the
     * model delivers must be an ArrayList for those clicks to work.
     */
    List<String> imageUrls;
    KeyAndValue rentType;
    /**
     * Copied from base info when pay types exist: 1 hides the other-room row, 2 shows it only when
     * the room has a room number and roomCnt is above zero, and onClick opens the room selector
     * only for 2.
     */
    int centralizationFlag;
    /**
     * -1 until showBaseInfo copies roomInfo.roomId into it.
     */
    int selectedRoomIndex = -1;
    PayTypeAdapter payTypeAdapter;

    LinearLayoutManager priceLayoutManager, periphertLayoutManager, serviceProtectLayoutManager;
    RoomServiceProtectAdapter serviceProtectAdapter;
    List<KeyAndValue> platformConfig;

    GridLayoutManager baseInfoLayjutManager;
    RoomBaseInfoAdapter baseInfoAdapter;
    List<KeyAndValue> roomDetailConfig;

    RoomDetailAceessRecord accessRecordInfo;
    LinearLayoutManager accessRecordLinearLayoutManager;
    List<RoomAccessRecord> visitRecords;
    RoomAccessRecordAdapter accessRecordAdapter;

    GridLayoutManager brandPromiseGridLayoutManager;
    RoomBrandPromiseAdapter brandPromiseAdapter;

    //周边配套
    List<KeyAndValue> surroundConfig;
    RoomDetailSurroundConfig roomSurroundConfig;
    /**
     * peripheryNames, peripheryIcons and peripheryViews are filled in step in showSurroundConfig,
     * so index i in each refers to the same surroundings category and matches pager page i and tab
     * i.
     */
    private List<String> peripheryNames = new ArrayList<>();
    private List<String> peripheryIcons = new ArrayList<>();
    private List<View> peripheryViews = new ArrayList<>();
    /**
     * Index of the selected surroundings page as text, "0" at start; both map launches pass it as
     * "SurroundConfigTab".
     */
    private String surroundTab = "0";


    /**
     * The similar and same-community adapters are rebuilt on each result, and their click
     * listeners read the adapter's own data list.
     */
    RoomLikeAdapter similarAdapter;
    LinearLayoutManager similarLayoutManager;
    RoomLikeAdapter homologousAdapter;
    LinearLayoutManager homologousLayoutManager;//同源
    //品牌信息
    PreferredBrand brand;

    LinearLayoutManager renterLayoutManager;//同楼合租人信息

    RoomDetailRoomRenterAdapter renterAdapter;
    List<RoomRenter> rentRooms;
    /**
     * Landlord from base info; the call button, call dialog, dialing and complaint submit all read
     * it, and the call button refuses to open the dialog while it is null or has no phone number.
     */
    LandLord landlord;

    /**
     * Returns the activity itself as the context the presenter works with.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Null until loadIntentData finds a non-empty roomId, then equal to it.
     */
    public String getCurrentRoomId() {
        return currentRoomId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before ButterKnife.bind, and the image
        // loader, ShareSDK and the room select dialog must exist before init starts loads that may
        // call back into them.
        super.onCreate(savedInstanceState);
        setStatusBarColor(0);
        setContentView(R.layout.activity_room_detail);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy; onEventMainThread receives the KeyAndValue events.
        EventBus.getDefault().register(this);

        imageLoader = Glide.with(this);
        ShareSDK.initSDK(this, false);
        // Created up front so showRoomSelect and showRoomSelectError always have an instance to
        // check; the other-room click replaces it with a fresh dialog each time.
        roomSelectDialog = new RoomDetailRoomSelectDialog(this);

        init();
    }

    @Override
    public void setPresenter(RoomDetailPresenter presenter) {
        // The only place the presenter field is assigned, so every later presenter call depends on
        // this having been called.
        this.presenter = presenter;
    }

    @Override
    public void init() {
        // The new presenter is not kept here; the field is set only if the presenter calls
        // setPresenter with itself, and loadIntentData below calls the presenter straight away.
        new RoomDetailPresenterImpl(this);
        initViews();
        initListeners();
        // Runs last because it starts loads whose callbacks write into the views and layout
        // managers set up by the two calls above.
        loadIntentData();
    }

    public void initViews() {
        // Sets up the toolbar, records the favorite icon states, installs the scroll, app bar and
        // banner listeners, and gives every RecyclerView its layout manager before any adapter
        // arrives.
        initToolbar("", mToolBar);
        //初始化收藏图标的状态
        favoriteNormalState = ContextCompat.getDrawable(this, R.mipmap.ic_favorites)
                .getConstantState();
        favoriteSelectedState = ContextCompat.getDrawable(this, R.mipmap.ic_favorites_selected)
                .getConstantState();
        //监听滚动位置，动态修改标题的透明度
        mNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three ranges: up to titleFadeStart the title is hidden, up to titleFadeEnd it
                // fades in linearly, beyond that it is opaque. With titleFadeStart 48 and
                // titleFadeEnd 200, scrollY 124 gives (124-48)/(200-48) = 0.5. The middle range
                // needs end > start, so it never divides by zero. Before setupTitleFade runs both
                // bounds are 0, so any scroll above 0 makes the title fully opaque.
                if (scrollY >= 0 && scrollY <= titleFadeStart) {
                    mTvRoomName.setAlpha(0.0f);
                } else if (titleFadeStart < scrollY && scrollY <= titleFadeEnd) {
                    float alpha = ((float) (scrollY - titleFadeStart)) / (((float) (titleFadeEnd - titleFadeStart)));
                    mTvRoomName.setAlpha(alpha);
                } else if (scrollY > titleFadeEnd) {
                    mTvRoomName.setAlpha(1.0f);
                }
            }
        });

        //监听Appbar滚动切换收藏图标色调
        mAppBarLayout.addOnOffsetChangedListener(new AppBarListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarListener.AppBarState state) {
                // EXPANDED clears the tint on a selected favorite icon and any other state except
                // IDLE tints it white; IDLE leaves both the flag and the icon as they are. Only
                // the selected icon is tinted, matched by its constant state.
                if (state == AppBarListener.AppBarState.EXPANDED) {
                    Logger.d(TAG, "EXPANDED");
                    appBarExpanded = true;
                    // The menu may not exist yet when the first offset change arrives, hence the
                    // null check.
                    if (optionsMenu != null && optionsMenu.getItem(0).getIcon().getConstantState().equals(favoriteSelectedState)) {
                        optionsMenu.getItem(0).getIcon().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
                    }
                } else if (state != AppBarListener.AppBarState.IDLE) {
                    Logger.d(TAG, "COLLAPSED");
                    appBarExpanded = false;
                    if (optionsMenu != null && optionsMenu.getItem(0).getIcon().getConstantState().equals(favoriteSelectedState)) {
                        optionsMenu.getItem(0).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }
        });

        mConvenientBannerRoomImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {

            }

            @Override
            public void a(int position) {
                // The counter is 1-based: current item 0 of 5 images shows "1/5".
                mTvRoomImageCount.setText((mConvenientBannerRoomImage.getCurrentItem() + 1) + "/" + imageUrls.size());
            }
        });
        mConvenientBannerRoomImage.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击图片
                if (imageUrls != null && imageUrls.size() > 0) {
                    Intent i = new Intent("com.oblabex.renter.intent.action.roomgallery");
                    i.putExtra("Postion", position);
                    i.putStringArrayListExtra("DataList", (ArrayList<String>) imageUrls);
                    // ActivityOptions.makeScaleUpAnimation needs API 16, so older devices open the
                    // gallery without the scale-up from the banner bounds.
                    if (Build.VERSION.SDK_INT >= 16) {
                        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(mConvenientBannerRoomImage, 0, 0, mConvenientBannerRoomImage.getWidth(), mConvenientBannerRoomImage.getHeight());
                        startActivity(i, options.toBundle());
                    } else {
                        startActivity(i);
                    }
                }
            }
        });
        // Nested scrolling is turned off on each list so the lists move with the outer
        // NestedScrollView instead of scrolling inside it.
        priceLayoutManager = new LinearLayoutManager(this);
        mRvPriceDisplay.setLayoutManager(priceLayoutManager);
        mRvPriceDisplay.setNestedScrollingEnabled(false);

        serviceProtectLayoutManager = new LinearLayoutManager(this);
        mRvRoomServiceProtect.setLayoutManager(serviceProtectLayoutManager);
        mRvRoomServiceProtect.setNestedScrollingEnabled(false);

        // Base info items are laid out two per row.
        baseInfoLayjutManager = new GridLayoutManager(this, 2);
        mRvRoomDetailBaseInfo.setLayoutManager(baseInfoLayjutManager);
        mRvRoomDetailBaseInfo.setNestedScrollingEnabled(false);

        periphertLayoutManager = new LinearLayoutManager(this);
        mRvRoomPeriphery.setLayoutManager(periphertLayoutManager);
        mRvRoomPeriphery.setNestedScrollingEnabled(false);

        accessRecordLinearLayoutManager = new LinearLayoutManager(this);
        mRvRoomAccessRecord.setLayoutManager(accessRecordLinearLayoutManager);
        mRvRoomAccessRecord.setNestedScrollingEnabled(false);

        renterLayoutManager = new LinearLayoutManager(this);
        mRvRoomRenter.setLayoutManager(renterLayoutManager);
        mRvRoomRenter.setNestedScrollingEnabled(false);

        // Brand promise items are laid out three per row.
        brandPromiseGridLayoutManager = new GridLayoutManager(this, 3);
        mRvRoomBrandPromise.setLayoutManager(brandPromiseGridLayoutManager);
        mRvRoomBrandPromise.setNestedScrollingEnabled(false);

        similarLayoutManager = new LinearLayoutManager(this);
        // Similar rooms and same-community rooms scroll horizontally.
        similarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvRoomLike.setLayoutManager(similarLayoutManager);
        mRvRoomLike.setNestedScrollingEnabled(false);

        homologousLayoutManager = new LinearLayoutManager(this);
        homologousLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvRoomHomologous.setLayoutManager(homologousLayoutManager);
        mRvRoomHomologous.setNestedScrollingEnabled(false);
    }


    private void loadIntentData() {

        // roomId is required; source is optional and travels with every RoomInfo sent to the
        // presenter.
        roomId = getIntent().getStringExtra("roomId");
        source = getIntent().getStringExtra("source");
        if (!TextUtils.isEmpty(roomId)) {
            // Created at most once and started with the room id before the detail loads begin.
            if (roomDetailLoader == null) {
                roomDetailLoader = new LoginRecorder(this);
            }

            roomDetailLoader.start(this, roomId);

            currentRoomId = roomId;

            // One RoomInfo carries roomId and source to every section load; each load reports back
            // through its own show* callback in any order.
            RoomInfo selectedRoom = new RoomInfo();
            selectedRoom.roomId = currentRoomId;
            selectedRoom.source = source;
            presenter.loadRoomSelect(selectedRoom);
            presenter.loadRoomConfig(selectedRoom);
            presenter.loadSurroundConfig(selectedRoom);
            presenter.loadAccessRecord(selectedRoom);
            presenter.loadRenterInfo(selectedRoom);
            presenter.loadBrand(selectedRoom);
            presenter.loadSameCommunityRooms(selectedRoom);
            presenter.loadSimilarRooms(selectedRoom);
            // The zhima score and favorite check take the raw roomId rather than the RoomInfo.
            presenter.loadZhimaScore(roomId);
            presenter.loadBaseInfo(selectedRoom);
            presenter.checkFavorite(roomId);
        } else {
            // Without a room id nothing can be loaded, so the screen shows a toast and finishes;
            // finish() does not return, so the lines after this block still run.
            CommonUtils.showToast(this, getString(R.string.toast_no_room_info));
            finish();
        }

        // Optional list-page data used only as a placeholder header and title until base info
        // arrives; loadRoomImage does nothing when it is absent.
        roomDetail = (RoomDetail) getIntent().getSerializableExtra("RoomDetail");
        loadRoomImage();
    }

    public void initListeners() {
        // Every one of these views is handled in onClick by comparing the clicked view with the
        // bound field.
        mRlImageCount.setOnClickListener(this);
        mLlComplaintsTitle.setOnClickListener(this);
        mImgRoomLocation.setOnClickListener(this);
        mllRoomLocationTitle.setOnClickListener(this);
        mLlRoomAccessRecordTitle.setOnClickListener(this);
        mBtnRoomCall.setOnClickListener(this);
        mBtnRoomAppointment.setOnClickListener(this);
        mBtnRoomReserve.setOnClickListener(this);
        mLlOtherRoom.setOnClickListener(this);
        mLlToBrandHome.setOnClickListener(this);
        mLlRoomCoupon.setOnClickListener(this);
        mTvRoomCouponGet.setOnClickListener(this);
        mTvZhima.setOnClickListener(this);
        mTvLandlordZhima.setOnClickListener(this);
    }

    @Override
    public void showBaseInfo(RoomDetailBaseInfo baseInfo) {

        // A non-empty title is what counts as valid base info: without it the whole content is
        // replaced by the error panel, and with it each sub-section is shown or hidden on its own
        // data, ending with the loading panel hidden.
        this.baseInfo = baseInfo;
        if (this.baseInfo != null && !TextUtils.isEmpty(this.baseInfo.title)) {

            if (!TextUtils.isEmpty(this.baseInfo.roomIntro)) {
                mLlRoomIntro.setVisibility(View.VISIBLE);
                mTvRoomIntro.setText(this.baseInfo.roomIntro);
            } else {
                mLlRoomIntro.setVisibility(View.GONE);
            }
            landlord = this.baseInfo.landlord;
            imageUrls = this.baseInfo.imageURL;
            // With images, the banner and counter replace the default header image; without images
            // the counter is hidden and the default image gets the no-image background.
            if (imageUrls != null && imageUrls.size() > 0) {

                mViewPlaceHolder.setVisibility(View.VISIBLE);
                mImageBaroomDefault.setVisibility(View.INVISIBLE);
                mRlImageCount.setVisibility(View.VISIBLE);

                // A single image gets no looping so the banner does not wrap onto itself.
                if (imageUrls.size() == 1) {
                    mConvenientBannerRoomImage.setCanLoop(false);
                } else {
                    mConvenientBannerRoomImage.setCanLoop(true);
                }

                // Starts the counter at the first image, e.g. "1/4" for four URLs; the page
                // listener updates it after that.
                mTvRoomImageCount.setText(1 + "/" + imageUrls.size());

                mConvenientBannerRoomImage.setVisibility(View.VISIBLE);
                // Each banner page gets a RoomImageHolder that loads one URL from imageUrls.
                mConvenientBannerRoomImage.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new RoomImageHolder();
                    }
                }, imageUrls);
            } else {
                mRlImageCount.setVisibility(View.INVISIBLE);
                mImageBaroomDefault.setBackgroundResource(R.mipmap.ic_no_img);
            }


            if (!TextUtils.isEmpty(this.baseInfo.title)) {
                mImageTitleIcon.setVisibility(View.VISIBLE);
                mTvTitle.setText(this.baseInfo.title);
                mTvRoomName.setText(this.baseInfo.title);
            }

            if (!TextUtils.isEmpty(this.baseInfo.subTitle)) {
                mTvSubtitle.setText(this.baseInfo.subTitle);
            }

            // Labels are rebuilt from scratch on each call: each gets an inflated view with an
            // icon and text in the wrapping layout.
            if (this.baseInfo.metroLabels != null && this.baseInfo.metroLabels.size() > 0) {

                mLlwlRoomLabel.removeAllViews();
                for (KeyAndValue item : this.baseInfo.metroLabels) {
                    View labelView = View.inflate(this, R.layout.layout_room_detail_label, null);
                    ImageView keyLogo = (ImageView) labelView.findViewById(R.id.image_key_logo);
                    TextView value = (TextView) labelView.findViewById(R.id.tv_value);
                    // keyLogo holds an image path without extension, so ".png" is appended before
                    // loading.
                    imageLoader.load((item.keyLogo + ".png")).into(keyLogo);
                    value.setText(item.value);
                    mLlwlRoomLabel.addView(labelView);
                }
            } else {
                mLlwlRoomLabel.setVisibility(View.GONE);
            }
            // An empty publish time hides the field rather than showing blank text.
            if (TextUtils.isEmpty(this.baseInfo.publishTime)) {
                mTvPublishTime.setVisibility(View.GONE);
            } else {
                mTvPublishTime.setText(this.baseInfo.publishTime);
            }
            rentType = this.baseInfo.rentType;
            if (rentType != null) {
                mTvRentType.setVisibility(View.VISIBLE);

                // Rent type keys "1", "2" and "3" each get their own background and text color;
                // any other key keeps the layout's default style but still shows the value text.
                if ("1".equals(rentType.key)) {
                    mTvRentType.setBackgroundResource(R.drawable.rect_corner_weak_orange);
                    mTvRentType.setTextColor(Color.parseColor("#f65050"));
                } else if ("2".equals(rentType.key)) {
                    mTvRentType.setBackgroundResource(R.drawable.rect_corner_weak_purple);
                    mTvRentType.setTextColor(Color.parseColor("#b55ef4"));
                } else if ("3".equals(rentType.key)) {
                    mTvRentType.setBackgroundResource(R.drawable.rect_corner_weak_blue);
                    mTvRentType.setTextColor(Color.parseColor("#4e96ff"));
                }
                mTvRentType.setText(rentType.value);
            }

            roomInfo = this.baseInfo.roomInfo;
            // Prices show only when the room has at least one pay type; otherwise both the price
            // block and the other-room row are hidden.
            if (roomInfo != null && roomInfo.payTypes != null && roomInfo.payTypes.size() > 0) {
                mLlPayType.setVisibility(View.VISIBLE);
                payTypes = roomInfo.payTypes;

                payTypeAdapter = new PayTypeAdapter(this, payTypes);
                mRvPriceDisplay.setAdapter(payTypeAdapter);
                payTypeAdapter.setOnItemClickListener(new PayTypeAdapter.PayTypeClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Tapping a price row opens its pay detail dialog; the guard skips the tap
                        // while the adapter has no pay types.
                        if (payTypeAdapter != null && payTypeAdapter.getPayTypes().size() > 0) {
                            showPayDetail((PayType) payTypeAdapter.getPayTypes().get(position));
                        }


                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                // Flag 1 always hides the other-room row; flag 2 shows "房间号:" and the room number
                // only when both the number and a positive roomCnt exist; any other value leaves
                // the row as it was.
                centralizationFlag = this.baseInfo.centralizationFlag;
                if (centralizationFlag == 1) {
                    mLlOtherRoom.setVisibility(View.GONE);
                } else if (centralizationFlag == 2) {
                    if (!TextUtils.isEmpty(roomInfo.roomNum)) {
                        if (this.baseInfo.roomCnt > 0) {
                            mLlOtherRoom.setVisibility(View.VISIBLE);
                            mTvOtherRoom.setText("房间号:    " + roomInfo.roomNum);
                        } else {
                            mLlOtherRoom.setVisibility(View.GONE);
                        }

                    } else {
                        mLlOtherRoom.setVisibility(View.GONE);
                    }
                }
            } else {
                mLlPayType.setVisibility(View.GONE);
                mLlOtherRoom.setVisibility(View.GONE);
            }
            if (roomInfo != null) {
                // The bottom buttons slide in only when the rent status is missing, empty or "1";
                // any other status leaves them hidden.
                if (roomInfo.rentStatus == null || TextUtils.isEmpty(roomInfo.rentStatus.key) || roomInfo.rentStatus.key.equals("1")) {
                    // Rooms whose isKA is "1" get no reserve button; call and appointment remain.
                    if (TextUtils.equals("1", baseInfo.isKA)) {
                        mBtnRoomReserve.setVisibility(View.GONE);
                    } else {
                        mBtnRoomReserve.setVisibility(View.VISIBLE);
                    }
                    showBottomButtons();
                }
            }


            if (roomInfo != null) {
                // Only set when roomInfo exists; otherwise selectedRoomIndex keeps its earlier
                // value.
                selectedRoomIndex = roomInfo.roomId;
            }

            platformConfig = this.baseInfo.platformConfig;
            // The service protection block is always shown once base info is valid; with no
            // platform config it shows its empty state and hides the complaints arrow instead of
            // the list.
            mLlRoomServiceProtect.setVisibility(View.VISIBLE);

            if (platformConfig != null && platformConfig.size() > 0) {
                mLlRoomServiceProtectEmpty.setVisibility(View.GONE);
                mRvRoomServiceProtect.setVisibility(View.VISIBLE);
                serviceProtectAdapter = new RoomServiceProtectAdapter(this, platformConfig);
                mRvRoomServiceProtect.setAdapter(serviceProtectAdapter);

            } else {
                mLlRoomServiceProtectEmpty.setVisibility(View.VISIBLE);
                mRvRoomServiceProtect.setVisibility(View.GONE);
                mImgeComplaintsArrow.setVisibility(View.GONE);
            }


            roomDetailConfig = this.baseInfo.roomDetailConfig;
            // Same pattern as the service block: the section is always visible and switches
            // between the grid and its empty placeholder.
            mLlRoomDetailBaseInfo.setVisibility(View.VISIBLE);
            if (roomDetailConfig != null && roomDetailConfig.size() > 0) {
                mLlRoomDetailBaseInfoEmpty.setVisibility(View.GONE);
                mRvRoomDetailBaseInfo.setVisibility(View.VISIBLE);

                baseInfoAdapter = new RoomBaseInfoAdapter(this, roomDetailConfig);
                mRvRoomDetailBaseInfo.setAdapter(baseInfoAdapter);
            } else {
                mLlRoomDetailBaseInfoEmpty.setVisibility(View.VISIBLE);
                mRvRoomDetailBaseInfo.setVisibility(View.GONE);
            }


            // Content is revealed only now, and setupTitleFade runs after it so mLlTitle can be
            // measured on the next pre-draw pass.
            hideLoading();
            mLlShowContent.setVisibility(View.VISIBLE);
            setupTitleFade();
        } else {
            // A null result or a result without a title ends here; the error panel replaces all
            // content.
            showError(getString(R.string.toast_no_data));
        }
    }

    @Override
    public void showRoomConfig(RoomDetailRoomConfig config) {
        // config is used without a null check, so the presenter must always pass an object; an
        // empty or missing roomConfig list hides the whole section.
        final List<KeyAndValue> list = config.roomConfig;
        if (list != null && list.size() > 0) {
            mLlRoomConfig.setVisibility(View.VISIBLE);
            mLlRoomConfigContent.removeAllViews();
            // KeyAndValueUtils.toGroups splits the flat list into named groups; each group becomes
            // one inflated block with its own grid, and removeAllViews above keeps repeat calls
            // from stacking blocks.
            List<KeyAndValueGroup> gridList = KeyAndValueUtils.toGroups(list);
            for (KeyAndValueGroup item : gridList) {
                View view = View.inflate(this, R.layout.layout_room_detail_config_group, null);
                TextView tvGroupName = (TextView) view.findViewById(R.id.tv_groupName);

                if (TextUtils.isEmpty(item.groupName)) {
                    tvGroupName.setVisibility(View.GONE);
                } else {
                    tvGroupName.setVisibility(View.VISIBLE);
                    tvGroupName.setText(item.groupName);
                }

                RecyclerView mRvRoomConfig = (RecyclerView) view.findViewById(R.id.rv_roomConfig);
                // Config items in a group are laid out six per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
                mRvRoomConfig.setLayoutManager(gridLayoutManager);
                mRvRoomConfig.setNestedScrollingEnabled(false);

                RoomConfigAdapter configAdapter = new RoomConfigAdapter(this, item.kvList);
                mRvRoomConfig.setAdapter(configAdapter);
                mLlRoomConfigContent.addView(view);
            }

        } else {
            mLlRoomConfig.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSurroundConfig(RoomDetailSurroundConfig config) {
        // The section needs both coordinates; without them it is hidden and nothing below runs, so
        // roomSurroundConfig keeps its earlier value.
        if (config == null || TextUtils.isEmpty(config.lng) || TextUtils.isEmpty(config.lat)) {
            mLlRoomLocation.setVisibility(View.GONE);
            return;
        }
        mLlRoomLocation.setVisibility(View.VISIBLE);
        this.roomSurroundConfig = config;
        if (!TextUtils.isEmpty(config.subwayStation)) {
            mTvAddressMetro.setVisibility(View.VISIBLE);
            mTvAddressMetro.setText(config.subwayStation);
        } else {
            mTvAddressMetro.setVisibility(View.GONE);
        }

        surroundConfig = config.surroundConfig;
        // Each usable category adds a tab name, a tab icon and a pager page; with no categories
        // only the room's own map marker is drawn.
        if (surroundConfig != null && surroundConfig.size() > 0) {
            mLlRoomPeriphery.setVisibility(View.VISIBLE);
            for (int i = 0; i < surroundConfig.size(); i++) {

                KeyAndValue kv = surroundConfig.get(i);

                // Categories missing either a name or an icon are skipped entirely, so they get no
                // tab, no page and no row in the three parallel lists.
                if (!(TextUtils.isEmpty(kv.key) || TextUtils.isEmpty(kv.keyLogo))) {
                    peripheryNames.add(kv.key);
                    peripheryIcons.add(kv.keyLogo);

                    if (kv.configRows != null && kv.configRows.size() > 0) {

                        List<KeyAndValue> configRow;
                        // More than three rows keeps the first four; three or fewer keeps them
                        // all.
                        if (kv.configRows.size() > 3) {
                            configRow = kv.configRows.subList(0, 4);
                        } else {
                            configRow = kv.configRows;
                        }
                        View view = View.inflate(this, R.layout.item_room_periphery_pager, null);
                        LinearLayout root = (LinearLayout) view.findViewById(R.id.ll_root);
                        // Runs one step past the last row: rows get circled numbers, and the extra
                        // step adds a trailing "  ..." only when exactly three rows are shown.
                        // Three rows a, b, c give "① a", "② b", "③ c", "  ..."; five rows give "①
                        // …" to "④ …" with no trailing line.
                        for (int j = 0; j < configRow.size() + 1; j++) {
                            View item = View.inflate(this, R.layout.item_room_periphery_text, null);
                            TextView content = (TextView) item.findViewById(R.id.tv_content);
                            if (j == configRow.size()) {
                                if (j == 3) {
                                    content.setText(formatIndexedLabel(j, ""));
                                    root.addView(item);
                                }
                            } else {
                                content.setText(formatIndexedLabel(j, configRow.get(j).key));
                                root.addView(item);
                            }

                        }
                        // Tapping a page opens the map screen for this room, carrying the selected
                        // surroundings tab and the same room summary the location click in onClick
                        // builds.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击地图坐标
                                if (baseInfo != null) {
                                    EventTracker.onEvent(TAG + "_MapEvent", null);
                                    RoomInfo info = new RoomInfo();
                                    info.roomId = roomId;
                                    if (!TextUtils.isEmpty(baseInfo.title) && baseInfo.title.contains("-")) {
                                        // The title is split at its first "-": "East-Riverside
                                        // Court" gives district "East" and community "Riverside
                                        // Court"; a title without "-" leaves both unset.
                                        info.districtName = baseInfo.title.substring(0, baseInfo.title.indexOf("-"));
                                        info.comName = baseInfo.title.substring(baseInfo.title.indexOf("-") + 1, baseInfo.title.length());
                                    }

                                    if (baseInfo.roomInfo != null && baseInfo.roomInfo.payTypes != null && baseInfo.roomInfo.payTypes.size() > 0) {
                                        info.showPrice = baseInfo.roomInfo.payTypes.get(0).salePrice;
                                    }


                                    if (baseInfo.imageURL != null && baseInfo.imageURL.size() > 0) {
                                        info.image = baseInfo.imageURL.get(0);
                                    }
                                    info.rentType = baseInfo.rentType;
                                    info.attributeConfig = baseInfo.metroLabels;
                                    info.lat = baseInfo.lat;
                                    info.lng = baseInfo.lng;
                                    info.subtitle = baseInfo.subTitle;
                                    info.address = baseInfo.address;

                                    Intent intent = new Intent("com.oblabex.renter.intent.action.roombdmap");
                                    intent.putExtra("SurroundConfigTab", surroundTab);
                                    intent.putExtra("RoomInfo", info);
                                    startActivity(intent);
                                }
                            }
                        });
                        // The page is added only after its rows and click listener are set up,
                        // keeping its index equal to its name and icon index.
                        peripheryViews.add(view);
                    } else {
                        // A category without rows gets an empty page, so its tab name and icon
                        // stay over the page of their own category.
                        peripheryViews.add(View.inflate(this, R.layout.item_room_periphery_pager, null));
                    }

                }


            }

            // The adapter pairs views and names by index, and setupWithViewPager then creates one
            // tab per page.
            PeripheryPagerAdapter adapter = new PeripheryPagerAdapter(peripheryViews, peripheryNames);
            mVpRoomPeriphery.setAdapter(adapter);
            mTabRoomPeriphery.setupWithViewPager(mVpRoomPeriphery);
            // Each tab's default view is replaced with an icon-and-text view; building tab 0 also
            // loads the first map.
            for (int i = 0; i < mTabRoomPeriphery.getTabCount(); i++) {
                mTabRoomPeriphery.getTabAt(i).setCustomView(getPeripheryTabView(i));
            }
            // The count of raw categories decides the mode: exactly three or four gives fixed
            // tabs, any other count gives scrollable tabs.
            if (surroundConfig.size() == 3 || surroundConfig.size() == 4) {
                mTabRoomPeriphery.setTabMode(TabLayout.MODE_FIXED);
            } else {
                mTabRoomPeriphery.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

            mVpRoomPeriphery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void b(int position) {
                    // Stores the page index as text, e.g. page 2 becomes "2", then refreshes every
                    // tab icon and redraws the map for that page.
                    surroundTab = "" + position;
                    updatePeripheryTabIcons(position);
                }

                @Override
                public void a(int position) {

                }
            });
        } else {
            // With no categories the map still shows, using only the room marker.
            mLlRoomPeriphery.setVisibility(View.GONE);
            loadRoomLocationMap(0);
        }
    }

    private void loadRoomLocationMap(int pos) {
        // Draws a static map image of the room with markers for the rows of category pos, or hides
        // the map when the room has no coordinates.
        if (roomSurroundConfig == null || TextUtils.isEmpty(roomSurroundConfig.lng) || TextUtils.isEmpty(roomSurroundConfig.lat)) {
            mImgRoomLocation.setVisibility(View.GONE);
        } else {
            mImgRoomLocation.setVisibility(View.VISIBLE);
            // The room marker comes first, as "lng,lat", with its style built from the location
            // field.
            String markers = roomSurroundConfig.lng + "," + roomSurroundConfig.lat;
            String markerStyles = "-1," + roomSurroundConfig.location;

            // pos must index into surroundConfig; an out-of-range pos draws only the room marker.
            if (surroundConfig != null && surroundConfig.size() > 0 && surroundConfig.size() > pos) {
                List<KeyAndValue> configRow = surroundConfig.get(pos).configRows;
                if (configRow != null && configRow.size() > 0) {
                    for (KeyAndValue item : configRow) {

                        // Rows whose value holds a comma add a marker with the two parts swapped:
                        // a value "a,b" adds "|b,a", and its style is the row's keyLogo plus
                        // ".png". Markers and styles are joined with "|" so their order stays
                        // aligned.
                        if (!TextUtils.isEmpty(item.value) && item.value.contains(",")) {
                            String[] split = item.value.split(",");
                            markers += ("|" + split[1] + "," + split[0]);
                            markerStyles += ("|-1," + item.keyLogo + ".png");
                        }
                    }
                }
            }

            // Uses the Baidu static map API with the room as the centre; the request size and zoom
            // are fixed here.
            StringBuilder url = new StringBuilder();
            url.append("http://api.map.baidu.com/staticimage/v2?"
                    + "ak=" + "YOUR_BAIDU_MAP_AK" + "&mcode=" + "YOUR_BAIDU_MAP_MCODE")
                    .append("&center=")
                    .append(roomSurroundConfig.lng)
                    .append(",")
                    .append(roomSurroundConfig.lat)
                    .append("&width=" + 900)
                    .append("&height=" + 450)
                    .append("&zoom=" + 16)
                    .append("&markers=" + markers)
                    .append("&markerStyles=" + markerStyles);
            Logger.d(TAG, url.toString());
            // Clearing first cancels any pending load into this ImageView, so a map requested for
            // an earlier tab cannot replace the one for the current tab.
            Glide.clear(mImgRoomLocation);
            imageLoader.load(url.toString()).into(mImgRoomLocation);
        }
    }

    public View getPeripheryTabView(int position) {
        // Builds one custom tab view with the category name and icon; the selected icon uses the
        // icon path plus "H.png" and the others plus ".png".
        View view = View.inflate(this, R.layout.layout_room_detail_periphery_tab_fixed, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView textView = (TextView) view.findViewById(R.id.tab_text);
        textView.setText(peripheryNames.get(position));
        // Tab 0 starts selected, so it gets the highlighted icon and loads the map for category 0.
        if (position == 0) {
            view.setSelected(true);
            imageLoader.load(peripheryIcons.get(position) + "H.png").into(imageView);
            loadRoomLocationMap(0);
        } else {
            imageLoader.load(peripheryIcons.get(position) + ".png").into(imageView);
        }
        return view;
    }

    public void updatePeripheryTabIcons(int position) {
        // Reloads the icon of every tab so only the selected one is highlighted, and redraws the
        // map for the selected category.
        for (int i = 0; i < mTabRoomPeriphery.getTabCount(); i++) {
            ImageView imageView = (ImageView) mTabRoomPeriphery.getTabAt(i).getCustomView().findViewById(R.id.tab_icon);
            if (position == i) {
                imageLoader.load(peripheryIcons.get(i) + "H.png").into(imageView);
                loadRoomLocationMap(position);
            } else {
                imageLoader.load(peripheryIcons.get(i) + ".png").into(imageView);
            }
        }
    }

    public String formatIndexedLabel(int index, String label) {
        String result = "";
        // An empty label always gives "  ..." whatever the index.
        if (TextUtils.isEmpty(label)) {
            result = "  ...";
        } else {
            // Indices 0 to 9 get the circled numbers ① to ⑩ plus a space before the label; any
            // other index with a non-empty label returns an empty string.
            switch (index) {
                case 0:
                    result = "①" + " " + label;
                    break;
                case 1:
                    result = "②" + " " + label;
                    break;
                case 2:
                    result = "③" + " " + label;
                    break;
                case 3:
                    result = "④" + " " + label;
                    break;
                case 4:
                    result = "⑤" + " " + label;
                    break;
                case 5:
                    result = "⑥" + " " + label;
                    break;
                case 6:
                    result = "⑦" + " " + label;
                    break;
                case 7:
                    result = "⑧" + " " + label;
                    break;
                case 8:
                    result = "⑨" + " " + label;
                    break;
                case 9:
                    result = "⑩" + " " + label;
                    break;
            }
        }


        return result;
    }

    @Override
    public void showAccessRecord(RoomDetailAceessRecord accessRecord) {
        // A null result or an empty list hides the whole visit record section.
        this.accessRecordInfo = accessRecord;
        if (this.accessRecordInfo != null) {
            visitRecords = this.accessRecordInfo.visitRecords;
            if (visitRecords != null && visitRecords.size() > 0) {
                mLlRoomAccessRecord.setVisibility(View.VISIBLE);
                List<RoomAccessRecord> records = new ArrayList<>();

                // At most two records are previewed; the arrow appears only when more exist, and
                // onClick opens the full list under the same more-than-two rule.
                if (visitRecords.size() > 2) {
                    mImageRoomAccessRecordArrow.setVisibility(View.VISIBLE);
                    records = visitRecords.subList(0, 2);
                } else {
                    mImageRoomAccessRecordArrow.setVisibility(View.GONE);
                    records = visitRecords;
                }

                // The count always shows the full total: five records show "(5)" above two preview
                // rows.
                mTvRoomAccessRecordCount.setText("(" + visitRecords.size() + ")");
                accessRecordAdapter = new RoomAccessRecordAdapter(this, records, 0);

                mRvRoomAccessRecord.setAdapter(accessRecordAdapter);
            } else {
                mLlRoomAccessRecord.setVisibility(View.GONE);
            }

        } else {
            mLlRoomAccessRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRenterInfo(RoomDetailRenterInfo renterInfo) {
        // renterInfo is used without a null check; its rentRooms list is changed in place below
        // when the current room is moved to the front.
        rentRooms = renterInfo.rentRooms;
        if (rentRooms != null && rentRooms.size() > 0) {

            mLlRoomRenterInfo.setVisibility(View.VISIBLE);
            final List<RoomRenter> renters = new ArrayList<>();

            // renter starts as a fresh object and is replaced by the entry whose roomId, as text,
            // equals this screen's roomId; the contains check below decides whether anything moves
            // to the front.
            RoomRenter renter = new RoomRenter();
            //将该房间的信息放在首位。
            for (int i = 0; i < rentRooms.size(); i++) {
                RoomRenter item = rentRooms.get(i);
                if (TextUtils.equals(String.valueOf(item.roomId), roomId)) {
                    renter = item;
                    break;
                }
            }
            // Moves the current room first: rooms 12, 34, 56 with roomId "34" become 34, 12, 56.
            if (renter != null && rentRooms.contains(renter)) {
                rentRooms.remove(renter);
                renters.add(0, renter);
            }

            // renters now holds the current room first, followed by the rest in their original
            // order.
            renters.addAll(rentRooms);
            //超过4条时只显示前4条，点击标题查看全部
            final List<RoomRenter> shownRenters;
            // More than four renters shows the first four with an arrow, and tapping the title
            // opens the full list.
            if (renters.size() > 4) {
                mImageRoomRenterArrow.setVisibility(View.VISIBLE);
                shownRenters = renters.subList(0, 4);

                mLlRoomRenterTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the renter list screen with every renter and the current room id.
                        if (!TextUtils.isEmpty(roomId) && renters.size() > 4) {
                            RoomDetailRenterInfo info = new RoomDetailRenterInfo();
                            info.rentRooms = renters;
                            Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetailroomrenter");
                            intent.putExtra("RoomDetailRenterInfo", info);
                            intent.putExtra("RoomId", roomId);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                mImageRoomRenterArrow.setVisibility(View.GONE);
                shownRenters = renters;
            }
            // The adapter is created once and refilled on later calls; both paths parse roomId as
            // an Integer, which needs it to be numeric.
            if (renterAdapter == null) {
                renterAdapter = new RoomDetailRoomRenterAdapter(this, shownRenters, Integer.valueOf(roomId));
                mRvRoomRenter.setAdapter(renterAdapter);
            } else {
                renterAdapter.setData(shownRenters, Integer.valueOf(roomId));
            }

            renterAdapter.setOnItemClickListener(new RoomDetailRoomRenterAdapter.OnRenterClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (shownRenters != null && shownRenters.size() > 0) {
                        // Only other rooms whose rent status key is "1" can be opened; tapping the
                        // current room or another status does nothing.
                        if (Integer.valueOf(roomId) != shownRenters.get(position).roomId && shownRenters.get(position).rentStatus.key.equals("1")) {
                            EventTracker.onEvent(TAG + "_RoommateEvent", TAG);
                            RoomInfo info = new RoomInfo();
                            info.roomId = String.valueOf(shownRenters.get(position).roomId);
                            Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                            intent.putExtra("roomId", info.roomId);
                            if (roomDetail != null) {
                                intent.putExtra("RoomDetail", roomDetail);
                            }
                            intent.putExtra("source", "RoomDetailActivityRenter");
                            startActivity(intent);
                            // This screen is replaced by the new room's detail instead of stacking
                            // on top of it.
                            finish();
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            mLlRoomRenterInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public void showBrand(RoomDetailBrand roomDetailBrand) {
        // roomDetailBrand is used without a null check; a null brand hides the whole block.
        brand = roomDetailBrand.brand;
        if (brand != null) {
            mLlRoomBrand.setVisibility(View.VISIBLE);
            // A non-empty brandId selects the brand card; without it the landlord card shows if a
            // landlord exists, otherwise the empty state.
            if (!TextUtils.isEmpty(brand.brandId)) {
                mLlRoomBrandContnet.setVisibility(View.VISIBLE);
                mLlRoomBrandContnetEmpty.setVisibility(View.GONE);
                mLlLandlordContnet.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(brand.logoImg)) {
                    imageLoader.load(brand.logoImg).into(mImgeBrandLogo);
                }
                if (!TextUtils.isEmpty(brand.brandName)) {
                    mTvBrandTitle.setText(brand.brandName);
                }
                if (!TextUtils.isEmpty(brand.roomCount)) {
                    mTvBrandRoomCount.setText(brand.roomCount + "套房源>");
                }
                if (!TextUtils.isEmpty(brand.brandStars)) {
                    // brandStars is parsed with Integer.valueOf, so it must hold a whole number.
                    mRatinbarStar.setRating(Integer.valueOf(brand.brandStars));
                }

                if (brand.labels != null && brand.labels.size() > 0) {

                    mLlRoomBrandLabel.removeAllViews();
                    for (KeyAndValue item : brand.labels) {
                        View labelView = View.inflate(this, R.layout.layout_room_detail_label, null);
                        ImageView keyLogo = (ImageView) labelView.findViewById(R.id.image_key_logo);
                        TextView value = (TextView) labelView.findViewById(R.id.tv_value);
                        imageLoader.load((item.keyLogo + ".png")).into(keyLogo);
                        value.setText(item.value);
                        mLlRoomBrandLabel.addView(labelView);
                    }

                } else {
                    mLlRoomBrandLabel.setVisibility(View.GONE);
                }

                if (brand.brandLabelConfig != null && brand.brandLabelConfig.size() > 0) {
                    mLlRoomBrandPromise.setVisibility(View.VISIBLE);

                    // Each label config entry becomes a promise item: value as the name and
                    // keyLogo as the unchecked image URL.
                    List<PreferredBrandPromise> promises = new ArrayList<>();
                    for (KeyAndValue item : brand.brandLabelConfig) {
                        PreferredBrandPromise promise = new PreferredBrandPromise();
                        promise.itemName = item.value;
                        promise.itemUncheckedImageUrl = item.keyLogo;
                        promises.add(promise);
                    }

                    brandPromiseAdapter = new RoomBrandPromiseAdapter(this, promises);
                    mRvRoomBrandPromise.setAdapter(brandPromiseAdapter);
                } else {
                    mLlRoomBrandPromise.setVisibility(View.GONE);
                }
            } else {
                // Landlord card: photo and name are filled only when present.
                if (brand.landLord != null) {
                    mLlRoomBrandContnet.setVisibility(View.GONE);
                    mLlLandlordContnet.setVisibility(View.VISIBLE);
                    mLlRoomBrandContnetEmpty.setVisibility(View.GONE);


                    if (!TextUtils.isEmpty(brand.landLord.landlordPhoto)) {
                        imageLoader.load((brand.landLord.landlordPhoto)).into(mImgeLandlordLogo);
                    }
                    if (!TextUtils.isEmpty(brand.landLord.landlordName)) {
                        mTvLandlordName.setText(brand.landLord.landlordName);
                    }


                } else {
                    // Neither a brand id nor a landlord: only the empty placeholder is shown.
                    mLlRoomBrandContnet.setVisibility(View.GONE);
                    mLlLandlordContnet.setVisibility(View.GONE);
                    mLlRoomBrandContnetEmpty.setVisibility(View.VISIBLE);
                }
            }


        } else {
            mLlRoomBrand.setVisibility(View.GONE);
        }


    }

    @Override
    public void showSameCommunityRooms(final RoomDetailSameCommunityRoomInfos infos) {
        // Hidden unless at least one same-community room came back.
        if (infos != null && infos.sameCommunityRooms != null && infos.sameCommunityRooms.size() > 0) {
            mLlHomologousRoom.setVisibility(View.VISIBLE);

            homologousAdapter = new RoomLikeAdapter(RoomDetailActivity.this, infos.sameCommunityRooms);
            mRvRoomHomologous.setAdapter(homologousAdapter);

            homologousAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    List<RoomInfo> list = homologousAdapter.getDataList();
                    if (list != null && list.size() > 0) {

                        EventTracker.onEvent(TAG + "_PlotRoomEvent", "RoomDetailActivity");

                        RoomInfo item = list.get(position);
                        Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                        // The RoomDetail passed on is the one this screen received, not one for
                        // the tapped room.
                        if (roomDetail != null) {
                            intent.putExtra("RoomDetail", roomDetail);
                        }
                        intent.putExtra("roomId", item.roomId);
                        intent.putExtra("source", "RoomDetailActivity_neighbourDetail");
                        startActivity(intent);
                        // Tagged with its own source value, then this screen finishes so only the
                        // new room's detail remains.
                        finish();
                    }
                }
            });
        } else {
            mLlHomologousRoom.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSimilarRooms(RoomDetailSimilarRoomInfos infos) {
        // Same flow as the same-community list, with a different event name and source tag.
        if (infos != null && infos.similarRoom != null && infos.similarRoom.size() > 0) {
            mLlLikeRoom.setVisibility(View.VISIBLE);

            similarAdapter = new RoomLikeAdapter(RoomDetailActivity.this, infos.similarRoom);
            mRvRoomLike.setAdapter(similarAdapter);

            similarAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    List<RoomInfo> list = similarAdapter.getDataList();
                    if (list != null && list.size() > 0) {

                        EventTracker.onEvent(TAG + "_SimilarRoomEvent", "RoomDetailActivity");

                        RoomInfo item = list.get(position);
                        Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                        if (roomDetail != null) {
                            intent.putExtra("RoomDetail", roomDetail);
                        }
                        intent.putExtra("roomId", item.roomId);
                        intent.putExtra("source", "RoomDetailActivitySimilar");
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            mLlLikeRoom.setVisibility(View.GONE);
        }
    }

    RoomDetailRoomSelectDialog roomSelectDialog;

    @Override
    public void showRoomSelect(RoomDetailRoomSelect roomDetailRoomSelect) {
        // Kept for the other-room click, which hands it to a new dialog; a dialog already showing
        // is refreshed in place.
        this.roomSelect = roomDetailRoomSelect;
        if (roomSelectDialog != null && roomSelectDialog.isShowing()) {
            roomSelectDialog.setRoomSelect(this.roomSelect);
            roomSelectDialog.bindData();
        }
    }

    @Override
    public void showRoomSelectError() {
        // Only a visible dialog shows the error; otherwise nothing happens.
        if (roomSelectDialog != null && roomSelectDialog.isShowing()) {
            roomSelectDialog.showLoadingError();
        }
    }

    public void showError(String message) {
        // Reuses the loading panel in its failed state, with the fail image and the given message,
        // and hides the content.
        mLlShowContent.setVisibility(View.GONE);
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mImageLoadingFail.setVisibility(View.VISIBLE);
        mTvLoadingTips.setText(message);
    }

    @Override
    public void showProgress() {
        showProgressDialog(true);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading() {
        // The loading panel has two looks: spinner with loading text, or fail image with a
        // message.
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
        mImageLoadingFail.setVisibility(View.GONE);
        mTvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    public void hideLoading() {
        // Hides the whole panel, whichever look it had.
        mLlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFailed() {
        // Failed look with the connection-failure text; the content visibility is left unchanged.
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mImageLoadingFail.setVisibility(View.VISIBLE);
        mTvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
    }

    @Override
    public void showFavoriteState(ExistFavoriteRecord isExistFavoriteRecord) {
        // A null record leaves the icon and key untouched; isExist "1" stores the key and shows
        // the selected icon tinted by app bar state, any other value restores the plain icon.
        if (isExistFavoriteRecord != null) {
            if (TextUtils.equals(isExistFavoriteRecord.isExist, "1")) {
                favoritePrimaryKey = isExistFavoriteRecord.primaryKey;
                // If the menu is not created yet only the key is stored, and the icon keeps the
                // default from the menu resource.
                if (optionsMenu != null) {
                    Drawable drawable = ContextCompat.getDrawable(RoomDetailActivity.this, R.mipmap.ic_favorites_selected);
                    if (appBarExpanded) {
                        drawable.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
                    } else {
                        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    }
                    optionsMenu.getItem(0).setIcon(drawable);
                }
            } else {
                if (optionsMenu != null) {
                    optionsMenu.getItem(0).setIcon(R.mipmap.ic_favorites);
                }
            }
        }
    }

    @Override
    public void onFavoriteAdded(TargetFavorite targetFavorite) {
        // Stores the new record key so a later removal can address it.
        favoritePrimaryKey = targetFavorite.primaryKey;
        // Two events tell other screens to refresh favorites: a plain String and a
        // WishRefreshEvent.
        EventBus.getDefault().post(new String("刷新收藏房源"));
        EventBus.getDefault().post(new WishRefreshEvent(true));
    }

    @Override
    public void onFavoriteRemoved(RespBody<Object> response) {
        // Sends the same refresh events as an add; favoritePrimaryKey is left as it was.
        EventBus.getDefault().post(new String("刷新收藏房源"));
        EventBus.getDefault().post(new WishRefreshEvent(true));
    }

    @Override
    public void showZhimaScore(RespFindZhimaScore respFindZhimaScore) {
        // The response is saved through AuthState before the null check, so a null result is
        // passed to it as well.
        AuthState.saveZhimaScore(this, respFindZhimaScore);
        zhimaScore = respFindZhimaScore;
        if (zhimaScore != null) {
            // Both badges show the score only when it is above 0 and displayStatus is 1: score 700
            // with status 1 shows "700" on each; every other case hides both.
            if (zhimaScore.score > 0) {
                mTvZhima.setBackgroundResource(R.drawable.ic_zhima_author);
                mTvLandlordZhima.setBackgroundResource(R.drawable.ic_zhima_author);
                if (zhimaScore.displayStatus == 1) {
                    mTvZhima.setText("" + zhimaScore.score);
                    mTvLandlordZhima.setText("" + zhimaScore.score);
                    mTvZhima.setVisibility(View.VISIBLE);
                    mTvLandlordZhima.setVisibility(View.VISIBLE);
                } else {
                    mTvZhima.setVisibility(View.GONE);
                    mTvLandlordZhima.setVisibility(View.GONE);
                }
            } else {
                mTvZhima.setVisibility(View.GONE);
                mTvLandlordZhima.setVisibility(View.GONE);
            }
        } else {
            mTvZhima.setVisibility(View.GONE);
            mTvLandlordZhima.setVisibility(View.GONE);
        }
    }

    //预加载列表页传来的房源图片作为头图占位
    private void loadRoomImage() {
        // The list page's image and title fill the header at once; showBaseInfo overwrites them
        // when base info arrives.
        if (roomDetail != null) {
            // Integer.MIN_VALUE for both sizes asks Glide for the image at its original size.
            PreloadTarget preloadTarget = PreloadTarget.obtain(Integer.MIN_VALUE, Integer.MIN_VALUE);
            Glide.with(this).load(roomDetail.imageNew).asBitmap().b(R.mipmap.ic_no_img)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            mImageBaroomDefault.setBackgroundResource(R.mipmap.ic_no_img);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (resource != null) {
                                // A mutable copy of the bitmap is wrapped rather than the loaded
                                // instance itself.
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), resource.copy(resource.getConfig(), true));
                                mImageBaroomDefault.setImageDrawable(drawable);
                            }
                            // Returning true tells Glide the listener has handled the result, so
                            // the preload target does not receive it; on failure false lets it
                            // continue.
                            return true;
                        }
                    }).a().into(preloadTarget);
            // The title goes to both title views, like in showBaseInfo.
            if (!TextUtils.isEmpty(roomDetail.title)) {
                mImageTitleIcon.setVisibility(View.VISIBLE);
                mTvTitle.setText(roomDetail.title);
                mTvRoomName.setText(roomDetail.title);
            }
            if (!TextUtils.isEmpty(roomDetail.subTitle)) {
                mTvSubtitle.setText(roomDetail.subTitle);
            }
        }
    }

    /**
     * One holder per banner page: createView makes a centre-cropped ImageView and UpdateUI loads
     * that page's URL into it, so createView must run first.
     */
    class RoomImageHolder implements Holder<String> {
        private ImageView imageView;


        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            imageLoader.load(data).c().b(R.mipmap.ic_no_img).into(imageView);
        }
    }


    /********************************************************************************/

    @Override
    public void onClick(View view) {
        // Dispatches on which bound view was tapped; each branch checks that its data has arrived
        // before acting.
        if (view == mRlImageCount) {
            if (imageUrls != null && imageUrls.size() > 0) {
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomgallery");
                intent.putExtra("Postion", mConvenientBannerRoomImage.getCurrentItem());
                intent.putStringArrayListExtra("DataList", (ArrayList<String>) imageUrls);
                if (Build.VERSION.SDK_INT >= 16) {
                    ActivityOptions options = ActivityOptions.makeScaleUpAnimation(mConvenientBannerRoomImage, 0, 0, mConvenientBannerRoomImage.getWidth(), mConvenientBannerRoomImage.getHeight());
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }


            }
        } else if (view == mLlComplaintsTitle) {
            // Opens the service protection dialog only when the platform config list has items,
            // the same rule under which the list and arrow show.
            if (baseInfo != null && baseInfo.platformConfig != null && baseInfo.platformConfig.size() > 0) {
                showServiceProtectDialog(baseInfo.isKA, baseInfo.platformConfig);
                EventTracker.onEvent(TAG + "_SafeguardEvent", null);
            }
        } else if (view == mImgRoomLocation || view == mllRoomLocationTitle) {
            //点击房源位置地图
            if (baseInfo != null) {
                EventTracker.onEvent(TAG + "_MapEvent", null);
                RoomInfo info = new RoomInfo();
                info.roomId = roomId;
                // Same title split as the page click in showSurroundConfig.
                if (!TextUtils.isEmpty(baseInfo.title) && baseInfo.title.contains("-")) {
                    info.districtName = baseInfo.title.substring(0, baseInfo.title.indexOf("-"));
                    info.comName = baseInfo.title.substring(baseInfo.title.indexOf("-") + 1, baseInfo.title.length());
                }

                if (baseInfo.roomInfo != null && baseInfo.roomInfo.payTypes != null && baseInfo.roomInfo.payTypes.size() > 0) {
                    info.showPrice = baseInfo.roomInfo.payTypes.get(0).salePrice;
                }


                if (baseInfo.imageURL != null && baseInfo.imageURL.size() > 0) {
                    info.image = baseInfo.imageURL.get(0);
                }
                info.rentType = baseInfo.rentType;
                info.attributeConfig = baseInfo.metroLabels;
                info.lat = baseInfo.lat;
                info.lng = baseInfo.lng;
                info.subtitle = baseInfo.subTitle;
                info.address = baseInfo.address;

                Intent intent = new Intent("com.oblabex.renter.intent.action.roombdmap");
                intent.putExtra("RoomInfo", info);
                intent.putExtra("SurroundConfigTab", surroundTab);
                startActivity(intent);
            }
        } else if (view == mLlRoomAccessRecordTitle) {
            // Opens the full visit record list only when more than two records exist, matching the
            // arrow in showAccessRecord.
            if (visitRecords != null && visitRecords.size() > 2) {
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetailaccessrecord");
                intent.putExtra("RoomDetailAceessRecord", accessRecordInfo);
                startActivity(intent);
                EventTracker.onEvent(TAG + "_RecordEvent", "RoomDetailAccessRecordActivity");
            }
        } else if (view == mLlOtherRoom && baseInfo.roomCnt > 0 && centralizationFlag == 2) {
            //其他房源----比如房间选择等
            if (roomSelectDialog != null) {
                roomSelectDialog = null;
            }
            // A fresh dialog is built on every tap and given the last room select result, which
            // may still be null if that load has not returned.
            roomSelectDialog = new RoomDetailRoomSelectDialog(this);

            roomSelectDialog.setRoomSelect(roomSelect);
            roomSelectDialog.show();

        } else if (view == mBtnRoomCall) {
            // Without a landlord phone number the call dialog is never shown, so showCallDialog
            // can rely on landlord and its phone number.
            if (landlord == null || TextUtils.isEmpty(landlord.landlordPhoneNum)) {
                CommonUtils.showToast(this, getString(R.string.toast_no_contact));
            } else {
                showCallDialog();
            }
        } else if (view == mBtnRoomAppointment) {
            presenter.appointRoom(roomId);
        } else if (view == mBtnRoomReserve) {
            // Reserving needs a logged-in user; otherwise the login screen opens and the
            // reservation is not started.
            if (!CommonUtils.isLoggedIn()) {
                startActivity(new Intent("com.oblabex.renter.intent.action.login"));
            } else {
                presenter.reserveRoom(roomId);
            }
        } else if (view == mLlToBrandHome) {
            if (brand != null) {
                EventTracker.onEvent(TAG + "_BrandDetailEvent", "PreferredBrandHomeActivity");
                Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
                intent.putExtra("brandId", brand.brandId);
                startActivity(intent);
            }
        } else if (view == mTvZhima || view == mTvLandlordZhima) {
            startActivity(new Intent("com.oblabex.renter.intent.action.zhimacredit"));

            // The score is posted as a sticky event, which EventBus keeps for subscribers that
            // register later, so the newly started screen can read it after it opens.
            EventBus.getDefault().postSticky(new ZmxyViewEvent(false, zhimaScore));
        }
    }

    /**********************************************************************************************/
    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration and view binding from onCreate, and ends the presenter.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (presenter != null) {
            presenter.destroy();
        }
        // Drops pending share result messages so no toast is shown after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (imageLoader != null) {
            imageLoader.f();
        }

        // Releases the loader started in loadIntentData.
        if (roomDetailLoader != null) {
            roomDetailLoader.release();
        }
        super.onDestroy();
    }

    /*****************************************************************************************************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_roomdetail_menu_share, menu);
        // Kept so favorite state arriving later can change item 0's icon.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Favorite and share are handled here; other items go to the base class.
        int id = item.getItemId();

        if (id == R.id.action_favorites) {
            EventTracker.onEvent(TAG + "_FavoriteEvent", null);
            // Favorite state comes from the icon itself: a selected icon means remove by the
            // stored key, anything else means add.
            if (item.getIcon().getConstantState().equals(favoriteSelectedState)) {
                item.setIcon(R.mipmap.ic_favorites);
                List<String> primaryKeys = new ArrayList<>();
                primaryKeys.add(favoritePrimaryKey);
                if (!primaryKeys.isEmpty()) {
                    presenter.removeFavorites(primaryKeys);
                }

            } else {
                // The icon is switched before the add request returns; the first-favorite tip
                // shows only once per install.
                showFirstTipDialog("firstFavorite");
                Drawable drawable = ContextCompat.getDrawable(RoomDetailActivity.this, R.mipmap.ic_favorites_selected);
                if (appBarExpanded) {
                    drawable.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
                } else {
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                }
                item.setIcon(drawable);
                presenter.addFavorite(roomId);
            }
            return true;
        } else if (id == R.id.action_share) {
            share();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void share() {
        // Sharing needs city, district, community, subtitle, at least one image, a positive room
        // id and a share URL; if any is missing only an error toast shows.
        if (baseInfo == null || TextUtils.isEmpty(baseInfo.cityName) || TextUtils.isEmpty(baseInfo.districtName) || TextUtils.isEmpty(baseInfo.communityName) || TextUtils.isEmpty(baseInfo.subTitle) || baseInfo.imageURL == null || baseInfo.imageURL.size() <= 0 || baseInfo.roomInfo == null || baseInfo.roomInfo.roomId <= 0 || TextUtils.isEmpty(baseInfo.shareUrl)) {
            CommonUtils.showToast(this, getString(R.string.toast_service_erro));
        } else {
            EventTracker.onEvent(TAG + "_ShareEvent", null);
            final ShareDialog dialog = new ShareDialog(this);

            dialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.close();
                }
            });

            dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Appended to every share URL with a leading "?", so the URL gets this as its
                    // query string.
                    String pushParam = "?pushKey=RoomDetail" + "&sender_id=" + SenderIdProvider.getSenderId();
                    HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);

                    // 分享操作
                    if (item.get("ItemText").equals("微博")) {
                        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                        sp.setText(baseInfo.cityName + "-" + baseInfo.districtName + "-" + baseInfo.communityName + "-" + baseInfo.subTitle + " #租好房，上栖家# #真房源# #付一押一#" + baseInfo.shareUrl + pushParam + "# @栖家");
                        // Each platform shares the image currently shown in the banner.
                        sp.setImageUrl(baseInfo.imageURL.get(mConvenientBannerRoomImage.getCurrentItem()));

                        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                        // A platform whose client is not valid closes the dialog, shows its own
                        // message and returns without sharing.
                        if (sinaWeibo != null && !sinaWeibo.isClientValid()) {
                            dialog.close();
                            toastMessage(getString(R.string.ssdk_sinaweibo_client_inavailable));
                            return;
                        } else {
                            sinaWeibo.setPlatformActionListener(RoomDetailActivity.this);
                            sinaWeibo.share(sp);
                        }
                    } else if (item.get("ItemText").equals("微信好友")) {
                        Wechat.ShareParams shareParams = new Wechat.ShareParams();
                        shareParams.setShareType(Platform.SHARE_WEBPAGE);
                        shareParams.setTitle(baseInfo.communityName + "-" + baseInfo.cityName + "-" + baseInfo.districtName);
                        shareParams.setText(baseInfo.subTitle + "租好房，上栖家");
                        shareParams.setImageUrl(baseInfo.imageURL.get(mConvenientBannerRoomImage.getCurrentItem()));
                        shareParams.setUrl(baseInfo.shareUrl + pushParam);
                        Platform wecaht = ShareSDK.getPlatform(Wechat.NAME);
                        if (wecaht != null && !wecaht.isClientValid()) {
                            dialog.close();
                            toastMessage(getString(R.string.ssdk_wechat_client_inavailable));
                            return;
                        } else {
                            wecaht.setPlatformActionListener(RoomDetailActivity.this);
                            wecaht.share(shareParams);
                        }
                    } else if (item.get("ItemText").equals("朋友圈")) {
                        WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
                        shareParams.setShareType(Platform.SHARE_WEBPAGE);

                        shareParams.setTitle(baseInfo.communityName + "-" + baseInfo.cityName + "-" + baseInfo.districtName + "【栖家】");
                        shareParams.setImageUrl(baseInfo.imageURL.get(mConvenientBannerRoomImage.getCurrentItem()));
                        shareParams.setUrl(baseInfo.shareUrl + pushParam);
                        Platform wecaht = ShareSDK.getPlatform(WechatMoments.NAME);
                        if (wecaht != null && !wecaht.isClientValid()) {
                            dialog.close();
                            toastMessage(getString(R.string.ssdk_wechat_client_inavailable));
                            return;
                        } else {
                            wecaht.setPlatformActionListener(RoomDetailActivity.this);
                            wecaht.share(shareParams);
                        }
                    } else if (item.get("ItemText").equals("QQ")) {
                        QQ.ShareParams shareParams = new QQ.ShareParams();
                        shareParams.setTitle(baseInfo.cityName + "-" + baseInfo.districtName + "-" + baseInfo.communityName);
                        shareParams.setText(baseInfo.subTitle);
                        shareParams.setImageUrl(baseInfo.imageURL.get(mConvenientBannerRoomImage.getCurrentItem()));
                        shareParams.setTitleUrl(baseInfo.shareUrl + pushParam);
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        if (qq != null && !qq.isClientValid()) {
                            dialog.close();
                            toastMessage(getString(R.string.ssdk_qq_client_inavailable));
                            return;
                        } else {
                            qq.setPlatformActionListener(RoomDetailActivity.this);
                            qq.share(shareParams);
                        }
                    }

                    // Reached after a share call starts; results come back through onComplete,
                    // onCancel or onError.
                    dialog.close();
                }
            });
        }
    }

    /**
     * Created as a field when the activity is built on the main thread, so its messages are
     * handled there; the share callbacks post to it instead of showing toasts themselves. Codes 1
     * to 4 mean success, 5 cancel, 6 error.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                case 4:
                    toastMessage("分享成功");
                    break;
                case 5:
                    toastMessage("取消分享");
                    break;
                case 6:
                    // Errors are sorted by the exception's simple class name: missing or
                    // unsupported WeChat client, missing QQ client, or anything else.
                    String clazz = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(clazz) || "WechatTimelineNotSupportedException".equals(clazz) || "WechatFavoriteNotSupportedException".equals(clazz)) {
                        int resId = com.mob.tools.utils.R.getStringRes(RoomDetailActivity.this, "ssdk_wechat_client_inavailable");
                        // Messages are looked up by resource name, and a lookup result of 0 or
                        // less shows no toast.
                        if (resId > 0) {
                            toastMessage(getString(resId));
                        }
                    } else if ("QQClientNotExistException".equals(clazz)) {
                        int resId = com.mob.tools.utils.R.getStringRes(RoomDetailActivity.this, "ssdk_qq_client_inavailable");
                        if (resId > 0) {
                            toastMessage(getString(resId));
                        }
                    } else {
                        int resId = com.mob.tools.utils.R.getStringRes(RoomDetailActivity.this, "ssdk_oks_share_failed");
                        if (resId > 0) {
                            toastMessage(getString(resId));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancel on any platform shows the same toast.
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each of the four platforms maps to a success code; a platform not listed sends no
        // message.
        if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        } else if (platform.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        // The throwable rides in msg.obj so the handler can pick a message by its class.
        Message msg = new Message();
        msg.what = 6;
        msg.obj = throwable;
        handler.sendMessage(msg);
    }


    private void toastMessage(String text) {
        // A short toast; called from the handler on the main thread and directly from the share
        // dialog.
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void showFirstTipDialog(String key) {
        // Shows a tip image at most once per key; the key is marked in the "app_config"
        // preferences before the dialog shows.
        if (CommonUtils.isFirstShow(this, key)) {
            // Writes 1 under the key before showing, so the tip is already recorded even if the
            // dialog is dismissed at once.
            PreferenceHelper.getInstance(this).use("app_config").put(key, 1);
            AlertDialog.Builder builder = new AlertDialog.Builder(RoomDetailActivity.this);
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_image_tips, null);

            ImageView img = (ImageView) view.findViewById(R.id.img_tip);
            if (TextUtils.equals(key, "firstFavorite")) {
                img.setBackgroundResource(R.mipmap.bg_tip_favorite);
            } else if (TextUtils.equals(key, "firstCall")) {
                img.setBackgroundResource(R.mipmap.bg_tip_call);
            }

            Button cancel = (Button) view.findViewById(R.id.btn_cancel);

            builder.setView(view);
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void showCallDialog() {

        // The caller has already ensured landlord is non-null with a phone number.
        EventTracker.onEvent(TAG + "_CallEvent", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(RoomDetailActivity.this);

        // A custom title with photo and name is used only when the landlord has a name; otherwise
        // the dialog shows just the formatted number.
        if (!TextUtils.isEmpty(this.landlord.landlordName)) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_custom_title, null);
            TextView title = (TextView) view.findViewById(R.id.dialog_title);

            CircleImageView imageView = (CircleImageView) view.findViewById(R.id.imge_logo);
            if (!TextUtils.isEmpty(this.landlord.landlordPhoto)) {
                imageLoader.load(this.landlord.landlordPhoto).b(R.mipmap.ic_user_logo_defalut).into(imageView);

            } else {
                imageView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.landlord.landlordName)) {
                title.setText(this.landlord.landlordName);
            } else {
                title.setVisibility(View.GONE);
            }

            builder.setCustomTitle(view);
        }
        // The phone number is shown formatted, while the dial intent uses the raw number.
        builder.setMessage(CommonUtils.formatPhone(this.landlord.landlordPhoneNum));
        builder.setCancelable(true);
        builder.setNegativeButton("暂不联系", null);
        builder.setPositiveButton("立即联系", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The call record gets the room id and the class names of the current and previous
                // activities from ActivityStack.
                if (!TextUtils.isEmpty(currentRoomId)) {
                    callRecord = new ReqCallRecord();
                    callRecord.goodsId = currentRoomId;//商品id
                    callRecord.goodsIdType = "1";
                    callRecord.behaviorType = "2";
                    callRecord.functionId = "1";
                    callRecord.currentSource = ActivityStack.getInstance().currentActivity().getClass().getSimpleName();
                    callRecord.lastSource = ActivityStack.getInstance().previousActivity().getClass().getSimpleName();
                    Logger.d(TAG, "当前页面==" + callRecord.currentSource);
                    Logger.d(TAG, "上一个页面==" + callRecord.lastSource);
                }
                // From API 23 the CALL_PHONE permission must be granted at runtime, so dialing
                // goes through requestCallPermission; older versions dial straight away.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestCallPermission();
                } else {
                    CommonUtils.uploadCallRecord(callRecord);
                    callLandlordDelayed(currentRoomId, landlord);
                    // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + landlord.landlordPhoneNum));
                    ActivityCompat.startActivity(RoomDetailActivity.this, intent, null);
                }
            }
        });
        builder.create().show();
    }

    private void showPayDetail(PayType payType) {
        // A pay type without amount details opens no dialog.
        if (payType == null || payType.amountNew == null) {
            return;
        }

        EventTracker.onEvent(TAG + "_FirstPayEvent", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(RoomDetailActivity.this);

        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_price_display_detail, null);
        TextView tvForeType = (TextView) dialogView.findViewById(R.id.tv_foregift_type);
        ImageView img = (ImageView) dialogView.findViewById(R.id.img_mogobao);
        TextView tvTitlePriceShould = (TextView) dialogView.findViewById(R.id.tv_price_title);

        // The logo path gets ".png" appended; without a logo the image is hidden.
        if (!TextUtils.isEmpty(payType.mogoBaoLogo)) {
            img.setVisibility(View.VISIBLE);
            Glide.clear(img);
            imageLoader.load(payType.mogoBaoLogo + ".png").into(img);
        } else {
            img.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(payType.payDisplayValue)) {
            tvForeType.setText(payType.payDisplayValue);
        }

        if (!TextUtils.isEmpty(payType.salePrice)) {
            // Price text is the sale price with the "元/月" suffix, run through
            // CommonUtils.formatPrice.
            tvTitlePriceShould.setText(CommonUtils.formatPrice(payType.salePrice + "元/月"));
        }

        RecyclerView mRvDialog = (RecyclerView) dialogView.findViewById(R.id.rv_price_display_detail);
        mRvDialog.setLayoutManager(new LinearLayoutManager(this));

        // Rows come from amountNew.payDetail, which the guard above ensures has a parent object.
        PayDetailAdapter payDetailAdapter = new PayDetailAdapter(this, payType.amountNew.payDetail);
        mRvDialog.setAdapter(payDetailAdapter);
        builder.setView(dialogView);
        builder.setCancelable(true);

        builder.create().show();
    }


    private void showServiceProtectDialog(String isKA, List<KeyAndValue> datas) {
        // Shows one dialog with two panes: the protection list and a complaint form with reasons
        // and free text.
        if (datas == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(RoomDetailActivity.this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_server_protect_display, null);

        final LinearLayout protect = (LinearLayout) view.findViewById(R.id.ll_server_protect);
        RecyclerView mRv = (RecyclerView) view.findViewById(R.id.rv_service_protect_detail);
        Button btnComplaint = (Button) view.findViewById(R.id.btn_complaint);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(new RoomServiceProtectDailogAdapter(this, datas));

        final LinearLayout complaints = (LinearLayout) view.findViewById(R.id.ll_complaints);

        final RelativeLayout back = (RelativeLayout) view.findViewById(R.id.rr_back);
        ImageView img = (ImageView) view.findViewById(R.id.img_back);
        RecyclerView mRvQuetion = (RecyclerView) view.findViewById(R.id.rv_question_complain);
        mRvQuetion.setNestedScrollingEnabled(false);
        final EditText mEtComment = (EditText) view.findViewById(R.id.et_comment);
        Button mBtnCommit = (Button) view.findViewById(R.id.btn_complaint_commit);
        builder.setView(view);
        builder.setCancelable(true);
        // The dialog is kept in the shareDialog field, which the submit button dismisses.
        shareDialog = builder.create();

        mRvQuetion.setLayoutManager(new GridLayoutManager(this, 2));

        // Complaint reasons come from the local dictionary under "roomComplain", two per row.
        final List<CommDictionary> questionItems = CommDictionaryHelper.getDictionaries(this, "roomComplain");
        final RoomDetailServiceQuestionAdapter adapter = new RoomDetailServiceQuestionAdapter(this, true, "", questionItems);
        mRvQuetion.setAdapter(adapter);
        adapter.setItemClickListener(new RoomDetailServiceQuestionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CommDictionary item = questionItems.get(position);
                if (item != null) {
                    // Selecting a reason updates the adapter with the chosen keyPro, and the
                    // keyboard is hidden.
                    adapter.updateData(true, item.keyPro, questionItems);
                }

                hideSoftkeyboard(mEtComment);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Reads baseInfo.isKA: "1" opens straight on the complaint form with no back arrow;
        // otherwise the protection list shows first and the back area returns to it.
        if (TextUtils.equals("1", baseInfo.isKA)) {
            complaints.setVisibility(View.VISIBLE);
            protect.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        } else {
            complaints.setVisibility(View.GONE);
            protect.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftkeyboard(mEtComment);
                    complaints.setVisibility(View.GONE);
                    protect.setVisibility(View.VISIBLE);
                }
            });
        }


        // Switches from the protection list to the complaint form.
        btnComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaints.setVisibility(View.VISIBLE);
                protect.setVisibility(View.GONE);
            }
        });
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs a room id, a landlord and a landlord id; otherwise the tap does
                // nothing.
                if (TextUtils.isEmpty(roomId) || landlord == null || TextUtils.isEmpty(landlord.landlordId)) {
                    return;
                }
                ReqAddComplain req = new ReqAddComplain();
                req.roomId = roomId;
                req.landlordId = landlord.landlordId;
                if (UserSession.currentUser != null && !TextUtils.isEmpty(UserSession.currentUser.cellphone)) {
                    req.linkphone = UserSession.currentUser.cellphone;
                }

                // The first selected reason's value becomes the complaint content, if its keyPro
                // is non-empty.
                if (adapter.getSelectedItems() != null && adapter.getSelectedItems().size() > 0 && !TextUtils.isEmpty(((CommDictionary) adapter.getSelectedItems().get(0)).keyPro)) {
                    req.content = ((CommDictionary) adapter.getSelectedItems().get(0)).value;
                }

                String comment = mEtComment.getText().toString().trim();

                if (!TextUtils.isEmpty(comment)) {
                    req.remark = comment;
                }
                // A complaint without a reason is refused with a toast and the dialog stays open.
                if (TextUtils.isEmpty(req.content)) {
                    showToast((CharSequence) "请您选择投诉原因！");
                    return;
                }

                presenter.addComplain(req);

                // The dialog closes as soon as the request is handed to the presenter, before any
                // result.
                shareDialog.dismiss();
            }
        });
        shareDialog.show();

    }

    @TargetApi(23)
    private void requestCallPermission() {
        // Asks for CALL_PHONE with request code 10001 if it is missing; if already granted it
        // dials exactly as the pre-23 path does.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.CALL_PHONE);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 10001);
            } else {
                CommonUtils.uploadCallRecord(callRecord);
                callLandlordDelayed(currentRoomId, landlord);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + landlord.landlordPhoneNum));
                ActivityCompat.startActivity(RoomDetailActivity.this, intent, null);
            }
        }
    }

    @TargetApi(23)
    public boolean hasCallPermission() {
        // Checks only CALL_PHONE; used after the permission result before dialing.
        return checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // requestCode is not checked; for a single CALL_PHONE grant, index 0 is the last index, so
        // the call goes ahead after a final permission check.
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Permissions", "Permission Granted: " + permissions[index]);
                // Dialing waits for the last result so every requested permission has been
                // reported first.
                if (index == permissions.length - 1) {
                    if (hasCallPermission()) {
                        CommonUtils.uploadCallRecord(callRecord);
                        callLandlordDelayed(currentRoomId, landlord);
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + landlord.landlordPhoneNum));
                        ActivityCompat.startActivity(RoomDetailActivity.this, intent, null);
                    }
                }

            } else if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                Logger.d("Permissions", "Permission Denied: " + permissions[index]);
                // A denied CALL_PHONE shows a toast and nothing is dialed.
                if (permissions[index].equals(android.Manifest.permission.CALL_PHONE)) {
                    showToast((CharSequence) "拨号权限被禁止");
                }
            }
        }
    }

    private void callLandlordDelayed(final String roomId, final LandLord landlord) {
        // 1500 ms after dialing, asks checkServiceEvaluate about the room and landlord; the
        // Handler is created on the calling thread, the main thread from the click and permission
        // callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkServiceEvaluate(roomId, landlord, new ApiCallback<ReqServiceEvaluate>() {
                    @Override
                    public void onResult(ReqServiceEvaluate data) {
                        showFirstTipDialog("firstCall");
                        // The first-call tip shows whenever the check returns, and an appointment
                        // is requested only when lookRoomStatus is "1".
                        if (data != null && TextUtils.equals(data.lookRoomStatus, "1")) {
                            presenter.appointRoom(roomId);
                        }
                    }
                });
            }
        }, 1500);
    }

    public void onEventMainThread(KeyAndValue eventData) {
        // EventBus calls this on the main thread because of its method name; a null event is
        // ignored.
        if (eventData == null) {
            return;
        }
        // Four keys: favorite recheck, coupon refresh (ignored), and two room switches that open
        // another room's detail and finish this one.
        if (TextUtils.equals(eventData.key, "IsExistFavoriteRecord")) {
            presenter.checkFavorite(roomId);
        } else if (TextUtils.equals(eventData.key, "CouponGetRefresh")) {
            //优惠券刷新事件在此页面不做处理
        } else if (TextUtils.equals(eventData.key, "RoomSelectDialogRefresh")) {
            // The room id to open comes in the event's value.
            Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
            intent.putExtra("roomId", eventData.value);
            intent.putExtra("source", "RoomDetailSelcetActivity");
            startActivity(intent);
            finish();
        } else if (TextUtils.equals(eventData.key, "RoomDetailRoomRenterActivityRefresh")) {

            Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
            intent.putExtra("roomId", eventData.value);
            intent.putExtra("source", "RoomDetailRoomRenterActivity");
            startActivity(intent);
            finish();
        }
    }


    /**
     * Scroll range for the title fade; both stay 0 until setupTitleFade has measured the title
     * block.
     */
    int titleFadeStart, titleFadeEnd;

    private void setupTitleFade() {
        // A one-off pre-draw listener reads the measured height after layout, then removes itself;
        // returning true lets the frame draw.
        final ViewTreeObserver observer = mLlTitle.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 16 dp at density 3 gives a 48 px start; the end is mLlTitle's measured height.
                titleFadeStart = CommonUtils.dip2px(RoomDetailActivity.this, 16.0F);
                titleFadeEnd = mLlTitle.getMeasuredHeight();
                observer.removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    private void showBottomButtons() {
        // The bar is shown, moved 60 dp below its place (120 px at density 2), and animated back
        // to 0 over 300 ms.
        mViewBoottom.setVisibility(View.VISIBLE);
        mLlBottomButton.setVisibility(View.VISIBLE);
        mLlBottomButton.setTranslationY(CommonUtils.dip2px(this, 60.0F));
        mLlBottomButton.animate().translationY(0).setInterpolator(new android.support.v4.view.b.c()).setDuration(300).start();
    }

}
