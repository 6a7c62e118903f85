/*
 * Shows a start point and a fixed destination on a map and lists alternative routes between them
 * in a horizontally paging list. onCreate sets up the offline map download, then the map, marker
 * listeners, route search and list, and finally reads the intent. The intent supplies the end
 * point, destination text and traffic mode; if it gives no start point, a location fix supplies
 * one. The search callback fills the adapter and draws route 0, and whenever paging settles on
 * another item the map is cleared and that route is drawn. When a search fails, start and end
 * markers with info windows are placed instead.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.config.AppConfig;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.roomsearch.RoutePlanAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.model.roomsearch.RoomDetailMapInfo;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.map.overlay.BikingRouteOverlay;
import com.oblabex.renter.util.map.overlay.DrivingRouteOverlay;
import com.oblabex.renter.util.map.overlay.TransitRouteOverlay;
import com.oblabex.renter.util.map.overlay.WalkingRouteOverlay;
import com.oblabex.renter.widget.LinearLineWrapLayout;
import com.oblabex.renter.widget.recyclerview.likeviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanMapActivity extends BaseActivity {

    /**
     * These fields are assigned directly by the binder in the same package, so they must stay
     * non-private.
     */
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.recyclerview)
    RecyclerViewPager mRecyclerView;

    /**
     * Taken from mMapView in initViews; the listeners, markers and overlays below all draw on it.
     */
    private BaiduMap baiduMap;
    private MKOfflineMap offlineMap;
    /**
     * Created only when the intent has no start point, which is why onDestroy checks it for null.
     */
    private LocationClient locationClient;
    private LocationListener locationListener;
    private RoutePlanSearch routePlanSearch;
    /**
     * Selects the search type in searchRoute; 3 is both this default and the intent default, so a
     * missing extra means a transit search.
     */
    private int trafficMode = 3;

    /**
     * One pair of icons is shared by the start/end markers and the four overlay subclasses; they
     * are recycled once in onDestroy, so nothing may use them after that.
     */
    private BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_route_start);
    private BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_route_end);

    private RoutePlanAdapter routeAdapter;
    /**
     * Comes from the intent or, when it is absent there, from the first location fix.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Destination text shown as the end marker's address and returned as each overlay's title.
     */
    private String endInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_route_plan);
        // Binding must come after setContentView so the ids resolve, and before initViews, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initOfflineMap();
        initViews();
        // Runs last because it may start a search at once, which needs the routePlanSearch and
        // baiduMap created in initViews.
        readIntent();
    }

    private void initViews() {
        initToolBar("路程", toolBar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });

        if (mMapView != null) {
            baiduMap = mMapView.getMap();
            // Hands the new map to AppConfig.initMapView for the shared map setup.
            AppConfig.initMapView(this, mMapView, baiduMap);
        }

        // Markers carry a RoomDetailMapInfo in their extra bundle under "info" (set in
        // addMarkers), and the click builds an info window from it.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                RoomDetailMapInfo info = (RoomDetailMapInfo) marker.getExtraInfo().get("info");
                if (info != null) {

                    View view = View.inflate(RoutePlanMapActivity.this, R.layout.room_detail_map_dialog, null);

                    TextView textView = (TextView) view.findViewById(R.id.title);
                    textView.setTextSize(16);
                    textView.setText(info.address);

                    LinearLineWrapLayout lineLayout = (LinearLineWrapLayout) view.findViewById(R.id.line_name_layout);

                    InfoWindow window = null;
                    // Start and end markers show their type as the title, with the address as an
                    // extra line in the wrap layout and a 40dp offset; any other type shows only
                    // its address, with a 20dp offset.
                    if (TextUtils.equals(info.type, "起点") || TextUtils.equals(info.type, "终点")) {
                        textView.setText(info.type);
                        lineLayout.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = lineLayout.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lineLayout.setLayoutParams(layoutParams);
                        addAddressView(lineLayout, info);
                        window = new InfoWindow(view, info.latLng, -CommonUtils.dip2px(RoutePlanMapActivity.this, 40.0f));
                    } else {
                        lineLayout.setVisibility(View.GONE);
                        window = new InfoWindow(view, info.latLng, -CommonUtils.dip2px(RoutePlanMapActivity.this, 20.0f));
                    }

                    baiduMap.showInfoWindow(window);
                }
                // Returning true consumes the marker click.
                return true;
            }
        });
        // Tapping empty map dismisses any open info window; POI taps are not consumed.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        routePlanSearch = RoutePlanSearch.newInstance();
        // Results arrive in routePlanListener, which fills routeAdapter and draws the first route.
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);


        // Horizontal paging list with one route line per item, in the order the search returned
        // them.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setTriggerOffset(0.15f);
        mRecyclerView.setFlingFactor(0.25f);
        mRecyclerView.setLayoutManager(layoutManager);

        routeAdapter = new RoutePlanAdapter(this);
        mRecyclerView.setAdapter(routeAdapter);
        mRecyclerView.setHasFixedSize(true);

        // Once scrolling stops, the previous route and markers are cleared and the route at the
        // index from layoutManager.o() is drawn; a NO_POSITION result leaves the map empty.
        mRecyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    baiduMap.clear();
                    int position = layoutManager.o();
                    if (position != RecyclerView.NO_POSITION) {
                        drawRoute(position);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int count = mRecyclerView.getChildCount();
                int width = mRecyclerView.getChildAt(0).getWidth();
                int w = (mRecyclerView.getWidth() - width) / 2;

                // Shrink items towards 90% the further they are from the centered slot
                for (int j = 0; j < count; j++) {
                    View v = recyclerView.getChildAt(j);

                    if (v.getLeft() <= w) {
                        float rate;
                        // On the left side, rate is how far the child has slid past the slot as a
                        // fraction of its width, capped at 1 once it is a full width past.
                        if (v.getLeft() >= w - v.getWidth()) {
                            rate = (w - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - rate * 0.1f);
                        v.setScaleX(1 - rate * 0.1f);
                    } else {
                        float rate;
                        // On the right side, any child starting beyond the right slot edge stays
                        // at the minimum 0.9.
                        if (v.getLeft() <= (recyclerView.getWidth() - w)) {
                            rate = (recyclerView.getWidth() - w - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 0;
                        }

                        v.setScaleY(0.9f + rate * 0.1f);
                        v.setScaleX(0.9f + rate * 0.1f);
                    }
                }
            }
        });

        // After each layout the neighbors of the current item are set to 0.9, so the items look
        // scaled before any scroll event fires.
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // With fewer than three children the single neighbor is child 1 when the current
                // position is 0 and child 0 otherwise; with three or more, children 0 and 2 flank
                // the centered child 1.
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
    }

    /**
     * Adds the address as one wrap-content line inside the info window's wrap layout; both
     * info-window paths call it with the marker's info.
     */
    private void addAddressView(LinearLineWrapLayout container, RoomDetailMapInfo data) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLineWrapLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(data.address);
        container.addView(textView);
    }

    /**
     * Extras are startLoc and endLoc as LatLng, endInfo as text and the traffic mode. Without
     * startLoc the search waits for a location fix and uses that fix's city; with it,
     * AppConfig.cityName is used.
     */
    private void readIntent() {
        Intent intent = getIntent();
        startLatLng = intent.getParcelableExtra("startLoc");
        endLatLng = intent.getParcelableExtra("endLoc");
        endInfo = intent.getStringExtra("endInfo");
        trafficMode = intent.getIntExtra("bundle_key_traffic_mode", 3);

        if (startLatLng == null) {
            startLocating();
        } else {
            searchRoute(AppConfig.cityName, startLatLng, endLatLng);
        }
    }

    /**
     * Turns on the map's my-location layer, then starts the location client, first asking for fine
     * location when needLocationPermission says so. A denial only shows a toast, so no start point
     * is set and no search follows.
     */
    private void startLocating() {
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(true);
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(AppConfig.locationMode, false, null));
        }

        locationClient = new LocationClient(this);

        AppConfig.initLocationClient(locationClient);

        locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);
        if (needLocationPermission()) {
            com.tbruyelle.rxpermissions.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).d(new rx.functions.Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    onPermissionResult(aBoolean);
                }

                public void onPermissionResult(Boolean aBoolean) {
                    if (aBoolean) {
                        locationClient.start();
                    } else {
                        showToast((CharSequence) "没有定位权限,将导致无法导航");
                    }
                }
            });
        } else {
            locationClient.start();
        }
    }


    class LocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation locData) {
            // Stops the client on the first fix before searching, so the route is planned from
            // that fix.
            locationClient.stop();
            startLatLng = new LatLng(locData.getLatitude(), locData.getLongitude());
            searchRoute(locData.getCity(), startLatLng, endLatLng);
        }
    }

    // Traffic mode: 3 transit, 4 driving, 1 walking, 2 biking
    private void searchRoute(String city, LatLng startLatLng, LatLng endLatLng) {
        // If city, start or end is null the search is skipped silently, and a mode outside 1 to 4
        // sends nothing either; only the transit option takes the city.
        if (city != null && startLatLng != null && endLatLng != null) {
            PlanNode stNode = PlanNode.withLocation(startLatLng);
            PlanNode enNode = PlanNode.withLocation(endLatLng);

            if (trafficMode == 3) {
                routePlanSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city(city).to(enNode));
            } else if (trafficMode == 4) {
                routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
            } else if (trafficMode == 1) {
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
            } else if (trafficMode == 2) {
                routePlanSearch.bikingSearch(new BikingRoutePlanOption().from(stNode).to(enNode));
            }
        }
    }

    /**
     * Walking, transit, driving and biking results are handled the same way: an error code shows
     * the start/end markers through handleNoRoute, and success copies the route lines into a list
     * for the adapter and draws route 0. Mass transit and indoor results are ignored.
     */
    OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                handleNoRoute();
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                // A raw list lets the adapter hold any of the four line types; drawRoute tells
                // them apart by runtime type.
                List datas = new ArrayList<>();
                for (WalkingRouteLine line : result.getRouteLines()) {
                    datas.add(line);
                }
                routeAdapter.setData(datas);

                // Draws the first route right after the adapter is filled, so the map matches the
                // item the list starts on.
                drawRoute(0);

            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                handleNoRoute();
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List datas = new ArrayList<>();
                for (TransitRouteLine line : result.getRouteLines()) {
                    datas.add(line);
                }
                routeAdapter.setData(datas);

                drawRoute(0);
            }
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                handleNoRoute();
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List datas = new ArrayList<>();
                for (DrivingRouteLine line : result.getRouteLines()) {
                    datas.add(line);
                }
                routeAdapter.setData(datas);


                drawRoute(0);
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                handleNoRoute();
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List datas = new ArrayList<>();
                for (BikingRouteLine line : result.getRouteLines()) {
                    datas.add(line);
                }
                routeAdapter.setData(datas);


                drawRoute(0);
            }
        }
    };

    /**
     * When both points are known, a failed search is reported as the points being close enough to
     * walk and the two ends are marked; otherwise a not-found toast is shown.
     */
    private void handleNoRoute() {
        if (startLatLng != null && endLatLng != null) {
            addMarkers(startLatLng, endLatLng);
            showToast((CharSequence) "距离太近咯,步行就能到啦");
        } else {
            showToast((CharSequence) "抱歉，未找到结果");
        }
    }

    /**
     * Both markers get info bundles under "info" so onMarkerClick can read them. Only the start
     * marker's window opens right away, and the camera is fitted to both points through
     * AppConfig.zoomToBounds.
     */
    private void addMarkers(LatLng startLatLng, LatLng endLatLng) {
        if (startLatLng != null && endLatLng != null) {
            MarkerOptions markerOptions = new MarkerOptions().position(startLatLng).icon(startIcon);
            Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
            RoomDetailMapInfo info = new RoomDetailMapInfo();
            info.type = "起点";
            info.address = "当前位置";
            info.latLng = startLatLng;
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);
            showInfoWindow(info);
            markerOptions = new MarkerOptions().position(endLatLng).icon(endIcon);
            marker = (Marker) baiduMap.addOverlay(markerOptions);
            RoomDetailMapInfo info2 = new RoomDetailMapInfo();
            info2.type = "终点";
            // The end marker's address is the endInfo text from the intent.
            info2.address = this.endInfo;
            info2.latLng = endLatLng;
            bundle = new Bundle();
            bundle.putSerializable("info", info2);
            marker.setExtraInfo(bundle);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(startLatLng);
            builder.include(endLatLng);
            AppConfig.zoomToBounds(baiduMap, builder.build());
        }
    }

    /**
     * Looks up the route in the adapter's current data and picks the overlay subclass by runtime
     * type; each overlay adds its lines and markers, then zooms to fit them. An item of none of
     * the four types draws nothing. It does not clear the map itself; the scroll handler does that
     * before calling it.
     */
    private void drawRoute(int position) {
        Object line = routeAdapter.getData().get(position);
        if (line instanceof TransitRouteLine) {
            TransitRouteLine nowResultTransit = (TransitRouteLine) line;
            TransitRouteOverlay overlay = new TransitOverlayBinding(baiduMap);
            overlay.setData(nowResultTransit);
            overlay.addToMap();
            overlay.zoomToSpan();
        } else if (line instanceof DrivingRouteLine) {
            DrivingRouteLine nowResult = (DrivingRouteLine) line;
            DrivingRouteOverlay overlay = new DrivingOverlayBinding(baiduMap);
            overlay.setData(nowResult);
            overlay.addToMap();
            overlay.zoomToSpan();
        } else if (line instanceof WalkingRouteLine) {
            WalkingRouteLine nowResultwalk = (WalkingRouteLine) line;
            WalkingRouteOverlay overlay = new WalkingOverlayBinding(baiduMap);
            overlay.setData(nowResultwalk);
            overlay.addToMap();
            overlay.zoomToSpan();
        } else if (line instanceof BikingRouteLine) {
            BikingRouteLine nowResult = (BikingRouteLine) line;
            BikingRouteOverlay overlay = new BikingOverlayBinding(baiduMap);
            overlay.setData(nowResult);
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view has to follow the activity lifecycle, so resume, pause and destroy are
        // forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, offline map, location client and its listener, the my-location
        // layer and the route search, then recycles the shared icons and unbinds the views.
        super.onDestroy();
        mMapView.onDestroy();
        mMapView = null;
        if (offlineMap != null) {
            offlineMap.destroy();
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
        }
        routePlanSearch.destroy();
        // The icons are recycled only after baiduMap.clear has removed the markers and overlays
        // that used them.
        startIcon.recycle();
        endIcon.recycle();

        ButterKnife.unbind(this);
    }

    /**
     * Registers a listener for offline-map events. On a connected network of type 1, it checks on
     * a background thread whether the current city's map needs downloading and starts the download
     * on the main thread.
     */
    private void initOfflineMap() {
        offlineMap = new MKOfflineMap();
        offlineMap.init(new MKOfflineMapListener() {
            @Override
            public void onGetOfflineMapState(int type, int state) {
                switch (type) {
                    // Progress events log the download percentage of the update element that state
                    // refers to.
                    case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
                        MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                        if (update != null) {
                            Logger.log(TAG, update.ratio + "%");
                        }
                        break;
                    case MKOfflineMap.TYPE_NEW_OFFLINE:
                        Log.d("Offline", String.format("add offlinemap num:%d", state));
                        break;
                    // When the current city's data has a new version and the network is type 1,
                    // the old data is removed and the download starts again.
                    case MKOfflineMap.TYPE_VER_UPDATE:
                        MKOLUpdateElement mkolUpdateElement = offlineMap.getUpdateInfo(state);
                        if (mkolUpdateElement.cityID == AppConfig.cityId && CommonUtils.getNetworkType(RoutePlanMapActivity.this) == 1) {
                            offlineMap.remove(AppConfig.cityId);
                            offlineMap.start(AppConfig.cityId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        //有网且是wifi下载
        if (CommonUtils.isNetworkConnected(this) && CommonUtils.getNetworkType(this) == 1) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    // AppConfig.needDownloadOfflineMap runs off the main thread; its answer is
                    // acted on in onPostExecute.
                    return AppConfig.needDownloadOfflineMap(offlineMap);
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    if (aBoolean) {
                        offlineMap.start(AppConfig.cityId);
                    }
                    super.onPostExecute(aBoolean);
                }
            }.execute();
        }
    }

    // 定制RouteOverly
    private class DrivingOverlayBinding extends DrivingRouteOverlay {

        /**
         * Passes the activity as the overlay's context; the overrides below supply the shared
         * icons, line color and title.
         */
        public DrivingOverlayBinding(BaiduMap baiduMap) {
            super(baiduMap, RoutePlanMapActivity.this);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return startIcon;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return endIcon;
        }

        /**
         * Resolved from the route_traffic_line_color resource on each call.
         */
        @Override
        public int getLineColor() {
            return ContextCompat.getColor(RoutePlanMapActivity.this, R.color.route_traffic_line_color);
        }

        /**
         * The destination text from the intent, which is null when no endInfo extra was passed.
         */
        @Override
        public String getTitle() {
            return endInfo;
        }
    }

    private class WalkingOverlayBinding extends WalkingRouteOverlay {

        public WalkingOverlayBinding(BaiduMap baiduMap) {
            super(baiduMap, RoutePlanMapActivity.this);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return startIcon;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return endIcon;
        }

        @Override
        public int getLineColor() {
            return ContextCompat.getColor(RoutePlanMapActivity.this, R.color.route_traffic_line_color);
        }

        @Override
        public String getTitle() {
            return endInfo;
        }
    }

    /**
     * Unlike the walking, driving and biking overlays, this one keeps the base overlay's line
     * color and overrides only the icons and title.
     */
    private class TransitOverlayBinding extends TransitRouteOverlay {

        public TransitOverlayBinding(BaiduMap baiduMap) {
            super(baiduMap, RoutePlanMapActivity.this);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return startIcon;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return endIcon;
        }

        @Override
        public String getTitle() {
            return endInfo;
        }
    }

    /**
     * Overrides the same icons, line color and title as the walking and driving overlays.
     */
    private class BikingOverlayBinding extends BikingRouteOverlay {
        public BikingOverlayBinding(BaiduMap baiduMap) {
            super(baiduMap, RoutePlanMapActivity.this);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            return startIcon;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            return endIcon;
        }

        @Override
        public int getLineColor() {
            return ContextCompat.getColor(RoutePlanMapActivity.this, R.color.route_traffic_line_color);
        }

        @Override
        public String getTitle() {
            return endInfo;
        }

    }


    /**
     * Opens a start/end-style info window for info without a click: the title is set to the
     * address and then replaced by the type, the address is added as a line below, and the offset
     * is 40dp. addMarkers uses it to open the start marker's window at once.
     */
    public void showInfoWindow(RoomDetailMapInfo info) {
        View view = View.inflate(RoutePlanMapActivity.this, R.layout.room_detail_map_dialog, null);

        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setTextSize(16);
        textView.setText(info.address);

        LinearLineWrapLayout lineLayout = (LinearLineWrapLayout) view.findViewById(R.id.line_name_layout);

        textView.setText(info.type);
        lineLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = lineLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lineLayout.setLayoutParams(layoutParams);
        addAddressView(lineLayout, info);
        InfoWindow w = new InfoWindow(view, info.latLng, -CommonUtils.dip2px(RoutePlanMapActivity.this, 40.0f));


        baiduMap.showInfoWindow(w);

    }
}
