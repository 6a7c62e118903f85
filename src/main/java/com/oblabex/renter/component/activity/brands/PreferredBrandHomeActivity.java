/*
 * Shows a brand's home screen. It reads a brand id from the launching intent and asks a presenter
 * for the brand data, the zhima score and the like status. The presenter answers through
 * showBrandHome, showZhimaScore, showFavorite and toggleFavorite. Scroll and collapse listeners
 * fade the toolbar title in and swap a large logo for a small title logo, and the fields
 * logoAnimating and logoShown keep those animations from overlapping. The share menu item opens a
 * dialog and hands the chosen platform to ShareSDK. The platform's result comes back through
 * onCancel, onComplete and onError and goes through shareHandler to show a toast. loadData must
 * create the presenter before initView reads the id and before any load request.
 */
package com.oblabex.renter.component.activity.brands;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.ShareSDKR;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.brands.PreferredBrandHomeRoomAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.component.activity.roomsearch.RoomDetailActivity;
import com.oblabex.renter.contract.brands.PreferredBrandHomeContract;
import com.oblabex.renter.presenter.brands.PreferredBrandHomePresenter;
import com.oblabex.renter.state.AuthState;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.model.brands.PreferredBrandHome;
import com.oblabex.renter.model.brands.PreferredBrandPromise;
import com.oblabex.renter.model.brands.ReqPreferredBrandFavorite;
import com.oblabex.renter.model.brands.RespPreferredBrandFavorite;
import com.oblabex.renter.model.brands.RespPreferredBrandHome;
import com.oblabex.renter.model.event.ZmxyViewEvent;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.widget.ReadMoreTextView;
import com.oblabex.renter.widget.dialog.ShareDialog;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;
import com.oblabex.renter.widget.view.CircleImageView;
import com.share.tracking.ShareTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 优选品牌公寓主页
 */
public class PreferredBrandHomeActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, PreferredBrandHomeContract.HomeView {

    /**
     * The last score passed to showZhimaScore, possibly null. It is sent with ZmxyViewEvent when
     * tv_zhima is tapped.
     */
    private RespFindZhimaScore zhimaScore;

