/*
 * Runs a map screen of rental listings that are grouped into map points by area, where the zoom
 * level and the selected tab decide the grouping level sent to the presenter. Zoom changes, marker
 * clicks, tab switches, search events and filter confirmations all feed one shared filterParams
 * map through loadRooms, and the presenter's callbacks draw the points or fill the bottom-sheet
 * room list. Clicking a marker stores a one-shot id that only the next request uses. onCreate adds
 * the map fragment and binds the views before init runs, and mapController is only created in the
 * first onResume, which also makes the first request.
 */
package com.oblabex.renter.maps;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.constants.Constants;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.adapter.RoomListMultiAdapter;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.model.event.MapSearchPoiEvent;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.widget.RoomFilterLayout;
import com.oblabex.renter.maps.contract.MapDataPresenter;
import com.oblabex.renter.maps.contract.MapDataView;
import com.oblabex.renter.maps.data.model.ClusterItem;
import com.oblabex.renter.maps.data.model.RespClusterItem;
import com.oblabex.renter.maps.data.model.RespRoomInfos;
import com.oblabex.renter.maps.geo.CityInfoHolder;
import com.oblabex.renter.maps.geo.CoordTransform;
import com.oblabex.renter.maps.op.ClusterListener;
import com.oblabex.renter.maps.op.ClusterLoader;
import com.oblabex.renter.maps.op.MapController;
import com.oblabex.renter.maps.presenter.MapDataPresenterImpl;
import com.oblabex.renter.maps.widget.MapsStatusView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/home/mapRoomNew")
public class MapsRoomActivity extends BaseActivity implements ClusterListener, MapDataView, RoomFilterLayout.OnFilterLayoutInterface {
    @BindView(R.id.mBottomSheetLayout)
    ConstraintLayout mBottomSheetLayout;
    @BindView(R.id.mapss)
    CoordinatorLayout contentFrame;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_content_fl)
    FrameLayout drawerContentView;
    @BindView(R.id.filter_view)
    View mFilterView;
    @BindView(R.id.top_bar)
    ConstraintLayout topBar;
    @BindView(R.id.mBottomSheetRv)
    RecyclerView mBottomSheetRv;
    @BindView(R.id.filter_num)
    TextView filterNumView;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.multi_status_relative_layout)
    MGMultiStatusRelativeLayout mStatusRelativeLayout;
    @BindView(R.id.roomFilterLayout)
    RoomFilterLayout roomFilterLayout;
    @BindView(R.id.tv_community_name)
    TextView communityNameTv;
    @BindView(R.id.tv_community_count)
    TextView communityCountTv;
    @BindView(R.id.tv_community_addre)
    TextView communityAddsTv;

    private BottomSheetBehavior<View> bottomSheetBehavior;

    private RoomListMultiAdapter roomListAdapter;

    private SupportMapFragment mapFragment;
    private MapController mapController;
    private ClusterLoader poiLoader;
    /**
     * Search event waiting to be applied: it is handed to mapController.loadItems when the next
     * point list arrives, or turned into a nearby marker when that request fails or returns
     * nothing.
     */
    private MapSearchPoiEvent pendingPoiEvent;

    private int cityId;
    private String cityName;
    /**
     * Current grouping level sent as "aggregationType". It starts at "district" and is recomputed
     * from zoom and tab in onZoomChanged and in the tab listener.
     */
    private String aggregationType = "district";
    /**
     * Tab 1 is the subway grouping, read as `tabIndex == 1` by aggregationTypeForZoom. Tab 0
     * covers district and business.
     */
    private int tabIndex = 0;
    /**
     * True while a community's room list is open. Zoom changes are ignored until the bottom sheet
     * is hidden again.
     */
    private boolean communityMode = false;
    /**
     * One-shot ids for subway, station, business and district. They are set by onMarkerClicked,
     * copied into filterParams and reset to null by the next loadRooms.
     */
    private Integer subwayId = null;
    private Integer stationId = null;
    private Integer businessId = null;
    private Integer districtId = null;
    /**
     * Set by a marker click so that the next point result moves the camera to the nearest item.
     */
    private boolean markerClicked = false;
    private MapDataPresenter presenter;
    /**
     * Makes the tab listener ignore exactly one onTabSelected, the one caused by a programmatic
     * tab.select().
     */
    private boolean suppressTabCallback = false;
    /**
     * True while a tab switch animates the camera, so onZoomChanged does not start a second load.
     */
    boolean isTabChanged = false;
    private LatLng centerPoint = null;

    /**
     * Shared request parameters. loadRooms, loadCommunityRooms, loadNextPage and the filter layout
     * all read or change this same map.
     */
    private Map<String, String> filterParams = new HashMap<>();

    /**
     * Counts every key except the location and grouping keys, then counts a price range once.
     * Example: {cityId, aggregationType, rentType, minPrice=1000, maxPrice=3000} gives 1 for
     * rentType and 1 for price, so 2.
     */
    private int countActiveFilters(Map<String, String> filterParams) {
        int count = 0;
        for (String key : filterParams.keySet()) {
            if (key.equals("cityId") || key.equals("aggregationType")
                    || key.equals("districtId") || key.equals("businessId")
                    || key.equals("stationId") || key.equals("subwayId")
                    || key.equals("polygonPoints") || key.equals("minPrice") || key.equals("maxPrice")) {
                // not a user filter
            } else {
                count++;
            }
        }
        // 价格区间算作一个筛选项
        if (!TextUtils.isEmpty(filterParams.get("minPrice")) || !TextUtils.isEmpty(filterParams.get("maxPrice"))) {
            count++;
        }
        return count;
    }

    private void moveToClusterItem(final ClusterItem cate, final MapSearchPoiEvent event) {
        // Posted to the view queue so the camera work runs on the main thread after any pending
        // layout.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                LatLng gcj = new LatLng(cate.lat, cate.lng);
                // A pointId of -1000 keeps the event pending and targets zoom 16. If the camera is
                // already at zoom 16 on this exact point, rooms are requested directly at the
                // community level instead of moving the camera.
                if (cate.pointId == -1000) {
                    pendingPoiEvent = event;
                    CameraPosition cameraPosition = mapController.getCameraPosition();
                    // 如果在已经在小区级别，则直接加载
                    if (cameraPosition != null && cameraPosition.zoom == 16.0F) {
                        LatLng exist = mapController.toGcj(gcj);
                        if (cameraPosition.target.equals(exist)) {
                            aggregationType = "community";
                            loadRooms(gcj, false);
                            return;
                        }
                    }
                    mapController.moveToZoom(gcj, 16.0F, true);
                } else {
                    // Picks a zoom and tab for each grouping level: district 12 and tab 0, subway
                    // 13 and tab 1, station 14.5 and tab 1, business 15.7 and tab 0. Any other
                    // type keeps zoom 16 and tab 0.
                    float zoom = 16.0F;
                    int selectIndex = 0;
                    switch (cate.aggregationType) {
                        case "district":
                            zoom = 12.0F;
                            selectIndex = 0;
                            break;
                        case "subway":
                            zoom = 13.0F;
                            selectIndex = 1;
                            break;
                        case "station":
                            zoom = 14.5F;
                            selectIndex = 1;
                            break;
                        case "business":
                            zoom = 15.7F;
                            selectIndex = 0;
                            break;
                    }
                    if (selectIndex != mTabLayout.getSelectedTabPosition()) {
                        // Without this flag, selecting the tab would animate back to centerPoint
                        // at zoom 12 and undo the move below.
                        suppressTabCallback = true;
                        tabIndex = selectIndex;
                        TabLayout.Tab tab = mTabLayout.getTabAt(tabIndex);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                    mapController.moveToZoom(gcj, zoom, true);
                }
            }
        });
    }

    private void clearPendingPoiEvent() {
        if (pendingPoiEvent != null) {
            // The search still leaves a marker at the searched coordinates even though no points
            // came back.
            LatLng gcj = new LatLng(pendingPoiEvent.latitude, pendingPoiEvent.longitude);
            mapController.showNearbyMarker(gcj);
            pendingPoiEvent = null;
        }
    }

    private void loadRoomsAt(LatLng cameraTarget) {
        loadRooms(cameraTarget, true);
    }

    private void loadRooms(LatLng initCenterPoint, boolean autoCalculateCenterPoint) {
        // params
        filterParams.put("cityId", cityId + "");
        filterParams.remove("polygonPoints");
        filterParams.put("aggregationType", aggregationType);
        // loadCommunityRooms leaves communityId in the shared map, so it is dropped before a point
        // request.
        filterParams.remove("communityId");

        if (subwayId != null) {
            filterParams.put("subwayId", subwayId + "");
            subwayId = null;
        } else {
            filterParams.remove("subwayId");
        }
        if (stationId != null) {
            filterParams.put("stationId", stationId + "");
            stationId = null;
        } else {
            filterParams.remove("stationId");
        }

        if (districtId != null) {
            filterParams.put("districtId", districtId + "");
            districtId = null;
        } else {
            filterParams.remove("districtId");
        }

        if (businessId != null) {
            filterParams.put("businessId", businessId + "");
            businessId = null;
        } else {
            filterParams.remove("businessId");
        }

        // At the community level the request is limited to the visible map cells joined by commas,
        // unless a business id already limits it.
        if ("community".equals(aggregationType) && !filterParams.containsKey("businessId")) {
            filterParams.put("polygonPoints", joinPolygonPoints(mapController.getVisibleCells()));
        } else {
            filterParams.remove("polygonPoints");
        }
        presenter.requestMapPoi(filterParams);
    }

    private void loadCommunityRooms(Integer communityId, int page) {
        // Clears the location, business and polygon keys so only communityId and the user filters
        // scope the request. It always asks for page 1 and shows loading status 11.
        if (communityId == null) {
            return;
        }
        filterParams.put("communityId", "" + communityId);
        filterParams.remove("lat");
        filterParams.remove("lng");
        filterParams.remove("distanceMeters");
        filterParams.remove("businessId");
        filterParams.remove("polygonPoints");
        presenter.requestRoomList(filterParams, 1);
        mStatusRelativeLayout.show(11);
    }

    @Override
    public void init() {
        // Needs bound views, so it runs after ButterKnife.bind. City id and name come from
        // CityInfoHolder, and both the ClusterLoader and the filter request are keyed by the city
        // id as a string.
        CityInfoHolder cityHolder = CityInfoHolder.getInstance();
        cityId = cityHolder.getCityCode2();
        cityName = cityHolder.getCityName2();

        poiLoader = new ClusterLoader(cityId + "");
        //初始化状态显示view
        initStatusViews();

        presenter = new MapDataPresenterImpl(this);
        presenter.requestMoreFilters(cityId + "", "1");
        roomFilterLayout.setOnFilterLayoutInterface(this);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Consumes the flag set by moveToClusterItem, so that tab change skips the reset
                // below.
                if (suppressTabCallback) {
                    suppressTabCallback = false;
                    return;
                }
                isTabChanged = true;
                tabIndex = tab.getPosition();
                // A tab switch animates to the city center at zoom 12. Whether the animation
                // finishes or is cancelled, the grouping is recomputed for zoom 12 with the new
                // tab and points are reloaded at the camera target. isTabChanged stays true until
                // then so onZoomChanged stays quiet.
                mapController.animateTo(centerPoint, 12.0F, true, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        aggregationType = mapController.aggregationTypeForZoom(12.0F, tabIndex == 1);
                        loadRoomsAt(mapController.getCameraTarget());
                        isTabChanged = false;
                    }

                    @Override
                    public void onCancel() {
                        aggregationType = mapController.aggregationTypeForZoom(12.0F, tabIndex == 1);
                        loadRoomsAt(mapController.getCameraTarget());
                        isTabChanged = false;
                    }
                });
                // The drawn subway line is kept only on the subway tab.
                if (tabIndex != 1) {
                    mapController.removeBusLine();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // bottom sheet
        LinearLayoutManager mLayoutManager1 = new WrapContentLinearLayoutManager(getContext());
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mBottomSheetRv.setLayoutManager(mLayoutManager1);
        mBottomSheetRv.setNestedScrollingEnabled(true);
        mBottomSheetRv.setHasFixedSize(true);
        roomListAdapter = new RoomListMultiAdapter(this, 0, new ArrayList<>());
        roomListAdapter.setEnableLoadMore(true);
        roomListAdapter.bindToRecyclerView(mBottomSheetRv);
        // Load-more asks loadNextPage for the page after the one stored in filterParams.
        roomListAdapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, mBottomSheetRv);
        roomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds several row types. Only RoomInfo rows open the room detail,
                // and an empty list is ignored.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
                    return;
                }
                Object rooms = adapter.getData().get(position);
                if (!(rooms instanceof RoomInfo)) {
                    return;
                }
                RoomInfo item = (RoomInfo) adapter.getData().get(position);
                MGRouerConstants.toRoomDetail(MapsRoomActivity.this, item.roomId, item.sourceType, "maps");
            }
        });
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetLayout);
        // Starts hidden and is opened only by showCommunityInfo.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding the sheet brings back the top bar and filter button, recenters the map
                // and restores the selected marker. It also leaves community mode so zoom changes
                // reload again.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    topBar.setVisibility(View.VISIBLE);
                    mFilterView.setVisibility(View.VISIBLE);
                    mapController.centerOnFragment();
                    mapController.restoreSelectedMarker(true);
                    communityMode = false;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        //侧滑控件
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer stays locked closed so it opens only from the filter button. It is unlocked
        // while open so it can be swiped shut, then locked again on close.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }
        });
        CoordTransform.setContext(this.getApplicationContext());
    }

    //bottom sheet
    @Override
    public void onBackPressed() {
        // Back first hides an open bottom sheet and only leaves the screen when the sheet is
        // already hidden.
        if (bottomSheetBehavior != null && BottomSheetBehavior.STATE_HIDDEN != bottomSheetBehavior.getState()) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_room);
        // initMap runs before binding. It only sets centerPoint and adds the map fragment, which
        // the tab listener and the first onResume need.
        initMap();
        ButterKnife.bind(this);
        RouteTable.inject(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setupTransparentStatusBar();

        init();

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, destroys the map fragment, clears the loader cache and stops
        // the presenter.
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (mapFragment != null) {
            mapFragment.onDestroy();
        }
        if (poiLoader != null) {
            poiLoader.clearCache();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MapSearchPoiEvent event) {
        // 搜索结果
        if (event.latitude == 0d || event.longitude == 0d) {
            Toast.makeText(this, "无法定位该地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // If a marker with the searched name is already on the map it is selected and nothing is
        // queried. Otherwise the loader resolves the point and the camera moves to it.
        if (mapController.selectByName(event.key)) {
            return;
        }
        poiLoader.query(new LatLng(event.latitude, event.longitude), event.key, new ClusterLoader.ItemCallback() {
            @Override
            public void onResult(ClusterItem item) {
                moveToClusterItem(item, event);
            }
        });
    }

    @Override
    public boolean onZoomChanged(LatLng latLng, float zoom) {
        if (communityMode) {
            return false;
        }
        if (isTabChanged) {
            return false;
        }
        String currentAggregationType = mapController.aggregationTypeForZoom(zoom, tabIndex == 1);
        if (!currentAggregationType.equals(aggregationType)) {
            aggregationType = currentAggregationType;
            loadRoomsAt(latLng);
            // The subway line is removed off the subway tab, or when zoomed back out to the subway
            // level itself.
            if (tabIndex != 1 || aggregationType.equals("subway")) {
                mapController.removeBusLine();
            }
            // Leaving the community level hides any open room list.
            if (!aggregationType.equals("community")) {
                if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
            return true;
        }
        if (aggregationType.equals("community")) {
            loadRoomsAt(latLng);
            return true;
        }
        return false;
    }

    @Override
    public void onMarkerClicked(String aggregationType, ClusterItem cate) {
        // A community marker opens its first page of rooms in the sheet. Any other marker stores
        // its id for the next load and zooms in. A business id is kept only for 50 rooms or fewer:
        // count 30 filters by business, count 120 falls back to the visible area.
        markerClicked = true;
        if ("community".equals(aggregationType)) {
            communityMode = true;
            loadCommunityRooms(cate.pointId, 1);
            showCommunityInfo(cate);
        } else {
            float zoom = 12.0F;
            LatLng gcj = new LatLng(cate.lat, cate.lng);
            if ("district".equals(aggregationType)) {
                zoom = 14.1F;
                districtId = cate.pointId;
            } else if ("business".equals(aggregationType)) {
                zoom = 16.0F;
                if (cate.count <= 50) {
                    businessId = cate.pointId;
                } else {
                    businessId = null;
                }
            } else if ("subway".equals(aggregationType)) {
                zoom = 14.1F;
                subwayId = cate.pointId;
                mapController.searchBusLine(cate.name, cityName);
            } else if ("station".equals(aggregationType)) {
                zoom = 16.0F;
                stationId = cate.pointId;
            }
            mapController.moveToZoom(gcj, zoom, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controller is created once, on the first resume after the map fragment was added,
        // and that resume also makes the first point request.
        if (mapController == null) {
            mapController = new MapController(mapFragment, this);
            mapController.setListener(this);
            loadRooms(centerPoint, false);
        }
    }

    @OnClick({R.id.iv_maps_search, R.id.filter_view, R.id.iv_my_location, R.id.iv_maps_back, R.id.bs_close})
    void onViewClicked(View view) {
        int viewID = view.getId();
        if (R.id.iv_maps_back == viewID) {
            finish();
        } else if (R.id.iv_maps_search == viewID) {
            // Stores the map search context in Constants before opening the search input.
            Constants.MapIndex = 0;
            Constants.SearchIntent = "com.oblabex.renter.intent.action.maproom";
            MGRouerConstants.toSearchInput(this, "map", "", "", "", "", "", "", "",
                    "", "", "");
        } else if (R.id.iv_my_location == viewID) {
            String city = mapController.getCity();
            // When the located city does not contain the current city name, a dialog is shown and
            // location is not enabled.
            if (!TextUtils.isEmpty(city) && !city.contains(cityName)) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tip_title)
                        .setMessage(R.string.city_changed_message)
                        .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                return;
            }
            mapController.enableLocation(true);
        } else if (R.id.filter_view == viewID) {
            drawerLayout.openDrawer(drawerContentView, true);
        } else if (R.id.bs_close == viewID) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onFilterConfirmClicked(Map<String, String> params, String minPrice, String maxPrice) {
        // An empty price removes its key, and a "不限" maximum also removes maxPrice.
        if (!TextUtils.isEmpty(minPrice)) {
            if (TextUtils.equals(minPrice, "不限")) {
                params.put("minPrice", 10000 + "");
            } else {
                params.put("minPrice", minPrice);
            }
        } else {
            params.remove("minPrice");
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            if (TextUtils.equals(maxPrice, "不限")) {
                params.remove("maxPrice");
            } else {
                params.put("maxPrice", maxPrice);
            }
        } else {
            params.remove("maxPrice");
        }
        // The badge shows the number of active filters and is hidden at 0.
        int count = countActiveFilters(params);
        if (count > 0) {
            filterNumView.setVisibility(View.VISIBLE);
            filterNumView.setText(String.valueOf(count));
        } else {
            filterNumView.setVisibility(View.GONE);
            filterNumView.setText(String.valueOf(0));
        }
        // Closes the drawer without animation and reloads points at the current camera target.
        drawerLayout.closeDrawer(drawerContentView, false);
        loadRoomsAt(mapController.getCameraTarget());
    }

    @Override
    public void setPresenter(MapDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void gotMapPoiInfoSuccess(RespClusterItem respPoiInfo) {
        if (respPoiInfo != null && respPoiInfo.list != null && !respPoiInfo.list.isEmpty()) {
            if (pendingPoiEvent != null) {
                mapController.loadItems(respPoiInfo.list, aggregationType, pendingPoiEvent);
                pendingPoiEvent = null;
            } else {
                mapController.showItems(respPoiInfo.list, aggregationType);
                if (markerClicked || aggregationType.equals("district")) {
                    mapController.findNearest(respPoiInfo.list, new Consumer<LatLng>() {
                        @Override
                        public void accept(LatLng mapLatLng) throws Exception {
                            if (mapLatLng.latitude != 0.0 && mapLatLng.longitude != 0.0) {
                                mapController.moveTo(mapLatLng, true);
                            }
                        }
                    });
                    markerClicked = false;
                }
            }
            return;
        }
        mapController.setEmptyCallback(null);
        clearPendingPoiEvent();
        Toast.makeText(this, "没有找到符合条件的房源哦", Toast.LENGTH_SHORT).show();
    }

    /**
     * Wraps a plain list so it takes the same path as a presenter response.
     */
    public void gotMapPoiInfoSuccess(List<ClusterItem> items) {
        RespClusterItem respPoiInfo = new RespClusterItem();
        respPoiInfo.list = items;
        gotMapPoiInfoSuccess(respPoiInfo);
    }

    @Override
    public void gotMapPoiInfoFailed() {
        mapController.setEmptyCallback(null);
        clearPendingPoiEvent();
        Toast.makeText(this, "服务器采蘑菇去咯", Toast.LENGTH_SHORT).show();
    }

    /**
     * Registers the status views by key: 11 loading, 12 empty, 13 error. These are the keys passed
     * to show() elsewhere in the file.
     */
    private void initStatusViews() {
        // init states
        MapsStatusView loadingView = new MapsStatusView(this);
        loadingView.setProgressVisible(Boolean.TRUE);
        loadingView.setMessage("正在加载…");
        loadingView.setStatus(11);
        mStatusRelativeLayout.addStatusView(11, loadingView);

        MapsStatusView emptyView = new MapsStatusView(this);
        emptyView.setIcon(R.mipmap.ic_empty_default);
        emptyView.setMessage("没有找到符合条件的房源哦");
        emptyView.setStatus(12);
        mStatusRelativeLayout.addStatusView(12, emptyView);

        MapsStatusView errorView = new MapsStatusView(this);
        errorView.setIcon(R.mipmap.ic_erro_default);
        errorView.setMessage("服务器采蘑菇去咯 T_T");
        errorView.setStatus(13);
        mStatusRelativeLayout.addStatusView(13, errorView);
    }

    private void initMap() {
        // The center comes from the saved "citylat"/"citylng" in "app_config", falling back to
        // CityInfoHolder. A malformed saved value makes parseDouble throw NumberFormatException.
        SharedPreferencesUtil preference = SharedPreferencesUtil.newInstance(this).setSharedPreferences("app_config");
        String lat = preference.getString("citylat", "");
        String lng = preference.getString("citylng", "");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            centerPoint = CityInfoHolder.getInstance().getCityLocation2();
        } else {
            centerPoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        }

        CameraPosition position = new CameraPosition.Builder().target(centerPoint).zoom(12.0F).build();
        AMapOptions options = new AMapOptions();
        options.camera(position);
        // The map fragment is created once, with its camera on the center at zoom 12, and added to
        // R.id.mapView.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance(options);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.mapView, mapFragment, "map");
            fragmentTransaction.commit();
        }
    }

    private void setupTransparentStatusBar() {
        // On Android 5 and later, lays the content under a transparent status bar.
        if (isAndroid5()) {
            contentFrame.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));
        }
    }

    private void loadNextPage() {
        // Needs "currentPage" in filterParams, otherwise parseInt throws NumberFormatException.
        // Example: "2" requests page 3.
        int page = Integer.parseInt(filterParams.get("currentPage")) + 1;
        presenter.requestRoomList(filterParams, page);
    }

    @Override
    public void gotRoomListFailed() {
        mStatusRelativeLayout.show(13);
    }

    @Override
    public void gotRoomListSuccess(RespRoomInfos respRoomInfos, int currentPage) {
        // Page 1 or lower replaces the list. An empty result shows status 12, otherwise the
        // address comes from the first room, a copy of the list is shown and load-more is turned
        // off if the page is not full. Later pages are appended, and isEnd == 1 ends load-more.
        if (currentPage <= 1) {
            if (respRoomInfos == null || respRoomInfos.list == null || respRoomInfos.list.isEmpty()) {
                mStatusRelativeLayout.show(12);
            } else {
                mStatusRelativeLayout.showContent();
                String loc = respRoomInfos.list.get(0).location;
                if (!TextUtils.isEmpty(loc)) {
                    communityAddsTv.setText(loc);
                }
                roomListAdapter.setNewData(new ArrayList<>(respRoomInfos.list));
                roomListAdapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            roomListAdapter.addData(respRoomInfos.list);
            roomListAdapter.loadMoreComplete();
            if (respRoomInfos.page.isEnd == 1) {
                roomListAdapter.loadMoreEnd();
            }
        }
    }

    private void showCommunityInfo(ClusterItem cateItem) {
        // Only the first call opens the sheet and hides the top bar and filter button. Later calls
        // just update the community name and room count.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            topBar.setVisibility(View.GONE);
            mFilterView.setVisibility(View.GONE);
        }
        communityNameTv.setText(cateItem.name);
        communityCountTv.setText(String.valueOf(cateItem.count));
    }

    private String joinPolygonPoints(List<String> polygonPoints) {
        // Joins the non-null entries with commas, for example ["a","b","c"] becomes "a,b,c". A
        // null or empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (polygonPoints != null && !polygonPoints.isEmpty()) {
            int size = polygonPoints.size();
            for (int i = 0; i < size; i++) {
                String curr = polygonPoints.get(i);
                if (curr != null) {
                    sb.append(curr);
                    if (i < size - 1) {
                        sb.append(",");
                    }
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void gotMoreFilters(FilterItemsVo filterItemsVo) {
        // The extra filters are shown against the shared filterParams map.
        if (filterItemsVo != null && filterItemsVo.moreFilters != null) {
            roomFilterLayout.showMoreFilter(filterItemsVo.moreFilters, filterParams, true);
        }
    }
}
