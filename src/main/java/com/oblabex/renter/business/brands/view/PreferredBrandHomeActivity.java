/*
 * Shows one brand's home page: header, like and comment state, a score badge, an official review
 * card and the newest rooms, plus share and navigation actions. onCreate binds the views and
 * builds the presenter, then asks it for the brand home and the score; onResume asks once for the
 * like state. The presenter answers through the View callbacks onBrandHomeLoaded,
 * onFavoriteLoaded, onZhimaScoreLoaded and togglePointLike, and these fill the fields that the
 * click, share and menu handlers read later. Two scroll listeners fade the toolbar title and swap
 * the large header logo for a small toolbar logo, using offsets measured after the brand data is
 * laid out.
 */
package com.oblabex.renter.business.brands.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable.ConstantState;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.target.Target;
import share.sender.id.util.SenderIdHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Router;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter.ItemClickListener;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.brands.adapter.PreferredBrandHomeRoomAdapter;
import com.oblabex.renter.business.brands.contract.PreferredBrandHomeContract;
import com.oblabex.renter.business.brands.navigation.BrandNavigator;
import com.oblabex.renter.business.login.navigation.LoginNavigator;
import com.oblabex.renter.room.view.activity.RoomListRequest;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.zmxy.util.ZhimaScoreUtils;
import com.oblabex.renter.business.zmxy.router.ZhimaScorePage;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.model.brands.PreferredBrandHome;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;
import com.oblabex.renter.model.brands.ReqPreferredBrandFavorite;
import com.oblabex.renter.model.brands.RespPreferredBrandFavorite;
import com.oblabex.renter.room.data.model.RespPreferredBrandHome;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.ShareHelper;
import com.oblabex.renter.room.rating.ShareImageBuilder;
import com.oblabex.renter.widget.ReadMoreTextView;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.common.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.bingod.antipyretic.library.AntipyreticInjector;

@Router("/brand/detail")
public class PreferredBrandHomeActivity extends BaseActivity implements View.OnClickListener, PreferredBrandHomeContract.View {