    /**
     * Returns null until initView has read the intent, and stays null or empty when the intent
     * carried no "brandId" extra.
     */
    public String getBrandId() {
        return brandId;
    }

    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.card_view_official_review)
    CardView cardViewOfficialReview;

    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @Bind(R.id.image_loading_fail)
    ImageView imageLoadingFail;

    @Bind(R.id.image_titel_logo)
    CircleImageView imageTitelLogo;

    @Bind(R.id.img_brand_bg)
    ImageView imgBrandBg;

    @Bind(R.id.img_brand_logo)
    CircleImageView imgBrandLogo;

    @Bind(R.id.imge_evaluation)
    ImageView imgeEvaluation;

    @Bind(R.id.imge_point_like)
    ImageView imgePointLike;

    @Bind(R.id.iv_bg)
    ImageView ivBg;

    /**
     * Null until loadData constructs PreferredBrandHomePresenter, which calls setPresenter.
     * onDestroy checks for null, but the other callers assume it is already set.
     */
    PreferredBrandHomeContract.HomePresenter presenter;

    /**
     * The latest response given to showBrandHome. While it is null, onCreateOptionsMenu leaves the
     * share item disabled and the all-rooms click does nothing.
     */
    RespPreferredBrandHome brandHome;

    @Bind(R.id.ll_all_preferred_brand_room)
    LinearLayout llAllPreferredBrandRoom;

    @Bind(R.id.ll_evaluation)
    LinearLayout llEvaluation;

    @Bind(R.id.ll_head_content)
    LinearLayout llHeadContent;

    @Bind(R.id.ll_label)
    LinearLayout llLabel;

    @Bind(R.id.ll_loading)
    LinearLayout llLoading;

    @Bind(R.id.ll_newest_room)
    LinearLayout llNewestRoom;

    @Bind(R.id.ll_official_review)
    LinearLayout llOfficialReview;

    @Bind(R.id.ll_point_like)
    LinearLayout llPointLike;

    @Bind(R.id.ll_show_content)
    LinearLayout llShowContent;

    /**
     * The brandInfo of brandHome. The share code and the official-review click read it when they
     * run, so a later showBrandHome changes what they use.
     */
    PreferredBrandHome brand;
    RespPreferredBrandFavorite favorite;
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    PreferredBrandHomeRoomAdapter roomAdapter;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    String brandId;
    /**
     * The like count shown in tvPointLikeNumber. showFavorite seeds it from increasedNum, and the
     * like click and toggleFavorite then move it up or down by one.
     */
    int pointLikeCount;

    @Bind(R.id.ratinbar_star)
    ProperRatingBar ratinbarStar;

    @Bind(R.id.recyclerview_home)
    RecyclerView recyclerviewHome;

    RequestManager imageLoader;
    Menu menu;
    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    @Bind(R.id.tv_brand_read_more)
    ReadMoreTextView tvBrandReadMore;

    @Bind(R.id.tv_desc)
    TextView tvDesc;

    @Bind(R.id.tv_loading_tips)
    TextView tvLoadingTips;

    @Bind(R.id.tv_point_like_number)
    TextView tvPointLikeNumber;

    @Bind(R.id.tv_preferred_brand_name)
    TextView tvPreferredBrandName;

    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @Bind(R.id.tv_txt)
    TextView tvTxt;

    @Bind(R.id.tv_zhima)
    TextView tvZhima;

    /**
     * True while a title-logo animation runs, from its start callback to its end callback. The
     * offset listener starts no new swap during that time.
     */
    boolean logoAnimating;

    @Bind(R.id.view_boottom)
    View view_boottom;

    /**
     * Scroll offset in pixels below which the toolbar title stays fully transparent. It stays 0
     * until measureTitleOffsets has run.
     */
    int titleFadeStart;
    /**
     * Scroll offset in pixels at which the title reaches full opacity. While this and
     * titleFadeStart are both 0, any scrollY above 0 sets the alpha to 1.
     */
    int titleFadeEnd;
    /**
     * How far the app bar must collapse, in pixels, before the large logo gives way to the small
     * title logo. initView computes it.
     */
    int logoThreshold;
    List<RoomInfo> roomList;
    /**
     * Makes onResume request the favorite status only once. Later refreshes come through
     * onEventMainThread.
     */
    boolean firstResume;
    /**
     * True while the large brand logo is showing. hideTitleLogo sets it at the end of its
     * animation and showTitleLogo clears it at the end of its own. It starts true to match the
     * expanded header.
     */
    boolean logoShown;

    /**
     * Sets up the starting state and the share-result handler. A Handler built without a Looper
     * uses the constructing thread's looper, so the share callbacks' messages are handled on the
     * thread that created the activity, where toasts can be shown.
     */
    public PreferredBrandHomeActivity() {
        roomList = new ArrayList<>();
        firstResume = true;
        logoShown = true;
        shareHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Message codes: 1 to 4 report success, 5 a cancel, 6 a failure with the Throwable
                // in obj. onComplete, onCancel and onError are the only places that send them.
                switch (message.what) {
                    case 1: //成功
                    case 2: //成功
                    case 3: //成功
                    case 4: //成功
                    {
                        showToast("分享成功");
                    }
                    break;
                    case 5://取消
                    {
                        showToast("取消分享");
                    }
                    break;
                    case 6: //失败
                    {
                        // The failure is matched by the exception's simple class name, so the SDK
                        // exception types need not be imported. obj is the Throwable that onError
                        // stored.
                        String expName = message.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)
                                || "WechatFavoriteNotSupportedException".equals(expName)) {
                            int resId = ShareSDKR.getStringRes(PreferredBrandHomeActivity.this,
                                    "ssdk_wechat_client_inavailable");
                            // The toast is shown only when the string lookup returns a positive
                            // id. Otherwise the failure passes silently.
                            if (resId > 0) {
                                showToast(getString(resId));
                            }
                        } else if ("QQClientNotExistException".equals(expName)) {
                            int resId = ShareSDKR.getStringRes(PreferredBrandHomeActivity.this,
                                    "ssdk_qq_client_inavailable");
                            if (resId > 0) {
                                showToast(getString(resId));
                            }
                        } else {
                            int resId = ShareSDKR.getStringRes(PreferredBrandHomeActivity.this,
                                    "ssdk_oks_share_failed");
                            if (resId > 0) {
                                showToast(getString(resId));
                            }
                        }
                    }
                    break;
                }
            }
        };
    }

    /**
     * Cleared in onDestroy with removeCallbacksAndMessages(null), so a share result that is still
     * queued never reaches a destroyed screen.
     */
    Handler shareHandler;

    /**
     * setContentView must come before ButterKnife.bind so the views exist to be bound. imageLoader
     * must be set before loadData, because showBrandHome uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow(0);
        setContentView(R.layout.activity_preferred_brand_home);
        EventBus.getDefault().a(this);
        ButterKnife.bind(this);
        imageLoader = Glide.with(this);

        //分享
        ShareSDK.initSDK(this, false);

        loadData();
    }

    private void initView() {
        setupToolbar("", toolbar);
        // Read here rather than in onCreate, so it is still unset during the presenter's
        // constructor, which runs just before initView.
        brandId = getIntent().getStringExtra("brandId");

        // With no id, the error is shown and no scroll or offset listener is installed. loadData
        // still calls the presenter with the empty value.
        if (TextUtils.isEmpty(brandId)) {
            showError("不存在该品牌");
        } else {
            //设置滑动时标题渐显效果
            nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: with titleFadeStart 24 and titleFadeEnd 84, scrollY 54 gives (54 -
                    // 24) / 60 = 0.5. Any scrollY of 24 or less gives 0, and anything above 84
                    // gives 1.
                    if (scrollY >= 0 && scrollY <= titleFadeStart) {
                        tvToolbarTitle.setAlpha(0);
                    } else if (titleFadeStart < scrollY && scrollY <= titleFadeEnd) {
                        // The float cast keeps integer division from truncating every value
                        // between the bounds down to 0.
                        float alpha = (scrollY - titleFadeStart) / (float) (titleFadeEnd - titleFadeStart);
                        tvToolbarTitle.setAlpha(alpha);
                    } else if (scrollY > titleFadeEnd) {
                        tvToolbarTitle.setAlpha(1);
                    }
                }
            });

            //触发logo动画的折叠距离
            if (CommonUtils.isPreKitKat()) {
                logoThreshold = CommonUtils.dp2px(this, 112);
            } else {
                logoThreshold = CommonUtils.dp2px(this, 112) + CommonUtils.getStatusBarHeight(this);
            }

            appBarLayout.a(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                    // verticalOffset is 0 when the app bar is fully expanded and grows more
                    // negative as it collapses, hence the abs. Below the threshold, a hidden brand
                    // logo is brought back unless a title-logo animation is running.
                    if (Math.abs(verticalOffset) >= 0 && Math.abs(verticalOffset) < logoThreshold) {
                        if (!logoAnimating && !logoShown) {
                            hideTitleLogo();
                            showBrandLogo();
                        }
                    } else if (Math.abs(verticalOffset) >= logoThreshold) {
                        if (!logoAnimating && logoShown) {
                            Log.d(TAG, "isAnimateLogo");
                            showTitleLogo();
                            hideBrandLogo();
                        }
                    }
                }
            });

            // View.setNestedScrollingEnabled exists only from API 21, so the header's nested
            // scrolling is turned off only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                llHeadContent.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * Reached from the four listeners the ViewBinder attaches. VdsAgent.onClick runs first for
     * every tap, and then the view id picks the action.
     */
    @Override
    @OnClick({R.id.tv_zhima, R.id.ll_point_like, R.id.ll_evaluation, R.id.ll_all_preferred_brand_room})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_zhima://芝麻信用
                // Opens the zhima credit screen through an implicit action and posts the cached
                // score, which may still be null if showZhimaScore has not run.
                startActivity(new Intent("com.oblabex.renter.intent.action.zhimacredit"));
                EventBus.getDefault().f(new ZmxyViewEvent(false, zhimaScore));
                break;
            case R.id.ll_point_like://点赞
                EventTracker.trackEvent(TAG + "_FavoriteEvent", null);
                if (!TextUtils.isEmpty(brandId)) {
                    // Tells which like icon is showing by comparing its ConstantState with those
                    // of the two drawables. Both checks below use this state read before any
                    // change, so at most one of them runs per tap.
                    Drawable.ConstantState imgPointLikeConstState = imgePointLike.getBackground().getConstantState();
                    Drawable.ConstantState drawableLikeUnselectedState = ContextCompat.getDrawable(this, R.mipmap.ic_point_like_unselect).getConstantState();
                    Drawable.ConstantState drawableLikeSelectedState = ContextCompat.getDrawable(this, R.mipmap.ic_point_like_selected).getConstantState();
                    if (imgPointLikeConstState.equals(drawableLikeUnselectedState)) {
                        pointLikeCount++;
                        tvPointLikeNumber.setText(String.valueOf(pointLikeCount));
                        imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_selected);
                    }
                    if (imgPointLikeConstState.equals(drawableLikeSelectedState)) {
                        pointLikeCount--;
                        tvPointLikeNumber.setText(String.valueOf(pointLikeCount));
                        imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_unselect);
                    }

                    // The request is sent whichever way the icon flipped, and even when neither
                    // state matched.
                    ReqPreferredBrandFavorite like = new ReqPreferredBrandFavorite();
                    like.businessId = brandId;
                    like.operationType = "1";
                    presenter.favoriteBrand(like);
                }
                break;
            case R.id.ll_evaluation://评论
                // A user who is not logged in is sent to the login screen, and the break skips the
                // evaluation screen.
                if (!CommonUtils.isLogin()) {
                    startActivity(new Intent("com.oblabex.renter.intent.action.login"));
                    break;
                }

                if (!TextUtils.isEmpty(brandId)) {
                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandevaluation");
                    intent.putExtra("brandId", brandId);
                    startActivity(intent);
                }
                break;
            case R.id.ll_all_preferred_brand_room:
                // Needs a loaded brandHome with brandInfo, because the next screen receives its
                // filter and brand name along with the id.
                if (!TextUtils.isEmpty(brandId) && brandHome != null && brandHome.brandInfo != null) {
                    //BI
                    EventTracker.trackEvent(TAG + "_AllRoomEvent", "PreferredBrandRoomListActivity");
                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandroomlist");
                    intent.putExtra("filter", brandHome.filter);
                    intent.putExtra("brandId", brandId);
                    intent.putExtra("brandName", brandHome.brandInfo.brandName);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Called by the presenter with the loaded data. It fills the header, labels, brief, official
     * review and newest rooms. Then brandStatus decides between the notice overlay and the
     * content. A null response shows the no-data state.
     */
    @Override
    public void showBrandHome(RespPreferredBrandHome brandHome) {
        this.brandHome = brandHome;

        if (this.brandHome != null) {
            brand = this.brandHome.brandInfo;
            if (brand != null) {
                //背景图
                if (!TextUtils.isEmpty(brand.appListRectanglePicUrl))
                    imageLoader.load(brand.appListRectanglePicUrl).b(R.mipmap.ic_no_img).into(imgBrandBg);

                //logo
                if (!TextUtils.isEmpty(brand.brandLogoImageUrl)) {
                    // The same logo URL goes into both the large logo and the small title logo, so
                    // the swap animation shows the same image.
                    imageLoader.load(brand.brandLogoImageUrl).b(R.mipmap.ic_no_img).into(imgBrandLogo);
                    imageLoader.load(brand.brandLogoImageUrl).b(R.mipmap.ic_no_img).into(imageTitelLogo);
                }

                //品牌名
                if (!TextUtils.isEmpty(brand.brandName)) {
                    tvPreferredBrandName.setText(brand.brandName);
                    tvToolbarTitle.setText(brand.brandName);
                }

                //星级
                if (!TextUtils.isEmpty(brand.brandStars)) {
                    ratinbarStar.setVisibility(View.VISIBLE);
                    // brandStars must be an integer string, because Integer.valueOf throws
                    // NumberFormatException otherwise. An empty value still shows the bar, with 0
                    // stars.
                    ratinbarStar.setRating(Integer.valueOf(brand.brandStars));
                } else {
                    ratinbarStar.setVisibility(View.VISIBLE);
                    ratinbarStar.setRating(0);
                }

                //标签
                if (brand.brandPromiseList != null && brand.brandPromiseList.size() > 0) {
                    // Clears the label icons from any earlier call, so a repeated showBrandHome
                    // does not add duplicates.
                    llLabel.removeAllViews();
                    for (PreferredBrandPromise promise : brand.brandPromiseList) {
                        ImageView iv = new ImageView(this);
                        // Each label icon is at most 18dp tall. With adjustViewBounds the width
                        // follows the image's aspect ratio, and an 8dp right margin separates the
                        // icons.
                        iv.setMaxHeight(CommonUtils.dp2px(this, 18f));
                        iv.setAdjustViewBounds(true);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, CommonUtils.dp2px(this, 8f), 0);
                        iv.setLayoutParams(layoutParams);
                        imageLoader.load(promise.itemCheckedImageUrl).into(iv);
                        llLabel.addView(iv);
                    }
                    llLabel.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE, so the label row keeps its space in the header
                    // even with no labels.
                    llLabel.setVisibility(View.INVISIBLE);
                }

                //品牌简介
                if (!TextUtils.isEmpty(brand.brandBrief)) {
                    tvBrandReadMore.setText(brand.brandBrief);
                    tvBrandReadMore.setTrimMode(1);
                    tvBrandReadMore.setTrimLength(80);
                } else {
                    tvBrandReadMore.setText("");
                }
            }
            //官方评测
            if (brand != null && !TextUtils.isEmpty(brand.assessmentId)) {
                imageLoader.load(brand.assessmentCoverImageUrl).a(R.mipmap.ic_no_img).into(ivBg);
                tvTxt.setText(brand.assessmentTitle);
                tvDesc.setText(brand.assessmentContent);
                cardViewOfficialReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandofficialreviews");
                        intent.putExtra("id", brand.assessmentId);
                        startActivity(intent);
                        //BI
                        EventTracker.trackEvent(TAG + "_ProfileEvent", PreferredBrandOfficialReviewsActivity.class.getSimpleName());
                    }
                });
                llOfficialReview.setVisibility(View.VISIBLE);
            } else {
                llOfficialReview.setVisibility(View.GONE);
            }

            //最新房源
            roomList = this.brandHome.newestRoomList;

            if (roomList != null && roomList.size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(PreferredBrandHomeActivity.this);
                manager.b(LinearLayoutManager.VERTICAL);
                recyclerviewHome.setLayoutManager(manager);
                // With the list's own nested scrolling off, the enclosing NestedScrollView does
                // all the scrolling.
                recyclerviewHome.setNestedScrollingEnabled(false);
                roomAdapter = new PreferredBrandHomeRoomAdapter(this, roomList);
                recyclerviewHome.setAdapter(roomAdapter);
                roomAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes the adapter's data list, which here is the roomList
                        // handed to its constructor.
                        if (roomAdapter != null && roomAdapter.getDataList().size() > 0) {
                            RoomInfo roomInfo = (RoomInfo) roomAdapter.getDataList().get(position);
                            Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                            intent.putExtra("roomId", roomInfo.roomId);
                            intent.putExtra("source", "PreferredBrandHomeActivity");
                            if (roomInfo.roomDetail != null) {
                                // When the list item has a non-empty imageNew, it is copied onto
                                // roomDetail before the detail is passed on, so the detail screen
                                // gets the list image.
                                if (!TextUtils.isEmpty(roomInfo.imageNew))
                                    roomInfo.roomDetail.imageNew = roomInfo.imageNew;
                                intent.putExtra("RoomDetail", roomInfo.roomDetail);
                            }
                            startActivity(intent);

                            //BI
                            EventTracker.trackEvent(TAG + "_RecommendEvent", RoomDetailActivity.class.getSimpleName());

                        }
                    }
                });
                llNewestRoom.setVisibility(View.VISIBLE);
            } else {
                llNewestRoom.setVisibility(View.GONE);
            }

            // get title offsets
            measureTitleOffsets();

            //品牌状态为"0"时显示提示
            if (brand != null && TextUtils.equals("0", brand.brandStatus)) {
                llLoading.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);
                imageLoadingFail.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(brand.brandNotice)) {
                    tvLoadingTips.setText(brand.brandNotice);
                }

                // The menu may not be created yet. In that case onCreateOptionsMenu applies the
                // same status check when it runs.
                if (menu != null) {
                    menu.getItem(0).setEnabled(false);
                }
            } else {
                //出现底栏
                showBottomBar();
                hideLoading();
                llShowContent.setVisibility(View.VISIBLE);
                llShowContent.setAlpha(0);
                llShowContent.animate().alpha(1).setInterpolator(new android.support.v4.view.b.c()).start();

                if (menu != null) {
                    menu.getItem(0).setEnabled(true);
                }
            }
        } else {
            // A null response hides the content and turns the overlay into the no-data state.
            llShowContent.setVisibility(View.GONE);
            showNoData();
        }
    }

    /**
     * Flips the like icon and count from the icon that currently shows. Example: selected with
     * count 3 becomes unselected with 2. Selected with count 0 changes nothing. Any other icon
     * becomes selected and the count goes up by one.
     */
    @Override
    public void toggleFavorite() {
        if (!TextUtils.isEmpty(brandId)) {
            Drawable.ConstantState imgPointLikeConstState = imgePointLike.getBackground().getConstantState();
            Drawable.ConstantState drawableLikeUnselectedState = ContextCompat.getDrawable(this, R.mipmap.ic_point_like_unselect).getConstantState();
            Drawable.ConstantState drawableLikeSelectedState = ContextCompat.getDrawable(this, R.mipmap.ic_point_like_selected).getConstantState();

            if (imgPointLikeConstState.equals(drawableLikeSelectedState)) {
                if (pointLikeCount > 0) {
                    pointLikeCount--;
                    tvPointLikeNumber.setText(String.valueOf(pointLikeCount));
                    imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_unselect);
                }
            } else {
                pointLikeCount++;
                tvPointLikeNumber.setText(String.valueOf(pointLikeCount));
                imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_selected);
            }
        }
    }

    /**
     * Applies the like and comment state from the presenter. increasedNum must parse as an
     * integer. When it is empty the like row is hidden and pointLikeCount keeps its old value. A
     * null response changes nothing.
     */
    @Override
    public void showFavorite(RespPreferredBrandFavorite favorite) {
        this.favorite = favorite;

        if (this.favorite != null) {
            if (!TextUtils.isEmpty(this.favorite.increasedNum)) {
                llPointLike.setVisibility(View.VISIBLE);
                tvPointLikeNumber.setText(this.favorite.increasedNum);
                pointLikeCount = Integer.valueOf(this.favorite.increasedNum);
            } else {
                llPointLike.setVisibility(View.GONE);
            }
            if (this.favorite.hasFavorite) {
                imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_selected);
            } else {
                imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_unselect);
            }
            if (this.favorite.hasComment) {
                imgeEvaluation.setBackgroundResource(R.mipmap.ic_comment_selected);
            } else {
                imgeEvaluation.setBackgroundResource(R.mipmap.ic_comment_unselect);
            }
        }
    }

    /**
     * The score is saved through AuthState before any check, including a null one. It is then
     * shown only when score > 0 and displayStatus == 1. For example, 700 with status 1 shows
     * "700", and 700 with status 0 hides the view.
     */
    @Override
    public void showZhimaScore(RespFindZhimaScore zhimaScore) {
        //记录 缓存
        AuthState.saveZhimaScore(this, zhimaScore);

        //界面显示
        this.zhimaScore = zhimaScore;
        if (this.zhimaScore != null) {
            //大于0显示
            if (this.zhimaScore.score > 0) {
                tvZhima.setBackgroundResource(R.drawable.ic_zhima_author);
                //授权显示分数
                if (this.zhimaScore.displayStatus == 1) {
                    tvZhima.setText(this.zhimaScore.score + "");
                    tvZhima.setVisibility(View.VISIBLE);
                }
                //授权不显示
                else {
                    tvZhima.setVisibility(View.GONE);
                }
            }
            //不大于0不显示
            else {
                tvZhima.setVisibility(View.GONE);
            }
        }
        //null 不显示
        else {
            tvZhima.setVisibility(View.GONE);
        }
    }

    /**
     * view_boottom and the all-rooms bar become visible. The bar starts 48dp below its place and
     * slides up to offset 0 over 300ms.
     */
    private void showBottomBar() {
        view_boottom.setVisibility(View.VISIBLE);
        llAllPreferredBrandRoom.setVisibility(View.VISIBLE);
        llAllPreferredBrandRoom.setTranslationY(CommonUtils.dp2px(this, 48f));
        llAllPreferredBrandRoom.animate().
                translationY(0f).setInterpolator(new android.support.v4.view.b.c()).setDuration(300L).start();
    }

    /**
     * Shows the overlay with the spinner and the loading text. showNoData reuses the same overlay
     * with the failure image in place of the spinner.
     */
    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    @Override
    public void showNoData() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_ldata_loading_no_data));
    }

    /**
     * Hides the whole overlay. showBrandHome calls it only when the brand status is not "0".
     */
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(PreferredBrandHomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The order is required: constructing the presenter sets the presenter field, and initView
     * then reads brandId before both load requests use it. The id may be null or empty here.
     */
    @Override
    public void loadData() {
        // the presenter registers itself through setPresenter
        new PreferredBrandHomePresenter(this);
        initView();

        presenter.loadBrandHome(brandId);
        presenter.loadZhimaScore(brandId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Can run before or after showBrandHome, so it checks both ways. Share stays disabled until
     * brandHome is loaded, or when the status is "0". The menu is stored so showBrandHome can
     * change the item later. Item 0 is taken to be the share item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        this.menu = menu;
        if (this.menu != null) {
            if (brandHome == null) this.menu.getItem(0).setEnabled(false);
            if (brand != null && TextUtils.equals("0", brand.brandStatus))
                this.menu.getItem(0).setEnabled(false);
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The tap is reported to VdsAgent first, and handleClickResult receives the same result
        // that is returned.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean value;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                shareBrand();
                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
        }
        VdsAgent.handleClickResult(new Boolean(value));
        return value;
    }

    /**
     * 分享
     */
    public void shareBrand() {
        //分享所需数据是否齐全
        if (brand != null && !TextUtils.isEmpty(brand.sharePicUrl) && !TextUtils.isEmpty(brand.shareLink)) {
            //BI
            EventTracker.trackEvent(TAG + "_ShareEvent", null);
            // The dialog is set up only when brand has both a share picture URL and a share link.
            // Otherwise the else shows a service-error toast.
            final ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    shareDialog.close();
                }
            });

            shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // The same query, with pushKey and the sender id from ShareTracker, is
                    // appended to the share link for all four platforms.
                    String pushAttach = "?pushKey=PreferredBrandHome&sender_id=" + ShareTracker.getSenderId();
                    // Dialog items are maps whose "ItemText" label picks the platform. A label
                    // that matches none of them just closes the dialog.
                    HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
                    //微博
                    if (item.get("ItemText").equals("微博")) {
                        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                        sp.setText(brand.brandName + "-" + brand.brandSlogan + " #优选品牌公寓# #真房源# #付一押一#" + brand.shareLink + pushAttach + "# @示例公寓网");
                        sp.setImageUrl(brand.sharePicUrl);
                        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                        // When the platform's app is not available, the dialog closes and a toast
                        // explains, and nothing is shared.
                        if (sinaWeibo != null && !sinaWeibo.isClientValid()) {
                            shareDialog.close();
                            showToast(getString(R.string.ssdk_sinaweibo_client_inavailable));
                            return;
                        }
                        // The activity is the listener, so the outcome arrives at onCancel,
                        // onComplete or onError and from there at shareHandler.
                        sinaWeibo.setPlatformActionListener(PreferredBrandHomeActivity.this);
                        sinaWeibo.share(sp);
                    }
                    //微信 好友
                    else if (item.get("ItemText").equals("微信好友")) {
                        Wechat.ShareParams sp = new Wechat.ShareParams();
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(brand.brandName + "-" + brand.brandSlogan);
                        sp.setText("示例公寓网优选品牌公寓");
                        sp.setImageUrl(brand.sharePicUrl);
                        sp.setUrl(brand.shareLink + pushAttach);
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                        if (wechat != null && !wechat.isClientValid()) {
                            shareDialog.close();
                            showToast(getString(R.string.ssdk_wechat_client_inavailable));
                            return;
                        }
                        wechat.setPlatformActionListener(PreferredBrandHomeActivity.this);
                        wechat.share(sp);
                    }
                    //朋友圈
                    else if (item.get("ItemText").equals("朋友圈")) {
                        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(brand.brandName + "-" + brand.brandSlogan + "【示例公寓网】");
                        sp.setImageUrl(brand.sharePicUrl);
                        sp.setUrl(brand.shareLink + pushAttach);
                        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                        if (wechatMoments != null && !wechatMoments.isClientValid()) {
                            shareDialog.close();
                            showToast(getString(R.string.ssdk_wechat_client_inavailable));
                            return;
                        }
                        wechatMoments.setPlatformActionListener(PreferredBrandHomeActivity.this);
                        wechatMoments.share(sp);
                    }
                    //QQ
                    else if (item.get("ItemText").equals("QQ")) {
                        QQ.ShareParams sp = new QQ.ShareParams();
                        sp.setTitle(brand.brandName + "-" + brand.brandSlogan + "【示例公寓网】");
                        sp.setText("示例公寓网优选品牌公寓");
                        sp.setImageUrl(brand.sharePicUrl);
                        sp.setTitleUrl(brand.shareLink + pushAttach);
                        Platform qq = ShareSDK.getPlatform(QQ.NAME);
                        if (qq != null && !qq.isClientValid()) {
                            shareDialog.close();
                            showToast(getString(R.string.ssdk_qq_client_inavailable));
                            return;
                        }
                        qq.setPlatformActionListener(PreferredBrandHomeActivity.this);
                        qq.share(sp);
                    }
                    // Reached after any of the four share calls has been started, or when no label
                    // matched. A missing app returns early instead.
                    shareDialog.close();
                }
            });
        } else
            CommonUtils.showToast(this, getString(R.string.toast_service_erro));
    }


    @Override
    public void onCancel(Platform platform, int i) {
        // Code 5 makes the handler show the cancel toast.
        shareHandler.sendEmptyMessage(5);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Each known platform is mapped to a success code, and codes 1 to 4 all show the same
        // toast. A platform not listed here sends no message.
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
        // The Throwable travels in obj, so the handler can choose its message from the exception's
        // class name.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 6;
        msg.obj = throwable;
        shareHandler.sendMessage(msg);
    }

    private void showToast(String toast) {
        // A short toast. When the result is a Toast, it is shown through VdsAgent.showToast.
        Toast shortToast = Toast.makeText(this, toast, Toast.LENGTH_SHORT);
        if (!(shortToast instanceof Toast)) {
            shortToast.show();
        } else {
            VdsAgent.showToast((Toast) shortToast);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the like status only on the first resume with a known id. Returning to this
        // screen does not repeat the request.
        if (!TextUtils.isEmpty(brandId) && firstResume) {
            presenter.loadFavoriteStatus(brandId);
            firstResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is null-checked, but imageLoader is assumed set, which onCreate does before
        // loadData.
        if (presenter != null) presenter.destroy();
        imageLoader.f();
        // Drops any share message still queued, so no toast is shown for a screen being destroyed.
        shareHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().d(this);
        super.onDestroy();
    }

    //更新评论数据
    public void onEventMainThread(String event) {
        // Only the exact string "PreferredBrandHomeActivity" triggers a reload of the like and
        // comment status for the current brandId. Other string events are ignored.
        if (!TextUtils.isEmpty(event) && TextUtils.equals(event, "PreferredBrandHomeActivity")) {
            presenter.loadFavoriteStatus(brandId);
        }
    }

    // measure the scroll range in which the toolbar title fades in
    private void measureTitleOffsets() {
        // Waits for the next pre-draw, when tvPreferredBrandName has been laid out with the brand
        // name, so its measured height is valid.
        final ViewTreeObserver observer = tvPreferredBrandName.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Example: at 3x density, 8dp is 24px. A 60px-tall name then gives titleFadeEnd =
                // 84, so the title fades in over scroll offsets 24 to 84.
                titleFadeStart = CommonUtils.dp2px(PreferredBrandHomeActivity.this, 8);
                titleFadeEnd = tvPreferredBrandName.getMeasuredHeight() + titleFadeStart;
                // The listener removes itself, so the offsets are measured once per showBrandHome.
                // Returning true lets the pending draw go ahead.
                observer.removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Grows the large logo back to full size and opacity. It has no listener, so it leaves
     * logoAnimating and logoShown alone.
     */
    private void showBrandLogo() {
        imgBrandLogo.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).start();
    }

    private void hideBrandLogo() {
        // Shrinks the large logo to nothing. The title-logo animation started alongside it is the
        // one that updates the flags.
        imgBrandLogo.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).start();
    }

    private void hideTitleLogo() {
        Log.d(TAG, "resetAnimateLogo");
        final ViewPropertyAnimator logoAnimator = imageTitelLogo.animate();
        // The start and end callbacks bracket the animation with logoAnimating. At the end the
        // view is set to GONE and logoShown becomes true, because the large logo is back.
        logoAnimator.scaleX(0.0F).scaleY(0.0F).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                logoAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logoAnimating = false;
                // View.animate() returns the same animator for this view each time, so the
                // listener is removed to keep it from firing for a later animation on
                // imageTitelLogo.
                logoAnimator.setListener(null);
                imageTitelLogo.setVisibility(View.GONE);
                logoShown = true;
            }
        }).setInterpolator(new android.support.v4.view.b.a_2());
        logoAnimator.start();
    }

    private void showTitleLogo() {
        // The view is made visible at scale 0 before the animator grows it, so it does not flash
        // at full size first.
        imageTitelLogo.setVisibility(View.VISIBLE);
        imageTitelLogo.setScaleX(0);
        imageTitelLogo.setScaleY(0);

        final ViewPropertyAnimator logoAnimator = imageTitelLogo.animate();
        logoAnimator.scaleX(1.0F).scaleY(1.0F).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                logoAnimating = true;
                Log.d(TAG, "AnimateLogo");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logoAnimating = false;
                logoAnimator.setListener(null);
                // Set only when the grow animation ends. Until then logoAnimating keeps the offset
                // listener from starting the reverse swap.
                logoShown = false;
            }
        }).setInterpolator(new android.support.v4.view.b.b());
        logoAnimator.start();
    }

}
