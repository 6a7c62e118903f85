/*
 * Displays a brand apartment screen with a banner carousel and a recommended room list, both
 * loaded through a HomePresenter that calls back into this HomeView. onCreate binds the views,
 * injects route arguments and calls init. init creates the presenter, which hands itself back via
 * setPresenter, and requests rooms and banners. updateRoomList and updateBannerUI fill the screen
 * when results arrive, and the placeholder methods switch a loading or error overlay. Banner
 * clicks route to the banner's jumpUrl and log tracking events, and onDestroy releases the
 * presenter.
 */
package com.oblabex.renter.business.brands.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.widget.mgbanner.Banner;
import com.garmetor.widget.mgbanner.listener.OnBannerListener;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.common.adapter.RoomListMultiAdapter;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.model.BannerInfo;
import com.oblabex.renter.common.model.BannerInfos;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.home.contract.HomePresenter;
import com.oblabex.renter.home.contract.HomeView;
import com.oblabex.renter.home.presenter.HomePresenterImpl;
import com.oblabex.renter.model.brands.PreferredBrandAdvertising;
import com.oblabex.renter.room.data.model.RoomInfos;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;
import com.oblabex.renter.room.view.activity.RoomListRequest;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Registered under the "/room/brandHome" route so it can be opened by path; RouteTable.inject in
 * onCreate is paired with this.
 */
