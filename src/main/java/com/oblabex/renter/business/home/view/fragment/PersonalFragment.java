/*
 * Renders the renter's personal page: a header with avatar, display name and verification mark, a
 * five-cell shortcut grid with count badges, an image carousel, and rows that open settings,
 * messages, the landlord call dialog, prizes and other screens. ButterKnife binds the views in
 * onCreateView. onViewCreated then registers for EventBus events and runs init, which offsets the
 * header, fills it from the cached user, builds the grid and carousel, and posts a presenter
 * start. The presenter answers through the show* callbacks, which write badges, banners, the
 * landlord row and header text. Every resume refills the header from AppConfig.mUser. Most actions
 * first check AppConfig.isLogin() and send a guest to login with NewHomeActivity as the source.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.widget.mgbanner.Banner;
import com.garmetor.widget.mgbanner.listener.OnBannerListener;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.oblabex.faraday.FaradayUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.base.GlideX;
import com.oblabex.renter.base.component.fragment.ScrollFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.business.billpay.view.BillListRouter;
import com.oblabex.renter.business.coupon.view.CouponRouter;
import com.oblabex.renter.business.devsettings.activity.DevSettingsLauncher;
import com.oblabex.renter.business.evaluate.view.AddEvaluationRouter;
import com.oblabex.renter.business.home.data.model.BannerInfoResp;
import com.oblabex.renter.business.home.data.model.RenterInfo;
import com.oblabex.renter.business.home.view.activity.NewHomeActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleActivity;
import com.oblabex.renter.business.personaldata.view.PersonalDataRouter;
import com.oblabex.renter.business.roomorder.view.OrderListRouter;
import com.oblabex.renter.business.setting.view.PushSettingRouter;
import com.oblabex.renter.business.setting.view.SettingActivityRouter;
import com.oblabex.renter.business.setting.view.SettingSubpageRouter;
import com.oblabex.renter.business.smarthome.view.NoArgRouter;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.event.PersonalFragmentEvent;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.common.widget.TextSpinnerItem;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.home.contract2.EmptyPresenter;
import com.oblabex.renter.home.contract2.PersonalView;
import com.oblabex.renter.home.presenter2.PersonalPresenter;
import com.oblabex.renter.message.data.WhetherUnreadMessageVO;
import com.oblabex.renter.message.view.MessageHomeRoute;
import com.oblabex.renter.model.homepage.RespPersonalItem;
import com.oblabex.renter.renter_api.LoginRouteFactory;
import com.oblabex.renter.wallet.view.MyWalletRoute;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the carousel's click listener. The show* callbacks can
 * arrive before any grid cell has been bound, so badge writes tolerate a missing cell.
 */
public class PersonalFragment extends ScrollFragment implements PersonalView, OnBannerListener {


