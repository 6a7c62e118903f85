/*
 * Shows route plans between a start and an end point on a map, lets the user switch between walk,
 * ride, bus and drive, swipe through alternative routes, and hand the trip to a navigation app or
 * its web page. Coordinates come from intent extras, a device location result or a place chosen in
 * the search screen, and each source ends in searchRoute, which queries the AMap RouteSearch for
 * the current trafficMode. The search callbacks feed showRoutes, which fills the horizontal card
 * list and draws the first route; settling the list on another card redraws that route from the
 * stored routeStart and routeEnd. The map, route search and intent handling are only set up once
 * the fragment's ready listener delivers the map, so code that touches map or routeSearch depends
 * on that having happened.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.constant.IntentActions;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.roomsearch.adapter.RoutePlanAdapter;
import com.oblabex.renter.business.roomsearch.contract.RoomDetailMapsContract;
import com.oblabex.renter.business.roomsearch.presenter.RoomDetailMapsPresenter;
import com.oblabex.renter.engine.AppConfig;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.engine.LocationService;
import com.oblabex.renter.maputil.amap.BusPlanOverlay;
import com.oblabex.renter.maputil.amap.DrivePlanOverlay;
import com.oblabex.renter.maputil.amap.MapConfig;
import com.oblabex.renter.maputil.amap.RidePlanOverlay;
import com.oblabex.renter.maputil.amap.WalkPlanOverlay;
import com.oblabex.renter.maputil.map.MGMapFragment;
import com.oblabex.renter.maputil.map.api.MGMap;
import com.oblabex.renter.maputil.map.api.MGMarker;
import com.oblabex.renter.maputil.map.model.MGBitmapDescriptor;
import com.oblabex.renter.maputil.map.model.MGCameraUpdate;
import com.oblabex.renter.maputil.map.model.MGLatLng;
import com.oblabex.renter.maputil.map.model.MGMarkerOptions;
import com.oblabex.renter.model.event.MapSearchEvent;
import com.oblabex.renter.model.roomsearch.BDLocCacheEntity;
import com.oblabex.renter.model.roomsearch.RoomDetailMapInfoNew;
import com.oblabex.renter.util.MarkerIconUtils;
import com.oblabex.renter.util.cache.LocationCacheManager;
import com.oblabex.renter.widget.TrafficRadioButton;
import com.oblabex.renter.widget.recyclerview.RecyclerViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.q;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the router under this path; the activity also acts as the View of the
 * room-detail maps contract and receives its presenter through setPresenter.
 */
@Route(path = "/room/detail/maps")
public class RoomDetailMapsActivity extends BaseActivity implements RoomDetailMapsContract.View {
    /**
     * Views are bound by ButterKnife in onCreate and are null before ButterKnife.bind runs.
     */
    @BindView
    FrameLayout mContentFrame;
    @BindView
    CollapsingToolbarLayout mToolbarLayout;
    @BindView
    Toolbar mToolbar;
    /**
     * Horizontal card list of route plans; the card that settles in view decides which route is
     * drawn.
     */
    @BindView
    RecyclerViewPager mRecyclerView;
    @BindView
    FrameLayout mMapview;
    /**
     * The four traffic buttons map to trafficMode values in the group listener in initView;
     * checkTrafficMode maps the other way by checking the matching button.
     */
    @BindView
    TrafficRadioButton rbSelectCar;
    @BindView
    TrafficRadioButton rbSelectCycle;
    @BindView
    TrafficRadioButton rbSelectWalk;
    @BindView
    TrafficRadioButton rbSelectBusortrain;
    @BindView
    RadioGroup rdogrpSelectTraffic;
    @BindView
    ImageView tvBack;
    /**
     * Start and end address fields; they show text from the intent, a location result or a search
     * result, and hints when locating fails.
     */
    @BindView
    TextView etStart;
    @BindView
    TextView etEnd;

    /**
     * Button currently drawn as selected; updateTrafficButtons gives this button its icon back
     * before moving the highlight, and treats null the same as the bus button.
     */
    private TrafficRadioButton checkedTraffic;
    /**
     * Latest usable location result; its city code is preferred for searches after a search result
     * arrives, and it is passed to the search input screen.
     */
    private LocationService.MyLocation currentLocation;
    private String currentAddress;
    private MGMapFragment mapFragment;
    /**
     * Set only in onMapCreated and null before that; the radio listener checks for null before
     * clearing.
     */
    private MGMap map;
    /**
     * When true, navigateBaidu shows a loading toast and returns before building any intent.
     */
    private boolean loading;
    /**
     * Endpoints of the most recent route query, rebuilt on every searchRoute call.
     */
    private LatLonPoint fromPoint;
    private LatLonPoint toPoint;
    /**
     * Holds the Path list of the latest result; drawRoute reads the path for a card from the same
     * index.
     */
    private RoutePlanAdapter routeAdapter;
    /**
     * Created in initRouteSearch; searchRoute sends every query through it.
     */
    private RouteSearch routeSearch;
    /**
     * Index of the card the list settled on; lastPosition starts at -1 so that the first idle
     * settle, even on card 0, draws that card's route.
     */
    private int currentPosition = 0;
    private int lastPosition = -1;
    /**
     * Kept so onDestroy can remove it from the shared LocationService.
     */
    private LocationService.LocationListener locationListener;
    /**
     * Start and end in the map's coordinate system, converted from the intent values by
     * AppConfig.convertLatLng or taken from a location or search result; route search, markers and
     * navigation all read these two.
     */
    private MGLatLng startPoint;
    private MGLatLng endPoint;

