/*
 * Lists rooms ranked by commute from an origin point, with a time limit, a travel mode, a sort
 * order and extra filters. onCreate binds the views, registers for EventBus, then runs initView,
 * init and initData in that order, because initData calls the presenter that init creates. The
 * origin comes from a location fix or from a MapSearchEvent. Each user change (time segment, mode
 * radio, sort popup, filter sheet) goes through loadFirstPage, which writes the shared queryParams
 * map and asks the presenter for page one. The presenter answers through the SearchListView
 * callbacks and drives paging via setIsLoadingLocked.
 */
package com.oblabex.renter.room.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.adapter.recycler.DefaultAnimationFactory;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.constants.Constants;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.common.model.BDLocCacheEntity;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationCache;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.common.widget.SegmentedSeekBar;
import com.oblabex.renter.common.widget.TrafficRadioButton;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.contract.SearchListPresenter;
import com.oblabex.renter.room.contract.SearchListView;
import com.oblabex.renter.room.adapter.FilterTrafficSortAdapter;
import com.oblabex.renter.room.adapter.RoomTrafficListAdapter;
import com.oblabex.renter.room.data.model.BaseCondition;
import com.oblabex.renter.room.data.model.SearchCondition;
import com.oblabex.renter.room.dialog.FilterBottomSheet;
import com.oblabex.renter.room.interfaces.AppBarStateChangeListener;
import com.oblabex.renter.room.list.RoomListPresenterImpl;
import com.oblabex.renter.room.popup.TrafficSortPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class is registered under this route path for the router. It serves as the list view the
 * presenter feeds and as the listener for the filter bottom sheet's confirm and close buttons.
 */
