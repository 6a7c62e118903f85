/*
 * Shows a room's position on a Baidu map with a center marker, and lets the user overlay nearby
 * transit stops, food places or supermarkets by toggling one of three buttons. Each toggle starts
 * a nearby POI search; the matching result listener draws numbered markers and keeps them in that
 * category's overlay list, so unchecking the toggle can remove them. Every marker carries a
 * RoomDetailMapInfo in its extra bundle, which the marker-click handler reads to build an info
 * window. A menu action gets one location fix and then hands a transit route from there to the
 * room to the Baidu Map app. The room's latitude and longitude strings come from the launching
 * intent and are parsed again at each use.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.Manifest;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.map.AppConfig;
import com.oblabex.renter.model.roomsearch.RoomDetailMapInfo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.common.widget.CancelableRadioButton;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the checked-change listener itself, so all three category toggles pass through one
 * onCheckedChanged.
 */
public class RoomBDMapActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.ic_traffic)
    CancelableRadioButton icTraffic;
    @BindView(R.id.ic_food)
    CancelableRadioButton icFood;
    @BindView(R.id.ic_shop)
    CancelableRadioButton icShop;
    private BaiduMap baiduMap;
    private Unbinder unbinder;
    /**
     * Prefix for tracked event names, e.g. "RoomBDMapActivity_TrafficEvent".
     */
    private String pageTag = getClass().getSimpleName();

    private RoomInfo roomInfo;

    /**
     * Per-category marker lists, each created on the first successful result for its category and
     * null until then. Bus and subway markers share busOverlays, so unchecking traffic removes
     * both kinds.
     */
    private List<Overlay> busOverlays;
    private List<Overlay> foodOverlays;
    private List<Overlay> shopOverlays;
    private LocationClient locationClient;
    private RouteLocationListener locationListener;
    /**
     * Value of the "SurroundConfigTab" extra: "0" preselects traffic, "1" supermarkets, "2" food;
     * any other value preselects nothing.
     */
    private String surroundTab;

    //交通、美食、超市查询
    private PoiSearch busSearch = null;
    /**
     * Runs alongside busSearch whenever the traffic toggle is checked.
     */
    private PoiSearch subwaySearch = null;
    private PoiSearch foodSearch = null;
    private PoiSearch shopSearch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_bdmap);
        // The Unbinder returned here is released at the end of onDestroy.
        unbinder = ButterKnife.bind(this);
        // initViews must run first: initData may check a toggle, and that only starts a search
        // once the listeners from initViews are registered; showRoomMarker also needs baiduMap.
        initViews();
        initData();
    }

    private void initViews() {
        mToolBar = (Toolbar) findViewById(R.id.tool_bar);
        mMapView = (MapView) findViewById(R.id.bmapView);
        // All markers, click listeners and info windows go through this one map instance.
        baiduMap = mMapView.getMap();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker this class adds stores a RoomDetailMapInfo under "info" in its
                // extra bundle, and this cast and lookup depend on that.
                RoomDetailMapInfo info = (RoomDetailMapInfo) marker.getExtraInfo().get("info");
                View view = View.inflate(RoomBDMapActivity.this, R.layout.room_detail_map_dialog, null);
                TextView title = (TextView) view.findViewById(R.id.title);
                // The center marker's info has no name set, so its window shows the room address;
                // category markers show the POI name.
                if (TextUtils.equals(info.type, "中心点")) {
                    title.setText(info.address);
                } else {
                    title.setText(info.name);
                }
                LinearLineWrapLayout lineNameContainer = (LinearLineWrapLayout) view.findViewById(R.id.line_name_layout);
                // Only transit markers are typed "公交" (bus and subway both use it), so only they
                // show line tags.
                if (TextUtils.equals(info.type, "公交")) {
                    lineNameContainer.setVisibility(View.VISIBLE);
                    addAddressTags(lineNameContainer, info);
                } else {
                    lineNameContainer.setVisibility(View.GONE);
                }
                InfoWindow infoWindow = null;
                // Both y offsets are negative: the center marker's window is offset by 24dp and
                // the category markers' by 32dp.
                if (TextUtils.equals(info.type, "中心点")) {
                    infoWindow = new InfoWindow(view, info.latLng, -CommonUtils.dp2px(RoomBDMapActivity.this, 24.0f));
                } else {
                    infoWindow = new InfoWindow(view, info.latLng, -CommonUtils.dp2px(RoomBDMapActivity.this, 32.0f));
                }
                baiduMap.showInfoWindow(infoWindow);
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping the map anywhere else closes any open info window.
                baiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                // Base-map POI taps are left to the map's own handling.
            }
        });
        icTraffic.setOnCheckedChangeListener(this);
        icFood.setOnCheckedChangeListener(this);
        icShop.setOnCheckedChangeListener(this);
    }

    public void initData() {
        // Null when the extra is absent; the title then falls back to "地理位置", and no marker or
        // preset search is set up.
        roomInfo = (RoomInfo) getIntent().getSerializableExtra("RoomInfo");

        if (roomInfo != null) {
            showRoomMarker();
            // Title example: district "A" with community "B" gives "A-B"; community only gives
            // "-B"; neither gives the default title.
            String houseName = "";
            if (!TextUtils.isEmpty(roomInfo.districtName)) {
                houseName += roomInfo.districtName;
            }
            if (!TextUtils.isEmpty(roomInfo.comName)) {
                houseName += "-" + roomInfo.comName;
            }

            if (TextUtils.isEmpty(houseName)) {
                initToolBar("地理位置", mToolBar);
            } else {
                initToolBar(houseName, mToolBar);
            }
        } else {
            initToolBar("地理位置", mToolBar);
        }
        //交通、美食、超市查询
        busSearch = PoiSearch.newInstance();
        busSearch.setOnGetPoiSearchResultListener(busResultListener);
        subwaySearch = PoiSearch.newInstance();
        subwaySearch.setOnGetPoiSearchResultListener(subwayResultListener);
        foodSearch = PoiSearch.newInstance();
        foodSearch.setOnGetPoiSearchResultListener(foodResultListener);
        shopSearch = PoiSearch.newInstance();
        shopSearch.setOnGetPoiSearchResultListener(shopResultListener);

        // A preset is applied only with coordinates, because checking a toggle starts a search.
        // The search objects must already exist at this point, which is why this runs after they
        // are created.
        if (roomInfo != null && roomInfo.lat != null && roomInfo.lng != null) {
            applySurroundConfig();
        }
    }

    public void showRoomMarker() {
        // Without coordinates the map shows AppConfig's default location and no center marker is
        // drawn.
        if (roomInfo.lat == null || roomInfo.lng == null) {
            AppConfig.showDefaultLocation(this, mMapView, baiduMap);
            return;
        }

        // Clears all overlays first; this runs from initData, before any category markers exist.
        baiduMap.clear();
        // Coordinates are stored as strings; a non-numeric value makes parseDouble throw
        // NumberFormatException.
        LatLng latLng = new LatLng(Double.parseDouble(roomInfo.lat), Double.parseDouble(roomInfo.lng));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_location);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor).zIndex(5);
        Marker marker = (Marker) baiduMap.addOverlay(option);
        RoomDetailMapInfo info = new RoomDetailMapInfo();
        info.type = "中心点";
        info.address = roomInfo.address;
        info.latLng = latLng;
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        marker.setExtraInfo(bundle);

        // Centers the camera on the room at zoom level 16.5.
        AppConfig.moveCamera(baiduMap, 16.5f, latLng);
    }

    private void applySurroundConfig() {
        surroundTab = getIntent().getStringExtra("SurroundConfigTab");
        // setChecked fires onCheckedChanged, which starts the matching search.
        if (TextUtils.equals("0", surroundTab)) {
            icTraffic.setChecked(true);
        } else if (TextUtils.equals("1", surroundTab)) {
            icShop.setChecked(true);
        } else if (TextUtils.equals("2", surroundTab)) {
            icFood.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView lifecycle calls are forwarded so the map view follows the activity's resume and
        // pause.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

        // initData always creates all four search objects, so they are non-null here once onCreate
        // has completed.
        busSearch.destroy();
        subwaySearch.destroy();
        foodSearch.destroy();
        shopSearch.destroy();

        CommonUtils.release();
        BaiduMapNavigation.finish(this);
        // locationClient exists only after the navigation action has been used.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one toggle unchecks the other two; each uncheck re-enters this method with
        // isChecked false and clears that category's markers. The checked toggle stays disabled
        // until its result listener re-enables it, so a second search cannot start while one is
        // pending.
        switch (buttonView.getId()) {
            case R.id.ic_traffic:
                if (isChecked) {
                    icFood.setChecked(false);
                    icShop.setChecked(false);
                    EventTracker.onEvent(pageTag + "_TrafficEvent", null);
                    // For traffic, both the bus and subway listeners re-enable this button, so it
                    // comes back as soon as the first result arrives.
                    icTraffic.setEnabled(false);
                    searchTraffic();
                } else {
                    // Removes this category's markers from the map and empties the list.
                    clearOverlays(busOverlays);
                }
                break;
            case R.id.ic_shop:
                if (isChecked) {
                    icTraffic.setChecked(false);
                    icFood.setChecked(false);
                    EventTracker.onEvent(pageTag + "_ShoppingEvent", null);
                    icShop.setEnabled(false);
                    searchPoi("超市");
                } else {
                    clearOverlays(shopOverlays);
                }
                break;
            case R.id.ic_food:
                if (isChecked) {
                    icTraffic.setChecked(false);
                    icShop.setChecked(false);
                    EventTracker.onEvent(pageTag + "_FoodEvent", null);
                    icFood.setEnabled(false);
                    searchPoi("美食");
                } else {
                    clearOverlays(foodOverlays);
                }
                break;
        }
    }

    /**
     * Starts two nearby searches within 1000 m of the room: bus stops requesting page 1 with up to
     * five results, and subway stations with the default paging. Both results are drawn into
     * busOverlays.
     */
    private void searchTraffic() {
        if (roomInfo == null || roomInfo.lat == null || roomInfo.lng == null) {
            return;
        }
        double lat = Double.parseDouble(roomInfo.lat);
        double lng = Double.parseDouble(roomInfo.lng);
        busSearch.searchNearby(new PoiNearbySearchOption()
                .keyword("公交")
                .location(new LatLng(lat, lng))
                .radius(1000)
                .pageNum(1)
                .pageCapacity(5));
        subwaySearch.searchNearby(new PoiNearbySearchOption()
                .keyword("地铁")
                .location(new LatLng(lat, lng))
                .radius(1000));
    }

    /**
     * "美食" goes to foodSearch and any other keyword to shopSearch, so the results reach the
     * matching listener.
     */
    private void searchPoi(String keyword) {
        if (roomInfo == null || roomInfo.lat == null || roomInfo.lng == null) {
            return;
        }
        double lat = Double.parseDouble(roomInfo.lat);
        double lng = Double.parseDouble(roomInfo.lng);
        if (TextUtils.equals(keyword, "美食")) {
            foodSearch.searchNearby(new PoiNearbySearchOption()
                    .keyword(keyword)
                    .location(new LatLng(lat, lng))
                    .radius(1000)
                    .pageNum(1));
        } else {
            shopSearch.searchNearby(new PoiNearbySearchOption()
                    .keyword(keyword)
                    .location(new LatLng(lat, lng))
                    .radius(1000)
                    .pageNum(1));
        }
    }

    /**
     * A null list means no successful result has arrived for that category, so there is nothing to
     * remove. Any open info window is hidden even if it belongs to another category.
     */
    private void clearOverlays(List<Overlay> overlays) {
        if (overlays == null) {
            return;
        }
        for (Overlay o : overlays) {
            o.remove();
        }
        overlays.clear();
        baiduMap.hideInfoWindow();
    }

    /**
     * The address is split on ";" and each part becomes a tag, e.g. "L1;L2" gives two tags; parts
     * for which createAddressTag returns null are skipped.
     */
    private void addAddressTags(ViewGroup layout, RoomDetailMapInfo info) {
        if (layout == null || info == null || info.address == null) {
            return;
        }
        String[] addressArray = info.address.split(";");
        for (int i = 0; i < addressArray.length; i++) {
            TextView tv = createAddressTag(addressArray[i], info);
            if (tv != null) {
                layout.addView(tv);
            }
        }
    }

    /**
     * Returns null when the line, city or line type is missing; only transit markers set city and
     * line_type.
     */
    private TextView createAddressTag(String line, RoomDetailMapInfo baseInfo) {
        TextView tv = null;
        if (line == null || baseInfo.city == null || baseInfo.line_type == null) {
            return tv;
        }
        tv = new TextView(this);
        tv.setText(line);
        LinearLineWrapLayout.LayoutParams vlp = new LinearLineWrapLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins and setPadding take pixels, while setTextSize(10) is in scaled pixels.
        vlp.setMargins(0, 5, 5, 0);
        tv.setLayoutParams(vlp);
        tv.setPadding(5, 5, 5, 5);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setTextSize(10);
        // Bus-stop tags use the primary color. Other tags look up city plus line in the icon map,
        // e.g. city "C" and line "L" give key "CL"; without a match the tag keeps no background.
        if (baseInfo.line_type == PoiInfo.POITYPE.BUS_STATION) {
            tv.setBackgroundResource(R.color.colorPrimary);
        } else {
            String key = baseInfo.city + line;
            if (CommonUtils.getIconResMap().containsKey(key)) {
                tv.setBackgroundResource(CommonUtils.getIconResMap().get(key));
            }
        }
        return tv;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu's first item is retitled as the navigation action and is shown only
        // when the Baidu Map app appears to be installed.
        getMenuInflater().inflate(R.menu.activity_menu_message_list, menu);
        menu.getItem(0).setTitle("导航");
        if (isBaiduMapInstalled()) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This id belongs to the menu item retitled for navigation above; the install check is
            // repeated before locating.
            case R.id.action_all_read:
                EventTracker.onEvent(pageTag + "_NavigationEvent", null);
                if (isBaiduMapInstalled()) {
                    startLocation();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 开始定位,定位后打开百度地图公交路线
     */
    private void startLocation() {
        // Each use creates and registers a new client and listener; the listener stops the client
        // after the first fix.
        locationClient = new LocationClient(this);
        AppConfig.configureLocationClient(locationClient);
        locationListener = new RouteLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(locationListener);
        // When isAndroid6() is true, location starts only after ACCESS_FINE_LOCATION is
        // granted. A refusal shows a toast and nothing else.
        if (isAndroid6()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        locationClient.start();
                    } else {
                        toast("没有定位权限,将导致无法导航");
                    }
                }
            });
        } else {
            locationClient.start();
        }
    }

    private boolean isBaiduMapInstalled() {
        // Detects the Baidu Map app by checking whether its data directory exists.
        if (new File("/data/data/com.baidu.BaiduMap").exists()) {
            return true;
        }
        return false;
    }

    class RouteLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stops after the first fix, so each request yields exactly one route launch attempt.
            locationClient.stop();
            LatLng origin = null;
            origin = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            LatLng dst = null;
            try {
                // Install state and coordinates are checked again at the moment the fix arrives;
                // origin is never null here, since it was just constructed.
                if (isBaiduMapInstalled() && roomInfo != null && roomInfo.lat != null && roomInfo.lng != null && origin != null) {
                    dst = new LatLng(Double.parseDouble(roomInfo.lat), Double.parseDouble(roomInfo.lng));
                    RouteParaOption option = new RouteParaOption();
                    option.startPoint(origin);
                    option.startName("我的位置");
                    option.endPoint(dst);
                    option.endName("目的地");
                    // Asks for the time-first bus strategy and opens the transit route from "我的位置"
                    // to "目的地" in the Baidu Map app.
                    option.busStrategyType(RouteParaOption.EBusStrategyType.bus_time_first);
                    BaiduMapRoutePlan.openBaiduMapTransitRoute(option, RoomBDMapActivity.this);
                }
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
            } catch (IllegalNaviArgumentException e) {
                e.printStackTrace();
            }

        }
    }

    OnGetPoiSearchResultListener busResultListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            icTraffic.setEnabled(true);
            // icTraffic is re-enabled by whichever of the bus or subway results arrives first. An
            // error result keeps the markers already drawn.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                toast("抱歉，未找到附近公交信息");
                return;
            }
            // The list persists across searches and is emptied only by clearOverlays.
            if (busOverlays == null) {
                busOverlays = new ArrayList<>();
            }
            // Labels continue after markers already in the list, and skipped non-bus POIs still
            // advance i. Example: size 0 and POIs [bus, other, bus] give labels 1 and 3; with 3
            // subway markers already drawn, the first bus label is 4.
            int size = busOverlays.size();
            for (int i = 0; i < result.getAllPoi().size(); i++) {
                PoiInfo info = result.getAllPoi().get(i);
                if (info.type == PoiInfo.POITYPE.BUS_STATION) {
                    View markerView = LayoutInflater.from(RoomBDMapActivity.this).inflate(R.layout.layout_map_marker, null);
                    TextView tv = (TextView) markerView.findViewById(R.id.baidumap_custom_text);
                    tv.setText(String.valueOf(i + 1 + size));

                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
                    MarkerOptions busOption = new MarkerOptions()
                            .position(info.location)
                            .icon(bitmapDescriptor);
                    busOption.animateType(MarkerOptions.MarkerAnimateType.grow);
                    RoomDetailMapInfo markInfo = new RoomDetailMapInfo();
                    markInfo.type = "公交";
                    markInfo.name = info.name;
                    markInfo.address = info.address;
                    markInfo.latLng = info.location;
                    markInfo.line_type = info.type;
                    markInfo.city = info.city;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", markInfo);
                    Marker busMarker = (Marker) baiduMap.addOverlay(busOption);
                    busMarker.setExtraInfo(bundle);
                    busOverlays.add(busMarker);
                }
            }

        }

        // Only nearby-search results are used, so the detail and indoor callbacks are left empty.
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }

    };

    /**
     * Mirrors the bus listener for subway stations: it keeps only SUBWAY_STATION POIs, types them
     * "公交" so tapping shows line tags, and adds them to the shared busOverlays. An error keeps the
     * markers already drawn.
     */
    OnGetPoiSearchResultListener subwayResultListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            icTraffic.setEnabled(true);
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                toast("抱歉，未找到附近地铁信息");
                return;
            }
            if (busOverlays == null) {
                busOverlays = new ArrayList<>();
            }
            // Labels continue after bus markers already present, e.g. 2 bus markers and a first
            // subway POI at i=0 give label 3.
            int size = busOverlays.size();
            for (int i = 0; i < result.getAllPoi().size(); i++) {
                PoiInfo info = result.getAllPoi().get(i);
                if (info.type == PoiInfo.POITYPE.SUBWAY_STATION) {
                    View markerView = LayoutInflater.from(RoomBDMapActivity.this).inflate(R.layout.layout_map_marker, null);
                    TextView tv = (TextView) markerView.findViewById(R.id.baidumap_custom_text);
                    tv.setText(String.valueOf(i + 1 + size));

                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
                    MarkerOptions busOption = new MarkerOptions()
                            .position(info.location)
                            .icon(bitmapDescriptor);
                    busOption.animateType(MarkerOptions.MarkerAnimateType.grow);
                    RoomDetailMapInfo markInfo = new RoomDetailMapInfo();
                    markInfo.type = "公交";
                    markInfo.name = info.name;
                    markInfo.address = info.address;
                    markInfo.latLng = info.location;
                    markInfo.line_type = info.type;
                    markInfo.city = info.city;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", markInfo);
                    Marker busMarker = (Marker) baiduMap.addOverlay(busOption);
                    busMarker.setExtraInfo(bundle);
                    busOverlays.add(busMarker);
                }
            }

        }

        public void onGetPoiDetailResult(PoiDetailResult result) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };

    /**
     * Draws every returned food POI without a type filter, labelled 1 to n in result order. An
     * error also clears any earlier food markers. These markers carry no city or line type, so
     * their windows show no tags.
     */
    OnGetPoiSearchResultListener foodResultListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            icFood.setEnabled(true);
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                toast("抱歉，未找到附近美食信息");
                clearOverlays(foodOverlays);
                return;
            }
            if (foodOverlays == null) {
                foodOverlays = new ArrayList<>();
            }
            for (int i = 0; i < result.getAllPoi().size(); i++) {
                PoiInfo info = result.getAllPoi().get(i);
                View markerView = LayoutInflater.from(RoomBDMapActivity.this).inflate(R.layout.layout_map_marker, null);
                TextView tv = (TextView) markerView.findViewById(R.id.baidumap_custom_text);
                tv.setText(String.valueOf(i + 1));
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
                MarkerOptions option = new MarkerOptions()
                        .position(info.location)
                        .icon(bitmapDescriptor);
                option.animateType(MarkerOptions.MarkerAnimateType.grow);
                RoomDetailMapInfo markInfo = new RoomDetailMapInfo();
                markInfo.type = "美食";
                markInfo.name = info.name;
                markInfo.address = info.address;
                markInfo.latLng = info.location;
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", markInfo);
                Marker marker = (Marker) baiduMap.addOverlay(option);
                marker.setExtraInfo(bundle);
                foodOverlays.add(marker);
            }

        }

        public void onGetPoiDetailResult(PoiDetailResult result) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };

    /**
     * Same as the food listener but for supermarkets: every POI is drawn with type "超市", and an
     * error clears earlier supermarket markers.
     */
    OnGetPoiSearchResultListener shopResultListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult result) {
            icShop.setEnabled(true);
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                toast("抱歉，未找到附近超市信息");
                clearOverlays(shopOverlays);
                return;
            }

            if (shopOverlays == null) {
                shopOverlays = new ArrayList<>();
            }
            // Labels restart at 1 for each result, and new markers are appended to any already in
            // shopOverlays.
            for (int i = 0; i < result.getAllPoi().size(); i++) {
                PoiInfo info = result.getAllPoi().get(i);
                View markerView = LayoutInflater.from(RoomBDMapActivity.this).inflate(R.layout.layout_map_marker, null);
                TextView tv = (TextView) markerView.findViewById(R.id.baidumap_custom_text);
                tv.setText(String.valueOf(i + 1));
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
                MarkerOptions option = new MarkerOptions()
                        .position(info.location)
                        .icon(bitmapDescriptor);
                option.animateType(MarkerOptions.MarkerAnimateType.grow);
                RoomDetailMapInfo markInfo = new RoomDetailMapInfo();
                markInfo.type = "超市";
                markInfo.name = info.name;
                markInfo.address = info.address;
                markInfo.latLng = info.location;
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", markInfo);
                Marker marker = (Marker) baiduMap.addOverlay(option);
                marker.setExtraInfo(bundle);
                shopOverlays.add(marker);
            }

        }

        public void onGetPoiDetailResult(PoiDetailResult result) {

        }

        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };
}
