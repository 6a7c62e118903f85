/*
 * Runs a Baidu map screen for finding rooms near a point, in a district or area, or along a subway
 * line or station, and routes user actions to a presenter and an overlay controller. The presenter
 * (roomPresenter) handles location, searches and marker loading, and calls back through the
 * MapSearchView methods here. The lazily made OverlayController draws, highlights and clears
 * markers, circles and routes. Three filter tabs (0 place, 1 district, 2 subway) decide which
 * branch onResume, the filter dialog and the room-list menu take, and SearchState keeps the
 * selections and search mode. Request parameters live in the shared AppConfig.roomInfo, which
 * paths edit in place or copy through buildRequest, and onDestroy resets it.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.component.activity.roomsearch.adapter.FilterPagerAdapter;
import com.oblabex.renter.component.activity.roomsearch.adapter.MapFilterDistrictFragment;
import com.oblabex.renter.component.activity.roomsearch.adapter.MapFilterMainFragment;
import com.oblabex.renter.component.activity.roomsearch.adapter.MapFilterSubwayFragment;
import com.oblabex.renter.component.activity.roomsearch.adapter.MapListAdapter;
import com.oblabex.renter.contract.roomsearch.MapSearchContract;
import com.oblabex.renter.map.MapConfig;
import com.oblabex.renter.map.MapSessionManager;
import com.oblabex.renter.presenter.roomsearch.MapSearchPresenterImpl;
import com.oblabex.renter.presenter.roomsearch.RoomListPresenter;
import com.oblabex.renter.presenter.roomsearch.map.MarkerInfo;
import com.oblabex.renter.presenter.roomsearch.map.OverlayController;
import com.oblabex.renter.presenter.roomsearch.map.SearchState;
import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.ViewAnimations;
import com.oblabex.renter.model.event.MapSearchEvent;
import com.oblabex.renter.model.roomsearch.Area;
import com.oblabex.renter.model.roomsearch.District;
import com.oblabex.renter.model.roomsearch.LatLon;
import com.oblabex.renter.model.roomsearch.MapTarget;
import com.oblabex.renter.model.roomsearch.ReqRoomInfo;
import com.oblabex.renter.model.roomsearch.Station;
import com.oblabex.renter.model.roomsearch.Subway;
import com.oblabex.renter.widget.ConfirmDialog;
import com.oblabex.renter.widget.MyViewPager;
import com.oblabex.renter.widget.view.BottomBehavior;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.List;

public class MapSearchNearbyActivity extends BaseActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener, MapSearchContract.MapSearchView, MapFilterDistrictFragment.DistrictFragmentListener, MapFilterMainFragment.MainFragmentListener, MapFilterSubwayFragment.OnSubwayFilterListener, MapSessionManager.MapSessionListener, OverlayController.OverlayClickListener, OverlayController.OverlayListener {
    /**
     * Names shown by updateTitle; selecting a district or subway line also clears the area or
     * station name below it.
     */
    String districtName;
    String areaName;
    String subwayName;
    String stationName;
    /**
     * Current title text; it is also passed to the room list as its title extra.
     */
    String searchKeyword;
    @Bind(R.id.progress_map)
    ContentLoadingProgressBar progressMap;
    @Bind(R.id.tab_filter)
    TabLayout tabFilter;
    @Bind(R.id.pager_filter)
    MyViewPager pagerFilter;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;

    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @Bind(R.id.bottom_sheet_list)
    FrameLayout bottomSheetList;
    @Bind(R.id.list_viewpager)
    MyViewPager listViewPager;
    @Bind(R.id.img_filter)
    ImageView imgFilter;

    /**
     * List sheet adapter, replaced by each showPage call; updateFilterData does nothing until one
     * exists.
     */
    MapListAdapter listAdapter;
    MapFilterMainFragment mainFilterFragment;
    MapFilterDistrictFragment districtFilterFragment;
    MapFilterSubwayFragment subwayFilterFragment;

    /**
     * Created on the first filter click and reused after that.
     */
    ConfirmDialog filterDialog = null;
    /**
     * Assigned only through setPresenter; most methods use it without a null check.
     */
    MapSearchContract.MapSearchPresenter roomPresenter;
    // Sheet states: 3 expanded, 4 collapsed, 5 hidden
    BottomBehavior topSheetBehavior;
    /**
     * Controls the lower sheet holding listViewPager; map clicks, back presses, empty results and
     * map moves without a selection send it to state 5.
     */
    BottomBehavior<FrameLayout> bottomSheetBehavior;

    BaiduMap baiduMap;
    GeoCoder geoCoder;
    /**
     * Centre of the current nearby search, set by the search button, a location update, a
     * suggestion or the presenter; it can be null before any of these.
     */
    LatLng targetLatLng;
    /**
     * Index into MapConfig.distances and MapConfig.zoomLevels for the drawn radius and zoom; it
     * starts at 3 and changes only in onSegmentChanged.
     */
    int distanceIndex = 3;
    @BindColor(R.color.blue_light)
    int strokeColor;
    @BindColor(R.color.blue_light_alpha)
    int circleColor;
    SearchState filterState;
    /**
     * Set true by a location update with a city code, false when the user picks a map point or a
     * keyed suggestion; it chooses nearbyMark "1" or "0" for the room list.
     */
    boolean useCurrentLocation;
    /**
     * Whether the last location's city code equalled MapConfig.cityId; when false, the place tab
     * sends nearbyMark "0".
     */
    private boolean locationMatchesCity;
    /**
     * Inflated once in addSearchButton and visible only on the place tab.
     */
    View searchButtonView;

    /**
     * Null until getMapPresenter first runs; callers that check it skip their work while no
     * overlay exists.
     */
    OverlayController mapOverlayManager;
    SuggestionResult.SuggestionInfo suggestion;

    @Override protected void onCreate(Bundle savedInstanceState) {
        configureWindow(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_nearby);
        // Binding must come before setupToolbar and initComponents, which use the bound views; the
        // EventBus registration pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        setupToolbar("", toolBar);
        EventBus.getDefault().register(this);
        initComponents();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_map_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();

        // The list action opens the room list through an implicit intent action; the extras and
        // AppConfig.roomInfo.nearbyMark tell it how to search.
        if (id == R.id.action_list) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.roomlist");
            intent.putExtra("MapList", true);
            intent.putExtra("bundle_key_title", searchKeyword);
            // Nearby mode, with radius and centre, is used on the place tab, or on another tab
            // while no district, area, subway or station is selected. Example: on the subway tab
            // with nothing chosen, isTargetSelected is false, so the list still gets
            // distances[distanceIndex].
            if (getFilterPosition() == 0 || !filterState.isTargetSelected()) {
                intent.putExtra("bundle_key_roomlistmode", RoomListPresenter.RoomListMode.MapNearby_MODE);
                intent.putExtra("mapdistance", MapConfig.distances[distanceIndex]);
                if(targetLatLng!=null){
                    intent.putExtra("maplatlng",targetLatLng);
                }
            }

            // nearbyMark is "1" only when the location was in the configured city and the search
            // still centres on it; a point picked on the map or from a suggestion gives "0".
            if (getFilterPosition() == 0) {
                AppConfig.roomInfo.order = "7";
                if (locationMatchesCity) {
                    AppConfig.roomInfo.nearbyMark = useCurrentLocation ? "1" : "0";
                } else {
                    AppConfig.roomInfo.nearbyMark = "0";
                }
            } else {
                // Region tabs clear nearbyMark, except when the search mode is still 0 (no region
                // picked since the place tab), which falls back to nearby mode with the mark.
                AppConfig.roomInfo.nearbyMark = null;

                if (filterState.getSearchMode() == 0) {
                    intent.putExtra("bundle_key_roomlistmode", RoomListPresenter.RoomListMode.MapNearby_MODE);
                    AppConfig.roomInfo.nearbyMark = useCurrentLocation ? "1" : "0";
                }
            }

            startActivity(intent);

            EventTracker.trackEvent(tag + "_RoomListEvent", "");
        }
        // Always delegates to super, so other items keep their default handling.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (imgFilter != null) imgFilter.setVisibility(hasActiveFilter() ? View.VISIBLE : View.GONE);

        // Until the presenter has a location, only a request is made; the result arrives later in
        // onLocationReceived.
        if (!roomPresenter.isLocated()) {
            roomPresenter.requestLocation();
        } else {
            // Clears the order value that opening the room list from the place tab sets, so map
            // searches don't carry it.
            AppConfig.roomInfo.order = null;

            // Subway tab: with no line chosen nothing is refreshed. Otherwise the line's route is
            // searched again, and control falls through to reset overlays and reload markers with
            // code 1 when a station is chosen or 5 for a line only.
            if (getFilterPosition() == 2) {
                MapTarget subwayTarget = filterState.getSubway();
                if (subwayTarget == null) return;

                if(bottomSheetBehavior.getState() != 5){
                    bottomSheetBehavior.setState(5);
                }

                getMapPresenter().searchBusLine(roomPresenter.getBusLineSearch(), roomPresenter.getPoiSearch(), subwayTarget.targetName);
            } else {
                // The district tab always returns inside this branch: a district alone reloads its
                // rooms in district mode, and a district plus area reloads the area's rooms and
                // hides the list sheet.
                if (getFilterPosition() == 1) {
                    MapTarget distTarget = filterState.getDistrict();
                    if (distTarget == null) {
                        return;
                    }

                    MapTarget areaTaget = filterState.getArea();
                    if (areaTaget == null) {
                        getMapPresenter().setDistrictMode(true);
                        roomPresenter.loadDistrictRooms(distTarget.targetId);
                        return;
                    } else {
                        roomPresenter.loadAreaRooms(areaTaget.targetId);
                    }
                    if(bottomSheetBehavior.getState() != 5){
                        bottomSheetBehavior.setState(5);
                    }
                    return;
                } else {
                    // Place tab: hide the list and set the shared request to the largest radius
                    // around targetLatLng when known; the request is then used as it stands.
                    if(bottomSheetBehavior.getState() != 5){
                        bottomSheetBehavior.setState(5);
                    }
                    AppConfig.roomInfo.distance = MapConfig.distances[MapConfig.distances.length - 1];
                    if(targetLatLng!=null){
                        AppConfig.roomInfo.lat = targetLatLng.latitude;
                        AppConfig.roomInfo.lng = targetLatLng.longitude;
                    }
                }
            }

            // Reached only from the subway and place tabs; clears the controller's state before
            // markers are drawn again.
            if (mapOverlayManager != null) mapOverlayManager.reset();

            if(getFilterPosition() == 2){
                MapTarget subway = filterState.getSubway();
                if(filterState.getStation()!=null){
                    roomPresenter.refreshMarkers(1);
                }else if(subway != null){
                    roomPresenter.refreshMarkers(5);
                }
            }else{
                roomPresenter.searchNearby(AppConfig.roomInfo);
            }
        }
    }

    /**
     * True when any price, type, amenity, brand, level or tag filter is set; lists count only when
     * non-empty. Example: rentTypes is an empty list and every other field is null, so the result
     * is false and the filter indicator hides.
     */
    public boolean hasActiveFilter() {
        return AppConfig.roomInfo != null && (AppConfig.roomInfo.minPrice != null || AppConfig.roomInfo.maxPrice != null || (AppConfig.roomInfo.rentTypes != null && AppConfig.roomInfo.rentTypes.size() > 0) || (AppConfig.roomInfo.payTypes != null && AppConfig.roomInfo.payTypes.size() > 0) || (
                        AppConfig.roomInfo.houseType != null && AppConfig.roomInfo.houseType.size() > 0) || AppConfig.roomInfo.hasPic != null || AppConfig.roomInfo.toilet != null || AppConfig.roomInfo.veranda != null || AppConfig.roomInfo.airCond != null || AppConfig.roomInfo.hasTV != null || AppConfig.roomInfo.hasWifi !=
                        null || (AppConfig.roomInfo.brandTypes != null && AppConfig.roomInfo.brandTypes.size() > 0) || (AppConfig.roomInfo.level != null && AppConfig.roomInfo.level.size() > 0) || (AppConfig.roomInfo.flatsTags != null && AppConfig.roomInfo.flatsTags.size() > 0));
    }

    @Override protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Stops event delivery, releases the presenter and marker listener, stops the location session
     * and resets the shared request, then destroys overlays before the MapView itself.
     */
    @Override protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (roomPresenter != null) roomPresenter.release();
        if (baiduMap != null) baiduMap.removeMarkerClickListener(this);
        MapSessionManager.getInstance().stop();
        // Later readers of AppConfig.roomInfo then start from a request holding only the city id.
        resetRequestInfo();
        if (mapOverlayManager != null) {
            mapOverlayManager.destroy();
            mapOverlayManager = null;
        }

        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Either creates the shared request with only cityId set, or nulls every public field of the
     * existing one except cityId.
     */
    public void resetRequestInfo() {
        if (AppConfig.roomInfo == null) {
            AppConfig.roomInfo = new ReqRoomInfo();
            AppConfig.roomInfo.cityId = MapConfig.cityId + "";
        } else {
            // getFields returns public fields only, inherited ones included. A primitive field
            // rejects null with IllegalArgumentException, which is caught and printed, so that
            // field keeps its value and the loop goes on.
            for (Field f : AppConfig.roomInfo.getClass().getFields()) {
                try {
                    f.setAccessible(true);
                    if (f.getName().equals("cityId")) {
                        continue;
                    }
                    f.set(AppConfig.roomInfo, null);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called by EventBus on the main thread for each posted MapSearchEvent; events without a
     * suggestion are ignored.
     */
    public void onEventMainThread(MapSearchEvent event) {
        if (event.mapSuggestion != null) {
            suggestion = event.mapSuggestion;

            // An empty key leaves the title, keyword and current-location flag as they were, but
            // the map still moves to the suggestion's point.
            if (!TextUtils.isEmpty(event.mapSuggestion.key)) {
                setupToolbar(event.mapSuggestion.key, toolBar);
                searchKeyword = event.mapSuggestion.key;
                filterState.setKeyword(searchKeyword);
                mainFilterFragment.setSearchText(event.mapSuggestion.key);

                useCurrentLocation = false;
            }

            // Overlays, highlights and markers are cleared before the new point is marked, so
            // results around the old centre don't stay on the map.
            resetOverlays();
            clearHighlight();
            clearMarkers();

            targetLatLng = event.mapSuggestion.pt;
            roomPresenter.markTarget(baiduMap, targetLatLng);

            // The search uses the largest radius, the last entry of MapConfig.distances, not the
            // one chosen by distanceIndex.
            roomPresenter.searchSuggestion(baiduMap, event, buildRequest(event.mapSuggestion.pt, MapConfig.distances[MapConfig.distances.length - 1]));
        }
    }

    /**
     * Does nothing if the MapView was not bound; otherwise makes this activity the map click and
     * marker click listener.
     */
    public void initMap() {
        if (mMapView != null) {
            final int offset = CommonUtils.dp2px(this, 56);
            baiduMap = mMapView.getMap();
            MapConfig.initMap(this, mMapView, baiduMap);
            baiduMap.setOnMarkerClickListener(this);
            baiduMap.setOnMapClickListener(this);
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override public void onMapLoaded() {
                    // After the map loads, moves its target screen point up by 56 dp (in pixels),
                    // so the map centre sits above the middle of the view, and pins the search
                    // button at that same point.
                    Point screenPoint = baiduMap.getMapStatus().targetScreen;
                    screenPoint.y -= offset;

                    MapStatusUpdate builder = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().targetScreen(screenPoint).build());
                    baiduMap.setMapStatus(builder);

                    addSearchButton(screenPoint);
                }
            });
        }
    }

    /**
     * Inflates the button layout on the first call and reuses it later; each call adds it to the
     * MapView at screenPos.
     */
    public void addSearchButton(Point screenPos) {
        if (searchButtonView == null) {
            searchButtonView = View.inflate(this, R.layout.layout_map_search, null);
        }
        MapViewLayoutParams layoutParams = new MapViewLayoutParams.Builder().point(screenPos).build();
        mMapView.addView(searchButtonView, layoutParams);

        View.OnClickListener onSearchClick = new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mapOverlayManager != null) mapOverlayManager.clearSelectedMarker();
                // Treats the current map centre as the new target: marks it, draws the circle,
                // looks up its address for the title and searches at the largest radius.
                // useCurrentLocation becomes false, so the room list later gets nearbyMark "0".
                roomPresenter.centerMap(baiduMap, baiduMap.getMapStatus().target, true);
                roomPresenter.markTarget(baiduMap, baiduMap.getMapStatus().target);
                targetLatLng = baiduMap.getMapStatus().target;
                drawRadiusCircle(baiduMap.getMapStatus().target);
                reverseGeocode(baiduMap.getMapStatus().target);
                useCurrentLocation = false;
                roomPresenter.searchNearby(buildRequest(baiduMap.getMapStatus().target, MapConfig.distances[MapConfig.distances.length - 1]));
                EventTracker.trackEvent(tag + "_FindCurrentPointEvent", "");
            }
        };

        searchButtonView.findViewById(R.id.tv_search).setOnClickListener(onSearchClick);
    }

    /**
     * Makes one GeoCoder with its listener on first use; later calls only start a new reverse
     * lookup for latLng.
     */
    private void reverseGeocode(LatLng latLng) {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                // Arrives asynchronously; the address becomes the title, the filter keyword and
                // the search text. Forward geocode results are ignored.
                @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    String keyword = reverseGeoCodeResult.getAddress();
                    searchKeyword = keyword;
                    setupToolbar(keyword, toolBar);
                    filterState.setKeyword(searchKeyword);
                    mainFilterFragment.setSearchText(keyword);
                }
            });
        }

        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Moves the search button up by 16 dp and back: repeat count 1 with REVERSE plays the 200 ms
     * animation twice after a 200 ms delay, ending about 600 ms after start at its old position.
     */
    public void playHintAnimation() {
        if (searchButtonView != null) {
            final int offset = CommonUtils.dp2px(this, 16);
            ObjectAnimator animator = ObjectAnimator.ofFloat(searchButtonView, "translationY", searchButtonView.getTranslationY(), searchButtonView.getTranslationY() - offset);
            animator.setInterpolator(new android.support.v4.view.b.b());
            animator.setDuration(200);
            animator.setRepeatCount(1);
            animator.setStartDelay(200);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * 0 place, 1 district, 2 subway, matching the tab order set up in initBottomSheet.
     */
    @Override
    public int getFilterPosition() {
        return pagerFilter.getCurrentItem();
    }

    @Override
    public void updateFilterData(List<String> disNames, List<String> tabTitles) {
        // Data goes only to an existing list adapter; an empty name list also hides the list
        // sheet.
        if(listAdapter!=null){
            if(disNames.size() == 0){
                bottomSheetBehavior.setState(5);
            }
            listAdapter.setData(disNames, tabTitles);
            listAdapter.c();
        }
    }

    @Override
    public void showPage(int page) {
        Logger.log(tag, "showPage: " + page);
        // A new adapter is built each call. The presenter gets the overlay controller's current
        // markers before the adapter is attached and the page chosen.
        listAdapter = new MapListAdapter(getSupportFragmentManager());
        roomPresenter.updateAddedMarkers(mapOverlayManager.getAddedMarkers());
        listViewPager.setAdapter(listAdapter);
        listViewPager.setCurrentItem(page);
    }

    @Override
    public void setTargetLatLng(LatLng latLng) {
        targetLatLng = latLng;
    }

    @Override
    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    @Override
    public void showSearchResult(BusLineSearch mBusSearch, PoiSearch mPoiSearch, String city) {
        getMapPresenter().searchBusLine(mBusSearch, mPoiSearch, city);
    }

    @Override
    public void setMarkers(List<MarkerOptions> options) {
        // Marker options are kept in filterState, and getMarkerOptions returns them from there.
        filterState.setMarkerOptions(options);
    }

    @Override
    public List<MarkerOptions> getMarkerOptions() {
        return filterState.getMarkerOptions();
    }

    /**
     * The map search button only applies to the place tab, so it is hidden on the district and
     * subway tabs.
     */
    private void onFilterTabChanged(int position) {
        if (searchButtonView != null) {
            searchButtonView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The location layer needs initMap to have run. The session starts either way and sends
     * results to onLocationReceived.
     */
    public void enableMyLocation() {
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(true);
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MapConfig.locationMode, false, null));
        }
        MapSessionManager.getInstance().start((MapSessionManager.MapSessionListener) this);
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // Locations without a city code are ignored, so neither the flags nor the target change.
        if (location == null || mMapView == null) return;
        Logger.log(tag, location.getLocTypeDescription());
        if (location.getCityCode() != null) {
            EventTracker.trackEvent(tag + "_LocationEvent", null);
            final String address = location.getStreet() + location.getStreetNumber();
            useCurrentLocation = true;
            int locId = Integer.parseInt(location.getCityCode());
            final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Inside the configured city every update recentres the map and hints at the search
            // button. Only while the presenter follows location does it also set keyword, target,
            // search, zoom and circle, and following is then switched off. Example: a second
            // update in the same city only recentres.
            if (locId == MapConfig.cityId) {
                locationMatchesCity = true;
                playHintAnimation();
                roomPresenter.centerMap(baiduMap, latLng, true);
                if (roomPresenter.isFollowLocation()) {
                    // The street text replaces searchKeyword only when non-empty; filterState, the
                    // title and search text get it regardless.
                    if (!TextUtils.isEmpty(address)) searchKeyword = address;
                    roomPresenter.markTarget(baiduMap, latLng);
                    filterState.setKeyword(address);
                    setupToolbar(address, toolBar);
                    mainFilterFragment.setSearchText(address);
                    targetLatLng = latLng;
                    roomPresenter.setFollowLocation(false);
                    roomPresenter.searchNearby(buildRequest(latLng, MapConfig.distances[MapConfig.distances.length - 1]));
                    MapConfig.zoomTo(baiduMap, MapConfig.zoomLevels[distanceIndex], latLng);
                    drawRadiusCircle(latLng);
                }
            } else {
                // Outside the city nearbyMark is cleared and the user is asked to confirm moving
                // there; confirming only centres and marks the point, with no new search.
                AppConfig.roomInfo.nearbyMark = null;
                locationMatchesCity = false;
                showAlertDialog("确认定位到" + location.getCity() + "?", "", true, "取消", null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        roomPresenter.centerMap(baiduMap, latLng, true);
                        roomPresenter.markTarget(baiduMap, latLng);
                    }
                }, null, null);
            }
        }
    }

    /**
     * Returns false only on the subway tab.
     */
    @Override
    public boolean canShowMarkers() {
        return getFilterPosition() != 2;
    }

    @Override
    public void showProgress(boolean showloading) {
        Log.d(tag, "showProgress: " + showloading);
        if (showloading) {
            progressMap.b();
        } else {
            progressMap.a();
        }
    }

    @Override
    public void showOverlays(List<OverlayOptions> options, boolean clearPrevious) {
        // Goes through getMapPresenter, so the overlay controller is created on first use;
        // clearPrevious is passed on to the refresh.
        getMapPresenter().addOverlays(options);
        getMapPresenter().refreshOverlays(clearPrevious);
    }

    @Override
    public void resetOverlays() {
        // Clears selection, routes, labels and target overlays; markers and highlights stay until
        // clearMarkers and clearHighlight.
        if (mapOverlayManager != null) {
            mapOverlayManager.clearSelectedMarker();
            mapOverlayManager.clearRoutes();
            mapOverlayManager.clearLabels();
            mapOverlayManager.clearTargetOverlays();
        }
    }

    private void clearMarkers() {
        if (mapOverlayManager != null) mapOverlayManager.clearMarkers();
    }

    @Override
    public void drawRadiusCircle(LatLng latLng) {
        // The radius follows distanceIndex with a 1 dp outline, while the searches use the largest
        // distance.
        getMapPresenter().drawCircle(latLng, strokeColor, CommonUtils.dp2px(this, 1), MapConfig.distances[distanceIndex], circleColor);
    }

    public void clearHighlight() {
        if (mapOverlayManager != null) mapOverlayManager.clearHighlightMarkers();
    }

    @Override
    public int getRadiusIndex() {
        return distanceIndex;
    }

    @Override
    public void setPresenter(MapSearchContract.MapSearchPresenter presenter) {
        this.roomPresenter = presenter;
    }

    @Override
    public void initComponents() {
        // The new presenter is not stored here; roomPresenter is assigned only by setPresenter.
        // filterState must exist before the pager listeners fire, and initMap must run before
        // enableMyLocation so baiduMap is set.
        if (roomPresenter == null) new MapSearchPresenterImpl(this);
        filterState = new SearchState();
        initBottomSheet();
        initMap();
        enableMyLocation();
    }

    private void initBottomSheet() {
        // The upper filter sheet starts expanded and the room list sheet starts hidden.
        topSheetBehavior = BottomBehavior.from(bottomSheet);
        bottomSheetBehavior = BottomBehavior.from(bottomSheetList);
        if (topSheetBehavior != null) {
            topSheetBehavior.setState(3);
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(5);
            bottomSheetBehavior.setOnStateChangeListener(new BottomBehavior.OnStateChangeListener() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // When the list sheet hides, the button returns and the list pager drops its
                    // adapter; sliding the sheet hides the button.
                    if (newState == 5) {
                        ViewAnimations.show(fab);
                        if (listAdapter != null) {
                            listViewPager.setAdapter(null);
                        }
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    if (fab.isShown()) ViewAnimations.hide(fab);
                }
            });
        }

        listViewPager.a(new ViewPager.f() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
                // For a list position: does nothing while the list sheet is hidden. Otherwise it
                // finds the marker named by that list item, brings it to front, highlights it and
                // selects its index when it carries marker info.
                if(bottomSheetBehavior.getState() == 5) return;
                String disName = listAdapter.getItemName(position);
                if (mapOverlayManager != null) {
                    Marker mMarkerA = mapOverlayManager.findMarker(disName);
                    if(mMarkerA!=null) mMarkerA.setToTop();
                    mapOverlayManager.highlightMarker(MapSearchNearbyActivity.this, mMarkerA);
                    MarkerInfo markerInfo = getMarkerInfo(mMarkerA);
                    if(markerInfo!=null){
                        mapOverlayManager.selectMarker(markerInfo.markerIndex);
                    }
                }

            }

            @Override
            public void a(int state) {

            }
        });
        FilterPagerAdapter adapter = new FilterPagerAdapter(getSupportFragmentManager());
        mainFilterFragment = MapFilterMainFragment.newInstance();
        districtFilterFragment = MapFilterDistrictFragment.newInstance();
        subwayFilterFragment = MapFilterSubwayFragment.newInstance();

        // Titles for the place, district and subway tabs; their order fixes positions 0, 1 and 2
        // used across this class.
        String[] titles = new String[]{"地点", "区域", "地铁"};
        adapter.addFragment(mainFilterFragment, titles[0]).addFragment(districtFilterFragment, titles[1]).addFragment(subwayFilterFragment, titles[2]);
        // An off-screen limit of 2 keeps all three filter fragments alive whichever tab is shown.
        pagerFilter.setScrollable(false);
        pagerFilter.setOffscreenPageLimit(2);
        pagerFilter.setAdapter(adapter);
        pagerFilter.a(new ViewPager.f() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int position) {
                // For a tab position: shows or hides the search button, records the tab, restores
                // that tab's search and logs it. District mode is on only on tab 1 with a district
                // and no area.
                onFilterTabChanged(position);
                filterState.setTabPosition(position);
                if (position == 0) {
                    onSearchTabSelected();
                    EventTracker.trackEvent(tag + "_SearchTabEvent", "");
                } else if (position == 1) {
                    onDistrictTabSelected();
                    EventTracker.trackEvent(tag + "_DistrictEvent", "");
                } else if (position == 2) {
                    onSubwayTabSelected();
                    EventTracker.trackEvent(tag + "_SubwayEvent", "");
                }
                if(mapOverlayManager!=null) mapOverlayManager.setDistrictMode(position == 1 && filterState.getDistrict() != null && filterState.getArea() == null);
            }

            @Override
            public void a(int state) {

            }
        });
        tabFilter.setupWithViewPager(pagerFilter);
    }

    private void onSearchTabSelected() {
        // Going back to the place tab drops region ids from the shared request and searches around
        // targetLatLng again at the largest radius; search mode 0 records that no region is in
        // use.
        if(filterState!=null){
            setupToolbar(filterState.getKeyword(), toolBar);
            searchKeyword = filterState.getKeyword();
            mainFilterFragment.setSearchText(searchKeyword);
            showProgress(true);

            AppConfig.roomInfo.districtId = null;
            AppConfig.roomInfo.areaId = null;
            AppConfig.roomInfo.subwayId = null;
            AppConfig.roomInfo.stationId = null;
            roomPresenter.searchNearby(buildRequest(targetLatLng, MapConfig.distances[MapConfig.distances.length - 1]));
            drawRadiusCircle(targetLatLng);
            MapConfig.zoomTo(baiduMap, MapConfig.zoomLevels[distanceIndex], targetLatLng);
            getMapPresenter().clearMarkers();
            getMapPresenter().clearSelectedMarker();
            filterState.setSearchMode(0);
        }

    }

    private void onSubwayTabSelected() {
        // Region tabs search without a radius. The deepest saved choice is restored, station
        // before line, or markers with code 6 load when none is saved.
        AppConfig.roomInfo.distance = null;
        if (filterState.getStation() != null) {
            onStationSelected(filterState.getStation());
        } else {
            if (filterState.getSubway() != null) {
                onSubwaySelected(filterState.getSubway(), true);
            } else {

                if(mapOverlayManager != null) mapOverlayManager.clearAreaOverlays();
                roomPresenter.loadMarkers(6);
            }
        }
    }

    private void onDistrictTabSelected() {
        // Same order as the subway tab: area, then district, else markers with code 2.
        AppConfig.roomInfo.distance = null;
        if (filterState.getArea() != null) {
            onAreaSelected(filterState.getArea());
        } else {
            if (filterState.getDistrict() != null) {
                onDistrictSelected(filterState.getDistrict(), true);
            } else {
                if(mapOverlayManager != null) mapOverlayManager.clearAreaOverlays();
                roomPresenter.loadMarkers(2);
            }
        }
    }

    @OnClick(R.id.fab)
    void clickFab() {
        roomPresenter.locate();
        EventTracker.trackEvent(tag + "_WhereSelfEvent", null);
    }

    @OnClick(R.id.btn_filter)
    void clickFilter() {
        showFilterDialog();
        EventTracker.trackEvent(tag + "_FilterEvent", null);
    }

    @OnClick(R.id.img_slide)
    void clickSlide(){
        // Toggles the upper sheet between expanded (3) and collapsed (4); any other state is left
        // alone.
        if(topSheetBehavior.getState() == 4){
            topSheetBehavior.setState(3);
        }else if(topSheetBehavior.getState() == 3){
            topSheetBehavior.setState(4);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps the list sheet down: collapsed to hidden, expanded to collapsed.
        // Example: with the list expanded, two presses hide it and a third leaves the screen.
        if(bottomSheetBehavior != null && bottomSheetBehavior.getState() == 4){
            bottomSheetBehavior.setState(5);
        }else if(bottomSheetBehavior != null && bottomSheetBehavior.getState() == 3){
            bottomSheetBehavior.setState(4);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void showFilterDialog() {
        // The listener reads the tab at confirm time, not when the dialog was made, so one dialog
        // serves all tabs.
        if (filterDialog == null) {
            filterDialog = new ConfirmDialog(this, true, new ConfirmDialog.OnConfirmListener() {
                @Override public void onConfirm() {
                    // Confirm restores the city id and drops any community id, then reruns the
                    // current tab's search with the new filters. The place tab searches nearby;
                    // the district and subway tabs refresh at the deepest saved level.
                    AppConfig.roomInfo.cityId = MapConfig.cityId + "";
                    AppConfig.roomInfo.communityId = null;
                    if (getFilterPosition() == 0) {
                        requestNearbyRooms();
                    } else if (getFilterPosition() == 1) {
                        if (filterState.getArea() != null) {
                            if(mapOverlayManager != null) mapOverlayManager.clearAreaOverlays();
                            roomPresenter.refreshMarkers(1);
                        } else if (filterState.getDistrict() != null) {
                            requestDistrictRooms();
                        } else {
                            if(mapOverlayManager != null) mapOverlayManager.clearAreaOverlays();
                            roomPresenter.refreshMarkers(2);
                        }
                    } else if (getFilterPosition() == 2) {
                        if(filterState.getStation()!=null){
                            if(mapOverlayManager != null){
                                mapOverlayManager.clearSelectedMarker();
                                mapOverlayManager.clearHighlightMarkers();
                                mapOverlayManager.clearTargetOverlays();
                            }
                            roomPresenter.refreshMarkers(1);
                        }else if(filterState.getSubway()!=null){
                            requestSubwayRooms();
                        }else{
                            if(mapOverlayManager != null) {
                                mapOverlayManager.clearSelectedMarker();
                                mapOverlayManager.clearHighlightMarkers();
                                mapOverlayManager.clearTargetOverlays();
                            }
                            roomPresenter.refreshMarkers(6);
                        }
                    }

                    // District mode is turned off after every confirm, and the filter indicator
                    // follows hasActiveFilter.
                    getMapPresenter().setDistrictMode(false);

                    imgFilter.setVisibility(hasActiveFilter() ? View.VISIBLE : View.GONE);
                }
            });
        }
        filterDialog.show();
    }

    /**
     * Used when a line but no station is chosen: clears selection, highlights and target overlays,
     * then reloads markers with code 5.
     */
    private void requestSubwayRooms() {
        if(mapOverlayManager!=null) {
            mapOverlayManager.clearSelectedMarker();
            mapOverlayManager.clearHighlightMarkers();
            mapOverlayManager.clearTargetOverlays();
        }
        roomPresenter.refreshMarkers(5);
    }

    /**
     * Used when a district but no area is chosen; area overlays are cleared before markers reload
     * with code 4.
     */
    private void requestDistrictRooms() {
        if(mapOverlayManager!=null) mapOverlayManager.clearAreaOverlays();
        roomPresenter.refreshMarkers(4);
    }

    /**
     * Region ids and subway name are cleared on the object returned by clone(), not on
     * AppConfig.roomInfo. The centre comes from targetLatLng when known, and the radius is the
     * largest distance.
     */
    private void requestNearbyRooms() {
        resetOverlays();
        if(mapOverlayManager!=null) mapOverlayManager.clearMarkers();
        ReqRoomInfo requestInfo = AppConfig.roomInfo.clone();
        requestInfo.subwayId = null;
        requestInfo.stationId = null;
        requestInfo.areaId = null;
        requestInfo.districtId = null;
        requestInfo.subwayName = null;

        if(targetLatLng != null){
            requestInfo.lat = targetLatLng.latitude;
            requestInfo.lng = targetLatLng.longitude;
        }
        requestInfo.distance = MapConfig.distances[MapConfig.distances.length - 1];
        roomPresenter.searchNearby(requestInfo);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap hides the list sheet.
        bottomSheetBehavior.setState(5);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }

    /**
     * Clones the shared request and narrows it to a radius search: city id set, region ids
     * cleared, centre set only for a non-null latLng (otherwise the clone keeps its lat and lng).
     */
    private ReqRoomInfo buildRequest(LatLng latLng, int distance) {
        ReqRoomInfo old = AppConfig.roomInfo.clone();
        old.cityId = MapConfig.cityId + "";
        if (latLng != null) {
            old.lat = latLng.latitude;
            old.lng = latLng.longitude;
        }
        old.distance = distance;
        old.districtId = null;
        old.areaId = null;
        old.subwayId = null;
        old.stationId = null;
        return old;
    }

    @Override
    public synchronized void onSegmentChanged(int index) {
        if(filterState != null){
            filterState.setDistanceIndex(index);
        }
        distanceIndex = index;
        this.resetOverlays();
        this.clearMarkers();
        roomPresenter.setDistanceIndex(distanceIndex);
        if (targetLatLng != null) {
            MapConfig.zoomTo(baiduMap, MapConfig.zoomLevels[distanceIndex], targetLatLng);
            drawRadiusCircle(targetLatLng);
        }
        EventTracker.trackEvent(tag + "_DistanceEvent", "");
    }

    @Override
    public void onFilterPageChanged(int position) {

    }

    /**
     * Builds the title for the district or subway tab, joining parent and child with " >> ".
     * Example: district "A" and area "B" give "A >> B"; a null area gives "A". On the place tab
     * searchKeyword is left as it was.
     */
    private void updateTitle() {
        int currentIndex = pagerFilter.getCurrentItem();

        switch (currentIndex) {
            case 1:
                searchKeyword = districtName;
                if (!TextUtils.isEmpty(districtName) && !TextUtils.isEmpty(areaName)) searchKeyword += " >> " + areaName;
                break;
            case 2:
                searchKeyword = subwayName;
                if (!TextUtils.isEmpty(subwayName) && !TextUtils.isEmpty(stationName)) {
                    searchKeyword += " >> " + stationName;
                }
                break;
        }

        setupToolbar(searchKeyword, toolBar);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns true to consume types 1, 2, 4, 5 and 6; any other type, or a marker without
        // info, returns false so the map handles the click.
        boolean result = true;
        Log.d(tag, "onMarkerClick: <<" + AppConfig.roomInfo.toString());
        MarkerInfo markerInfo = getMarkerInfo(marker);
        if (markerInfo != null) {
            switch (markerInfo.type) {
                case 1:
                    Logger.log(tag, "点击小区");
                    onCommunityMarkerClick(marker, markerInfo);

                    break;
                case 2:
                    Logger.log(tag, "点击行政区");
                    onDistrictMarkerClick(marker);
                    break;
                case 4:
                    Logger.log(tag, "点击商圈");
                    onBusinessMarkerClick(marker);
                    break;
                case 5:
                    Logger.log(tag, "点击地铁站");
                    onStationMarkerClick(marker);
                    break;
                case 6:
                    Logger.log(tag, "点击地铁线");
                    onLineMarkerClick(marker);
                    break;
                default:
                    result = false;
                    break;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Marker handlers read the MarkerInfo and pass its mapTarget to the same selection method that
     * tab restores use.
     */
    private void onStationMarkerClick(Marker marker) {
        MarkerInfo markerInfo = getMarkerInfo(marker);
        if (markerInfo != null) {
            onStationSelected(markerInfo.mapTarget);
        }
    }

    /**
     * Unlike a line change, this keeps existing markers and only clears overlays and highlights
     * before loading the station.
     */
    private void onStationSelected(MapTarget stationTarget) {
        if (stationTarget != null) {
            subwayFilterFragment.selectStationById(stationTarget.targetId);
            stationName = stationTarget.targetName;
            updateTitle();
            resetOverlays();
            clearHighlight();

            if (filterState != null) {
                filterState.setStation(stationTarget);
                filterState.setTargetSelected(true);
                filterState.setSearchMode(2);
            }
            roomPresenter.loadTarget(stationTarget);
        }
    }

    private void onLineMarkerClick(Marker marker) {
        MarkerInfo markerInfo = getMarkerInfo(marker);
        if (markerInfo != null) {
            onSubwaySelected(markerInfo.mapTarget, true);
        }
    }

    /**
     * resetStation true also selects the line in the subway fragment, while onAllStationsSelected
     * passes false. The station name is cleared because a new line is chosen.
     */
    private void onSubwaySelected(MapTarget subwayTarget, boolean resetStation) {
        Logger.log(tag, "clickSubway: " + subwayTarget);
        if (subwayTarget != null) {
            if (resetStation) subwayFilterFragment.selectSubwayById(subwayTarget.targetId);
            subwayName = subwayTarget.targetName;
            stationName = null;
            updateTitle();
            resetOverlays();
            clearHighlight();
            clearMarkers();
            MapConfig.moveTo(baiduMap, subwayTarget.getLatLng());

            if (filterState != null) {
                filterState.setSubway(subwayTarget);
                filterState.setTargetSelected(true);
                filterState.setSearchMode(2);
            }
            roomPresenter.loadTarget(subwayTarget);
        }
    }

    @Override
    public synchronized void onDistrictSelected(View view, District districtValue) {
        if (districtValue != null) {
            districtName = districtValue.districtName;
            areaName = null;
            updateTitle();
            resetOverlays();
            clearHighlight();
            clearMarkers();
            showProgress(true);
            MapConfig.moveTo(baiduMap, new LatLon(districtValue.lat, districtValue.lng).toBDLatLng());

            if (filterState != null) {
                filterState.setDistrict(roomPresenter.toDistrictTarget(districtValue));
                filterState.setTargetSelected(true);
                filterState.setSearchMode(1);
            }
            roomPresenter.loadDistrictRooms(districtValue.districtId);
        }
    }

    @Override
    public synchronized void onAreaSelected(View sender, Area area) {
        if (area != null) {
            areaName = area.areaName;
            updateTitle();
            resetOverlays();
            clearHighlight();
            clearMarkers();
            showProgress(true);

            if (filterState != null) {
                filterState.setArea(roomPresenter.toAreaTarget(area));
                filterState.setTargetSelected(true);
                filterState.setSearchMode(1);
            }
            roomPresenter.loadAreaRooms(area.areaId);
        }
    }

    /**
     * Clears the area and reapplies the saved district without selecting it again in the fragment;
     * with no saved district nothing loads.
     */
    @Override public void onAllAreasSelected() {
        if (filterState != null) {
            filterState.setArea(null);
            onDistrictSelected(filterState.getDistrict(), false);
        }
    }

    /**
     * The fragment path for a line loads by name and id through loadSubway; unlike the marker
     * path, the map is not moved here.
     */
    @Override
    public synchronized void onSubwaySelected(View view, Subway subway) {
        if (subway != null) {
            subwayName = subway.subwayName;
            stationName = null;
            updateTitle();
            resetOverlays();
            clearHighlight();
            clearMarkers();
            showProgress(true);
            if (filterState != null) {
                filterState.setSubway(roomPresenter.toSubwayTarget(subway));
                filterState.setTargetSelected(true);
                filterState.setSearchMode(2);
            }
            roomPresenter.loadSubway(subway.subwayName, subway.subwayId);
        }
    }

    @Override
    public synchronized void onStationSelected(View view, Station station) {
        if (station != null) {
            stationName = station.stationName;
            updateTitle();
            resetOverlays();
            clearHighlight();
            showProgress(true);

            if (filterState != null) {
                filterState.setStation(roomPresenter.toStationTarget(station));
                filterState.setTargetSelected(true);
                filterState.setSearchMode(2);
            }
            roomPresenter.loadStation(station.stationId, station.getLatLng());
        }
    }

    /**
     * Drops the station and reapplies the saved line without changing the fragment's selection.
     */
    @Override public void onAllStationsSelected() {
        if (filterState != null) {
            filterState.setStation(null);
            onSubwaySelected(filterState.getSubway(), false);
        }
    }

    private void onDistrictMarkerClick(Marker marker) {
        MarkerInfo markerInfo = getMarkerInfo(marker);
        if (markerInfo != null) {
            onDistrictSelected(markerInfo.mapTarget, true);
        }
    }

    /**
     * Used by marker clicks and tab restores; resetArea true syncs the district fragment, and the
     * map moves to the district's position.
     */
    private void onDistrictSelected(MapTarget districtTarget, boolean resetArea) {
        Logger.log(tag, "clickDistrict: " + districtTarget);
        if (districtTarget != null) {
            if (resetArea) districtFilterFragment.selectDistrictById(districtTarget.targetId);
            districtName = districtTarget.targetName;
            areaName = null;
            updateTitle();
            resetOverlays();
            clearHighlight();
            clearMarkers();
            MapConfig.moveTo(baiduMap, districtTarget.getLatLng());

            if (filterState != null) {
                filterState.setDistrict(districtTarget);
                filterState.setTargetSelected(true);
                filterState.setSearchMode(1);
            }
            roomPresenter.loadTarget(districtTarget);
        }
    }

    private void onBusinessMarkerClick(Marker marker) {
        MarkerInfo markerInfo = getMarkerInfo(marker);
        if (markerInfo != null) {
            onAreaSelected(markerInfo.mapTarget);
        }
    }

    /**
     * An area from a marker or restore: syncs it in the district fragment, keeps the district name
     * and loads through loadTarget.
     */
    private void onAreaSelected(MapTarget areaTarget) {
        if (areaTarget != null) {
            districtFilterFragment.selectAreaById(areaTarget.targetId);
            areaName = areaTarget.targetName;
            updateTitle();
            resetOverlays();
            clearHighlight();
            clearMarkers();

            if (filterState != null) {
                filterState.setArea(areaTarget);
                filterState.setTargetSelected(true);
                filterState.setSearchMode(1);
            }
            roomPresenter.loadTarget(areaTarget);
        }
    }

    /**
     * Collapses the list sheet (4) to show the community's rooms, brings the marker to front and
     * highlights it. Rooms load by communityInfo id, else by mapTarget id; with neither, only the
     * highlight changes.
     */
    private void onCommunityMarkerClick(Marker marker, MarkerInfo markerInfo) {
        bottomSheetBehavior.setState(4);
        marker.setToTop();

        if (mapOverlayManager != null) {
            mapOverlayManager.highlightMarker(MapSearchNearbyActivity.this, marker);
            mapOverlayManager.selectMarker(markerInfo.markerIndex);
        }
        Logger.log(tag, "communityInfo " + markerInfo.communityInfo);
        if (markerInfo.communityInfo != null) {
            Logger.log(tag, "communityInfo id=" + markerInfo.communityInfo.communityId);
            roomPresenter.loadCommunityRooms(markerInfo.communityInfo.communityId);
        } else if (markerInfo.mapTarget != null) {
            Logger.log(tag, "mapTarget id=" + markerInfo.mapTarget.targetId);
            roomPresenter.loadCommunityRooms(markerInfo.mapTarget.targetId);
        }
        EventTracker.trackEvent(tag + "_RoomListPointEvent", "");
    }

    /**
     * Marker data is the Serializable stored under "commMarker" in the marker's extra bundle; a
     * null marker gives null.
     */
    public MarkerInfo getMarkerInfo(Marker marker) {
        if (marker != null) {
            Bundle data = marker.getExtraInfo();
            MarkerInfo markerInfo = (MarkerInfo) data.getSerializable("commMarker");
            return markerInfo;
        }
        return null;
    }

    /**
     * Built on the first call with the current baiduMap, so it must not run before initMap; this
     * activity becomes its overlay and click listener.
     */
    private OverlayController getMapPresenter() {
        if (mapOverlayManager == null) {
            mapOverlayManager = new OverlayController(this, baiduMap);
            mapOverlayManager.setOverlayListener((OverlayController.OverlayListener) this);
            mapOverlayManager.setOverlayClickListener((OverlayController.OverlayClickListener) this);
        }

        return mapOverlayManager;
    }

    @Override
    public void onMapStatusChanged(MapStatus mapStatus) {
        // After a map change the presenter gets the controller's current markers, and without a
        // selected marker the list sheet hides.
        if(mapOverlayManager!=null){
            Logger.log(tag, "---addedmarkers size : " + mapOverlayManager.getAddedMarkers().size() + "---");
            roomPresenter.updateAddedMarkers(mapOverlayManager.getAddedMarkers());
            if(!mapOverlayManager.hasSelectedMarker()){
                bottomSheetBehavior.setState(5);
            }
        }
    }
}
