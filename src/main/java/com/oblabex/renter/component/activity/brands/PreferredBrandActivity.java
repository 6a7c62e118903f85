/*
 * Drives a preferred-brand landing screen made of three parts: an advertising banner carousel, a
 * four-column brand grid and a recommended-room list. onCreate binds the views, sets up the
 * toolbar, creates a Glide request manager and calls loadData. loadData creates the presenter and
 * requests brands and recommended rooms with brand type "1". The results arrive through the
 * view-contract methods showBrands and showRecommendRooms. showBrands either fills the banner and
 * grid, fades the scroll view in and hides the loading panel, or shows the failure panel when
 * handed null. Taps on banners, brands, rooms and the all-rooms label start other screens through
 * action-string intents, and most of them also log an event prefixed with tag.
 */
package com.oblabex.renter.component.activity.brands;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.brands.PreferredBrandAdapter;
import com.oblabex.renter.adapter.brands.PreferredBrandRoomAdapter;
import com.oblabex.renter.contract.brands.PreferredBrandContract;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.presenter.brands.PreferredBrandPresenterImpl;
import com.oblabex.renter.presenter.roomlist.RoomListPresenter;
import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.widget.SpaceItemDecoration;
import com.oblabex.renter.model.brands.PreferredBrandAdvertising;
import com.oblabex.renter.model.brands.PreferredBrandRecommend;
import com.oblabex.renter.model.brands.RespPreferredBrand;
import com.oblabex.renter.model.homepage.Benefit;
import com.oblabex.renter.model.homepage.ImageBanner;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.model.roomsearch.RoomInfos;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 优选品牌首页
 */