    /**
     * Raw coordinates as passed in the intent, before conversion.
     */
    MGLatLng startLoc;
    MGLatLng endLoc;
    /**
     * Labels for start and end, used on markers and as place names in navigation; startInfo is
     * overwritten by a location or search result.
     */
    String startInfo;
    String endInfo;
    // 1 walk, 2 ride, 3 bus, 4 drive
    int trafficMode;
    /**
     * Start and target positions reported by the last route result that was drawn; showRouteAt
     * reuses them when the user swipes to another card.
     */
    private LatLonPoint routeEnd;
    private LatLonPoint routeStart;
    /**
     * Set through setPresenter; initView reads it straight after constructing the presenter.
     */
    private RoomDetailMapsContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail_maps);
        // Binding must precede initView, which reads the bound views at once.
        ButterKnife.bind(this);
        EventBus.getDefault().a(this);
        initView();
    }


    /**
     * Sets up the map fragment, the route card list, the traffic selector and the presenter;
     * everything that needs the map waits for the fragment callbacks.
     */
    @Override
    public void initView() {
        tvBack.setImageDrawable(getBackIcon(Color.WHITE));

        mapFragment = new MGMapFragment();
        FragmentTransaction tran = getSupportFragmentManager().a();
        tran.a(R.id.mapview, mapFragment);
        tran.c();

        // The ready listener is installed from inside this error callback, after a MapConfig
        // factory is set, so the map setup below runs only along this path.
        mapFragment.setErrorListener(new MGMapFragment.ErrorListener() {
            @Override
            public void onError() {
                mapFragment.setMapFactory(new MapConfig());
                mapFragment.setReadyListener(new MGMapFragment.MapReadyListener() {
                    @Override
                    public void onMapCreated(MGMap map) {
                        // Order matters: initRouteSearch creates routeSearch before handleIntent,
                        // which may start a search at once.
                        RoomDetailMapsActivity.this.map = map;
                        initRouteSearch();
                        handleIntent();
                    }

                    @Override
                    public void onMapReady() {
                        showToast(getString(R.string.load_error));
                        finish();
                    }
                });
            }
        });

        // Cards scroll horizontally; the listeners below scale them so the centred card is full
        // size and its neighbours shrink towards 90 percent.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView.setTriggerOffset(0.15f);
        mRecyclerView.setFlingFactor(0.25f);
        mRecyclerView.setLayoutManager(layoutManager);
        routeAdapter = new RoutePlanAdapter(this);
        mRecyclerView.setAdapter(routeAdapter);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Routes are redrawn only when scrolling stops.
                // findFirstCompletelyVisibleItemPosition gives -1 when no card is fully visible,
                // which skips the redraw; lastPosition is still updated, so settling back on the
                // previous card afterwards draws it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (currentPosition != -1 && currentPosition != lastPosition) {

                       map.clear();
                        showRouteAt(currentPosition);
                    }
                    lastPosition = currentPosition;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // padding is the gap on each side of a centred card. Example: list 1000 wide and
                // cards 800 wide give padding 100; a card whose left edge is at 50 has moved 50
                // past centre, so rate is 50/800 = 0.0625 and scale 0.99375, while an edge left of
                // -700 gives rate 1 and scale 0.9.
                int childCount = mRecyclerView.getChildCount();
                int width = mRecyclerView.getChildAt(0).getWidth();
                int padding = (mRecyclerView.getWidth() - width) / 2;

                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    float rate = 0;
                    if (v.getLeft() <= padding) {
                        if (v.getLeft() >= padding - v.getWidth()) {
                            rate = (padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - rate * 0.1f);
                        v.setScaleX(1 - rate * 0.1f);
                    } else {
                        // Cards right of centre grow as they approach: with the numbers above, a
                        // left edge at 500 gives rate (1000 - 100 - 500)/800 = 0.5 and scale 0.95,
                        // an edge at 900 gives rate 0 and scale 0.9, and an edge further right
                        // keeps rate 0.
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                        }
                        v.setScaleY(0.9f + rate * 0.1f);
                        v.setScaleX(0.9f + rate * 0.1f);
                    }
                }
            }
        });


        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int i4, int i5, int i6, int i7) {
                // Sets neighbour scale after each layout. With fewer than three children the one
                // that is not current is shrunk, child 1 when the pager is on card 0 and otherwise
                // child 0; with three or more, children 0 and 2 are treated as neighbours of the
                // middle card and shrunk to 0.9.
                if (mRecyclerView.getChildCount() < 3) {
                    if (mRecyclerView.getChildAt(1) != null) {
                        if (mRecyclerView.getCurrentPosition() == 0) {
                            View v1 = mRecyclerView.getChildAt(1);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        } else {
                            View v1 = mRecyclerView.getChildAt(0);
                            v1.setScaleY(0.9f);
                            v1.setScaleX(0.9f);
                        }
                    }
                } else {
                    if (mRecyclerView.getChildAt(0) != null) {
                        View v0 = mRecyclerView.getChildAt(0);
                        v0.setScaleY(0.9f);
                        v0.setScaleX(0.9f);
                    }
                    if (mRecyclerView.getChildAt(2) != null) {
                        View v2 = mRecyclerView.getChildAt(2);
                        v2.setScaleY(0.9f);
                        v2.setScaleX(0.9f);
                    }
                }
            }
        });


        rdogrpSelectTraffic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Each case sets trafficMode and highlights the chosen button; the old route is
                // then cleared and a new search starts with the district city code, which does
                // nothing until both startPoint and endPoint are set.
                switch (checkedId) {
                    case R.id.rb_select_busortrain:
                        trafficMode = 3;
                        updateTrafficButtons(rbSelectBusortrain);
                        break;
                    case R.id.rb_select_car:
                        trafficMode = 4;
                        updateTrafficButtons(rbSelectCar);
                        break;
                    case R.id.rb_select_walk:
                        trafficMode = 1;
                        updateTrafficButtons(rbSelectWalk);
                        break;
                    case R.id.rb_select_cycle:
                        trafficMode = 2;
                        updateTrafficButtons(rbSelectCycle);
                       break;
                    default:
                        break;
                }
                if (map != null) {
                    map.clear();
                }
                searchRoute(DistrictDataProcessor.cityCode, startPoint, endPoint);
            }
        });

        // presenter is read on the next line, so setPresenter must already have run by then;
        // nothing else in this class calls it.
        new RoomDetailMapsPresenter(this);
        presenter.start();
    }

    @Override
    public void setPresenter(RoomDetailMapsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The activity itself is the context handed to the presenter.
     */
    @Override
    public Context getContext() {
        return this;
    }

    private void initRouteSearch() {
        // Every marker click is answered with true and no other action.
        map.setOnMarkerClickListener(new MGMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(MGMarker marker) {
                return true;
            }
        });
        // One RouteSearch serves all four modes; its listener copies each typed result into a list
        // of Path so showRoutes can treat them alike.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {
                // Only errorCode 1000 with a non-null result is handled; any other outcome leaves
                // the map and card list as they were, with no message. A result with no paths
                // becomes an empty list, which showRoutes passes to showNoRoute.
                if (errorCode == 1000 && result != null) {

                    List<Path> list = new ArrayList<>();
                    List<BusPath> paths = result.getPaths();
                    if (paths != null && !paths.isEmpty()) {
                        list.addAll(paths);
                    }
                    RoomDetailMapsActivity.this.showRoutes(list, result.getStartPos(), result.getTargetPos());
                }
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                if (errorCode == 1000 && result != null) {
                    List<Path> list = new ArrayList<>();
                    List<DrivePath> paths = result.getPaths();
                    if (paths != null && !paths.isEmpty()) {
                        list.addAll(paths);
                    }
                    RoomDetailMapsActivity.this.showRoutes(list, result.getStartPos(), result.getTargetPos());

                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                if (errorCode == 1000 && result != null) {
                   List<Path> list = new ArrayList<>();
                    List<WalkPath> paths = result.getPaths();
                    if (paths != null && !paths.isEmpty()) {
                        list.addAll(paths);
                    }
                    RoomDetailMapsActivity.this.showRoutes(list, result.getStartPos(), result.getTargetPos());

                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {
                if (errorCode == 1000 && result != null){
                    List<Path> list = new ArrayList<>();
                    List<RidePath> paths = result.getPaths();
                    if (paths != null && !paths.isEmpty()) {
                        list.addAll(paths);
                    }
                    RoomDetailMapsActivity.this.showRoutes(list, result.getStartPos(), result.getTargetPos());
                }
            }
        });
    }


    /**
     * Replaces the card data with the new paths, then draws path 0 using the result's own start
     * and target positions.
     */
    private void showRoutes(List<Path> list, LatLonPoint startPos, LatLonPoint targetPos){
        if (list != null && !list.isEmpty()) {
            routeAdapter.setData(list);
            drawRoute(0, startPos,targetPos);
        } else {
                showNoRoute();

        }
    }

    /**
     * Reads coordinates, labels and traffic mode from the extras, then picks how to obtain a
     * start. The default 3 in getIntExtra applies only when the extra exists but does not hold an
     * int; when the extra is absent trafficMode stays at its field default 0, which no case in
     * checkTrafficMode or searchRoute handles.
     */
    private void handleIntent(){
        Intent intent = getIntent();
        if (intent != null){
            if (intent.hasExtra("startLoc")) {
                startLoc = intent.getParcelableExtra("startLoc");
            }
            if (intent.hasExtra("startInfo")) {
                // Labels are set only when non-empty, so otherwise the field keeps its layout text
                // or hint.
                startInfo = intent.getStringExtra("startInfo");
                if (!TextUtils.isEmpty(startInfo)){
                   etStart.setText(startInfo);
                }
            }
            if (intent.hasExtra("endLoc")) {
                endLoc = intent.getParcelableExtra("endLoc");
            }
            if (intent.hasExtra("endInfo")) {
                endInfo = intent.getStringExtra("endInfo");
                if (!TextUtils.isEmpty(endInfo)){
                    etEnd.setText(endInfo);
                }
            }
            if (intent.hasExtra("bundle_key_traffic_mode")){
                trafficMode = intent.getIntExtra("bundle_key_traffic_mode", 3);
            }
        }
        // Without a start but with an end, the device location becomes the start: startLocating
        // fills startPoint later and runs the search itself, so only endPoint is set here.
        if (startLoc == null && endLoc != null){
            startLocating();
            LatLng endLatLng = AppConfig.convertLatLng(endLoc.getLatitude(), endLoc.getLongitude(), this);
            endPoint = new MGLatLng(endLatLng.latitude,endLatLng.longitude);
        }else if(endLoc != null){
            LatLng startLatLng = AppConfig.convertLatLng(startLoc.getLatitude(), startLoc.getLongitude(), this);
            LatLng endLatLng = AppConfig.convertLatLng(endLoc.getLatitude(), endLoc.getLongitude(), this);

            startPoint = new MGLatLng(startLatLng.latitude,startLatLng.longitude);
            endPoint = new MGLatLng(endLatLng.latitude,endLatLng.longitude);
            if (trafficMode != 3){
                checkTrafficMode();
            }else{
                searchRoute(DistrictDataProcessor.cityCode,startPoint,endPoint);
            }
        }

        // The camera centres on the start at zoom 15 only when a start is known now; a start found
        // later by locating is not centred here.
        if (startPoint != null){
            MGCameraUpdate update = new MGCameraUpdate(startPoint,15f);
            map.moveCamera(update);
        }
    }


    /**
     * An empty result with both points known is treated as the points being too close for a route;
     * the two markers are still drawn so both places stay visible.
     */
    private void showNoRoute() {
        if (startPoint != null){
            if (endPoint != null) {
                addMarkers(startPoint,endPoint);
                showToast(getString(R.string.roomsearch_too_near));
            }else{
                showToast(getString(R.string.roomsearch_no_result));
            }
        }else{
            showToast(getString(R.string.roomsearch_no_result));
        }
    }


    /**
     * Draws the start and end markers and fits the camera to both; does nothing unless both
     * positions are non-null.
     */
    private void addMarkers(MGLatLng startMarkerPos, MGLatLng endMarkerPos) {

        if (startMarkerPos != null && endMarkerPos != null){


        RoomDetailMapInfoNew startInfo1 = new RoomDetailMapInfoNew();

        startInfo1.type = "";
        // Labels come from the startInfo and endInfo fields, not the arguments, so the marker text
        // follows whichever source last set those fields.
        startInfo1.address = startInfo;
        startInfo1.lat = startMarkerPos.latitude;
        startInfo1.lng= startMarkerPos.longitude;
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", startInfo1);

        // Each marker carries its info object as a JSON string in its extra info.
        String ext = JSON.toJSONString(startInfo1);

        MGMarkerOptions myMarker = new MGMarkerOptions().position(startMarkerPos).anchor(0.5f, 0.5f).icon(
                new MGBitmapDescriptor(MarkerIconUtils.createMarkerIcon(this, 6, startInfo1.type + startInfo1.address).getBitmap()));
        map.addMarker(myMarker).setExtraInfo(ext);

        // This local endInfo hides the field of the same name, which is why the address is read
        // through this.endInfo.
        RoomDetailMapInfoNew endInfo = new RoomDetailMapInfoNew();
        endInfo.type = "";
        endInfo.address = this.endInfo;
        endInfo.lat = endMarkerPos.latitude;
        endInfo.lng = endMarkerPos.longitude;
        Bundle endbundle = new Bundle();
        endbundle.putSerializable("info", endInfo);
        String ext2 = JSON.toJSONString(endInfo);
        MGMarkerOptions mOrangeTarget = new MGMarkerOptions().anchor(0.5f, 0.5f).position(endMarkerPos).
                icon(new MGBitmapDescriptor(MarkerIconUtils.createMarkerIcon(this, 7, endInfo.type + endInfo.address).getBitmap()));
        map.addMarker(mOrangeTarget).setExtraInfo(ext2);

        map.zoomToSpan(startMarkerPos,endMarkerPos);
        }
    }

    /**
     * Redraws the card at position with the start and target saved by the last drawRoute, so at
     * least one drawRoute must have run before.
     */
    private void showRouteAt(int position) {
        drawRoute(position, routeStart, routeEnd);
    }

    /**
     * Clears the map, stores the result positions for later swipes, then chooses an overlay by the
     * path's runtime type; position must index into the adapter's current data. Markers are added
     * after the overlay from startPoint and endPoint, not from the result positions.
     */
    private void drawRoute(int position, LatLonPoint startPos, LatLonPoint targetPos) {
        map.clear();
        routeStart = startPos;
        routeEnd = targetPos;
        Object object = routeAdapter.getData().get(position);
        if (object instanceof BusPath) {
            BusPlanOverlay planOverlay = new BusPlanOverlay(this, map, (BusPath) object, startPos, targetPos);
            planOverlay.removeFromMap();
            planOverlay.addToMap();
            planOverlay.zoomToSpan();
        } else if (object instanceof DrivePath) {
            DrivePlanOverlay planOverlay = new DrivePlanOverlay(this, map, (DrivePath) object,
                    startPos, targetPos, null);
            planOverlay.setNodeIconVisibility(false);
            planOverlay.setColorfulLine(false);
            planOverlay.removeFromMap();
            planOverlay.addToMap();
            planOverlay.zoomToSpan();
        } else if (object instanceof WalkPath) {
            WalkPlanOverlay planOverlay = new WalkPlanOverlay(this, map, (WalkPath) object,
                    startPos, targetPos);
            planOverlay.removeFromMap();
            planOverlay.addToMap();
            planOverlay.zoomToSpan();
        } else if (object instanceof RidePath) {
            RidePlanOverlay planOverlay = new RidePlanOverlay(this, map, (RidePath) object, startPos, targetPos);
            planOverlay.removeFromMap();
            planOverlay.addToMap();
            planOverlay.zoomToSpan();
        }
        addMarkers(this.startPoint, endPoint);
    }


    /**
     * Registers a location listener, then asks for fine location and starts the location service
     * only if the delivered Boolean is true; the listener is added first so a result arriving
     * right after start reaches it.
     */
    public void startLocating(){

        locationListener = new LocationService.LocationListener() {
            @Override
            public void onLocated(LocationService.MyLocation myLocation) {
                // Results can arrive after the activity is gone, and isDestroyed returns early
                // then. View updates go through an Rx just observed on the main thread scheduler,
                // so they run on the main thread whatever thread delivers the callback.
                if (isDestroyed()) return;
                if (myLocation == null || myLocation.cityCode == null) {
                    // No result or no city code only sets a hint on the start field; startPoint
                    // stays null, so no search runs.
                    q.just("无法获取当前位置").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String text) throws Exception {
                            if (!isDestroyed()) {
                                etStart.setHint(text);
                            }

                        }
                    });
                } else {
                    // A result outside the city chosen in AppConfig still becomes the start; the
                    // only difference between the two branches is the tip dialog shown first.
                    if (!myLocation.cityCode.equals(AppConfig.selectedCityCode)) {
                        DialogUtils.showTipDialog(RoomDetailMapsActivity.this, "温馨提示", "当前位置并不在您所选城市中哦，试着换下城市看看呗",
                                "我知道了");
                        currentLocation = myLocation;
                        // startPoint comes from the result's BD latitude and longitude, the label
                        // joins street and street number, and the search uses the result's own
                        // city code.
                        startPoint = new MGLatLng(currentLocation.getBDlat(), currentLocation.getBDlng());
                        currentAddress = currentLocation.street + currentLocation.streetNumber;
                        startInfo = currentAddress;
                        searchRoute(currentLocation.cityCode, startPoint, endPoint);
                        if (!TextUtils.isEmpty(currentAddress)) {
                            q.just(currentAddress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String text) throws Exception {
                                    etStart.setText(text);
                                }
                            });
                        }

                    }else{
                        currentLocation = myLocation;
                        startPoint = new MGLatLng(currentLocation.getBDlat(), currentLocation.getBDlng());
                        currentAddress = currentLocation.street + currentLocation.streetNumber;
                        startInfo = currentAddress;
                        searchRoute(currentLocation.cityCode, startPoint, endPoint);
                        if (!TextUtils.isEmpty(currentAddress)) {
                            q.just(currentAddress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String text) throws Exception {
                                    etStart.setText(text);
                                }
                            });
                        }
                    }

                    // Each usable result is saved to the location cache with its address and start
                    // coordinates.
                    BDLocCacheEntity cacheEntity = new BDLocCacheEntity(currentAddress,startPoint.latitude,startPoint.longitude);
                    LocationCacheManager.getInstance().saveLocation(RoomDetailMapsActivity.this,cacheEntity);

                }
            }

            @Override
            public void onLocationError(LocationService.LocationError result) {
            // A location error posts the no-location string as a hint on etEnd, again on the main
            // thread and only while the activity lives.
            q.just(getString(R.string.roomsearch_no_loc)).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<String>() {
                @Override
                public void accept(String text) throws Exception {
                    if (!isDestroyed()) {
                        etEnd.setHint(text);
                    }
                   }
                });
            }
        };

        LocationService.getInstance().addListener(locationListener);

        new RxPermissions(this).b(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                handlePermission(aBoolean);
            }

            public void handlePermission(Boolean aBoolean) throws Exception {
                 if (aBoolean) {
                     LocationService.getInstance().start();
                 } else {
                     showToast(getString(R.string.roomsearch_permission));
                 }
            }
        });
    }

    /**
     * Starts an asynchronous query for trafficMode, answered by the listener from initRouteSearch,
     * so routeSearch must exist first. Nothing happens when the city code or either point is null,
     * or the mode is outside 1 to 4. Only the bus query passes the city code on; the other modes
     * use it just in the null check.
     */
    private void searchRoute(String cityCode, MGLatLng startPoint, MGLatLng endPoint){

        if (cityCode != null && startPoint != null && endPoint != null) {
            if (trafficMode == 3) {
                fromPoint = new LatLonPoint(startPoint.latitude, startPoint.longitude);
                toPoint = new LatLonPoint(endPoint.latitude, endPoint.longitude);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
                // Bus query with mode 0 and night flag 0 in the given city.
                RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, cityCode, 0);
                routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
            } else if (trafficMode == 4) {
                fromPoint = new LatLonPoint(startPoint.latitude, startPoint.longitude);
                toPoint = new LatLonPoint(endPoint.latitude, endPoint.longitude);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                        fromPoint, toPoint);
                // Drive query with mode 0 and no pass-by points, avoid areas or avoid road.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            } else if (trafficMode == 1) {
                fromPoint = new LatLonPoint(startPoint.latitude, startPoint.longitude);
                toPoint = new LatLonPoint(endPoint.latitude, endPoint.longitude);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
            } else if (trafficMode == 2) {
                fromPoint = new LatLonPoint(startPoint.latitude, startPoint.longitude);
                toPoint = new LatLonPoint(endPoint.latitude, endPoint.longitude);
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
                RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
                routeSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
            }
        }
    }

    /**
     * Checks the radio button for trafficMode, which fires the group listener and so the search.
     * checkedTraffic is set to the bus button first, so updateTrafficButtons gives the bus button
     * its icon back as the one being left; a mode outside 1 to 4 checks nothing.
     */
    private void checkTrafficMode(){
        checkedTraffic = rbSelectBusortrain;
        switch (trafficMode){
            case 1:
                rbSelectWalk.setChecked(true);
                break;
            case 2:
                rbSelectCycle.setChecked(true);
                break;
            case 3:
                rbSelectBusortrain.setChecked(true);
                break;
            case 4:
                rbSelectCar.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Any view bound to this handler acts as the back action.
     */
    @OnClick
    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the place search screen through an implicit action after setting the static search
     * type and callback action in IntentActions; the current location and address go along as
     * extras and are null before any location result.
     */
    @OnClick
    void goSearch() {
        IntentActions.searchType = 0;
        IntentActions.searchCallbackAction = "com.oblabex.renter.intent.action.mapsearch";
        Intent intent = new Intent("com.oblabex.renter.intent.action.searchinput");
        intent.putExtra("bundle_key_intent_search_from", "roomlisttraffic");
        intent.putExtra("bundle_key_intent_CURRENT_LATLNG", currentLocation);
        intent.putExtra("bundle_key_intent_search_current_suggesstion", currentAddress);
        startActivity(intent);
    }


    /**
     * Draws selected as active, with dark text and no icon, and the previously selected button as
     * inactive, with transparent text and its mode icon, then records selected. Example: moving
     * from walk to car darkens the car text and gives walk back its walk icon.
     */
    private void updateTrafficButtons(TrafficRadioButton selected){
        selected.setTextColor(getResources().getColor(R.color.font_dark));
        selected.setCompoundDrawables(null, null, null, null);

        if (checkedTraffic == rbSelectBusortrain || checkedTraffic == null) {
            rbSelectBusortrain.setTextColor(getResources().getColor(R.color.transparent));
            rbSelectBusortrain.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_bus), null, null, null);
        } else {
            if (checkedTraffic == rbSelectCar) {
                rbSelectCar.setTextColor(getResources().getColor(R.color.transparent));
                rbSelectCar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_car), null, null, null);
            } else if (checkedTraffic == rbSelectWalk) {
                rbSelectWalk.setTextColor(getResources().getColor(R.color.transparent));
                rbSelectWalk.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_walk), null, null, null);
            } else if (checkedTraffic == rbSelectCycle) {
                rbSelectCycle.setTextColor(getResources().getColor(R.color.transparent));
                rbSelectCycle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_cycle), null, null, null);

            }
        }
        checkedTraffic = selected;
    }


    /**
     * A chosen place becomes the new start, replacing any located or passed-in start. startPoint
     * is replaced even when the key is null, but the text, cache and search follow only when it is
     * not. The city code comes from the last location result if there is one, else from the
     * district data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapSearchEvent mapSearchEvent){
        if (mapSearchEvent.mapSuggestion != null) {
            startPoint = new MGLatLng(mapSearchEvent.mapSuggestion.pt.latitude,mapSearchEvent.mapSuggestion.pt.longitude);
            currentAddress = mapSearchEvent.mapSuggestion.key;
            if (currentAddress != null){
                etStart.setText(currentAddress);
                startInfo = currentAddress;
                BDLocCacheEntity cacheEntity = new BDLocCacheEntity(currentAddress,startPoint.latitude,startPoint.longitude);
                LocationCacheManager.getInstance().saveLocation(this,cacheEntity);
                String cityCode = currentLocation != null ? currentLocation.cityCode : DistrictDataProcessor.cityCode;
                searchRoute(cityCode, startPoint,endPoint);

            }
        }
    }


    /**
     * Calls stop on the shared location service and removes this activity's listener before the
     * base class teardown.
     */
    @Override
    protected void onDestroy() {
        LocationService.getInstance().stop();
        LocationService.getInstance().removeListener(locationListener);
        EventBus.getDefault().c(this);
        super.onDestroy();

    }


    /**
     * Navigation button handler; the choice of app is made in navigate.
     */
    @OnClick
    void onNavClicked(View v) {
        navigate();
    }

    /**
     * With both apps present the user picks one in a bottom sheet that opens the app; with only
     * one, that app opens directly; with neither, the same sheet opens web pages instead, since
     * openingMap is false.
     */
    private void navigate() {
        if (isBothInstalled()) {
            showNavDialog(startPoint, endPoint, true, startInfo, endInfo);
        } else if (isAmapInstalled()) {
            navigateAmap(startPoint, endPoint, true, startInfo, endInfo);
        } else if (isBaiduMapInstalled()) {
            navigateBaidu(startPoint, endPoint, true, startInfo, endInfo);
        } else {
            showNavDialog(startPoint, endPoint, false, startInfo, endInfo);
        }
    }

    /**
     * An app counts as installed when its data directory under /data/data exists.
     */
    private boolean isAmapInstalled() {
        return new File("/data/data/com.autonavi.minimap").exists();
    }

    private boolean isBaiduMapInstalled() {
        return new File("/data/data/com.baidu.BaiduMap").exists();
    }

    private boolean isBothInstalled() {
        return isBaiduMapInstalled() && isAmapInstalled();
    }

    /**
     * Builds an AMap route intent for trafficMode; missing points leave empty coordinate strings.
     * With openingAmap true the amapuri URI goes to the AMap package, with t set to 2 for walk, 3
     * for ride, 1 for bus and 0 for car; otherwise a web URL is opened that lists longitude before
     * latitude and uses mode walk, ride, bus or car. Any exception while building or starting the
     * intent is caught and printed.
     */
    private void navigateAmap(MGLatLng startPoint, MGLatLng endPoint, boolean openingAmap, String startInfo, String endInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String sourceApplication = "示例应用";
        Uri uri = null;

        String slat = "";
        String slon = "";
        String sname = startInfo;
        String did = "BGVIS2";
        String dlat = "";
        String dlon = "";
        String dname = endInfo;

        String mode = "bus";

        if (startPoint != null) {
            slat = startPoint.latitude + "";
            slon = startPoint.longitude + "";
        }
        if (endPoint != null) {
            dlat = endPoint.latitude + "";
            dlon = endPoint.longitude + "";
        }

        try {
            switch (trafficMode){
                case 1:
                    sname = startInfo;
                    dname = endInfo;
                    mode = "walk";
                    uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + sourceApplication + "&sid=BGVIS1" + "&slat="
                            + slat + "&slon=" + slon + "&sname=" + sname + "&did=" + did + "&dlat=" + dlat + "&dlon="
                            + dlon + "&dname=" + dname + "&dev=" + 0 + "&t=" + 2);
                    break;
                case 2:
                    sname = startInfo;
                    dname = endInfo;
                    mode = "ride";
                    uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + sourceApplication + "&sid=BGVIS1" + "&slat="
                            + slat + "&slon=" + slon + "&sname=" + sname + "&did=" + did + "&dlat=" + dlat + "&dlon="
                            + dlon + "&dname=" + dname + "&dev=" + 0 + "&t=" + 3);
                    break;
                case 3:
                    sname = startInfo;
                    dname = endInfo;
                    mode = "bus";
                    uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + sourceApplication + "&sid=BGVIS1" + "&slat="
                            + slat + "&slon=" + slon + "&sname=" + sname + "&did=" + did + "&dlat=" + dlat + "&dlon="
                            + dlon + "&dname=" + dname + "&dev=" + 0 + "&t=" + 1);
                    break;
                case 4:
                    sname = startInfo;
                    dname = endInfo;
                    mode = "car";
                    uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + sourceApplication + "&sid=BGVIS1" + "&slat="
                            + slat + "&slon=" + slon + "&sname=" + sname + "&did=" + did + "&dlat=" + dlat + "&dlon="
                            + dlon + "&dname=" + dname + "&dev=" + 0 + "&t=" + 0);
                    break;
                default:
                    break;
            }

            if (openingAmap) {
                intent.setData(uri);
                intent.setPackage("com.autonavi.minimap");
            } else {
                String url = "http://uri.amap.com/navigation?from=" + slon + "," + slat + "," + sname + "&to=" + dlon
                        + "," + dlat + "," + dname + "&mode=" + mode + "&policy=1&src=" + sourceApplication + "&callnative=0";
                intent.setData(Uri.parse(url));
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Baidu directions for trafficMode. Both points are required, otherwise a toast is shown
     * and nothing opens. They are first converted by the Baidu CoordinateConverter from the COMMON
     * type, and the converted values feed both the app URI and the web URL.
     */
    private void navigateBaidu(MGLatLng startPoint, MGLatLng endPoint, boolean openingBaidu, String startInfo, String endInfo) {
        if (startPoint == null || endPoint == null) {
            showToast(getString(R.string.no_location_info));
            return;
        }

        if (loading) {
            showToast(getString(R.string.loading));
            return;
        }

        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        com.baidu.mapapi.model.LatLng srcLatLng = converter.coord(new com.baidu.mapapi.model.LatLng(startPoint.getLatitude(), startPoint.getLongitude())).convert();
        com.baidu.mapapi.model.LatLng desLatLng = converter.coord(new com.baidu.mapapi.model.LatLng(endPoint.getLatitude(), endPoint.getLongitude())).convert();



        double slat = srcLatLng.latitude;
        double slon = srcLatLng.longitude;
        String sname = startInfo;
        double dlat = desLatLng.latitude;
        double dlon = desLatLng.longitude;
        String dname = endInfo;
        String mode = "bus";
        Uri uri = null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // The app URI puts the name before latlng, while the web URL below puts latlng before
            // the name; the bus case adds extra transit options to the URI.
            switch (trafficMode){
                case 1:
                    sname = startInfo;
                    dname = endInfo;
                    mode = "walking";
                    uri = Uri.parse("baidumap://map/direction?" + "origin=name:" + sname + "|latlng:"
                            + slat + "," + slon + "&destination=name:" + dname + "|latlng:" + dlat + "," + dlon + "&mode=walking");
                    break;
                case 2:
                    sname = startInfo;
                    dname = endInfo;
                    mode = "driving";
                    uri = Uri.parse("baidumap://map/direction?" + "origin=name:" + sname + "|latlng:"
                            + slat + "," + slon + "&destination=name:" + dname + "|latlng:" + dlat + "," + dlon + "&mode=riding");
                    break;
                case 3:
                    sname = startInfo;
                    dname = endInfo;
                    mode = "transit";
                    uri = Uri.parse("baidumap://map/direction?" + "origin=name:" + sname + "|latlng:"
                            + slat + "," + slon + "&destination=name:" + dname + "|latlng:" + dlat + "," + dlon + "&mode=transit" + "&sy=3&index=0&target=1");
                    break;
                case 4:
                    sname = startInfo;
                    dname = endInfo;
                    mode = "driving";
                    uri = Uri.parse("baidumap://map/direction?" + "origin=name:" + sname + "|latlng:"
                            + slat + "," + slon + "&destination=name:" + dname + "|latlng:" + dlat + "," + dlon + "&mode=driving");
                    break;
                default:
                    break;
            }


            // The web URL is always built but used only when openingBaidu is false; its region
            // comes from AppConfig.regionName.
            String url = "http://api.map.baidu.com/direction?" + "origin=latlng:" + slat + "," + slon + "|name:"
                    + sname + "&destination=latlng:" + dlat + "," + dlon + "|name:" + dname + "&mode=" + mode
                    + "&output=html&src=" + "示例应用" + "&region=" + AppConfig.regionName;
            if (openingBaidu) {
                intent.setData(uri);
            } else {
                intent.setData(Uri.parse(url));
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet with two choices: the first hands the trip to navigateAmap, the second
     * to navigateBaidu, each passing openingMap through and then dismissing the sheet.
     */
    private void showNavDialog(final MGLatLng startPoint, final MGLatLng endPoint, final boolean openingMap, final String
            startInfo, final String endInfo) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.layout_selectmap, null);
        View item1 = view.findViewById(R.id.tv_item1);
        View item2 = view.findViewById(R.id.tv_item2);
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                navigateAmap(startPoint, endPoint, openingMap, startInfo, endInfo);
                dialog.dismiss();
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                navigateBaidu(startPoint, endPoint, openingMap, startInfo, endInfo);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
        // The chain of VdsAgent.isRightClass checks reports the shown dialog to VdsAgent at most
        // once, because tracked stops the chain at the first check that returns true.
        boolean tracked = false;
        if (VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }
}
