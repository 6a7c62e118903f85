/*
 * Shows a map of rentable communities around a centre point and lets the user pick one to list its
 * rooms in a sliding panel. On creation it binds views and prepares offline map data, the map, a
 * location client and a reverse geocoder, then reads the launch filter and asks the community API
 * for nearby communities. A successful reply recentres the map, which runs through refreshNearby
 * and searchAround to draw price markers inside the chosen radius, plus a radius circle. The
 * centre can come from the launch intent, a location result, the current map centre or a search
 * suggestion event, and each path ends in moveMapTo or refreshNearby. Marker taps and pager swipes
 * share the same highlight logic, and the shared AppConfig.reqRoomInfo carries the filter state
 * that is posted back on exit.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.AnimationEndAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomSearchPagerAdapter;
import com.oblabex.renter.api.community.CommunityApi;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.component.fragment.roomsearch.ViewpagerListFragment;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.LoadingTransformer;
import com.oblabex.renter.http.network.ProgressSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.map.MapHelper;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.MarkerIconFactory;
import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.model.event.NearbyListAndMapFilterEvent;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.model.roomsearch.DistrctsCommunities;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.widget.ConfirmDialog;
import com.oblabex.renter.common.widget.MyViewPager;
import com.oblabex.renter.widget.SlidingUpPanelLayout;
import com.oblabex.renter.common.widget.SegmentedSeekBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import com.tbruyelle.rxpermissions.RxPermissions;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import butterknife.Unbinder;
import rx.schedulers.Schedulers;

/**
 * 地图附近找房
 */