    /**
     * Header text shown to a guest, injected together with the views below when onCreateView binds
     * the layout.
     */
    @BindString(R.string.login_reg)
    String loginRegString;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.real_name_tv)
    TextView realNameTv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_devsetting)
    TextSpinnerItem llDevsetting;
    @BindView(R.id.notification_frame)
    FrameLayout notificationFrame;
    @BindView(R.id.notification_iv)
    ImageView notificationIv;

    /**
     * Last non-null landlord passed to showLandlord; clickLandLord reads it to open the call
     * dialog.
     */
    public LandLord landLord;
    @BindView(R.id.layout_head)
    ConstraintLayout layoutHead;
    @BindView(R.id.ll_call_landlord)
    TextSpinnerItem llCallLandlord;
    @BindView(R.id.yxr_setting)
    TextSpinnerItem yxrSetting;
    @BindView(R.id.layout_smart_home)
    TextSpinnerItem layoutSmartHome;
    @BindView(R.id.ll_push_setting)
    TextSpinnerItem llPushSetting;
    @BindView(R.id.layout_feed_back)
    TextSpinnerItem layoutFeedBack;
    @BindView(R.id.ll_setting)
    TextSpinnerItem llSetting;
    @BindView(R.id.ll_my_prize)
    TextSpinnerItem llMyPrize;
    @BindView(R.id.ll_evaluation_tip)
    LinearLayout llEvaluationTip;
    @BindView(R.id.tv_evluation_tip)
    TextView tvEvluationTip;
    @BindView(R.id.ns_personal)
    NestedScrollView nsPersonal;


    /**
     * Titles and icons are parallel arrays: the icon at each index draws the cell with the same
     * title index. onMenuItemClick and setBadgeCount address cells by that index: 0 bill list, 1
     * order list, 2 question web page, 3 coupons, 4 wallet.
     */
    private String[] menuTitles = new String[]{"支付房租", "租约管理", "租住问题", "优惠卡包", "我的钱包"};
    private int[] menuIcons = new int[]{R.drawable.ic_me_pay_svg, R.drawable.ic_me_order_svg, R.drawable.ic_me_rent_problem_svg, R.drawable.ic_me_coupon_svg, R.drawable.ic_me_wallet_svg};
    private PersonalGridAdapter gridAdapter;
    /**
     * Target of the prize row; set only from a non-empty renterInfo.prizeUrl, and clickMyPrize
     * does nothing while it is empty.
     */
    private String prizeUrl;

    /**
     * Assigned only through setPresenter in this class; every use checks it for null first.
     */
    EmptyPresenter presenter;
    /**
     * Banner list from the latest showBanner call; OnBannerClick indexes into it by carousel
     * position.
     */
    private List<BannerInfoResp.BannerInfo> banners;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Bound to the looper of the thread that builds the fragment. init and setUserVisibleHint post
     * presenter starts through it, so each start runs after the current callback finishes.
     */
    private Handler handler = new Handler();
    @BindView(R.id.ivBadge)
    ImageView ivBadge;

    @Override
    public void init() {
        // A PersonalPresenter is built only while no presenter has been set yet.
        if (presenter == null) {
            new PersonalPresenter(this);
        }
        // Header margin and cached user data are applied before setupViews. On the first init,
        // setBadgeCount returns early because gridAdapter is still null, so badges wait for the
        // presenter's callbacks.
        applyStatusBarMargin();
        refreshUserInfo();
        setupViews();
        // Posting runs the start on a later pass of the message loop instead of inside
        // onViewCreated.
        handler.post(() -> {
            restartPresenter();
        });

    }


    @Override
    public void showLandlord(LandLord renterOrder) {
        // Shows the call row and keeps the landlord for clickLandLord only when one is given; null
        // hides the row.
        if (renterOrder != null) {
            llCallLandlord.setVisibility(View.VISIBLE);
            this.landLord = renterOrder;
        } else {
            llCallLandlord.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not taken from the
        // container.
        View root = inflater.inflate(R.layout.fragment_personal, null);
        // Binding must come before init, because every view field used afterwards is filled here.
        unbinder = ButterKnife.bind(this, root);
        LogUtils2.logInfo(TAG, "onCreateView");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Tears down in reverse of setup: views are unbound, the presenter is destroyed, and the
        // EventBus registration from onViewCreated is removed. A later onViewCreated can then
        // register again without EventBus rejecting a duplicate subscriber.
        super.onDestroyView();
        unbinder.unbind();
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PersonalFragmentEvent event) {
        // Delivered on the main thread; only events with isNeedFresh set run the presenter's start
        // again.
        if (event != null && event.isNeedFresh) {
            if (presenter != null) {
                presenter.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while the page is in the background and restarts in onResume; the null
        // check covers calls before binding.
        if (banner != null)
            banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rewrites the header from AppConfig.mUser, so a login or logout done on
        // another screen shows without waiting for the presenter.
        refreshUserInfo();
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The developer-settings row is shown only in debug or beta builds; clickDevSetting has no
        // check of its own.
        if (AppConfig.isDebugMode || AppConfig.isBeta) {
            llDevsetting.setVisibility(View.VISIBLE);
        } else {
            llDevsetting.setVisibility(View.GONE);
        }
        // Paired with the unregister in onDestroyView, so the subscription follows the view's
        // lifetime rather than the fragment's.
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * 点击banner
     */
    @Override
    public void OnBannerClick(int position) {
        // With no loaded list there is nothing to route to.
        if (banners == null || banners.isEmpty()) {
            return;
        }

        // position is the zero-based index into banners.
        BannerInfoResp.BannerInfo bannerInfo = banners.get(position);
        // A slide with an empty jumpUrl is ignored, with no navigation and no click event.
        if (!TextUtils.isEmpty(bannerInfo.jumpUrl)) {
            RouteTable.from(bannerInfo.jumpUrl).build().navigate(getContext());

            // Analytics positions are one-based: a tap on slide index 2 is reported as position 3,
            // with source type Mebanner.
            GrowingIOEvent growingIOEvent = new GrowingIOEvent().click().sourceType("Mebanner").position(position + 1).contentType(1);
            JSONObject growingIONeed = growingIOEvent.toJson();
            GIOUtil.getIntance().addGIOEvent(this, "commercial_banner", 1, growingIONeed);

        }
    }

    @Override
    public void showBanner(BannerInfoResp banner1) {
        // Returns before changing anything when the carousel view is not bound.
        if (banner == null) {
            return;
        }
        if (banner1 != null) {
            // A non-empty contactUrl overwrites the global AppConfig.CONTACT_URL; an empty one
            // leaves the earlier value in place.
            if (!TextUtils.isEmpty(banner1.contactUrl)) {
                AppConfig.CONTACT_URL = banner1.contactUrl;
            }
            banners = banner1.banners;
            if (banners != null && !banners.isEmpty()) {
                // setImages receives the BannerInfo objects themselves, which is why the image
                // loader in setupViews casts each path back to BannerInfo. start returns the
                // layout that is then made visible.
                FrameLayout layout = banner.setImages(banners).start();
                layout.setVisibility(View.VISIBLE);

                int len = banners.size();
                // Logs one view event per loaded slide, numbered 1 to len, each time a list
                // arrives rather than each time a slide scrolls into view.
                for (int i = 0; i < len; i++) {
                    BannerInfoResp.BannerInfo bannerInfo = banners.get(i);
                    GrowingIOEvent growingIOEvent = new GrowingIOEvent().view().sourceType("Mebanner").position(i + 1).contentType(1);
                    JSONObject growingIONeed = growingIOEvent.toJson();
                    GIOUtil.getIntance().addGIOEvent(this, "commercial_banner", 1, growingIONeed);
                }
                // Returning here skips the hide below; a null response, a null list or an empty
                // list all fall through to hiding the carousel.
                return;
            }
        }
        banner.setVisibility(View.GONE);
    }

    @Override
    public void scroll2Top() {
        // Null before binding or after unbinding, in which case the scroll is skipped.
        if (nsPersonal != null) {
            nsPersonal.smoothScrollTo(0, 0);
        }
    }


    /**
     * Draws one icon and title per cell and records each cell's badge TextView by position, so the
     * fragment can change badges without rebinding the grid.
     */
    private static class PersonalGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Held weakly so the adapter does not keep the Activity alive; onCreateViewHolder skips
         * the width rule once the reference is cleared.
         */
        WeakReference<Context> contextRef;

        @SuppressLint("UseSparseArrays")
        private Map<Integer, TextView> badgeViews = new HashMap<>();

        private int[] menuIcons;

        PersonalGridAdapter(Context context, @Nullable List<String> data, int[] menuIcons) {
            super(R.layout.layout_personal_grid_item, data);
            this.menuIcons = menuIcons;
            this.contextRef = new WeakReference<>(context);
        }

        Map<Integer, TextView> getBadgeViews() {
            return badgeViews;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            int position = helper.getAdapterPosition();
            helper.getView(R.id.ll);
            // The icon is picked by position, so menuIcons needs at least as many entries as the
            // data list.
            helper.setImageResource(R.id.icon_view, menuIcons[position]);
            helper.setText(R.id.name_view, item);
            TextView badgeView = helper.getView(R.id.badge_view);
            badgeViews.put(position, badgeView);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            Context context = contextRef.get();
            if (context != null) {
                int width = AppUtil.getScreenWidth((Activity) context);
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                layoutParams.width = width / 5;
                holder.itemView.setLayoutParams(layoutParams);
            }
            return holder;
        }

    }

    private void setupViews() {
        // Five columns put all five menu entries in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        gridAdapter = new PersonalGridAdapter(getActivity(), Arrays.asList(menuTitles), menuIcons);
        // Attaches the adapter to the RecyclerView; the click listener then maps a cell position
        // to its destination in onMenuItemClick.
        gridAdapter.bindToRecyclerView(recyclerView);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> onMenuItemClick(adapter, view, position));

        // The height rule needs a measured width, so it waits for the first pre-draw pass.
        banner.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the rule run once instead of before every
                // frame.
                banner.getViewTreeObserver().removeOnPreDrawListener(this);
                double width = banner.getWidth();
                // banner 高度按宽度等比缩放
                int height = (int) (width * 0.19402985074626866);
                banner.getLayoutParams().height = height;
                return true;
            }
        });

        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast holds because showBanner passes BannerInfo objects to setImages.
                BannerInfoResp.BannerInfo bannerInfo = (BannerInfoResp.BannerInfo) path;
                // Loading with the application context ties the Glide request to the app rather
                // than to the banner's host.
                Glide.with(context.getApplicationContext()).load(bannerInfo.pictureUrl).into(imageView);
            }


            @Override
            public ImageView createImageView(Context context) {
                // Each slide is a RoundImageView with a corner radius of 10.
                RoundImageView roundImageView = new RoundImageView(context);
                roundImageView.setRectAdius(10.0F);
                return roundImageView;
            }
        }).setBannerStyle(1).setIndicatorGravity(6).setOnBannerListener(this).isAutoPlay(true);


    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every cell needs a signed-in user, and a guest is sent to login from any of them. Index
        // 1 goes through RefreshNavigator with the home activity's name, and index 2 opens a fixed
        // web page through RouterUtil.
        if (AppConfig.isLogin()) {
            switch (position) {
                case 0:
                    BillListRouter.newBuilder().build().navigate(getContext());
                    break;
                case 1:
                    RefreshNavigator.refreshOrderList(getContext(), NewHomeActivity.class.getSimpleName(), true);
                    break;
                case 2:
                    RouterUtil.commonRouter(getContext(), "https://h5.rental.example/questionEnter", "");
                    break;
                case 3:
                    CouponRouter.newBuilder().build().navigate(getContext());
                    break;
                case 4:
                    MyWalletRoute.builder().build().navigate(getContext());
                    break;
                default:
                    break;

            }
        } else {
            LoginRouteFactory.newRequest()
                    .withFromActivity(NewHomeActivity.class.getSimpleName())
                    .build().navigate(getContext());
        }
    }


    @OnClick(2131297408)
    void clickHead() {
        // Tapping the header opens profile data when signed in and login otherwise.
        if (AppConfig.isLogin()) {
            PersonalDataRouter.create().build().navigate(getContext());
        } else {
            LoginRouteFactory.newRequest()
                    .withFromActivity(NewHomeActivity.class.getSimpleName())
                    .build().navigate(getContext());
        }
    }

    @OnClick(R.id.notification_frame)
    void clickMsg() {
        // Loads the cached user through AppConfig.getUser when none is held yet, so the isLogin
        // check below sees it.
        if (AppConfig.mUser == null) {
            AppConfig.getUser(getContext());
        }
        if (AppConfig.isLogin()) {
            MessageHomeRoute.builder().build().navigate(getContext());
        } else {
            LoginRouteFactory.newRequest()
                    .withFromActivity(NewHomeActivity.class.getSimpleName())
                    .build()
                    .navigate(getContext());
        }
    }

    @OnClick(R.id.ll_call_landlord)
    void clickLandLord() {
        // A signed-in tap opens the call dialog only when a landlord has arrived and the host is
        // NewHomeActivity; otherwise nothing happens.
        if (AppConfig.isLogin()) {
            if (landLord != null) {
                if (activity instanceof NewHomeActivity) {
                    ((NewHomeActivity) activity).showCallLandLordDialog(landLord);
                }
            }
        } else {
            LoginRouteFactory.newRequest()
                    .withFromActivity(NewHomeActivity.class.getSimpleName())
                    .build().navigate(getContext());
        }
    }

    @OnClick(R.id.yxr_setting)
    void clickYxrSetting() {
        // requireActivity throws when the fragment is detached, so this must run while it is
        // attached.
        FaradayUtil.confirmSwitchToChange(requireActivity());
    }


    @OnClick(R.id.layout_smart_home)
    void clickSmartHome() {
        if (AppConfig.isLogin()) {
            NoArgRouter.builder().build().navigate(getContext());
        } else {
            LoginRouteFactory.newRequest()
                    .withFromActivity(NewHomeActivity.class.getSimpleName())
                    .build().navigate(getContext());
        }
    }

    @OnClick(R.id.layout_feed_back)
    void clickFeedBack() {
        // Opens only when hosted by NewHomeActivity and, unlike most rows, needs no sign-in.
        if (activity instanceof NewHomeActivity) {
            SettingSubpageRouter.newBuilder().build().navigate(getContext());
        }
    }

    @OnClick(R.id.ll_setting)
    void clickSetting() {
        // Settings, push settings, developer settings and the schedule screen all open without a
        // login check.
        SettingActivityRouter.newBuilder().build().navigate(getContext());
    }

    @OnClick(R.id.ll_devsetting)
    void clickDevSetting() {
        DevSettingsLauncher.builder().build().navigate(getContext());
    }


    @OnClick(R.id.ll_my_prize)
    void clickMyPrize() {
        // A signed-in tap does nothing until a prize URL has been received.
        if (AppConfig.isLogin()) {
            if (!TextUtils.isEmpty(prizeUrl)) {
                RouterUtil.commonRouter(getContext(), prizeUrl, "");
            }
        } else {
            LoginRouteFactory.newRequest()
                    .withFromActivity(NewHomeActivity.class.getSimpleName())
                    .build().navigate(getContext());
        }
    }

    @OnClick(R.id.ll_push_setting)
    void clickPushSetting() {
        PushSettingRouter.newBuilder()
                .build()
                .navigate(getContext());
    }

    @OnClick(2131297712)
    void clickSchedule() {
        // The schedule screen is started with a plain Intent instead of a route builder.
        this.startActivity(new Intent(getContext(), ScheduleActivity.class));
    }

    /**
     * Starts the presenter when one is set; setUserVisibleHint posts it through the handler.
     */
    private void startPresenter() {
        if (presenter != null) {
            presenter.start();
        }
    }

    /**
     * Same null-guarded start, posted from init.
     */
    private void restartPresenter() {
        if (presenter != null)
            presenter.start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resumes autoplay and posts a presenter start, so returning to this page
        // runs the presenter again; hiding only stops autoplay. The banner checks cover calls made
        // before the view exists.
        if (isVisibleToUser) {
            if (banner != null)
                banner.startAutoPlay();
            handler.post(() -> startPresenter());
        } else {
            if (banner != null)
                banner.stopAutoPlay();
        }

    }


    @Override
    public void setPresenter(EmptyPresenter presenter) {
        // The only place in this class where presenter is assigned.
        this.presenter = presenter;
    }

    /**
     * Sizes are given in dp and converted with the host activity; with no activity attached, the
     * view is left unchanged.
     */
    private void setViewSize(TextView target, int w, int h) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        lp.width = AppUtil.dpToPx(activity, w);
        lp.height = AppUtil.dpToPx(activity, h);
        target.setLayoutParams(lp);
    }

    @Override
    public void showUnreadMessage(WhetherUnreadMessageVO data) {
        if (ivBadge != null) {
            // The message badge shows only for a positive unreadNum; a null response hides it.
            if (data != null && data.unreadNum > 0) {
                ivBadge.setVisibility(View.VISIBLE);
            } else {
                ivBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showPersonalItem(RespPersonalItem item) {
        int count = 0;
        // Only grid cell 2 is updated here. A null response or a null nonRepairCount sets that
        // badge to zero, which hides it.
        if (item != null && item.nonRepairCount != null) {
            count = item.nonRepairCount;
        }
        setBadgeCount(2, count);
    }

    @Override
    public void showRenterInfo(RenterInfo renterInfo) {
        // The display name falls back in order: nickName, then the cached user's userName, then
        // the masked cellphone. When all three are empty, the header text keeps its previous
        // value.
        if (renterInfo != null) {
            String userLogo = renterInfo.avatarUrl;
            // The avatar loads only for a non-empty URL, showing the default head image while
            // loading and on error.
            if (!TextUtils.isEmpty(userLogo)) {
                Glide.with(getContext())
                        .load(userLogo)
                        .placeholder(R.mipmap.ic_head)
                        .error(R.mipmap.ic_head)
                        .into(ivHead);
            }
            String nickName = renterInfo.nickName;
            String cellphone = renterInfo.cellphone;
            if (TextUtils.isEmpty(nickName)) {
                nickName = AppConfig.getUser(getContext()).userName;
            }
            if (TextUtils.isEmpty(nickName)) {
                if (!TextUtils.isEmpty(cellphone)) {
                    tvPhone.setText(AppUtil.hiddenPhoneNumber(cellphone));
                }
            } else {
                tvPhone.setText(nickName);
            }
        }

        if (renterInfo == null) {
            // A null response resets badges 0, 1 and 3, since cell 2 belongs to showPersonalItem.
            // It also hides the tip row and the verification mark and shows the prize row.
            setBadgeCount(0, 0);
            setBadgeCount(1, 0);
            setBadgeCount(3, 0);
            if (llEvaluationTip != null) {
                llEvaluationTip.setVisibility(View.GONE);
            }
            if (llMyPrize != null) {
                llMyPrize.setVisibility(View.VISIBLE);
            }
            realNameTv.setVisibility(View.GONE);
        } else {
            // Counts as verified only when isVerified is exactly the string 1; any other value,
            // null included, hides the mark.
            if (TextUtils.equals("1", renterInfo.isVerified)) {
                realNameTv.setVisibility(View.VISIBLE);
            } else {
                realNameTv.setVisibility(View.GONE);
            }

            // A null count reaches setBadgeCount as null and is treated as zero.
            setBadgeCount(0, renterInfo.unpaidOrderCount);
            setBadgeCount(1, renterInfo.unconfirmedLeaseCount);
            setBadgeCount(3, renterInfo.coupPkgsCount);

            //先判断滞纳金文案，有则优先显示
            if (!TextUtils.isEmpty(renterInfo.lateFeeMsg)) {
                // A late-fee message takes the tip row and skips the evaluation text, its
                // colouring and its click handler.
                llEvaluationTip.setVisibility(View.VISIBLE);
                tvEvluationTip.setText(renterInfo.lateFeeMsg);
            } else if (!TextUtils.isEmpty(renterInfo.evaluateTip)
                    && renterInfo.rentOrderCount != null && renterInfo.rentOrderCount > 0) {   //有未评价账单，需要跳转
                // The evaluation tip needs both a non-empty text and at least one rental order.
                if (llEvaluationTip != null) {
                    llEvaluationTip.setVisibility(View.VISIBLE);
                    llEvaluationTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (renterInfo.rentOrderCount != null && renterInfo.rentOrderCount == 1) {    //只有一个租约时，直接跳转该租约的评价页面
                                AddEvaluationRouter.newBuilder().setOrderId(renterInfo.rentOrderId)
                                        .build()
                                        .navigate(getContext());
                            } else {
                                OrderListRouter.builder().fromActivity("NewHomeActivity").build().navigate(getContext());
                            }
                        }
                    });
                    // Colours the tip in three passes. Each ASCII digit (48 to 57, '0' to '9')
                    // gets the orange colour as a one-character span. Then the first occurrence of
                    // each of the two fixed phrases is coloured over its length, 3 and 2
                    // characters. Example: in a tip containing 12, each digit gets its own span.
                    String evaluateTip = renterInfo.evaluateTip;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(evaluateTip);
                    for (int i = 0; i < evaluateTip.length(); i++) {
                        if (evaluateTip.charAt(i) >= 48 && evaluateTip.charAt(i) <= 57) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_tx_color_orange)), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // indexOf finds only the first occurrence, so later repeats of a phrase stay
                    // uncoloured.
                    if (evaluateTip.contains("去评价")) {
                        int start = evaluateTip.indexOf("去评价");
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_tx_color_orange)), start, start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (evaluateTip.contains("好礼")) {
                        int start = evaluateTip.indexOf("好礼");
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_tx_color_orange)), start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvEvluationTip.setText(spannableStringBuilder);
                }
            } else if (llEvaluationTip != null) {
                llEvaluationTip.setVisibility(View.GONE);
            }

            if (llMyPrize != null) {
                // The prize row shows only for a non-empty prizeUrl, and only then is the stored
                // URL replaced.
                if (!TextUtils.isEmpty(renterInfo.prizeUrl)) {
                    this.prizeUrl = renterInfo.prizeUrl;
                    llMyPrize.setVisibility(View.VISIBLE);
                } else {
                    llMyPrize.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 不同版本的沉浸式状态栏下处理
     */
    private void applyStatusBarMargin() {
        // Only when AppUtil.isAndroid5() holds does the header get a top margin equal to the
        // status bar height, placing it below the bar. The cast requires layoutHead's params to be
        // FrameLayout.LayoutParams.
        if (AppUtil.isAndroid5()) {
            //5.0系统
            Context context = getContext();
            if (context != null && layoutHead != null) {
                FrameLayout.LayoutParams lpHead = (FrameLayout.LayoutParams) layoutHead.getLayoutParams();
                lpHead.topMargin = AppUtil.getStatusBarHeight(context);
                layoutHead.setLayoutParams(lpHead);
            }
        }
    }

    private void refreshUserInfo() {
        // Fills the header from the locally cached AppConfig.mUser, with no presenter call. A
        // signed-in user with a cached record gets avatar, name or masked phone, and verification
        // mark. A guest, or a signed-in state with no cached record, gets the default avatar, the
        // login prompt, hidden badges and a hidden tip row.
        if (AppConfig.isLogin()) {
            if (AppConfig.mUser != null) {
                if (!TextUtils.isEmpty(AppConfig.mUser.userLogo)) {
                    // Clears any pending avatar load first, so an older request cannot overwrite
                    // the newer image or the fallback background.
                    GlideX.clear(ivHead);
                    GlideUtil.getInstance().glideLoad(getContext(), ivHead, AppConfig.mUser.userLogo, R.mipmap.ic_head);
                } else {
                    GlideX.clear(ivHead);
                    ivHead.setBackgroundResource(R.mipmap.ic_head);
                }
                if (TextUtils.isEmpty(AppConfig.mUser.userName)) {
                    // With neither a user name nor a phone number, the header text is left
                    // unchanged.
                    if (TextUtils.isEmpty(AppConfig.mUser.mobile)) {
                    } else {
                        tvPhone.setText(AppUtil.hiddenPhoneNumber(AppConfig.mUser.mobile));
                    }
                } else {
                    tvPhone.setText(AppConfig.mUser.userName);
                }
                if (TextUtils.equals("1", AppConfig.mUser.isVerified)) {
                    realNameTv.setVisibility(View.VISIBLE);
                } else {
                    realNameTv.setVisibility(View.GONE);
                }
            } else {
                GlideX.clear(ivHead);
                ivHead.setBackgroundResource(R.mipmap.ic_head);
                tvPhone.setText(loginRegString);
                realNameTv.setVisibility(View.GONE);
                ivBadge.setVisibility(View.GONE);
                setBadgeCount(0, 0);
                setBadgeCount(1, 0);
                setBadgeCount(2, 0);
                setBadgeCount(3, 0);
                llEvaluationTip.setVisibility(View.GONE);
            }
        } else {
            // Only this guest branch shows the prize row; the branch for a signed-in state with no
            // cached record leaves it as it was.
            GlideX.clear(ivHead);
            ivHead.setBackgroundResource(R.mipmap.ic_head);
            tvPhone.setText(loginRegString);
            realNameTv.setVisibility(View.GONE);
            ivBadge.setVisibility(View.GONE);
            setBadgeCount(0, 0);
            setBadgeCount(1, 0);
            setBadgeCount(2, 0);
            setBadgeCount(3, 0);
            llEvaluationTip.setVisibility(View.GONE);
            llMyPrize.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes one grid badge by cell index. It has no effect until setupViews has built the adapter
     * and that cell has been bound, because the badge TextView is looked up in the adapter's
     * position map. Null counts as zero.
     */
    private void setBadgeCount(int badgeIndex, Integer badgeCount) {
        if (gridAdapter == null) {
            return;
        }
        int badge = 0;
        if (badgeCount != null) {
            badge = badgeCount;
        }
        TextView badgeView = gridAdapter.getBadgeViews().get(badgeIndex);
        if (badgeView == null) {
            return;
        }
        // Zero or negative hides the badge, 1 to 99 shows the number in an 18×18 dp view, and
        // above 99 shows 99+ in a wider 25×18 dp view. Example: 7 shows 7, and 150 shows 99+.
        if (badge <= 0) {
            badgeView.setVisibility(View.GONE);
        } else if (badge > 99) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("99+");
            setViewSize(badgeView, 25, 18);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(badge));
            setViewSize(badgeView, 18, 18);
        }
    }
}