@Route("/room/brandHome")
public class PreferredBrandActivity extends BaseActivity implements HomeView, OnBannerListener {

    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rv_room_list)
    RecyclerView rvRoomList;
    @BindView(R.id.ll_room_list)
    LinearLayout llRoomList;
    @BindView(R.id.tv_all_room)
    TextView tvAllRoom;
    @BindView(R.id.convenientBanner_room_image)
    Banner<PreferredBrandAdvertising> convenientBannerRoomImage;

    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.toolbar)
    Toolbar toolBar;

    //请求管理者
    HomePresenter presenter;
    /**
     * Last banner data received; OnBannerClick reads banners from it by carousel position, so it
     * must match what was passed to the Banner.
     */
    BannerInfos mBannerInfos;


    @Override
    public void OnBannerClick(int position) {
        // Clicks before banners arrive, or with an empty list, do nothing.
        if (mBannerInfos == null || null == mBannerInfos.banners || mBannerInfos.banners.size() <= 0)
            return;
        BannerInfo bannerInfo = mBannerInfos.banners.get(position);
        // Banners lacking an id or a jump URL are neither opened nor tracked.
        if (TextUtils.isEmpty(bannerInfo.id) || TextUtils.isEmpty(bannerInfo.jumpUrl)) return;
        RouterUtil.commonRouter(this, bannerInfo.jumpUrl, "");
        PointExtension pe = new PointExtension();
        // Tracking positions are 1-based, so the first banner, position 0, is reported as index
        // "1".
        pe.index = (position + 1) + "";
        pe.id = bannerInfo.id;
        pe.trackerId = bannerInfo.id;
        BuriedPointUtil.genPoint(pe, BuriedPointConfig.PreferredBrand_URL, BuriedPointConfig.PreferredBrand_Banner_Click_PN);
        // The same click is also reported as a GrowingIO event keyed by jumpUrl, not by the banner
        // id.
        JSONObject jsonObject = new GrowingIOEvent()
                .click()
                .sourceType("Brandbanner")
                .position(position + 1)
                .keyValue("id", bannerInfo.jumpUrl)
                .contentType(1)
                .toJson();
        GIOUtil.getIntance().addGIOEvent(this, "commercial_banner", 1, jsonObject);
    }

    @Override
    public void init() {
        // the presenter registers itself through setPresenter
        new HomePresenterImpl(this);
        // Both requests are issued back to back, and each result comes back through its own
        // callback, updateRoomList or updateBannerUI.
        presenter.loadRoomList();
        presenter.loadBanners();
        // Records a page-view tracking point with an empty extension.
        BuriedPointUtil.genPoint("", BuriedPointConfig.PreferredBrand_URL, BuriedPointConfig.Empty_PN);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_brand);
        // Views are bound before init so that any presenter callback, including one made
        // synchronously during init, finds its fields set.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initToolBar("品牌公寓", toolBar);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (convenientBannerRoomImage != null) {
            // Auto-play runs only while the activity is visible; onStop pauses it.
            convenientBannerRoomImage.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (convenientBannerRoomImage != null) {
            convenientBannerRoomImage.stopAutoPlay();
        }
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * showLoading and dismissLoading delegate to BaseActivity's loading dialog, which is separate
     * from the in-page placeholder overlay.
     */
    public void showLoading() {
        loading(true);
    }

    public void dismissLoading() {
        cancelLoading();
    }

    @Override
    public void updateRoomList(RoomInfos infos) {
        hidePlaceHolderLoading();
        // A null or empty result hides the whole room section instead of showing an empty list;
        // the placeholder is hidden in both cases.
        if (infos == null || infos.list == null || infos.list.size() <= 0) {
            llRoomList.setVisibility(View.GONE);
            return;
        }
        llRoomList.setVisibility(View.VISIBLE);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoomList.setLayoutManager(llm);
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView
        // instead of on its own.
        rvRoomList.setNestedScrollingEnabled(false);
        // Copies the rooms into a raw ArrayList, the form the adapter takes.
        ArrayList list = new ArrayList<>(infos.list);
        RoomListMultiAdapter roomAdapter = new RoomListMultiAdapter(this, 0, list);
        roomAdapter.bindToRecyclerView(rvRoomList);
        roomAdapter.setEnableLoadMore(false);
        roomAdapter.openLoadAnimation(3);
        roomAdapter.isFirstOnly(true);
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data rather than infos.list, so the clicked
                // position matches what is displayed.
                RoomInfo roomInfo = (RoomInfo) roomAdapter.getData().get(position);
                if (roomInfo != null) {
                    RoomDetailRequest.newBuilder()
                            .setRoomId(roomInfo.roomId)
                            .setSourceType(roomInfo.sourceType)
                            .setSource("PreferredBrandActivity_recommended")
                            .build()
                            .navigate(getContext());
                }
            }
        });
    }

    @Override
    public void updateBannerUI(BannerInfos bannerInfos) {
        if(null!=bannerInfos){
            // Scrolls back to the top whenever new banner data arrives.
            nsv.smoothScrollTo(0,0);
            mBannerInfos = bannerInfos;
            if (mBannerInfos.banners != null && mBannerInfos.banners.size() > 0) {
                // The banner's height depends on its measured width, which is known only at draw
                // time, so a one-shot pre-draw listener removes itself and sets the height then.
                convenientBannerRoomImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean onPreDraw() {
                        convenientBannerRoomImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        //走到这里宽度就已经计算完成
                        int width = convenientBannerRoomImage.getWidth();
                        // Keeps a 750:380 aspect ratio, e.g. a 1080 px wide banner gets 1080 * 380
                        // / 750 = 547.2, cast down to 547 px.
                        double bannerHeight = 380 / 750.0 * width;
                        ViewGroup.LayoutParams layoutParams = convenientBannerRoomImage.getLayoutParams();
                        layoutParams.height = (int)bannerHeight;
                        return true;
                    }
                });
                // Auto-play is enabled only when there is more than one banner.
                convenientBannerRoomImage.setImages(mBannerInfos.banners)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public ImageView createImageView(Context context) {
                                return new ImageView(context);
                            }

                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // Each item handed to setImages is a BannerInfo, whose coverImage
                                // is loaded through Glide on the application context.
                                BannerInfo bannerInfo = (BannerInfo) path;
                                Glide.with(context.getApplicationContext()).load(bannerInfo.coverImage).into(imageView);
                            }
                        })
                        .setBannerStyle(1)
                        .setIndicatorGravity(6)
                        .setOnBannerListener(this)
                        .isAutoPlay(mBannerInfos.banners != null && mBannerInfos.banners.size() > 1)
                        .start();
                // One view event is logged per banner, all at once, with 1-based positions
                // matching the click events.
                for (int i = 0, size = mBannerInfos.banners.size(); i < size; i++) {
                    BannerInfo bannerInfo = mBannerInfos.banners.get(i);
                    JSONObject jsonObject = new GrowingIOEvent()
                            .view()
                            .sourceType("Brandbanner")
                            .position(i + 1)
                            .keyValue("id", bannerInfo.jumpUrl)
                            .contentType(1)
                            .toJson();
                    GIOUtil.getIntance().addGIOEvent(this, "commercial_banner", 1, jsonObject);

                }
            } else {
                // With no banners, a placeholder image is shown as the carousel background.
                convenientBannerRoomImage.setBackgroundResource(R.mipmap.ic_no_img);
            }
            // View.setNestedScrollingEnabled exists only from API 21 (LOLLIPOP), hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                convenientBannerRoomImage.setNestedScrollingEnabled(false);

        }
    }


    //查看全部房源
    @OnClick(R.id.tv_all_room)
    void clickAllRoom() {
        // Opens the full room list, passing source type "6".
        RoomListRequest.newBuilder()
                .setSourceType("6")
                .build()
                .navigate(this);
    }

    @Override
    public void showPlaceHolderLoading() {
        // Shows the overlay with a spinner and loading text; the error variant below reuses the
        // same overlay with the failure image instead.
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    public void hidePlaceHolderLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showEorroPlaceHolderLoading() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_ldata_loading_no_data));
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter, if init created one, before the activity is torn down.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