@Route("/home/commut")
public class RoomSearchByTrafficActivity extends BaseActivity implements SearchListView, FilterBottomSheet.FilterListener {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ssb_time)
    SegmentedSeekBar ssbTime;
    @BindView(R.id.mllSort)
    LinearLayout mllSort;

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_back2)
    ImageView tvBack2;
    @BindView(R.id.rv_listings)
    RecyclerView recyclerView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.et_company)
    TextView etCompany;
    @BindView(R.id.et_time)
    TextView etTime;

    @BindView(R.id.rl_com)
    RelativeLayout rlCom;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;

    @BindView(R.id.badge_filter_num)
    TextView mBadge;

    @BindView(R.id.head_layout)
    RelativeLayout mHeadLayout;

    @BindView(R.id.rdogrp_select_traffic)
    RadioGroup rdogrpSelectTraffic;
    @BindView(R.id.rb_select_busortrain)
    TrafficRadioButton rbSelectBusortrain;
    @BindView(R.id.rb_select_car)
    TrafficRadioButton rbSelectCar;
    @BindView(R.id.rb_select_cycle)
    TrafficRadioButton rbSelectCycle;
    @BindView(R.id.rb_select_walk)
    TrafficRadioButton rbSelectWalk;

    @BindView(R.id.mllHeader)
    LinearLayout mllHeader;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.mll_more_filter)
    LinearLayout mllMoreFl;
    @BindView(R.id.mll_bottom_filter)
    LinearLayout mllBottomFl;

    /**
     * Created in init, replaceable through setPresenter, and destroyed in onDestroy.
     */
    SearchListPresenter presenter;
    private FilterTrafficSortAdapter sortAdapter;
    private RoomTrafficListAdapter trafficListAdapter;
    private TrafficSortPopup sortPopupWindow;
    // sort dataSource
    List<BaseCondition> sortDataSource = SearchCondition.getRoomSotr();
    // 更多筛选条件
    private List<FilterItem> moreFilters;

    /**
     * Built lazily on the first more-filters click and then reused, so it keeps the map and filter
     * list it was constructed with.
     */
    private FilterBottomSheet filterDialog;

    /**
     * Held as a field so onDestroy can remove the exact instance that initLoc registered with
     * LocationService.
     */
    private LocationService.OnLocationListener locationListener;
    private LocationService.MyLocation myLocation;
    /**
     * Origin coordinates, taken from a location fix's BD values or from a map search suggestion.
     * It stays null until one of these arrives, and loadFirstPage refuses to load while it is
     * null. onNavigationClick also uses it as the route start.
     */
    private MGLatLng latLng;
    private String address;
    // 通勤时间 默认30分钟以内
    private int transitTime = 30;
    /**
     * The last applied time limit, so seeking back to the segment already in use does not trigger
     * a reload.
     */
    private int lastTransitTime = 30;
    // 通勤方式： 1:步行 2：骑行 3:公交 4:驾车
    private int commutingMode = 3;
    /**
     * The button highlighted by the last mode change; null until the radio group first reports a
     * change.
     */
    private TrafficRadioButton checkedTrafficButton;

    //是否锁定分页加载数据，true:不可加载 false:可加载
    public boolean isLoadingLocked = false;
    /**
     * True only while a BottomAnimStart slide is running.
     */
    public boolean isAnim = false;

    private boolean initialLoadPending = true;
    /**
     * Starts true. toggleViewHeight reads true as "grow from 0 to 50dp next" and sets it to false
     * at the end, so the first toggle opens the time bar.
     */
    private boolean isExpanded = true;
    /**
     * One map holds every request parameter. loadFirstPage and the sort popup write to it, and the
     * same instance is handed to the filter sheet's constructor.
     */
    private Map<String, String> queryParams = new HashMap<>();
    /**
     * Blocks toggleViewHeight from starting a second height animation while one is running.
     */
    private boolean isAnimating = false;

    /**
     * Must run after ButterKnife.bind because it touches recyclerView, and before initData because
     * initData uses the presenter built here. The adapter starts with no data and the current
     * commutingMode.
     */
    @Override
    public void init() {
        presenter = new RoomListPresenterImpl(this);
        trafficListAdapter = new RoomTrafficListAdapter(this, commutingMode, null);

        recyclerView.setAdapter(trafficListAdapter);
        trafficListAdapter.openFirstLoadAnimation(recyclerView).setAnimationFactory(new DefaultAnimationFactory(100L, 500L));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        trafficListAdapter.setListener(roomListItemListener);
    }

    /**
     * A field initializer, so it already exists when init passes it to the adapter, even though it
     * appears later in the source.
     */
    RoomTrafficListAdapter.OnTrafficItemClickListener roomListItemListener = new RoomTrafficListAdapter.OnTrafficItemClickListener() {
        @Override
        public void onRoomInfoClick(RoomInfo roomInfo) {
            if (null == roomInfo) {
                return;
            }
            // Opens room detail using the room's id and source type, plus a fixed tag string
            // naming where the tap came from.
            MGRouerConstants.toRoomDetail(RoomSearchByTrafficActivity.this, roomInfo.roomId, roomInfo.sourceType,
                    "RoomListActivity_transport");
        }

        @Override
        public void onNavigationClick(RoomInfo roomInfo) {
            if (null == roomInfo) {
                return;
            }
            // A route plan opens only when the room has coordinates. The start is the current
            // latLng and address, and the mode code is passed as text so the route matches the
            // chosen commute type.
            if (null != roomInfo.lat && null != roomInfo.lng) {
                MGRouerConstants.toRoutePlanMap(RoomSearchByTrafficActivity.this,
                        roomInfo.lat, roomInfo.lng, latLng.latitude + "", latLng.longitude + "", roomInfo.title, address, commutingMode + "");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingPager(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_search_traffic);
        ButterKnife.bind(this);
        // Needed to receive MapSearchEvent in onEventMainThread; onDestroy holds the matching
        // unregister.
        EventBus.getDefault().register(this);
        initView();
        init();
        initData();
    }

    /**
     * Location is started first. Its success callback loads the first page once an origin exists,
     * while refresh is sent to the presenter right away and does not wait for it.
     */
    private void initData() {
        initLoc();
        presenter.refresh();
    }

    private void initView() {
        tvBack.setImageDrawable(getArrowDrawable(Color.WHITE));
        tvBack2.setImageDrawable(getArrowDrawable(Color.WHITE));
        // Pull-to-refresh stays off; the list is reloaded only through loadFirstPage and bottom
        // paging.
        swipeRefreshLayout.setEnabled(false);
        ssbTime.setOnSegmentSeekListener(new SegmentedSeekBar.OnSegmentSeekListener() {
            @Override
            public void onSegmentSeek(int index) {
                // Each segment adds 15 minutes: index 0 gives 15, index 1 gives 30, index 2 gives
                // 45.
                transitTime = 15 + index * 15;
                etTime.setText(transitTime + "分钟以内");

                // Reloads only on a real change, then records the new value so a repeat pick of
                // the same segment is ignored.
                if (transitTime != lastTransitTime) {
                    loadFirstPage();
                }
                lastTransitTime = transitTime;
                // Every pick also toggles the time bar, folding it away after a choice made from
                // the open bar.
                toggleViewHeight(ssbTime);
            }
        });
        // Index 1 maps to 30 minutes by the formula above, matching the transitTime default.
        ssbTime.setIndex(1);
        // The mode row starts flattened to zero height and grows to full size 250 ms after layout
        // begins.
        rdogrpSelectTraffic.setScaleY(0.0f);
        rdogrpSelectTraffic.postDelayed(new Runnable() {
            @Override
            public void run() {
                rdogrpSelectTraffic.animate().scaleY(1.0f).start();
            }
        }, 250);
        rdogrpSelectTraffic.setOnCheckedChangeListener((group, checkedId) -> {
            onTrafficModeChanged(group, checkedId);
        });

        recyclerView.addOnScrollListener(new RecyclerAdapter.SimpleScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onBottom() {
                // While the presenter holds the paging lock, reaching the bottom requests nothing.
                if (isLoadingLocked) {
                    return;
                }
                // Once the last page is loaded, the footer is hidden. For example, at page 3 of 3
                // the footer hides; at page 2 of 3 it is shown and page 3 is requested.
                if (presenter.getCurrentPage() >= presenter.getTotalPage()) {
                    hideListFootView();
                } else {
                    showListFootView();
                    if (!isLoadingLocked) {
                        int nextPage = presenter.getCurrentPage() + 1;
                        LogUtils2.logVerbose(TAG, "load page " + nextPage + ",total page is " + presenter.getTotalPage());
                        presenter.jumpToPage(nextPage);
                    }
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // In the fully expanded state the large header is shown and the compact toolbar
                // and title are hidden.
                if (state == State.EXPANDED) {
                    toolBar.setVisibility(View.GONE);
                    mTitle.setVisibility(View.GONE);
                    mllHeader.setVisibility(View.VISIBLE);
                } else if (state == State.IDLE) {
                    mllHeader.setVisibility(View.VISIBLE);
                } else {
                    // Collapsed: INVISIBLE keeps the header's space in the layout while the
                    // toolbar shows a one-line summary instead.
                    mllHeader.setVisibility(View.INVISIBLE);
                    toolBar.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                    // Any code outside 1 to 4 keeps the bus label set here.
                    String mode = "公交";
                    if (commutingMode == 1) {
                        mode = "步行";
                    } else if (commutingMode == 2) {
                        mode = "骑行";
                    } else if (commutingMode == 3) {
                        mode = "公交";
                    } else if (commutingMode == 4) {
                        mode = "驾车";
                    }
                    // For example, an origin of "X" with the 30-minute segment and bus mode yields
                    // "X · 30分钟以内 · 公交".
                    mTitle.setText(etCompany.getText() + " · " + etTime.getText() + " · " + mode);
                }
            }
        });
    }

    /**
     * 向下隐藏 / 复位显示 动画
     *
     * @param view 要移动的视图
     * @param down true 向下移出并隐藏，false 移回原位并显示
     */
    public void BottomAnimStart(final View view, final boolean down) {
        // Sliding down moves the view by its own height plus 40dp. For example, a 120px view at
        // density 3 travels 120 + 120 = 240px.
        int viewhight = view.getHeight();
        float curTranslationY = view.getTranslationY();
        ObjectAnimator aninm;
        if (down) {
            aninm = ObjectAnimator.ofFloat(view, "translationY", 0, viewhight + AppUtil.dpToPx(this, 40f));
        } else {
            // Sliding back starts from the current translation, so a view caught mid-slide returns
            // from where it is rather than jumping.
            aninm = ObjectAnimator.ofFloat(view, "translationY", curTranslationY, 0);
        }
        aninm.setDuration(300);
        aninm.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnim = true;
                if (!down) {
                    // Made visible at the start of the return slide, since the down slide left it
                    // GONE.
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnim = false;
                if (down) {
                    // Hidden only after the down slide ends, so it stays visible while moving out.
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        aninm.start();
    }

    @OnClick(R.id.head_layout)
    void clickHead() {
        // Tapping the collapsed header reopens the app bar, which the state listener turns back
        // into the full header.
        appBarLayout.setExpanded(true);
    }

    @OnClick(R.id.mll_more_filter)
    void clickMore() {
        // Does nothing until getFilterItemsVo has supplied a non-empty filter list.
        if (moreFilters == null || moreFilters.size() == 0) {
            return;
        }
        if (filterDialog == null) {
            // Opens at 0.95f with the shared queryParams. A later getFilterItemsVo replaces the
            // field, but not the list already given to this dialog.
            filterDialog = new FilterBottomSheet(this, 0.95f, moreFilters, queryParams, true);
            filterDialog.setListener(this);
        }
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    @OnClick(R.id.et_time)
    void clickTime() {
        toggleViewHeight(ssbTime);
    }

    @OnClick(R.id.mllSort)
    void clicksort() {
        showSortFilterPopWindow(sortDataSource);
    }

    @Override
    public void getFilterItemsVo(FilterItemsVo data) {
        if (data != null) {
            if (data.moreFilters != null) {
                moreFilters = data.moreFilters;
            }
        }
    }

    @OnClick(R.id.et_company)
    void goSearch() {
        // Requires myLocation, which only a location fix sets, so a map search result alone does
        // not enable this.
        if (myLocation == null) {
            toast("未获取到位置信息");
            return;
        }
        // Writes the static Constants fields before navigating. The search screen receives AMap
        // coordinates, while latLng is built from the BD getters.
        Constants.MapIndex = 0;
        Constants.SearchIntent = "com.oblabex.renter.intent.action.mapsearch";
        MGRouerConstants.toSearchInput(this,
                "roomlisttraffic", address, "", "" + myLocation.getAMaplat(),
                "" + myLocation.getAMaplng(), "" + myLocation.city, "" + myLocation.cityCode, myLocation.address, myLocation.street, myLocation.streetNumber, myLocation.district);
    }

    @Override
    public void showListErrorView() {
        // The error view appears only when no loading footer is showing.
        if (trafficListAdapter != null && !trafficListAdapter.hasFooterView()) {
            trafficListAdapter.showErrorView(true);
        }
    }

    @Override
    public void setPresenter(SearchListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateFirstPageListView(ArrayList<RoomInfo> sortedList) {
        // The adapter gets the current mode along with the data, and the list scrolls back to the
        // top for the new first page.
        trafficListAdapter.replaceDataWithMode(commutingMode, sortedList);
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void updateMorePageListView(ArrayList<RoomInfo> sortedList) {
        trafficListAdapter.addDataWithMode(commutingMode, sortedList);
    }

    @Override
    public void hideListFootView() {
        if (trafficListAdapter != null && trafficListAdapter.hasFooterView()) {
            trafficListAdapter.showFooterView(false);
        }
    }

    @Override
    public void setIsLoadingLocked(boolean flag) {
        isLoadingLocked = flag;
    }

    /**
     * Unlike hideListFootView, this is not part of the view contract; onBottom calls it before
     * asking for the next page.
     */
    public void showListFootView() {
        if (trafficListAdapter != null && !trafficListAdapter.hasFooterView()) {
            trafficListAdapter.showFooterView(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter sheet first and leaves the page only when no sheet is
        // showing.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The back arrows close the page. The origin row opens the search and the time row toggles the time bar.
     */
    @OnClick({R.id.rl_com, R.id.rl_time, R.id.tv_back, R.id.tv_back2})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_com) {
            goSearch();
        } else if (id == R.id.rl_time) {
            toggleViewHeight(ssbTime);
        } else {
            finish();
        }
    }

    /**
     * location start
     */
    public void initLoc() {
        // Location callbacks can arrive after the page has closed, so each path checks isDestroyed
        // or posts UI work to the main thread through a one-item Observable.
        locationListener = new LocationService.OnLocationListener() {
            @Override
            public void onLocationSuccess(LocationService.MyLocation aMapLocationBean) {
                if (isDestroyed()) {
                    return;
                }
                // No fix, or a fix without a city code, only sets a hint; latLng stays unchanged
                // and no load starts.
                if (aMapLocationBean == null || aMapLocationBean.cityCode == null) {
                    Observable.just("无法获取当前位置").observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String value) throws Exception {
                                    if (!isDestroyed()) {
                                        etCompany.setHint(value);
                                    }
                                }
                            });
                } else {
                    // 判断定位城市是否和选择城市一致
                    if (aMapLocationBean.cityCode.equals(GDMapUtil.AmapCityCode)) {
                        // Both branches store the fix the same way. A city mismatch only adds the
                        // tips dialog and still searches from the actual position.
                        myLocation = aMapLocationBean;
                        // latLng uses BD coordinates, the same system the cache entry below is
                        // saved in.
                        latLng = new MGLatLng(aMapLocationBean.getBDlat(), aMapLocationBean.getBDlng());
                        address = aMapLocationBean.street + aMapLocationBean.streetNumber;
                        // 定位成功
                        if (!TextUtils.isEmpty(address)) {
                            Observable.just(address).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    etCompany.setText(s);
                                }
                            });
                        }
                    } else {
                        DialogUtils.showTipsDialog(mActivity, "温馨提示",
                                "当前位置并不在您所选城市中哦，试着换下城市看看呗", "我知道了");
                        myLocation = aMapLocationBean;
                        latLng = new MGLatLng(aMapLocationBean.getBDlat(), aMapLocationBean.getBDlng());
                        address = aMapLocationBean.street + aMapLocationBean.streetNumber;
                        // 定位成功
                        if (!TextUtils.isEmpty(address)) {
                            Observable.just(address).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    etCompany.setText(s);
                                }
                            });
                        }
                    }
                    // Reached for every fix that has a city code, so the first page loads as soon
                    // as an origin exists.
                    loadFirstPage();
                    // 保存当前位置记录(百度地图坐标系)
                    BDLocCacheEntity cacheEntity = new BDLocCacheEntity(address, latLng.latitude, latLng.longitude);
                    LocationCache.getInstance().saveLoc(RoomSearchByTrafficActivity.this, cacheEntity);
                }
            }

            @Override
            public void onLocationError(LocationService.LocationError error) {
                // 定位失败
                Observable.just(getString(R.string.roomsearch_no_loc)).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String value) throws Exception {
                                if (!isDestroyed()) {
                                    etCompany.setHint(value);
                                }
                            }
                        });
            }
        };
        // Registered before the permission request, so the listener is already in place when
        // start() runs.
        LocationService.getInstance().addOnLocationListener(locationListener);

        RxPermissions rxPermissions = new RxPermissions(this);
        // If the fine location permission is denied, location never starts, latLng stays null, and
        // loadFirstPage only shows its toast.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // 权限已经授权
                if (aBoolean) {
                    LocationService.getInstance().start();
                } else {
                    toast(getString(R.string.roomsearch_permission));
                }
            }
        });
    }
    /**
     * location end
     */

    @Override
    protected void onDestroy() {
        // Stops updates and removes this listener before unregistering from EventBus, so no
        // callback reaches a destroyed page.
        if (presenter != null) {
            presenter.destroy();
        }

        LocationService.getInstance().stop();
        LocationService.getInstance().removeOnLocationListener(locationListener);

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapSearchEvent event) {
        // Events without a latitude, longitude or key are ignored.
        if (event == null || event.suggestion == null ||
                TextUtils.isEmpty(event.suggestion.latitude) ||
                TextUtils.isEmpty(event.suggestion.longitude) ||
                TextUtils.isEmpty(event.suggestion.key)) {
            return;
        }
        // Double.valueOf throws NumberFormatException for coordinate text that is not a number.
        latLng = new MGLatLng(Double.valueOf(event.suggestion.latitude), Double.valueOf(event.suggestion.longitude));
        address = event.suggestion.key;
        if (address != null) {
            etCompany.setText(address);
            // A picked place replaces the origin and reloads right away, then is cached like a
            // location fix.
            loadFirstPage();
            // 保存当前位置记录(百度地图坐标系)
            BDLocCacheEntity cacheEntity = new BDLocCacheEntity(address, latLng.latitude, latLng.longitude);
            LocationCache.getInstance().saveLoc(RoomSearchByTrafficActivity.this, cacheEntity);
        }
    }

    private void setWindowAlpha(float alpha) {
        // Dims the whole window: 0.5 while the sort popup is shown, restored to 1 by the popup's
        // dismiss callback.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        this.getWindow().setAttributes(layoutParams);
    }

    public void showSortFilterPopWindow(final List<BaseCondition> conditions) {
        // Built once, with sizes taken from mllSort's measured height at that moment. The listener
        // keeps the conditions list passed on this first call.
        if (sortPopupWindow == null) {
            int extention = 50;
            int collapsingHeight = mllSort.getHeight();
            int padding = AppUtil.dpToPx(this, 10f) * 2;
            // Each row is 15sp of text plus 10dp of padding on each side. For example, at density
            // 2 that is 30 + 40 = 70px; with four conditions, the list is 280px and the popup is
            // mllSort's height + 280 + 50.
            int titleHeight = AppUtil.spToPx(this, 15f) + padding;

            sortPopupWindow = new TrafficSortPopup(this, R.layout.filter_traffict, AppUtil.dpToPx(this, 128f),
                    collapsingHeight + conditions.size() * titleHeight + extention, conditions.size() * titleHeight, R.drawable.location_bg);
            sortPopupWindow.setListener(new TrafficSortPopup.TrafficSortListener() {
                @Override
                public void onSortSelected(int position) {
                    BaseCondition condition = conditions.get(position);
                    tvSort.setText(condition.name);

                    String value = String.valueOf(condition.getType());
                    // sortAdapter is non-null here because it is bound below before the popup can
                    // first show.
                    sortAdapter.setSelectedType(value);
                    queryParams.put("currentPage", "1");
                    // Type 0 is the default order, so its key is dropped; any other type is sent
                    // as the order value.
                    if (condition.getType() == 0){
                        queryParams.remove("order");
                    }else{
                        queryParams.put("order", String.valueOf(condition.getType()));
                    }
                    loadFirstPage();
                    sortPopupWindow.hide();
                }

                @Override
                public void dismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        // A new adapter starts with type "0" selected, matching the default sort.
        if (sortAdapter != null) {
            sortAdapter.setNewData(conditions);
        } else {
            sortAdapter = new FilterTrafficSortAdapter(this, conditions, "0");
            sortPopupWindow.bindAdapter(sortAdapter);
        }
        sortPopupWindow.showAt(mllSort);
        setWindowAlpha(0.5f);
    }

    /**
     * 筛选弹窗回调
     *
     * @param queryParams 筛选参数
     * @param minPrice    最低价格
     * @param maxPrice    最高价格
     */
    @Override
    public void onFilterConfirmClicked(Map<String, String> queryParams, String minPrice, String maxPrice) {
        // An unlimited minimum is sent as 10000, while an unlimited maximum drops the key. For
        // example, min "不限" and max "3000" give minPrice=10000 and maxPrice=3000.
        if (!TextUtils.isEmpty(minPrice)) {
            if (TextUtils.equals(minPrice, "不限")) {
                queryParams.put("minPrice", "" + 10000);
            } else {
                queryParams.put("minPrice", minPrice);
            }
        } else {
            queryParams.remove("minPrice");
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            if (TextUtils.equals(maxPrice, "不限")) {
                queryParams.remove("maxPrice");
            } else {
                queryParams.put("maxPrice", maxPrice);
            }
        } else {
            queryParams.remove("maxPrice");
        }
        // The badge shows the count only when it is above zero.
        int filterNum = countActiveFilters(queryParams);
        if (filterNum > 0) {
            mBadge.setVisibility(View.VISIBLE);
            mBadge.setText(String.valueOf(filterNum));
        } else {
            mBadge.setVisibility(View.GONE);
        }
        // 重置分页状态
        loadFirstPage();
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
    }

    @Override
    public void onFilterCloseClicked() {
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
        }
    }

    /**
     * Calculates the number of active filters based on the query parameters
     *
     * @param queryParams the map containing filter query parameters
     * @return the number of active filters
     */
    private int countActiveFilters(Map<String, String> queryParams) {
        // Fixed request keys and both price keys are skipped, and then the price pair counts once.
        // For example, a map with the six system keys plus order, minPrice and maxPrice counts
        // order as 1 and the price as 1, giving 2.
        int count = 0;
        for (String key : queryParams.keySet()) {
            if (!TextUtils.isEmpty(key) && !key.equals("cityId")
                    && !key.equals("currentPage") && !key.equals("lat")
                    && !key.equals("lng") && !key.equals("transitTime")
                    && !key.equals("commutingMode") && !key.equals("minPrice")
                    && !key.equals("maxPrice")) {
                count++;
            }
        }
        if (!TextUtils.isEmpty(queryParams.get("minPrice")) || !TextUtils.isEmpty(queryParams.get("maxPrice"))) {
            count++;
        }
        return count;
    }

    /**
     * Updates the visual state of a traffic radio button when the selection changes.
     *
     * @param selectedButton The traffic radio button to update
     */
    private void updateTrafficSelection(TrafficRadioButton selectedButton) {
        // Update text color and drawable for the selected button
        selectedButton.setTextColor(ContextCompat.getColor(this, R.color.font_dark));
        // The selected button shows only its text; the others show only their icon, with their
        // text made transparent.
        selectedButton.setCompoundDrawables(null, null, null, null);

        // Reset the previously selected button if it exists
        if (checkedTrafficButton != rbSelectBusortrain && checkedTrafficButton != null) {
            if (checkedTrafficButton == rbSelectCar) {
                rbSelectCar.setTextColor(ContextCompat.getColor(this, R.color.transparent));
                rbSelectCar.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.mipmap.ic_traffic_car),
                        null, null, null);
            } else if (checkedTrafficButton == rbSelectWalk) {
                rbSelectWalk.setTextColor(ContextCompat.getColor(this, R.color.transparent));
                rbSelectWalk.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.mipmap.ic_traffic_walk),
                        null, null, null);
            } else if (checkedTrafficButton == rbSelectCycle) {
                rbSelectCycle.setTextColor(ContextCompat.getColor(this, R.color.transparent));
                rbSelectCycle.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.mipmap.ic_traffic_cycle),
                        null, null, null);
            }
        } else {
            // No previous selection, or it was the public transport button: reset the bus button
            rbSelectBusortrain.setTextColor(ContextCompat.getColor(this, R.color.transparent));
            rbSelectBusortrain.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.mipmap.ic_traffic_bus),
                    null, null, null);
        }

        // Update the checked button reference
        checkedTrafficButton = selectedButton;
    }

    /**
     * Loads the first page of room listings based on current search parameters.
     * Resets pagination and clears the current list.
     */
    private void loadFirstPage() {
        // Without an origin, no request is made and the current list stays.
        if (latLng == null) {
            toast("该地址无法定位");
            return;
        }

        // Overwrites the paging, location and commute keys on every call, while the sort and
        // filter keys already in the map are kept.
        queryParams.put("currentPage", "1");
        queryParams.put("cityId", "" + GDMapUtil.cityCode);
        queryParams.put("lat", latLng.latitude + "");
        queryParams.put("lng", latLng.longitude + "");
        queryParams.put("transitTime", transitTime + "");
        queryParams.put("commutingMode", commutingMode + "");
        // Clears the old rows before the request so results from the previous settings do not mix
        // with the new page.
        trafficListAdapter.clear();
        presenter.loadRoomsWithParams(queryParams);
    }

    /**
     * Handles radio button check change events for traffic mode selection.
     *
     * @param group     The RadioGroup containing the traffic mode buttons
     * @param checkedId The ID of the newly selected radio button
     */
    private void onTrafficModeChanged(RadioGroup group, int checkedId) {
        // Determine which button was selected and update accordingly
        if (checkedId == R.id.rb_select_busortrain) {
            // Each button sets the mode code the adapter, title and route plan read. An unmatched
            // id leaves the mode unchanged but still reloads below.
            commutingMode = 3;
            updateTrafficSelection(rbSelectBusortrain);
        } else if (checkedId == R.id.rb_select_car) {
            commutingMode = 4;
            updateTrafficSelection(rbSelectCar);
        } else if (checkedId == R.id.rb_select_walk) {
            commutingMode = 1;
            updateTrafficSelection(rbSelectWalk);
        } else if (checkedId == R.id.rb_select_cycle) {
            commutingMode = 2;
            updateTrafficSelection(rbSelectCycle);
        }

        // Reload listings with new commuting mode
        loadFirstPage();
    }

    private void toggleViewHeight(final View view) {
        // A toggle during a running animation is dropped, not queued.
        if (isAnimating) return;

        // Runs integers 1 to 100 and scales them, so the first frame already starts at 1% of the
        // way.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        final int startHeight;
        final int endHeight;
        // isExpanded true: grow from 0 to 50dp, then flip the flag
        if (!isExpanded) {
            startHeight = AppUtil.dpToPx(this, 50f);
            endHeight = 0;
        } else {
            startHeight = 0;
            endHeight = AppUtil.dpToPx(this, 50f);
        }

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator mEvaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // For example, with 50dp = 150px at density 3, value 50 gives fraction 0.5 and a
                // height of 75px when growing.
                float fraction = ((Integer) animator.getAnimatedValue()) / 100f;

                view.getLayoutParams().height = mEvaluator.evaluate(
                        fraction,
                        startHeight,
                        endHeight);
                view.requestLayout();
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps to the exact end height in case the last frame fell short, then flips
                // isExpanded so the next toggle runs the other way.
                isAnimating = false;
                int viewHeight = view.getHeight();
                if (isExpanded) {
                    isExpanded = false;
                    if (viewHeight != AppUtil.dpToPx(getContext(), 50f)) {
                        view.getLayoutParams().height = AppUtil.dpToPx(getContext(), 50f);
                        view.requestLayout();
                    }
                } else {
                    isExpanded = true;
                    if (viewHeight != 0) {
                        view.getLayoutParams().height = 0;
                        view.requestLayout();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Set before start so a second call arriving before the first frame is also blocked.
        isAnimating = true;
        valueAnimator.setDuration(300).start();
    }
}
