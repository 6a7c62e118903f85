/*
 * Lists rooms that fit a commute from an origin point: the origin comes from the device location
 * or from an address chosen on the search screen, and is combined with a commute mode and a time
 * limit. refreshRoomList writes origin, mode, time and page 1 into the shared
 * MogoApplication.searchCondition and hands it to the presenter. The presenter answers through
 * showRoomList, appendRoomList and the load-more callbacks. The sort popup, filter dialog, time
 * seek bar and mode radio group each change part of that shared condition and then call
 * refreshRoomList again. onCreate must bind views before initListeners and create the presenter in
 * initViews before initSearch calls presenter.start.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.poi.PoiSearch;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.base.adapter.recycler.RecyclerItemAnimator;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.constant.IntentActions;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.roomsearch.adapter.FilterAreAdapter;
import com.oblabex.renter.business.roomsearch.adapter.FilterSubwayAdapter;
import com.oblabex.renter.business.roomsearch.adapter.FilterTrafficSortAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomTrafficListAdapter;
import com.oblabex.renter.business.roomsearch.contract.RoomSearchContract;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.roomsearch.presenter.RoomSearchPresenter;
import com.oblabex.renter.business.roomsearch.view.dialog.FilterSectionDialog;
import com.oblabex.renter.engine.AppConfig;
import com.oblabex.renter.engine.LocationService;
import com.oblabex.renter.maputil.map.model.MGLatLng;
import com.oblabex.renter.model.event.MapSearchEvent;
import com.oblabex.renter.model.roomsearch.BDLocCacheEntity;
import com.oblabex.renter.model.roomsearch.BaseCondition;
import com.oblabex.renter.model.roomsearch.DistrictsSubways;
import com.oblabex.renter.model.roomsearch.FilterInternalSection;
import com.oblabex.renter.model.roomsearch.ReqRoomInfo;
import com.oblabex.renter.model.roomsearch.ReqSubwayStations;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.model.roomsearch.SearchCondition;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.cache.LocationCache;
import com.oblabex.renter.widget.AppBarStateChangeListener;
import com.oblabex.renter.widget.SortPopupWindow;
import com.oblabex.renter.widget.SpaceItemDecoration;
import com.oblabex.renter.widget.TrafficRadioButton;
import com.oblabex.renter.widget.view.SegmentedSeekBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/commut")
public class RoomSearchByTrafficActivity extends BaseActivity implements RoomSearchContract.View {

    @BindView(R.id.sortView1)
    LinearLayout mllSort;
    @BindView(R.id.etCompany)
    TextView etCompany;
    @BindView(R.id.rbSelectBusortrain)
    TrafficRadioButton rbSelectBusortrain;
    @BindView(R.id.rbSelectCar)
    TrafficRadioButton rbSelectCar;
    @BindView(R.id.rbSelectWalk)
    TrafficRadioButton rbSelectWalk;
    @BindView(R.id.rbSelectCycle)
    TrafficRadioButton rbSelectCycle;
    @BindView(R.id.rdogrpSelectTraffic)
    RadioGroup rdogrpSelectTraffic;
    @BindView(R.id.swipeRefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ssb_Time)
    SegmentedSeekBar ssbTime;
    @BindView(R.id.etTime)
    TextView etTime;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_back2)
    ImageView tvBack2;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.mHeadLayout)
    RelativeLayout mHeadLayout;
    @BindView(R.id.mBadge)
    TextView mBadge;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mllBottomFl)
    LinearLayout mllBottomFl;
    @BindView(R.id.mllHeader)
    LinearLayout mllHeader;
    @BindView(R.id.mllMoreFl)
    LinearLayout mllMoreFl;
    @BindView(R.id.time)
    RelativeLayout rlTime;
    @BindView(R.id.com)
    RelativeLayout rlCom;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    /**
     * Created in initViews; setPresenter can replace it. Every search, paging and filter call goes
     * through it.
     */
    RoomSearchContract.Presenter presenter;
    /**
     * Options shown by the sort popup. clicksort passes this same list, so its indices match the
     * positions that onSortSelected receives.
     */
    List<BaseCondition> sortConditions = SearchCondition.getRoomSotr();
    private FilterTrafficSortAdapter sortAdapter;
    private SortPopupWindow sortPopup;
    private FilterSectionDialog filterPopup;
    private FilterSubwayAdapter subwayAdapter;
    private FilterAreAdapter areaAdapter;
    private RoomTrafficListAdapter roomListAdapter;
    private PoiSearch poiSearch;
    private MGLatLng currentLatLng;
    /**
     * Time limit in minutes sent as transitTime. It always holds 15 + 15 * segment index, and its
     * default of 30 matches segment 1.
     */
    private int transitMinutes = 30;
    /**
     * Value from the previous seek, so that picking the segment that is already selected does not
     * start a new search.
     */
    private int lastTransitMinutes = 30;
    private int commutingMode = 3;//1-步行，2-骑行，3-公交，4-开车
    /**
     * Button that currently shows the "selected" look. It is null until the first mode change, and
     * updateTrafficSelection then treats the bus button as the one to reset.
     */
    private TrafficRadioButton lastCheckedTrafficButton;
    private LocationService.LocationListener locationListener;
    private String currentAddress;
    private LocationService.MyLocation currentLocation;
    private List<FilterInternalSection> districtSubwaySections;
    private List<ReqSubwayStations> subwayStations;

    /**
     * Set by the presenter through setLoadingMore. onLoadMore checks it so that it does not ask
     * for a page while one is still loading.
     */
    public boolean isLoadingMore = false;
    public boolean isRefreshing = false;
    private boolean isInitial = true;
    /**
     * Height state of the time panel that toggleSlidePanel animates. True means 0 height, false
     * means 50dp. It flips only when an animation ends.
     */
    private boolean isPanelCollapsed = true;
    /**
     * Blocks a second toggle while the 300ms animation is running, so two animators never write
     * the panel height at once.
     */
    private boolean isAnimating = false;

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarLight(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_search_traffic);
        // Binds the @BindView fields. Every later step reads them, so this must come right after
        // setContentView.
        ButterKnife.bind(this);
        // Registers for the MapSearchEvent that the search-input screen posts. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        cn.bingod.antipyretic.library.a.a(this);

        // Listeners are set up before initViews, so the presenter does not exist yet. None of the
        // listener bodies may call it during setup.
        initListeners();
        initViews();
        initSearch();
    }

    private void initListeners() {
        tvBack.setImageDrawable(buildBackIcon(Color.WHITE));
        tvBack2.setImageDrawable(buildBackIcon(Color.WHITE));
        swipeRefreshLayout.setEnabled(false);
        ssbTime.setOnSegmentSeekListener(new SegmentedSeekBar.OnSegmentSeekListener() {
            @Override
            public void onSegmentSeek(int index) {
                // Maps the segment index to minutes, for example index 0 gives 15, index 1 gives
                // 30 and index 2 gives 45.
                transitMinutes = 15 + index * 15;
                etTime.setText(transitMinutes + "分钟以内");
                if (transitMinutes != lastTransitMinutes) {
                    refreshRoomList();
                }
                lastTransitMinutes = transitMinutes;
                // Choosing a time also closes the panel that clickTime opened.
                toggleSlidePanel(ssbTime);
            }
        });
        // Selects segment 1, which matches the 30-minute default in transitMinutes and
        // lastTransitMinutes.
        ssbTime.setIndex(1);
        // The mode bar starts flattened and grows to full height 250ms later as a small entrance
        // animation.
        rdogrpSelectTraffic.setScaleY(0);
        rdogrpSelectTraffic.postDelayed(new Runnable() {
            @Override
            public void run() {
                rdogrpSelectTraffic.animate().scaleY(1.0f).start();
            }
        }, 250);
        rdogrpSelectTraffic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hands the change to the VdsAgent hook before any app logic runs.
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // The numeric codes match the comment on commutingMode: 1 walk, 2 cycle, 3
                // transit, 4 drive. An ID not listed leaves the mode unchanged but still
                // refreshes.
                switch (checkedId) {
                    case R.id.rb_select_busortrain://公交
                        commutingMode = 3;
                        updateTrafficSelection(rbSelectBusortrain);
                        break;
                    case R.id.rb_select_walk://步行
                        commutingMode = 1;
                        updateTrafficSelection(rbSelectWalk);
                        break;
                    case R.id.rb_select_cycle://骑车
                        commutingMode = 2;
                        updateTrafficSelection(rbSelectCycle);
                        break;
                    case R.id.rb_select_car://开车
                        commutingMode = 4;
                        updateTrafficSelection(rbSelectCar);
                        break;
                }

                // A mode change always starts a new search from page 1 with the new commutingMode.
                refreshRoomList();

            }
        });
        recyclerView.addOnScrollListener(new BaseRecyclerAdapter.LoadMoreScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onLoadMore() {
                // Paging stops at the last page: with current page 3 of 3 it only hides the
                // footer, and with 2 of 3 it asks for page 3.
                if (!isLoadingMore) {
                    if (presenter.getCurrentPage() >= presenter.getTotalPage()) {//当前页码大于等于总页码
                        stopLoadMore();
                    } else {//获取数据
                        // Shows the loading footer before the request so the user sees progress.
                        showLoadMore();
                        if (!isLoadingMore) {
                            int nextPage = presenter.getCurrentPage() + 1;
                            Logger.info(logTag, "load page " + nextPage + ",total page is " + presenter.getTotalPage());
                            presenter.loadPage(nextPage);
                        }
                    }
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // EXPANDED shows the full header. IDLE is any partial scroll and keeps the header
                // visible. The remaining state is fully collapsed, which swaps the header for the
                // toolbar and a one-line summary title.
                if (state == State.EXPANDED) {//全部展开
                    toolBar.setVisibility(View.GONE);
                    mTitle.setVisibility(View.GONE);
                    mllHeader.setVisibility(View.VISIBLE);
                } else if (state == State.IDLE) {
                    mllHeader.setVisibility(View.VISIBLE);
                } else {
                    mllHeader.setVisibility(View.INVISIBLE);
                    toolBar.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                    // Turns the numeric mode into its label for the collapsed title. Transit is
                    // the default when no branch matches.
                    String str = "公交";
                    if (commutingMode == 1)
                        str = "步行";
                    else if (commutingMode == 2)
                        str = "骑行";
                    else if (commutingMode == 3)
                        str = "公交";
                    else if (commutingMode == 4)
                        str = "驾车";
                    // Builds the summary from what the header currently shows, origin text and
                    // time text, then adds the mode label.
                    mTitle.setText(etCompany.getText() + " · " + etTime.getText() + " · " + str);
                }
            }
        });
    }

    @Override
    public void initViews() {
        presenter = new RoomSearchPresenter(this);
        // The adapter gets the mode at construction and again on every setItems and addItems call,
        // so rows can render the commute for that mode. The list starts empty (null).
        roomListAdapter = new RoomTrafficListAdapter(this, commutingMode, null);
        recyclerView.setAdapter(roomListAdapter);
        roomListAdapter.attachTo(recyclerView).setItemAnimator(new RecyclerItemAnimator(100, 500));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 10));
        // Row clicks go to itemClickListener below.
        roomListAdapter.setListener(itemClickListener);
    }

    RoomTrafficListAdapter.OnRoomTrafficListener itemClickListener = new RoomTrafficListAdapter.OnRoomTrafficListener() {
        @Override
        public void onItemClick(View view, RoomInfo room) {
            // A null room is ignored. With roomDetail present, imageNew is copied onto it when
            // non-empty and passed along to the detail screen as well.
            if (room != null) {
                if (room.roomDetail != null) {
                    if (!TextUtils.isEmpty(room.imageNew)) {
                        room.roomDetail.imageNew = room.imageNew;
                    }
                    RoomDetailNavigator.openRoomDetail(getContext(), room.roomId, "RoomListActivity_transport", room.sourceType, room.imageNew);
                } else {
                    RoomDetailNavigator.openRoomDetail(getContext(), room.roomId, "RoomListActivity_transport", room.sourceType);
                }
            }
        }

        @Override
        public void onNavigationClick(RoomInfo room) {
            // Route opens only when the room has both coordinates as text. They are parsed to
            // doubles and paired with the current origin and commute mode.
            if (room != null && room.lat != null && room.lng != null) {
                RoomDetailNavigator.openRoute(getContext(), new MGLatLng(Double
                        .parseDouble(room.lat), Double.parseDouble(room.lng)), room.title,
                        new MGLatLng(currentLatLng.latitude, currentLatLng.longitude),
                        currentAddress, commutingMode);
            }
        }
    };

    /**
     * The popup and its adapter are built on first use and then reused. Later calls only update
     * the adapter's conditions.
     */
    public void showSortPopup(final List<BaseCondition> sortConditions) {
        if (sortPopup == null) {
            final int difHeight = mllSort.getHeight();
            // Row height is two 10dp paddings plus one 15sp text line. For example, at density 2
            // and font scale 1 that is 40 + 30 = 70px, so three conditions give a 210px list and a
            // popup of the sort bar's height + 210 + 50.
            final int eachHeight = DisplayUtil.dpToPx(this, 10) * 2 +
                    DisplayUtil.spToPx(this, 15);
            sortPopup = new SortPopupWindow(this, R.layout.filter_traffict,
                    DisplayUtil.dpToPx(this, 128),
                    difHeight + eachHeight * sortConditions.size() + 50,
                    eachHeight * sortConditions.size(),
                    R.drawable.location_bg);
            sortPopup.setPopupListener(new SortPopupWindow.OnSortPopupListener() {
                @Override
                public void onDismiss() {
                    // Restores the full window brightness that show() dimmed to 0.5.
                    setWindowAlpha(1.0F);
                }

                @Override
                public void onSortSelected(int pos) {
                    BaseCondition condition = sortConditions.get(pos);
                    tvSort.setText(condition.name);
                    String type = String.valueOf(condition.getType());
                    // Marks the chosen row so the next time the popup opens it shows as selected.
                    sortAdapter.setSelectedType(type);
                    MogoApplication.searchCondition.currentPage = "1";
                    // Stores the condition's type as the server sort order. refreshRoomList also
                    // resets currentPage, so the explicit "1" here is repeated there.
                    MogoApplication.searchCondition.order = String.valueOf(condition.getType());
                    refreshRoomList();
                    sortPopup.dismiss();
                }
            });
        }
        if (sortAdapter != null) {
            sortAdapter.setConditions(sortConditions);
        } else {
            // "0" is the type marked as selected before the user picks any sort.
            sortAdapter = new FilterTrafficSortAdapter(this, sortConditions, "0");
            sortPopup.setContentAdapter(sortAdapter);
        }
        sortPopup.show(mllSort);
        // analytics hook for the drop-down display
        if (VdsAgent.isRightClass("com/oblabex/renter/widget/FilterPopTrafficSort", "showAsDropDown",
                "(Landroid/view/View;)V", "android/widget/PopupWindow")) {
            VdsAgent.showAsDropDown((PopupWindow) (Object) sortPopup, mllSort);
        }
        // Dims the window behind the popup. The popup's onDismiss sets it back to 1.0.
        setWindowAlpha(0.5F);
    }

    /**
     * Does nothing until the presenter has district and subway data. The dialog is built once from
     * that data, and later calls only refresh its adapters and condition.
     */
    public void showFilterPopup(DistrictsSubways localDatas) {
        if (presenter.getDistrictsSubways() != null) {
            if (filterPopup == null) {
                districtSubwaySections = presenter.getDistrictsSubways();
                filterPopup = new FilterSectionDialog(getContext(), districtSubwaySections,
                        MogoApplication.searchCondition, true);
                filterPopup.setListener(new FilterSectionDialog.FilterSectionListener() {
                    @Override
                    public void onFilterApplied(ReqRoomInfo condition) {
                        // The badge shows how many filters are selected, for example 2 shows "2",
                        // and it is hidden when the count is 0.
                        int selectedCount = filterPopup.getSelectedCount();
                        if (selectedCount != 0) {
                            mBadge.setVisibility(View.VISIBLE);
                            mBadge.setText(String.valueOf(selectedCount));
                        } else {
                            mBadge.setVisibility(View.GONE);
                        }
                        // Replaces the shared condition with a clone of the dialog's result, so
                        // later edits inside the dialog do not change the condition used for
                        // searches.
                        MogoApplication.searchCondition = condition.clone();
                        refreshRoomList();
                    }
                });
            }
            if (localDatas != null) {
                // Both adapters are created together the first time. After that they only receive
                // new district and subway lists.
                if (areaAdapter != null && subwayAdapter != null) {
                    areaAdapter.setDistricts(localDatas.districts);
                    subwayAdapter.setSubways(localDatas.subways);
                } else {
                    areaAdapter = new FilterAreAdapter(this, localDatas.districts);
                    subwayAdapter = new FilterSubwayAdapter(this, localDatas.subways);
                    filterPopup.setAdapters(areaAdapter, subwayAdapter);
                }
                // Reselects the district stored in the current search condition.
                areaAdapter.setSelectedId(MogoApplication.searchCondition.districtId);
            }
            // Syncs the dialog with the shared condition, which the sort popup or other screens
            // may have changed.
            filterPopup.setCondition(MogoApplication.searchCondition);
        }
    }

    /**
     * Changes the alpha of the whole activity window. This is how the sort popup dims everything
     * behind it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void initLocation() {

        locationListener = new LocationService.LocationListener() {
            @Override
            public void onLocated(LocationService.MyLocation curLocation) {
                // The location service is a shared singleton and may call back after this screen
                // is gone, so late results are dropped.
                if (isDestroyed()) return;
                // With no location or no city code, the origin stays unset and only the hint
                // changes. refreshRoomList would then show its "cannot locate" hint.
                if (curLocation == null || curLocation.cityCode == null) {
                    // UI updates go through a main-thread observer because this callback is not
                    // assumed to run on the main thread.
                    Observable.just("无法获取当前位置").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String str) throws Exception {
                            if (!isDestroyed())
                                etCompany.setHint(str);
                        }
                    });
                } else {
                    // If the fix is outside the selected city, the user gets a tip, but the
                    // location is still used as the origin in the same way as the matching-city
                    // branch.
                    if (!curLocation.cityCode.equals(AppConfig.currentCityCode)) {
                        DialogUtils.showTipDialog(activity, "温馨提示", "当前位置并不在您所选城市中哦，试着换下城市看看呗", "我知道了");
                        currentLocation = curLocation;
                        currentLatLng = new MGLatLng(currentLocation.getBDlat(), curLocation.getBDlng());
                        // The address is street plus street number and fills the origin field when
                        // non-empty.
                        currentAddress = currentLocation.street + currentLocation.streetNumber;
                        if (!TextUtils.isEmpty(currentAddress)) {
                            Observable.just(currentAddress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String curAddress) throws Exception {
                                    showCompany(curAddress);
                                }

                                public void showCompany(String curAddress) throws Exception {
                                    etCompany.setText(curAddress);
                                }
                            });
                        }
                    } else {
                        currentLocation = curLocation;
                        currentLatLng = new MGLatLng(currentLocation.getBDlat(), currentLocation.getBDlng());
                        currentAddress = currentLocation.street + currentLocation.streetNumber;
                        if (!TextUtils.isEmpty(currentAddress)) {
                            Observable.just(currentAddress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String curAddress) throws Exception {
                                    showCompany(curAddress);
                                }

                                public void showCompany(String curAddress) throws Exception {
                                    etCompany.setText(curAddress);
                                }
                            });
                        }
                    }
                    // Both branches end here: search with the new origin, then cache the address
                    // and coordinates in LocationCache.
                    refreshRoomList();
                    BDLocCacheEntity entity = new BDLocCacheEntity(currentAddress, currentLatLng.latitude, currentLatLng.longitude);
                    LocationCache.getInstance().save(RoomSearchByTrafficActivity.this, entity);
                }
            }

            @Override
            public void onLocationError(LocationService.LocationError error) {
                Observable.just(getString(R.string.roomsearch_no_loc)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        if (!isDestroyed())
                            etCompany.setHint(str);
                    }
                });
            }
        };
        // The listener is registered before the service starts so the first fix is not missed.
        // onDestroy removes it.
        LocationService.getInstance().addListener(locationListener);
        // Location starts only if fine-location permission is granted. A refusal shows a hint and
        // leaves the origin unset.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    LocationService.getInstance().start();
                } else {
                    showHint(getString(R.string.roomsearch_permission));
                }
            }
        });
    }

    /**
     * Order matters: initViews has already created the presenter, location starts next, then
     * presenter.start.
     */
    private void initSearch() {
        poiSearch = PoiSearch.newInstance();
        initLocation();
        presenter.start();
    }

    @OnClick
    void goSearch() {
        // Sets static IntentActions fields before opening the search-input screen. That screen's
        // chosen address returns through MapSearchEvent to onEventMainThread.
        IntentActions.searchMode = 0;
        IntentActions.mapSearchAction = "com.oblabex.renter.intent.action.mapsearch";
        Intent intent = new Intent("com.oblabex.renter.intent.action.searchinput");
        intent.putExtra("bundle_key_intent_search_from", "roomlisttraffic");
        // currentLocation is still null if no fix has arrived yet.
        intent.putExtra("bundle_key_intent_CURRENT_LATLNG", currentLocation);
        intent.putExtra("bundle_key_intent_search_current_suggesstion", currentAddress);
        startActivity(intent);

    }

    @OnClick
    void clickTime() {
        toggleSlidePanel(ssbTime);

    }

    @OnClick
    void clickMore() {
        // Passes the presenter's cached filter data. showFilterPopup still returns early until the
        // presenter has district and subway data.
        showFilterPopup(presenter.getFilterSections());

    }

    @OnClick
    void clicksort() {
        showSortPopup(sortConditions);

    }

    @OnClick
    void clickHead() {
        // Tapping the collapsed header scrolls the app bar back to fully expanded.
        appBarLayout.setExpanded(true);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * The single entry point for a new search. Without an origin it only shows a hint and sends
     * nothing.
     */
    private void refreshRoomList() {
        if (currentLatLng == null) {
            showHint("该地址无法定位");
            return;
        }

        // Every refresh restarts at page 1 and writes origin, subway stations, time limit and mode
        // into the shared condition before sending it.
        MogoApplication.searchCondition.currentPage = "1";
        MogoApplication.searchCondition.cityId = AppConfig.cityId + "";
        MogoApplication.searchCondition.lat = currentLatLng.latitude;
        MogoApplication.searchCondition.lng = currentLatLng.longitude;
        MogoApplication.searchCondition.subwayStations = subwayStations;
        MogoApplication.searchCondition.transitTime = transitMinutes + "";
        MogoApplication.searchCondition.commutingMode = commutingMode;
        RoomTrafficListAdapter adapter = roomListAdapter;
        // Clears the list right away so rows from the old query do not stay on screen while the
        // new results load.
        adapter.setItems(commutingMode, null);
        presenter.search(MogoApplication.searchCondition);
    }

    /**
     * The newly checked button shows dark text and no icon. The previously checked one (the bus
     * button before any change) goes back to an icon with transparent text.
     */
    private void updateTrafficSelection(TrafficRadioButton checkedButton) {
        checkedButton.setTextColor(ContextCompat.getColor(this, R.color.font_dark));
        checkedButton.setCompoundDrawables(null, null, null, null);
        if (lastCheckedTrafficButton == rbSelectBusortrain || lastCheckedTrafficButton == null) {
            rbSelectBusortrain.setTextColor(ContextCompat.getColor(this, R.color.transparent));
            rbSelectBusortrain.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                    .getDrawable(this, R.mipmap.ic_traffic_bus), null, null, null);
        } else if (lastCheckedTrafficButton == rbSelectCar) {
            rbSelectCar.setTextColor(ContextCompat.getColor(this, R.color.transparent));
            rbSelectCar.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                    .getDrawable(this, R.mipmap.ic_traffic_car), null, null, null);
        } else if (lastCheckedTrafficButton == rbSelectWalk) {
            rbSelectWalk.setTextColor(ContextCompat.getColor(this, R.color.transparent));
            rbSelectWalk.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                    .getDrawable(this, R.mipmap.ic_traffic_walk), null, null, null);
        } else if (lastCheckedTrafficButton == rbSelectCycle) {
            rbSelectCycle.setTextColor(ContextCompat.getColor(this, R.color.transparent));
            rbSelectCycle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                    .getDrawable(this, R.mipmap.ic_traffic_cycle), null, null, null);
        }
        // Remembered so the next change knows which button to restore.
        lastCheckedTrafficButton = checkedButton;
    }

    // Animates the panel height between 0 and 50dp, toggling its collapsed state
    private void toggleSlidePanel(final View panel) {
        if (isAnimating) {
            return;
        }
        // Animates 1..100, and each frame maps value / 100 onto from..to. For example, value 50 on
        // an opening panel gives half of 50dp, which is 50px at density 2.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        final int from;
        final int to;
        if (!isPanelCollapsed) {
            from = DisplayUtil.dpToPx(this, 50);
            to = 0;
        } else {
            from = 0;
            to = DisplayUtil.dpToPx(this, 50);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator evaluator = new IntEvaluator();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator's values go from 1 to 100, so the first frame is already 1% of the
                // way.
                float fraction = ((int) (animation.getAnimatedValue())) / 100f;
                panel.getLayoutParams().height = evaluator.evaluate(fraction, from, to);
                panel.requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end, the state flips and the height snaps to exactly 50dp or 0 in case the
                // last frame fell short.
                isAnimating = false;
                int nowHeight = panel.getHeight();
                if (isPanelCollapsed) {
                    isPanelCollapsed = false;
                    if (nowHeight != DisplayUtil.dpToPx(getContext(), 50)) {
                        panel.getLayoutParams().height = DisplayUtil.dpToPx(getContext(), 50);
                        panel.requestLayout();
                    }
                } else {
                    isPanelCollapsed = true;
                    if (nowHeight != 0) {
                        panel.getLayoutParams().height = 0;
                        panel.requestLayout();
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
        // Set just before start. onAnimationEnd clears it, which allows the next toggle.
        isAnimating = true;
        animator.setDuration(300).start();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and the POI search.
        if (presenter != null)
            presenter.destroy();
        if (poiSearch != null)
            poiSearch.destroy();
        // Stops location updates and removes this screen's listener from the shared service.
        LocationService.getInstance().stop();
        LocationService.getInstance().removeListener(locationListener);
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (filterPopup != null) {
            // The filter dialog is released, then dismissed.
            filterPopup.release();
            filterPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(RoomSearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void appendRoomList(ArrayList<RoomInfo> rooms) {
        RoomTrafficListAdapter adapter = roomListAdapter;
        adapter.addItems(commutingMode,rooms);
    }

    @Override
    public void showRoomList(ArrayList<RoomInfo> rooms) {
        RoomTrafficListAdapter adapter = roomListAdapter;
        // Replaces the list with a new first page and scrolls back to the top.
        adapter.setItems(commutingMode,rooms);
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.isLoadingMore = loadingMore;
    }

    @Override
    public void showNoMoreData() {
        // These three adapter helpers do nothing before initViews has created the adapter. Each
        // one changes the footer only when the adapter's loading state calls for it.
        if (roomListAdapter == null)
            return;
        if (!roomListAdapter.isLoading())
            roomListAdapter.setNoMoreData(true);
    }

    public void showLoadMore() {
        if (roomListAdapter == null)
            return;
        if (!roomListAdapter.isLoading())
            roomListAdapter.setLoadingMore(true);
    }

    @Override
    public void stopLoadMore() {
        if (roomListAdapter == null)
            return;
        if (roomListAdapter.isLoading())
            roomListAdapter.setLoadingMore(false);
    }

    //搜索页选中地址后的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapSearchEvent mapSearchEvent) {
        // A suggestion without a point is ignored. Otherwise its point becomes the new origin at
        // once, but the search and cache save happen only when it has a key.
        if (mapSearchEvent.mapSuggestion != null) {
            currentLatLng = new MGLatLng(mapSearchEvent.mapSuggestion.pt.latitude, mapSearchEvent.mapSuggestion.pt.longitude);
            currentAddress = mapSearchEvent.mapSuggestion.key;
            if (currentAddress != null) {
                etCompany.setText(currentAddress);
                refreshRoomList();
                BDLocCacheEntity entity = new BDLocCacheEntity(currentAddress, currentLatLng.latitude, currentLatLng.longitude);
                LocationCache.getInstance().save(this, entity);
            }
        }
    }
}