    /**
     * Brand being shown; if still empty when initViews runs it is read from the intent extra
     * "brandId", and every request, like and navigation below is skipped or sent with this value.
     */
    String brandId;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_show_content)
    LinearLayout llShowContent;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.img_brand_bg)
    ImageView imgBrandBg;//品牌背景

    @BindView(R.id.ll_label)
    LinearLayout llLabel;//标签布局

    @BindView(R.id.img_brand_logo)
    CircleImageView imgBrandLogo;//品牌logo

    @BindView(R.id.tv_preferred_brand_name)
    TextView tvPreferredBrandName;//品牌名称

    @BindView(R.id.ratinbar_star)
    ProperRatingBar ratinbarStar;//得分情况

    @BindView(R.id.tv_brand_readMore)
    ReadMoreTextView tvBrandReadMore;//品牌文字

    @BindView(R.id.ll_point_like)
    LinearLayout llPointLike;//品牌点赞

    @BindView(R.id.img_point_like)
    ImageView imgePointLike;//品牌点赞

    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;//评论

    @BindView(R.id.img_evaluation)
    ImageView imgeEvaluation;//评论

    @BindView(R.id.tv_point_like_number)
    TextView tvPointLikeNumber;//品牌点赞数

    @BindView(R.id.ll_head_content)
    LinearLayout llHeadContent;//顶部布局

    @BindView(R.id.ll_newest_room)
    LinearLayout llNewestRoom;//房源布局

    @BindView(R.id.ll_official_review)
    LinearLayout llOfficialReview;//官方点评

    @BindView(R.id.cardView_official_review)
    CardView cardViewOfficialReview;//官方评论卡片

    @BindView(R.id.view_boottom)
    View view_boottom;//底部view

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @BindView(R.id.tv_txt)
    TextView tvTxt;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.nsv)
    NestedScrollView nsv;//滚动

    @BindView(R.id.recyclerview_home)
    RecyclerView recyclerviewHome;

    @BindView(R.id.ll_all_preferred_brand_room)
    LinearLayout llAllPreferredBrandRoom;

    @BindView(R.id.tv_zhima)
    TextView tvZhima;

    PreferredBrandHomeRoomAdapter roomAdapter;

    Menu optionsMenu;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;

    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;

    @BindView(R.id.image_loadingFail)
    ImageView imageLoadingFail;

    //品牌LOGO
    @BindView(R.id.imageTitel_logo)
    CircleImageView imageTitelLogo;//ToolBar上品牌logo
    /**
     * Collapse distance in pixels at which the header logo gives way to the toolbar logo; set once
     * in initViews.
     */
    int logoScrollThreshold;
    /**
     * Scroll range for the toolbar title fade, in pixels; both stay 0 until measureTitleOffsets'
     * posted runnable runs after the first brand load.
     */
    int toolbarTitleShowOffset;
    int toolbarTitleHideOffset;
    /**
     * True while the large header logo is the one meant to be shown; it becomes false at the end
     * of showTitleLogo and true again at the end of resetAnimateLogo.
     */
    boolean logoVisible = true;
    /**
     * Set while a toolbar-logo animation is running, so the offset listener starts no second swap
     * in the meantime.
     */
    boolean logoAnimating;

    public String getBrandId() {
        return brandId;
    }

    PreferredBrandHome brandInfo;//品牌房源主页信息
    List<RoomInfo> newestRoomList = new ArrayList<>();//最新的房源列表

    /**
     * Null until the first brand response arrives; the share action, the all-rooms entry and
     * onCreateOptionsMenu check it before use.
     */
    RespPreferredBrandHome brandResponse;
    PreferredBrandHomeContract.Presenter presenter;

    RequestManager imageLoader;//图片加载

    /**
     * Lets onResume load the like state only on the first resume; later reloads come through
     * onEventMainThread.
     */
    boolean needsFavoriteRefresh = true;

    RespPreferredBrandFavorite favoriteResponse;//品牌点赞Response
    /**
     * Local like count, seeded from the favorite response and moved by one on each like or unlike
     * tap.
     */
    int pointLikeCount;//点赞个数

    private ShareHelper shareHelper;
    private Bitmap shareBitmap;

    /**
     * The order matters: views are bound after setContentView, and imageLoader and shareHelper are
     * created before init, because init builds the presenter, reads bound views and starts
     * loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStatusBarMode(0);
        setContentView(R.layout.activity_preferred_brand_home);
        EventBus.getDefault().register(this);
        AntipyreticInjector.inject(this);
        ButterKnife.bind(this);
        imageLoader = Glide.with(this);
        shareHelper = new ShareHelper(PreferredBrandHomeActivity.this);
        init();
    }

    private void initViews() {

        initToolBar("", toolbar);

        if (TextUtils.isEmpty(brandId)) {
            brandId = getIntent().getStringExtra("brandId");
        }

        if (TextUtils.isEmpty(brandId)) {
            showToast(getString(R.string.not_exist_brand));
        } else {
            // Fades the toolbar title in over the range between the two title offsets. For
            // example, with a show offset of 24 px and a hide offset of 84 px, scrollY 54 gives
            // alpha (54 - 24) / 60 = 0.5. Before the offsets are measured both are 0, so any
            // positive scroll gives alpha 1 and the middle branch, whose divisor would be 0,
            // cannot be reached.
            nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY >= 0 && scrollY <= toolbarTitleShowOffset) {
                        tvToolbarTitle.setAlpha(0);
                    } else if (toolbarTitleShowOffset < scrollY && scrollY <= toolbarTitleHideOffset) {
                        float alpha = (float) (scrollY - toolbarTitleShowOffset) / (toolbarTitleHideOffset - toolbarTitleShowOffset);
                        tvToolbarTitle.setAlpha(alpha);
                    } else if (scrollY > toolbarTitleHideOffset) {
                        tvToolbarTitle.setAlpha(1);
                    }
                }
            });

            //ToolBar与标题logo动画临界点
            if (!DisplayUtil.isTranslucentStatusUnsupported()) {
                // 112 dp, plus the status bar height when a translucent status bar is supported,
                // since the header then extends under it. At density 3 with a 72 px status bar
                // this is 336 + 72 = 408 px.
                logoScrollThreshold = DisplayUtil.dip2px(this, 112) + DisplayUtil.getStatusBarHeight(this);
            } else {
                logoScrollThreshold = DisplayUtil.dip2px(this, 112);
            }
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The absolute offset grows as the app bar collapses. Below the threshold the
                    // large logo should show; at or past it the toolbar logo should show. Each
                    // branch acts only when no logo animation is running and logoVisible says the
                    // other logo is the current one, so each crossing starts a single swap.
                    if (Math.abs(verticalOffset) >= 0 && Math.abs(verticalOffset) < logoScrollThreshold) {
                        // 显示大LOGO
                        if (!logoAnimating && !logoVisible) {
                            //隐藏ToolBar上面的品牌logo
                            resetAnimateLogo();
                            showBrandLogo();
                        }
                    } else if (Math.abs(verticalOffset) >= logoScrollThreshold) {
                        // 显示小LOGO
                        if (!logoAnimating && logoVisible) {
                            //显示ToolBar上面的品牌logo
                            Log.d(TAG, "isAnimateLogo");
                            showTitleLogo();
                            hideBrandLogo();
                        }
                    }
                }
            });
            // Stops the header content from taking part in nested scrolling; the call needs API 21
            // or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                llHeadContent.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    @OnClick({R.id.ll_point_like,
            R.id.ll_evaluation,
            R.id.ll_all_preferred_brand_room,
            R.id.tv_zhima
    })
    @Instrumented
    public void onClick(View view) {
        // The click is first reported to VdsAgent, then dispatched by view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {

            case R.id.tv_zhima:
                //进入芝麻信用评分页面
                AntipyreticInjector.getInstance().create(ZhimaScorePage.class, PreferredBrandHomeActivity.this)
                        .open(zhimaScore.score, zhimaScore.landlordName, zhimaScore.updateTime);
                break;

            case R.id.ll_point_like://品牌点赞
                // Works out which like icon is shown by comparing the background's ConstantState
                // with those of the two mipmap drawables, since drawables loaded from the same
                // resource share one ConstantState. The count and icon change at once (for example
                // 12 becomes 13 on a like), and the same request, with operationType "1", goes to
                // the presenter for both a like and an unlike.
                if (!TextUtils.isEmpty(brandId) && imgePointLike != null && imgePointLike.getBackground() != null) {
                    ConstantState constantStateLike = imgePointLike.getBackground().getConstantState();
                    ConstantState stateUnLike = ContextCompat.getDrawable(PreferredBrandHomeActivity.this, R.mipmap.ic_point_like_unselect).getConstantState();
                    ConstantState stateLike = ContextCompat.getDrawable(PreferredBrandHomeActivity.this, R.mipmap.ic_point_like_selected).getConstantState();

                    if (constantStateLike.equals(stateUnLike)) {//点赞
                        pointLikeCount += 1;
                        tvPointLikeNumber.setText(String.valueOf(pointLikeCount));
                        imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_selected);
                    }

                    if (constantStateLike.equals(stateLike)) {//取消点赞
                        pointLikeCount -= 1;
                        tvPointLikeNumber.setText(String.valueOf(pointLikeCount));
                        imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_unselect);
                    }

                    ReqPreferredBrandFavorite reqPreferredBrandFavorite = new ReqPreferredBrandFavorite();
                    reqPreferredBrandFavorite.businessId = brandId;
                    reqPreferredBrandFavorite.operationType = "1"; //点赞操作
                    presenter.submitFavorite(reqPreferredBrandFavorite);
                }
                break;

            case R.id.ll_evaluation://进入品牌评论列表
                // Signed-out users go to login first; the brand comment list opens only for a
                // signed-in user with a brand id.
                if (!UserSession.isLogin()) {
                    LoginNavigator.toLogin(getContext(), TAG);
                } else if (!TextUtils.isEmpty(brandId)) {
                    BrandNavigator.toBrandEvaluation(getContext(), brandId);
                }
                break;

            case R.id.ll_all_preferred_brand_room://查看全部品牌房源
                // The full room list opens only after brand info has loaded, filtered by this
                // brandId.
                if (!TextUtils.isEmpty(brandId) && brandResponse != null && brandResponse.brandInfo != null) {
                    RoomListRequest.newBuilder().setBrandId(brandId).build().navigate(PreferredBrandHomeActivity.this);
                }
                break;
            default:
                break;
        }
    }

    //加载品牌主页信息
    @Override
    public void onBrandHomeLoaded(RespPreferredBrandHome resp) {
        // Each section of the page is filled only when its data is present; a null response hides
        // the content and shows the no-data panel instead.
        brandResponse = resp;
        if (brandResponse != null) {
            brandInfo = brandResponse.brandInfo;

            //品牌房源字段信息
            if (brandInfo != null) {

                //品牌背景图
                if (!TextUtils.isEmpty(brandInfo.appListRectanglePicUrl)) {
                    imageLoader.load(brandInfo.appListRectanglePicUrl)
                            .error(R.mipmap.ic_no_img)
                            .into(imgBrandBg);
                }

                //品牌LOGO
                if (!TextUtils.isEmpty(brandInfo.brandLogoImageUrl)) {
                    // The same logo URL is loaded twice, once into the header logo and once into
                    // the small toolbar logo used after collapse.
                    imageLoader.load(brandInfo.brandLogoImageUrl)
                            .error(R.mipmap.ic_no_img)
                            .into(imgBrandLogo);
                    //ToolBar上品牌logo
                    imageLoader.load(brandInfo.brandLogoImageUrl)
                            .error(R.mipmap.ic_no_img)
                            .into(imageTitelLogo);
                }

                //品牌名称
                if (!TextUtils.isEmpty(brandInfo.brandName)) {
                    tvPreferredBrandName.setText(brandInfo.brandName);
                    tvToolbarTitle.setText(brandInfo.brandName);//ToolBaer上面品牌名称
                }

                //星级得分
                if (!TextUtils.isEmpty(brandInfo.brandStars)) {
                    ratinbarStar.setVisibility(View.VISIBLE);
                    ratinbarStar.setRating(Integer.valueOf(brandInfo.brandStars));
                } else {
                    ratinbarStar.setVisibility(View.VISIBLE);
                    ratinbarStar.setRating(0);//默认
                }

                //品牌优选保的点，动态赋值
                if (brandInfo.brandPromiseList != null && brandInfo.brandPromiseList.size() > 0) {
                    // Old badges are removed first, so a repeated load does not add them twice.
                    // Each badge image is capped at 18 dp high with its aspect ratio kept and is
                    // followed by an 8 dp gap. With no promises the row turns INVISIBLE, which
                    // keeps its space in the layout.
                    llLabel.removeAllViews();
                    for (PreferredBrandPromise promise : brandInfo.brandPromiseList) {
                        ImageView imageView = new ImageView(this);
                        imageView.setMaxHeight(DisplayUtil.dip2px(this, 18));
                        imageView.setAdjustViewBounds(true);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, DisplayUtil.dip2px(this, 8), 0);
                        imageView.setLayoutParams(params);
                        imageLoader.load(promise.itemCheckedImageUrl).into(imageView);
                        llLabel.addView(imageView);
                    }
                    llLabel.setVisibility(View.VISIBLE);
                } else {
                    llLabel.setVisibility(View.INVISIBLE);
                }

                //品牌详情
                if (!TextUtils.isEmpty(brandInfo.brandBrief)) {
                    // Long brand text is trimmed to 80 under trim mode 1; an empty brief clears
                    // any earlier text.
                    tvBrandReadMore.setText(brandInfo.brandBrief);
                    tvBrandReadMore.setTrimMode(1);
                    tvBrandReadMore.setTrimLength(80);
                } else {
                    tvBrandReadMore.setText("");
                }
            }
            //官方点评
            if (brandInfo != null && !TextUtils.isEmpty(brandInfo.assessmentId)) {
                imageLoader.load(brandInfo.assessmentCoverImageUrl)
                        .placeholder(R.mipmap.ic_no_img)
                        .into(ivBg);
                tvTxt.setText(brandInfo.assessmentTitle);
                tvDesc.setText(brandInfo.assessmentContent);
                cardViewOfficialReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        BrandNavigator.toOfficialReview(getContext(), brandInfo.assessmentId);
                    }
                });
                llOfficialReview.setVisibility(View.VISIBLE);
            } else {
                llOfficialReview.setVisibility(View.GONE);
            }
            //品牌房源信息列表
            newestRoomList = brandResponse.newestRoomList;
            if (newestRoomList != null && newestRoomList.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerviewHome.setLayoutManager(layoutManager);
                recyclerviewHome.setNestedScrollingEnabled(false);
                roomAdapter = new PreferredBrandHomeRoomAdapter(this, newestRoomList);
                recyclerviewHome.setAdapter(roomAdapter);
                roomAdapter.setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tapped room goes to room detail with its room id, this screen's name
                        // and its source type. When roomDetail is present, a non-empty imageNew is
                        // copied into it first and the detail object is passed along; otherwise
                        // the shorter overload is used.
                        if (roomAdapter != null && roomAdapter.getData().size() > 0) {
                            RoomInfo info = roomAdapter.getData().get(position);
                            if (info.roomDetail != null) {
                                if (!TextUtils.isEmpty(info.imageNew)) {
                                    info.roomDetail.imageNew = info.imageNew;
                                }
                                RoomDetailNavigator.toRoomDetail(getContext(), info.roomId, "PreferredBrandHomeActivity", info.sourceType, info.roomDetail);
                            } else {
                                RoomDetailNavigator.toRoomDetail(getContext(), info.roomId, "PreferredBrandHomeActivity", info.sourceType);
                            }
                        }
                    }
                });
                llNewestRoom.setVisibility(View.VISIBLE);
            } else {
                llNewestRoom.setVisibility(View.GONE);
            }
            // Measures the title offsets now, because the brand name text that sets their height
            // has just been set.
            measureTitleOffsets();
            // When brandStatus equals "0", the failure panel stays up with the brand notice, if
            // any, and the share item is disabled. Any other status slides in the bottom entrance,
            // hides the loading panel and fades the content in.
            if (brandInfo != null && TextUtils.equals("0", brandInfo.brandStatus)) {
                llLoading.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);
                imageLoadingFail.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(brandInfo.brandNotice)) {
                    tvLoadingTips.setText(brandInfo.brandNotice);
                }
                // The menu may not exist yet; onCreateOptionsMenu repeats the same check for that
                // case.
                if (optionsMenu != null) {//此处未显示ToolBar上的分享不提供点击。
                    optionsMenu.getItem(0).setEnabled(false);
                }
            } else {
                showBottomEntrance();
                hideLoading();
                llShowContent.setVisibility(View.VISIBLE);
                llShowContent.setAlpha(0.0f);
                llShowContent.animate().alpha(1.0f).setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator()).start();

                if (optionsMenu != null) {
                    optionsMenu.getItem(0).setEnabled(true);
                }
            }
            // The share image is prepared for every non-null response, whatever the brand status.
            loadShareImage();
        } else {

            llShowContent.setVisibility(View.GONE);
            showNoData();
        }
    }

    @Override
    public void togglePointLike() {//切换点赞状态
        // Flips the like icon and count. Unliking only happens while the count is at least 1, so
        // the count never goes below 0; at 0 the selected icon stays as it is.
        if (!TextUtils.isEmpty(brandId)) {
            ConstantState constantStateLike = imgePointLike.getBackground().getConstantState();
            ConstantState stateUnLike = ContextCompat.getDrawable(PreferredBrandHomeActivity.this, R.mipmap.ic_point_like_unselect).getConstantState();
            ConstantState stateLike = ContextCompat.getDrawable(PreferredBrandHomeActivity.this, R.mipmap.ic_point_like_selected).getConstantState();

            if (constantStateLike.equals(stateLike)) {//已经点过赞，取消点赞
                if ((pointLikeCount - 1) >= 0) {
                    pointLikeCount -= 1;
                    tvPointLikeNumber.setText(String.valueOf(pointLikeCount));
                    imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_unselect);
                }
            } else {//没有点赞，点赞
                pointLikeCount += 1;
                tvPointLikeNumber.setText(String.valueOf(pointLikeCount));
                imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_selected);
            }
        }
    }

    @Override
    public void onFavoriteLoaded(RespPreferredBrandFavorite resp) {//品牌点赞信息Response
        favoriteResponse = resp;
        if (favoriteResponse != null) {
            // An empty count hides the whole like control. A non-empty one also seeds
            // pointLikeCount, so it must be a decimal integer string.
            if (!TextUtils.isEmpty(favoriteResponse.increasedNum)) {
                llPointLike.setVisibility(View.VISIBLE);
                tvPointLikeNumber.setText(favoriteResponse.increasedNum);
                pointLikeCount = Integer.valueOf(favoriteResponse.increasedNum);
            } else {
                llPointLike.setVisibility(View.GONE);
            }
            // The like and comment icons show the user's current state from the server response.
            if (favoriteResponse.hasFavorite) {//已经点过赞
                imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_selected);
            } else {
                imgePointLike.setBackgroundResource(R.mipmap.ic_point_like_unselect);
            }

            if (favoriteResponse.hasComment) {//已经评价
                imgeEvaluation.setBackgroundResource(R.mipmap.ic_comment_selected);
            } else {
                imgeEvaluation.setBackgroundResource(R.mipmap.ic_comment_unselect);
            }
        }
    }

    private RespFindZhimaScore zhimaScore;

    @Override
    public void onZhimaScoreLoaded(RespFindZhimaScore zhimaScore) {
        // The raw response is handed to ZhimaScoreUtils.handleScore before any null check, then
        // kept for the badge's click handler.
        ZhimaScoreUtils.handleScore(this, zhimaScore);

        this.zhimaScore = zhimaScore;
        if (this.zhimaScore != null) {
            // The badge is shown only when the score is above 0 and displayStatus is 1; for
            // example, a score of 0, or any displayStatus other than 1, hides it.
            if (zhimaScore.score > 0) {
                tvZhima.setBackgroundResource(R.drawable.ic_zhima_author);
                if (zhimaScore.displayStatus == 1) {
                    tvZhima.setText(zhimaScore.score + "");
                    tvZhima.setVisibility(View.VISIBLE);
                } else {
                    tvZhima.setVisibility(View.GONE);
                }
            } else {
                tvZhima.setVisibility(View.GONE);
            }
        } else {
            tvZhima.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the "all rooms" bar up from 48 dp below its place to its place over 300 ms.
     */
    private void showBottomEntrance() {
        view_boottom.setVisibility(View.VISIBLE);
        llAllPreferredBrandRoom.setVisibility(View.VISIBLE);//查看所有房源
        llAllPreferredBrandRoom.setTranslationY(DisplayUtil.dip2px(this, 48));
        llAllPreferredBrandRoom.animate()
                .translationY(0)
                .setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator())
                .setDuration(300)
                .start();
    }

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

    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(PreferredBrandHomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        // The new presenter must hand itself to setPresenter while it is being constructed, since
        // the lines below call through the presenter field at once.
        new com.oblabex.renter.business.brands.presenter.PreferredBrandHomePresenter(this);
        initViews();

        presenter.loadBrandHome(brandId);
        presenter.loadZhimaScore(brandId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The menu may be created before or after the brand response arrives; here the share item is
     * disabled when there is no response yet or when brandStatus is "0", and onBrandHomeLoaded
     * sets it for the other order.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        optionsMenu = menu;
        if (optionsMenu != null) {
            if (brandResponse == null) {
                optionsMenu.getItem(0).setEnabled(false);
            }
            if (brandInfo != null && TextUtils.equals("0", brandInfo.brandStatus)) {
                optionsMenu.getItem(0).setEnabled(false);
            }
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean flag;
        // The share item is consumed here; any other item goes to the base class, and the result
        // is reported to VdsAgent.
        if (item.getItemId() == R.id.action_share) {
            shareBrand();
            flag = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            flag = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(flag));
        }
        return flag;
    }

    private void loadShareImage() {
        if (brandResponse != null && brandResponse.shareContent != null) {
            String url = brandResponse.shareContent.imageUrl;
            final String text = brandResponse.shareContent.wechatText;
            // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the image is
            // decoded at full size and only preloaded, not shown in a view.
            PreloadTarget<Bitmap> requestSizeOptions = PreloadTarget.obtain(Glide.with(this), Integer.MIN_VALUE, Integer.MIN_VALUE);
            // When the load fails, the share image is built from the text alone with a null
            // bitmap. On success it is built from the bitmap and the text, and returning true
            // marks the resource as handled by the listener.
            Glide.with(this).asBitmap().load(url).placeholder(R.mipmap.ic_no_img).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    shareBitmap = ShareImageBuilder.createShareImage(PreferredBrandHomeActivity.this, null, text);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource != null) {
                        shareBitmap = ShareImageBuilder.createShareImage(PreferredBrandHomeActivity.this, resource, text);
                    }
                    return true;
                }
            }).centerCrop().into(requestSizeOptions);
        }
    }

    /**
     * Builds a new ShareContent instead of changing the stored one, so the tracking query is not
     * added to the cached URL again on each share. For example, a base URL X becomes
     * X?pushKey=PreferredBrandHome&sender_id= followed by the sender id.
     */
    public void shareBrand() {
        if (brandResponse == null) {
            return;
        }
        if (brandResponse.shareContent == null) {
            return;
        }
        ShareContent tempContent = brandResponse.shareContent;
        String pushKey = "PreferredBrandHome";
        String sendId = SenderIdHelper.getSenderId();
        String params = "?pushKey=" + pushKey + "&sender_id=" + sendId;
        ShareContent shareContent = new ShareContent();
        shareContent.shareUrl = tempContent.shareUrl + params;
        shareContent.imageUrl = tempContent.imageUrl;
        shareContent.wechatTitle = tempContent.wechatTitle;
        shareContent.wechatText = tempContent.wechatText;
        shareContent.wxUserName = tempContent.wxUserName;
        shareContent.wxPath = tempContent.wxPath;
        // A bitmap recycled in onDestroy, or one not built yet, is left out, and the share goes
        // ahead without the composed image.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareContent.bitmapWithText = shareBitmap;
        }
        shareContent.wechatMomentsTitle = tempContent.wechatMomentsTitle;
        shareContent.qqTitle = tempContent.qqTitle;
        shareContent.qqText = tempContent.qqText;
        shareContent.sinaWeiboText = tempContent.sinaWeiboText;
        // shareHelper is set to null in onDestroy, so it is created again here if needed.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(PreferredBrandHomeActivity.this);
        }
        shareHelper.share(0, shareContent, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the like state only on the first resume with a brand id; the flag is then cleared.
        if (!TextUtils.isEmpty(brandId) && needsFavoriteRefresh) {
            presenter.loadFavorite(brandId);
            needsFavoriteRefresh = false;
        }

    }

    @Override
    protected void onDestroy() {
        // The presenter, the Glide request manager, the share helper and the share bitmap are
        // released, and the EventBus subscription is removed, before the base class tears down.
        if (presenter != null) {
            presenter.destroy();
        }
        imageLoader.onDestroy();
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // Only the exact string "PreferredBrandHomeActivity" triggers a reload of the like state.
        // ThreadMode.MAIN delivers the event on the UI thread.
        if (!TextUtils.isEmpty(message) && TextUtils.equals(message, "PreferredBrandHomeActivity")) {
            presenter.loadFavorite(brandId);
        }
    }

    private void measureTitleOffsets() {
        // Posted so it runs after layout has measured the brand name. The title then starts to
        // show 8 dp past the top and is fully opaque once the name's height is also scrolled past;
        // for example, 24 px plus a 60 px name gives 84 px.
        tvPreferredBrandName.post(new Runnable() {
            @Override
            public void run() {
                toolbarTitleShowOffset = DisplayUtil.dip2px(PreferredBrandHomeActivity.this, 8);
                toolbarTitleHideOffset = tvPreferredBrandName.getMeasuredHeight() + toolbarTitleShowOffset;
            }
        });
    }

    private void showBrandLogo() {
        // Scales the header logo and fades it back in from wherever the last hide left it.
        imgBrandLogo.animate().alpha(1).scaleX(1).scaleY(1).start();
    }

    private void hideBrandLogo() {
        imgBrandLogo.animate().alpha(0).scaleX(0).scaleY(0).start();
    }

    /**
     * Shrinks the toolbar logo to nothing, then makes it GONE and marks the large logo as current.
     * The listener is cleared at the end because a ViewPropertyAnimator keeps its listener for
     * later animations on the same view.
     */
    private void resetAnimateLogo() {
        Log.d(TAG, "resetAnimateLogo");
        final ViewPropertyAnimator logoAnimate = imageTitelLogo.animate();
        logoAnimate.scaleX(0).scaleY(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                logoAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logoAnimating = false;
                logoAnimate.setListener(null);
                imageTitelLogo.setVisibility(View.GONE);
                logoVisible = true;
            }
        }).setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
        logoAnimate.start();
    }

    private void showTitleLogo() {
        imageTitelLogo.setVisibility(View.VISIBLE);

        // Scale starts at 0, so the logo always grows from nothing, even after an unfinished
        // shrink.
        imageTitelLogo.setScaleX(0);
        imageTitelLogo.setScaleY(0);

        final ViewPropertyAnimator logoAnimate = imageTitelLogo.animate();
        logoAnimate.scaleX(1).scaleY(1).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                logoAnimating = true;
                Log.d(TAG, "AnimateLogo");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logoAnimating = false;
                logoAnimate.setListener(null);
                // When the grow animation ends, logoVisible turns false, so the offset listener's
                // expand branch can run the reverse swap.
                logoVisible = false;
            }
        }).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        logoAnimate.start();
    }
}
