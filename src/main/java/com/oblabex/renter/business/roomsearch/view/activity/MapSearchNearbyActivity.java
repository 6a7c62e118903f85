/*
 * Shows a Baidu map for finding rooms near a point, inside a district or business area, or along a
 * subway line or station, chosen through a three-tab filter pager (tab 0 location, 1 district, 2
 * subway). Filter fragments, marker clicks and tab changes call the select and on-selected
 * handlers, which update the toolbar title, clear the map through a lazily created OverlayManager,
 * record the choice in MapFilterState and ask the presenter to load data; the presenter answers
 * through the MapNearbyView callbacks such as showOverlays, showPage and updateListPages. The
 * search request is the static IntentConfig.reqRoomInfo, which the filter dialog edits,
 * buildRequest clones per search and resetRoomInfo wipes on destroy. Location fixes from
 * LocationManager and suggestions posted on EventBus both recenter the map and start a room
 * search.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.adapter.FilterPagerAdapter;
import com.oblabex.renter.business.roomsearch.adapter.ListPagerAdapter;
import com.oblabex.renter.business.roomsearch.adapter.MapFilterDistrictFragment;
import com.oblabex.renter.business.roomsearch.contract.map.MapNearbyPresenter;
import com.oblabex.renter.business.roomsearch.contract.map.MapNearbyView;
import com.oblabex.renter.business.roomsearch.presenter.MapNearbyPresenterImpl;
import com.oblabex.renter.business.roomsearch.presenter.domain.RoomListMode;
import com.oblabex.renter.business.roomsearch.presenter.overlay.MapFilterState;
import com.oblabex.renter.business.roomsearch.presenter.overlay.MapMarkerInfo;
import com.oblabex.renter.business.roomsearch.presenter.overlay.OverlayManager;
import com.oblabex.renter.business.roomsearch.view.fragment.MapFilterMainFragment;
import com.oblabex.renter.business.roomsearch.view.fragment.MapFilterSubwayFragment;
import com.oblabex.renter.common.CityConfig;
import com.oblabex.renter.common.LocationManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.LatLon;
import com.oblabex.renter.model.roomsearch.MapTarget;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.util.Analytics;
import com.oblabex.renter.util.FabUtils;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.IntentConfig;
import com.oblabex.renter.widget.FilterDialog;
import com.oblabex.renter.common.widget.MyViewPager;
import com.oblabex.renter.widget.view.BottomBehavior;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapSearchNearbyActivity extends BaseActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener,
        MapFilterDistrictFragment.OnDistrictFilterListener, MapNearbyView, OverlayManager.OnMarkerListener,
        OverlayManager.OnStateListener, MapFilterMainFragment.OnMainFilterListener,
        MapFilterSubwayFragment.OnSubwayFilterListener, LocationManager.OnLocationListener {

    /**
     * Filter panel holding the tab pager; it starts expanded and clickSlide toggles it between
     * expanded and collapsed.
     */
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    /**
     * Sheet that hosts listViewPager; it starts hidden, is collapsed when a community marker is
     * tapped and is hidden again on map clicks, tab reloads and back presses.
     */
    @BindView(R.id.bottom_sheet_list)
    FrameLayout bottomSheetList;

    /**
     * Fill color of the radius circle; strokeColor below is its outline, both passed to
     * drawCircle.
     */
    @BindColor(R.color.circleSearch)
    int circleColor;
    BottomBehavior bottomSheetBehavior;
    BottomBehavior<FrameLayout> bottomSheetListBehavior;
    BaiduMap baiduMap;
    MapNearbyPresenter presenter;
    /**
     * Last suggestion received through a MapSearchEvent.
     */
    SuggestionResult.SuggestionInfo selectedSuggestion;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Search bubble inflated once and placed on the map at the shifted center point once the map
     * has loaded; tapping it searches around the current map center, and it is shown only on tab
     * 0.
     */
    View searchView;
    /**
     * Created on demand by getNearbyHelper; the many null checks elsewhere let clearing calls skip
     * work instead of creating a helper, and onDestroy sets it back to null after destroying it.
     */
    OverlayManager nearbyHelper;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    /**
     * Names of the current district, area, subway line and station, combined by updateToolbarTitle
     * into a title such as "district >> area".
     */
    String districtName, areaName, subwayName, stationName;
    @BindView(R.id.list_view_pager)
    MyViewPager listViewPager;
    @BindView(R.id.map_vertical)
    TextureMapView mMapView;
    ListPagerAdapter listAdapter;
    MapFilterMainFragment mainFilterFragment;
    MapFilterDistrictFragment districtFilterFragment;

    @BindView(R.id.pager_filter)
    MyViewPager pagerFilter;
    @BindView(R.id.progress_map)
    ContentLoadingProgressBar progressMap;
    MapFilterSubwayFragment subwayFilterFragment;
    /**
     * Current search center; it stays null until a location fix, a suggestion or a tap on the
     * search bubble sets it, and buildRequest and the list intent only copy it when non-null.
     */
    LatLng latLng;
    /**
     * Toolbar title, also handed to the room list screen as bundle_key_title.
     */
    String title;
    @BindColor(R.color.blue_navi_trace_fill)
    int strokeColor;
    /**
     * Created on first use by reverseGeocode and reused for later lookups.
     */
    GeoCoder geoCoder;
    @BindView(R.id.tab_filter)
    TabLayout tabFilter;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    /**
     * Created in initPage before the filter pager is wired, because the pager listener writes the
     * current tab into it; it keeps the chosen district, area, line, station, location name and
     * filter mode (0 location, 1 district, 2 subway as set below).
     */
    MapFilterState filterState;
    /**
     * True once a location fix with a city code arrives; set false when the user picks a
     * suggestion or taps the search bubble, and decides whether nearbyMark is "1" or "0" when the
     * list opens.
     */
    boolean locationFound;
    /**
     * Whether the last located city code equals CityConfig.cityId; onOptionsItemSelected only
     * marks a nearby search when this is true.
     */
    private boolean cityMatched;

    private Unbinder unbinder;

    /**
     * Built on the first filter tap and reused, so its confirm listener is created once.
     */
    FilterDialog filterDialog = null;

    /**
     * Shared index into CityConfig.distances and CityConfig.zoomLevels: it picks the circle
     * radius, the zoom level and the distance handed to the list; room searches on the map itself
     * use the last distances entry instead.
     */
    int distanceIndex = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Swipe-back is turned off before the base class runs its own onCreate.
        setSwipeBackEnable(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_nearby);

        // Views must be bound before initPage, which uses the bound bottom sheets, pagers and map
        // view.
        unbinder = ButterKnife.bind(this);
        setToolbarTitle("", toolBar);
        // Registered here and unregistered first thing in onDestroy, so suggestions arrive only
        // while the activity exists.
        EventBus.getDefault().register(this);
        initPage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_map_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the room list through an implicit intent action, carrying the current title
            // and a flag that it came from the map.
            case R.id.action_list:
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomlist");
                intent.putExtra("MapList", true);
                intent.putExtra("bundle_key_title", title);
                // Nearby mode, the radius for distanceIndex (for example distances[3] by default)
                // and the center are sent when on the location tab or when no district or subway
                // target has been chosen yet.
                if (getFilterTabIndex() == 0 || !filterState.isTargetSelected()) {
                    intent.putExtra("bundle_key_roomlistmode", RoomListMode.MapNearby_MODE);
                    intent.putExtra("mapdistance", CityConfig.distances[distanceIndex]);
                    if (latLng != null) {
                        intent.putExtra("maplatlng", latLng);
                    }
                }

                // On the location tab results are ordered by "7" and nearbyMark is "1" only when
                // the located city matches and a fix was found; any other case sends "0".
                if (getFilterTabIndex() == 0) {
                    IntentConfig.reqRoomInfo.order = "7";
                    if (cityMatched) {
                        if (locationFound) {
                            IntentConfig.reqRoomInfo.nearbyMark = "1";
                        } else {
                            IntentConfig.reqRoomInfo.nearbyMark = "0";
                        }
                    } else {
                        IntentConfig.reqRoomInfo.nearbyMark = "0";
                    }
                } else {
                    // On the district or subway tab nearbyMark is cleared, except when the filter
                    // mode is still 0, which happens while nothing has been picked on that tab
                    // since the location tab set mode 0.
                    IntentConfig.reqRoomInfo.nearbyMark = null;
                    if (filterState.getFilterMode() == 0) { // 如果是在地点过滤模式下
                        intent.putExtra("bundle_key_roomlistmode", RoomListMode.MapNearby_MODE);
                        if (locationFound) {
                            IntentConfig.reqRoomInfo.nearbyMark = "1";
                        } else {
                            IntentConfig.reqRoomInfo.nearbyMark = "0";
                        }
                    }
                }
                startActivity(intent);
                Analytics.track(TAG + "_RoomListEvent", "");
                break;
        }
        // Every menu item, including the list action, still falls through to the base
        // implementation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu map view must receive the activity's resume, pause and destroy calls to manage
        // its rendering.
        mMapView.onResume();
        if (imgFilter != null) {
            // The filter icon is shown only while hasActiveFilter finds some filter set, so
            // returning from another screen refreshes it.
            imgFilter.setVisibility(hasActiveFilter() ? View.VISIBLE : View.GONE);
        }
        // The first resume only initializes the presenter; later resumes reload the map for
        // whichever tab is current.
        if (!presenter.isReady()) {
            presenter.init();
        } else {
            // Clears the "7" ordering that onOptionsItemSelected set for the list screen, so it
            // does not leak into map searches.
            IntentConfig.reqRoomInfo.order = null;
            if (getFilterTabIndex() == 2) { // 地铁
                MapTarget target = filterState.getSubwayLine();
                // With no line chosen on the subway tab there is nothing to reload, so the rest of
                // the refresh is skipped.
                if (target == null) return;
                if (bottomSheetListBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                // Redraws the chosen line by name around the presenter's stored coordinates.
                getNearbyHelper().search(presenter.getLat(), presenter.getLng(), target.targetName);
            } else if (getFilterTabIndex() == 1) { // 地区
                MapTarget target = filterState.getDistrict();
                if (target == null) return;
                MapTarget area = filterState.getArea();
                // A district without an area reloads the whole district with the loading state on;
                // both district paths return here, so the overlay refresh and searches below never
                // run for tab 1.
                if (area == null) {
                    getNearbyHelper().setLoading(true);
                    presenter.loadDistrict(target.targetId);
                    return;
                }
                presenter.loadArea(area.targetId);
                if (bottomSheetListBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                return;
            } else {
                if (bottomSheetListBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                // The location tab resets the shared request to the last distance entry and the
                // current center before searching below.
                IntentConfig.reqRoomInfo.distance = CityConfig.distances[CityConfig.distances.length - 1];
                if (latLng != null) {
                    IntentConfig.reqRoomInfo.lat = latLng.latitude;
                    IntentConfig.reqRoomInfo.lng = latLng.longitude;
                }
            }

            if (null != nearbyHelper) {
                nearbyHelper.refreshOverlays();
            }
            // Only the location tab and the subway tab with a chosen line reach here; a chosen
            // station reloads type 1 (community) markers, otherwise type 5 (station) markers for
            // the line.
            if (getFilterTabIndex() == 2) {
                MapTarget target = filterState.getSubwayLine();

                MapTarget station = filterState.getStation();
                if (station != null) {
                    presenter.refreshByType(1);
                } else if (target != null) {
                    presenter.refreshByType(5);
                }
            } else {
                // Searches with the shared request itself, not a clone, so the distance and center
                // set just above are used.
                presenter.searchRooms(IntentConfig.reqRoomInfo);
            }

        }
    }

    /**
     * Reports whether the shared request carries any user filter: a price bound, a non-empty list,
     * or a non-null flag; lists that exist but are empty do not count, and a null request returns
     * false.
     */
    public boolean hasActiveFilter() {
        if (IntentConfig.reqRoomInfo != null
                && (IntentConfig.reqRoomInfo.minPrice != null || IntentConfig.reqRoomInfo.maxPrice != null
                || (null != IntentConfig.reqRoomInfo.rentTypes && IntentConfig.reqRoomInfo.rentTypes.size() > 0)
                || (null != IntentConfig.reqRoomInfo.payTypes && IntentConfig.reqRoomInfo.payTypes.size() > 0)
                || (null != IntentConfig.reqRoomInfo.houseType && IntentConfig.reqRoomInfo.houseType.size() > 0)
                || null != IntentConfig.reqRoomInfo.hasPic
                || null != IntentConfig.reqRoomInfo.toilet
                || null != IntentConfig.reqRoomInfo.veranda
                || null != IntentConfig.reqRoomInfo.airCond
                || null != IntentConfig.reqRoomInfo.hasTV
                || null != IntentConfig.reqRoomInfo.hasWifi
                || (null != IntentConfig.reqRoomInfo.brandTypes && IntentConfig.reqRoomInfo.brandTypes.size() > 0)
                || (null != IntentConfig.reqRoomInfo.level && IntentConfig.reqRoomInfo.level.size() > 0)
                || (null != IntentConfig.reqRoomInfo.flatsTags && IntentConfig.reqRoomInfo.flatsTags.size() > 0))) {
            return true;
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop events, release the presenter, detach the marker listener, stop
        // location updates, wipe the shared request, destroy overlays, then the map view.
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.release();
        if (null != baiduMap) {
            baiduMap.removeMarkerClickListener(this);
        }
        LocationManager.getInstance().stop();
        resetRoomInfo();

        if (nearbyHelper != null) {
            nearbyHelper.destroy();
            nearbyHelper = null;
        }
        mMapView.onDestroy();

        // Drops pending title and animation messages so they do not touch views after the activity
        // is gone.
        if (null != messageHandler) messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Wipes the shared request at the end of this screen: a missing one is recreated with only the
     * city id, an existing one has every public field except cityId set to null.
     */
    public void resetRoomInfo() {
        if (IntentConfig.reqRoomInfo == null) {
            IntentConfig.reqRoomInfo = new ReqRoomInfo();
            IntentConfig.reqRoomInfo.cityId = CityConfig.cityId + "";
        } else {
            // getFields returns public fields only; setting null on a primitive field throws
            // IllegalArgumentException, which is caught and printed, so primitive fields keep
            // their values.
            Field[] fields = IntentConfig.reqRoomInfo.getClass().getFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    if (!field.getName().equals("cityId")) {
                        field.set(IntentConfig.reqRoomInfo, null);
                    }
                } catch (IllegalAccessException | IllegalArgumentException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapSearchEvent event) {
        if (event.mapSuggestion != null) {
            this.selectedSuggestion = event.mapSuggestion;
            // An empty key leaves the title, location name and locationFound unchanged, but the
            // map is still cleared and searched below.
            if (!TextUtils.isEmpty(event.mapSuggestion.key)) {
                setToolbarTitle(event.mapSuggestion.key, toolBar);
                title = event.mapSuggestion.key;
                filterState.setLocationName(title);
                mainFilterFragment.setLocationText(event.mapSuggestion.key);
                locationFound = false;
            }
            resetMapState();
            clearOverlay();
            clearMarkers();
            // The suggestion's point becomes the search center, and the search uses the last
            // distances entry around it.
            latLng = event.mapSuggestion.pt;
            presenter.showCenterMarker(baiduMap, latLng);
            presenter.searchSuggestion(baiduMap, event, buildRequest(event.mapSuggestion.pt, CityConfig.distances[CityConfig.distances.length - 1]));
        }
    }

    public void initMap() {
        if (null != mMapView) {
            // 56dp converted to pixels, for example 168px at a density of 3.
            final int offset = CommonUtils.dp2px(this, 56);
            baiduMap = mMapView.getMap();
            CityConfig.setupMap(this, mMapView, baiduMap);
            baiduMap.setOnMarkerClickListener(this);
            baiduMap.setOnMapClickListener(this);
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // Once the map is loaded its center is moved up on screen by the offset, so
                    // with a center at y 800 and 168px the new point is y 632; the search bubble
                    // is placed at that same point so it marks the map center.
                    Point p = baiduMap.getMapStatus().targetScreen;
                    p.y -= offset;
                    MapStatusUpdate mu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().targetScreen(p).build());
                    baiduMap.setMapStatus(mu);
                    addSearchView(p);
                }
            });
        }
    }

    public void addSearchView(Point p) {
        // The bubble is inflated only once, but it is added to the map view on each call.
        if (searchView == null) {
            searchView = View.inflate(this, R.layout.layout_map_search, null);
        }

        MapViewLayoutParams lp = new MapViewLayoutParams.Builder().point(p).build();
        mMapView.addView(searchView, lp);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bubble searches around wherever the map center now is: it clears any
                // selected marker, makes that point the center, zooms to the current distance
                // level and draws its circle.
                if (nearbyHelper != null) nearbyHelper.resetSelection();
                presenter.moveMap(baiduMap, baiduMap.getMapStatus().target, true);
                presenter.showCenterMarker(baiduMap, baiduMap.getMapStatus().target);
                latLng = baiduMap.getMapStatus().target;
                if (null != latLng) {
                    CityConfig.zoomTo(baiduMap, CityConfig.zoomLevels[distanceIndex], latLng);
                }
                drawRadiusCircle(baiduMap.getMapStatus().target);
                // The reverse-geocode result arrives asynchronously and later replaces the title
                // and location text with the address.
                reverseGeocode(baiduMap.getMapStatus().target);
                // A point picked by hand is not the user's own location, so the list will get
                // nearbyMark "0".
                locationFound = false;
                presenter.searchRooms(buildRequest(baiduMap.getMapStatus().target, CityConfig.distances[CityConfig.distances.length - 1]));
                Analytics.track(TAG + "_FindCurrentPointEvent", "");
            }
        };

        searchView.findViewById(R.id.tv_search).setOnClickListener(clickListener);
    }

    private void reverseGeocode(final LatLng latLng) {
        // The geocoder and its listener are created once; only the reverse-geocode callback does
        // anything.
        if (null == geoCoder) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    // The returned address becomes the toolbar title, the stored location name and
                    // the location tab's text.
                    String address = reverseGeoCodeResult.getAddress();
                    title = address;
                    setToolbarTitle(address, toolBar);
                    filterState.setLocationName(address);
                    mainFilterFragment.setLocationText(address);
                }
            });
        }
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Bounces the search bubble once: after a 200ms delay it moves up 16dp over 200ms, and the
     * single REVERSE repeat brings it back to where it started.
     */
    public void animateSearchView() {
        if (searchView != null) {
            final int offset = CommonUtils.dp2px(this, 16);
            ObjectAnimator anim = ObjectAnimator.ofFloat(searchView, "translationY", searchView.getTranslationY(), searchView.getTranslationY() - offset);
            anim.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setStartDelay(200);
            anim.setRepeatMode(ObjectAnimator.REVERSE);
            anim.start();
        }
    }

    @Override
    public int getFilterTabIndex() {
        return pagerFilter.getCurrentItem();
    }

    @Override
    public void updateListPages(List<String> titles, List<String> actualItems) {
        // Does nothing until showPage has created an adapter; an empty title list hides the list
        // sheet but the adapter still gets the empty data.
        if (listAdapter != null) {
            if (titles.size() == 0) {
                bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            listAdapter.setData(titles, actualItems);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPage(int index) {
        Logger.d(TAG, "showPage: " + index);
        // A fresh adapter is made on each call; presenter.updateMarkers runs after it is assigned,
        // so any updateListPages callback it makes fills the new adapter before it is attached.
        listAdapter = new ListPagerAdapter(getSupportFragmentManager());
        presenter.updateMarkers(nearbyHelper.getAddedMarkers());
        listViewPager.setAdapter(listAdapter);
        listViewPager.setCurrentItem(index);

    }

    @Override
    public void setCenter(LatLng latLng) {
        this.latLng = latLng;
    }

    @Override
    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    @Override
    public void searchNearby(BusLineSearch busLineSearch, PoiSearch poiSearch, String query) {
        getNearbyHelper().searchNearby(busLineSearch, poiSearch, query);
    }

    @Override
    public void setMarkers(List<MarkerOptions> firstRun) {
        // Markers are kept in filterState so the presenter can read them back through getMarkers.
        filterState.setMarkers(firstRun);
    }

    @Override
    public List<MarkerOptions> getMarkers() {
        return filterState.getMarkers();
    }

    private void updateSearchViewVisibility(int position) {
        if (searchView != null) {
            // The search bubble only makes sense on the location tab, so other tabs hide it.
            searchView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void initLocation() {
        // Turns on the map's own-location layer with the configured mode, then registers for
        // updates that arrive in onLocationChanged and onLocationFailed.
        if (null != baiduMap) {
            baiduMap.setMyLocationEnabled(true);
            MyLocationConfiguration configuration = new MyLocationConfiguration(CityConfig.locationMode, false, null);
            baiduMap.setMyLocationConfigeration(configuration);
        }

        LocationManager.getInstance().addListener(this);
    }

    @Override
    public void showProgress(boolean show) {
        Log.d(TAG, "showProgress: " + show);
        if (show) {
            progressMap.show();
        } else {
            progressMap.hide();
        }
    }

    @Override
    public void showOverlays(List<OverlayOptions> items, boolean clearBefore) {
        // The presenter's overlays replace the helper's current ones, and clearBefore is passed on
        // as the visibility flag.
        getNearbyHelper().setOverlays(items);
        getNearbyHelper().setOverlaysVisible(clearBefore);
    }

    @Override
    public void resetMapState() {
        if (null != nearbyHelper) {
            nearbyHelper.resetSelection();
            nearbyHelper.clearLineOverlay();
            nearbyHelper.clearPoiOverlay();
            nearbyHelper.clearLabels();
        }
    }

    private void clearMarkers() {
        if (null != nearbyHelper) {
            nearbyHelper.clearMarkers();
        }
    }

    @Override
    public void drawRadiusCircle(LatLng center) {
        // Circle radius is distances[distanceIndex] with a 1dp outline, so the circle follows the
        // distance chosen in setDistanceIndex.
        getNearbyHelper().drawCircle(center, strokeColor, CommonUtils.dp2px(this, 1), CityConfig.distances[distanceIndex], circleColor);
    }

    public void clearOverlay() {
        if (null != nearbyHelper) nearbyHelper.clearOverlays();
    }

    @Override
    public int getDistanceIndex() {
        return distanceIndex;
    }

    @Override
    public void setPresenter(MapNearbyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initPage() {
        // the presenter registers itself through setPresenter
        if (null == presenter)
            new MapNearbyPresenterImpl(this);
        filterState = new MapFilterState();
        initBottomSheetAndFilter();
        initMap();
        initLocation();
    }

    private void initBottomSheetAndFilter() {
        // The panel opens expanded, while the list sheet starts hidden until a community marker is
        // tapped.
        bottomSheetBehavior = BottomBehavior.from(bottomSheet);
        bottomSheetListBehavior = BottomBehavior.from(bottomSheetList);
        if (bottomSheetBehavior != null)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (bottomSheetListBehavior != null) {
            bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomSheetListBehavior.setCallback(new BottomBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            break;
                        // Hiding the list also hides the floating button and detaches the list
                        // pager's adapter; showPage attaches a new one next time.
                        case BottomSheetBehavior.STATE_HIDDEN:
                            FabUtils.hide(fab);
                            if (listAdapter != null) {
                                listViewPager.setAdapter(null);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    if (fab.isShown()) {
                        FabUtils.show(fab);
                    }
                }
            });
        }
        listViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping list pages keeps the map in step: the page's marker key finds its
                // marker, which is raised, selected and its index stored; swipes while the sheet
                // is hidden do nothing.
                if (bottomSheetListBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    String name = listAdapter.getMarkerKey(position);
                    if (null != nearbyHelper) {
                        Marker marker = nearbyHelper.findMarker(name);
                        if (marker != null)
                            marker.setToTop();
                        nearbyHelper.selectMarker(MapSearchNearbyActivity.this, marker);
                        MapMarkerInfo info = getMarkerInfo(marker);
                        if (null != info) {
                            nearbyHelper.setSelectedIndex(info.index);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        FilterPagerAdapter adapter = new FilterPagerAdapter(getSupportFragmentManager());
        mainFilterFragment = MapFilterMainFragment.newInstance();
        districtFilterFragment = MapFilterDistrictFragment.newInstance();
        subwayFilterFragment = MapFilterSubwayFragment.newInstance();
        adapter.addFragment(mainFilterFragment, "地点")
                .addFragment(districtFilterFragment, "区域")
                .addFragment(subwayFilterFragment, "地铁");
        // Swiping between filter tabs is disabled, so tabs change only through the tab strip.
        pagerFilter.setScrollable(false);
        // A limit of 2 keeps all three filter fragments alive, since this activity keeps them in
        // fields and calls into them directly even while another tab is shown.
        pagerFilter.setOffscreenPageLimit(2);
        pagerFilter.setAdapter(adapter);
        pagerFilter.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateSearchViewVisibility(position);
                filterState.setCurrentTab(position);

                // Each tab reloads its own view of the map; position 0 recenters the location
                // search, 1 and 2 restore the deepest saved district or subway choice.
                if (position == 0) {
                    onSearchTabSelected();
                    Analytics.track(TAG + "_SearchTabEvent", "");
                } else if (position == 1) {
                    onDistrictTabSelected();
                    Analytics.track(TAG + "_DistrictEvent", "");
                } else if (position == 2) {
                    onSubwayTabSelected();
                    Analytics.track(TAG + "_SubwayEvent", "");
                }
                if (null != nearbyHelper) {
                    // The loading flag is on only for the district tab with a district but no area
                    // chosen, the same case in which onResume reloads the whole district.
                    nearbyHelper.setLoading(position == 1 && filterState.getDistrict() != null && filterState.getArea() == null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabFilter.setupWithViewPager(pagerFilter);
    }

    /**
     * Returning to the location tab restores the saved location name as title, drops district,
     * area, subway and station ids from the shared request, and searches around latLng with the
     * last distance entry; a null latLng leaves the request's own coordinates in place.
     */
    private void onSearchTabSelected() {
        if (filterState != null) {
            setToolbarTitle(filterState.getLocationName(), toolBar);
            title = filterState.getLocationName();
            mainFilterFragment.setLocationText(title);
            showProgress(true);

            IntentConfig.reqRoomInfo.districtId = null;
            IntentConfig.reqRoomInfo.areaId = null;
            IntentConfig.reqRoomInfo.subwayId = null;
            IntentConfig.reqRoomInfo.stationId = null;
            presenter.searchRooms(buildRequest(latLng, CityConfig.distances[CityConfig.distances.length - 1]));
            drawRadiusCircle(latLng);
            CityConfig.zoomTo(baiduMap, CityConfig.zoomLevels[distanceIndex], latLng);
            getNearbyHelper().clearMarkers();
            getNearbyHelper().resetSelection();
            // Mode 0 marks the location search as active for the list intent in
            // onOptionsItemSelected.
            filterState.setFilterMode(0);
        }
    }

    private void onSubwayTabSelected() {
        // Subway and district views do not use a radius, so the distance is dropped from the
        // shared request.
        IntentConfig.reqRoomInfo.distance = null;
        // Resumes at the deepest saved choice: a station first, then a line; with neither, the map
        // is cleared and type 6 (subway line) markers are loaded.
        if (filterState.getStation() != null) {
            selectStation(filterState.getStation());
        } else if (filterState.getSubwayLine() != null) {
            selectSubwayLine(filterState.getSubwayLine(), true);
        } else {
            if (null != nearbyHelper) {
                nearbyHelper.clearAllOverlays();
            }
            presenter.loadByType(6);
        }
    }

    private void onDistrictTabSelected() {
        IntentConfig.reqRoomInfo.distance = null;
        // Same pattern as the subway tab: a saved area, then a district; otherwise type 2
        // (district) markers are loaded.
        if (filterState.getArea() != null) {
            selectArea(filterState.getArea());
        } else if (filterState.getDistrict() != null) {
            selectDistrict(filterState.getDistrict(), true);
        } else {
            if (null != nearbyHelper) {
                nearbyHelper.clearAllOverlays();
            }
            presenter.loadByType(2);
        }
    }

    @OnClick(R.id.fab)
    void clickFab() {
        // The located position comes back through onLocationChanged; after the first fix that
        // callback only moves the map.
        presenter.locate();
        Analytics.track(TAG + "_WhereSelfEvent", null);
    }

    @OnClick
    void clickFilter() {
        showFilterDialog();
        Analytics.track(TAG + "_FilterEvent", null);
    }

    @OnClick(R.id.bottom_sheet)
    void clickSlide() {
        // Only switches between collapsed and expanded; a tap while dragging or settling does
        // nothing.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps the list sheet down from expanded to collapsed to hidden, and only
        // leaves the screen once it is hidden.
        if (bottomSheetListBehavior != null && bottomSheetListBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (bottomSheetListBehavior != null && bottomSheetListBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    private void showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new FilterDialog(this, true, new FilterDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {

                    // Applying filters resets the city id and drops any community restriction
                    // before reloading.
                    IntentConfig.reqRoomInfo.cityId = CityConfig.cityId + "";
                    IntentConfig.reqRoomInfo.communityId = null;

                    // Each tab reloads one level below the current choice: area picked gives type
                    // 1 (community) markers, district gives type 4 (area), nothing gives type 2
                    // (district); station gives 1, line gives 5 (station), nothing gives 6 (line).
                    if (getFilterTabIndex() == 0) {
                        applyFilterStationOrSearch();
                    } else if (getFilterTabIndex() == 1) {
                        if (filterState.getArea() != null) {
                            if (null != nearbyHelper) {
                                nearbyHelper.clearAllOverlays();
                            }
                            presenter.refreshByType(1);
                        } else if (filterState.getDistrict() != null) {
                            applyFilterDistrict();
                        } else {
                            if (null != nearbyHelper) {
                                nearbyHelper.clearAllOverlays();
                            }
                            presenter.refreshByType(2);
                        }

                    } else if (getFilterTabIndex() == 2) {
                        if (filterState.getStation() != null) {
                            if (null != nearbyHelper) {
                                nearbyHelper.resetSelection();
                                nearbyHelper.clearOverlays();
                                nearbyHelper.clearLabels();
                            }
                            presenter.refreshByType(1);
                        } else if (filterState.getSubwayLine() != null) {
                            applyFilterSubwayLine();
                        } else {
                            if (null != nearbyHelper) {
                                nearbyHelper.resetSelection();
                                nearbyHelper.clearOverlays();
                                nearbyHelper.clearLabels();
                            }
                            presenter.refreshByType(6);
                        }
                    }
                    // Loading is turned off and the filter icon refreshed after any tab's reload
                    // request.
                    getNearbyHelper().setLoading(false);
                    imgFilter.setVisibility(hasActiveFilter() ? View.VISIBLE : View.GONE);
                }
            });
        }
        filterDialog.show();
    }

    /**
     * Reloads the chosen line's stations as type 5 markers after clearing the previous selection,
     * overlays and labels.
     */
    private void applyFilterSubwayLine() {
        if (null != nearbyHelper) {
            nearbyHelper.resetSelection();
            nearbyHelper.clearOverlays();
            nearbyHelper.clearLabels();
        }
        presenter.refreshByType(5);
    }

    /**
     * Reloads the chosen district's areas as type 4 markers after clearing every overlay.
     */
    private void applyFilterDistrict() {
        if (null != nearbyHelper) {
            nearbyHelper.clearAllOverlays();
        }
        presenter.refreshByType(4);
    }

    /**
     * Location-tab filter confirm: clears the map, then searches with a clone of the shared
     * request stripped of district, area and subway fields, so the shared request keeps them.
     */
    private void applyFilterStationOrSearch() {
        resetMapState();
        if (null != nearbyHelper) {
            nearbyHelper.clearMarkers();
        }

        ReqRoomInfo req = IntentConfig.reqRoomInfo.clone();
        req.subwayId = null;
        req.stationId = null;
        req.areaId = null;
        req.districtId = null;
        req.subwayName = null;
        // 特殊处理，如果中心为空，取上次中心
        if (latLng != null) {
            req.lat = latLng.latitude;
            req.lng = latLng.longitude;
        }
        // Searches always ask for the last distances entry, while the circle shows
        // distances[distanceIndex].
        req.distance = CityConfig.distances[CityConfig.distances.length - 1];
        presenter.searchRooms(req);
    }

    @Override
    public void onLocationChanged(BDLocation bdLocation) {
        if (bdLocation != null && mMapView != null) {
            Logger.d(TAG, bdLocation.getLocTypeDescription());
            // Fixes without a city code are ignored; the code is read as a decimal integer to
            // compare with CityConfig.cityId.
            if (bdLocation.getCityCode() != null) {
                Analytics.track(TAG + "_LocationEvent", null);
                String addr = bdLocation.getStreet() + bdLocation.getStreetNumber();
                locationFound = true;
                int cityCode = Integer.parseInt(bdLocation.getCityCode());
                final LatLng currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                if (cityCode == CityConfig.cityId) {
                    cityMatched = true;
                    // Inside the current city each fix bounces the search bubble and moves the
                    // map; posting through the handler runs the animation in a later main-loop
                    // turn.
                    if (messageHandler != null) {
                        Message message = messageHandler.obtainMessage();
                        message.what = 18; // animate the search view
                        messageHandler.sendMessage(message);
                    }
                    presenter.moveMap(baiduMap, currentLatLng, true);
                    // Only the first fix sets the center, title, location name and marker and runs
                    // a search with zoom and circle; later fixes just move the map.
                    if (presenter.isFirstLocation()) {

                        if (!TextUtils.isEmpty(addr)) {
                            title = addr;
                        }
                        presenter.showCenterMarker(baiduMap, currentLatLng);
                        filterState.setLocationName(addr);

                        if (messageHandler != null) {
                            Message message = messageHandler.obtainMessage();
                            message.what = 17; // update the toolbar title
                            message.obj = addr;
                            messageHandler.sendMessage(message);
                        }
                        latLng = currentLatLng;
                        presenter.setFirstLocation(false);
                        presenter.searchRooms(buildRequest(currentLatLng, CityConfig.distances[CityConfig.distances.length - 1]));
                        CityConfig.zoomTo(baiduMap, CityConfig.zoomLevels[distanceIndex], currentLatLng);
                        drawRadiusCircle(currentLatLng);
                    }
                } else {
                    // In another city no nearby search is marked; confirming only moves the map
                    // and marker there, without changing latLng or searching.
                    IntentConfig.reqRoomInfo.nearbyMark = null;
                    cityMatched = false;
                    showConfirmDialog("确认定位到" + bdLocation.getCity() + "?", "", true,
                            "取消", null,
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.moveMap(baiduMap, currentLatLng, true);
                                    presenter.showCenterMarker(baiduMap, currentLatLng);
                                }
                            }, null, null);

                }
            }
        }
    }

    @Override
    public void onLocationFailed(int code) {
        // Shows a failure message in the location tab's text field.
        mainFilterFragment.setLocationText("定位失败");
    }

    /**
     * Builds a location search from a clone of the shared request, so the shared request stays
     * untouched: it sets the city id, the center if non-null and the distance, and drops district,
     * area, subway and station ids. For example buildRequest(point, distances[last]) keeps every
     * price and tag filter.
     */
    private ReqRoomInfo buildRequest(LatLng latLng, int distance) {
        ReqRoomInfo info = IntentConfig.reqRoomInfo.clone();
        info.cityId = CityConfig.cityId + "";
        if (latLng != null) {
            info.lat = latLng.latitude;
            info.lng = latLng.longitude;
        }
        info.distance = distance;
        info.districtId = null;
        info.areaId = null;
        info.subwayId = null;
        info.stationId = null;
        return info;
    }

    @Override
    public synchronized void setDistanceIndex(int index) {
        if (filterState != null) {
            filterState.setDistanceIndex(index);
        }
        this.distanceIndex = index;
        resetMapState();
        clearMarkers();
        presenter.changeDistance(distanceIndex);
        if (latLng != null) {
            CityConfig.zoomTo(baiduMap, CityConfig.zoomLevels[distanceIndex], latLng);
            drawRadiusCircle(latLng);
        }
        Analytics.track(TAG + "_DistanceEvent", "");
    }

    private void updateToolbarTitle() {
        // Tab 0 keeps the current title; tab 1 yields "A >> B" when district A and area B are both
        // set, just "A" without an area; tab 2 does the same with line and station.
        switch (pagerFilter.getCurrentItem()) {
            case 0:
                break;
            case 1:
                title = districtName;
                if (!TextUtils.isEmpty(districtName) && !TextUtils.isEmpty(areaName)) {
                    title += " >> " + areaName;
                }
                break;
            case 2:
                title = subwayName;
                if (!TextUtils.isEmpty(subwayName) && !TextUtils.isEmpty(stationName)) {
                    title += " >> " + stationName;
                }
                break;
        }
        setToolbarTitle(title, toolBar);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Dispatches on the marker's type from its MapMarkerInfo: 1 community, 2 district, 4 area,
        // 5 station, 6 subway line; handled types return true to consume the click, others return
        // false.
        boolean ret = false;
        Log.d(TAG, "onMarkerClick: <<" + IntentConfig.reqRoomInfo.toString());
        MapMarkerInfo info = getMarkerInfo(marker);
        if (null != info) {
            switch (info.type) {
                case 1:
                    Logger.d(TAG, "点击小区");
                    showCommunityInfo(marker, info);
                    ret = true;
                    break;
                case 2:
                    Logger.d(TAG, "点击行政区");
                    onDistrictMarkerClick(marker);
                    ret = true;
                    break;
                case 4:
                    Logger.d(TAG, "点击商圈");
                    onAreaMarkerClick(marker);
                    ret = true;
                    break;
                case 5:
                    Logger.d(TAG, "点击地铁站");
                    onStationMarkerClick(marker);
                    ret = true;
                    break;
                case 6:
                    Logger.d(TAG, "点击地铁线");
                    onSubwayLineMarkerClick(marker);
                    ret = true;
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    private void onStationMarkerClick(Marker marker) {
        MapMarkerInfo info = getMarkerInfo(marker);
        if (info != null) {
            selectStation(info.mapTarget);
        }
    }

    /**
     * Selecting a station syncs the subway fragment, title and filterState, clears overlays but
     * keeps the line's markers, then loads the station's data.
     */
    private void selectStation(MapTarget target) {
        if (null != target) {
            subwayFilterFragment.selectStation(target.targetId);
            stationName = target.targetName;
            updateToolbarTitle();
            resetMapState();
            clearOverlay();

            if (filterState != null) {
                filterState.setStation(target);
                filterState.setTargetSelected(true);
                filterState.setFilterMode(2);
            }

            presenter.loadTarget(target);
        }
    }

    private void onSubwayLineMarkerClick(Marker marker) {
        MapMarkerInfo info = getMarkerInfo(marker);
        if (info != null) {
            selectSubwayLine(info.mapTarget, true);
        }
    }

    /**
     * moveToLine false is used by onStationCleared, skipping the fragment update; otherwise the
     * fragment is told to select this line.
     */
    private void selectSubwayLine(MapTarget target, boolean moveToLine) {
        Logger.d(TAG, "clickSubway: " + target);
        if (null != target) {
            if (moveToLine) {
                subwayFilterFragment.selectSubwayLine(target.targetId);
            }
            subwayName = target.targetName;
            // Picking a line drops any station, so the title shows only the line name.
            stationName = null;
            updateToolbarTitle();
            resetMapState();
            clearOverlay();
            clearMarkers();
            // Unlike selectStation, markers are cleared and the map is centered on the line's
            // coordinates before loading.
            CityConfig.moveCenter(baiduMap, target.getLatLng());

            if (filterState != null) {
                filterState.setSubwayLine(target);
                filterState.setTargetSelected(true);
                filterState.setFilterMode(2);
            }

            presenter.loadTarget(target);
        }
    }

    @Override
    public synchronized void onDistrictSelected(final View v, final District target) {
        // Called by the district fragment: records the district, clears any area, centers on its
        // coordinates converted for the Baidu map, and loads its areas.
        if (null != target) {
            districtName = target.districtName;
            areaName = null;
            updateToolbarTitle();
            resetMapState();
            clearOverlay();
            clearMarkers();
            showProgress(true);

            CityConfig.moveCenter(baiduMap, new LatLon(target.lat, target.lng).toBDLatLng());

            if (filterState != null) {
                filterState.setDistrict(presenter.toMapTarget(target));
                filterState.setTargetSelected(true);
                filterState.setFilterMode(1);
            }

            presenter.loadDistrict(target.districtId);
        }
    }

    @Override
    public synchronized void onAreaSelected(final View v, final Area target) {
        if (null != target) {
            // Called by the district fragment; the district name stays, so the title becomes
            // "district >> area".
            areaName = target.areaName;
            updateToolbarTitle();
            resetMapState();
            clearOverlay();
            clearMarkers();
            showProgress(true);

            if (filterState != null) {
                filterState.setArea(presenter.toMapTarget(target));
                filterState.setTargetSelected(true);
                filterState.setFilterMode(1);
            }

            presenter.loadArea(target.areaId);
        }
    }

    @Override
    public void onAreaCleared() {
        if (filterState != null) {
            filterState.setArea(null);
            selectDistrict(filterState.getDistrict(), false);
        }
    }

    @Override
    public synchronized void onSubwaySelected(final View v, final Subway target) {
        if (null != target) {
            subwayName = target.subwayName;
            stationName = null;
            updateToolbarTitle();
            resetMapState();
            clearOverlay();
            clearMarkers();
            showProgress(true);

            if (filterState != null) {
                filterState.setSubwayLine(presenter.toMapTarget(target));
                filterState.setTargetSelected(true);
                filterState.setFilterMode(2);
            }

            presenter.loadSubway(target.subwayName, target.subwayId);
        }
    }

    @Override
    public synchronized void onStationSelected(final View v, final Station target) {
        if (null != target) {
            // Called by the subway fragment; like selectStation it keeps markers, and loads by
            // station id and coordinates.
            stationName = target.stationName;
            updateToolbarTitle();
            resetMapState();
            clearOverlay();
            showProgress(true);

            if (filterState != null) {
                filterState.setStation(presenter.toMapTarget(target));
                filterState.setTargetSelected(true);
                filterState.setFilterMode(2);
            }

            presenter.loadStation(target.stationId, target.getLatLng());
        }
    }

    @Override
    public void onStationCleared() {
        if (filterState != null) {
            filterState.setStation(null);
            selectSubwayLine(filterState.getSubwayLine(), false);
        }
    }

    private void onDistrictMarkerClick(Marker marker) {
        MapMarkerInfo info = getMarkerInfo(marker);
        if (info != null) {
            selectDistrict(info.mapTarget, true);
        }
    }

    /**
     * moveToDistrict false is used by onAreaCleared; both paths reset the area name, clear the map
     * and center on the district before loading.
     */
    private void selectDistrict(MapTarget target, boolean moveToDistrict) {
        Logger.d(TAG, "clickDistrict: " + target);
        if (null != target) {
            if (moveToDistrict) {
                districtFilterFragment.selectDistrict(target.targetId);
            }
            districtName = target.targetName;
            areaName = null;
            updateToolbarTitle();
            resetMapState();
            clearOverlay();
            clearMarkers();
            CityConfig.moveCenter(baiduMap, target.getLatLng());

            if (filterState != null) {
                filterState.setDistrict(target);
                filterState.setTargetSelected(true);
                filterState.setFilterMode(1);
            }

            presenter.loadTarget(target);
        }
    }


    private void onAreaMarkerClick(Marker marker) {
        MapMarkerInfo info = getMarkerInfo(marker);
        if (info != null) {
            selectArea(info.mapTarget);
        }
    }

    /**
     * Selecting an area syncs the district fragment, clears overlays and markers, records the area
     * and loads it; the map is not recentered here.
     */
    private void selectArea(MapTarget target) {
        if (null != target) {
            districtFilterFragment.selectArea(target.targetId);
            areaName = target.targetName;
            updateToolbarTitle();
            resetMapState();
            clearOverlay();
            clearMarkers();

            if (filterState != null) {
                filterState.setArea(target);
                filterState.setTargetSelected(true);
                filterState.setFilterMode(1);
            }

            presenter.loadTarget(target);
        }
    }

    private void showCommunityInfo(Marker marker, MapMarkerInfo info) {
        // Collapsing the list sheet shows the community's rooms; the marker is raised and recorded
        // as selected so map moves keep the sheet open.
        bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        marker.setToTop();

        if (null != nearbyHelper) {
            nearbyHelper.selectMarker(this, marker);
            nearbyHelper.setSelectedIndex(info.index);
        }
        Logger.d(TAG, "communityInfo " + info.communityInfo);

        // Uses the community id when the marker carries community info, otherwise falls back to
        // its map target id.
        if (info.communityInfo != null) {
            Logger.d(TAG, "communityInfo id=" + info.communityInfo.communityId);
            presenter.loadCommunity(info.communityInfo.communityId);
        } else if (info.mapTarget != null) {
            Logger.d(TAG, "mapTarget id=" + info.mapTarget.targetId);
            presenter.loadCommunity(info.mapTarget.targetId);
        }
        Analytics.track(TAG + "_RoomListPointEvent", "");
    }

    /**
     * Reads the MapMarkerInfo stored under "commMarker" in the marker's extra bundle; a null
     * marker gives null.
     */
    public MapMarkerInfo getMarkerInfo(Marker marker) {
        MapMarkerInfo info = null;
        if (marker == null) {
            return info;
        }
        Bundle bundle = marker.getExtraInfo();
        info = (MapMarkerInfo) bundle.getSerializable("commMarker");
        return info;
    }

    /**
     * The helper is bound to baiduMap at first use, so it must not be requested before initMap has
     * run.
     */
    private OverlayManager getNearbyHelper() {
        if (null == nearbyHelper) {
            nearbyHelper = new OverlayManager(this, baiduMap);
            nearbyHelper.setStateListener(this);
            nearbyHelper.setMarkerListener(this);
        }
        return nearbyHelper;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
    }

    @Override
    public void onMapStatusChanged(MapStatus mapStatus) {
        if (null != nearbyHelper) {
            Logger.d(TAG, "---addedmarkers size : " + nearbyHelper.getAddedMarkers().size() + "---");
            presenter.updateMarkers(nearbyHelper.getAddedMarkers());
            if (!nearbyHelper.isMarkerSelected()) {
                bottomSheetListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    }

    @Override
    public boolean isNotSubwayTab() {
        return getFilterTabIndex() != 2;
    }

    /**
     * Carries work posted from location updates: what 17 sets the toolbar and location text from
     * msg.obj, what 18 bounces the search bubble; returning false lets Handler's own handleMessage
     * run as well.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 17) {
                String title = (String) msg.obj;
                setToolbarTitle(title, toolBar);
                mainFilterFragment.setLocationText(title);
            } else if (msg.what == 18) {
                animateSearchView();
            }
            return false;
        }
    });

}
