/*
 * Shows the detail page for one rental room. It takes a room id from the launching intent, fires
 * one presenter request per page section, and fills each section as its RoomDetailView callback
 * arrives, in whatever order responses come. showBaseInfo is the only callback that hides the
 * loading panel and reveals the content. It also stores roomDetailBaseInfo, landlord and roomInfo,
 * which the click handlers, sharing, calling and complaints read later. A RoomDetail passed in the
 * intent fills the cover and title early. Share results return through PlatformActionListener and
 * a main-thread Handler, and EventBus KeyAndValue events can replace this screen with another
 * room.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.Manifest;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.core.PreferenceStore;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.room.adapter.RoomAccessRecordAdapter;
import com.oblabex.renter.room.adapter.RoomBaseInfoAdapter;
import com.oblabex.renter.room.adapter.RoomBrandPromiseAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomDetailServiceQuestionAdapter;
import com.oblabex.renter.room.adapter.RoomLikeAdapter;
import com.oblabex.renter.room.adapter.RoomServiceProtectAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomServiceProtectDailogAdapter;
import com.oblabex.renter.room.adapter.RoomConfigAdapter;
import com.oblabex.renter.business.roomsearch.adapter.PayTypeAdapter;
import com.oblabex.renter.room.adapter.RoomRenterAdapter;
import com.oblabex.renter.business.roomsearch.contract.roomdetail.RoomDetailPresenter;
import com.oblabex.renter.business.roomsearch.contract.roomdetail.RoomDetailView;
import com.oblabex.renter.business.roomsearch.presenter.RoomDetailPresenterImpl;
import com.oblabex.renter.business.zmxy.core.ZmxyHelper;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.room.dialog.RoomDetailRoomSelectDialog;
import com.oblabex.renter.inject.ActivityInjector;
import com.oblabex.renter.utils.ResponseCallback;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.Analytics;
import com.oblabex.renter.utils.RoomConfigGrouper;
import com.oblabex.renter.utils.RoomLoader;
import com.oblabex.renter.base.UserSession;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.room.data.detail.PreferredBrand;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.room.data.model.WishRefreshEvent;
import com.oblabex.renter.model.event.ZmxyViewEvent;
import com.oblabex.renter.room.data.detail.ExistFavoriteRecord;
import com.oblabex.renter.room.data.detail.TargetFavorite;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.model.roomsearch.KeyAndValueGroup;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.room.data.detail.PayType.PayDetail;
import com.oblabex.renter.room.data.detail.PayType;
import com.oblabex.renter.room.data.detail.ReqAddComplain;
import com.oblabex.renter.common.call.model.ReqCallRecord;
import com.oblabex.renter.common.call.model.ReqServiceEvaluate;
import com.oblabex.renter.room.data.detail.RoomAccessRecord;
import com.oblabex.renter.common.model.RoomDetail;
import com.oblabex.renter.model.roomsearch.RoomDetailAceessRecord;
import com.oblabex.renter.model.roomsearch.RoomDetailBaseInfo;
import com.oblabex.renter.model.roomsearch.RoomDetailBrand;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomConfig;
import com.oblabex.renter.room.data.detail.RoomDetailRoomSelect;
import com.oblabex.renter.model.roomsearch.RoomDetailSameCommunityRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomDetailSimilarRoomInfos;
import com.oblabex.renter.model.roomsearch.RoomDetailSurroundConfig;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.room.data.detail.RoomRenter;
import com.oblabex.renter.room.data.detail.SingleRoom;
import com.oblabex.renter.widget.AppBarListener;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.widget.dialog.ShareDialog;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.common.widget.CircleImageView;
import share.sender.id.util.SenderIdHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays three roles at once: the view the presenter reports to, the single click handler for every
 * view registered in bindClickListeners, and the listener that receives share outcomes from the
 * share platforms.
 */
public class RoomDetailActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, RoomDetailView {
    /**
     * Preference keys for the one-time tip dialogs. showFirstTipDialog writes each key once its
     * tip has been shown, and compares against these constants to pick the tip image.
     */
    private static final String PRE_KEY_FIRST_CALL = "firstCall";
    private static final String PRE_KEY_FIRST_FAVORITE = "firstFavorite";
    /**
     * 标题文字变色
     */
    @BindView(R.id.nsv)
    NestedScrollView mNsv;
    /**
     * 标题栏
     */
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    /**
     * 根据滚动位置调整透明度的titlename
     */
    @BindView(R.id.tv_roomName)
    TextView mTvRoomName;

    /**
     * 标题icon
     */
    @BindView(R.id.img_title_icon)
    ImageView mImageTitleIcon;

