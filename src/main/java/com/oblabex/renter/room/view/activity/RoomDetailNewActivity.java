/*
 * Shows one room's detail page and wires its call, chat, favorite, share, coupon and shop actions.
 * onCreate binds the views, injects the route arguments and sets up the fading title bar, then
 * init creates the presenter and asks for the room status. The presenter answers through the
 * RoomDetailView callbacks. updateRoomDetailHigh stores basicInfo, rentStatusVal and the contact
 * person, and the other callbacks and the click handlers read these fields. Each page section is a
 * LinearLayout that a view controller empties and refills when its data arrives. KeyAndValue
 * messages on EventBus reload the detail, reopen the page for another room, or close it.
 */
package com.oblabex.renter.room.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.target.Target;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.call.CallServiceHelper;
import com.oblabex.renter.common.call.CallUtil;
import com.oblabex.renter.common.call.interfaces.CallPhoneCallBack;
import com.oblabex.renter.common.call.interfaces.ServiceEvaluateCallBack;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqCallRecord;
import com.oblabex.renter.common.call.model.ReqServiceEvaluate;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.common.quicklogin.QuickLoginUtil;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.common.utils.ShareUtil;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.renter_api.LoginRouteFactory;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.contract.RoomDetailPresenter;
import com.oblabex.renter.room.contract.RoomDetailView;
import com.oblabex.renter.room.data.detail.BrokerInfo;
import com.oblabex.renter.room.data.detail.ExistFavoriteRecord;
import com.oblabex.renter.room.data.detail.PlatformEnsure;
import com.oblabex.renter.room.data.detail.Promotion;
import com.oblabex.renter.room.data.detail.RespBrandBrokerInfo;
import com.oblabex.renter.room.data.detail.RespBrokerRoomLocation;
import com.oblabex.renter.room.data.detail.RoomAccessRecord;
import com.oblabex.renter.room.data.detail.RoomDetailBasicInfo;
import com.oblabex.renter.room.data.detail.RoomDetailHigh;
import com.oblabex.renter.room.data.detail.RoomDetailLow;
import com.oblabex.renter.room.data.detail.RoomDetailPromotions;
import com.oblabex.renter.room.data.detail.RoomDetailRenterData;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;
import com.oblabex.renter.room.data.detail.RoomDetailRoomSelect;
import com.oblabex.renter.room.data.detail.RoomIntroAttrDTO;
import com.oblabex.renter.room.data.detail.SameSimilarRoomInfo;
import com.oblabex.renter.room.data.detail.TargetFavorite;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.data.model.RespRoomFindHelp;
import com.oblabex.renter.room.data.model.WishRefreshEvent;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.rating.CreditRentHelper;
import com.oblabex.renter.room.rating.ShareImageBuilder;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailActivitiesViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailBrandBrokerViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailBrokerBannerViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailConfigsViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailCouponsViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailFeaturesViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailInfoViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailIntroViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailLandlordBannerViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailLocationViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailPayTypesViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailPlatformProtectionViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailRoomMateViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailSameCommunityRoomViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailSelectRoomViewController;
import com.oblabex.renter.room.view.viewcontroller.RoomDetailSimilarRoomViewController;
import com.fenrezo.acn.im.data.IMRepository;
import com.fenrezo.acn.im.data.model.msg.MsgUser;
import com.fenrezo.acn.im.data.model.msg.RoomCard;
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory;
import com.fenrezo.acn.im.socket.listener.OnAPIListener;
import com.fenrezo.acn.im.socket.listener.OnConnectCallback;
import com.fenrezo.acn.im.socket.model.SocketDataPacket;
import com.fenrezo.acn.im.view.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import share.sender.id.util.SenderIdHelper;

/**
 * Detail screen reached through the "/room/detail" route. It implements the presenter's
 * RoomDetailView callbacks, handles clicks on its own bottom bar and disclaimer, and takes contact
 * clicks from the brand/broker card controllers it creates, which lead into the same dial path as
 * the call button.
 */
