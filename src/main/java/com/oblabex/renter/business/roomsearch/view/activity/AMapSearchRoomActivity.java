/*
 * Map screen for finding rentable rooms in one of three modes picked from a type popup: a distance
 * circle around a point, a district and area drill-down, or a subway line and station drill-down.
 * Taps, location fixes and search-page events update the shared MogoApplication.reqRoomInfo filter
 * and the local MapSearchState, then ask the presenter to load data. The presenter answers through
 * the AMapSearchView callbacks such as showMarkers, showLoading and updatePage. Markers, the
 * search circle and the highlighted marker live in a lazily created AMapOverlayManager, and a
 * bottom sheet with a pager lists the communities behind a tapped marker.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.constant.IntentActions;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.room.view.activity.RoomListRequest;
import com.oblabex.renter.business.roomsearch.adapter.CommunityPagerAdapter;
import com.oblabex.renter.room.adapter.FilterTrafficSortAdapter;
import com.oblabex.renter.business.roomsearch.contract.mapsearch.AMapSearchPresenter;
import com.oblabex.renter.business.roomsearch.contract.mapsearch.AMapSearchView;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.roomsearch.presenter.AMapSearchPresenterImpl;
import com.oblabex.renter.room.data.model.RoomListMode;
import com.oblabex.renter.business.roomsearch.presenter.domain.AMapCommunityMarker;
import com.oblabex.renter.business.roomsearch.presenter.domain.AMapOverlayManager;
import com.oblabex.renter.business.roomsearch.presenter.domain.MapSearchState;
import com.oblabex.renter.business.roomsearch.view.dialog.FilterSectionDialog;
import com.oblabex.renter.business.roomsearch.view.fragment.AMapFilterDistrictFragment;
import com.oblabex.renter.business.roomsearch.view.fragment.AMapFilterSubwayFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.room.data.model.AMapTarget;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.room.data.model.BaseCondition;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.FilterInternalSection;
import com.oblabex.renter.common.model.LatLon;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.room.data.model.SearchCondition;
import com.oblabex.renter.room.data.model.ShowRoomListPara;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.FabUtils;
import com.oblabex.renter.util.NumberUtils;
import com.oblabex.renter.widget.ExpandLayout;
import com.oblabex.renter.widget.FilterPopTrafficSort;
import com.oblabex.renter.common.widget.MyViewPager;
import com.oblabex.renter.widget.maploading.MonIndicator;
import com.oblabex.renter.widget.view.BottomBehavior;
import com.oblabex.renter.common.widget.SegmentedSeekBar;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the router under the map room path. The activity is the view side of the
 * presenter contract. It also receives map clicks, touches and marker taps, the two filter
 * fragments' selections, location fixes and expand-layout changes.
 */