    /**
     * Scroll range, in pixels, over which the toolbar room name fades in. Both offsets start at 0
     * until measureTitleHeight sets them after showBaseInfo. While both are 0, only scrollY 0
     * gives alpha 0, and any positive scroll makes the name fully opaque.
     */
    int titleStartOffset;
    int titleEndOffset;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.fl_headContent)
    FrameLayout mFlHeadContent;
    /**
     * 轮播图
     */
    @BindView(R.id.convenientBanner_roomImage)
    ConvenientBanner mConvenientBannerRoomImage;
    /**
     * 房源图片计数
     */
    @BindView(R.id.rl_image_count)
    RelativeLayout mRlImageCount;
    @BindView(R.id.tv_roomImageName)
    TextView mTvRoomImageName;
    @BindView(R.id.tv_roomImageCount)
    TextView mTvRoomImageCount;
    /**
     * 房源默认图片
     */
    @BindView(R.id.image_baroom_default)
    ImageView mImageBaroomDefault;

    //占位置
    @BindView(R.id.view_placeHolder)
    View mViewPlaceHolder;
    /**
     * 标题内容
     */
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.ll_RoomLabel)
    LinearLineWrapLayout mLlwlRoomLabel;
    /**
     * 房源优惠活动
     */
    @BindView(R.id.ll_monthpay_event)
    LinearLayout mLlMonthpayEvent;
    /**
     * 定时发布房间时间
     */
    @BindView(R.id.tv_publishTime)
    TextView mTvPublishTime;
    @BindView(R.id.rv_price_display)
    RecyclerView mRvPriceDisplay;
    @BindView(R.id.tv_rentType)
    TextView mTvRentType;
    @BindView(R.id.ll_other_room)
    LinearLayout mLlOtherRoom;
    @BindView(R.id.tv_other_room)
    TextView mTvOtherRoom;

    @BindView(R.id.ll_room_detail_baseinfo)
    LinearLayout mLlRoomDetailBaseInfo;

    @BindView(R.id.rv_room_detail_baseinfo)
    RecyclerView mRvRoomDetailBaseInfo;

    /**
     * 房源介绍
     */
    @BindView(R.id.ll_room_intro)
    LinearLayout mLlRoomIntro;
    @BindView(R.id.tv_room_intro)
    TextView mTvRoomIntro;
    @BindView(R.id.rl_landlord_contnet)
    RelativeLayout mLlLandlordContnet;
    @BindView(R.id.img_landlord_logo)
    CircleImageView mImgeLandlordLogo;
    @BindView(R.id.tv_landlord_name)
    TextView mTvLandlordName;
    @BindView(R.id.tv_room_coupon_subtitle)
    TextView mTvRoomCouponSubTitle;
    /**
     * 品牌房源
     */
    @BindView(R.id.ll_room_brand)
    LinearLayout mLlRoomBrand;
    @BindView(R.id.ll_room_brand_contnet_empty)
    LinearLayout mLlRoomBrandContnetEmpty;
    @BindView(R.id.ll_room_brand_contnet)
    LinearLayout mLlRoomBrandContnet;
    @BindView(R.id.ll_to_brandHome)
    LinearLayout mLlToBrandHome;
    @BindView(R.id.img_brand_logo)
    CircleImageView mImgeBrandLogo;
    @BindView(R.id.tv_brand_title)
    TextView mTvBrandTitle;

    @BindView(R.id.tv_brand_room_count)
    TextView mTvBrandRoomCount;


    @BindView(R.id.ratingbar_star)
    ProperRatingBar mRatinbarStar;
    @BindView(R.id.ll_room_brand_label)
    LinearLayout mLlRoomBrandLabel;
    @BindView(R.id.ll_room_brand_promise)
    LinearLayout mLlRoomBrandPromise;
    @BindView(R.id.rv_room_brand_promise)
    RecyclerView mRvRoomBrandPromise;
    /**
     * 其他租客房源
     */
    @BindView(R.id.ll_room_renter_info)
    LinearLayout mLlRoomRenterInfo;
    @BindView(R.id.rv_room_renter)
    RecyclerView mRvRoomRenter;

    /**
     * 房源优惠信息
     */
    @BindView(R.id.tv_room_coupon_title)
    TextView mTvRoomCouponTitle;
    @BindView(R.id.rr_room_coupon_amout)
    RelativeLayout mRrRoomCouponAmout;
    @BindView(R.id.tv_room_coupon_amout)
    TextView mTvRoomCouponAmout;
    @BindView(R.id.tv_yuan)
    TextView mTvYuan;
    @BindView(R.id.ll_room_coupon)
    LinearLayout mLlRoomCoupon;
    @BindView(R.id.tv_room_coupon_get)
    TextView mTvRoomCouponGet;

    /**
     * 付款方式
     */
    @BindView(R.id.ll_pay_type)
    LinearLayout mLlPayType;


    /**
     * 房源配置
     */
    @BindView(R.id.ll_room_config)
    LinearLayout mLlRoomConfig;

    @BindView(R.id.ll_room_config_content)
    LinearLayout mLlRoomConfigContent;

    /**
     * 查看房友的布局
     */
    @BindView(R.id.ll_roomRenter_title)
    LinearLayout mLlRoomRenterTitle;
    /**
     * 查看房友的箭头
     */
    @BindView(R.id.imge_roomRenter_arrow)
    ImageView mImageRoomRenterArrow;

    /**
     * 房源地理位置
     */
    @BindView(R.id.ll_room_location)
    LinearLayout mLlRoomLocation;
    @BindView(R.id.tv_addressMetro)
    TextView mTvAddressMetro;
    @BindView(R.id.img_loc)
    ImageView mimgLoc;
    /**
     * 房源地图显示
     */
    @BindView(R.id.img_room_location)
    ImageView mImgRoomLocation;
    @BindView(R.id.img_around1)
    ImageView mImgAround1;
    @BindView(R.id.img_around2)
    ImageView mImgAround2;
    @BindView(R.id.img_around3)
    ImageView mImgAround3;
    /**
     * 周边配置布局
     */
    @BindView(R.id.ll_room_periphery)
    LinearLayout mLlRoomPeriphery;
    @BindView(R.id.tabLay_room_periphery)
    TabLayout mTabRoomPeriphery;
    @BindView(R.id.vp_room_periphery)
    ViewPager mVpRoomPeriphery;
    @BindView(R.id.rv_room_periphery)
    RecyclerView mRvRoomPeriphery;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * 查看房源日志的布局
     */
    @BindView(R.id.ll_room_accessRecord_title)
    LinearLayout mLlRoomAccessRecordTitle;
    @BindView(R.id.tv_room_accessRecord_count)
    TextView mTvRoomAccessRecordCount;

    @BindView(R.id.ll_room_accessRecord)
    LinearLayout mLlRoomAccessRecord;
    @BindView(R.id.rv_room_accessRecord)
    RecyclerView mRvRoomAccessRecord;
    /**
     * 查看房源日志的箭头
     */
    @BindView(R.id.imge_roomAccessRecord_arrow)
    ImageView mImageRoomAccessRecordArrow;
    /**
     * 类似房源
     */
    @BindView(R.id.ll_like_room)
    LinearLayout mLlLikeRoom;
    @BindView(R.id.rv_room_like)
    RecyclerView mRvRoomLike;

    /**
     * 同小区房源
     */
    @BindView(R.id.ll_homologous_room)
    LinearLayout mLlHomologousRoom;
    @BindView(R.id.rv_room_homologous)
    RecyclerView mRvRoomHomologous;

    /**
     * 底部按钮
     */
    @BindView(R.id.ll_BottomButton)
    LinearLayout mLlBottomButton;
    @BindView(R.id.btn_roomCall)
    Button mBtnRoomCall;
    @BindView(R.id.btn_roomAppointment)
    Button mBtnRoomAppointment;
    @BindView(R.id.btn_room_reserve)
    Button mBtnRoomReserve;

    @BindView(R.id.view_boottom)
    View mViewBoottom;
    /**
     * 加载中
     */
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.progressBar_loading)
    ContentLoadingProgressBar mPbLoading;
    @BindView(R.id.tv_loading_tips)
    TextView mTvLoadingTips;
    @BindView(R.id.image_loading_failed)
    ImageView mImageLoadingFail;
    /**
     * 内容
     */
    @BindView(R.id.ll_showContent)
    LinearLayout mLlShowContent;
    @BindView(R.id.ll_fav_container)
    LinearLayout mLlFavorite;

    /**
     * 查看配置
     */
    @BindView(R.id.ll_config_more)
    TextView mllConfigMore;
    @BindView(R.id.ll_config_title)
    LinearLayout mllConfigTitle;
    @BindView(R.id.line_other_room)
    View mllOtherRoomeLine;
    @BindView(R.id.ll_room_location_title)
    LinearLayout mllRoomLocationTitle;
    @BindView(R.id.ll_around_info)
    LinearLayout mllAroundInfo;
    @BindView(R.id.btn_to_credit)
    TextView mTvZhima;
    @BindView(R.id.btn_landlord_credit)
    TextView mTvLandlordZhima;
    @BindView(R.id.rv_room_service_protect)
    RecyclerView mRvRoomServiceProtect;
    @BindView(R.id.ll_server_protect)
    LinearLayout mLlRoomServiceProtect;
    @BindView(R.id.ll_room_service_protect_empty)
    LinearLayout mLlRoomServiceProtectEmpty;
    @BindView(R.id.ll_complaints)
    LinearLayout mLlComplaintsTitle;
    @BindView(R.id.tv_reportproblem)
    TextView mTvaccusation;
    @BindView(R.id.imge_complaints_arrow)
    ImageView mImgeComplaintsArrow;
    @BindView(R.id.iv_room_favorites)
    ImageView mImgfavorite;
    @BindView(R.id.tv_room_favorites)
    TextView mtvFavorite;
    @BindView(R.id.ll_room_detail_baseinfo_empty)
    LinearLayout mLlRoomDetailBaseInfoEmpty;

    /**
     * Returns roomId, which initData copies from roomIdArg only when that id is non-empty. It is
     * null before initData runs or when no id was passed.
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * Copy of roomIdArg made in initData. The call flow and the call record read this field, while
     * most other code reads roomIdArg directly.
     */
    private String roomId;
    private RoomDetailPresenter presenter;
    /**
     * Last room-type data delivered by showRoomSelect. It is kept so a dialog opened later from
     * the other-room row can be handed it, even if the data arrived while no dialog was showing.
     */
    private RoomDetailRoomSelect roomSelect;
    private RoomLoader roomLoader;

    /**
     * 同小区房源
     */
    RoomLikeAdapter sameCommunityAdapter;
    LinearLayoutManager sameCommunityLayoutManager;

    /**
     * 类似房源
     */
    RoomLikeAdapter similarRoomAdapter;
    LinearLayoutManager similarLayoutManager;

    /**
     * 房源日志
     */
    RoomAccessRecordAdapter accessRecordAdapter;
    LinearLayoutManager accessRecordLayoutManager;
    /**
     * 服务保障
     */
    RoomServiceProtectAdapter serviceProtectAdapter;
    GridLayoutManager serviceProtectLayoutManager;

    /**
     * 房源基本信息
     */
    RoomBaseInfoAdapter baseInfoAdapter;
    GridLayoutManager baseInfoLayoutManager;

    /**
     * 品牌保障
     */
    RoomBrandPromiseAdapter brandPromiseAdapter;
    GridLayoutManager brandPromiseLayoutManager;
    /**
     * 周边
     */
    LinearLayoutManager peripheryLayoutManager;
    /*Glide 图片加载*/
    RequestManager imageLoader;

    /**
     * 房型选择dialog
     */
    RoomDetailRoomSelectDialog roomSelectDialog;

    /**
     * 房源图片URL
     */
    List<String> roomImages;
    /**
     * 出租类型
     */
    KeyAndValue rentType;
    /**
     * 品牌信息
     */
    PreferredBrand brand;
    LandLord landlord;
    SingleRoom roomInfo;
    /**
     * 付款信息
     */
    List<PayType> payTypes;
    /**
     * Adapter for the pay-type rows. Its item listener reads back through this field to find the
     * tapped PayType.
     */
    PayTypeAdapter payTypeAdapter;
    LinearLayoutManager priceLayoutManager;

    /**
     * 房源配置
     */
    List<KeyAndValue> roomDetailConfigs;
    List<KeyAndValue> platformConfig;

    /**
     * 房源日志相关连接
     */
    RoomDetailAceessRecord accessRecord;
    List<RoomAccessRecord> visitRecords;
    /**
     * 其他租客房源
     */
    List<RoomRenter> rentRooms;
    RoomRenterAdapter renterAdapter;
    LinearLayoutManager renterLayoutManager;
    /**
     * 房源位置
     */
    RoomDetailSurroundConfig surroundConfig;
    List<KeyAndValue> surroundConfigs;
    /**
     * Copied from base info only when the room has pay types, so it stays 0 on a first load
     * without them. Value 1 hides the other-room row, and value 2 may show it. The other-room tap
     * in onClick is ignored unless this equals 2.
     */
    int centralizationFlag;
    /**
     * 房源配置
     */
    RoomDetailRoomConfig roomConfig;
    /**
     * Groups produced by RoomConfigGrouper from the flat config list. Both the preview and the
     * expanded view rebuild this field on every call.
     */
    List<KeyAndValueGroup> roomConfigGroups;

    //房源相关数据
    RoomDetail roomDetail;
    private RoomDetailBaseInfo roomDetailBaseInfo;
    /**
     * 房源ID
     */
    int roomIdNumber = -1;
    /**
     * Room id string from the intent's roomId extra, read only while still empty. Presenter calls,
     * outgoing intents and Integer.valueOf parsing in the renter list and room-select dialog all
     * use it, so it must parse as an int there.
     */
    String roomIdArg;
    /**
     * Where the user came from, taken from the intent's source extra. It is sent with the visit
     * record and base-info request through the shared RoomInfo.
     */
    String source;
    /**
     * 拨打电话的日志记录
     */
    private ReqCallRecord callRecord;

    /**
     * 收藏图标状态
     */
    private Drawable.ConstantState favoriteIconState;
    private Drawable.ConstantState favoriteIconSelectedState;

    /**
     * 收藏记录id
     */
    private String favoriteRecordId;
    private List<String> complainTags = new ArrayList<>();
    private List<String> complainRemarks = new ArrayList<>();
    private List<View> complainViews = new ArrayList<>();

    /**
     * Holds the complaint dialog most recently built by showServiceProtectDialog. The submit
     * listener dismisses whatever dialog this field points to at tap time.
     */
    private AlertDialog complaintDialog;

    private String imageNew;

    /**
     * Sent to the map screen as the SurroundConfigTab extra; this class never changes it from "0".
     */
    private String surroundTab = "0";
    /**
     * Last expanded or collapsed state reported by the app bar listener. An IDLE report leaves it
     * unchanged.
     */
    private boolean appBarExpanded = true;

    /**
     * 芝麻分数状态
     */
    private RespFindZhimaScore zhimaScore;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(0);
        setContentView(R.layout.activity_room_detail);
        // Views must be bound before initialize runs, because initViews and initData use the bound
        // fields at once.
        unbinder = ButterKnife.bind(this);
        ActivityInjector.inject(this);
        // Registers onEventMainThread for KeyAndValue events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // One Glide RequestManager tied to this activity's lifecycle. It is used for most image
        // loads in this class and paused in onDestroy.
        imageLoader = Glide.with(this);
        // ShareSDK is initialised here so that share() can later look up platforms with
        // ShareSDK.getPlatform.
        ShareSDK.initSDK(this, false);
        // A default dialog exists from the start so showRoomSelect and onRoomSelectFailed can
        // safely call isShowing. The other-room tap later replaces it with a dialog built for this
        // room id.
        roomSelectDialog = new RoomDetailRoomSelectDialog(this);
        initialize();
    }

    @Override
    public void setPresenter(RoomDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initialize() {
        // The new presenter instance is not stored here. The presenter field is assigned only
        // through setPresenter, and initData calls the presenter straight away, so the field must
        // be set before initData runs.
        new RoomDetailPresenterImpl(this);
        // Views are set up before any data is requested, so a later callback finds its layout
        // managers, listeners and toolbar already in place.
        initViews();
        bindClickListeners();
        initData();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void initViews() {
        // The toolbar gets an empty title. The room name is shown in mTvRoomName instead, whose
        // alpha follows the scroll position.
        initToolbar("", mToolBar);
        //收藏图标状态
        favoriteIconState = ContextCompat.getDrawable(this, R.drawable.ic_wishes).getConstantState();
        favoriteIconSelectedState = ContextCompat.getDrawable(this, R.mipmap.ic_favorites_selected).getConstantState();
        //滚动时调整标题透明度
        mNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example with titleStartOffset 48 and titleEndOffset 148: scrollY 98 gives alpha
                // (98-48)/(148-48) = 0.5, at or below 48 the name is invisible, and above 148 it
                // is opaque. When both offsets are equal the middle branch can never match, so no
                // division by zero happens.
                if (scrollY >= 0 && scrollY <= titleStartOffset) {
                    mTvRoomName.setAlpha(0);
                } else if ((titleStartOffset < scrollY) && (scrollY <= titleEndOffset)) {
                    // Casting to float before dividing keeps the fraction; integer division would
                    // round every mid value down to 0.
                    float scale = (float) (scrollY - titleStartOffset) / (titleEndOffset - titleStartOffset);
                    mTvRoomName.setAlpha(scale);
                } else if (scrollY > titleEndOffset) {
                    mTvRoomName.setAlpha(1);
                }
            }
        });
        // AppBarListener reports state changes for the collapsing header. Only a selected
        // favourite icon is re-tinted, so an unselected icon keeps its own colours in both states.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarListener.AppBarState state) {
                // Colour 0 is fully transparent, so SRC_ATOP leaves the icon's own pixels
                // unchanged when expanded. The collapsed branch uses -1, which is opaque white,
                // and paints the icon's shape white.
                if (state == AppBarListener.AppBarState.EXPANDED) {
                    //展开状态
                    Logger.d(TAG, "EXPANDED");
                    appBarExpanded = true;
                    //change icon color
                    if (optionsMenu != null) {
                        // optionsMenu is null until onCreateOptionsMenu has run. getItem(0) relies
                        // on the inflated share menu having at least one item.
                        if (optionsMenu.getItem(0).getIcon().getConstantState().equals(favoriteIconSelectedState)) {
                            optionsMenu.getItem(0).getIcon().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                } else if (state != AppBarListener.AppBarState.IDLE) {
                    //折叠状态
                    Logger.d(TAG, "COLLAPSED");
                    appBarExpanded = false;
                    //change icon color
                    if (optionsMenu != null) {
                        if (optionsMenu.getItem(0).getIcon().getConstantState().equals(favoriteIconSelectedState)) {
                            optionsMenu.getItem(0).getIcon().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
                        }
                    }

                }
            }
        });
        //房源轮播图
        mConvenientBannerRoomImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getCurrentItem is zero-based, and the +1 is added as a number before the string
                // concatenation because evaluation runs left to right. For example, the third of
                // five images shows "3/5".
                mTvRoomImageCount.setText(mConvenientBannerRoomImage.getCurrentItem() + 1 + "/" + roomImages.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置点击事件，这是默认的轮播图的点击事件，OnItemClickListener监听器
        mConvenientBannerRoomImage.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the gallery at the tapped position. The cast requires roomImages to be an
                // ArrayList, since it comes straight from baseInfo.imageURL.
                if (roomImages != null && roomImages.size() > 0) {
                    Intent intent = new Intent("com.oblabex.renter.intent.action.roomgallery");
                    intent.putExtra("Postion", position);
                    intent.putStringArrayListExtra("DataList", (ArrayList<String>) roomImages);
                    // ActivityOptions.makeScaleUpAnimation needs API 16. Older devices start the
                    // gallery without the scale animation.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        // The gallery scales up from the banner's full bounds, starting at its
                        // top-left corner.
                        ActivityOptions compat = ActivityOptions.makeScaleUpAnimation(mConvenientBannerRoomImage, 0, 0,
                                mConvenientBannerRoomImage.getWidth(), mConvenientBannerRoomImage.getHeight());
                        startActivity(intent, compat.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            }
        });

        // Every list inside the NestedScrollView gets its own layout manager and has nested
        // scrolling turned off. The outer scroll view then moves the whole page and the lists do
        // not scroll on their own.
        priceLayoutManager = new LinearLayoutManager(this);
        mRvPriceDisplay.setLayoutManager(priceLayoutManager);
        mRvPriceDisplay.setNestedScrollingEnabled(false);

        // Service protection items are laid out in three columns; base info uses two.
        serviceProtectLayoutManager = new GridLayoutManager(this, 3);
        mRvRoomServiceProtect.setLayoutManager(serviceProtectLayoutManager);
        mRvRoomServiceProtect.setNestedScrollingEnabled(false);

        baseInfoLayoutManager = new GridLayoutManager(this, 2);
        mRvRoomDetailBaseInfo.setLayoutManager(baseInfoLayoutManager);
        mRvRoomDetailBaseInfo.setNestedScrollingEnabled(false);

        peripheryLayoutManager = new LinearLayoutManager(this);
        mRvRoomPeriphery.setLayoutManager(peripheryLayoutManager);
        mRvRoomPeriphery.setNestedScrollingEnabled(false);

        accessRecordLayoutManager = new LinearLayoutManager(this);
        mRvRoomAccessRecord.setLayoutManager(accessRecordLayoutManager);
        mRvRoomAccessRecord.setNestedScrollingEnabled(false);

        renterLayoutManager = new LinearLayoutManager(this);
        mRvRoomRenter.setLayoutManager(renterLayoutManager);
        mRvRoomRenter.setNestedScrollingEnabled(false);



        brandPromiseLayoutManager = new GridLayoutManager(this, 3);
        mRvRoomBrandPromise.setLayoutManager(brandPromiseLayoutManager);
        mRvRoomBrandPromise.setNestedScrollingEnabled(false);


        // Similar rooms and same-community rooms run horizontally, as rows of cards, unlike the
        // vertical lists above.
        similarLayoutManager = new LinearLayoutManager(this);
        similarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvRoomLike.setLayoutManager(similarLayoutManager);
        mRvRoomLike.setNestedScrollingEnabled(false);


        sameCommunityLayoutManager = new LinearLayoutManager(this);
        sameCommunityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvRoomHomologous.setLayoutManager(sameCommunityLayoutManager);
        mRvRoomHomologous.setNestedScrollingEnabled(false);

    }

    private void initData() {
        // Intent extras are read only while the fields are still empty, so values already set are
        // not overwritten.
        if (TextUtils.isEmpty(roomIdArg)) {
            roomIdArg = getIntent().getStringExtra("roomId");
        }
        if (TextUtils.isEmpty(source)) {
            source = getIntent().getStringExtra("source");
        }
        imageNew = getIntent().getStringExtra("imageNew");
        // Without a room id the screen shows a toast and calls finish. The RoomDetail extra and
        // loadRoomCover below still run before the activity closes.
        if (!TextUtils.isEmpty(roomIdArg)) {
            if (roomLoader == null) {
                roomLoader = new RoomLoader(this);
            }
            // The RoomLoader is created once and reused on later calls; onDestroy releases it.
            roomLoader.load(this, roomIdArg);
            roomId = roomIdArg;
            // One RoomInfo with id and source is shared by most requests. loadRoomSelect and
            // checkFavorite take the raw id string instead.
            RoomInfo roomInfo = new RoomInfo();
            roomInfo.roomId = roomId;
            roomInfo.source = source;
            // The visit is recorded first. Each load below reports back through its own show or on
            // callback, so every section handler must work no matter which responses have already
            // arrived.
            presenter.recordVisit(roomInfo);
            //加载数据
            presenter.loadBaseInfo(roomInfo);
            presenter.loadRoomConfig(roomInfo);
            presenter.loadSurroundConfig(roomInfo);
            presenter.loadAccessRecord(roomInfo);
            presenter.loadRenterInfo(roomInfo);
            presenter.loadBrand(roomInfo);
            presenter.loadRelatedRooms(roomInfo);
            presenter.loadRoomSelect(roomIdArg);
            presenter.loadZhimaScore(roomInfo);
            presenter.checkFavorite(roomIdArg);
        } else {
            CommonUtils.showToast(this, getString(R.string.toast_no_room_info));
            finish();
        }

        // A RoomDetail from the previous screen lets loadRoomCover fill the cover and title before
        // showBaseInfo arrives.
        if (roomDetail == null) {
            roomDetail = (RoomDetail) getIntent().getSerializableExtra("RoomDetail");
        }
        loadRoomCover();

    }

    /**
     * Each view registered here is matched by identity in onClick. A view added here needs its own
     * branch there, or tapping it does nothing.
     */
    public void bindClickListeners() {
        //图片计数
        mRlImageCount.setOnClickListener(this);
        //房源服务保障
        mLlRoomServiceProtect.setOnClickListener(this);
        //房源位置，地图点击事件
        mImgRoomLocation.setOnClickListener(this);
        //位置入口
        mllRoomLocationTitle.setOnClickListener(this);
        //房源日志
        mLlRoomAccessRecordTitle.setOnClickListener(this);
        //拨号
        mBtnRoomCall.setOnClickListener(this);
        //预约看房
        mBtnRoomAppointment.setOnClickListener(this);
        //在线预定
        mBtnRoomReserve.setOnClickListener(this);
        //其他房型
        mLlOtherRoom.setOnClickListener(this);
        //前往品牌页
        mLlToBrandHome.setOnClickListener(this);
        //优惠券
        mLlRoomCoupon.setOnClickListener(this);
        //领取优惠券
        mTvRoomCouponGet.setOnClickListener(this);
        //信用值认证点击
        mTvZhima.setOnClickListener(this);
        // The tenant's and the landlord's credit badges share one branch in onClick.
        mTvLandlordZhima.setOnClickListener(this);
        //地图位置详情
        mLlRoomLocation.setOnClickListener(this);
        //房源配置
        mllConfigTitle.setOnClickListener(this);
        //服务保障投诉
        mTvaccusation.setOnClickListener(this);
        //收藏点击
        mLlFavorite.setOnClickListener(this);


    }

    @Override
    public void showBaseInfo(RoomDetailBaseInfo baseInfo) {
        // Stored before the validity check, so a null or title-less response also clears
        // roomDetailBaseInfo. The map, share and service-protection handlers check it before use.
        roomDetailBaseInfo = baseInfo;
        // An empty title counts as no data and sends the screen to the failure state instead of
        // the content.
        if (baseInfo != null && !TextUtils.isEmpty(baseInfo.title)) {
            // 有基础信息
            //房源介绍
            if (!TextUtils.isEmpty(roomDetailBaseInfo.roomIntro)) {
                mLlRoomIntro.setVisibility(View.VISIBLE);
                mTvRoomIntro.setText(roomDetailBaseInfo.roomIntro);
            } else {
                mTvRoomIntro.setVisibility(View.GONE);
                mLlRoomIntro.setVisibility(View.GONE);
            }
            //房东信息
            landlord = baseInfo.landlord;
            roomImages = baseInfo.imageURL;
            if (roomImages != null && roomImages.size() > 0) {
                //房源的图片不为空则显示图片计数器
                mViewPlaceHolder.setVisibility(View.VISIBLE);
                //房源图片就不为空则隐藏默认图片
                mImageBaroomDefault.setVisibility(View.INVISIBLE);
                mRlImageCount.setVisibility(View.VISIBLE);

                //onpagechangelistener中有使用

                if (roomImages.size() == 1) {
                    mConvenientBannerRoomImage.setCanLoop(false);
                } else {
                    mConvenientBannerRoomImage.setCanLoop(true);
                }
                // The counter starts at 1/N, and onPageSelected keeps it in step as pages change.
                mTvRoomImageCount.setText("1/" + roomImages.size());
                mConvenientBannerRoomImage.setVisibility(View.VISIBLE);

                // The banner creates one RoomImageHolder per page and hands it the matching URL
                // from roomImages.
                mConvenientBannerRoomImage.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new RoomImageHolder();

                    }
                }, roomImages);
            } else {
                //房源图片为空则不显示图片计数器显示默认图片
                mRlImageCount.setVisibility(View.INVISIBLE);
                // With no images, the image counter hides and the default view shows the no-image
                // picture.
                mImageBaroomDefault.setBackgroundResource(R.mipmap.ic_no_img);
            }

            //设置房源名
            if (!TextUtils.isEmpty(baseInfo.title)) {
                mTvTitle.setText(baseInfo.title);
                mTvRoomName.setText(baseInfo.title);
            }
            // The subtitle view is always hidden here and in loadRoomCover.
            mTvSubtitle.setVisibility(View.GONE);
            /*
            房源标签绘制
             */
            if (roomDetailBaseInfo.metroLabels != null && roomDetailBaseInfo.metroLabels.size() > 0) {
                mLlwlRoomLabel.removeAllViews();
                for (KeyAndValue info : roomDetailBaseInfo.metroLabels) {
                    View labelLayout = View.inflate(this, R.layout.layout_room_detail_label, null);
                    ImageView imgIcon = (ImageView) labelLayout.findViewById(R.id.image_key_logo);
                    TextView tvValue = (TextView) labelLayout.findViewById(R.id.tv_value);
                    if (!TextUtils.isEmpty(info.keyLogo)) {
                        imgIcon.setVisibility(View.VISIBLE);
                        imageLoader.load(info.keyLogo + ".png").into(imgIcon);
                    } else {
                        imgIcon.setVisibility(View.GONE);
                    }
                    tvValue.setText(info.value);
                    mLlwlRoomLabel.addView(labelLayout);
                }
            } else {
                mLlwlRoomLabel.setVisibility(View.GONE);
            }
            /*
            房源优惠活动
             */
            if (roomDetailBaseInfo.offers != null && roomDetailBaseInfo.offers.size() > 0) {
                mLlMonthpayEvent.setVisibility(View.VISIBLE);
                mLlMonthpayEvent.removeAllViews();
                for (final KeyAndValue info : roomDetailBaseInfo.offers) {
                    View view = View.inflate(this, R.layout.item_monthpay_event, null);
                    ImageView imgIcon = (ImageView) view.findViewById(R.id.image_key_logo);
                    TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                    imageLoader.load(info.keyLogo).into(imgIcon);
                    tvValue.setText(info.value);
                    mLlMonthpayEvent.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent browser = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                            browser.putExtra("isDynamic", true);
                            browser.putExtra("url", info.helpUrl);
                            startActivity(browser);
                        }
                    });
                }
            } else {
                mllOtherRoomeLine.setVisibility(View.GONE);
                mLlMonthpayEvent.setVisibility(View.GONE);
            }
            /*
            定时发布房间时间
             */

            if (TextUtils.isEmpty(roomDetailBaseInfo.publishTime)) {
                mTvPublishTime.setVisibility(View.GONE);
            } else {
                mTvPublishTime.setText(roomDetailBaseInfo.publishTime);
            }


            /*
            付款方式，出租类型
             */
            rentType = baseInfo.rentType;
            if (rentType != null) {
                mTvRentType.setVisibility(View.VISIBLE);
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
            } else {
                mTvRentType.setVisibility(View.GONE);
            }

            roomInfo = baseInfo.roomInfo;
            // Pay types control both the price list and the other-room row. Without them both are
            // hidden and centralizationFlag keeps its previous value.
            if (roomInfo != null && roomInfo.payTypes != null && roomInfo.payTypes.size() > 0) {
                mLlPayType.setVisibility(View.VISIBLE);
                payTypes = baseInfo.roomInfo.payTypes;
                payTypeAdapter = new PayTypeAdapter(this, payTypes);
                mRvPriceDisplay.setAdapter(payTypeAdapter);
                // Tapping a price row opens the fee breakdown dialog for that row's PayType,
                // looked up by position in the adapter's own data.
                payTypeAdapter.setOnItemClickListener(new PayTypeAdapter.PayTypeClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        if (payTypeAdapter != null && payTypeAdapter.getData().size() > 0) {
                            showPayDetailDialog(payTypeAdapter.getData().get(position));
                        }
                    }

                    @Override
                    public void onItemLongClick(View itemView, int position) {

                    }
                });


                // With flag 2, the row shows only when roomNum is set and roomCnt > 0. For
                // example, roomCnt 3 with roomNum "B2" shows the selected-room label followed by
                // "B2". Flag values other than 1 and 2 leave the row as it was.
                centralizationFlag = baseInfo.centralizationFlag;
                if (centralizationFlag == 1) {
                    mLlOtherRoom.setVisibility(View.GONE);
                } else if (centralizationFlag == 2) {
                    if (!TextUtils.isEmpty(roomInfo.roomNum)) {
                        //若有数据则进行显示
                        if (baseInfo.roomCnt > 0) {
                            mLlOtherRoom.setVisibility(View.VISIBLE);
                            mllOtherRoomeLine.setVisibility(View.GONE);
                            mTvOtherRoom.setText("已选房型:    " + roomInfo.roomNum);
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

            // The bottom bar slides in only when rentStatus is missing, its key is empty, or its
            // key is "1". Within that, the reserve button also needs reserveButton "1". Any other
            // status never calls showBottomButtons.
            if (roomInfo != null) {
                if (roomInfo.rentStatus == null || TextUtils.isEmpty(roomInfo.rentStatus.key)
                        || roomInfo.rentStatus.key.equals("1")) {
                    if (TextUtils.equals("1", baseInfo.reserveButton)) {
                        mBtnRoomReserve.setVisibility(View.VISIBLE);
                    } else {
                        mBtnRoomReserve.setVisibility(View.GONE);
                    }

                    showBottomButtons();
                }
            }

            /*
            服务保障
             */
            if (roomInfo != null) {
                roomIdNumber = roomInfo.roomId;
            }
            //platform_config 服务保障
            platformConfig = roomDetailBaseInfo.platformConfig;
            mLlRoomServiceProtect.setVisibility(View.VISIBLE);
            if (platformConfig != null && platformConfig.size() > 0) {
                mLlRoomServiceProtectEmpty.setVisibility(View.GONE);
                mRvRoomServiceProtect.setVisibility(View.VISIBLE);

                List<KeyAndValue> list = new ArrayList<>();
                for (KeyAndValue info : platformConfig) {
                    if (info.highlight) {
                        list.add(info);
                    }
                }
                serviceProtectAdapter = new RoomServiceProtectAdapter(this, list);
                mRvRoomServiceProtect.setAdapter(serviceProtectAdapter);
                serviceProtectAdapter.setOnItemClickListener(new RoomServiceProtectAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        showServiceProtectDialog(true, roomDetailBaseInfo.isKA, roomDetailBaseInfo.platformConfig);
                        Analytics.onEvent(TAG + "_SafeguardEvent", null);
                    }

                    @Override
                    public void onItemLongClick(View itemView, int position) {

                    }
                });
            } else {
                // An empty config also hides the complaints arrow next to the report entry.
                mLlRoomServiceProtectEmpty.setVisibility(View.VISIBLE);
                mRvRoomServiceProtect.setVisibility(View.GONE);
                mImgeComplaintsArrow.setVisibility(View.GONE);

            }

            /*
            房间的基础信息，如地址
             */
            roomDetailConfigs = roomDetailBaseInfo.roomDetailConfig;
            // The base-info section is always made visible. Either the two-column grid or its
            // empty placeholder fills it.
            mLlRoomDetailBaseInfo.setVisibility(View.VISIBLE);
            if (roomDetailConfigs != null && roomDetailConfigs.size() > 0) {
                mLlRoomDetailBaseInfoEmpty.setVisibility(View.GONE);
                mRvRoomDetailBaseInfo.setVisibility(View.VISIBLE);
                baseInfoAdapter = new RoomBaseInfoAdapter(this, roomDetailConfigs);
                mRvRoomDetailBaseInfo.setAdapter(baseInfoAdapter);
            } else {
                mLlRoomDetailBaseInfoEmpty.setVisibility(View.VISIBLE);
                mRvRoomDetailBaseInfo.setVisibility(View.GONE);
            }

            // This is the only path that reveals the content. measureTitleHeight is started after
            // the content is made visible so its posted runnable can read the title block's
            // measured height.
            hideLoading();
            mLlShowContent.setVisibility(View.VISIBLE);
            measureTitleHeight();
        } else {
            showLoadFailed(getString(R.string.toast_no_data));
        }
    }

    /**
     * Builds the full config view. RoomConfigGrouper splits the list into groups, and each group
     * gets an optional name and a five-column grid. onClick switches between this view and
     * showRoomConfig's preview. The caller must pass a non-null roomConfig, which onClick checks.
     */
    public void expandRoomConfig(RoomDetailRoomConfig roomConfig) {
        List<KeyAndValue> configList = roomConfig.roomConfig;
        if (configList != null && configList.size() > 0) {
            mLlRoomConfig.setVisibility(View.VISIBLE);
            // Group views from the previous display are removed first, so toggling does not stack
            // copies.
            mLlRoomConfigContent.removeAllViews();
            roomConfigGroups = RoomConfigGrouper.group(configList);
            for (KeyAndValueGroup group : roomConfigGroups) {
                View itemView = View.inflate(this, R.layout.layout_room_detail_config_group, null);
                TextView tvGroupName = (TextView) itemView.findViewById(R.id.tv_groupName);
                if (TextUtils.isEmpty(group.groupName)) {
                    tvGroupName.setVisibility(View.GONE);
                } else {
                    tvGroupName.setVisibility(View.VISIBLE);
                    tvGroupName.setText(group.groupName);
                }
                RecyclerView rvRoomConfig = (RecyclerView) itemView.findViewById(R.id.rv_roomConfig);
                rvRoomConfig.setLayoutManager(new GridLayoutManager(this, 5));
                rvRoomConfig.setNestedScrollingEnabled(false);
                RoomConfigAdapter adapter = new RoomConfigAdapter(this, group.kvList);
                rvRoomConfig.setAdapter(adapter);
                mLlRoomConfigContent.addView(itemView);
            }
        } else {
            mLlRoomConfig.setVisibility(View.GONE);
        }
    }

    /**
     * 房源配置
     *
     * @param roomConfig
     */
    @Override
    public void showRoomConfig(RoomDetailRoomConfig roomConfig) {
        // Cached for the expand and collapse toggle in onClick, which rebuilds the section from
        // this object.
        this.roomConfig = roomConfig;
        List<KeyAndValue> configList = roomConfig.roomConfig;
        if (configList != null && configList.size() > 0) {
            mLlRoomConfig.setVisibility(View.VISIBLE);
            mLlRoomConfigContent.removeAllViews();
            roomConfigGroups = RoomConfigGrouper.group(configList);
            // Only the first group is previewed, with its group name hidden.
            KeyAndValueGroup group = roomConfigGroups.get(0);
            View itemView = View.inflate(this, R.layout.layout_room_detail_config_group, null);
            TextView tvGroupName = (TextView) itemView.findViewById(R.id.tv_groupName);
            tvGroupName.setVisibility(View.GONE);

            RecyclerView rvRoomConfig = (RecyclerView) itemView.findViewById(R.id.rv_roomConfig);
            rvRoomConfig.setLayoutManager(new GridLayoutManager(this, 5));
            rvRoomConfig.setNestedScrollingEnabled(false);

            RoomConfigAdapter adapter = null;

            //判断房间配置数量是否大于4，是则只显示前5个
            if (group.kvList.size() > 4) {
                List<KeyAndValue> kvList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    kvList.add(group.kvList.get(i));
                }
                adapter = new RoomConfigAdapter(this, kvList);
            } else {
                mllConfigMore.setVisibility(View.GONE);
                adapter = new RoomConfigAdapter(this, group.kvList);
            }
            rvRoomConfig.setAdapter(adapter);
            mLlRoomConfigContent.addView(itemView);
        } else {
            mLlRoomConfig.setVisibility(View.GONE);
        }
    }

    /**
     * 房源位置
     *
     * @param loc
     */
    @Override

    public void showSurroundConfig(RoomDetailSurroundConfig loc) {
        // Both coordinates are required. Without them the whole location section is hidden and
        // surroundConfig keeps its earlier value.
        if (loc == null || TextUtils.isEmpty(loc.lng) || TextUtils.isEmpty(loc.lat)) {
            mLlRoomLocation.setVisibility(View.GONE);
        } else {
            mLlRoomLocation.setVisibility(View.VISIBLE);
            surroundConfig = loc;
            if (!TextUtils.isEmpty(surroundConfig.subwayStation)) {
                mTvAddressMetro.setVisibility(View.VISIBLE);
                mimgLoc.setVisibility(View.VISIBLE);
                mTvAddressMetro.setText(surroundConfig.subwayStation);
            } else {
                mimgLoc.setVisibility(View.GONE);
                mTvAddressMetro.setVisibility(View.GONE);
            }
            surroundConfigs = loc.surroundConfig;
            // The periphery tabs stay hidden, and the static map is drawn for surround entry 0.
            mLlRoomPeriphery.setVisibility(View.GONE);
            loadStaticMap(0);
        }
    }

    private void loadStaticMap(int currentItem) {
        // Guards against direct calls; when the coordinates are missing the map image is hidden
        // and no request is made.
        if (null == surroundConfig || TextUtils.isEmpty(surroundConfig.lng) || TextUtils.isEmpty(surroundConfig.lat)) {
            mImgRoomLocation.setVisibility(View.GONE);
            return;
        }
        mImgRoomLocation.setVisibility(View.VISIBLE);
        // By default one marker sits at the room's lng,lat, and its style string is built from -1
        // and surroundConfig.location.
        String urlLoc = surroundConfig.lng + "," + surroundConfig.lat;
        String urlLocIcon = "-1," + surroundConfig.location;
        // currentItem picks one surround entry, and an index at or past the list end skips the
        // points. For each row whose value contains a comma, the order is swapped, so "31.2,121.5"
        // becomes "121.5,31.2". That point replaces urlLoc, and one "|-1,icon.png" entry is added
        // to the styles.
        if (surroundConfigs != null && surroundConfigs.size() > 0 && surroundConfigs.size() > currentItem) {
            List<KeyAndValue> configRows = surroundConfigs.get(currentItem).configRows;
            if (configRows != null && configRows.size() > 0) {
                for (KeyAndValue info : configRows) {
                    //message:location格式   纬度,经度
                    if (!TextUtils.isEmpty(info.value) && info.value.contains(",")) {
                        String[] locs = info.value.split(",");
                        urlLoc = locs[1] + "," + locs[0];
                        urlLocIcon = urlLocIcon + "|-1," + info.keyLogo + ".png";
                    }
                }
            }
        }
        // The static map request is centred on the room, with a fixed 900x600 size and zoom 16,
        // followed by the markers and markerStyles built above. The ak and mcode parameters carry
        // the map service credentials.
        StringBuilder urlSB = new StringBuilder();
        urlSB.append("http://api.map.baidu.com/staticimage/v2?ak=").append("YOUR_BAIDU_MAP_AK").append("&mcode=")
                .append("YOUR_BAIDU_MAP_MCODE").append("&center=")
                .append(surroundConfig.lng).append(",").append(surroundConfig.lat)
                .append("&width=").append(900).append("&height=").append(600)
                .append("&zoom=16").append("&markers=").append(urlLoc)
                .append("&markerStyles=").append(urlLocIcon);
        Logger.d(TAG, urlSB.toString());
        //先清除再进行加载
        Glide.with(this).clear(mImgRoomLocation);
        // The new map fades in over 200 ms.
        imageLoader.load(urlSB.toString()).transition(DrawableTransitionOptions.withCrossFade(200)).into(mImgRoomLocation);
    }

    /**
     * 房源日志
     *
     * @param aceessRecord
     */
    @Override
    public void showAccessRecord(RoomDetailAceessRecord aceessRecord) {
        this.accessRecord = aceessRecord;
        if (this.accessRecord != null) {
            visitRecords = accessRecord.visitRecords;
            if (visitRecords != null && visitRecords.size() > 0) {
                mLlRoomAccessRecord.setVisibility(View.VISIBLE);
                List<RoomAccessRecord> recordList = new ArrayList<>();
                //大于两条只显示前两条,否则隐藏箭头
                if (visitRecords.size() > 2) {
                    recordList = visitRecords.subList(0, 2);
                } else {
                    mImageRoomAccessRecordArrow.setVisibility(View.GONE);
                    recordList = visitRecords;
                }
                accessRecordAdapter = new RoomAccessRecordAdapter(this, recordList, 0);
                mRvRoomAccessRecord.setAdapter(accessRecordAdapter);
            } else {
                mLlRoomAccessRecord.setVisibility(View.GONE);
            }
        } else {
            mLlRoomAccessRecord.setVisibility(View.GONE);
        }

    }

    /**
     * 其他租客
     *
     * @param rooms
     */
    @Override
    public void showRenterInfo(RoomDetailRenterInfo rooms) {
        // rooms must not be null, because its list is read before any check.
        rentRooms = rooms.rentRooms;
        if (rentRooms != null && rentRooms.size() > 0) {
            mLlRoomRenterInfo.setVisibility(View.VISIBLE);
            final List<RoomRenter> merged = new ArrayList<>();
            RoomRenter current = new RoomRenter();
            //查找本房间
            for (int i = 0; i < rentRooms.size(); i++) {
                if (TextUtils.equals(String.valueOf(rentRooms.get(i).roomId), roomIdArg)) {
                    current = rentRooms.get(i);
                    break;
                }
            }
            if (current != null && rentRooms.contains(current)) {
                //移除
                rentRooms.remove(current);
                //将本房间添加到合并的首位
                merged.add(0, current);
            }
            //加入到列表中
            merged.addAll(rentRooms);

            //列表大于4则显示箭头,并添加点击事件
            final List<RoomRenter> finalList;
            // More than four entries shows four, with the current room first, and makes the title
            // open the full list. For example, 6 roommates show 4 here and all 6 on the next
            // screen. merged is final so the listener sees the whole list.
            if (merged.size() > 4) {
                mImageRoomRenterArrow.setVisibility(View.VISIBLE);
                finalList = merged.subList(0, 4);

                //查看房友布局点击事件
                mLlRoomRenterTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!TextUtils.isEmpty(roomIdArg) && merged.size() > 4) {
                            RoomDetailRenterInfo roomRenterInfos = new RoomDetailRenterInfo();
                            roomRenterInfos.rentRooms = merged;
                            Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetailroomrenter");
                            intent.putExtra("RoomDetailRenterInfo", roomRenterInfos);
                            intent.putExtra("RoomId", roomIdArg);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                mImageRoomRenterArrow.setVisibility(View.GONE);
                finalList = merged;
            }
            // The adapter is created once and updated in place later. Both paths pass roomIdArg
            // parsed with Integer.valueOf.
            if (renterAdapter == null) {
                renterAdapter = new RoomRenterAdapter(this, finalList, Integer.valueOf(roomIdArg));
                mRvRoomRenter.setAdapter(renterAdapter);
            } else {
                renterAdapter.update(finalList, Integer.valueOf(roomIdArg));
            }
            // A tap opens another room only if it is not the current room and its rentStatus key
            // is "1". The new detail screen replaces this one through finish, and the RoomDetail
            // extra is passed on for an early cover.
            renterAdapter.setOnItemClickListener(new RoomRenterAdapter.RoomRenterClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {

                    if ((finalList != null) && (finalList.size() > 0) && (Integer.valueOf(roomIdArg) != finalList.get(position).roomId) && finalList.get(position).rentStatus != null && "1".equals(finalList.get(position).rentStatus.key)) {
                        Analytics.onEvent(TAG + "_RoommateEvent", TAG);

                        RoomInfo info = new RoomInfo();
                        info.roomId = String.valueOf(finalList.get(position).roomId);
                        Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                        intent.putExtra("roomId", info.roomId);
                        if (roomDetail != null) {
                            intent.putExtra("RoomDetail", roomDetail);
                        }
                        intent.putExtra("source", "RoomDetailActivityRenter");
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onItemLongClick(View itemView, int position) {

                }
            });
        } else {
            mLlRoomRenterInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 品牌房源，品牌保障
     *
     * @param detailBrand
     */
    @Override
    public void showBrand(RoomDetailBrand detailBrand) {
        // detailBrand must not be null, because its brand field is read before any check.
        brand = detailBrand.brand;
        if (brand != null) {
            mLlRoomBrand.setVisibility(View.VISIBLE);
            // The section has three outcomes. A brand id shows brand content, no brand id but a
            // landlord shows landlord content, and neither shows the empty placeholder.
            if (!TextUtils.isEmpty(brand.brandId)) {      //品牌房源
                mLlRoomBrandContnet.setVisibility(View.VISIBLE);
                mLlRoomBrandContnetEmpty.setVisibility(View.GONE);
                mLlLandlordContnet.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(brand.logoImg)) {
                    imageLoader.load(brand.logoImg).into(mImgeBrandLogo);
                }
                if (!TextUtils.isEmpty(brand.brandName)) {
                    mTvBrandTitle.setText(brand.brandName);
                }
                // roomCount only decides whether the label is set; the displayed text is fixed.
                if (!TextUtils.isEmpty(brand.roomCount)) {
                    mTvBrandRoomCount.setText("全部房源");
                }
                //星级
                if (!TextUtils.isEmpty(brand.brandStars)) {
                    mRatinbarStar.setVisibility(View.GONE);
                    mRatinbarStar.setRating(Integer.valueOf(brand.brandStars));
                } else {
                    mRatinbarStar.setVisibility(View.GONE);
                }
                //品牌标签
                if (brand.labels != null && brand.labels.size() > 0) {
                    mLlRoomBrandLabel.removeAllViews();
                    for (KeyAndValue info : brand.labels) {
                        View labelLayout = View.inflate(this, R.layout.layout_room_detail_label, null);
                        ImageView imgIcon = (ImageView) labelLayout.findViewById(R.id.image_key_logo);
                        TextView tvValue = (TextView) labelLayout.findViewById(R.id.tv_value);
                        imageLoader.load(info.keyLogo + ".png").into(imgIcon);
                        tvValue.setText(info.value);
                        mLlRoomBrandLabel.addView(labelLayout);
                    }
                    mLlRoomBrandLabel.setVisibility(View.GONE);
                } else {
                    mLlRoomBrandLabel.setVisibility(View.GONE);
                }
                //服务声明
                if (brand.brandLabelConfig != null && brand.brandLabelConfig.size() > 0) {
                    mLlRoomBrandPromise.setVisibility(View.VISIBLE);
                    List<PreferredBrandPromise> values = new ArrayList<PreferredBrandPromise>();
                    for (KeyAndValue info : brand.brandLabelConfig) {
                        PreferredBrandPromise promise = new PreferredBrandPromise();
                        promise.itemName = info.value;
                        promise.itemUncheckedImageUrl = info.keyLogo;
                        values.add(promise);
                    }
                    brandPromiseAdapter = new RoomBrandPromiseAdapter(this, values);
                    mRvRoomBrandPromise.setAdapter(brandPromiseAdapter);
                } else {
                    mLlRoomBrandPromise.setVisibility(View.GONE);
                }
            } else if (brand.landLord != null) {    //非品牌，是否包含房东信息
                mLlRoomBrandContnet.setVisibility(View.GONE);
                mLlLandlordContnet.setVisibility(View.VISIBLE);
                mLlRoomBrandContnetEmpty.setVisibility(View.GONE);
                mImgeLandlordLogo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(brand.landLord.landlordPhoto)) {
                    imageLoader.load(brand.landLord.landlordPhoto).into(mImgeLandlordLogo);
                }
                if (!TextUtils.isEmpty(brand.brandName)) {
                    mTvLandlordName.setText(brand.brandName);
                } else if (!TextUtils.isEmpty(brand.landLord.landlordName)) {
                    mTvLandlordName.setText(brand.landLord.landlordName);
                }
            } else {
                mLlRoomBrandContnet.setVisibility(View.GONE);
                mLlLandlordContnet.setVisibility(View.GONE);
                mLlRoomBrandContnetEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            mLlRoomBrand.setVisibility(View.GONE);
        }
    }

    /**
     * 同小区房源
     *
     * @param rooms
     */
    @Override
    public void showSameCommunityRooms(RoomDetailSameCommunityRoomInfos rooms) {
        // A tap opens the tapped room's detail and finishes this one. The RoomDetail extra is
        // forwarded, and source records that the tap came from the same-community list.
        if (rooms != null && rooms.sameCommunityRooms != null && rooms.sameCommunityRooms.size() > 0) {
            mLlHomologousRoom.setVisibility(View.VISIBLE);
            sameCommunityAdapter = new RoomLikeAdapter(this, rooms.sameCommunityRooms);
            mRvRoomHomologous.setAdapter(sameCommunityAdapter);
            sameCommunityAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // position indexes the adapter's own list, which is read at tap time.
                    List<RoomInfo> roomInfoList = sameCommunityAdapter.getList();
                    if (roomInfoList != null && roomInfoList.size() > 0) {
                        Analytics.onEvent(TAG + "_PlotRoomEvent", "RoomDetailActivity");
                        RoomInfo roomInfo = roomInfoList.get(position);
                        Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                        if (roomDetail != null) {
                            intent.putExtra("RoomDetail", roomDetail);
                        }
                        intent.putExtra("roomId", roomInfo.roomId);
                        intent.putExtra("source", "RoomDetailActivity_neighbourDetail");
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            mLlHomologousRoom.setVisibility(View.GONE);
        }

    }

    /**
     * 类似房源
     *
     * @param rooms
     */
    @Override
    public void showSimilarRooms(RoomDetailSimilarRoomInfos rooms) {
        // Works the same as the same-community list, with its own analytics event and a source
        // value that marks the similar-rooms list.
        if (rooms != null && rooms.similarRoom != null && rooms.similarRoom.size() > 0) {
            mLlLikeRoom.setVisibility(View.VISIBLE);
            similarRoomAdapter = new RoomLikeAdapter(this, rooms.similarRoom);
            mRvRoomLike.setAdapter(similarRoomAdapter);
            similarRoomAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    List<RoomInfo> roomInfoList = similarRoomAdapter.getList();
                    if (roomInfoList != null && roomInfoList.size() > 0) {
                        Analytics.onEvent(TAG + "_" + "SimilarRoomEvent", "RoomDetailActivity");
                        RoomInfo roomInfo = roomInfoList.get(position);
                        Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                        if (roomDetail != null) {
                            intent.putExtra("RoomDetail", roomDetail);
                        }
                        intent.putExtra("roomId", roomInfo.roomId);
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

    /**
     * 房源房型选择
     *
     * @param roomSelect
     */
    @Override
    public void showRoomSelect(RoomDetailRoomSelect roomSelect) {
        // Cached for the next dialog opened from the other-room row. A dialog already showing is
        // given the data and refreshed in place.
        this.roomSelect = roomSelect;
        if (roomSelectDialog != null && roomSelectDialog.isShowing()) {
            roomSelectDialog.setRoomSelect(this.roomSelect);
            roomSelectDialog.refresh();
        }

    }

    @Override
    public void onRoomSelectFailed() {
        // A load failure is shown only inside an open dialog; otherwise it is ignored.
        if (roomSelectDialog != null && roomSelectDialog.isShowing()) {
            roomSelectDialog.showLoadError();
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog(true);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    /**
     * Loading, load failure and service error share one panel that swaps the progress bar for the
     * failure image and changes the tip text. Only showLoadFailed also hides the content.
     */
    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
        mImageLoadingFail.setVisibility(View.GONE);
        mTvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    public void showLoadFailed(String msg) {
        mLlShowContent.setVisibility(View.GONE);
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mImageLoadingFail.setVisibility(View.VISIBLE);
        mTvLoadingTips.setText(msg);
    }

    public void hideLoading() {
        mLlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoadError() {
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mImageLoadingFail.setVisibility(View.VISIBLE);
        mTvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
    }

    /**
     * 检查当前房源是否已经收藏
     *
     * @param existFavoriteRecord
     */
    @Override
    public void showFavoriteState(ExistFavoriteRecord existFavoriteRecord) {
        // A null record changes nothing. The label text doubles as the favourite state that
        // onClick reads, so the literal set here must equal R.string.alread_collect for a
        // favourited room to be recognised.
        if (existFavoriteRecord != null) {
            if (existFavoriteRecord.isExist) {
                //收藏过
                favoriteRecordId = existFavoriteRecord.primaryKey;
                mImgfavorite.setImageResource(R.mipmap.ic_favorites_selected);
                mtvFavorite.setText("已收藏");
            } else {
                mImgfavorite.setImageResource(R.drawable.ic_wishes);
                mtvFavorite.setText("收藏");
            }
        }
    }

    /**
     * 收藏房源
     *
     * @param favorite
     */
    @Override
    public void onFavoriteAdded(TargetFavorite favorite) {
        // Keeps the new record's key so a later unfavourite can delete it. It then posts a plain
        // String and a WishRefreshEvent on EventBus for other subscribers.
        favoriteRecordId = favorite.primaryKey;
        EventBus.getDefault().post(new String("刷新收藏房源"));
        EventBus.getDefault().post(new WishRefreshEvent(true));
    }

    /**
     * 删除收藏
     *
     * @param objectRespBody
     */
    @Override
    public void onFavoriteDeleted(RespBody<Object> objectRespBody) {
        EventBus.getDefault().post(new String("刷新收藏房源"));
        EventBus.getDefault().post(new WishRefreshEvent(true));
    }

    /**
     * 芝麻分数
     *
     * @param respFindZhimaScore
     */
    @Override
    public void showZhimaScore(RespFindZhimaScore respFindZhimaScore) {
        // The response is saved through ZmxyHelper before any display decision, even when it is
        // null.
        ZmxyHelper.saveScore(this, respFindZhimaScore);

        zhimaScore = respFindZhimaScore;
        // Both badges show only when score > 0 and displayStatus == 1. For example, score 700 with
        // status 1 shows "700" on each, while a null response, score 0 or any other status hides
        // both.
        if (zhimaScore != null) {
            if (zhimaScore.score > 0) {
                mTvZhima.setBackgroundResource(R.drawable.ic_zhima_author);
                mTvLandlordZhima.setBackgroundResource(R.drawable.ic_zhima_author);
                if (zhimaScore.displayStatus == 1) {
                    mTvZhima.setText(zhimaScore.score + "");
                    mTvLandlordZhima.setText(zhimaScore.score + "");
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


    /**
     * Preloads the previous screen's cover into the default header image and shows its title, so
     * the header is filled before showBaseInfo. Integer.MIN_VALUE for both sizes is Glide's
     * original-size value.
     */
    private void loadRoomCover() {
        if (roomDetail != null) {
            PreloadTarget<Bitmap> target = PreloadTarget.obtain(Glide.with(this), Integer.MIN_VALUE, Integer.MIN_VALUE);

            Glide.with(this)
                    .asBitmap()
                    .load(roomDetail.imageNew)
                    .error(R.mipmap.ic_no_img)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure the no-image picture becomes the background. Returning
                            // false lets Glide go on with its normal error handling for the
                            // target.
                            mImageBaroomDefault.setBackgroundResource(R.mipmap.ic_no_img);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            if (null != resource) {
                                // The bitmap is copied into a mutable one before wrapping, so the
                                // view holds a bitmap separate from the one Glide manages for the
                                // preload target.
                                Drawable d = new BitmapDrawable(getResources(), resource.copy(resource.getConfig(), true));
                                mImageBaroomDefault.setImageDrawable(d);
                            }
                            // Returning true marks the result as handled, so Glide does not pass
                            // it on to the target.
                            return true;
                        }
                    })
                    .dontAnimate()
                    .into(target);

            if (!TextUtils.isEmpty(roomDetail.title)) {
                mTvTitle.setText(roomDetail.title);
                mTvRoomName.setText(roomDetail.title);
            }

            mTvSubtitle.setVisibility(View.GONE);

        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Opens the gallery at the banner's current page, with the same scale-up animation as a
        // tap on the banner itself.
        if (v == mRlImageCount) {
            if (roomImages != null && roomImages.size() > 0) {
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomgallery");
                intent.putExtra("Postion", mConvenientBannerRoomImage.getCurrentItem());
                intent.putStringArrayListExtra("DataList", (ArrayList<String>) roomImages);
                //带缩放动画的跳转
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    ActivityOptions compat = ActivityOptions.makeScaleUpAnimation(mConvenientBannerRoomImage, 0, 0,
                            mConvenientBannerRoomImage.getWidth(), mConvenientBannerRoomImage.getHeight());
                    startActivity(intent, compat.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        } else if (v == mLlRoomServiceProtect) {
            // Opens the service dialog in its protection-list panel. The report text below opens
            // the same dialog straight into the complaint form.
            if (roomDetailBaseInfo == null || roomDetailBaseInfo.platformConfig == null || roomDetailBaseInfo.platformConfig.size() == 0) {
                return;
            } else {
                showServiceProtectDialog(true, roomDetailBaseInfo.isKA, roomDetailBaseInfo.platformConfig);
                Analytics.onEvent(TAG + "_" + "SafeguardEvent", null);
            }
        } else if (v == mImgRoomLocation || v == mllRoomLocationTitle || v == mLlRoomLocation) {
            if (roomDetailBaseInfo != null) {
                Analytics.onEvent(TAG + "_MapEvent", null);
                RoomInfo info = new RoomInfo();
                info.roomId = roomIdArg;
                if (!TextUtils.isEmpty(roomDetailBaseInfo.title) && roomDetailBaseInfo.title.contains("-")) {
                    info.districtName = roomDetailBaseInfo.title.substring(0, roomDetailBaseInfo.title.indexOf("-"));
                    info.comName = roomDetailBaseInfo.title.substring(roomDetailBaseInfo.title.indexOf("-") + 1, roomDetailBaseInfo.title.length());
                }
                if (roomDetailBaseInfo.roomInfo != null && roomDetailBaseInfo.roomInfo.payTypes != null && roomDetailBaseInfo.roomInfo.payTypes.size() > 0) {
                    info.showPrice = roomDetailBaseInfo.roomInfo.payTypes.get(0).salePrice;
                }
                if (roomDetailBaseInfo.imageURL != null && roomDetailBaseInfo.imageURL.size() > 0) {
                    info.image = roomDetailBaseInfo.imageURL.get(0);
                }
                info.rentType = roomDetailBaseInfo.rentType;
                info.attributeConfig = roomDetailBaseInfo.metroLabels;
                info.lat = roomDetailBaseInfo.lat;
                info.lng = roomDetailBaseInfo.lng;
                info.subtitle = roomDetailBaseInfo.subTitle;
                info.address = roomDetailBaseInfo.address;
                Intent intent = new Intent("com.oblabex.renter.intent.action.roombdmap");
                intent.putExtra("RoomInfo", info);
                intent.putExtra("SurroundConfigTab", surroundTab);
                startActivity(intent);
            }
        } else if (v == mLlRoomAccessRecordTitle) {
            // 房源日志标题点击不做处理
        } else if (v == mLlOtherRoom) {
            // Ignored unless base info reported roomCnt > 0 and flag 2. A new dialog for this room
            // id then replaces the old one and receives the cached roomSelect, which is still null
            // if showRoomSelect has not run yet.
            if (roomDetailBaseInfo.roomCnt <= 0 || centralizationFlag != 2) {
                return;
            }
            if (roomSelectDialog != null) {
                roomSelectDialog = null;
            }
            int sceneId = Integer.valueOf(roomIdArg);
            roomSelectDialog = new RoomDetailRoomSelectDialog(this, sceneId, null);
            roomSelectDialog.setRoomSelect(roomSelect);
            roomSelectDialog.show();
        } else if (v == mBtnRoomCall) {
            // showCallDialog reads landlord and its phone number without checking them, so this
            // test must come first.
            if (landlord == null || TextUtils.isEmpty(landlord.landlordPhoneNum)) {
                CommonUtils.showToast(this, getString(R.string.toast_no_contact));
            } else {
                showCallDialog();
            }
        } else if (v == mBtnRoomAppointment) {
            presenter.appointViewing(roomIdArg, roomDetailBaseInfo);
        } else if (v == mBtnRoomReserve) {
            // A user who is not logged in is sent to the login screen instead of to the presenter.
            if (!CommonUtils.isLogin()) {
                startActivity(new Intent("com.oblabex.renter.intent.action.login"));
            } else {
                presenter.reserveRoom(roomIdArg);
            }
        } else if (v == mLlToBrandHome) {
            if (brand != null) {
                Analytics.onEvent(TAG + "_BrandDetailEvent", "PreferredBrandHomeActivity");
                Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
                intent.putExtra("brandId", brand.brandId);
                startActivity(intent);
            }
        } else if (v == mTvZhima || v == mTvLandlordZhima) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.zhimacredit");
            startActivity(intent);
            EventBus.getDefault().postSticky(new ZmxyViewEvent(false, zhimaScore));
        } else if (v == mllConfigTitle) {
            if (roomConfig != null) {
                // The text of mllConfigMore holds the toggle state. The normal footer hint means
                // collapsed, so a tap expands the section and switches the text to make_less; a
                // second tap does the reverse.
                if (mllConfigMore.getText().equals(getString(R.string.recyclerview_footer_hint_normal))) {
                    expandRoomConfig(roomConfig);
                    mllConfigMore.setText(R.string.make_less);
                } else {
                    showRoomConfig(roomConfig);
                    mllConfigMore.setText(R.string.recyclerview_footer_hint_normal);
                }
            }
        } else if (v == mTvaccusation) {
            // Opens the same service dialog as the protection section, but directly in the
            // complaint form.
            if (roomDetailBaseInfo == null || roomDetailBaseInfo.platformConfig == null || roomDetailBaseInfo.platformConfig.size() == 0) {
                return;
            } else {
                showServiceProtectDialog(false, roomDetailBaseInfo.isKA, roomDetailBaseInfo.platformConfig);
                Analytics.onEvent(TAG + "_" + "SafeguardEvent", null);
            }
        } else if (v == mLlFavorite) {
            Analytics.onEvent(TAG + "_" + "FavoriteEvent", null);
            // The state is read from the label text. The icon and label flip at once and a message
            // shows before any presenter response. Removing sends favoriteRecordId, while adding
            // first shows the one-time favourite tip.
            if (mtvFavorite.getText().toString().equals(getString(R.string.alread_collect))) {
                ArrayList<String> ids = new ArrayList<>();
                ids.add(favoriteRecordId);
                // 删除收藏
                mImgfavorite.setImageResource(R.drawable.ic_wishes);
                mtvFavorite.setText(R.string.collect);
                if (!ids.isEmpty()) {
                    presenter.deleteFavorites(ids);
                }
                showMessage("移除成功！");
            } else {

                showFirstTipDialog(PRE_KEY_FIRST_FAVORITE);
                mImgfavorite.setImageResource(R.mipmap.ic_favorites_selected);
                mtvFavorite.setText(R.string.alread_collect);
                presenter.addFavorite(roomIdArg);
                showMessage("收藏成功！");
            }
            // The favourite animation plays on both add and remove.
            mImgfavorite.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_favorite));


        }
    }

    /**
     * Banner page holder. createView makes one centre-cropped ImageView per page, and UpdateUI
     * loads that page's URL into it with the no-image placeholder. As an inner class it uses the
     * activity's imageLoader.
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
            imageLoader.load(data).centerCrop().placeholder(R.mipmap.ic_no_img).into(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
        // Drops queued share-result messages so no toast is posted after the activity is gone.
        shareHandler.removeCallbacksAndMessages(null);
        if (imageLoader != null) {
            // Pauses any image requests still running on this activity's RequestManager.
            imageLoader.pauseRequests();
        }
        if (roomLoader != null) {
            roomLoader.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_roomdetail_menu_share, menu);
        // The menu is kept so the app bar listener can tint its first item.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result;
        // Only the share item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_share) {
            share();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);

        }
        VdsAgent.handleClickResult(result);
        return result;
    }

    Menu optionsMenu;

    public void share() {
        // Every field that any of the four share formats uses is checked up front, including at
        // least one image and a positive room id. If any is missing, a service error toast shows
        // instead of the share dialog.
        if (roomDetailBaseInfo == null || TextUtils.isEmpty(roomDetailBaseInfo.cityName)
                || TextUtils.isEmpty(roomDetailBaseInfo.districtName)
                || TextUtils.isEmpty(roomDetailBaseInfo.communityName)
                || TextUtils.isEmpty(roomDetailBaseInfo.subTitle)
                || roomDetailBaseInfo.imageURL == null
                || roomDetailBaseInfo.imageURL.size() <= 0
                || roomDetailBaseInfo.roomInfo == null
                || roomDetailBaseInfo.roomInfo.roomId <= 0
                || TextUtils.isEmpty(roomDetailBaseInfo.shareUrl)) {
            CommonUtils.showToast(this, getString(R.string.toast_service_erro));
            return;
        }
        Analytics.onEvent(TAG + "_ShareEvent", null);
        final ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show();
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Every shared link is shareUrl with "?pushKey=RoomDetail&sender_id=" plus the
                // sender id appended, which lets visits be traced back to this page.
                String pushKey = "pushKey=RoomDetail";
                String pushKeyAndSenderId
                        = "?" + pushKey + "&sender_id=" + SenderIdHelper.getSenderId();
                // The dialog's items are HashMaps, and their ItemText label picks the target
                // platform.
                HashMap item = (HashMap) parent.getItemAtPosition(position);
                if (item.get("ItemText").equals("微博")) {
                    //分享微博开始
                    SinaWeibo.ShareParams ISP = new SinaWeibo.ShareParams();
                    //分享的主题
                    ISP.setText(roomDetailBaseInfo.cityName
                            + "-" + roomDetailBaseInfo.districtName
                            + "-" + roomDetailBaseInfo.communityName
                            + "-" + roomDetailBaseInfo.subTitle
                            + " #租好房，上安居家# #真房源# #付一押一#"
                            + roomDetailBaseInfo.shareUrl
                            + pushKeyAndSenderId
                            + "# @安居家"
                    );

                    // The shared image is the banner's current page. The banner was filled from
                    // the same imageURL list, so the index stays within it.
                    ISP.setImageUrl(roomDetailBaseInfo.imageURL.get(mConvenientBannerRoomImage.getCurrentItem()));
                    //微博分享的接口实例
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    // When the platform's client is reported invalid, the dialog closes and a
                    // toast explains instead of sharing.
                    if (weibo != null && !weibo.isClientValid()) {
                        shareDialog.dismiss();
                        showToast(getString(R.string.ssdk_sinaweibo_client_inavailable));
                        return;
                    }
                    //回调信息，可以在这里获取详细的分享列表的信息
                    weibo.setPlatformActionListener(RoomDetailActivity.this);
                    //分享操作
                    weibo.share(ISP);
                } else if (item.get("ItemText").equals("微信好友")) {
                    final Wechat.ShareParams wSP = new Wechat.ShareParams();
                    //设置分享方式为图文分享
                    wSP.setShareType(4);
                    // Both chat formats share a title of community, city and district. Friends get
                    // the subtitle plus an advert text, while the moments format puts a suffix in
                    // the title and has no text.
                    wSP.setTitle(roomDetailBaseInfo.communityName + "-" + roomDetailBaseInfo.cityName + "-"+ roomDetailBaseInfo.districtName);
                    wSP.setText(roomDetailBaseInfo.subTitle + getString(R.string.roomsearch_ad));
                    wSP.setImageUrl(roomDetailBaseInfo.imageURL.get(mConvenientBannerRoomImage.getCurrentItem()));
                    wSP.setUrl(roomDetailBaseInfo.shareUrl + pushKeyAndSenderId);
                    Platform wetchatFriend = ShareSDK.getPlatform(Wechat.NAME);
                    if (wetchatFriend != null && !wetchatFriend.isClientValid()) {
                        shareDialog.dismiss();
                        showToast(getString(R.string.ssdk_wechat_client_inavailable));
                        return;
                    }
                    //回调信息，可以在这里获取详细的分享列表的信息
                    wetchatFriend.setPlatformActionListener(RoomDetailActivity.this);
                    //分享操作
                    wetchatFriend.share(wSP);
                } else if (item.get("ItemText").equals("朋友圈")) {
                    final WechatMoments.ShareParams wMSP = new WechatMoments.ShareParams();
                    //设置分享方式为图文分享
                    wMSP.setShareType(4);
                    wMSP.setTitle(roomDetailBaseInfo.communityName + "-" + roomDetailBaseInfo.cityName + "-"+ roomDetailBaseInfo.districtName+"【安居家】");
                    wMSP.setImageUrl(roomDetailBaseInfo.imageURL.get(mConvenientBannerRoomImage.getCurrentItem()));
                    wMSP.setUrl(roomDetailBaseInfo.shareUrl + pushKeyAndSenderId);
                    Platform wechatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
                    if (wechatMoment != null && !wechatMoment.isClientValid()) {
                        shareDialog.dismiss();
                        showToast(getString(R.string.ssdk_wechat_client_inavailable));
                        return;
                    }
                    //回调信息，可以在这里获取详细的分享列表的信息
                    wechatMoment.setPlatformActionListener(RoomDetailActivity.this);
                    //分享操作
                    wechatMoment.share(wMSP);
                } else if (item.get("ItemText").equals("QQ")) {
                    final QQ.ShareParams qQSP = new QQ.ShareParams();
                    //设置标题，内容
                    qQSP.setTitle(roomDetailBaseInfo.cityName + "-"+ roomDetailBaseInfo.districtName + "-"  + roomDetailBaseInfo.communityName);
                    qQSP.setText(roomDetailBaseInfo.subTitle);
                    qQSP.setImageUrl(roomDetailBaseInfo.imageURL.get(mConvenientBannerRoomImage.getCurrentItem()));
                    qQSP.setTitleUrl(roomDetailBaseInfo.shareUrl + pushKeyAndSenderId);//设置目标url
                    Platform qQPath = ShareSDK.getPlatform(QQ.NAME);

                    if (qQPath != null && !qQPath.isClientValid()) {
                        shareDialog.dismiss();
                        showToast(getString(R.string.ssdk_qq_client_inavailable));
                        return;
                    }
                    //获取回调信息
                    qQPath.setPlatformActionListener(RoomDetailActivity.this);
                    qQPath.share(qQSP);

                }
                // The dialog closes once a share has been started; the result comes back through
                // the PlatformActionListener methods.
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Share callbacks post a code here, and toasts run on the looper this handler was created on,
     * the main thread that constructs the activity. Codes 1 to 4 mean success, 5 means cancel, and
     * 6 means error with the Throwable in obj.
     */
    Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                case 4:
                    showToast(getString(R.string.roomsearch_share_success));
                    break;
                case 5:
                    showToast(getString(R.string.roomsearch_cancel_share));
                    break;
                case 6:
                    // The error is classified by the exception's simple class name. The chat
                    // client errors and the QQ client error get their own messages, and anything
                    // else gets the generic failure text. Each message is looked up by resource
                    // name and skipped if the id is 0 or less.
                    final String simpleName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(simpleName) || "WechatTimelineNotSupportedException".equals(simpleName) || "WechatFavoriteNotSupportedException".equals(simpleName)) {
                        int resId = com.mob.tools.utils.R.getStringRes(RoomDetailActivity.this, "ssdk_wechat_client_inavailable");
                        if (resId > 0) {
                            showToast(getString(resId));
                        }
                    } else if ("QQClientNotExistException".equals(simpleName)) {
                        int resId = com.mob.tools.utils.R.getStringRes(RoomDetailActivity.this, "ssdk_qq_client_inavailable");
                        if (resId > 0) {
                            showToast(getString(resId));
                        }
                    } else {
                        int resId = com.mob.tools.utils.R.getStringRes(RoomDetailActivity.this, "ssdk_oks_share_failed");
                        if (resId > 0) {
                            showToast(getString(resId));
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onCancel(Platform platform, int i) {
        shareHandler.sendEmptyMessage(5);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each known platform name maps to a success code. All success codes show the same toast,
        // and an unknown platform name posts nothing.
        if (platform.getName().equals(SinaWeibo.NAME)) {
            shareHandler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            shareHandler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            shareHandler.sendEmptyMessage(3);
        } else if (platform.getName().equals(QQ.NAME)) {
            shareHandler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The throwable travels in the message so the handler can choose the message text from its
        // class.
        throwable.printStackTrace();
        Message message = new Message();
        message.what = 6;
        message.obj = throwable;
        shareHandler.sendMessage(message);
    }

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    private void showFirstTipDialog(String key) {
        // The tip shows only the first time for each key. The flag is written to app_config before
        // the dialog appears, so even a dialog closed at once is not shown again. The tip image is
        // chosen by comparing the key with the two constants.
        if (CommonUtils.isFirstTime(this, key)) {
            PreferenceStore.get(this).file("app_config").put(key, 1);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(R.layout.dialog_image_tips, null);
            ImageView imgTip = (ImageView) contentView.findViewById(R.id.img_tip);
            if (TextUtils.equals(key, PRE_KEY_FIRST_FAVORITE)) {
                imgTip.setBackgroundResource(R.mipmap.bg_tip_favorite);
            } else if (TextUtils.equals(key, PRE_KEY_FIRST_CALL)) {
                imgTip.setBackgroundResource(R.mipmap.bg_tip_call);
            }

            Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
            dialogBuilder.setView(contentView);
            dialogBuilder.setCancelable(true);
            final AlertDialog dialog = dialogBuilder.create();
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * 调用前必须先判断是否有联系人信息
     */
    private void showCallDialog() {
        Analytics.onEvent(TAG + "_CallEvent", null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        // A custom title with photo and name is built only when the landlord has a name. Otherwise
        // the dialog shows only the formatted phone number as its message.
        if (!TextUtils.isEmpty(landlord.landlordName)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View titleView = inflater.inflate(R.layout.dialog_custom_title, null);
            TextView txtTitle = (TextView) titleView.findViewById(R.id.dialog_title);
            CircleImageView img = (CircleImageView) titleView.findViewById(R.id.imge_logo);
            if (!TextUtils.isEmpty(landlord.landlordPhoto)) {
                imageLoader.load(landlord.landlordPhoto)
                        .placeholder(R.mipmap.ic_user_logo_defalut)
                        .into(img);
            } else {
                img.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(landlord.landlordName)) {
                txtTitle.setText(landlord.landlordName);
            } else {
                txtTitle.setVisibility(View.GONE);
            }

            dialogBuilder.setCustomTitle(titleView);
        }
        dialogBuilder.setMessage(CommonUtils.formatPhone(landlord.landlordPhoneNum));
        dialogBuilder.setCancelable(true);
        dialogBuilder.setNegativeButton("暂不联系", null);
        dialogBuilder.setPositiveButton("立即联系", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // The call record is built only with a non-empty roomId. It gets fixed type codes
                // plus the class names of the current and previous activities from ActivityStack.
                if (!TextUtils.isEmpty(roomId)) {
                    callRecord = new ReqCallRecord();
                    callRecord.goodsId = roomId;
                    callRecord.goodsIdType = "1";
                    callRecord.behaviorType = "2";
                    callRecord.functionId = "1";
                    if (ActivityStack.getInstance().currentActivity() != null) {
                        callRecord.currentSource = ActivityStack.getInstance().currentActivity().getClass().getSimpleName();
                    }
                    if (ActivityStack.getInstance().previousActivity() != null) {
                        callRecord.lastSource = ActivityStack.getInstance().previousActivity().getClass().getSimpleName();
                    }
                    Logger.d(TAG, "当前页面==" + callRecord.currentSource);
                    Logger.d(TAG, "上一个页面==" + callRecord.lastSource);

                }

                // On API 23 and above the call goes through the runtime permission check; older
                // versions call at once. Each path saves the call record, schedules the follow-up
                // check, and starts ACTION_CALL, in that order.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestCallPermission();
                } else {

                    CommonUtils.saveCallRecord(callRecord);
                    callLandlordDelayed(roomId, landlord);
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + landlord.landlordPhoneNum));
                    ActivityCompat.startActivity(RoomDetailActivity.this, intent, null);
                }
            }
        });

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * 房源费用明细
     *
     * @param payType
     */
    private void showPayDetailDialog(PayType payType) {
        // The dialog needs amountNew, because the fee breakdown reads from it; without it nothing
        // opens.
        if (payType == null || payType.amountNew == null) {
            return;
        }
        Analytics.onEvent(TAG + "_FirstPayEvent", null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_price_display_detail_room, null);

        final LinearLayout ll_month_pay_price_detail = (LinearLayout) contentView.findViewById(R.id.ll_price_detail);//租金费用明细
        TextView tv_foregiftType = (TextView) contentView.findViewById(R.id.tv_foregift_type);
        ImageView img_mogobao = (ImageView) contentView.findViewById(R.id.img_mogobao);
        TextView tv_price_title = (TextView) contentView.findViewById(R.id.tv_price_title);
        LinearLayout ll_price_detal_item = (LinearLayout) contentView.findViewById(R.id.ll_price_detail_item);
        LinearLayout ll_month_pay_title = (LinearLayout) contentView.findViewById(R.id.ll_month_pay_title);
        LinearLayout ll_month_pay_price = (LinearLayout) contentView.findViewById(R.id.ll_month_pay_price);
        LinearLayout ll_month_pay_event = (LinearLayout) contentView.findViewById(R.id.ll_month_pay_event);
        LinearLayout ll_price_event = (LinearLayout) contentView.findViewById(R.id.ll_price_event);//分期显示

        final LinearLayout ll_month_pay_help_info = (LinearLayout) contentView.findViewById(R.id.ll_month_pay_help_info);//分期费用明细

        final TextView tv_month_pay_help_title = (TextView) contentView.findViewById(R.id.tv_month_pay_help_title);//分期费用明细

        /*分期、全款图标*/
        ImageView imgTag = (ImageView) contentView.findViewById(R.id.img_tag); /*图标*/
        TextView tv_pay_type = (TextView) contentView.findViewById(R.id.tv_pay_type);

        // The logo URL gets ".png" appended. The view's previous request is cleared first, as with
        // the static map.
        if (!TextUtils.isEmpty(payType.mogoBaoLogo)) {
            img_mogobao.setVisibility(View.VISIBLE);
            Glide.with(this).clear(img_mogobao);
            imageLoader.load(payType.mogoBaoLogo + ".png").into(img_mogobao);
        } else {
            img_mogobao.setVisibility(View.GONE);
        }

        //浮层显示信息
        if (!TextUtils.isEmpty(payType.payDisplayValue)) {

            tv_foregiftType.setText(payType.payDisplayValue);
        }
        if (!TextUtils.isEmpty(payType.salePrice)) {
            // The sale price is suffixed with the per-month unit and then formatted by
            // CommonUtils.formatPrice.
            tv_price_title.setText(CommonUtils.formatPrice(payType.salePrice + "元/月"));
        }

        //费用明细
        if (payType.amountNew.payDetail != null && payType.amountNew.payDetail.size() > 0) {
            ll_price_detal_item.removeAllViews();
            for (PayDetail info : payType.amountNew.payDetail) {
                View itemView = inflater.inflate(R.layout.layout_room_detail_price_item, null);
                TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tv_value = (TextView) itemView.findViewById(R.id.tv_value);
                tv_value.setVisibility(View.GONE);
                tv_name.setText(info.amountDetail);
                ll_price_detal_item.addView(itemView);
            }
        }

        //显示分期信息
        if (payType.display) {
            ll_price_event.setVisibility(View.VISIBLE);
            ll_month_pay_title.setVisibility(View.VISIBLE);
            ll_month_pay_title.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ll_month_pay_price_detail.setVisibility(View.GONE);
                    ll_month_pay_help_info.setVisibility(View.VISIBLE);
                }
            });

            /* 返回费用明细 */
            tv_month_pay_help_title.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ll_month_pay_price_detail.setVisibility(View.VISIBLE);
                    ll_month_pay_help_info.setVisibility(View.GONE);
                }
            });
        } else {
            ll_month_pay_title.setVisibility(View.GONE);
        }

        //显示分期付款数据
        if (payType.loanConfigs != null && payType.loanConfigs.size() > 0) {
            ll_price_event.setVisibility(View.VISIBLE);
            ll_month_pay_price.setVisibility(View.VISIBLE);
            ll_month_pay_price.removeAllViews();
            for (KeyAndValue info : payType.loanConfigs) {
                View itemView = inflater.inflate(R.layout.layout_room_detail_price_item, null);
                TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tv_value = (TextView) itemView.findViewById(R.id.tv_value);
                tv_name.setText(info.key);
                tv_value.setText(info.value);
                ll_month_pay_price.addView(itemView);
            }
        } else {
            ll_month_pay_price.setVisibility(View.GONE);
        }

        //显示分期活动数据
        if (payType.offers != null && payType.offers.size() > 0) {
            ll_price_event.setVisibility(View.VISIBLE);
            ll_month_pay_event.setVisibility(View.VISIBLE);
            ll_month_pay_event.removeAllViews();
            for (KeyAndValue info : payType.offers) {
                if (info.value != null && info.key != null) {
                    if (info.value.length() > 0) {
                        View itemView = inflater.inflate(R.layout.item_room_detail_payevent, null);
                        TextView tv_value = (TextView) itemView.findViewById(R.id.tv_value);
                        SpannableStringBuilder builder = new SpannableStringBuilder();//分段设置字体大小
                        builder.append(info.value);
                        String leadingPart = info.value.substring(0, info.value.length() - info.key.length());
                        builder.setSpan(new RelativeSizeSpan(1f), 0, leadingPart.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        builder.setSpan(new RelativeSizeSpan(1.2f), leadingPart.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_value.setText(builder);
                        ll_month_pay_event.addView(itemView);
                    }
                }
            }
        } else {
            ll_month_pay_event.setVisibility(View.GONE);
        }

        //设置显示数据
        dialogBuilder.setView(contentView);
        dialogBuilder.setCancelable(true);
        dialogBuilder.create().show();
    }




    /*
    点击投诉弹出投诉的框
     */
    private void showServiceProtectDialog(boolean isProtectDatail, String isKA, final List<KeyAndValue> platformConfigs) {
        // One dialog holds two panels, the protection list and the complaint form, and
        // isProtectDatail picks which opens first. From the list, the complaint button switches to
        // the form and the back row returns. A null config list opens nothing.
        if (platformConfigs == null) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_server_protect_display, null);

        final LinearLayout ll_server_protect = (LinearLayout) contentView.findViewById(R.id.ll_server_protect);
        RecyclerView rv_service_protect_detail = (RecyclerView) contentView.findViewById(R.id.rv_service_protect_detail);

        Button btn_complaint = (Button) contentView.findViewById(R.id.btn_complaint);//投诉按钮

        rv_service_protect_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_service_protect_detail.setAdapter(new RoomServiceProtectDailogAdapter(this, platformConfigs));
        //详细问题
        final LinearLayout ll_complaints = (LinearLayout) contentView.findViewById(R.id.ll_complaints);
        RelativeLayout rr_back = (RelativeLayout) contentView.findViewById(R.id.rr_back);
        ImageView img_back = (ImageView) contentView.findViewById(R.id.img_back);
        RecyclerView rv_question_complain = (RecyclerView) contentView.findViewById(R.id.rv_question_complain);
        rv_question_complain.setNestedScrollingEnabled(false);

        final EditText et_comment = (EditText) contentView.findViewById(R.id.et_comment);//问题描述
        Button btn_complaint_commit = (Button) contentView.findViewById(R.id.btn_complaint_commit);

        //投诉框显示
        dialogBuilder.setView(contentView);
        dialogBuilder.setCancelable(true);
        // Kept in the field so the submit listener can dismiss it once the complaint is sent.
        complaintDialog = dialogBuilder.create();


        //绘制投诉内容
        rv_question_complain.setLayoutManager(new GridLayoutManager(this, 2));
        // The complaint options come from the local dictionary rows of type roomComplain. A tap
        // marks the tapped keyPro as selected and hides the keyboard.
        final List<CommDictionary> comDics = CommDictionaryHelper.queryByType(this, "roomComplain");
        final RoomDetailServiceQuestionAdapter questionAdapter = new RoomDetailServiceQuestionAdapter(this, true, "", comDics);
        rv_question_complain.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new RoomDetailServiceQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //获取点击对象
                CommDictionary temp = comDics.get(position);
                if (temp != null) {
                    questionAdapter.setSelected(true, temp.keyPro, comDics);
                }
                hideSoftkeyboard(et_comment);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        ll_complaints.setVisibility(View.GONE);  //投诉选择
        ll_server_protect.setVisibility(View.VISIBLE);//服务保障
        img_back.setVisibility(View.VISIBLE);
        //返回
        rr_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideSoftkeyboard(et_comment);
                ll_complaints.setVisibility(View.GONE);
                ll_server_protect.setVisibility(View.VISIBLE);
            }
        });

        //显示服务保障还是投诉内容, true显示服务保障
        if (isProtectDatail) {
            ll_complaints.setVisibility(View.GONE);
            ll_server_protect.setVisibility(View.VISIBLE);
            img_back.setVisibility(View.VISIBLE);
            rr_back.setClickable(true);
        } else {
            ll_complaints.setVisibility(View.VISIBLE);
            ll_server_protect.setVisibility(View.GONE);
            img_back.setVisibility(View.GONE);
            rr_back.setClickable(false);
        }

        //进入到投诉问题页面
        btn_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ll_complaints.setVisibility(View.VISIBLE);  //投诉选择
                ll_server_protect.setVisibility(View.GONE);//服务保障

            }
        });
        //投诉提交
        btn_complaint_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Submit needs a room id and a landlord id; otherwise the tap does nothing. The
                // phone comes from the current user when available. Content is the first selected
                // item's complainTypeDesc, used only when its complainType is set.
                if (!TextUtils.isEmpty(roomIdArg) && (landlord != null && !TextUtils.isEmpty(landlord.landlordId))) {
                    ReqAddComplain addComplain = new ReqAddComplain();
                    addComplain.roomId = roomIdArg;
                    addComplain.landlordId = landlord.landlordId;

                    if (UserSession.currentUser != null) {
                        if (!TextUtils.isEmpty(UserSession.currentUser.cellphone)) {
                            addComplain.linkphone = UserSession.currentUser.cellphone;
                        }
                    }
                    if (questionAdapter.getSelectedItems() != null && questionAdapter.getSelectedItems().size() > 0) {
                        if (!TextUtils.isEmpty(questionAdapter.getSelectedItems().get(0).complainType)) {
                            addComplain.content = questionAdapter.getSelectedItems().get(0).complainTypeDesc;
                        }
                    }
                    String remark = et_comment.getText().toString().trim();
                    if (!TextUtils.isEmpty(remark)) {
                        addComplain.remark = remark;
                    }

                    // Missing content, or the "other" choice without a remark, shows a prompt and
                    // keeps the dialog open so the user can correct it.
                    if (TextUtils.isEmpty(addComplain.content)) {
                        showMessage(getString(R.string.roomsearch_complaint_cause));
                        return;
                    }
                    //当投诉问题为其他并且内容为空时，给提示信息
                    if (TextUtils.equals(addComplain.content, "其它") && TextUtils.isEmpty(addComplain.remark)) {
                        showMessage(getString(R.string.roomsearch_question_describe));
                        return;
                    }
                    addComplain.roomPrototype = roomDetailBaseInfo.roomPrototype;
                    presenter.addComplain(addComplain);
                    complaintDialog.dismiss();
                }
            }
        });
        complaintDialog.show();
    }

    /*申请电话权限*/

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCallPermission() {

        // CALL_PHONE is requested only when not already held, and the call then continues in
        // onRequestPermissionsResult. When it is held, the call starts at once in the same order
        // as the older-version path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CALL_PHONE);
            }
            if (permissionList.size() > 0) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                requestPermissions(permissions, 10001);
            } else {
                // 权限都打开
                CommonUtils.saveCallRecord(callRecord);
                callLandlordDelayed(roomId, landlord);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + landlord.landlordPhoneNum));
                ActivityCompat.startActivity(this, intent, null);
            }


        }


    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasCallPermission() {
        // checkSelfPermission needs API 23. It is reached only from the permission result, which
        // follows a request made on API 23 or later.
        return checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result is checked in turn. The call is placed only when the last entry is granted
        // and the permission is confirmed held; for example, a single granted CALL_PHONE at index
        // 0 places the call. A denied CALL_PHONE shows a message instead.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Permissions", "Permission Granted: " + permissions[i]);
                if (i == permissions.length - 1) {
                    if (hasCallPermission()) {
                        CommonUtils.saveCallRecord(callRecord);
                        callLandlordDelayed(roomId, landlord);
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + landlord.landlordPhoneNum));
                        ActivityCompat.startActivity(this, intent, null);
                    }
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                Logger.d("Permissions", "Permission Denied: " + permissions[i]);
                if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                    showMessage("拨号权限被禁止");
                }
            }
        }
    }


    private void callLandlordDelayed(final String roomId, final LandLord landLord) {
        // About 1.5 s after the call starts, the service evaluation is fetched. The response shows
        // the first-call tip, and a lookRoomStatus of "1" starts the viewing appointment with the
        // cached base info.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchServiceEvaluate(roomId, landLord, new ResponseCallback<ReqServiceEvaluate>() {

                    @Override
                    public void onResponse(ReqServiceEvaluate evaluate) {
                        //首次拨号引导弹框
                        showFirstTipDialog(PRE_KEY_FIRST_CALL);
                        if (evaluate != null && TextUtils.equals(evaluate.lookRoomStatus, "1")) {
                            presenter.appointViewing(roomId, roomDetailBaseInfo);
                        }
                    }
                });
            }
        }, 1500);
    }

    /**
     * 根据不同key，触发不同操作
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyAndValue event) {
        // Runs on the main thread for any KeyAndValue posted. A favourite-check key re-queries the
        // state. The two room-switch keys open a new detail screen for event.value and finish this
        // one, each with its own source tag.
        if (event != null) {
            if (TextUtils.equals(event.key, "IsExistFavoriteRecord")) {
                presenter.checkFavorite(roomIdArg);
            } else if (TextUtils.equals(event.key, "CouponGetRefresh")) {
                // 优惠券刷新不做处理
            } else if (TextUtils.equals(event.key, "RoomSelectDialogRefresh")) {
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                intent.putExtra("roomId", event.value);
                intent.putExtra("source", "RoomDetailSelcetActivity");
                startActivity(intent);
                finish();
            } else if (TextUtils.equals(event.key, "RoomDetailRoomRenterActivityRefresh")) {
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                intent.putExtra("roomId", event.value);
                intent.putExtra("source", "RoomDetailRoomRenterActivity");
                startActivity(intent);
                finish();
            }
        }
    }


    private void measureTitleHeight() {
        // Posted so it runs after layout, when mLlTitle has a measured height. The fade starts 16
        // dp down, converted by CommonUtils.dp2px, and ends at the title block's full height.
        mLlTitle.post(new Runnable() {
            @Override
            public void run() {
                titleStartOffset = CommonUtils.dp2px(RoomDetailActivity.this, 16f);
                titleEndOffset = mLlTitle.getMeasuredHeight();
            }
        });
    }

    private void showBottomButtons() {
        // The bar starts 60 dp lower and slides up to its resting place over 300 ms with a
        // fast-out-slow-in curve. It replays on every showBaseInfo call that passes the
        // rent-status check.
        mViewBoottom.setVisibility(View.VISIBLE);
        mLlBottomButton.setVisibility(View.VISIBLE);
        //先向下偏移
        mLlBottomButton.setTranslationY(CommonUtils.dp2px(this, 60f));
        //执行动画
        mLlBottomButton.animate().translationY(0)
                .setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator())
                .setDuration(300)
                .start();
    }

}