@Route("/room/detail")
public class RoomDetailNewActivity extends BaseActivity implements RoomDetailView, View.OnClickListener,
        RoomDetailBrandBrokerViewController.ContactClickListener {
    /**
     * Event keys matched against KeyAndValue.key in onEventMainThread. This one makes the page
     * query the detail again for the same roomId and sourceType.
     */
    private static final String KEY_ISEXISTFAVORITERECORD = "IsExistFavoriteRecord";
    /**
     * Posted by handleCouponResult on this page after a claim. Besides reloading the detail, it
     * sets couponRefreshed so that updatePromotions schedules a second coupon status pass.
     */
    private static final String KEY_COUPON_GETREFRESH = "CouponGetRefresh";
    /**
     * This key and the roommate key below reopen the detail page for event.value as roomId and
     * event.groupName as sourceType, then close this page.
     */
    private static final String KEY_ROOM_SELECT_DIALOG_REFRESH = "RoomSelectDialogRefresh";
    private static final String KEY_ROOM_DETAIL_ROOMMATE_REFRESH = "RoomDetailRoomRenterActivityRefresh";
    /**
     * 信用租页面刷新
     */
    private static final String KEY_CREDIT_RENT_WEB_REFREASH = "CreditRentWebRrefresh";
    /**
     * Handled like the web key above: both only reload the detail for the current room.
     */
    private static final String KEY_CREDIT_RENT_LOGIN_REFREASH = "CreditRentLoginRrefresh";
    /**
     * 结束页面
     */
    private static final String KEY_FINISH = "finish";
    @BindView(R.id.title_top_line)
    View topLine;
    @BindView(R.id.ll_show_content)
    LinearLayout llShowContent;
    /**
     * Its scroll position drives the title bar fade set up in initView.
     */
    @BindView(R.id.scrollView)
    NestedScrollView nsv;
    /**
     * Host of the header banner; adjustHeadImageSize resizes it to screen width at 4:3 before the
     * first draw.
     */
    @BindView(R.id.fl_head_content)
    FrameLayout flHeadContent;
    @BindView(R.id.iv_title_tag)
    ImageView ivTitleTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.view_boottom)
    View viewBoottom;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rr_bottom_button)
    RelativeLayout rrBottomButton;
    @BindView(R.id.ll_favorite)
    LinearLayout llFavorite;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.img_favorite)
    ImageView imgFavorite;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.progress_bar)
    ContentLoadingProgressBar pbLoading;
    /**
     * Gray placeholder with the same size as the header. It shows the imageNew preview and is
     * hidden once a banner with pictures is attached.
     */
    @BindView(R.id.image_baroom_default)
    ImageView imageBaroomDefault;
    /**
     * One overlay with three states: loading (spinner), failure (image plus message), and hidden
     * once content is shown.
     */
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.pos_snackbar_cdl)
    CoordinatorLayout cdlPosSanckbar;
    @BindView(R.id.ll_bottom_btn_tip)
    LinearLayout llBottomBtnTip;
    @BindView(R.id.iv_tip_booking_btn)
    ImageView ivTipBookingBtn;
    @BindView(R.id.btn_room_call)
    Button btnRoomCall;
    /**
     * Hidden by default in this code's flow; updateRoomDetailHigh makes it visible only when the
     * contact has hasIm == 1.
     */
    @BindView(R.id.btn_room_im)
    Button btnRoomIM;
    /**
     * Takes the place of the favorite, call and booking buttons when the room is not in rent
     * status "1".
     */
    @BindView(R.id.btn_rented)
    Button btnRented;
    @BindView(R.id.ll_active_coupon)
    LinearLayout llActiveCoupon;
    @BindView(R.id.ll_activities)
    LinearLayout llActivities;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_room_label_base_info)
    LinearLayout llRoomLabelBaseInfo;
    @BindView(R.id.ll_room_intro)
    LinearLayout llRoomIntro;
    @BindView(R.id.ll_room_config)
    LinearLayout llRoomConfig;
    @BindView(R.id.ll_room_service_protect)
    LinearLayout llRoomServiceProtect;
    @BindView(R.id.ll_room_features)
    LinearLayout llRoomFeatures;
    @BindView(R.id.ll_room_renter_info)
    LinearLayout llRoomRenterInfo;
    /**
     * Container for the brand/broker card. updateOwnerInfo and showBrokerInfo both empty it before
     * adding a fresh card.
     */
    @BindView(R.id.ll_room_brand)
    LinearLayout llRoomBrand;
    @BindView(R.id.ll_room_location)
    LinearLayout llRoomLocation;
    @BindView(R.id.ll_room_detail_around_info)
    LinearLayout llRoomDetailAroundInfo;
    @BindView(R.id.ll_Access_record) //进入房源记录（几人面看过）
    LinearLayout llRoomAccessRecord;
    @BindView(R.id.ll_homologous_room) // 同小区相似房源
    LinearLayout llHomologousRoom;
    @BindView(R.id.ll_like_room) //你可能也喜欢(猜测喜欢的房源)
    LinearLayout llLikeRoom;
    @BindView(R.id.tv_accusation) //顶部免责声明
    TextView tvAccusation;
    @BindView(R.id.ll_accusation_layout)
    LinearLayout llAccusation;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.ll_hotel_style)
    LinearLayout llHotelStyle;
    /**
     * Shown and wired only when roomIntroAttrDTO.vrLink is non-empty.
     */
    @BindView(R.id.bt_vr_link)
    AppCompatImageButton btnVrLink;

    /**
     * Route arguments filled by RouteTable.inject in onCreate. source is the previous page and is
     * sent as lastSource in the call record.
     */
    @Arg("source")
    String source;

    /**
     * Also parsed with Integer.parseInt for the chat room card, so the chat path needs a decimal
     * int id.
     */
    @Arg("roomId")
    String roomId;
    /**
     * Normalized in initView: empty or the text "null" becomes "2" before any request uses it.
     */
    @Arg("sourceType")
    String sourceType;
    /**
     * Optional preview image URL shown in the header placeholder until the real banner arrives.
     */
    @Arg("imageNew")
    String imageNew;

    /**
     * Created in onCreate, released in onDestroy, and created again by showShare if it is missing.
     */
    private ShareUtil shareUtil;
    /**
     * Two icon pairs for back and share. The default icons show over the header image and the
     * plain ones show on the opaque bar; the scroll listener keeps each pair's alphas summing to
     * 255.
     */
    private ImageView backIcon;
    private ImageView backDefaultIcon;
    private ImageView shareIcon;
    private ImageView shareDefaultIcon;
    private View titleBottomLine;
    private TextView titleTextView;
    /**
     * Composed share image from loadShareBitmap. showShare attaches it only while it is not
     * recycled, and onDestroy recycles it.
     */
    private Bitmap shareBitmap;

    /**
     * Fade range of the title bar in scroll pixels. The start is half the 4:3 header height. The
     * end is the header height minus the bar height, once the bar has been measured.
     */
    private int scrollStartOffset;
    private int scrollEndOffset;
    /**
     * Both helpers are created lazily in updatePromotions and released in onDestroy.
     */
    private CreditRentHelper roomDetailHelper;
    private QuickLoginUtil quickLoginUtil;
    /**
     * Created once and reused by updatePromotions, so later promotion answers rebind data instead
     * of adding duplicate views.
     */
    private RoomDetailActivitiesViewController activitiesController;
    private RoomDetailCouponsViewController couponsController;
    /**
     * Set by the CouponGetRefresh event; nothing in this code clears it.
     */
    private boolean couponRefreshed;
    /**
     * Set only by updateRoomDetailHigh after its null checks; until then the share, disclaimer and
     * broker paths do nothing.
     */
    private RoomDetailBasicInfo basicInfo;
    /**
     * Copied from roomIntroAttrDTO in updateRoomDetailHigh and read by updateRoomDetailRenterData
     * to choose the bottom buttons.
     */
    public String rentStatusVal;
    public String rentStatusName;
    public RoomDetailPresenter presenter;
    /**
     * At most one of brandId and brokerId is non-empty after updateRoomDetailHigh or
     * showBrokerInfo. ll_shop uses whichever is set.
     */
    private String brandId = "";
    private String brokerId = "";
    /**
     * Contact used by dialing, chat and the shop fallback. It is built from a broker, or taken
     * from landlordInfo, and it may be null.
     */
    private LandLord landlord;

    private CallServiceHelper callServiceHelper;

    private CallUtil callUtil;

    /**
     * Slides the bottom bar in from below. It starts 54 dp down and animates to translationY 0
     * over 300 ms with a decelerating curve. updateRoomDetailRenterData calls it after it has
     * chosen which buttons are visible.
     */
    private void showBottomButtons() {
        viewBoottom.setVisibility(View.VISIBLE);
        rrBottomButton.setVisibility(View.VISIBLE);
        rrBottomButton.setTranslationY(AppUtil.dpToPx(this, 54));
        rrBottomButton.
                animate().
                translationY(0)
                .setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator())
                .setDuration(300).
                start();
    }

    /**
     * 拨号
     */
    private void callLandlord(final LandLord landlord) {
        // Call record sent along with the dial. sourceType "1" gives goodsIdType "1"; any other
        // value, null included, gives "5". The tracking payload below repeats the same choice.
        ReqCallRecord req = new ReqCallRecord();
        //房源id
        req.goodsId = roomId;
        if (TextUtils.equals(sourceType, "1")) {
            req.goodsIdType = "1";
        } else {
            req.goodsIdType = "5";
        }
        req.behaviorType = "2";
        req.functionId = "1";
        req.sourceType = sourceType;
        //当前页面 currentSource
        req.currentSource = TAG;
        //上一个页面 lastSource
        req.lastSource = source;

        LogUtils2.logDebug(TAG, "当前页面==" + req.currentSource);
        LogUtils2.logDebug(TAG, "上一个页面==" + req.lastSource);

        // Tracking payload for the call. It reads the contact's id and number, so landlord must be
        // non-null; both callers check for a contact and a non-empty number first.
        PointExtension pt = new PointExtension();
        pt.roomId = roomId;
        pt.renterId = AppConfig.renterId;
        pt.landlordId = landlord.landlordId;
        pt.goodsId = roomId;
        if (TextUtils.equals(sourceType, "1")) {
            pt.goodsIdType = "1";
        } else {
            pt.goodsIdType = "5";
        }
        pt.teleNum = landlord.landlordPhoneNum;

        // CallUtil is created on the first dial and reused for later dials on this page.
        if (callUtil == null) {
            callUtil = new CallUtil(this);
        }
        // Only a successful dial leads on to the delayed service-rating popup; the fail callback
        // opens nothing.
        callUtil.roomDetailCall(landlord, req, pt, new CallPhoneCallBack() {
            @Override
            public void success() {
                showCallService(roomId, landlord);
            }

            @Override
            public void fail() {

            }
        });
    }


    /**
     * 将优惠券房源优惠从优惠列表收集起来
     *
     * @param promotions 优惠列表
     */
    private List<Coupon> collectCoupons(List<Promotion> promotions) {
        // Returns a new list, empty for null or empty input. Example: promotions with keys "2",
        // "4" (coupon A) and "4" (no couponInfo) give [A]. Each kept coupon is tagged with its
        // promotion's key, and this changes the Coupon object that the promotion itself holds.
        List<Coupon> items = new ArrayList<>();
        if (promotions == null || promotions.isEmpty()) {
            return items;
        }
        for (int i = 0; i < promotions.size(); i++) {
            Promotion p = promotions.get(i);
            if (p.promotionKey != null && TextUtils.equals(p.promotionKey, "4")) {
                Coupon coupon = p.couponInfo;
                if (coupon != null) {
                    coupon.promotionKey = p.promotionKey;
                    items.add(coupon);
                }
            }
        }
        return items;
    }

    /**
     * 调整房源图片尺寸为宽高比4:3
     */
    private void adjustHeadImageSize() {
        // Size comes from screen width at 4:3. For example, a 1080 px wide screen gives 1080 x 810
        // px. initTitleBar uses the same 0.75 factor for its fade range.
        int widthPixels = AppUtil.getScreenWidth(this);
        final int width = widthPixels;
        final int height = (int) (width * 0.75f);
        // Without the view or its observer there is nothing to resize, so the header keeps its
        // layout size.
        if (flHeadContent == null || flHeadContent.getViewTreeObserver() == null) {
            return;
        }
        // The resize waits for the first pre-draw pass. The listener removes itself so it runs
        // once, and returning true lets that frame draw with the new size.
        flHeadContent.getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (flHeadContent != null) {
                            flHeadContent.getViewTreeObserver().removeOnPreDrawListener(this);

                            // The placeholder gets the same width and height as the header, so the
                            // imageNew preview and the later banner fill the same box.
                            if (imageBaroomDefault != null) {
                                //保持灰色的placeholder同图片大小一致
                                ViewGroup.LayoutParams lp = imageBaroomDefault.getLayoutParams();
                                lp.height = height;
                                lp.width = width;
                                imageBaroomDefault.setLayoutParams(lp);
                            }
                            //FrameLayout动态控制ImageView的大小
                            ViewGroup.LayoutParams lp = flHeadContent.getLayoutParams();
                            lp.height = height;
                            lp.width = width;
                            flHeadContent.setLayoutParams(lp);
                        }
                        return true;
                    }
                });
    }

    /**
     * Builds the share image ahead of time from shareContent.imageUrl and wechatText so that
     * showShare can attach it. It does nothing until basicInfo with shareContent exists, which is
     * why updateRoomDetailHigh calls it after storing basicInfo.
     */
    private void loadShareBitmap() {
        //ImageView原始大小
        final int originWidth = Integer.MIN_VALUE;
        final int originHeight = Integer.MIN_VALUE;
        if (basicInfo != null && basicInfo.shareContent != null) {
            String url = basicInfo.shareContent.imageUrl;
            final String text = basicInfo.shareContent.wechatText;
            PreloadTarget<Bitmap> preloadTarget = PreloadTarget.obtain(Glide.with(this),
                    originWidth,
                    originHeight);
            Glide.with(this).
                    asBitmap().
                    load(url).
                    placeholder(R.mipmap.ic_no_img).
                    listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning true tells Glide the listener has consumed the result, so
                            // the preload target is not handed the bitmap. The only product of the
                            // load is shareBitmap, made from the picture and the share text.
                            if (resource != null) {
                                //生成分享的图片
                                shareBitmap = ShareImageBuilder.createShareImage(RoomDetailNewActivity.this, resource, text);
                            }
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            //加载图片失败,生成分享的图片
                            shareBitmap = ShareImageBuilder.createShareImage(RoomDetailNewActivity.this, null, text);
                            return false;
                        }
                    }).
                    centerCrop().
                    into(preloadTarget);
        }
    }

    /**
     * Puts the title bar into its transparent starting state and computes the scroll range over
     * which the listener in initView fades it in. initView calls it first, before the header
     * resize.
     */
    private void initTitleBar() {
        if (titlebar == null) {
            return;
        }
        //得到标题TextView
        if (titlebar.getCenterCustomView() != null) {
            titleTextView = titlebar.getCenterCustomView().findViewById(R.id.title);
            if (titleTextView != null) {
                // Title text starts fully transparent; the scroll listener raises its alpha.
                titleTextView.setTextColor(Color.argb(0, 0, 0, 0));
            }
        }
        //得到返回键ImageView
        if (titlebar.getLeftCustomView() != null) {
            // The left custom view closes the page.
            titlebar.getLeftCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Plain back icon invisible (0), default back icon opaque (255); scrolling cross-fades
            // them.
            backIcon = titlebar.getLeftCustomView().findViewById(R.id.iv_back);
            if (backIcon != null) {
                backIcon.setImageAlpha(0);
            }
            backDefaultIcon = titlebar.getLeftCustomView().findViewById(R.id.iv_back_default);
            if (backDefaultIcon != null) {
                backDefaultIcon.setImageAlpha(255);
            }
        }
        //得到分享键ImageView
        if (titlebar.getRightCustomView() != null) {
            // The right custom view opens the share sheet through showShare.
            titlebar.getRightCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare();
                }
            });
            shareIcon = titlebar.getRightCustomView().findViewById(R.id.iv_share);
            if (shareIcon != null) {
                shareIcon.setImageAlpha(0);
            }
            shareDefaultIcon = titlebar.getRightCustomView().findViewById(R.id.iv_share_default);
            if (shareDefaultIcon != null) {
                shareDefaultIcon.setImageAlpha(255);
            }
        }
        // The divider stays hidden until the bar is fully opaque.
        titleBottomLine = titlebar.getButtomLine();
        if (titleBottomLine != null) {
            titleBottomLine.setAlpha(0);
        }

        //以调整高度后的顶部图片尺寸之半作为透明渐变的起始位置偏移量，以图片的下半部分到结束位置之间的距离作为渐变的区间长度
        scrollEndOffset = (int) (AppUtil.getScreenWidth(this) * 0.75f);
        // Example: on a 1080 px screen the end starts at 810 and the start at 405. The start is
        // fixed here, before the bar height is known.
        scrollStartOffset = scrollEndOffset / 2;

        // 监听绘制事件
        titlebar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                titlebar.getViewTreeObserver().removeOnPreDrawListener(this);
                //结束位置减去标题栏高度
                scrollEndOffset = scrollEndOffset - titlebar.getHeight();
                return true;
            }
        });
    }


    /**
     * 是否是房东模式
     */
    private boolean isLandlordMode() {
        // An empty sourceType and "2" count as landlord mode; every other value, "1" included,
        // does not. initView already turns an empty or "null" value into "2", so both paths give
        // true after it runs.
        boolean isLandlord = false;
        if (TextUtils.isEmpty(sourceType)) {
            isLandlord = true;
        } else {
            if (TextUtils.equals(sourceType, "2")) {
                isLandlord = true;
            }
        }
        return isLandlord;
    }

    /**
     * 打开vr链接
     */
    private void openVrLink(View v){
        // Reads basicInfo.roomIntroAttrDTO without checks. The button gets this handler only in
        // updateRoomDetailHigh, after both were checked and vrLink was found non-empty.
        RouterUtil.commonRouter(this,basicInfo.roomIntroAttrDTO.vrLink,"");
    }


    private void loginIm() {
        // Last step of the chat chain started by the IM button. Once the socket connection is up,
        // a successful login starts the heartbeat and then opens the chat page; the error callback
        // opens nothing.
        IMNetworkAPIFactory.INSTANCE.getCommonAPI().login(new OnAPIListener<SocketDataPacket>() {
            @Override
            public void onSuccess(SocketDataPacket result) {
                IMNetworkAPIFactory.INSTANCE.getCommonAPI().heartbeat();
                openChatActivity();
            }

            @Override
            public void onError(@NotNull Throwable e) {

            }
        });
    }
    /**
     * Failure state of the loading overlay: content hidden, spinner replaced by the failure image,
     * and the given message shown. erroPlaceHoderLoading does the same with a fixed text.
     */
    private void showLoadFailed(String message) {
        llShowContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(message);
    }

    private void showCallService(final String roomId, final LandLord landLord) {

        // Waits 1500 ms after a successful dial before offering the rating popup, and skips it if
        // the page is finishing by then. A successful rating leads to the one-time "firstCall"
        // tip.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    //打开评价呼叫弹出窗
                    callServiceHelper.showCallService(roomId, sourceType, landLord, new ServiceEvaluateCallBack<ReqServiceEvaluate>() {
                        @Override
                        public void success(ReqServiceEvaluate result) {
                            showTipDialog("firstCall");
                        }
                    });
                }
            }
        }, 1500);
    }

    private void showTipDialog(String key) {
        // Tip dialog shown once per key. The key is stored as 1 in the "app_config" preferences
        // before the dialog is built, so it counts as shown even when the page is finishing and
        // the dialog is skipped.
        if (AppUtil.isFirstDo(this, key)) {
            //保存不再显示
            SharedPreferencesUtil.newInstance(this).setSharedPreferences("app_config").putInt(key, 1);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_image_tips, null);
            ImageView imgTip = view.findViewById(R.id.img_tip);
            // Only "firstFavorite" and "firstCall" set a picture; any other key would show the
            // dialog without one.
            if (TextUtils.equals(key, "firstFavorite")) {
                //收藏
                imgTip.setBackgroundResource(R.mipmap.bg_tip_favorite);
            } else if (TextUtils.equals(key, "firstCall")) {
                //呼叫
                imgTip.setBackgroundResource(R.mipmap.bg_tip_call);
            }
            Button btnCancel = view.findViewById(R.id.btn_cancel);

            builder.setView(view);
            builder.setCancelable(true);

            // The cancel button dismisses the dialog, and setCancelable(true) also lets the back
            // key close it.
            final AlertDialog dialog = builder.create();
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Showing a dialog on a finishing or destroyed activity fails with a window error, so
            // both states are checked.
            if (!isFinishing() && !isDestroyed()) {
                dialog.show();
            }
        }
    }
    private void startImChat(String token, User user) {
        //im用户
        MsgUser msgUser = new MsgUser();
        // Connects the IM socket as the logged-in user with the token fetched in onClick; only
        // onSuccess moves on to loginIm. renterId must be a decimal number that fits a long, or
        // Long.parseLong throws and no chat starts.
        msgUser.setUserId(Long.parseLong(user.renterId));
        msgUser.setName(user.userName);
        msgUser.setAvatar(user.userLogo);
        IMNetworkAPIFactory.
                INSTANCE.start(getContext(),
                token, msgUser, new OnConnectCallback() {
                    @Override
                    public void onSuccess() {
                        loginIm();
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onExist() {


                    }
                });

    }
    /**
     * 打开会话页面
     */
    private void openChatActivity() {
        // Records a booking with the presenter, then opens ChatActivity with the contact and a
        // room card. It reads landlord and basicInfo.roomIntroAttrDTO without checks, so it relies
        // on the IM click having checked landlord and on updateRoomDetailHigh having stored
        // basicInfo.
        presenter.bookRoom(roomId, landlord.landlordId, String.valueOf(landlord.ctctId), String.valueOf(landlord.ctctIdSource));

        // The cover is the first picture of the first group. For example, groups [[p1, p2], [p3]]
        // give p1's path. With no groups, or an empty first group, the card is sent with a null
        // cover.
        String coverUrl = null;
        if (basicInfo.pictureGroupList != null && basicInfo.pictureGroupList.size() > 0) {
            if (basicInfo.pictureGroupList.get(0).pictures != null && basicInfo.pictureGroupList.get(0).pictures.size() > 0) {
                coverUrl = basicInfo.pictureGroupList.get(0).pictures.get(0).path;
            }
        }
        MsgUser chatUser = new MsgUser(landlord.ctctId, landlord.ctctIdSource, landlord.landlordName, landlord.landlordPhoto);
        // Integer.parseInt needs roomId to be a decimal int; a longer or non-numeric id throws
        // here.
        RoomCard card = new RoomCard(Integer.parseInt(roomId), basicInfo.roomIntroAttrDTO.title, basicInfo.roomIntroAttrDTO.subTitle, coverUrl);
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("ChatUser", chatUser);
        intent.putExtra("ChatMessageRoomCard", card);
        startActivity(intent);
    }

    // 品牌经纪人 联系他事件
    @Override
    public void onContactClicked(View v) {
        // Same dial path as the bottom call button: the number is copied to the clipboard, a toast
        // says so, then callLandlord runs. Without a contact or a number only the no-contact toast
        // shows. Unlike the button, this path records no click event.
        if (landlord != null && !TextUtils.isEmpty(landlord.landlordPhoneNum)) {
            AppUtil.copyToClipboard(this, getString(R.string.call_dailog_call), landlord.landlordPhoneNum);
            toast(getString(R.string.landlord_phone_number_has_copy));
            callLandlord(landlord);
        } else {
            AppUtil.toast(this, getString(R.string.toast_no_contact));
        }
    }

    /**
     * Used when the low-detail answer names a broker that the high-detail basicInfo lacked. It
     * switches the contact and the shop target to that broker and rebuilds the brand card. It does
     * nothing before basicInfo exists, or when basicInfo already has a broker.
     */
    private void showBrokerInfo(BrokerInfo brokerInfo) {
        if (brokerInfo != null && basicInfo != null && basicInfo.brokerInfo == null) {
            brokerId = brokerInfo.brokerId;
            // A broker takes priority over a brand, so brandId is cleared and ll_shop will open
            // the broker's room list.
            brandId = "";
            landlord = new LandLord();
            landlord.landlordId = brokerInfo.brokerId;
            landlord.landlordName = brokerInfo.name;
            // The broker's virtual number becomes the number that callLandlord dials and copies.
            landlord.landlordPhoneNum = brokerInfo.virtualNum;
            landlord.landlordPhoto = brokerInfo.photoUrl;
            // The card gets a separate RoomDetailBasicInfo holding only brokerInfo, so it shows
            // the broker. This local shadows the field, and the field basicInfo keeps its own
            // brand and landlord data.
            RoomDetailBasicInfo basicInfo = new RoomDetailBasicInfo();
            basicInfo.brandInfo = null;
            basicInfo.landlordInfo = null;
            basicInfo.brokerInfo = brokerInfo;

            llRoomBrand.removeAllViews();
            RoomDetailBrandBrokerViewController brandController = new RoomDetailBrandBrokerViewController(this);
            brandController.attachTo(llRoomBrand);
            brandController.bindData(basicInfo);
            brandController.setContactListener(this);
        }
    }

    private void initView() {

        //顶部标题栏样式定制
        initTitleBar();

        //房源图片调整为宽高比4:3
        adjustHeadImageSize();


        // Every later request, isLandlordMode and the goodsIdType choice use this normalized
        // value, so it must be set before init runs.
        if (TextUtils.isEmpty(sourceType) || TextUtils.equals("null", sourceType)) {
            sourceType = "2";
        }
        // The imageNew preview fills the gray placeholder until updateRoomDetailHigh attaches a
        // banner and hides it.
        if (!TextUtils.isEmpty(imageNew)) {
            Glide.with(this).
                    load(imageNew).
                    placeholder(R.mipmap.ic_placeholder_large).into(imageBaroomDefault);
        }

        // A page-view event for this room is recorded once per creation; onResume records its own
        // event on each resume.
        JSONObject json = new GrowingIOEvent().
                view().
                roomId(roomId)
                .toJson();
        GIOUtil.getIntance().addGIOEvent(this, "roomdetail_pv", 1, json);
        // The two end colors of the bar: transparent in the first scroll zone and white in the
        // last. The middle zone uses an argb white with a varying alpha.
        final int white = ContextCompat.getColor(this, R.color.white);
        final int alpha = ContextCompat.getColor(this, R.color.transparent);

        // Three scroll zones: above the start offset the bar is transparent, between the offsets
        // it fades, and past the end it is opaque. The offsets come from initTitleBar.
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // alphaValue keeps the last applied alpha so the opaque branch runs once per entry
            // into its zone.
            float fraction = 0;
            int offset = 0;
            int alphaValue = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Zone 1, at or above the start offset: the bar is transparent, the default icons
                // are shown, and the plain icons and divider are hidden.
                if (scrollY <= scrollStartOffset) {

                    alphaValue = 0;
                    offset = 0;
                    fraction = 0;
                    //透明度为0,显示默认的返回与分享图标
                    if (titlebar != null) {
                        titlebar.setBackgroundColor(alpha);
                        if (titleTextView != null) {
                            titleTextView.setTextColor(Color.argb(0, 51, 51, 51));
                        }
                        if (backDefaultIcon != null) {
                            backDefaultIcon.setImageAlpha(255);
                        }
                        if (shareDefaultIcon != null) {
                            shareDefaultIcon.setImageAlpha(255);
                        }
                        if (titleBottomLine != null) {
                            titleBottomLine.setAlpha(0);
                        }
                        if (backIcon != null) {
                            backIcon.setImageAlpha(0);
                        }
                        if (shareIcon != null) {
                            shareIcon.setImageAlpha(0);
                        }
                    }
                } else if (scrollStartOffset < scrollY && scrollY < scrollEndOffset) {
                    //向上滚动时随着移动距离的增加,透明度线性变化
                    fraction = (float) (scrollY - scrollStartOffset) / (scrollEndOffset - scrollStartOffset);
                    // Zone 2: alpha grows linearly. With the range 405 to 642, a scrollY of 523
                    // gives fraction 118/237 ≈ 0.498 and a = 126. The bar, title and plain icons
                    // use a, and the default icons use 255 - a, so the pairs cross-fade.
                    int a = (int) (255 * fraction);
                    offset = a;
                    alphaValue = a;
                    if (titlebar != null) {
                        titlebar.setBackgroundColor(Color.argb(a, 255, 255, 255));
                        if (titleTextView != null) {
                            titleTextView.setTextColor(Color.argb(offset, 0, 0, 0));
                        }
                        if (backDefaultIcon != null) {
                            backDefaultIcon.setImageAlpha(255 - offset);
                        }
                        if (shareDefaultIcon != null) {
                            shareDefaultIcon.setImageAlpha(255 - offset);
                        }
                        if (titleBottomLine != null) {
                            // The divider stays hidden through the fade.
                            titleBottomLine.setAlpha(0);
                        }
                        if (backIcon != null) {
                            backIcon.setImageAlpha(offset);
                        }
                        if (shareIcon != null) {
                            shareIcon.setImageAlpha(offset);
                        }
                    }
                } else if (alphaValue < 255) {
                    //完全不透明后,显示自定义的返回与分享图标与标题栏颜色
                    alphaValue = 255;
                    // Zone 3, at or past the end offset. With alphaValue at 255, further scroll
                    // events here change nothing until scrolling back into zone 1 or 2 lowers it
                    // again. The middle zone only runs when the end offset is above the start
                    // offset.
                    if (titlebar != null) {
                        if (titleTextView != null) {
                            titleTextView.setTextColor(Color.argb(255, 0, 0, 0));
                        }
                        if (backDefaultIcon != null) {
                            backDefaultIcon.setImageAlpha(0);
                        }
                        if (shareDefaultIcon != null) {
                            shareDefaultIcon.setImageAlpha(0);
                        }
                        titlebar.setBackgroundColor(white);
                        if (titleBottomLine != null) {
                            titleBottomLine.setAlpha(1);
                        }
                        if (backIcon != null) {
                            backIcon.setImageAlpha(255);
                        }
                        if (shareIcon != null) {
                            shareIcon.setImageAlpha(255);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void addFavorite(TargetFavorite resp) {
        // A non-null resp counts as success. It broadcasts a plain String and a WishRefreshEvent
        // so that other subscribers can reload favorites, and marks the button as favorited. A
        // null resp only shows a failure toast and leaves the button alone.
        if (resp != null) {
            EventBus.getDefault().post(new String("刷新收藏房源"));
            EventBus.getDefault().post(new WishRefreshEvent(true));
            imgFavorite.setImageResource(R.mipmap.ic_favorite_checked);
            tvFavorite.setText("已收藏");
            presenter.favoriteRoom(roomId, sourceType);
        } else {
            ToastUtils.showShort("操作失败");
        }
    }

    public void cancelPlaceHoderLoading() {
        // Hides the overlay and shows the content; updateRoomDetailHigh calls it once it has valid
        // data.
        llLoading.setVisibility(View.GONE);
        llShowContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        cancelLoading();
    }

    @Override
    public void erroPlaceHoderLoading() {
        // Failure overlay with a fixed message; same layout state as showLoadFailed.
        llShowContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText("服务器采蘑菇了");
    }

    public String getRoomId() {
        return roomId;
    }

    @Override
    public void init() {
        // This presenter comes from the room.list package and answers through this view's
        // callbacks. queryRoomStatus uses roomId, sourceType and source, so init must run after
        // RouteTable.inject and after initView has normalized sourceType.
        presenter = new com.oblabex.renter.room.list.RoomDetailPresenter(this);


        // It must exist before a dial succeeds, because showCallService uses it; onDestroy
        // dismisses its dialog and clears it.
        callServiceHelper = new CallServiceHelper(mActivity);

        //请求房间的状态
        presenter.queryRoomStatus(roomId, sourceType, source);
    }

    @Override
    @OnClick({R.id.tv_accusation, R.id.ll_favorite, R.id.btn_room_call, R.id.btn_room_im, R.id.ll_shop, R.id.ll_appointment})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_accusation:
                // The disclaimer link opens only when basicInfo is loaded and a URL is present;
                // before that the tap does nothing.
                if (basicInfo != null) {
                    if (!TextUtils.isEmpty(basicInfo.roomIntroAttrDTO.disclaimerUrl)) {
                        RouterUtil.commonRouter(this, basicInfo.roomIntroAttrDTO.disclaimerUrl, "");
                    }
                }
                break;
            case R.id.ll_favorite:
                // The favorite state is read back from the label. When the label equals
                // R.string.alread_collect the room is unfavorited, otherwise it is favorited. Icon
                // and label change right away, before any answer; addFavorite and removeFavorite
                // later confirm or report failure.
                if (tvFavorite.getText().toString().equals(getString(R.string.alread_collect))) {
                    imgFavorite.setImageResource(R.mipmap.ic_favorite_un_check);
                    tvFavorite.setText("收藏");
                    presenter.unfavoriteRoom(roomId, sourceType);
                } else {
                    // The first favorite also shows the one-time favorite tip, keyed
                    // "firstFavorite".
                    showTipDialog("firstFavorite");
                    imgFavorite.setImageResource(R.mipmap.ic_favorite_checked);
                    tvFavorite.setText("已收藏");
                    presenter.shareRoom(roomId, sourceType);
                }
                // The bounce animation plays for both directions of the toggle.
                imgFavorite.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_favorite));
                break;

            case R.id.btn_room_call:

                // Dial only with a contact and a non-empty number: the number is copied, a toast
                // says so, and callLandlord runs. Otherwise only the no-contact toast shows.
                if (landlord != null && !TextUtils.isEmpty(landlord.landlordPhoneNum)) {

                    AppUtil.copyToClipboard(this, getString(R.string.call_dailog_call), landlord.landlordPhoneNum);
                    toast(getString(R.string.landlord_phone_number_has_copy));
                    callLandlord(landlord);
                } else {
                    AppUtil.toast(this, getString(R.string.toast_no_contact));
                }
                // The click event is recorded whether or not a number was available.
                JSONObject json = new GrowingIOEvent().
                        click().
                        roomId(roomId).
                        toJson();
                GIOUtil.getIntance().addGIOEvent(this, "detail_clue", 1, json);
                break;

            case R.id.btn_room_im:
                // Logged-out users go to login, with this page named as the origin.
                if (!AppConfig.isLogin()) {
                    LoginRouteFactory.
                            newRequest().
                            withFromActivity("RoomDetailNewActivity").
                            build().navigate(this);
                } else {
                    // When logged in and a contact exists, an IM token is fetched and the chain
                    // startImChat, loginIm, openChatActivity runs; a token error becomes a toast.
                    // With no contact the tap does nothing.
                    if (landlord != null) {
                        IMRepository.INSTANCE.
                                getImToken(new SimpleCallBack<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        toast(e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(String token) {
                                        startImChat(token,AppConfig.mUser);
                                    }
                                });
                    }
                }

                break;
            case R.id.ll_appointment:   //约看
                // Booking goes through the presenter for this room, and the same click event as
                // the call button is recorded.
                presenter.contactLandlord(roomId, sourceType);
                JSONObject json1;
                json1 = new GrowingIOEvent().
                        click().
                        roomId(roomId).
                        toJson();
                GIOUtil.getIntance().addGIOEvent(this, "detail_clue", 1, json1);
                break;
            case R.id.ll_shop:
                // Shop target priority: the broker list if brokerId is set, else the brand list,
                // else the contact's list. With none of these the tap does nothing.
                if (!TextUtils.isEmpty(brokerId)) {
                    RoomListRequest
                            .newBuilder()
                            .setBrokerId(String.valueOf(brokerId))
                            .build()
                            .navigate(getContext());
                } else if (!TextUtils.isEmpty(brandId)) {
                    RoomListRequest
                            .newBuilder()
                            .setBrandId(brandId)
                            .build()
                            .navigate(getContext());
                } else if (landlord != null) {
                    RoomListRequest
                            .newBuilder()
                            .setLandlordId(landlord.landlordId)
                            .build()
                            .navigate(getContext());
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent status bar lets the header image run under it.
        setStatusBarColor(R.color.transparent);
        setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
        setContentView(R.layout.activity_room_detail_new);
        // Views are bound before RouteTable.inject fills the @Arg fields, and both happen before
        // initView and init read them. The EventBus registration here is paired with the
        // unregister in onDestroy.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        EventBus.getDefault().register(this);
        shareUtil = new ShareUtil(this);
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        // Releases what the page created: the presenter, the EventBus subscription, the rating
        // dialog, the quick-login subscription, the credit-rent request, the share bitmap and the
        // share helper. Most references are set to null afterwards.
        super.onDestroy();
        presenter.destroy();
        EventBus.getDefault().unregister(this);
        if (callServiceHelper != null) {
            callServiceHelper.dismissAddServiceEvaluateDialog();
            callServiceHelper = null;
        }
        if (quickLoginUtil != null) {
            quickLoginUtil.destroyBaseSubscriber();
            quickLoginUtil = null;
        }
        if (roomDetailHelper != null) {
            roomDetailHelper.cancelRequest();
            roomDetailHelper = null;
        }
        // The bitmap is recycled only while still live, and showShare skips a recycled one.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (shareUtil != null) {
            shareUtil.destroyShare();
            shareUtil = null;
        }
        if (activitiesController != null) {
            activitiesController = null;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyAndValue event) {
        // Called on the main thread for each KeyAndValue on the default bus, including the
        // CouponGetRefresh event this page posts itself. Keys not listed are ignored.
        if (event == null) {
            return;
        }

        if (TextUtils.equals(event.key, KEY_ISEXISTFAVORITERECORD)) {
            //查询是否有收藏
            presenter.queryDetail(roomId, sourceType);
        } else if (TextUtils.equals(event.key, KEY_COUPON_GETREFRESH)) {
            //领取优惠卷成功
            couponRefreshed = true;
            presenter.queryDetail(roomId, sourceType);
        } else if (TextUtils.equals(event.key, KEY_ROOM_SELECT_DIALOG_REFRESH)) {
            //选房后重新打开详情页面
            RoomDetailRequest.newBuilder()
                    .setRoomId(event.value)
                    .setSourceType(event.groupName)
                    .setSource("RoomDetailSelcetActivity")
                    .build()
                    .navigate(getContext());
            // The new page gets event.value as roomId and event.groupName as sourceType, with this
            // event's own source name; this page then finishes.
            finish();
        } else if (TextUtils.equals(event.key, KEY_ROOM_DETAIL_ROOMMATE_REFRESH)) {
            //选房后重新打开详情页面
            RoomDetailRequest.newBuilder()
                    .setRoomId(event.value)
                    .setSourceType(event.groupName)
                    .setSource("RoomDetailRoomRenterActivity")
                    .build()
                    .navigate(getContext());
            finish();
            // 信用租刷新页面
        } else if (TextUtils.equals(event.key, KEY_CREDIT_RENT_WEB_REFREASH) || TextUtils.equals(event.key, KEY_CREDIT_RENT_LOGIN_REFREASH)) {
            presenter.queryDetail(roomId, sourceType);
        } else if (TextUtils.equals(event.key, KEY_FINISH)) {
            //关闭详情页面
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A room-detail event is recorded on each resume, not only on the first.
        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType);
    }

    @Override
    public void removeFavorite(boolean isSuccess) {
        // A successful unfavorite broadcasts the same two refresh events as addFavorite and resets
        // the button. Failure only shows a toast and leaves the button as onClick set it.
        if (isSuccess) {
            EventBus.getDefault().post(new String("刷新收藏房源"));
            EventBus.getDefault().post(new WishRefreshEvent(true));
            imgFavorite.setImageResource(R.mipmap.ic_favorite_un_check);
            tvFavorite.setText("收藏");
        } else {
            ToastUtils.showShort("操作失败");
        }
    }

    @Override
    public void showLoading() {
        // Uses the base activity's blocking loading indicator, separate from the placeholder
        // overlay.
        loading(true);
    }

    @Override
    public void showPlaceHoderLoading() {
        // Loading state of the overlay: spinner on, failure image off, loading text shown.
        // cancelPlaceHoderLoading hides it again.
        llShowContent.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    @Override
    public void showRoomFindHelpDialog(RespRoomFindHelp resp) {

        // An exposure event is recorded before the dialog shows. Only the confirm button acts: it
        // reports the room through the presenter, and the guard drops the tap when the presenter
        // is missing or the tap comes too soon after the last one.
        JSONObject json = new GrowingIOEvent().
                keyValue("xiangqing", "bangwozhaofang_shoucang_baogaung").
                view().
                toJson();
        GIOUtil.getIntance().addGIOEvent(this, "bangwozhaofang_shoucang_baogaung", 1, json);

        DialogUtils.
                showConfirmDialog(this,
                        "",
                        "找累了吧？试试帮我找房，让房东/经纪人推荐类似房源",
                        false,
                        "不用",
                        null,
                        "好的",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (presenter != null && !AppUtil.isFastDoubleClick()) {
                                    presenter.reportRoom(roomId, sourceType);
                                }
                            }

                        }, null, null);
    }

    public void showShare() {
        // Shares a copy of shareContent, so the tracking suffix goes onto the copy's URL and
        // repeated shares do not add it twice to basicInfo. Before the detail loads, this does
        // nothing.
        if (basicInfo != null && basicInfo.shareContent != null) {
            ShareContent content = basicInfo.shareContent;
            // The suffix starts with "&", so it only reads as extra query parameters when shareUrl
            // already has a "?" query.
            String shareUrlSuffix = "&pushKey=RoomDetail&sender_id=" + SenderIdHelper.getSenderId();
            ShareContent newContent = new ShareContent();
            newContent.shareUrl = content.shareUrl + shareUrlSuffix;
            newContent.imageUrl = content.imageUrl;
            newContent.wechatTitle = content.wechatTitle;
            newContent.wechatText = content.wechatText;
            newContent.wxUserName = content.wxUserName;
            newContent.wxPath = content.wxPath;
            // The prebuilt image is attached only while usable. Before loadShareBitmap finishes,
            // the share goes out without it.
            if (shareBitmap != null && !shareBitmap.isRecycled()) {
                newContent.bitmapWithText = shareBitmap;
            }
            newContent.wechatMomentsTitle = content.wechatMomentsTitle;
            newContent.qqTitle = content.qqTitle;
            newContent.qqText = content.qqText;
            newContent.sinaWeiboText = content.sinaWeiboText;

            // The helper is created again if onDestroy had cleared it.
            if (shareUtil == null) {
                shareUtil = new ShareUtil(this);
            }
            shareUtil.showShare(0, newContent, null);
        }
    }

    public void updateFavoriteMenuUi(ExistFavoriteRecord item) {
        // A null record counts as not favorited.
        if (item != null && item.isExist) {
            imgFavorite.setImageResource(R.mipmap.ic_favorite_checked);
            tvFavorite.setText("已收藏");
        } else {
            imgFavorite.setImageResource(R.mipmap.ic_favorite_un_check);
            tvFavorite.setText("收藏");
        }
    }


    @Override
    public void updateHouseSameCommunity(SameSimilarRoomInfo res) {
        // A missing or empty list leaves the section as it was. Otherwise the section is emptied
        // and rebuilt, so a repeated answer does not duplicate cards.
        if (res == null || res.list == null || res.list.size() <= 0) {
            return;
        }
        llHomologousRoom.removeAllViews();
        BaseViewController<SameSimilarRoomInfo> controller = new RoomDetailSameCommunityRoomViewController(this);
        controller.attachTo(llHomologousRoom);
        controller.bindData(res);
    }

    public void updateOwnerInfo(RoomDetailBasicInfo basicInfo) {
        // Rebuilds the brand/broker card when any of broker, brand or landlord info is present;
        // with none of them, the previous card stays.
        if (basicInfo != null && (basicInfo.brokerInfo != null || basicInfo.brandInfo != null || basicInfo.landlordInfo != null)) {
            llRoomBrand.removeAllViews();
            RoomDetailBrandBrokerViewController brandController = new RoomDetailBrandBrokerViewController(this);
            brandController.attachTo(llRoomBrand);
            brandController.setContactListener(this);
            brandController.bindData(basicInfo);
        }
    }

    public void updatePromotions(final RoomDetailPromotions promotions) {
        // With no promotions the coupon and activity block is hidden and nothing else runs.
        if (promotions == null || promotions.list == null || promotions.list.isEmpty()) {
            llActiveCoupon.setVisibility(View.GONE);
            return;
        }
        llActiveCoupon.setVisibility(View.VISIBLE);
        // logKey ends up as the keyLogo of the last "4" promotion in the list, or "" if there is
        // none. It reaches the coupon controller only when that controller is first created.
        String logKey = "";
        for (Promotion p : promotions.list) {
            if (p.promotionKey != null) {
                // For each promotion keyed "4", "2" or "3", three flags are recorded with exactly
                // one set to "1"; "3" also records a credit-rent view event. Other keys and null
                // keys record nothing, and several matching promotions record several sets.
                switch (p.promotionKey) {
                    case "4":
                        logKey = p.keyLogo;
                        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType, "couponnew", "1");
                        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType, "freenew", "0");
                        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType, "creditnew", "0");
                        break;
                    case "2":
                        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType, "couponnew", "0");
                        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType, "freenew", "1");
                        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType, "creditnew", "0");
                        break;
                    case "3":
                        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType, "couponnew", "0");
                        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType, "freenew", "0");
                        GIOUtil.getIntance().addRoomDetailGIO(this, roomId, sourceType, "creditnew", "1");
                        JSONObject json = GIOUtil.getIntance().getCommonEventObject("", "");
                        GIOUtil.getIntance().addGIOEvent(this, "xyz_roomdetail_view", 1, json);
                        break;
                    default:
                        break;
                }
            }
        }
        // Helpers and controllers are created on the first update and reused. A reload after a
        // coupon claim therefore only rebinds data instead of stacking new views in llActivities
        // and llCoupon.
        if (roomDetailHelper == null) {
            roomDetailHelper = new CreditRentHelper(this);
        }
        if (activitiesController == null) {
            llActivities.removeAllViews();
            activitiesController = new RoomDetailActivitiesViewController(this, roomDetailHelper);
            activitiesController.attachTo(llActivities);
        }
        activitiesController.bindData(promotions.list);

        if (quickLoginUtil == null) {
            quickLoginUtil = new QuickLoginUtil(this);
        }
        if (couponsController == null) {
            llCoupon.removeAllViews();
            couponsController = new RoomDetailCouponsViewController(this, logKey, quickLoginUtil);
            couponsController.attachTo(llCoupon);
        }
        // Only key "4" promotions that carry couponInfo become coupon items.
        List<Coupon> items = collectCoupons(promotions.list);

        couponsController.bindData(items);
        //领取成功后再次刷新按钮状态
        if (couponRefreshed && llCoupon != null) {
            llCoupon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (couponsController != null) {
                        couponsController.updateCouponStatus(collectCoupons(promotions.list));
                    }
                }
            }, 500);
        }
    }

    public void updateRoomDetailConfigs(List<KeyAndValue> items) {
        // A null or empty list leaves the config section unchanged.
        if (items == null || items.size() <= 0) {
            return;
        }
        llRoomConfig.removeAllViews();
        BaseViewController<List<KeyAndValue>> controller = new RoomDetailConfigsViewController(this);
        controller.attachTo(llRoomConfig);
        controller.bindData(items);
    }


    @Override
    public void updateRoomDetailHigh(RoomDetailHigh resp) {
        // Without basicInfo or its roomIntroAttrDTO the page switches to the failure state, and
        // nothing else in this answer is used.
        if (resp == null || resp.basicInfo == null || resp.basicInfo.roomIntroAttrDTO == null) {
            showLoadFailed(getString(R.string.toast_no_data));
            return;
        }
        cancelPlaceHoderLoading();
        // basicInfo is stored first because the later steps read the field: updateSelectRoomNos,
        // loadShareBitmap, showShare, openChatActivity, showBrokerInfo and the disclaimer click.
        basicInfo = resp.basicInfo;
        basicInfo.isLandlord = isLandlordMode();

        //头部图片展示
        if (!isLandlordMode()) {
            if (basicInfo.pictureGroupList != null && !basicInfo.pictureGroupList.isEmpty()) {
                if (basicInfo.pictureGroupList.get(0).pictures != null && !basicInfo.pictureGroupList.get(0).pictures.isEmpty()) {
                    imageBaroomDefault.setVisibility(View.GONE);
                    RoomDetailBrokerBannerViewController controller = new RoomDetailBrokerBannerViewController(this);
                    controller.attachTo(flHeadContent);
                    controller.bindData(basicInfo.pictureGroupList);
                }
            }
        } else {
            if (basicInfo.pictureGroupList != null && !basicInfo.pictureGroupList.isEmpty()) {
                if (basicInfo.pictureGroupList.get(0).pictures != null && !basicInfo.pictureGroupList.get(0).pictures.isEmpty()) {
                    imageBaroomDefault.setVisibility(View.GONE);
                    RoomDetailLandlordBannerViewController controller = new RoomDetailLandlordBannerViewController(this);
                    controller.attachTo(flHeadContent);
                    controller.bindData(basicInfo.pictureGroupList.get(0).pictures);
                }
            }
        }

        // The bar title gets the bare mainTitle, and the body title adds the check-in time:
        // mainTitle "A" with checkInTime "B" gives "A(B可入住)". titleTextView stays null if the bar
        // has no center view.
        if (!TextUtils.isEmpty(basicInfo.roomIntroAttrDTO.mainTitle)) {
            titleTextView.setText(basicInfo.roomIntroAttrDTO.mainTitle);
            String title = basicInfo.roomIntroAttrDTO.mainTitle;
            if (!TextUtils.isEmpty(basicInfo.roomIntroAttrDTO.checkInTime)) {
                title += "(" + basicInfo.roomIntroAttrDTO.checkInTime + "可入住)";
            }
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(basicInfo.roomIntroAttrDTO.customTitle)) {
            tvSubTitle.setText(basicInfo.roomIntroAttrDTO.customTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        //设置房源选择
        if (resp.selectRoomNos != null) {
            // Pay types and the room picker are built here because they need the basicInfo stored
            // above.
            updateSelectRoomNos(resp.selectRoomNos);
        }
        if (basicInfo != null) {
            // Labels go to the controller's constructor, and the config list is bound as its data.
            llRoomLabelBaseInfo.removeAllViews();
            BaseViewController<List<KeyAndValue>> infoController = new RoomDetailInfoViewController(this, basicInfo.roomLabels);
            infoController.attachTo(llRoomLabelBaseInfo);
            infoController.bindData(basicInfo.roomDetailConfig);
        }

        if (!TextUtils.isEmpty(basicInfo.roomIntroAttrDTO.roomDesc)) {
            llRoomIntro.removeAllViews();
            BaseViewController<String> controller = new RoomDetailIntroViewController(this);
            controller.attachTo(llRoomIntro);
            controller.bindData(basicInfo.roomIntroAttrDTO.roomDesc);
        }

        //顶部免责声明
        if (isLandlordMode()) {
            // The disclaimer row is shown only in landlord mode.
            llAccusation.setVisibility(View.VISIBLE);
        } else {
            llAccusation.setVisibility(View.GONE);
        }

        //记录出租状态与业务主
        rentStatusVal = basicInfo.roomIntroAttrDTO.rentStatusVal;
        // updateRoomDetailRenterData reads rentStatusVal to choose the bottom buttons, so it
        // relies on this callback having run first. Until then rentStatusVal is null and is
        // handled like a room that is not rentable.
        rentStatusName = basicInfo.roomIntroAttrDTO.rentStatusName;
        // Contact priority: broker, then brand, then plain landlord. A broker is copied into a new
        // LandLord with its virtual number. A brand or plain room takes landlordInfo as it is,
        // which may be null, and then calls get the no-contact toast.
        if (basicInfo.brokerInfo != null) {
            brandId = "";
            brokerId = basicInfo.brokerInfo.brokerId;
            landlord = new LandLord();
            landlord.landlordId = basicInfo.brokerInfo.brokerId;
            landlord.landlordName = basicInfo.brokerInfo.name;
            landlord.landlordPhoneNum = basicInfo.brokerInfo.virtualNum;
            landlord.landlordPhoto = basicInfo.brokerInfo.photoUrl;
        } else if (basicInfo.brandInfo != null) {
            brandId = basicInfo.brandInfo.brandId;
            brokerId = "";
            landlord = basicInfo.landlordInfo;
        } else {
            brandId = "";
            brokerId = "";
            landlord = basicInfo.landlordInfo;
        }
        //业务主
        updateOwnerInfo(basicInfo);
        //缓存分享图片
        loadShareBitmap();

        //支持IM时显示聊天按钮
        if (landlord != null && landlord.hasIm == 1) {
            btnRoomIM.setVisibility(View.VISIBLE);
        }
        // With a VR link, bringToFront draws the button above the other children of its parent and
        // wires its click to openVrLink; without one, the button is hidden.
        if(TextUtils.isEmpty(resp.basicInfo.roomIntroAttrDTO.vrLink)){
            btnVrLink.setVisibility(View.GONE);
        }
        else{
            btnVrLink.bringToFront();
            btnVrLink.setVisibility(View.VISIBLE);
            btnVrLink.setOnClickListener(v -> openVrLink(v));
        }
    }

    @Override
    public void updateRoomDetailLow(RoomDetailLow resp) {
        // Each section below is built only when its part of the answer is present; missing parts
        // leave their sections as they were.
        if (resp == null) {
            return;
        }
        //房源的业务主
        if (resp.ownerPlatformEnsureInfo != null) {
            // The broker is applied before the protection section is built, so that section
            // receives the broker's id when showBrokerInfo has switched the contact.
            if (resp.ownerPlatformEnsureInfo.brokerInfo != null) {
                showBrokerInfo(resp.ownerPlatformEnsureInfo.brokerInfo);
            }
        }

        //显示平台保障
        if (resp.ownerPlatformEnsureInfo != null) {
            List<PlatformEnsure> guarantees = resp.ownerPlatformEnsureInfo.platformEnsure;
            if (guarantees != null && guarantees.size() > 0) {
                llRoomServiceProtect.removeAllViews();
                // landlord may still be null here, and then the section gets a null landlord id.
                BaseViewController<RespBrandBrokerInfo> controller = new RoomDetailPlatformProtectionViewController(this, roomId, sourceType, landlord != null ? landlord.landlordId : null);
                controller.attachTo(llRoomServiceProtect);
                controller.bindData(resp.ownerPlatformEnsureInfo);
            }
        }
        if (resp.roomConfigs != null && resp.roomConfigs.roomConfig != null) {
            updateRoomDetailConfigs(resp.roomConfigs.roomConfig);
        }

        //房源亮点
        if (resp.roomConfigs != null && resp.roomConfigs.roomFeatures != null && resp.roomConfigs.roomFeatures.size() > 0) {
            llRoomFeatures.removeAllViews();
            BaseViewController<List<String>> controller = new RoomDetailFeaturesViewController(this);
            controller.attachTo(llRoomFeatures);
            controller.bindData(resp.roomConfigs.roomFeatures);
        }
        //室友
        if (resp.roomMateInfor != null) {
            // Roommates are skipped when the list of rented rooms is null or empty.
            updateRoomMatesData(resp.roomMateInfor);
        }

        //位置
        if (resp.subwayLocation != null) {
            // The location section is rebuilt on every non-null location.
            updateRoomLocationa(resp.subwayLocation);
        }
    }

    /**
     * A coupon claim's answer: claimed now ("1") or before ("3") reloads the coupons through the
     * CouponGetRefresh event; anything else says the claim failed.
     */
    @Override
    public void handleCouponResult(RespGetCoupon resp) {
        if (resp == null) {
            return;
        }
        if (TextUtils.equals(resp.getResult, "1") || TextUtils.equals(resp.getResult, "3")) {
            // The event goes over the bus and comes back to this page's onEventMainThread, which
            // sets couponRefreshed and reloads the detail.
            KeyAndValue keyAndValue = new KeyAndValue();
            keyAndValue.value = "";
            keyAndValue.key = KEY_COUPON_GETREFRESH;
            keyAndValue.groupName = "";
            EventBus.getDefault().post(keyAndValue);
            ToastUtils.showShort(TextUtils.equals(resp.getResult, "1") ? "领取成功" : "已领取!");
        } else {
            ToastUtils.showShort("领取失败!");
        }
    }

    @Override
    public void updateRoomDetailRenterData(RoomDetailRenterData resp) {
        if (resp == null) {
            return;
        }
        //显示优惠与活动
        if (resp.promotions != null) {
            // Promotions are drawn first; the bottom bar logic below only reads bookActIconUrl
            // from them.
            updatePromotions(resp.promotions);
        }
        // The shop entry is shown for every non-null answer.
        llShop.setVisibility(View.VISIBLE);
        // Rent status "1" keeps the normal buttons and may add booking. Any other value, null
        // included, hides favorite, call and booking and shows the rent-status button, labelled
        // with rentStatusName when that is not empty.
        if (TextUtils.equals(rentStatusVal, "1")) {
            //可约看时显示免费约看
            if (TextUtils.equals("1", resp.roomCanReserve)) {
                // Booking needs roomCanReserve "1", and its tip badge appears only when a
                // bookActIconUrl is present.
                llAppointment.setVisibility(View.VISIBLE);
                if (resp.promotions != null && !TextUtils.isEmpty(resp.promotions.bookActIconUrl)) {
                    llBottomBtnTip.setVisibility(View.VISIBLE);
                    Glide.with(this).
                            load(resp.promotions.bookActIconUrl).
                            into(ivTipBookingBtn);
                } else {
                    llBottomBtnTip.setVisibility(View.GONE);
                }
            } else {
                llAppointment.setVisibility(View.GONE);
                llBottomBtnTip.setVisibility(View.GONE);
            }
        } else {
            //非可租状态显示出租状态文字
            llFavorite.setVisibility(View.GONE);
            btnRoomCall.setVisibility(View.GONE);
            llAppointment.setVisibility(View.GONE);
            llBottomBtnTip.setVisibility(View.GONE);
            btnRented.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rentStatusName)) {
                btnRented.setText(rentStatusName);
            }
        }
        //显示收藏并初始化按钮状态
        if (TextUtils.equals("1", resp.roomLiked)) {
            imgFavorite.setImageResource(R.mipmap.ic_favorite_checked);
            tvFavorite.setText("已收藏");
        } else {
            imgFavorite.setImageResource(R.mipmap.ic_favorite_un_check);
            tvFavorite.setText("收藏");

        }

        // The bar slides in after all the visibility choices above have been made.
        showBottomButtons();
    }

    public void updateRoomLocationa(RespBrokerRoomLocation resp) {
        if (resp != null) {
            // setAddress receives roomId before bindData; the section is emptied on every non-null
            // answer.
            llRoomLocation.removeAllViews();
            RoomDetailLocationViewController controller = new RoomDetailLocationViewController(this);
            controller.attachTo(llRoomLocation);
            controller.setAddress(roomId);
            controller.bindData(resp);
        }
    }

    public void updateRoomMatesData(RoomDetailRenterInfo resp) {
        // No roommates are shown without rented rooms.
        if (resp == null || resp.rentRooms == null || resp.rentRooms.isEmpty()) {
            return;
        }
        llRoomRenterInfo.removeAllViews();
        BaseViewController<RoomDetailRenterInfo> controller = new RoomDetailRoomMateViewController(this);
        controller.attachTo(llRoomRenterInfo);
        controller.bindData(resp);
    }

    public void updateSelectRoomNos(RoomDetailRoomSelect resp) {
        // Builds the pay-type section from basicInfo, and the room picker in the same container.
        // With no pay types neither is shown, whatever resp holds.
        if (basicInfo != null && basicInfo.roomIntroAttrDTO != null && basicInfo.roomIntroAttrDTO.payTypes != null && basicInfo.roomIntroAttrDTO.payTypes.size() > 0) {
            llPayInfo.removeAllViews();
            RoomIntroAttrDTO intro = basicInfo.roomIntroAttrDTO;
            BaseViewController<RoomIntroAttrDTO> controller = new RoomDetailPayTypesViewController(this);
            controller.attachTo(llPayInfo);
            controller.bindData(intro);

            //选房间,随支付方式一起显示
            if (intro.centralizationFlag != null && intro.centralizationFlag == 2
                    && !TextUtils.isEmpty(intro.roomNo) && resp != null) {
                // The picker is appended after the pay types only when centralizationFlag is 2,
                // roomNo is set and resp lists flatRooms. The null check on the Integer flag
                // avoids an unboxing error in the == 2 test.
                if (resp.flatRooms != null && resp.flatRooms.size() > 0) {
                    RoomDetailSelectRoomViewController roomCtrol = new RoomDetailSelectRoomViewController(this);
                    roomCtrol.attachTo(llPayInfo);
                    roomCtrol.setRoomIntro(intro);
                    roomCtrol.bindData(resp);
                }
            }
        }
    }

    @Override
    public void updateSimilarHouses(SameSimilarRoomInfo res) {
        // A missing or empty list leaves the section as it was; otherwise it is rebuilt.
        if (res == null || res.list == null || res.list.size() <= 0) {
            return;
        }
        llLikeRoom.removeAllViews();
        BaseViewController<SameSimilarRoomInfo> controller = new RoomDetailSimilarRoomViewController(this);
        controller.attachTo(llLikeRoom);
        controller.bindData(res);
    }

    @Override
    public void setPresenter(RoomDetailPresenter presenter) {
        // Replaces the presenter created in init; later clicks, callbacks and onDestroy use
        // whichever presenter was set last.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for presenters, Glide, dialogs and navigation.
        return this;
    }

    @Override
    public void updateRoomUserBehavior(List<RoomAccessRecord> items) {

    }
}