@Route(path = "/home/mapRoom")
public class AMapSearchRoomActivity extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener, AMapSearchView, AMapOverlayManager.Callback,
        AMapFilterDistrictFragment.FilterDistrictListener, AMapFilterSubwayFragment.AreaSelectionListener, LocationService.LocationListener,
        ExpandLayout.ExpandListener {

    /**
     * Taken from mapView in initMap and null before that, so code that runs earlier must not touch
     * it.
     */
    private AMap aMap;
    /**
     * Created in initMap and passed to AppConfig.setupMap; onLocated later turns on the
     * own-location display on this same object and applies it to the map again.
     */
    private MyLocationStyle locationStyle;
    /**
     * Fill colour of the search circle drawn by moveToCenter; the circle's stroke uses the
     * transparent colour bound below.
     */
    @BindColor(R.color.orange_bg)
    int circleColor;
    @BindColor(R.color.transparent)
    int strokeColor;
    /**
     * Assigned through setPresenter, not directly in initData; see the note there.
     */
    AMapSearchPresenter presenter;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.progress_map)
    MonIndicator progressMap;
    @BindView(R.id.txt_room)
    TextView txtRoom;
    @BindView(R.id.layout_room)
    LinearLayout layoutRoom;
    @BindView(R.id.ssb)
    SegmentedSeekBar ssb;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.rl_distance)
    RelativeLayout rlDistance;
    @BindView(R.id.parent)
    CoordinatorLayout parent;
    @BindView(R.id.img_dividers)
    View imgDividers;
    @BindView(R.id.img_loc)
    ImageView imgLoc;
    @BindView(R.id.listViewPager)
    MyViewPager listViewPager;
    @BindView(R.id.img_room)
    ImageView imgRoom;
    @BindView(R.id.expand_layout)
    ExpandLayout expandLayout;
    @BindView(R.id.ic_arrow)
    ImageView icArrow;
    @BindView(R.id.txt_fliter)
    TextView txtFliter;
    @BindView(R.id.layout_fliter)
    RelativeLayout layoutFliter;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.layout_room_out)
    LinearLayout layoutRoomOut;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.bottomSheetList)
    FrameLayout bottomSheetList;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.expand_layout_dis)
    ExpandLayout expandLayoutDis;
    @BindView(R.id.expand_layout_sub)
    ExpandLayout expandLayoutSub;
    @BindView(R.id.revealLayoutDis)
    FrameLayout revealLayoutDis;
    @BindView(R.id.revealLayoutSub)
    FrameLayout revealLayoutSub;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    /**
     * Behaviour of the community list sheet. Many handlers test whether it is hidden before they
     * hide it or open it again.
     */
    private BottomBehavior<FrameLayout> bottomBehavior;
    /**
     * Index into the segmented distance bar and into the parallel arrays
     * DistrictDataProcessor.distances, AppConfig.zoomLevels and AppConfig.mapDistances.
     * lastDistanceIndex keeps the previous value so that seeking to the same segment does nothing.
     * Both start at 3, so the setIndex(3) call in initViews cannot start a load even if it fires
     * the listener.
     */
    int distanceIndex = 3, lastDistanceIndex = 3;
    private FilterPopTrafficSort filterPopup;
    /**
     * Options for the type popup. showTypeFilter removes the third entry from this same list when
     * the city has no subway lines, so the removal lasts for the life of the activity.
     */
    private List<BaseCondition> searchTypes = SearchCondition.getMapSearchType();
    /**
     * Current mode as a string. showTypeFilter maps popup position 0 to nearby, 1 to district and
     * area, and 2 to subway and station, and stores the chosen condition's type here.
     * getSearchType parses it with 0 as the fallback.
     */
    private String searchType = "0";
    private FilterTrafficSortAdapter trafficSortAdapter;
    private CommunityPagerAdapter pagerAdapter;
    /**
     * filterSections holds the presenter's sections once the filter dialog has been built;
     * filterAdapter is that dialog, created on the first click that finds sections available.
     */
    private List<FilterInternalSection> filterSections;
    private FilterSectionDialog filterAdapter;
    private AMapFilterDistrictFragment districtFragment;
    private AMapFilterSubwayFragment subwayFragment;
    /**
     * Holds the chosen district, area, subway and station targets, the nearby title, whether a
     * filter mode is active, and saved marker options. showDistrictMode and showSubwayMode use it
     * to go back to the deepest earlier choice when the user switches modes.
     */
    private MapSearchState selection;
    /**
     * districtName, areaName, subwayName and stationName feed updateTitle. titleText is the text
     * last put in the title bar, and it is passed on as the room list title.
     */
    private String districtName, titleText;
    private String areaName;
    private String subwayName;
    private String stationName;
    private AMapOverlayManager mapOverlay;
    /**
     * Set when the filter dialog is confirmed. The next overview load in showDistrictMode or
     * showSubwayMode passes it to loadLevelWithFilter and then clears it.
     */
    private boolean filterChanged = false;
    /**
     * Decides what the next map click does: true slides the top bar, filter button and room
     * counter off screen, false brings them back. onMapClick flips it on every click.
     */
    private boolean layoutHidden = true;
    /**
     * True after a usable location fix. False after the user searches at the bubble or picks a
     * suggestion. With inCurrentCity it decides nearbyMark when the room list is opened.
     */
    private boolean hasLocation;
    /**
     * True when the last fix's city code equals AppConfig.cityCode.
     */
    private boolean inCurrentCity;
    /**
     * Centre of the nearby search. It is set by location fixes, the search bubble, suggestions and
     * the presenter through setCenter. A distance change that finds it null fills it from the
     * camera target.
     */
    private LatLng centerLatLng;
    private Circle searchCircle;
    private GeocodeSearch geocodeSearch;
    /**
     * Limits the city-confirm dialog in onLocated to one showing per activity; later out-of-city
     * fixes get a plain notice instead.
     */
    private boolean cityDialogShown;
    /**
     * View laid over the map above the camera centre; its search button searches around the
     * current camera target.
     */
    private View searchBubble;
    SuggestionResult.SuggestionInfo mapSuggestion;
    /**
     * Main-thread handler for two messages posted from onLocated. What 17 carries an address
     * string for the title and is applied only if the mode is still nearby when the message is
     * handled. What 18 starts the bubble bounce. Returning false lets the Handler go on to its own
     * handleMessage, which does nothing here.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 17) {
                String address = (String) msg.obj;
                if (searchType.equals("0")) {
                    txtTitle.setText(address);
                }
            } else if (msg.what == 18) {
                animateBubble();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_room);
        ButterKnife.bind(this);
        // The map view gets the saved state after binding, because mapView is a bound field. It
        // must also run before initData, whose initMap calls mapView.getMap.
        mapView.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
        initStatusBar();
    }

    /**
     * Immersive mode draws content under the status bar, so the top bar gets a 36dp top margin
     * instead of 12dp to stay clear of it. Both branches keep a 48dp height and 8dp side margins.
     */
    private void initStatusBar() {
        if (isImmersiveSupported()) {
            parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dp2px(this, 48.0F));
            params.setMargins((int) DisplayUtil.dp2px(this, 8.0F), (int) DisplayUtil.dp2px(this, 36.0F), (int) DisplayUtil.dp2px(this, 8.0F), 0);
            llTop.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dp2px(this, 48.0F));
            params.setMargins((int) DisplayUtil.dp2px(this, 8.0F), (int) DisplayUtil.dp2px(this, 12.0F), (int) DisplayUtil.dp2px(this, 8.0F), 0);
            llTop.setLayoutParams(params);
        }
    }

    @Override
    public void initData() {
        // The new presenter is not stored here. presenter.start() below relies on setPresenter
        // having assigned the field by then.
        if (presenter == null) {
            new AMapSearchPresenterImpl(this);
        }
        // The shared filter gets the current city before the presenter starts, so its first
        // requests carry it.
        MogoApplication.reqRoomInfo.cityId = "" + AppConfig.cityId;
        presenter.start();

        // Created before initLocation starts the location service, because onLocated writes the
        // located title into it.
        selection = new MapSearchState();

        initViews();
        initMap();
        initLocation();
    }

    private void initViews() {
        tvBack.setImageDrawable(getBackIcon(-12303292));
        progressMap.setColors(new int[]{
                ContextCompat.getColor(getContext(), R.color.orange),
                ContextCompat.getColor(getContext(), R.color.orange_light),
                ContextCompat.getColor(getContext(), R.color.yellow),
                ContextCompat.getColor(getContext(), R.color.orange_light),
                ContextCompat.getColor(getContext(), R.color.orange)});

        ssb.setOnSegmentSeekListener(new SegmentedSeekBar.OnSegmentSeekListener() {
            @Override
            public void onSegmentSeek(int index) {
                distanceIndex = index;
                // Worked case: moving from segment 3 to 1 updates the distance label, drops the
                // circle, the highlight and the markers, and loads rooms within distances[1]
                // around the centre. moveToCenter then draws a circle of that radius and zooms to
                // zoomLevels[1]. Seeking segment 1 again changes nothing, because the index equals
                // lastDistanceIndex.
                if (distanceIndex != lastDistanceIndex) {
                    if (ssb.getSegmentTexts() != null) {
                        txtDistance.setText(ssb.getSegmentTexts()[distanceIndex].toString());
                    }
                    hideMapOverlays();
                    resetMarkers();

                    // With no centre yet, the camera's current target is used and kept for later
                    // searches.
                    if (centerLatLng == null) {
                        centerLatLng = aMap.getCameraPosition().target;
                    }

                    presenter.loadNearbyRooms(buildRoomInfo(centerLatLng, DistrictDataProcessor.distances[distanceIndex]));
                    if (centerLatLng != null){
                        moveToCenter(centerLatLng);
                    }
                }
                lastDistanceIndex = distanceIndex;
            }
        });
        ssb.setIndex(distanceIndex);
        // All three panels start collapsed. Only the district and subway panels report changes to
        // onExpandChanged, which swaps the arrow icon and hides or shows the filter button.
        expandLayout.initExpand(false);
        expandLayoutDis.initExpand(false);
        expandLayoutSub.initExpand(false);
        expandLayoutDis.setListener(this);
        expandLayoutSub.setListener(this);

        // Both filter fragments are added to their reveal frames in one transaction and stay
        // attached; the panels around them expand or collapse to show them.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        districtFragment = AMapFilterDistrictFragment.newInstance();
        ft.add(R.id.revealLayoutDis, districtFragment, "districtfragment");
        subwayFragment = AMapFilterSubwayFragment.newInstance();
        ft.add(R.id.revealLayoutSub, subwayFragment, "subwarfragment");
        ft.commit();

        // The sheet starts hidden and opens only when a community marker is tapped.
        bottomBehavior = BottomBehavior.from(bottomSheetList);
        if (bottomBehavior != null) {
            bottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomBehavior.setBottomSheetCallback(new BottomBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            break;
                        // On reaching hidden, the sheet brings back the fab and room counter that
                        // sliding had hidden. It also detaches the pager adapter so old pages go
                        // away, and clears the highlighted marker in the overlay manager.
                        case BottomSheetBehavior.STATE_HIDDEN:
                            FabUtils.show(fab);
                            FabUtils.show(layoutRoomOut);
                            if (pagerAdapter != null) {
                                listViewPager.setAdapter(null);
                            }
                            getOverlayPresenter().resetSelection();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    // Any slide hides the fab and room counter; they return only when the sheet
                    // reaches the hidden state.
                    if (fab.isShown()) {
                        FabUtils.hide(fab);
                        FabUtils.hide(layoutRoomOut);
                    }
                }
            });
        }
        listViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the map in step with the pager. The page's community id finds its marker,
                // which is raised, highlighted and recorded as selected. Page changes while the
                // sheet is hidden are ignored.
                if (bottomBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    String positionKey = pagerAdapter.getCommunityId(position);
                    if (mapOverlay != null) {
                        Marker marker = mapOverlay.getMarker(positionKey);
                        if (marker != null) {
                            marker.setToTop();
                        }
                        mapOverlay.highlightMarker(AMapSearchRoomActivity.this, marker);
                        AMapCommunityMarker aMarker = parseMarker(marker);
                        if (aMarker != null){
                            mapOverlay.setSelectedId(aMarker.id);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs its setup only while aMap is null, so listeners and style are applied once.
     */
    private void initMap() {
        if (aMap == null) {
            final int offsetY = (int) DisplayUtil.dp2px(this, 70.0F);
            final int offsetX = (int) DisplayUtil.dp2px(this, 54.0F);
            aMap = mapView.getMap();
            locationStyle = new MyLocationStyle();
            AppConfig.setupMap(aMap, getContext(), locationStyle);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
            aMap.setOnMapTouchListener(this);
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    // When the map has loaded, the bubble is placed 54dp left of and 70dp above
                    // the screen point of the camera target. Example at density 2: a target at
                    // (540, 960) gives offsets of 108 and 140 pixels, so the bubble's corner goes
                    // to (432, 820).
                    LatLng latLng = aMap.getCameraPosition().target;
                    Point point = aMap.getProjection().toScreenLocation(latLng);
                    point.y -= offsetY;
                    point.x -= offsetX;
                    showSearchBubble(point);
                }
            });
        }
    }

    private void initLocation() {
        if (aMap != null) {
            aMap.setMyLocationEnabled(true);
        }
        // The listener added here is removed in onDestroy; fixes arrive in onLocated and failures
        // in onLocationError.
        LocationService.getInstance().addListener(this);
        LocationService.getInstance().start();
    }

    public void showSearchBubble(Point point) {
        // The inflated view is kept and reused on later calls; its position comes from the point
        // computed in onMapLoaded.
        if (searchBubble == null) {
            searchBubble = View.inflate(getContext(), R.layout.layout_map_search, null);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        searchBubble.setX(point.x);
        searchBubble.setY(point.y);
        mapView.addView(searchBubble, params);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A bubble search drops the old circle and shows the location marker at the camera
                // target. It moves there, makes it the centre and zooms to the current segment's
                // level. Then it draws the circle, starts a reverse geocode for the title and
                // clears hasLocation, since the centre is no longer the device position.
                if (mapOverlay != null) {
                    mapOverlay.removeCircle();
                }
                presenter.showLocation(aMap, aMap.getCameraPosition().target, true);
                presenter.moveTo(aMap, aMap.getCameraPosition().target);
                centerLatLng = aMap.getCameraPosition().target;
                if (centerLatLng != null) {
                    AppConfig.moveCamera(aMap, AppConfig.zoomLevels[distanceIndex], centerLatLng);
                }
                moveToCenter(aMap.getCameraPosition().target);
                reverseGeocode(aMap.getCameraPosition().target);
                hasLocation = false;

                // This load uses the last and largest entry of distances, not the segment the bar
                // shows.
                presenter.loadNearbyRooms(buildRoomInfo(aMap.getCameraPosition().target, DistrictDataProcessor.distances[DistrictDataProcessor.distances.length - 1]));
            }
        };
        searchBubble.findViewById(R.id.tv_search).setOnClickListener(listener);
    }

    @Override
    public void onLocated(LocationService.MyLocation myLoc) {
        // Fixes without a city code are dropped, because the city comparison below needs one.
        if (myLoc == null || mapView == null || myLoc.cityCode == null) {
            return;
        }
        //显示自己的位置
        locationStyle.showMyLocation(true);
        // The own-location display is switched on only after the first usable fix.
        aMap.setMyLocationStyle(locationStyle);

        // Title for the fix, made from street and street number; it becomes the saved nearby title
        // when the fix is in the chosen city.
        String title = myLoc.street + myLoc.streetNumber;
        hasLocation = true;
        final String locCityCode = myLoc.cityCode;
        final LatLng latLng = new LatLng(myLoc.getAMaplat(), myLoc.getAMaplng());
        Logger.d("locCityCode", locCityCode + "-------" + AppConfig.cityCode);
        // The in-city branch saves the title, bounces the bubble and, in nearby mode, shows the
        // location marker. The out-of-city branch clears nearbyMark and asks before moving.
        if (locCityCode.equals(AppConfig.cityCode)) {
            selection.setTitle(title);
            inCurrentCity = true;

            //显示bubble 的动画
            if (messageHandler != null) {
                Message msg = messageHandler.obtainMessage();
                msg.what = 18;
                messageHandler.sendMessage(msg);
            }

            //定位完成后，如果在附近找房模式，则显示房源
            if (searchType.equals("0")) {
                presenter.showLocation(aMap, latLng, true);
            }

            // Only when the presenter says so is the camera moved to the fix and the title sent
            // through message 17. In nearby mode, rooms within the largest distance are then
            // loaded around the fix and the circle is drawn. setAutoLocate(false) is called right
            // before that load.
            if (presenter.shouldMoveToLocation()) {
                centerLatLng = latLng;
                presenter.moveTo(aMap, latLng);

                if (messageHandler != null) {
                    Message msg = messageHandler.obtainMessage();
                    // Sent through the handler, so the title is written after this callback
                    // returns and only if the mode is still nearby then.
                    msg.what = 17;
                    msg.obj = title;
                    messageHandler.sendMessage(msg);
                }
                if (searchType.equals("0")) {
                    titleText = title;
                    presenter.setAutoLocate(false);
                    presenter.loadNearbyRooms(buildRoomInfo(latLng, DistrictDataProcessor.distances[DistrictDataProcessor.distances.length - 1]));
                    moveToCenter(latLng);
                }
            }
        } else {
            //不在当前城市
            MogoApplication.reqRoomInfo.nearbyMark = null;
            // After a fix outside the chosen city, inCurrentCity is false, so opening the room
            // list sends nearbyMark "0" in nearby mode.
            inCurrentCity = false;
            if (!cityDialogShown) {
                // The first out-of-city fix asks the user to confirm moving to the located city.
                // Confirming shows the location marker and moves the camera there, but starts no
                // room load.
                DialogUtils.showDialog(activity, "确认定位到" + myLoc.city + "?", "",
                        true,
                        "取消", null, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                presenter.showLocation(aMap, latLng, true);
                                presenter.moveTo(aMap, latLng);
                            }
                        }
                        , null, null);
                cityDialogShown = true;
            } else {
                DialogUtils.showDialog(activity, "温馨提示",
                        "当前位置并不在您所选城市中，试着切换下城市", true,
                        null, null, "确定", null, null, null);
            }

        }
    }

    @Override
    public void onLocationError(LocationService.LocationError error) {
        // A failed fix shows a failure text in the title; no other state changes.
        txtTitle.setText("定位失败");
    }

    /**
     * The popup is built once, on the first call, and its item listener keeps the conditions list
     * from that call. Later calls only refresh the adapter's data and show the popup again.
     */
    public void showTypeFilter(final List<BaseCondition> conditions) {
        if (filterPopup == null) {
            int actionheight = llTop.getHeight();
            // Row height is twice 10dp of padding plus 12sp of text. At density 2 and scaled
            // density 2 that is 20 × 2 + 24 = 64 pixels, so three options give a 192-pixel list
            // below the top bar.
            int itemHeight = (int) DisplayUtil.dp2px(this, 10.0F) * 2 + DisplayUtil.sp2px(this, 12.0F);
            // drop the subway option when the city has no subway lines
            if (subwayFragment.districtsSubways != null
                    && conditions.size() == 3
                    && (subwayFragment.districtsSubways.subways == null
                    || subwayFragment.districtsSubways.subways.size() == 0)) {
                // The check runs only while the popup is still null and only when the subway
                // fragment already has its data. It then removes position 2 from searchTypes
                // itself.
                conditions.remove(2);
            }
            filterPopup = new FilterPopTrafficSort(this, R.layout.layout_fliter_map
                    , (int) DisplayUtil.dp2px(this, 90.0F)
                    , actionheight + conditions.size() * itemHeight, itemHeight * conditions.size(), null);
            filterPopup.setOnItemSelectListener(new FilterPopTrafficSort.OnItemSelectListener() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onItemSelected(int position) {
                    // Selecting an option records the new mode, updates the adapter's selection
                    // and shows the bubble only for position 0. It then hides the sheet, drops the
                    // pager adapter and collapses every panel before entering the chosen mode.
                    BaseCondition condition = conditions.get(position);
                    txtType.setText(condition.name);
                    searchType = String.valueOf(condition.getType());
                    trafficSortAdapter.setSelectedType(searchType);
                    setBubbleVisible(position);
                    if (bottomBehavior != null) {
                        bottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                    if (pagerAdapter != null) {
                        listViewPager.setAdapter(null);
                    }
                    collapseExpandLayouts();
                    // Position 0 returns to nearby search and hides the clear button. Positions 1
                    // and 2 enter district or subway mode and swap the distance controls for the
                    // arrow.
                    if (position == 0) {
                        resetDistanceFilter();
                        toggleArrow(false);
                        imgClear.setVisibility(View.GONE);
                    } else if (position == 1) {
                        showDistrictMode();
                        toggleArrow(true);
                    } else if (position == 2) {
                        showSubwayMode();
                        toggleArrow(true);
                    }
                    filterPopup.dismissPopup();
                }
            });
        }
        // The adapter is made once with "0" as the selected type; later calls give it the current
        // list again.
        if (trafficSortAdapter != null) {
            trafficSortAdapter.setData(conditions);
        } else {
            trafficSortAdapter = new FilterTrafficSortAdapter(this, conditions, "0");
            filterPopup.setAdapter(trafficSortAdapter);
        }

        FilterPopTrafficSort pop = filterPopup;
        View anchor = llTop;
        // The popup hangs from the top bar, shifted right by half the type selector's width. The y
        // offset pulls it up by the bar's height less 8sp, so its top sits 8sp below the bar's top
        // edge. Example: a 96-pixel bar with 8sp = 16 pixels gives yoff = -80.
        int xoff = llSelectType.getWidth() / 2;
        int yoff = -llTop.getHeight() + DisplayUtil.sp2px(this, 8.0F);
        pop.showPopup(anchor, xoff, yoff);
        // After showPopup, VdsAgent.showAsDropDown is also called, but only when
        // VdsAgent.isRightClass matches the given class and method.
        if (VdsAgent.isRightClass("com/oblabex/renter/widget/FilterPopTrafficSort", "showAsDropDown", "(Landroid/view/View;II)V", "android/widget/PopupWindow")) {
            VdsAgent.showAsDropDown((PopupWindow) pop, anchor, xoff, yoff);
        }
    }

    /**
     * Heights are reset on all three panels before any is collapsed. Each collapse shows the
     * filter button again, and collapsing the district or subway panel also turns the arrow back
     * down.
     */
    private void collapseExpandLayouts() {
        expandLayout.resetHeight();
        expandLayoutSub.resetHeight();
        expandLayoutDis.resetHeight();

        if (expandLayout.isExpand()) {
            expandLayout.collapse();
            FabUtils.show(layoutFliter);
        }
        if (expandLayoutSub.isExpand()) {
            expandLayoutSub.collapse();
            FabUtils.show(layoutFliter);
            imgArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_down));
        }
        if (expandLayoutDis.isExpand()) {
            expandLayoutDis.collapse();
            FabUtils.show(layoutFliter);
            imgArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_down));
        }
    }

    /**
     * Same as collapseExpandLayouts but leaves the distance panel alone and resets no heights. It
     * is used on map touches and after an area or station is chosen.
     */
    private void collapseSubLayouts() {
        if (expandLayoutSub.isExpand()) {
            expandLayoutSub.collapse();
            imgArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_down));
            FabUtils.show(layoutFliter);
        }
        if (expandLayoutDis.isExpand()) {
            expandLayoutDis.collapse();
            imgArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_down));
            FabUtils.show(layoutFliter);
        }
    }

    /**
     * Nearby mode shows the distance text, divider and locate icon; the district and subway modes
     * show only the arrow in their place.
     */
    private void toggleArrow(boolean isArrow) {
        txtDistance.setVisibility(isArrow ? View.GONE : View.VISIBLE);
        imgDividers.setVisibility(isArrow ? View.GONE : View.VISIBLE);
        imgLoc.setVisibility(isArrow ? View.GONE : View.VISIBLE);
        imgArrow.setVisibility(isArrow ? View.VISIBLE : View.GONE);
    }

    private void showFilterDialog() {
        // The dialog is built on the first click that finds the presenter's sections loaded. Until
        // they load, clicks show nothing. Later clicks open the same dialog with the current
        // global filter.
        if (filterAdapter == null && presenter.getFilterSections() != null) {
            filterSections = presenter.getFilterSections();
            filterAdapter = new FilterSectionDialog(getContext(),
                    filterSections, MogoApplication.reqRoomInfo);
            filterAdapter.setFilterSectionListener(new FilterSectionDialog.FilterSectionListener() {
                @Override
                public void onFilterConfirmed(ReqRoomInfo roomPara) {
                    // On confirm, the sheet is hidden and the dialog's filter is copied into the
                    // global one. filterChanged is set so the next mode overview load passes the
                    // change on.
                    if (bottomBehavior != null && bottomBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                        bottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                    MogoApplication.reqRoomInfo = roomPara.clone();
                    filterChanged = true;
                    // Label example: with 3 conditions chosen, the text becomes the filter label
                    // followed by "3". The span from the end of the label to the end of the text
                    // colours just the count. With none chosen, the plain label is shown.
                    int conditions = filterAdapter.getSelectedCount();
                    if (conditions != 0) {
                        SpannableStringBuilder titleSpan = new SpannableStringBuilder();
                        titleSpan.append(getString(R.string.txt_filter)).append("" + conditions);
                        titleSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.orange_light))
                                , getString(R.string.txt_filter).length(), titleSpan.length()
                                , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        txtFliter.setText(titleSpan);
                    } else {
                        txtFliter.setText(getString(R.string.txt_filter));
                    }
                    // cityId is set again and communityId cleared after the copy, whatever the
                    // dialog returned.
                    MogoApplication.reqRoomInfo.cityId = "" + AppConfig.cityId;
                    MogoApplication.reqRoomInfo.communityId = null;

                    // Reload by mode and depth. Nearby runs searchNearby. District mode: an area
                    // reloads level 1, a district runs searchDistrict (level 4), neither loads
                    // level 2. Subway mode: a station reloads level 1, a line runs searchSubway
                    // (level 5), neither loads level 6.
                    if (getSearchType() == 0) {
                        searchNearby();
                    } else if (getSearchType() == 1) {
                        if (selection.getArea() != null) {
                            if (mapOverlay != null) {
                                mapOverlay.resetOverlays();
                            }
                            presenter.loadLevel(1);
                        } else if (selection.getDistrict() != null) {
                            searchDistrict();
                        } else {
                            if (mapOverlay != null) {
                                mapOverlay.resetOverlays();
                            }
                            presenter.loadLevel(2);
                        }
                    } else if (getSearchType() == 2) {
                        if (selection.getStation() != null) {
                            if (mapOverlay != null) {
                                mapOverlay.removeCircle();
                                mapOverlay.clearOverlays();
                                mapOverlay.resetSelection();
                            }
                            presenter.loadLevel(1);
                        } else if (selection.getSubway() != null) {
                            searchSubway();
                        } else {
                            if (mapOverlay != null) {
                                mapOverlay.removeCircle();
                                mapOverlay.clearOverlays();
                                mapOverlay.resetSelection();
                            }
                            presenter.loadLevel(6);
                        }
                    }
                }
            });
            filterAdapter.showWithFilter(MogoApplication.reqRoomInfo);
        } else if (filterSections != null) {
            filterAdapter.showWithFilter(MogoApplication.reqRoomInfo);
        }
    }

    private void updateTitle() {
        // Worked example: in district mode with districtName "A" and areaName "B", the title
        // becomes "A·B" and the clear button appears. With no district, it falls back to the
        // all-districts text and the button hides. Nearby mode matches no case and shows titleText
        // unchanged.
        switch (NumberUtils.parseInt(searchType, 0)) {
            case 1:
                titleText = districtName;
                if (!TextUtils.isEmpty(districtName)) {
                    if (areaName != null) {
                        titleText += "·" + areaName;
                    }
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
                // An empty districtName yields a null or empty titleText, so the fallback text
                // applies. A null areaName adds nothing.
                if (TextUtils.isEmpty(titleText)) {
                    titleText = "所有行政区";
                }
                break;
            case 2:
                titleText = subwayName;
                if (!TextUtils.isEmpty(subwayName)) {
                    if (stationName != null) {
                        titleText += "·" + stationName;
                    }
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(titleText)) {
                    titleText = "所有地铁线";
                }
                break;
        }
        txtTitle.setText(titleText);
    }

    private void reverseGeocode(LatLng latLng) {
        try {
            final LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            // The query searches within 50 metres of the point, using AMap coordinates.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 50f,
                    GeocodeSearch.AMAP);
            // The search object and its listener are created on the first call and reused; results
            // come back asynchronously to the listener.
            if (geocodeSearch == null) {
                geocodeSearch = new GeocodeSearch(getContext());
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                        // Failed or empty results leave the title as it was.
                        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null
                                || result.getRegeocodeAddress() == null) {
                            return;
                        }
                        // The title joins district, street and number. It becomes both the shown
                        // title and the saved nearby title, so returning to nearby mode restores
                        // it.
                        String title = result.getRegeocodeAddress().getDistrict()
                                + result.getRegeocodeAddress().getStreetNumber().getStreet()
                                + result.getRegeocodeAddress().getStreetNumber().getNumber();
                        titleText = title;
                        txtTitle.setText(titleText);

                        selection.setTitle(title);
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
            }
            // Exceptions, such as a failure building the search object, are caught below and
            // printed, so a failed lookup leaves the title unchanged.
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Only nearby mode (position 0) shows the search bubble.
     */
    private void setBubbleVisible(int position) {
        if (searchBubble != null) {
            searchBubble.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clears the overlays and loads level 4 for the chosen district; it is used after a filter
     * change in district mode.
     */
    private void searchDistrict() {
        if (mapOverlay != null) {
            mapOverlay.resetOverlays();
        }
        presenter.loadLevel(4);
    }

    /**
     * The subway path removes the circle, clears overlays and resets selection as three calls
     * instead of resetOverlays, then loads level 5.
     */
    private void searchSubway() {
        if (mapOverlay != null) {
            mapOverlay.removeCircle();
            mapOverlay.clearOverlays();
            mapOverlay.resetSelection();
        }
        presenter.loadLevel(5);

    }

    private void searchNearby() {
        hideMapOverlays();
        if (mapOverlay != null) {
            mapOverlay.clearMarkers();
        }

        // Works on a clone, so the global filter keeps its district and subway ids for the other
        // modes while this request drops them.
        ReqRoomInfo filter = MogoApplication.reqRoomInfo.clone();
        filter.subwayId = null;
        filter.stationId = null;
        filter.areaId = null;
        filter.districtId = null;
        filter.subwayName = null;

        // The centre is sent in Baidu coordinates. With no centre, lat and lng keep whatever the
        // global filter holds.
        if (centerLatLng != null) {
            com.baidu.mapapi.model.LatLng dbLatLng = DistrictDataProcessor.toBaiduLatLng(centerLatLng.latitude, centerLatLng.longitude);
            filter.lat = dbLatLng.latitude;
            filter.lng = dbLatLng.longitude;
        }

        // A filter change reloads with the largest distance, not the bar's segment.
        filter.distance = DistrictDataProcessor.distances[DistrictDataProcessor.distances.length - 1];
        presenter.loadNearbyRooms(filter);
    }

    /**
     * Used when the user returns to nearby mode. It restores the saved nearby title, shows the
     * spinner and, unlike searchNearby, clears the area and subway ids on the global filter
     * itself. Then it reloads around the centre, draws the circle, clears markers and records mode
     * 0 in the selection.
     */
    private void resetDistanceFilter() {
        if (selection != null) {
            titleText = selection.getTitle();
            txtTitle.setText(titleText);
            showLoading(true);
            MogoApplication.reqRoomInfo.districtId = null;
            MogoApplication.reqRoomInfo.areaId = null;
            MogoApplication.reqRoomInfo.subwayId = null;
            MogoApplication.reqRoomInfo.stationId = null;
            presenter.loadNearbyRooms(buildRoomInfo(centerLatLng, DistrictDataProcessor.distances[DistrictDataProcessor.distances.length - 1]));
            moveToCenter(centerLatLng);
            getOverlayPresenter().clearMarkers();
            getOverlayPresenter().removeCircle();
            selection.setSearchType(0);
        }
    }

    /**
     * Entering district mode removes the distance and subway ids from the global filter. It
     * restores the deepest earlier choice: an area first, then a district. If neither exists, it
     * loads the level 2 overview with the pending filter change.
     */
    private void showDistrictMode() {
        MogoApplication.reqRoomInfo.distance = null;
        MogoApplication.reqRoomInfo.subwayId = null;
        MogoApplication.reqRoomInfo.stationId = null;
        selection.setFiltering(true);
        selection.setSearchType(1);
        if (selection.getArea() != null) {
            selectArea(selection.getArea());
        } else if (selection.getDistrict() != null) {
            selectDistrict(selection.getDistrict(),true);
        } else {
            if (mapOverlay != null) {
                mapOverlay.resetOverlays();
            }
            presenter.loadLevelWithFilter(2, filterChanged);
            filterChanged = false;
            updateTitle();
        }
    }

    /**
     * Mirror of showDistrictMode for subway mode: a station is restored first, then a line.
     * Otherwise the level 6 overview loads.
     */
    private void showSubwayMode() {
        MogoApplication.reqRoomInfo.distance = null;
        MogoApplication.reqRoomInfo.districtId = null;
        MogoApplication.reqRoomInfo.areaId = null;
        selection.setFiltering(true);
        selection.setSearchType(2);
        if (selection.getStation() != null) {
            selectStation(selection.getStation());
        } else if (selection.getSubway() != null) {
            selectSubway(selection.getSubway(), true);
        } else {
            if (mapOverlay != null) {
                mapOverlay.resetOverlays();
            }
            presenter.loadLevelWithFilter(6, filterChanged);
            filterChanged = false;
            updateTitle();
        }
    }

    /**
     * The MapView needs its host's lifecycle calls forwarded to it; onCreate, onSaveInstanceState
     * and onDestroy do the same.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Back closes an open sheet first; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (bottomBehavior != null && bottomBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        // Clears the global filter, except its city, so the next screen using
        // MogoApplication.reqRoomInfo does not inherit this screen's choices.
        resetFilterInfo();
        if (filterAdapter != null) {
            filterAdapter.dismiss();
            filterAdapter.release();
        }
        if (mapOverlay != null) {
            mapOverlay.destroy();
            mapOverlay = null;
        }
        // Pending title or bounce messages are dropped so they cannot reach views after
        // destruction.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        LocationService.getInstance().removeListener(this);
    }

    public void resetFilterInfo() {
        if (MogoApplication.reqRoomInfo == null) {
            MogoApplication.reqRoomInfo = new ReqRoomInfo();
            MogoApplication.reqRoomInfo.cityId = "" + AppConfig.cityId;
        } else {
            // Every public field, inherited ones included, except cityId is set to null. Primitive
            // fields reject null with an IllegalArgumentException, which is caught and printed so
            // the loop moves on to the next field.
            for (Field field : MogoApplication.reqRoomInfo.getClass().getFields()) {
                try {
                    field.setAccessible(true);
                    if (!field.getName().equals("cityId")) {
                        field.set(MogoApplication.reqRoomInfo, null);
                    }
                } catch (IllegalAccessException e) {
                    ThrowableExtension.printStackTrace(e);
                } catch (IllegalArgumentException e1) {
                    ThrowableExtension.printStackTrace(e1);
                }
            }
        }
    }

    /**
     * Receives a place chosen on the search page, on the main thread. It shows the place name,
     * drops the circle, overlays and markers, then centres and searches there within the largest
     * distance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapSearchEvent event) {
        if (event.mapSuggestion != null) {
            mapSuggestion = event.mapSuggestion;
            // A named suggestion clears hasLocation, so a room list opened afterwards sends
            // nearbyMark "0".
            if (!TextUtils.isEmpty(event.mapSuggestion.key)) {
                titleText = event.mapSuggestion.key;
                selection.setTitle(titleText);
                txtTitle.setText(event.mapSuggestion.key);
                hasLocation = false;
            }
            hideMapOverlays();
            clearOverlays();
            resetMarkers();
            // Suggestion points are converted to AMap coordinates before use; a suggestion without
            // a point only updates the title and clears the map.
            if (event.mapSuggestion.pt != null) {
                centerLatLng = AppConfig.toAMapLatLng(event.mapSuggestion.pt, getContext());
                presenter.moveTo(aMap, centerLatLng);
                presenter.searchSuggestion(aMap, event, buildRoomInfo(AppConfig.toAMapLatLng(event.mapSuggestion.pt, getContext()), DistrictDataProcessor.distances[DistrictDataProcessor.distances.length - 1]));
            }
        }
    }

    @Override
    public void setPresenter(AMapSearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Lets the presenter change the centre used by later distance changes, nearby reloads and the
     * room list.
     */
    @Override
    public void setCenter(LatLng latLng) {
        this.centerLatLng = latLng;
    }

    /**
     * Creates the overlay manager if needed, so it works before any markers exist.
     */
    @Override
    public boolean isBottomSheetShowing() {
        return getOverlayPresenter().isBottomSheetShowing();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Does nothing until showPage has created an adapter. An empty id list hides the sheet, then
     * the adapter gets the new lists.
     */
    @Override
    public void updatePage(List<String> communityIds, List<String> communityTitles) {
        if (pagerAdapter != null) {
            if (communityIds.size() == 0) {
                bottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            pagerAdapter.setData(communityIds, communityTitles);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_title, R.id.layout_fliter, R.id.img_clear, R.id.fab, R.id.tv_back, R.id.ll_select_type, R.id.rl_distance, R.id.layout_room
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.img_clear:
                if (searchType.equals("1")) {
                    if(selection != null) {
                        //给selection 的属性 赋值为null
                        selection.setArea(null);
                        selection.setDistrict(null);
                    }
                    districtName = "";
                    areaName = "";
                    //修改请求参数
                    showDistrictMode();
                    districtFragment.resetSelection();
                } else if (searchType.equals("2")) {
                    if (selection != null) {
                        selection.setStation(null);
                        selection.setSubway(null);
                    }
                    subwayName = "";
                    stationName = "";
                    showSubwayMode();
                    subwayFragment.resetSelection();
                    mapOverlay.resetOverlays();
                }
                break;
            case R.id.layout_room:
                // The counter text is hidden while loading (showLoading(true)), so taps during a
                // load do nothing.
                if (txtRoom.getVisibility () == View.VISIBLE){
                    ShowRoomListPara roomlistPara = new ShowRoomListPara();
                    if (filterAdapter != null) {
                        roomlistPara.filterSections = filterAdapter.getFilterSections();
                    }
                    roomlistPara.MapList = true;
                    roomlistPara.bundle_key_title = titleText;
                    // Nearby-style parameters are used in nearby mode and whenever no filter mode
                    // is active. They carry the distance from
                    // AppConfig.mapDistances[distanceIndex], the room count and the centre in
                    // Baidu coordinates.
                    if (searchType.equals("0") || !selection.isFiltering()) {
                        roomlistPara.bundle_key_roomlistmode = RoomListMode.MapNearby_MODE;
                        roomlistPara.mapdistance = AppConfig.mapDistances[distanceIndex];
                        roomlistPara.bundle_key_count = "" + presenter.getRoomCount();

                        if (centerLatLng != null) {
                            com.baidu.mapapi.model.LatLng db = DistrictDataProcessor.toBaiduLatLng(centerLatLng.latitude, centerLatLng.longitude);
                            roomlistPara.maplat = db.latitude;
                            roomlistPara.maplng = db.longitude;
                        }
                    }
                    // In nearby mode the order is set to "7". nearbyMark is "1" only when the last
                    // fix was in the chosen city and the centre is still the device position;
                    // otherwise it is "0".
                    if (getSearchType() == 0) {
                        MogoApplication.reqRoomInfo.order = "7";
                        if (inCurrentCity) {
                            if (hasLocation) {
                                MogoApplication.reqRoomInfo.nearbyMark = "1";
                            } else {
                                MogoApplication.reqRoomInfo.nearbyMark = "0";
                            }
                        } else {
                            MogoApplication.reqRoomInfo.nearbyMark = "0";
                        }
                    } else {
                        // In the filter modes nearbyMark is cleared, unless the selection state
                        // still says nearby. In that case the list opens in nearby mode with the
                        // mark decided by hasLocation alone.
                        MogoApplication.reqRoomInfo.nearbyMark = null;
                        if (selection.getSearchType() == 0) {
                            roomlistPara.bundle_key_roomlistmode = RoomListMode.MapNearby_MODE;
                            if (hasLocation) {
                                MogoApplication.reqRoomInfo.nearbyMark = "1";
                            } else {
                                MogoApplication.reqRoomInfo.nearbyMark = "0";
                            }
                        }
                    }

                    // With no subway or station id in the global filter, the district and area ids
                    // come from the selection, if either filter id is set. Otherwise the subway
                    // and station ids are copied. Example: a filter holding only a subway id sends
                    // the selected line and station ids.
                    if (TextUtils.isEmpty(MogoApplication.reqRoomInfo.subwayId) && TextUtils.isEmpty(MogoApplication.reqRoomInfo.stationId)) {
                        if (!TextUtils.isEmpty(MogoApplication.reqRoomInfo.districtId) || !TextUtils.isEmpty(MogoApplication.reqRoomInfo.areaId)) {
                            if (selection.getDistrict() != null) {
                                roomlistPara.districtId = selection.getDistrict().targetId;
                            }
                            if (selection.getArea() != null) {
                                roomlistPara.areaId = selection.getArea().targetId;
                            }
                        }
                    } else {
                        if (selection.getSubway() != null) {
                            roomlistPara.subwayId = selection.getSubway().targetId;
                        }
                        if (selection.getStation() != null) {
                            roomlistPara.stationId = selection.getStation().targetId;
                        }
                    }

                    RoomListRequest.newBuilder().setRoomListPara(roomlistPara).build().navigate(this);
                }
                break;
            case R.id.fab:
                // The fab asks the presenter to locate the device again; the answer comes back
                // through onLocated.
                presenter.locateMe();
                break;
            case R.id.ll_select_type:
                showTypeFilter(searchTypes);
                break;
            case R.id.ll_title:
                // In nearby mode the title opens the search page, whose choice returns as a
                // MapSearchEvent. In the other modes it toggles the matching fragment panel.
                if (searchType.equals("0")) {
                    IntentActions.searchSource = 0;
                    IntentActions.searchAction = "com.oblabex.renter.intent.action.mapsearch";
                    RoomDetailNavigator.open(this, txtTitle.getText().toString(), "roomlisttraffic");
                    overridePendingTransition(R.anim.activity_open_in_bottom, 0);
                } else if (searchType.equals("1")) {
                    expandLayoutDis.toggleExpand();
                } else if (searchType.equals("2")){
                    expandLayoutSub.toggleExpand();
                }
                break;
            case R.id.rl_distance:
                // Nearby mode toggles the distance bar panel and hides the arrow, then leaves
                // early. The other modes toggle their fragment panel and show the arrow.
                if (searchType.equals("0")) {
                    expandLayout.resetHeight();
                    expandLayout.toggleExpand();
                    imgArrow.setVisibility(View.GONE);
                    break;
                } else if (searchType.equals("1")) {
                    expandLayoutDis.toggleExpand();
                } else if (searchType.equals("2")){
                    expandLayoutSub.toggleExpand();
                }
                imgArrow.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_fliter:
                showFilterDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public AMap getMap() {
        return aMap;
    }

    @Override
    public void onBusLineQuery(BusLineSearch busLineSearch, BusLineQuery busLineQuery) {
        getOverlayPresenter().searchBusLine(busLineSearch, busLineQuery);
    }

    /**
     * Creates the overlay manager on first use and registers this activity as its callback.
     * Methods that only clear things test mapOverlay for null instead, so they never create it.
     */
    private AMapOverlayManager getOverlayPresenter() {
        if (mapOverlay == null) {
            mapOverlay = new AMapOverlayManager(this, aMap);
            mapOverlay.setCallback(this);
        }
        return mapOverlay;
    }

    /**
     * Each camera change reports the visible markers to the presenter. It hides the sheet when no
     * marker is selected. Nothing happens before the overlay manager exists.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (mapOverlay != null) {
            presenter.onVisibleMarkersChanged(mapOverlay.getVisibleMarkers());
            if (!mapOverlay.hasSelectedMarker()) bottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private ReqRoomInfo buildRoomInfo(LatLng latLng, int distance) {
        // Starts from a clone of the global filter, so all its other conditions carry over while
        // the global object stays unchanged.
        ReqRoomInfo paraa = MogoApplication.reqRoomInfo.clone();
        paraa.cityId = "" + AppConfig.cityId;
        // Coordinates are stored in Baidu form. With a null point, lat and lng keep the global
        // filter's values, but the distance and cleared ids still apply.
        if (latLng != null) {
            com.baidu.mapapi.model.LatLng db = DistrictDataProcessor.toBaiduLatLng(latLng.latitude, latLng.longitude);
            paraa.lat = db.latitude;
            paraa.lng = db.longitude;
        }
        paraa.distance = distance;
        paraa.districtId = null;
        paraa.areaId = null;
        paraa.subwayId = null;
        paraa.stationId = null;
        return paraa;
    }

    @Override
    public void moveToCenter(LatLng latLng) {
        // The circle's radius is distances[distanceIndex], with a 1dp transparent stroke and the
        // orange fill. The camera zooms to the matching zoomLevels entry, so circle and zoom
        // follow the bar's segment.
        searchCircle = getOverlayPresenter().addCircle(latLng, strokeColor, (int) DisplayUtil.dp2px(this, 1.0F), DistrictDataProcessor.distances[distanceIndex], circleColor);
        AppConfig.moveCamera(aMap, AppConfig.zoomLevels[distanceIndex], latLng);
    }

    @Override
    public void showLoading(boolean load) {
        if (load) {
            progressMap.setVisibility(View.VISIBLE);
            txtRoom.setVisibility(View.GONE);
            imgRoom.setVisibility(View.GONE);
        } else {
            progressMap.setVisibility(View.GONE);
            txtRoom.setVisibility(View.VISIBLE);
            imgRoom.setVisibility(View.VISIBLE);
            // Counts above 999 are capped in the text. For example, 1200 rooms shows the 999+
            // text, and 850 fills the count string resource with 850.
            txtRoom.setText(presenter.getRoomCount() > 999 ? "当前共999+套房源" : getString(R.string.roomsearch_map_count, presenter.getRoomCount()));
        }
    }

    @Override
    public int getSearchType() {
        return NumberUtils.parseInt(searchType, 0);
    }

    @Override
    public Circle getSearchCircle() {
        return searchCircle;
    }

    @Override
    public int getDistanceIndex() {
        return distanceIndex;
    }

    /**
     * Removes only the circle and the highlight, keeping markers. resetMarkers removes markers,
     * and clearOverlays clears the manager's other overlays. Callers combine the three as needed.
     */
    @Override
    public void hideMapOverlays() {
        if (mapOverlay != null) {
            mapOverlay.removeCircle();
            mapOverlay.resetSelection();
        }
    }

    private void resetMarkers() {
        if (mapOverlay != null) {
            mapOverlay.clearMarkers();
        }
    }

    public void clearOverlays() {
        if (mapOverlay != null) {
            mapOverlay.clearOverlays();
        }
    }

    /**
     * Markers go through getOverlayPresenter, so the first batch creates the overlay manager; the
     * animate flag is passed to it after the markers are added.
     */
    @Override
    public void showMarkers(List<MarkerOptions> options, boolean animate) {
        getOverlayPresenter().addMarkers(options);
        getOverlayPresenter().setAnimate(animate);
    }

    /**
     * Marker options are kept in the selection state; getMarkers returns the same list.
     */
    @Override
    public void saveMarkers(List<MarkerOptions> options) {
        selection.setMarkers(options);
    }

    @Override
    public List<MarkerOptions> getMarkers() {
        return selection.getMarkers();
    }

    public void animateBubble() {
        if (searchBubble != null) {
            int offY = (int) DisplayUtil.dp2px(this, 16.0F);
            // Bounce example: after a 200ms delay the bubble rises 16dp over 200ms, then the
            // reverse repeat brings it back over another 200ms. It ends where it started about
            // 600ms after the call. At density 3 the rise is 48 pixels.
            ObjectAnimator yShrink =
                    ObjectAnimator.ofFloat(searchBubble, "translationY", searchBubble.getTranslationY(),
                            searchBubble.getTranslationY() - offY);
            yShrink.setInterpolator(new FastOutSlowInInterpolator());
            yShrink.setDuration(200);
            yShrink.setRepeatCount(1);
            yShrink.setStartDelay(200);
            yShrink.setRepeatMode(ObjectAnimator.REVERSE);
            yShrink.start();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any map click hides the sheet first.
        bottomBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        int offY_1 = DensityUtil.dp2px(this, 84.0F);
        int offY_2 = DensityUtil.dp2px(this, 148.0F);
        int offY_3 = DensityUtil.dp2px(this, 60.0F);
        // The first click, with layoutHidden true, collapses the distance panel. It then slides
        // the top bar up 84dp and the filter button up 148dp, and slides the room counter down
        // 60dp. The next click moves all three back to zero offset.
        if (layoutHidden) {
            if (expandLayout.isExpand()) {
                expandLayout.collapse();
                imgArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_down));
                FabUtils.show(layoutFliter);
            }

            llTop.animate().translationY(-offY_1).setInterpolator(new FastOutSlowInInterpolator()).start();
            layoutFliter.animate().translationY(-offY_2).setInterpolator(new FastOutSlowInInterpolator()).start();
            layoutRoomOut.animate().translationY(offY_3).setInterpolator(new FastOutSlowInInterpolator()).start();
        } else {
            llTop.animate().translationY(0).setInterpolator(new FastOutSlowInInterpolator()).start();
            layoutFliter.animate().translationY(0).setInterpolator(new FastOutSlowInInterpolator()).start();
            layoutRoomOut.animate().translationY(0).setInterpolator(new FastOutSlowInInterpolator()).start();
        }
        layoutHidden = !layoutHidden;
    }

    /**
     * Any touch on the map collapses the district and subway panels; the distance panel stays as
     * it is.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        collapseSubLayouts();
    }

    @Override
    public void onDistrictSelected(View districtButton, final District district) {
        // Choices without coordinates show a no-data toast and change nothing.
        if (district == null || district.lat == null || district.lng == null) {
            showToast(getString(R.string.no_data));
            return;
        }
        districtName = district.districtName;
        areaName = null;
        updateTitle();
        hideMapOverlays();
        clearOverlays();
        resetMarkers();
        showLoading(true);
        // The title updates at once, but the selection and the district load wait for the camera
        // animation to finish. If the animation is cancelled, onCancel does nothing, so neither is
        // applied.
        AMap.CancelableCallback callback = new AMap.CancelableCallback() {

            @Override
            public void onFinish() {
                if (selection != null) {
                    selection.setDistrict(presenter.districtToTarget(district));
                    selection.setFiltering(true);
                    selection.setSearchType(1);
                }
                presenter.loadDistrict(district.districtId);
            }

            @Override
            public void onCancel() {
            }
        };
        // District coordinates go through LatLon.toBDLatLng and are then turned into AMap
        // coordinates for the camera.
        AppConfig.animateCamera(aMap, AppConfig.toAMapLatLng(new LatLon(district.lat, district.lng).toBDLatLng(), getContext()), callback);
    }

    @Override
    public void onAreaSelected(View areaButton, Area area) {
        if (area == null || area.lat == null || area.lng == null) {
            showToast(getString(R.string.no_data));
            return;
        }
        areaName = area.areaName;
        updateTitle();
        hideMapOverlays();
        clearOverlays();
        resetMarkers();
        showLoading(true);
        // Unlike a district choice, an area is recorded and loaded at once, with no camera
        // animation here.
        if (selection != null) {
            selection.setArea(presenter.areaToTarget(area));
            selection.setFiltering(true);
            selection.setSearchType(1);
        }
        collapseSubLayouts();
        presenter.loadArea(area.areaId);
    }

    /**
     * The area is cleared and the current district selected again without changing the fragment's
     * own selection. With no district, selectDistrict does nothing.
     */
    @Override
    public void onAllDistrictsSelected() {
        if (selection != null) {
            selection.setArea(null);
            selectDistrict(selection.getDistrict(),false);
        }
    }

    @Override
    public void onSubwaySelected(View districtButton, final Subway subway) {
        if (subway == null || subway.lat == null || subway.lng == null) {
            showToast(getString(R.string.no_data));
            return;
        }

        subwayName = subway.subwayName;
        stationName = null;
        updateTitle();
        hideMapOverlays();
        clearOverlays();
        resetMarkers();
        showLoading(true);
        // A line chosen in the fragment is recorded at once and loaded by name and id, with no
        // camera animation here.
        if (selection != null) {
            selection.setSubway(presenter.subwayToTarget(subway));
            selection.setFiltering(true);
            selection.setSearchType(2);
        }
        presenter.loadSubway(subway.subwayName, subway.subwayId);
    }

    @Override
    public void onStationSelected(View stationButton, Station station) {
        if (station == null || station.lat == null || station.lng == null) {
            showToast(getString(R.string.no_data));
            return;
        }
        stationName = station.stationName;
        updateTitle();
        hideMapOverlays();
        clearOverlays();
        showLoading(true);
        if (selection != null) {
            selection.setStation(presenter.stationToTarget(station));
            selection.setFiltering(true);
            selection.setSearchType(2);
        }
        collapseSubLayouts();
        // The station is loaded only when it has coordinates, converted to AMap form; otherwise
        // only the title and selection change.
        if (station.getLatLng() != null) {
            presenter.loadStation(station.stationId, AppConfig.toAMapLatLng(station.getLatLng(), getContext()));
        }
    }

    /**
     * Clears the station and selects the current subway line again without changing the fragment's
     * selection.
     */
    @Override
    public void onBackToDistricts() {
        if (selection != null) {
            selection.setStation(null);
            selectSubway(selection.getSubway(),false);
        }
    }



    @Override
    public void showPage(int pageIndex) {
        Logger.log(TAG, "showPage: " + pageIndex);
        pagerAdapter = new CommunityPagerAdapter(getSupportFragmentManager());
        // A new adapter is made on every call. The visible markers are reported before the adapter
        // is attached, and the pager jumps to pageIndex. This uses mapOverlay directly, so markers
        // must have been shown before.
        presenter.onVisibleMarkersChanged(mapOverlay.getVisibleMarkers());
        listViewPager.setAdapter(pagerAdapter);
        listViewPager.setCurrentItem(pageIndex);
    }

    /**
     * The marker's snippet is parsed to find its kind. The existing numbering picks the handler.
     * Unparsable snippets or other kinds return false, leaving the tap to the map's default
     * handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean consumed = true;
        Log.d(TAG, "onMarkerClick: <<" + MogoApplication.reqRoomInfo.toString());
        AMapCommunityMarker aMarker = parseMarker(marker);
        if (aMarker != null) {
            int markType = aMarker.aggregation;
            // 1 community, 2 district, 4 area, 5 station, 6 subway
            switch (markType) {
                case 1:
                    onAggregatedMarkerClick(marker, aMarker);
                    break;
                case 2:
                    onDistrictMarkerClick(marker);
                    break;
                case 4:
                    onAreaMarkerClick(marker);
                    break;
                case 6:
                    onSubwayMarkerClick(marker);
                    break;
                case 5:
                    onStationMarkerClick(marker);
                    break;
                default:
                    consumed = false;
            }
        } else {
            consumed = false;
        }
        return consumed;
    }

    private void onDistrictMarkerClick(Marker marker) {
        AMapCommunityMarker aMark = parseMarker(marker);
        if (aMark != null) {
            selectDistrict(aMark.mapTarget,true);
        }
    }

    private void onAreaMarkerClick(Marker marker) {
        AMapCommunityMarker aMark = parseMarker(marker);
        if (aMark != null) {
            selectArea(aMark.mapTarget);
        }
    }

    private void onSubwayMarkerClick(Marker marker) {
        AMapCommunityMarker aMark = parseMarker(marker);
        if (aMark != null) {
            selectSubway(aMark.mapTarget,true);
        }
    }

    private void onStationMarkerClick(Marker marker) {
        AMapCommunityMarker aMark = parseMarker(marker);
        if (aMark != null) {
            selectStation(aMark.mapTarget);
        }

    }

    private void onAggregatedMarkerClick(Marker marker, AMapCommunityMarker options) {
        // A community tap opens the sheet collapsed, raises and highlights the marker and records
        // its id. It loads the community by its communityInfo id, or by the map target id when
        // there is none, and collapses the distance panel.
        bottomBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        marker.setToTop();
        if (mapOverlay != null) {
            mapOverlay.highlightMarker(this, marker);
            mapOverlay.setSelectedId(options.id);
        }
        if (options.communityInfo != null) {
            presenter.loadCommunity(options.communityInfo.communityId);
        } else if (options.mapTarget != null) {
            presenter.loadCommunity(options.mapTarget.targetId);
        }
        if (expandLayout.isExpand()) {
            expandLayout.collapse();
            FabUtils.show(layoutFliter);
        }
    }

    /**
     * Markers carry their data as a JSON snippet of AMapCommunityMarker; each call parses it
     * again.
     */
    public AMapCommunityMarker parseMarker(Marker marker) {
        return marker == null ? null : JSON.parseObject(marker.getOptions().getSnippet(), AMapCommunityMarker.class);
    }

    /**
     * Marker and restore path for a station. It selects the station in the fragment, updates the
     * title, records the selection and loads the target at once, without camera animation. Markers
     * are not cleared here.
     */
    private void selectStation(final AMapTarget target) {
        if (target != null) {
            subwayFragment.selectStationById(target.targetId);
            stationName = target.targetName;
            updateTitle();
            hideMapOverlays();
            clearOverlays();
            if (selection != null) {
                selection.setStation(target);
                selection.setFiltering(true);
                selection.setSearchType(2);
            }
            presenter.loadTarget(target);
        }
    }

    /**
     * needSelect is true when the choice comes from a marker or a mode switch, so the fragment's
     * selection is updated to match. It is false from onBackToDistricts.
     */
    private void selectSubway(final AMapTarget target , boolean needSelect){
        if (target != null) {
            if (needSelect){
                subwayFragment.selectSubwayById(target.targetId);
            }
            subwayName = target.targetName;
            stationName = null;
            updateTitle();
            hideMapOverlays();
            clearOverlays();
            resetMarkers();
            // The selection and load happen only when the camera animation finishes; a cancelled
            // animation applies neither.
            AMap.CancelableCallback callback = new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (selection != null) {
                        selection.setSubway(target);
                        selection.setFiltering(true);
                        selection.setSearchType(2);
                    }
                    presenter.loadTarget(target);
                }

                @Override
                public void onCancel() {

                }
            };
            AppConfig.animateCamera(aMap, target.getLatLng(), callback);
        }
    }

    /**
     * Marker and restore path for an area. It selects the area in the fragment, records it and
     * loads the target at once, clearing markers first.
     */
    private void selectArea(final AMapTarget target) {
        if (target != null) {
            districtFragment.selectAreaById(target.targetId);
            areaName = target.targetName;
            updateTitle();
            hideMapOverlays();
            clearOverlays();
            resetMarkers();
            if (selection != null) {
                selection.setArea(target);
                selection.setFiltering(true);
                selection.setSearchType(1);
            }
            presenter.loadTarget(target);
        }
    }

    /**
     * District version of selectSubway. It clears the area name, and updates the fragment only
     * when needSelect is true. The selection and load wait for the camera animation to finish.
     */
    private void selectDistrict(final AMapTarget target, boolean needSelect) {
        Logger.log(TAG, "clickDistrict: " + target);
        if (target != null) {
            if (needSelect){
                districtFragment.selectDistrictById(target.targetId);
            }
            districtName = target.targetName;
            areaName = null;
            updateTitle();
            hideMapOverlays();
            clearOverlays();
            resetMarkers();
            AMap.CancelableCallback callback = new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (selection != null) {
                        selection.setDistrict(target);
                        selection.setFiltering(true);
                        selection.setSearchType(1);
                    }
                    presenter.loadTarget(target);
                }

                @Override
                public void onCancel() {

                }
            };
            AppConfig.animateCamera(aMap, target.getLatLng(), callback);
        }
    }

    /**
     * Called by the district and subway panels. Expanding turns the arrow up and hides the filter
     * button; collapsing reverses both.
     */
    @Override
    public void onExpandChanged(boolean expand) {
        if (expand) {
            imgArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_up));
            FabUtils.hide(layoutFliter);
        } else {
            imgArrow.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_arrow_down));
            FabUtils.show(layoutFliter);
        }
    }
}