@Deprecated
public class MapSearchByNearbyActivity extends BaseActivity {
    /**
     * Views and colours are assigned by ButterKnife.bind in onCreate, and the views are released
     * by unbinder.unbind at the end of onDestroy, so none of these fields can be used before bind.
     */
    @BindView(R.id.tool_bar) Toolbar toolBar;
    @BindView(R.id.ssb) SegmentedSeekBar ssb;
    @BindView(R.id.card_ssb) CardView cardSsb;
    @BindView(R.id.bmapView) MapView mMapView;
    @BindView(R.id.tv_search) TextView tvSearch;
    @BindView(R.id.list_viewpager) MyViewPager listViewPager;
    @BindView(R.id.iv_search) ImageView ivSearch;
    @BindView(R.id.sliding_layout) SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.layout_center) LinearLayout layoutCenter;
    @BindColor(R.color.blue_light) int strokeColor;
    @BindColor(R.color.blue_light_alpha) int circleColor;

    /**
     * Created lazily by getCommunityApi on the first request and reused afterwards.
     */
    private CommunityApi communityApi;
    /**
     * Index into MapHelper.radii and MapHelper.zoomLevels. It is set from the launch distance or
     * the seek bar, and stays 0 unless one of them changes it.
     */
    private int distanceIndex;

    private GeoCoder geoCoder;
    private BaiduMap baiduMap;
    /**
     * Point the search is centred on. It stays null until the launch intent, a location result or
     * a map move supplies it, and while it is null refreshNearby falls back to the last known
     * location.
     */
    private LatLng centerLatLng;
    private Circle centerCircle;
    /**
     * Markers currently drawn for communities, each carrying its pager index under the extra key
     * pos. searchAround replaces the whole list with the overlays returned by the map, and
     * clearOverlays removes them from the map.
     */
    private List<Overlay> overlays = new CopyOnWriteArrayList<>();
    /**
     * The map status targetScreen, captured the first time a marker is selected. onBackPressed and
     * refreshNearby use it to move the map back after a selection.
     */
    private Point defaultScreenPoint;
    /**
     * selectedIcon and selectedAlpha hold the look selectedMarker had before it was highlighted,
     * so that look can be restored later.
     */
    private Marker selectedMarker;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    private DistrctsCommunities districtsCommunities;

    private RoomSearchPagerAdapter pagerAdapter;
    private LocationClient locationClient;
    private LocationReceiver locationReceiver;

    private String selectedCommunityId;
    private BitmapDescriptor selectedIcon;
    private float selectedAlpha;
    private MKOfflineMap offlineMap;
    /**
     * Bundle key under which each marker stores its CommunityInfo; both the builder and the click
     * handlers read it.
     */
    private String communityMarkerKey = "commMarker";

    /**
     * The pending community API request. It is cancelled before a new request is made and also by
     * refreshNearby.
     */
    private Subscription searchSubscription;
    private SuggestionResult.SuggestionInfo selectedSuggestion;

    /**
     * The marker-building pipeline for the current search. suggestionSubscription below holds the
     * delayed move to a search suggestion.
     */
    private Subscription communitiesSubscription;
    private Subscription suggestionSubscription;

    private ConfirmDialog confirmDialog = null;
    private Unbinder unbinder;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_by_nearby);
        EventBus.getDefault().register(this);
        // Views are bound before the init steps below because each of those steps touches bound
        // views.
        unbinder = ButterKnife.bind(this);
        initOfflineMap();
        initMapAndLocation();
        bindListeners();
        // Runs last because it starts the community request, and that request's success handler
        // needs the map, the location client and the listeners to be set up already.
        handleLaunchIntent();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_map_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search: {
                // This same searchAction value is also set by the search icon in bindListeners
                // before the search input screen opens.
                AppConfig.searchAction = "com.oblabex.renter.intent.action.mapsearch";
                startActivity(new Intent("com.oblabex.renter.intent.action.searchinput"));
                return true;
            }
            case R.id.action_filter: {
                EventTracker.trackEvent(TAG + "_FilterEvent", null);
                showFilterDialog();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initMapAndLocation() {
        pagerAdapter = new RoomSearchPagerAdapter(getSupportFragmentManager());
        listViewPager.setAdapter(pagerAdapter);
        listViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int position) {
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swiping the pager selects the marker whose pos extra equals the page. The marker is
            // moved to the upper quarter of the screen at the current zoom, highlighted, and its
            // community id recorded. Nothing happens if the page has no fragment or no matching
            // marker.
            @Override public void onPageSelected(final int position) {
                final ViewpagerListFragment fragment = pagerAdapter.getFragment(position);
                if (fragment != null) {
                    final Marker marker = findMarkerByPosition(overlays, position);
                    if (marker != null) {
                        marker.setToTop();
                        // The untouched targetScreen is saved once, before any selection moves the
                        // map, so the map can later be sent back to it.
                        if (defaultScreenPoint == null) {
                            defaultScreenPoint = baiduMap.getMapStatus().targetScreen;
                        }
                        // horizontal center, upper quarter of the screen
                        Point point = new Point(CommonUtils.getScreenWidth(MapSearchByNearbyActivity.this) >> 1, CommonUtils.getScreenHeight(MapSearchByNearbyActivity.this) >> 2);
                        MapHelper.animateTo(baiduMap, baiduMap.getMapStatus().zoom, marker.getPosition(), point);
                        // The highlight runs before selectedCommunityId is updated, because
                        // highlightMarker checks the currently selected id before changing any
                        // icons.
                        highlightMarker(marker);
                        selectedCommunityId = pagerAdapter.getCommunityId(position);
                        // The panel can only track the list's RecyclerView once the fragment has a
                        // view. If it has none yet, the lookup waits until the fragment reports
                        // that it has resumed.
                        if (fragment.getView() != null) {
                            slidingUpPanelLayout.setScrollableView(fragment.getView().findViewById(R.id.recyclerview));
                        } else {
                            fragment.setResumeListener(new ViewpagerListFragment.ResumeListener() {
                                @Override public void onResumed() {
                                    slidingUpPanelLayout.setScrollableView(fragment.getView().findViewById(R.id.recyclerview));
                                }
                            });
                        }
                    }
                }

            }
        });
        // The slide-out listener finishes the hide. It sets the panel to GONE only when the
        // animation ends, and grows the location button back to full size over 300 ms, undoing the
        // shrink done in showCommunityPanel.
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        slideOutAnimation.setAnimationListener(new AnimationEndAdapter() {
            @Override public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (slidingUpPanelLayout != null) {
                    slidingUpPanelLayout.setVisibility(View.GONE);
                }
                fab.animate().scaleX(1.f).scaleY(1.f).alpha(1.f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
            }
        });
        // Map setup is skipped if the view is absent. Later map calls use the baiduMap obtained
        // here.
        if (mMapView != null) {
            baiduMap = mMapView.getMap();
            MapHelper.initMap(this, mMapView, baiduMap);
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(true);
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MapHelper.locationMode, false, null));
        }
        // The receiver registered here only gets results after startLocating calls start.
        locationClient = new LocationClient(this);
        MapHelper.initLocationClient(locationClient);

        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener());
    }

    /**
     * Linear search over the overlays for the marker whose pos extra equals the pager index.
     * Overlays that are not markers are skipped, and null means no marker has that index.
     */
    private Marker findMarkerByPosition(List<Overlay> list, int position) {
        Marker result = null;
        for (Overlay overlay : list) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            if (marker.getExtraInfo().getInt("pos") == position) {
                result = marker;
                break;
            }
        }

        return result;
    }

    private void bindListeners() {
        // The location button asks for a new location; the result arrives in LocationReceiver.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startLocating();
            }
        });
        slidingUpPanelLayout.setCoveredFadeColor(ContextCompat.getColor(this, R.color.window_bg));
        slidingUpPanelLayout.setOverlayed(true);
        // A slide offset of exactly 0 slides the distance card back in. Any other offset moves it
        // up out of view while the panel is being dragged.
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideAdapter() {
            @Override public void onPanelSlide(View panel, float slideOffset) {
                super.onPanelSlide(panel, slideOffset);
                if (slideOffset == 0) {
                    setCardSsbShown(true);
                } else {
                    setCardSsbShown(false);
                }
            }
        });

        if (baiduMap != null) {
            // Tapping empty map drops the selection and hides the panel.
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override public void onMapClick(LatLng latLng) {
                    resetSelection();
                }

                @Override public void onMapPoiClick(MapPoi mapPoi) {
                    // Base-map POI taps are left to the map's own handling.
                }
            });
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                // Only visible markers that carry a CommunityInfo extra are handled; returning
                // false for any other marker leaves the tap to the map. A handled tap centres the
                // marker, highlights it and opens the panel, and the panel code sets
                // selectedCommunityId only after the highlight check has run.
                @Override public boolean onMarkerClick(final Marker marker) {
                    Bundle extraInfo = marker.getExtraInfo();
                    if (extraInfo == null) {
                        return false;
                    }
                    final CommunityInfo communityInfo = (CommunityInfo) extraInfo.getSerializable(communityMarkerKey);
                    if (communityInfo == null) {
                        return false;
                    }
                    if (!marker.isVisible()) {
                        return false;
                    }
                    marker.setToTop();
                    if (defaultScreenPoint == null) {
                        defaultScreenPoint = baiduMap.getMapStatus().targetScreen;
                    }
                    // Same target as in onPageSelected: half the screen width and a quarter of its
                    // height. On a 1080 x 1920 screen that is (540, 480).
                    Point point = new Point(CommonUtils.getScreenWidth(MapSearchByNearbyActivity.this) >> 1, CommonUtils.getScreenHeight(MapSearchByNearbyActivity.this) >> 2);
                    MapHelper.animateTo(baiduMap, baiduMap.getMapStatus().zoom, marker.getPosition(), point);
                    highlightMarker(marker);
                    showCommunityPanel(communityInfo.communityId);
                    return true;
                }
            });

            // Changing the radius segment updates both the request distance and distanceIndex
            // before refreshNearby runs, since searchAround and drawSearchCircle read the radius
            // through distanceIndex.
            ssb.setOnSegmentSeekListener(new SegmentedSeekBar.OnSegmentSeekListener() {
                @Override public void onSegmentSeek(int index) {
                    AppConfig.reqRoomInfo.distance = MapHelper.radii[index];
                    distanceIndex = index;
                    refreshNearby();
                    EventTracker.trackEvent(TAG + "_AreaEvent", null);
                }
            });
            // Makes whatever point is at the map's centre the new search centre. nearbyMark is set
            // to 0 here, while a location result sets it to 1, and the reverse geocode reply later
            // retitles the toolbar.
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AppConfig.reqRoomInfo.nearbyMark = "0";
                    LatLng latLng = baiduMap.getMapStatus().target;
                    moveMapTo(latLng);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                    EventTracker.trackEvent(TAG + "_ChangPointEvent", null);
                }
            });

            // Opens the same search input screen as the menu action, but also resets nearbyMark
            // and sets searchType to 0.
            ivSearch.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AppConfig.reqRoomInfo.nearbyMark = "0";
                    AppConfig.searchType = 0;
                    AppConfig.searchAction = "com.oblabex.renter.intent.action.mapsearch";
                    startActivity(new Intent("com.oblabex.renter.intent.action.searchinput"));
                }
            });
        }
    }

    private void handleLaunchIntent() {
        setToolbarTitle("附近找房");

        Intent intent = getIntent();
        if (intent != null) {
            // The launch filter replaces the shared request only if it carries both coordinates.
            // Its distance is then mapped to a seek bar index, and its point becomes the centre
            // used once the community list arrives.
            NearbyListAndMapFilterEvent filterEvent = (NearbyListAndMapFilterEvent) intent.getSerializableExtra("bundle_key_nearbylist_and_map_filter");
            if (filterEvent.title != null) {
                setToolbarTitle(filterEvent.title);
            }
            if (filterEvent.reqRoomInfo != null && filterEvent.reqRoomInfo.lat != null && filterEvent.reqRoomInfo.lng != null) {
                AppConfig.reqRoomInfo = filterEvent.reqRoomInfo;
                if (filterEvent.reqRoomInfo.distance != null) {
                    distanceIndex = distanceToIndex(filterEvent.reqRoomInfo.distance);
                    ssb.setIndex(distanceIndex);
                }
                centerLatLng = new LatLng(filterEvent.reqRoomInfo.lat, filterEvent.reqRoomInfo.lng);
            }
        }
        requestNearbyCommunities();
    }

    private void setToolbarTitle(String title) {
        initToolBar(title, toolBar, new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Maps a request distance to a seek bar index: 1000, 1500, 2000, 3000 and 5000 give 1 to 5,
     * and any other value, or null, gives 0. For example, 2000 gives 3 and 800 gives 0.
     */
    private int distanceToIndex(Integer distance) {
        int result = 0;
        if (distance != null) {
            switch (distance) {
                case 1000:
                    result = 1;
                    break;
                case 1500:
                    result = 2;
                    break;
                case 2000:
                    result = 3;
                    break;
                case 3000:
                    result = 4;
                    break;
                case 5000:
                    result = 5;
                    break;
            }
        }

        return result;
    }

    /**
     * Writes the city and clears the subway, station, area, district, subway name and community
     * filters, so none of them narrows the nearby call made with the shared request.
     */
    private void requestNearbyCommunities() {
        AppConfig.reqRoomInfo.cityId = MapHelper.cityId + "";
        AppConfig.reqRoomInfo.subwayId = null;
        AppConfig.reqRoomInfo.stationId = null;
        AppConfig.reqRoomInfo.areaId = null;
        AppConfig.reqRoomInfo.districtId = null;
        AppConfig.reqRoomInfo.subwayName = null;
        AppConfig.reqRoomInfo.communityId = null;
        fetchCommunities(getCommunityApi().getNearbyCommunities(AppConfig.reqRoomInfo));
    }

    /**
     * Back first closes an open panel and returns the map to defaultScreenPoint. Only when no
     * panel is showing does it reset the community and page, post the filter with the toolbar
     * title, and leave the screen.
     */
    @Override public void onBackPressed() {
        if (slidingUpPanelLayout.getVisibility() == View.VISIBLE) {
            resetSelection();
            MapHelper.animateMapStatus(baiduMap, MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().targetScreen(defaultScreenPoint).build()), 400);
        } else {
            AppConfig.reqRoomInfo.communityId = null;
            AppConfig.reqRoomInfo.currentPage = "1";
            String toolBarTitle = null;
            if (!TextUtils.isEmpty(toolBar.getTitle())) {
                toolBarTitle = toolBar.getTitle().toString();
            }
            // reqRoomInfo is the same object as AppConfig.reqRoomInfo, so the suggestion's
            // coordinates are written into the shared request as well.
            if (selectedSuggestion != null) {
                ReqRoomInfo reqRoomInfo = AppConfig.reqRoomInfo;
                reqRoomInfo.lat = selectedSuggestion.pt.latitude;
                reqRoomInfo.lng = selectedSuggestion.pt.longitude;
                reqRoomInfo.nearbyMark = AppConfig.reqRoomInfo.nearbyMark;
                NearbyListAndMapFilterEvent filterEvent = new NearbyListAndMapFilterEvent(reqRoomInfo, toolBarTitle);
                EventBus.getDefault().post(filterEvent);
            } else {
                NearbyListAndMapFilterEvent filterEvent = new NearbyListAndMapFilterEvent(AppConfig.reqRoomInfo, toolBarTitle);
                EventBus.getDefault().post(filterEvent);
            }
            super.onBackPressed();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The map view is told about each resume and pause, in step with the activity.
        mMapView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * All three subscriptions are cancelled before the teardown steps below. Unbinding comes last
     * because those steps still use mMapView.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        if (communitiesSubscription != null) {
            communitiesSubscription.unsubscribe();
        }
        if (suggestionSubscription != null) {
            suggestionSubscription.unsubscribe();
        }
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (selectedIcon != null) {
            selectedIcon.recycle();
        }
        if (offlineMap != null) {
            offlineMap.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            // Nulled together with clearing the map, so a later drawSearchCircle builds a new
            // circle instead of reusing one that was removed.
            centerCircle = null;
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationReceiver);
        }
        unbinder.unbind();
    }

    /**
     * Any earlier request is cancelled first, so only the latest response updates the screen. On
     * the first success the distance card is made visible 90 dp above its place, so
     * setCardSsbShown slides it down. The community list is then stored, and if a centre is known
     * the map moves there, which starts the marker search.
     */
    private void fetchCommunities(Observable<RespBase<DistrctsCommunities>> observable) {
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = observable.map(new ResponseTransformer2<DistrctsCommunities>()).compose(new LoadingTransformer<DistrctsCommunities>()).subscribe(new ApiSubscriber<DistrctsCommunities>() {
            @Override public void onRequestStart() {
                loading(true, "数据加载中...");
            }

            @Override public void onRequestEnd() {

            }

            // A failed request only hides the loading state. districtsCommunities keeps its
            // previous value, so the markers do not change.
            @Override public void onFailure(Throwable e) {
                cancelLoading();
            }

            @Override public void onSuccess(DistrctsCommunities result) {
                cancelLoading();
                if (!cardSsb.isShown()) {
                    cardSsb.setVisibility(View.VISIBLE);
                    cardSsb.setTranslationY(-CommonUtils.dp2px(MapSearchByNearbyActivity.this, 90.f));
                    setCardSsbShown(true);
                }
                districtsCommunities = result;
                if (centerLatLng != null) {
                    moveMapTo(centerLatLng);
                }
            }
        });
    }


    private CommunityApi getCommunityApi() {
        if (communityApi == null) {
            communityApi = ServiceFactory.create(CommunityApi.class);
        }

        return communityApi;
    }

    /**
     * Cancels a pending community request and clears AppState.cache before searching. With no
     * centre yet, a last known location becomes centerLatLng at once. If there is no location
     * either, locating starts and the search continues in LocationReceiver.
     */
    private void refreshNearby() {
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        AppState.cache = null;
        MapHelper.animateMapStatus(baiduMap, MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().targetScreen(defaultScreenPoint).build()), 400);
        if (centerLatLng == null) {
            BDLocation location = locationClient.getLastKnownLocation();
            if (location != null) {
                centerLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                searchAround(centerLatLng);
            } else {
                startLocating();
            }
        } else {
            searchAround(centerLatLng);
        }
    }

    /**
     * Writes the centre into the shared request, drops old markers and the selection, then builds
     * markers on a computation thread and adds them on the main thread. The zoom and circle are
     * updated at once, before the markers arrive. If no community list is stored, only the map
     * move and the circle happen.
     */
    private void searchAround(final LatLng center) {
        AppConfig.reqRoomInfo.lat = center.latitude;
        AppConfig.reqRoomInfo.lng = center.longitude;

        clearOverlays();
        resetSelection();

        if (communitiesSubscription != null && !communitiesSubscription.isUnsubscribed()) {
            communitiesSubscription.unsubscribe();
        }

        final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
        final List<OverlayOptions> resultMarkers = new ArrayList<OverlayOptions>();
        if (districtsCommunities != null && districtsCommunities.communities != null) {
            communitiesSubscription = Observable.from(districtsCommunities.communities)
                    // filter with distance
                    .map(new Func1<CommunityInfo, MarkerOptions>() {
                        @Override public MarkerOptions call(CommunityInfo info) {
                            return buildMarkerOptions(info);
                        }
                    }).filter(new Func1<MarkerOptions, Boolean>() {
                        @Override public Boolean call(MarkerOptions markerOptions) {
                            // Communities without coordinates produce null and are dropped here,
                            // along with those outside the radius chosen by distanceIndex.
                            return markerOptions != null && SpatialRelationUtil.isCircleContainsPoint(center, MapHelper.radii[distanceIndex], markerOptions.getPosition());
                        }
                    })
                    // sort by latitude, northernmost first
                    .toSortedList(new Func2<MarkerOptions, MarkerOptions, Integer>() {
                        // Returns 1 when o2 lies further north, which puts o after it. The list
                        // therefore runs from largest to smallest latitude, so 40.0 sorts before
                        // 39.9.
                        @Override public Integer call(MarkerOptions o, MarkerOptions o2) {
                            double v = o.getPosition().latitude;
                            return o2.getPosition().latitude - v > 0 ? 1 : -1;
                        }
                    })
                    // remember each marker's page index in the pager
                    .doOnNext(new Action1<List<MarkerOptions>>() {
                        // Each kept marker's index in the sorted list becomes both its pager
                        // position and its pos extra, so pager page n and the marker with pos n
                        // refer to the same community.
                        @Override public void call(List<MarkerOptions> markerOptions) {
                            for (MarkerOptions options1 : markerOptions) {
                                markers.add(options1);
                                if (markers.size() > 0) {
                                    Bundle extra = options1.getExtraInfo();
                                    if (extra != null) {
                                        int position = markers.size() - 1;
                                        CommunityInfo info = (CommunityInfo) extra.getSerializable(communityMarkerKey);
                                        pagerAdapter.putCommunityId(position, info.communityId);
                                        extra.putInt("pos", position);
                                    }
                                }
                            }
                        }
                    })
                    .doOnCompleted(new Action0() {
                        @Override public void call() {
                            resultMarkers.addAll(markers);
                        }
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<List<MarkerOptions>>(this, null) {
                        // The working lists and the pager are emptied when the subscription
                        // starts, before any marker is built.
                        @Override public void onStart() {
                            super.onStart();
                            markers.clear();
                            resultMarkers.clear();
                            pagerAdapter.clear();
                        }

                        // Removes anything still drawn, then keeps the overlays the map returns,
                        // so clearOverlays and findMarkerByPosition work on the new markers.
                        @Override public void onCompleted() {
                            clearOverlays();
                            overlays = baiduMap.addOverlays(resultMarkers);
                            super.onCompleted();
                        }

                        @Override public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
        // The zoom comes from the same index as the radius, so each radius segment has its own
        // zoom level in MapHelper.zoomLevels.
        MapHelper.animateTo(baiduMap, MapHelper.zoomLevels[distanceIndex], center);
        drawSearchCircle(center);
    }

    /**
     * The circle is created once and after that only moved and resized. showFilterDialog and
     * onDestroy null centerCircle after clearing the map, so the next call creates it again.
     */
    private void drawSearchCircle(LatLng center) {
        if (center != null) {
            if (centerCircle == null) {
                CircleOptions circleOptions = new CircleOptions();
                Stroke stroke = new Stroke(CommonUtils.dp2px(this, 1.f), strokeColor);
                circleOptions.center(center).radius(MapHelper.radii[distanceIndex]).fillColor(circleColor).stroke(stroke);
                centerCircle = (Circle) baiduMap.addOverlay(circleOptions);
            } else {
                centerCircle.setCenter(center);
                centerCircle.setRadius(MapHelper.radii[distanceIndex]);
            }
        }
    }

    /**
     * Returns null when the community has no coordinates. The icon shows the formatted minimum
     * price and is built with 5 for the selected community and 4 otherwise; 5 is the same value
     * highlightMarker uses.
     */
    private MarkerOptions buildMarkerOptions(CommunityInfo info) {
        MarkerOptions options = null;
        if (info.lat != null && info.lng != null) {
            LatLng position = info.getBDLatLng(info);
            BitmapDescriptor descriptor = MarkerIconFactory.create(this, selectedCommunityId != null && info.communityId.equals(selectedCommunityId) ? 5 : 4, "¥" + CommonUtils.formatPrice(info.minPrice) + "起");
            Bundle bundle = new Bundle();
            bundle.putSerializable(communityMarkerKey, info);
            options = new MarkerOptions().icon(descriptor).animateType(MarkerOptions.MarkerAnimateType.grow).alpha(0.95f).position(position).extraInfo(bundle);
        }
        return options;
    }

    /**
     * When isAndroid6 is true, the fine location permission is requested at run time and the
     * client starts only if it is granted; a denial shows a toast instead.
     */
    private void startLocating() {
        if (isAndroid6()) {
            new RxPermissions(this)
                    .request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                    .subscribe(new Action1<Boolean>() {
                        @Override public void call(Boolean granted) {
                            if (granted) {
                                locationClient.start();
                            } else {
                                showToast((CharSequence) "访问位置权限被禁止");
                            }
                        }
                    });
        } else {
            locationClient.start();
        }
    }

    /**
     * Puts the location dot at the point, makes that point the search centre, and runs the nearby
     * search.
     */
    private void moveMapTo(LatLng latLng) {
        MyLocationData location = new MyLocationData.Builder().
                latitude(latLng.latitude).
                longitude(latLng.longitude).
                build();
        baiduMap.setMyLocationData(location);
        centerLatLng = latLng;
        refreshNearby();
    }

    /**
     * Does nothing for null or for the marker already selected. The previous marker gets back its
     * saved icon and alpha, and the new marker's own icon and alpha are saved before it receives
     * the icon built with 5, at alpha 0.95.
     */
    private void highlightMarker(Marker marker) {
        if (marker != null && selectedMarker != marker) {
            BitmapDescriptor descriptor = null;
            Bundle extraInfo = marker.getExtraInfo();
            if (extraInfo != null) {
                CommunityInfo info = (CommunityInfo) extraInfo.getSerializable(communityMarkerKey);
                if (selectedCommunityId != null && selectedCommunityId == info.communityId) {
                    return;
                }
                descriptor = MarkerIconFactory.create(this, 5, "¥" + CommonUtils.formatPrice(info.minPrice) + "起");
            }
            if (selectedMarker != null) {
                selectedMarker.setIcon(selectedIcon);
                selectedMarker.setAlpha(selectedAlpha);
            }
            selectedIcon = marker.getIcon();
            selectedAlpha = marker.getAlpha();
            marker.setIcon(descriptor);
            marker.setAlpha(0.95f);
            selectedMarker = marker;
            Logger.debug(TAG, "设置选中marker");
        }
    }

    /**
     * Hides the centre layout and, if the panel is not already visible, slides it in and shrinks
     * the location button to nothing over 300 ms. The pager then jumps to that community's page.
     */
    private void showCommunityPanel(String communityId) {
        selectedCommunityId = communityId;
        if (layoutCenter.isShown()) {
            layoutCenter.setVisibility(View.GONE);
        }
        if (slidingUpPanelLayout.getVisibility() != View.VISIBLE) {
            slidingUpPanelLayout.setVisibility(View.VISIBLE);
            slidingUpPanelLayout.startAnimation(slideInAnimation);
            fab.animate().setDuration(300).scaleX(0.f).scaleY(0.f).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0.f).start();
        }

        // The scroll view is set when the fragment resumes, because the fragment's view may not
        // exist yet.
        final ViewpagerListFragment fragment = pagerAdapter.getFragment(pagerAdapter.getPosition(communityId));
        fragment.setResumeListener(new ViewpagerListFragment.ResumeListener() {
            @Override public void onResumed() {
                slidingUpPanelLayout.setScrollableView(fragment.getView().findViewById(R.id.recyclerview));
            }
        });
        pagerAdapter.setCurrentCommunity(listViewPager, communityId);
    }

    /**
     * Handles suggestion events on the main thread. The suggestion is kept for onBackPressed, its
     * key becomes the title, and the map moves to its point.
     */
    public void onEventMainThread(final MapSearchEvent event) {
        if (event.mapSuggestion != null) {
            selectedSuggestion = event.mapSuggestion;
            setToolbarTitle(event.mapSuggestion.key);
            moveToSuggestion(event);
        }
    }

    private void moveToSuggestion(final MapSearchEvent event) {
        // The move waits 300 ms and then runs on the main thread. The subscription is kept so
        // onDestroy can cancel it.
        suggestionSubscription = Observable.just("").delay(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0() {
            @Override public void call() {
                moveMapTo(event.mapSuggestion.pt);
            }
        }).subscribe();
    }

    /**
     * Shown means no offset; hidden moves the card up by 90 dp, which is 270 px at a density of 3.
     */
    private void setCardSsbShown(boolean show) {
        if (show) {
            cardSsb.animate().translationY(0).setInterpolator(new FastOutSlowInInterpolator()).start();
        } else {
            int height = CommonUtils.dp2px(this, 90f);
            cardSsb.animate().translationY(-height).setInterpolator(new FastOutSlowInInterpolator()).start();
        }
    }

    /**
     * Each overlay is removed from the map before the list is emptied, since emptying the list
     * alone would leave the markers drawn.
     */
    private void clearOverlays() {
        if (overlays.size() > 0) {
            for (int i = 0; i < overlays.size(); i++) {
                overlays.get(i).remove();
            }
            overlays.clear();
        }
    }

    /**
     * Restores the selected marker's saved look, clears the selection state, and starts the
     * slide-out, whose listener sets the panel to GONE when it ends. It also collapses an expanded
     * panel, shows the centre layout again and removes the pager's page views.
     */
    private void resetSelection() {
        if (selectedMarker != null) {
            if (selectedIcon != null) {
                selectedMarker.setIcon(selectedIcon);
                selectedMarker.setAlpha(selectedAlpha);
            }
            selectedCommunityId = null;
            selectedIcon = null;
            selectedMarker = null;
            selectedAlpha = 0.f;
        }
        if (slidingUpPanelLayout.getVisibility() == View.VISIBLE) {
            slidingUpPanelLayout.startAnimation(slideOutAnimation);
            if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
        if (!layoutCenter.isShown()) {
            layoutCenter.setVisibility(View.VISIBLE);
        }
        listViewPager.removeAllViews();
    }


    /**
     * The dialog is built once and reused. Confirming clears every map overlay, so centerCircle is
     * nulled and later recreated, and the nearby communities are requested again.
     */
    private void showFilterDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, true, new ConfirmDialog.OnConfirmListener() {
                @Override public void onConfirm() {
                    baiduMap.clear();
                    centerCircle = null;
                    requestNearbyCommunities();
                }
            });
        }

        confirmDialog.showDialog();
    }

    /**
     * Sets up offline map data for MapHelper.cityId. When the network is available and
     * getNetworkType returns 1, needOfflineUpdate runs off the main thread, and a download for the
     * city starts if it returns true.
     */
    private void initOfflineMap() {
        offlineMap = new MKOfflineMap();
        offlineMap.init(new MKOfflineMapListener() {
            @Override public void onGetOfflineMapState(int type, int state) {
                // Types 0 and 6 only log. Type 4 removes and downloads the city's data again, but
                // only for MapHelper.cityId and only when getNetworkType returns 1.
                switch (type) {
                    case 0: {
                        // download progress
                        MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                        if (update != null) {
                            Logger.debug(TAG, update.ratio + "%");
                        }
                        break;
                    }
                    case 6:
                        Log.d("Offline", String.format("add offlinemap num:%d", state));
                        break;
                    case 4:
                        MKOLUpdateElement element = offlineMap.getUpdateInfo(state);
                        if (element.cityID == MapHelper.cityId) {
                            if (CommonUtils.getNetworkType(MapSearchByNearbyActivity.this) == 1) {
                                offlineMap.remove(MapHelper.cityId);
                                offlineMap.start(MapHelper.cityId);
                            }
                        }
                        break;
                }
            }
        });
        if (CommonUtils.isNetworkAvailable(this)) {
            if (CommonUtils.getNetworkType(this) == 1) {
                new AsyncTask<Void, Void, Boolean>() {

                    @Override protected Boolean doInBackground(Void... params) {
                        return MapHelper.needOfflineUpdate(offlineMap);
                    }

                    @Override protected void onPostExecute(Boolean aBoolean) {
                        if (aBoolean) {
                            offlineMap.start(MapHelper.cityId);
                        }
                        super.onPostExecute(aBoolean);
                    }
                }.execute();
            }
        }
    }

    /**
     * Handles location results after locationClient.start. The client is stopped once a result
     * arrives, and a result without a city code changes nothing further. A result in
     * MapHelper.cityId is applied at once, while one in another city asks for confirmation first.
     */
    class LocationReceiver implements BDLocationListener {
        @Override public void onReceiveLocation(final BDLocation location) {
            if (location != null && mMapView != null) {
                Logger.debug(TAG, "LocType=" + location.getLocType() + "");
                locationClient.stop();
                if (location != null && location.getCityCode() != null) {
                    // The toolbar title becomes street plus street number, but only when that text
                    // is not empty.
                    String mToolbarTitle = location.getStreet() + location.getStreetNumber();
                    if (!TextUtils.isEmpty(mToolbarTitle)) {
                        setToolbarTitle(mToolbarTitle);
                    }
                    if (Integer.parseInt(location.getCityCode()) == MapHelper.cityId) {
                        applyLocation(location);
                    } else {
                        showDialog("确认定位到" + location.getCity() + "?", "", true, "取消", null, "确定", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                applyLocation(location);
                            }
                        }, null, null);
                    }
                    EventTracker.trackEvent(TAG + "_LocationEvent", null);
                }

            }
        }

        /**
         * Sets nearbyMark to 1, unlike the 0 set by the map-centre and search-input paths. The
         * location then becomes the dot, the centre and the new search.
         */
        private void applyLocation(BDLocation location) {
            AppConfig.reqRoomInfo.nearbyMark = "1";
            MyLocationData bdLocData = new MyLocationData.Builder().
                    latitude(location.getLatitude()).
                    longitude(location.getLongitude()).
                    build();
            baiduMap.setMyLocationData(bdLocData);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            centerLatLng = latLng;
            refreshNearby();
        }
    }

    /**
     * Only reverse results are used. The address of the map centre becomes the title, and
     * selectedSuggestion is cleared so onBackPressed posts the shared request without suggestion
     * coordinates.
     */
    class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
        @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null) {
                ReverseGeoCodeResult.AddressComponent addressComponent = result.getAddressDetail();
                if (addressComponent != null) {
                    String address = addressComponent.street + addressComponent.streetNumber;
                    setToolbarTitle(address);
                    selectedSuggestion = null;
                }
            }
        }
    }

}