public class PreferredBrandActivity extends BaseActivity implements PreferredBrandContract.PreferredBrandView {

    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.convenientBanner_room_image)
    ConvenientBanner convenientBannerRoomImage;
    @Bind(R.id.toolbar)
    Toolbar toolBar;
    @Bind(R.id.recyclerview_preferred_brand)
    RecyclerView recyclerviewPreferredBrand;
    @Bind(R.id.rv_room_list)
    RecyclerView rvRoomList;
    @Bind(R.id.ll_room_list)
    LinearLayout llRoomList;
    @Bind(R.id.tv_all_room)
    TextView tvAllRoom;
    @Bind(R.id.ll_preferred_brand)
    LinearLayout llPreferredBrand;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @Bind(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @Bind(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Holds whatever setPresenter last received; loadData's constructor call is what fills it.
     * onDestroy null-checks it before calling destroy.
     */
    PreferredBrandContract.PreferredBrandPresenter presenter;
    /**
     * The whole response is kept so the last grid cell can pass it to the brand-list screen.
     */
    RespPreferredBrand brandData;
    /**
     * The banner click listener reads this field at tap time, not a copy taken when the listener
     * was created.
     */
    List<PreferredBrandAdvertising> advertisings;
    List<PreferredBrandRecommend> brandList;
    /**
     * Built in loadData and used twice: it is sent with the recommended-room request, and
     * clickAllRoom copies it into the shared room filter.
     */
    List<String> brandTypes;

    /**
     * Created with this activity in Glide.with. BannerImageHolder loads every banner image through
     * it.
     */
    RequestManager glideRequestManager;
    PreferredBrandAdapter brandAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_brand);
        // Binding must follow setContentView because the views are looked up in the freshly
        // inflated layout. initToolBar reads toolBar, so it must come after the binding.
        ButterKnife.bind(this);
        initToolBar("优选品牌", toolBar);
        // The Glide manager is created before loadData, since banner pages built by showBrands
        // load their images through it.
        glideRequestManager = Glide.with(this);
        loadData();
    }

    @Override
    public void showBrands(RespPreferredBrand data) {
        // A null response skips every section and goes straight to the failure panel.
        if (data != null) {
            nsv.b(0, 0);
            brandData = data;
            advertisings = data.brandAreaADImageList;
            //广告轮播
            if (advertisings != null && advertisings.size() > 0) {
                // The creator returns a new BannerImageHolder each time the banner asks for a page
                // holder.
                convenientBannerRoomImage.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, advertisings);
                // The two indicator images are, in order, the unselected dot and the selected dot.
                convenientBannerRoomImage.setPageIndicator(new int[]{R.mipmap.ic_point_default, R.mipmap.ic_point_selected})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                convenientBannerRoomImage.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The advertisement used is chosen by the banner's current page. The list
                        // is re-checked because the field is read again at tap time.
                        if (advertisings != null && advertisings.size() > 0) {
                            PreferredBrandAdvertising data = advertisings.get(convenientBannerRoomImage.getCurrentItem());
                            // Both jumpCode and jumpValue must be non-empty, otherwise the tap
                            // does nothing. The dispatch on jumpCode is: 1 opens benefit detail; 2
                            // opens official reviews with "id"; 3 opens brand home with "brandId";
                            // 4 opens room detail with "roomId"; 10 and 11 open screens with "id";
                            // 12 opens a browser screen with "url". Any other code does nothing.
                            if (!TextUtils.isEmpty(data.jumpCode) && !TextUtils.isEmpty(data.jumpValue)) {
                                ImageBanner banner = new ImageBanner();
                                banner.jumpCode = data.jumpCode;
                                banner.jumpValue = data.jumpValue;
                                if ("1".equals(banner.jumpCode)) {
                                    try {
                                        // jumpValue must parse as an int. A value such as "abc"
                                        // throws, is caught below, and then no Benefit is created,
                                        // no screen starts and no event is logged.
                                        int benefitId = Integer.parseInt(banner.jumpValue);
                                        // The Benefit is handed to the default EventBus before the
                                        // detail screen is started, and the intent itself carries
                                        // no extras.
                                        EventBus.getDefault().f(new Benefit(benefitId, banner.title));
                                        startActivity(new Intent("com.oblabex.renter.intent.action.home.benefit.detail"));
                                        EventTracker.onEvent(tag+"_BannerEvent","BenefitDetailActivity");
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if ("2".equals(banner.jumpCode)) {
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandofficialreviews");
                                    intent.putExtra("id", banner.jumpValue);
                                    startActivity(intent);
                                    EventTracker.onEvent(tag+"_BannerEvent","PreferredBrandOfficialReviewsActivity");
                                } else if ("3".equals(banner.jumpCode)) {
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
                                    intent.putExtra("brandId", banner.jumpValue);
                                    startActivity(intent);
                                    EventTracker.onEvent(tag+"_BannerEvent","PreferredBrandHomeActivity");
                                } else if ("4".equals(banner.jumpCode)) {
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                                    intent.putExtra("roomId", banner.jumpValue);
                                    // The source extra tells the room detail screen the user came
                                    // from the banner. The recommended list below sends a
                                    // different value.
                                    intent.putExtra("source","PreferredBrandActivity_gallery");
                                    startActivity(intent);
                                    EventTracker.onEvent(tag+"_BannerEvent","RoomDetailActivity");
                                } else if ("10".equals(banner.jumpCode)) {
                                    // Codes 10, 11 and 12 start their screens without logging an
                                    // EventTracker event, unlike codes 1 to 4.
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandtheme");
                                    intent.putExtra("id", banner.jumpValue);
                                    startActivity(intent);

                                } else if ("11".equals(banner.jumpCode)) {
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.home.rec");
                                    intent.putExtra("id", banner.jumpValue);
                                    startActivity(intent);
                                } else if ("12".equals(banner.jumpCode)) {
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                                    intent.putExtra("url", banner.jumpValue);
                                    startActivity(intent);
                                }

                            }
                        }
                    }
                });
            } else {
                convenientBannerRoomImage.setBackgroundResource(R.mipmap.ic_no_img);
            }

            // View.setNestedScrollingEnabled exists only from API 21, hence the version guard. The
            // grid and room list make the same call without a guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                convenientBannerRoomImage.setNestedScrollingEnabled(false);
            }
            //品牌聚合
            brandList = data.brandListWithCell;
            if (brandList != null && brandList.size() > 0) {
                llPreferredBrand.setVisibility(View.VISIBLE);
                // Four columns per row. For example, 9 brand cells make three rows, with one cell
                // in the last row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                recyclerviewPreferredBrand.setLayoutManager(gridLayoutManager);
                brandAdapter = new PreferredBrandAdapter(this, brandList);
                recyclerviewPreferredBrand.setAdapter(brandAdapter);
                brandAdapter.setOnBrandClickListener(new PreferredBrandAdapter.OnBrandClickListener() {
                    @Override
                    public void onBrandClick(View v, int pos) {
                        if (brandList != null && brandList.size() > 0) {
                            // 最后一项进入全部品牌列表
                            if (pos == brandList.size() - 1) {
                                EventTracker.onEvent(tag+"_AllBrandEvent","PreferredBrandListActivity");
                                Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandlist");
                                intent.putExtra("PreferredBrand", brandData);
                                startActivity(intent);
                            } else {
                                if (!TextUtils.isEmpty(brandList.get(pos).brandId)) {
                                    EventTracker.onEvent(tag+"_BrandEnterEvent","PreferredBrandHomeActivity");
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
                                    intent.putExtra("brandId", brandList.get(pos).brandId);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onBrandLongClick(View v, int pos) {

                    }
                });
                // Nested scrolling is turned off so the grid scrolls with the outer
                // NestedScrollView instead of on its own.
                recyclerviewPreferredBrand.setNestedScrollingEnabled(false);
            } else {
                llPreferredBrand.setVisibility(View.GONE);
            }
            nsv.setVisibility(View.VISIBLE);


            // 控件淡入显示
            nsv.setAlpha(0f);
            nsv.animate()
                    .alpha(1f)
                    .setInterpolator(new android.support.v4.view.b.c())
                    .setDuration(300)
                    .start();
            // The loading panel is hidden only on the success path. The null branch shows the
            // failure panel instead.
            hideLoading();
        } else {
            showLoadFailed();
        }


    }


    @Override
    public void setPresenter(PreferredBrandContract.PreferredBrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData() {
        // 构造时通过 setPresenter 回传给本页面
        new PreferredBrandPresenterImpl(this);
        // By this point the presenter's constructor has already called setPresenter, so the field
        // is set.
        presenter.loadBrands();

        // A new list is built on each call, and its single entry "1" is the brand type for both
        // the room request and clickAllRoom.
        brandTypes = new ArrayList<>();
        brandTypes.add("1");
        presenter.loadRecommendRooms(brandTypes);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where no presenter was ever handed back before the
        // activity is destroyed.
        if (presenter != null) {
            presenter.destroy();
        }
        glideRequestManager.f();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // The loading panel shows either a progress bar or a failure image, never both. This
        // method and showLoadFailed swap which one is visible and set the matching text.
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    @Override
    public void showLoadFailed() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_ldata_loading_no_data));
    }

    public void hideLoading() {
        // Hides the whole panel. The visibility of its children is left as it was.
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showRecommendRooms(RoomInfos roomInfos) {
        // With a null or empty result nothing changes, so llRoomList keeps whatever visibility the
        // layout gave it.
        if (roomInfos != null && roomInfos.roomInfos.size() > 0) {
            llRoomList.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so the room list scrolls with the outer
            // NestedScrollView.
            rvRoomList.setNestedScrollingEnabled(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.b(OrientationHelper.VERTICAL);
            rvRoomList.setLayoutManager(layoutManager);
            rvRoomList.a(new SpaceItemDecoration(this, 10));
            // The adapter is final so the click listener below can read it. The footer is disabled
            // because the list here is not paged.
            final PreferredBrandRoomAdapter adapter = new PreferredBrandRoomAdapter(this, roomInfos.roomInfos);
            adapter.setFooterEnabled(false);
            rvRoomList.setAdapter(adapter);
            adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    if (adapter != null && adapter.getItems().size() > 0) {
                        // The clicked room is taken from the adapter's current items at the given
                        // position and cast to RoomInfo.
                        RoomInfo roomInfo = (RoomInfo) adapter.getItems().get(pos);
                        Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                        intent.putExtra("roomId", roomInfo.roomId);
                        intent.putExtra("source","PreferredBrandActivity_recommended");
                        // When a detail object is present, it is sent along with the room id. A
                        // non-empty imageNew on the list item is first copied into that same
                        // detail object, changing the item in the list.
                        if (roomInfo.roomDetail != null) {
                            if (!TextUtils.isEmpty(roomInfo.imageNew)) {
                                roomInfo.roomDetail.imageNew = roomInfo.imageNew;
                            }
                            intent.putExtra("RoomDetail", roomInfo.roomDetail);
                        }
                        startActivity(intent);
                        EventTracker.onEvent(tag+"_RecommendRoomEvent","RoomDetailActivity");
                    }
                }
            });
        }
    }

    @OnClick(R.id.tv_all_room)
    void clickAllRoom() {
        // Only the list mode travels in the intent. The brand types reach the room list through
        // AppConfig.roomFilter, a shared object, so other screens that read that filter will also
        // see this value.
        AppConfig.roomFilter.brandTypes = brandTypes;
        Intent intent = new Intent("com.oblabex.renter.intent.action.roomlist");
        intent.putExtra("bundle_key_roomlistmode", RoomListPresenter.RoomListMode.PreferredBrand_MODE);
        startActivity(intent);
        EventTracker.onEvent(tag+"_RecommendMoreEvent","RoomListNewActivity");
    }

    /**
     * An inner class rather than a static one, so it can use the activity's glideRequestManager.
     * createView must run before UpdateUI, because it is what assigns imageView.
     */
    class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<PreferredBrandAdvertising> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, PreferredBrandAdvertising data) {
            // Loads the advertisement's imageUrl into the ImageView that createView made for this
            // holder.
            glideRequestManager.load(data.imageUrl).b(R.mipmap.ic_no_img).into(imageView);
        }
    }
}
