/*
 * Shows a route between a start point and a destination on an embedded map, and hands navigation
 * off to an external map app or web page. When the map fragment delivers its map, initMap creates
 * the route search and initData works out the two points from intent extras, injected arguments or
 * a device location fix. initData then requests a route for the chosen commuting mode. Search
 * results go through showRoutes into the horizontal route pager and drawRouteAt, and settling the
 * pager on another card redraws that route. The radio group, the location listener and search
 * events each replace shared state such as commutingMode, startLatLng and startInfo, then request
 * routes again.
 */
package com.oblabex.renter.maps.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.constants.Constants;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.common.model.BDLocCacheEntity;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.utils.BDMapUtil;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationCache;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.common.widget.TrafficRadioButton;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.maps.adapter.RoutePlanAdapter;
import com.oblabex.renter.maps.contract.MapPresenter;
import com.oblabex.renter.maps.contract.MapView;
import com.oblabex.renter.maps.data.model.RoomDetailMapInfoNew;
import com.oblabex.renter.maps.maputil.MapBubbleFactory;
import com.oblabex.renter.maps.maputil.map.MGMapFragment;
import com.oblabex.renter.maps.maputil.map.api.MGMap;
import com.oblabex.renter.maps.maputil.map.api.MGMarker;
import com.oblabex.renter.maps.maputil.map.model.MGBitmapDescriptor;
import com.oblabex.renter.maps.maputil.map.model.MGCameraUpdate;
import com.oblabex.renter.maps.maputil.map.model.MGMarkerOptions;
import com.oblabex.renter.maps.maputil.route.BusRouteOverlay;
import com.oblabex.renter.maps.maputil.route.DrivePathDrawer;
import com.oblabex.renter.maps.maputil.route.MapHolder;
import com.oblabex.renter.maps.maputil.route.RideRouteOverlay;
import com.oblabex.renter.maps.maputil.route.WalkRouteOverlay;
import com.oblabex.renter.maps.presenter.MapPresenterImpl;
import com.oblabex.renter.maps.widget.RecyclerViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/room/detail/maps")
public class RoomDetailMapsActivity extends BaseActivity implements MapView {
    @BindView(R2.id.tv_back)
    ImageView tvBack;
    @BindView(R2.id.et_start)
    TextView etStart;
    @BindView(R2.id.et_end)
    TextView etEnd;
    @BindView(R2.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.rb_select_busortrain)
    TrafficRadioButton rbSelectBusortrain;
    @BindView(R2.id.rb_select_car)
    TrafficRadioButton rbSelectCar;
    @BindView(R2.id.rb_select_cycle)
    TrafficRadioButton rbSelectCycle;
    @BindView(R2.id.rb_select_walk)
    TrafficRadioButton rbSelectWalk;

    @BindView(R2.id.rdogrp_select_traffic)
    RadioGroup rdogrpSelectTraffic;
    @BindView(R2.id.recycle_view)
    RecyclerViewPager mRecyclerView;
    @BindView(R2.id.mapview)
    FrameLayout mMapview;
    @BindView(R2.id.content_frame)
    FrameLayout mContentFrame;
    /**
     * map stays null until onMapReady delivers it, so code that can run earlier, such as the
     * traffic radio listener, checks it before clearing.
     */
    private MGMapFragment mapFragment;
    private MGMap map;
    private LocationService.MyLocation myLocation;
    /**
     * Raw start and end coordinates as passed in, before GDMapUtil.convert is applied in initData;
     * initData may overwrite them from intent extras or from the endLat and endLng strings.
     */
    @Arg("startLoc")
    MGLatLng startLocTemp;
    @Arg("endLoc")
    MGLatLng endLocTemp;
    /**
     * Destination as decimal strings; when both are non-empty, initData parses them and they
     * replace endLocTemp, so a non-numeric value throws NumberFormatException.
     */
    @Arg("endLat")
    String lat;
    @Arg("endLng")
    String lng;
    @Arg("startInfo")
    String startInfo;
    @Arg("endInfo")
    String endInfo;
    /**
     * Selected transport mode as mapped by the radio group listener: 1 walk, 2 cycle, 3 bus or
     * train, 4 car. requestRoute and both navigation openers branch on it, and any other value
     * makes requestRoute do nothing.
     */
    @Arg("bundle_key_traffic_mode")
    int commutingMode;
    private String currentAddress;
    /**
     * Button currently shown as selected; updateTrafficSelection restores this button's icon
     * before switching, and null is treated like the bus button.
     */
    private TrafficRadioButton currentTrafficButton;
    /**
     * Converted endpoints used for route queries, route markers and the navigation hand-off;
     * startLatLng may be replaced later by a location fix or a search result.
     */
    private MGLatLng startLatLng;
    private MGLatLng endLatLng;

    /**
     * Points of the last query sent by requestRoute.
     */
    private LatLonPoint startPoint, endPoint;
    private RouteSearch routeSearch;
    private MapPresenter presenter;
    private boolean loading;
    private RoutePlanAdapter routePlanAdapter;
    private LocationService.OnLocationListener locationListener;
    /**
     * currentIndex is the pager position seen at the last idle scroll and lastIndex the one before
     * it; starting at -1 means the first idle state at position 0 still redraws that route.
     */
    private int currentIndex = 0;
    private int lastIndex = -1;
    /**
     * Start and target reported by the last route result, kept so selectRoute can redraw another
     * path of the same result with the same endpoints.
     */
    private LatLonPoint startPos, targetPos;

    /**
     * Adds labelled bubble markers at both endpoints and zooms so both fit. Does nothing if either
     * point is null, as happens while the start still waits on a location fix. drawRouteAt and
     * showNoResult call it after the map has been cleared, so the markers sit on top of any route
     * overlay.
     */
    private void addRouteMarkers(MGLatLng start, MGLatLng end) {
        if (start == null || end == null) {
            return;
        }
        // 起点位置
        RoomDetailMapInfoNew info = new RoomDetailMapInfoNew();
        info.type = "";
        info.address = startInfo;
        info.lat = start.latitude;
        info.lng = start.longitude;
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        // The marker title carries the whole info object as JSON text; the start and end bubbles
        // differ only in the style argument passed to createRouteBubble.
        String jsonString = JSON.toJSONString(info);
        MGMarkerOptions markerOptions = new MGMarkerOptions().position(start).anchor(0.5f, 0.5f).icon(new MGBitmapDescriptor(MapBubbleFactory.createRouteBubble(this, 6, info.type + info.address).getBitmap()));
        MGMarker marker =
                map.addMarker(markerOptions);
        marker.setTitle(jsonString);
        // 目标位置
        RoomDetailMapInfoNew info1 = new RoomDetailMapInfoNew();
        info1.type = "";
        info1.address = endInfo;
        info1.lat = end.latitude;
        info1.lng = end.longitude;
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("info", info1);
        String string = JSON.toJSONString(info1);
        MGMarkerOptions markerOptions1 = new MGMarkerOptions().anchor(0.5f, 0.5f).position(end).icon(new MGBitmapDescriptor(MapBubbleFactory.createRouteBubble(this, 7, info1.type + info1.address).getBitmap()));
        MGMarker marker1 =
                map.addMarker(markerOptions1);
        marker1.setTitle(string);
        // Zooming comes last, once both markers exist.
        map.zoomToSpan(start, end);
    }

    /**
     * Bottom sheet offering the two navigation hand-offs. The isBaiduAndAMapInstalled flag goes
     * unchanged to whichever opener is tapped, so with false both choices fall back to their web
     * pages. The sheet closes after a choice.
     */
    private void showMapChooser(final MGLatLng start, final MGLatLng end, final boolean isBaiduAndAMapInstalled, final String startInfo, final
    String endInfo) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = View.inflate(this, R.layout.layout_selectmap, null);
        View item1 = dialogView.findViewById(R.id.tv_item1);
        View item2 = dialogView.findViewById(R.id.tv_item2);
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAmapNavigation(start, end, isBaiduAndAMapInstalled, startInfo, endInfo);
                dialog.dismiss();
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaiduNavigation(start, end, isBaiduAndAMapInstalled, startInfo, endInfo);
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Swaps the visual selected state: the chosen button gets dark text and no icon, while the
     * button in currentTrafficButton gets transparent text and its mode icon back. Example: going
     * from bus to car darkens the car label and hides its icon, then puts the bus icon back behind
     * a transparent label.
     */
    private void updateTrafficSelection(TrafficRadioButton selection) {
        selection.setTextColor(getResources().getColor(R.color.font_dark));
        selection.setCompoundDrawables(null, null, null, null);
        if (currentTrafficButton == rbSelectBusortrain || currentTrafficButton == null) {
            rbSelectBusortrain.setTextColor(getResources().getColor(R.color.transparent));
            rbSelectBusortrain.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_bus), null, null, null);
        } else if (currentTrafficButton == rbSelectCar) {
            rbSelectCar.setTextColor(getResources().getColor(R.color.transparent));
            rbSelectCar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_car), null, null, null);
        } else if (currentTrafficButton == rbSelectWalk) {
            rbSelectWalk.setTextColor(getResources().getColor(R.color.transparent));
            rbSelectWalk.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_walk), null, null, null);
        } else if (currentTrafficButton == rbSelectCycle) {
            rbSelectCycle.setTextColor(getResources().getColor(R.color.transparent));
            rbSelectCycle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_cycle), null, null, null);
        }
        currentTrafficButton = selection;
    }

    /**
     * Null or empty results show the no-result message; otherwise the adapter receives every path
     * and the first is drawn at once, without waiting for a pager scroll.
     */
    private void showRoutes(List<Path> paths, LatLonPoint startPos, LatLonPoint targetPos) {
        if (paths == null || paths.isEmpty()) {
            showNoResult();
        } else {
            routePlanAdapter.setData(paths);
            drawRouteAt(0, startPos, targetPos);
        }
    }

    /**
     * Checks the radio button for commutingMode so that the group listener fires and sends the
     * route query. currentTrafficButton is set to the bus button first so that
     * updateTrafficSelection restores the bus icon when another mode gets checked. Unknown modes
     * check nothing and request nothing.
     */
    private void checkTrafficMode() {
        currentTrafficButton = rbSelectBusortrain;
        switch (commutingMode) {
            case 1:
                rbSelectWalk.setChecked(true);
                break;
            case 2:
                rbSelectCycle.setChecked(true);
                break;
            case 3:
                currentTrafficButton.setChecked(true);
                break;
            case 4:
                rbSelectCar.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Starts an asynchronous route query for commutingMode; the result arrives in the listener set
     * up in initMap, so initMap must have run first or routeSearch is null. Returns silently if
     * the city or either point is missing, for example while the start still waits on a location
     * fix. Only the bus query uses the city.
     */
    private void requestRoute(String city, MGLatLng start, MGLatLng end) {
        if (city == null || start == null || end == null) {
            return;
        }
        if (commutingMode == 3) {
            startPoint = new LatLonPoint(start.latitude, start.longitude);
            endPoint = new LatLonPoint(end.latitude, end.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, city, 0);
            routeSearch.calculateBusRouteAsyn(query);
        } else if (commutingMode == 4) {
            startPoint = new LatLonPoint(start.latitude, start.longitude);
            endPoint = new LatLonPoint(end.latitude, end.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            // The drive query gets null and an empty string for its optional arguments, so only
            // the two endpoints shape the route.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } else if (commutingMode == 1) {
            startPoint = new LatLonPoint(start.latitude, start.longitude);
            endPoint = new LatLonPoint(end.latitude, end.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
            routeSearch.calculateWalkRouteAsyn(query);
        } else if (commutingMode == 2) {
            startPoint = new LatLonPoint(start.latitude, start.longitude);
            endPoint = new LatLonPoint(end.latitude, end.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
            routeSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    /**
     * Redraws the path at index with the endpoints stored by the last drawRouteAt call.
     */
    private void selectRoute(int index) {
        drawRouteAt(index, startPos, targetPos);
    }

    /**
     * Clears the whole map, then draws the path at index with the overlay class for its concrete
     * type and zooms to it. The endpoints are stored first so later pager swipes can redraw with
     * them. Each overlay calls removeFromMap before drawing. The endpoint markers are added at the
     * end because the clear removed them.
     */
    private void drawRouteAt(int index, LatLonPoint startPos, LatLonPoint targetPos) {
        map.clear();
        this.startPos = startPos;
        this.targetPos = targetPos;
        // getData holds the Path list set by showRoutes; index must be inside it, or get throws
        // IndexOutOfBoundsException.
        Object path = routePlanAdapter.getData().get(index);
        if (path instanceof BusPath) {
            BusPath busPath = (BusPath) path;
            BusRouteOverlay overlay = new BusRouteOverlay(this, map, busPath, startPos, targetPos);
            overlay.removeFromMap();
            overlay.drawRoutes();
            overlay.zoomToSpan();
        } else if (path instanceof DrivePath) {
            DrivePath drivePath = (DrivePath) path;
            // Drive routes are drawn as a single-colour line without node icons.
            DrivePathDrawer overlay = new DrivePathDrawer(this, map, drivePath, startPos, targetPos, null);
            overlay.setNodeIconVisible(false);
            overlay.setColorfulLine(false);
            overlay.removeFromMap();
            overlay.draw();
            overlay.zoomToSpan();
        } else if (path instanceof WalkPath) {
            WalkPath walkPath = (WalkPath) path;
            WalkRouteOverlay overlay = new WalkRouteOverlay(this, map, walkPath, startPos, targetPos);
            overlay.removeFromMap();
            overlay.draw();
            overlay.zoomToSpan();
        } else if (path instanceof RidePath) {
            RidePath ridePath = (RidePath) path;
            RideRouteOverlay overlay = new RideRouteOverlay(this, map, ridePath, startPos, targetPos);
            overlay.removeFromMap();
            overlay.draw();
            overlay.zoomToSpan();
        }
        addRouteMarkers(startLatLng, endLatLng);
    }

    /**
     * Used when a search gave no paths. With both endpoints known, the markers still appear and
     * the too-near message is shown; otherwise only the no-result message appears.
     */
    private void showNoResult() {
        if (startLatLng != null && endLatLng != null) {
            addRouteMarkers(startLatLng, endLatLng);
            toast(getString(R.string.roomsearch_too_near));
        } else {
            toast(getString(R.string.roomsearch_no_result));
        }
    }

    @OnClick(R2.id.btn_nav)
    void onNavClicked(View view) {
        navigate();
    }

    /**
     * Detects the app by whether its data directory exists on the device.
     */
    private boolean isAmapInstalled() {
        File file = new File("/data/data/com.autonavi.minimap");
        return file.exists();
    }

    private boolean isBaiduAndAmapInstalled() {
        return isBaiduMapInstalled() && isAmapInstalled();
    }

    private boolean isBaiduMapInstalled() {
        File file = new File("/data/data/com.baidu.BaiduMap");
        return file.exists();
    }

    /**
     * Picks the hand-off by installed apps. With both installed, the chooser opens in app mode;
     * with only one, that app opens directly. With neither, the chooser opens so that either
     * choice uses its web page.
     */
    private void navigate() {
        if (isBaiduAndAmapInstalled()) {
            showMapChooser(startLatLng, endLatLng, true, startInfo, endInfo);
        } else if (isAmapInstalled()) {
            openAmapNavigation(startLatLng, endLatLng, true, startInfo, endInfo);
        } else if (isBaiduMapInstalled()) {
            openBaiduNavigation(startLatLng, endLatLng, true, startInfo, endInfo);
        } else {
            showMapChooser(startLatLng, endLatLng, false, startInfo, endInfo);
        }
    }

    /**
     * Builds an AMap route intent for commutingMode. Missing endpoints become empty coordinate
     * strings rather than stopping the call. With the app present, the URI goes to its package;
     * otherwise a web navigation URL opens with typeUrl as its mode, which defaults to bus. Any
     * failure, including no activity able to handle the intent, is caught and only printed.
     */
    private void openAmapNavigation(MGLatLng start, MGLatLng end, boolean isAmapInstalled, String startInfo, String endInfo) {
        Intent intent = new Intent("android.intent.action.VIEW");
        String sLat = "";
        String dLat = "";
        String sLon = "";
        String dLon = "";
        if (start != null) {
            sLat = start.latitude + "";
            sLon = start.longitude + "";
        }
        if (end != null) {
            dLat = end.latitude + "";
            dLon = end.longitude + "";
        }

        try {
            Uri uri = null;
            String typeUrl = "bus";
            // Each mode builds the same app URI and differs only in the t value at the end, while
            // typeUrl records the matching web mode name.
            if (commutingMode == 3) {
                typeUrl = "bus";
                uri = Uri.parse("amapuri://route/plan/?" + "sourceApplication=" + "ExampleApp" + "&sid=BGVIS1&" + "slat="
                        + sLat + "&slon=" + sLon + "&sname=" + startInfo + "&did=BGVIS2&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + endInfo
                        + "&dev=0&t=1");
            } else if (commutingMode == 4) {
                typeUrl = "car";
                uri = Uri.parse("amapuri://route/plan/?" + "sourceApplication=" + "ExampleApp" + "&sid=BGVIS1&" + "slat="
                        + sLat + "&slon=" + sLon + "&sname=" + startInfo + "&did=BGVIS2&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + endInfo
                        + "&dev=0&t=0");
            } else if (commutingMode == 1) {
                typeUrl = "walk";
                uri = Uri.parse("amapuri://route/plan/?" + "sourceApplication=" + "ExampleApp" + "&sid=BGVIS1&" + "slat="
                        + sLat + "&slon=" + sLon + "&sname=" + startInfo + "&did=BGVIS2&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + endInfo
                        + "&dev=0&t=2");
            } else if (commutingMode == 2) {
                typeUrl = "ride";
                uri = Uri.parse("amapuri://route/plan/?" + "sourceApplication=" + "ExampleApp" + "&sid=BGVIS1&" + "slat="
                        + sLat + "&slon=" + sLon + "&sname=" + startInfo + "&did=BGVIS2&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + endInfo
                        + "&dev=0&t=3");
            }
            if (isAmapInstalled) {
                intent.setData(uri);
                // Setting the package sends the URI only to that app.
                intent.setPackage("com.autonavi.minimap");
            } else {
                String url = "http://uri.amap.com/navigation?from=" + sLon + "," + sLat + "," + startInfo + "&to=" + dLon + "," + dLat
                        + "," + endInfo + "&mode=" + typeUrl + "&policy=1" + "&" + "src=" + "ExampleApp" + "&callnative=0";
                intent.setData(Uri.parse(url));
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Baidu route directions for commutingMode. Both endpoints are required, and the loading
     * flag blocks the call with a message. The points are converted with the location library's
     * converter, set to the BAIDU coordinate type, before being written into the URI or web URL.
     */
    private void openBaiduNavigation(MGLatLng start, MGLatLng end, boolean isBaiduInstalled, String startInfo, String endInfo) {
        if (start == null || end == null) {
            toast(getString(R.string.no_location_info));
            return;
        }
        if (loading) {
            toast(getString(R.string.loading));
            return;
        }
        com.amap.api.maps.model.LatLng startLatLng = null;
        com.amap.api.maps.model.LatLng endLatLng = null;

        CoordinateConverter convert = new CoordinateConverter(this);
        convert.from(CoordinateConverter.CoordType.BAIDU);
        // If conversion throws, the LatLng locals stay null; the null access while building the
        // URI is then caught by the second try, so no activity starts.
        try {
            DPoint sLatLng = convert.coord(new DPoint(start.getLatitude(), start.getLongitude())).convert();
            startLatLng = new com.amap.api.maps.model.LatLng(sLatLng.getLatitude(), sLatLng.getLongitude());
            DPoint dLatLng = convert.coord(new DPoint(end.getLatitude(), end.getLongitude())).convert();
            endLatLng = new LatLng(dLatLng.getLatitude(), dLatLng.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        try {
            Uri uri = null;
            // mode only feeds the web fallback. It starts as driving and only modes 3 and 1 change
            // it, to transit and walking. An unknown mode sets it to bus and leaves uri null. The
            // app URI names its mode inline in each branch.
            String mode = "driving";
            if (commutingMode == 3) {
                mode = "transit";
                uri =
                        Uri.parse("baidumap://map/direction?origin=name:" + startInfo + "|latlng:" + startLatLng.latitude + "," +
                                startLatLng
                                        .longitude + "&destination=name:" + endInfo + "|latlng:" + endLatLng.latitude + "," + endLatLng
                                .longitude + "&mode=transit" + "&sy=3&index=0&target=1");
            } else if (commutingMode == 4) {
                uri =
                        Uri.parse("baidumap://map/direction?origin=name:" + startInfo + "|latlng:" + startLatLng.latitude + "," +
                                startLatLng
                                        .longitude + "&destination=name:" + endInfo + "|latlng:" + endLatLng.latitude + "," + endLatLng
                                .longitude + "&mode=driving");
            } else if (commutingMode == 1) {
                mode = "walking";
                uri =
                        Uri.parse("baidumap://map/direction?origin=name:" + startInfo + "|latlng:" + startLatLng.latitude + "," +
                                startLatLng
                                        .longitude + "&destination=name:" + endInfo + "|latlng:" + endLatLng.latitude + "," + endLatLng
                                .longitude + "&mode=walking");
            } else if (commutingMode == 2) {
                uri =
                        Uri.parse("baidumap://map/direction?origin=name:" + startInfo + "|latlng:" + startLatLng.latitude + "," +
                                startLatLng
                                        .longitude + "&destination=name:" + endInfo + "|latlng:" + endLatLng.latitude + "," + endLatLng
                                .longitude + "&mode=riding");
            } else {
                mode = "bus";
            }
            // Chooses between the app URI and the web page, which also gets GDMapUtil.cityName as
            // its region. No package is set on the intent, so the system resolves the handler.
            if (isBaiduInstalled) {
                intent.setData(uri);
            } else {
                String url =
                        "http://api.map.baidu.com/direction?origin=latlng:" + startLatLng.latitude + "," + startLatLng.longitude +
                                "|name:" + startInfo + "&destination=latlng:" +
                                endLatLng.latitude + "," + endLatLng.longitude + "|name:" + endInfo + "&mode=" + mode +
                                "&output=html" + "&" + "src=" + "ExampleApp" + "&region=" + GDMapUtil.cityName;
                intent.setData(Uri.parse(url));
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("startLoc")) {
                startLocTemp = intent.getParcelableExtra("startLoc");
            }
            if (intent.hasExtra("startInfo")) {
                startInfo = intent.getStringExtra("startInfo");
                if (!TextUtils.isEmpty(startInfo)) {
                    etStart.setText(startInfo);
                }
            }
            if (intent.hasExtra("endLoc")) {
                endLocTemp = intent.getParcelableExtra("endLoc");
            }
            if (intent.hasExtra("endInfo")) {
                endInfo = intent.getStringExtra("endInfo");
                if (!TextUtils.isEmpty(endInfo)) {
                    etEnd.setText(endInfo);
                }
            }
            if (intent.hasExtra("bundle_key_traffic_mode")) {
                // Mode 3, bus, is the fallback when the extra is present but holds no int.
                commutingMode = intent.getIntExtra("bundle_key_traffic_mode", 3);
            }
        }

        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            endLocTemp = new MGLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        }

        if (startLocTemp == null && endLocTemp != null) {
            //定位获取起始位置
            initLoc();
            com.amap.api.maps.model.LatLng end = GDMapUtil.convert(endLocTemp.getLatitude(), endLocTemp.getLongitude(),
                    this);
            endLatLng = new MGLatLng(end.latitude, end.longitude);
        } else if (endLocTemp != null) {
            com.amap.api.maps.model.LatLng start = GDMapUtil.convert(startLocTemp.getLatitude(), startLocTemp.getLongitude(),
                    this);
            com.amap.api.maps.model.LatLng end = GDMapUtil.convert(endLocTemp.getLatitude(), endLocTemp.getLongitude(),
                    this);
            startLatLng = new MGLatLng(start.latitude, start.longitude);
            endLatLng = new MGLatLng(end.latitude, end.longitude);
            if (commutingMode == 3) {
                requestRoute(BDMapUtil.cityName, startLatLng, endLatLng);
            } else {
                checkTrafficMode();
            }
        }

        // In the location branch startLatLng is normally still unset here because the fix comes
        // later, so the camera stays put; otherwise it centres on the start at zoom 15.
        if (startLatLng == null) {
            return;
        }
        // 移动地图到指定坐标
        MGCameraUpdate cameraUpdate = new MGCameraUpdate(startLatLng, 15f);
        map.moveCamera(cameraUpdate);
    }

    /**
     * Must run before initData, because requestRoute uses the routeSearch created here. The marker
     * listener returns true for every marker. Each search callback copies the typed paths into a
     * List<Path> and passes them on with the result's start and target. A null result returns
     * silently, and any result code other than 1000 is ignored without a message.
     */
    private void initMap() {
        map.setOnMarkerClickListener(new MGMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(MGMarker marker) {
                return true;
            }
        });

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
                if (rCode == 1000) {
                    if (busRouteResult == null) {
                        return;
                    }
                    // An empty list still reaches showRoutes, which then shows the no-result
                    // message.
                    List<Path> paths = new ArrayList<>();
                    List<BusPath> resultPaths = busRouteResult.getPaths();
                    if (resultPaths != null && !resultPaths.isEmpty()) {
                        paths.addAll(resultPaths);
                    }
                    showRoutes(paths, busRouteResult.getStartPos(), busRouteResult.getTargetPos());
                }
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
                if (rCode == 1000) {
                    if (driveRouteResult == null) {
                        return;
                    }
                    List<Path> paths = new ArrayList<>();
                    List<DrivePath> drivePaths = driveRouteResult.getPaths();
                    if (drivePaths != null && !drivePaths.isEmpty()) {
                        paths.addAll(drivePaths);
                    }
                    showRoutes(paths, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
                if (rCode == 1000) {
                    if (rideRouteResult == null) {
                        return;
                    }
                    List<Path> paths = new ArrayList<>();
                    List<RidePath> ridePaths = rideRouteResult.getPaths();
                    if (ridePaths != null && !ridePaths.isEmpty()) {
                        paths.addAll(ridePaths);
                    }

                    showRoutes(paths, rideRouteResult.getStartPos(), rideRouteResult.getTargetPos());
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

                if (rCode == 1000) {
                    if (walkRouteResult == null) {
                        return;
                    }
                    List<Path> paths = new ArrayList<>();
                    List<WalkPath> walkPaths = walkRouteResult.getPaths();
                    if (walkPaths != null && !walkPaths.isEmpty()) {
                        paths.addAll(walkPaths);
                    }
                    showRoutes(paths, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                }
            }
        });
    }

    /**
     * Opens the place search for a new start, and only after a location fix has set myLocation.
     * The two Constants fields are shared static values written before routing. The fix's
     * coordinates, city, city code, address and street fields are passed along as strings.
     */
    @OnClick(R2.id.et_start)
    void goSearch() {
        if (myLocation == null) {
            toast("未获取到位置信息");
            return;
        }
        Constants.MapIndex = 0;
        Constants.SearchIntent = "com.oblabex.renter.intent.action.mapsearch";
        MGRouerConstants.toSearchInput(this, "roomlisttraffic", currentAddress, "", myLocation.getAMaplat
                        () + ""
                , myLocation.getAMaplng() + "", myLocation.city
                        + "", myLocation.cityCode + "",
                myLocation.address, myLocation.street, myLocation.streetNumber, myLocation.district);
    }

    /**
     * Called from onCreate after view binding. Adds the map fragment, then waits for its ready
     * callback to attach a MapHolder and a map listener; initMap and initData only run once
     * onMapReady delivers the map. A destroyed map closes the screen with an error message. The
     * rest sets up the route pager, the traffic radio group and the presenter.
     */
    @Override
    public void init() {
        tvBack.setImageDrawable(getArrowDrawable(-1));
        mapFragment = new MGMapFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mapview, mapFragment);
        transaction.commit();
        mapFragment.setReadyCallback(new MGMapFragment.ReadyCallback() {
            @Override
            public void onReady() {
                mapFragment.setHost(new MapHolder());
                mapFragment.setMapListener(new MGMapFragment.MapListener() {
                    @Override
                    public void onMapReady(MGMap map) {
                        // map is stored before initMap and initData, both of which use it.
                        RoomDetailMapsActivity.this.map = map;
                        initMap();
                        initData();
                    }

                    @Override
                    public void onMapDestroy() {
                        toast(getString(R.string.load_error));
                        finish();
                    }
                });
            }
        });
        // Horizontal pager of route cards; the card the user settles on is drawn on the map.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setTriggerOffset(0.15f);
        mRecyclerView.setFlingFactor(0.25f);
        mRecyclerView.setLayoutManager(layoutManager);
        routePlanAdapter = new RoutePlanAdapter(this);
        mRecyclerView.setAdapter(routePlanAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 判断当前处于静止状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 记录当前下标的位置
                    currentIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // findFirstCompletelyVisibleItemPosition returns -1 when no card is fully
                    // visible, and nothing is redrawn then; an unchanged position is also skipped.
                    // lastIndex is updated on every idle state, including -1.
                    if (currentIndex != -1 && currentIndex != lastIndex) {
                        map.clear();
                        selectRoute(currentIndex);
                    }
                    lastIndex = currentIndex;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scales each card by its distance from the centred slot, where padding is the
                // left edge of a centred card. Example: a 1000 px pager with 800 px cards gives
                // padding 100. A card at left 100 scales to 1.0; at left -300 to 1 - 400/800*0.1 =
                // 0.95; at left 500 to 0.9 + 400/800*0.1 = 0.95. Cards a full width or more away
                // stay at 0.9. The first child's width stands in for every card.
                int childCount = mRecyclerView.getChildCount();
                int width = mRecyclerView.getChildAt(0).getWidth();
                int padding = (mRecyclerView.getWidth() - width) / 2;
                for (int i = 0; i < childCount; i++) {
                    View v = recyclerView.getChildAt(i);
                    if (v.getLeft() <= padding) {
                        if (v.getLeft() >= padding - v.getWidth()) {
                            v.setScaleY(1 - (padding - v.getLeft()) * 1.0f / v.getWidth() * 0.1f);
                            v.setScaleX(1 - (padding - v.getLeft()) * 1.0f / v.getWidth() * 0.1f);
                        } else {
                            v.setScaleY(1 - 0.1f);
                            v.setScaleX(1 - 0.1f);
                        }
                    } else {
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            v.setScaleY(0.9f + (recyclerView.getWidth() - padding - v.getLeft()) * 1.0f / v.getWidth() * 0.1f);
                            v.setScaleX(0.9f + (recyclerView.getWidth() - padding - v.getLeft()) * 1.0f / v.getWidth() * 0.1f);
                        } else {
                            v.setScaleY(0.9f);
                            v.setScaleX(0.9f);
                        }
                    }
                }
            }
        });

        // Applies the resting 0.9 scale after layout, before any scroll has run onScrolled. With
        // fewer than three children, only the card not at the current position shrinks. With three
        // or more, the first and third children shrink and the middle one keeps its scale.
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int
                    oldBottom) {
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
        // Maps each button to commutingMode, updates the button look, clears the map if it exists
        // yet and requests a route using BDMapUtil.cityName as the city. Because checkTrafficMode
        // checks buttons in code, this listener also sends the first query for modes other than
        // bus.
        rdogrpSelectTraffic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_select_busortrain) {
                    commutingMode = 3;
                    updateTrafficSelection(rbSelectBusortrain);
                } else if (i == R.id.rb_select_car) {
                    commutingMode = 4;
                    updateTrafficSelection(rbSelectCar);
                } else if (i == R.id.rb_select_walk) {
                    commutingMode = 1;
                    updateTrafficSelection(rbSelectWalk);
                } else if (i == R.id.rb_select_cycle) {
                    commutingMode = 2;
                    updateTrafficSelection(rbSelectCycle);
                }
                if (map != null) {
                    map.clear();
                }
                requestRoute(BDMapUtil.cityName, startLatLng, endLatLng);
            }
        });

        // presenter is only assigned in setPresenter, so start depends on the presenter having
        // registered itself with this view when it was constructed.
        new MapPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void setPresenter(MapPresenter mapPresenter) {
        presenter = mapPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Registers a listener on the shared LocationService, which stays registered until onDestroy,
     * and starts the service only if fine location permission is granted. A fix with a city code
     * becomes the start: myLocation, startLatLng, currentAddress and startInfo are set, a route is
     * requested with the fix's city code, the start text is updated and the place is cached. If
     * the city code differs from GDMapUtil.AmapCityCode, a tips dialog comes first, then the same
     * steps run.
     */
    public void initLoc() {
        locationListener = new LocationService.OnLocationListener() {
            @Override
            public void onLocationError(LocationService.LocationError locationError) {
                // UI changes go through observeOn(main thread), so they run on the main thread
                // whichever thread delivers the callback; a location error only sets the hint of
                // the end field.
                Observable.just(getString(R.string.roomsearch_no_loc)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (!isDestroyed()) {
                            etEnd.setHint(s);
                        }
                    }
                });
            }

            @Override
            public void onLocationSuccess(LocationService.MyLocation myLoc) {
                if (!isDestroyed()) {
                    if (myLoc != null && myLoc.cityCode != null) {
                        if (!myLoc.cityCode.equals(GDMapUtil.AmapCityCode)) {
                            DialogUtils.showTipsDialog(RoomDetailMapsActivity.this, "温馨提示", "当前位置并不在您所选城市中哦，试着换下城市看看嘛", "我知道了");
                            RoomDetailMapsActivity.this.myLocation = myLoc;
                            startLatLng = new MGLatLng(myLoc.getBDlat(), myLoc.getBDlng());
                            // The address is street plus street number; as startInfo it is also
                            // the start name sent to the navigation apps.
                            currentAddress = myLoc.street + myLoc.streetNumber;
                            startInfo = currentAddress;
                            requestRoute(myLocation.cityCode, startLatLng, endLatLng);
                            if (!TextUtils.isEmpty(currentAddress)) {
                                Observable.just(currentAddress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String cur) throws Exception {
                                        etStart.setText(cur);
                                    }
                                });
                            }
                        } else {
                            RoomDetailMapsActivity.this.myLocation = myLoc;
                            startLatLng = new MGLatLng(myLoc.getBDlat(), myLoc.getBDlng());
                            currentAddress = myLoc.street + myLoc.streetNumber;
                            startInfo = currentAddress;
                            requestRoute(myLocation.cityCode, startLatLng, endLatLng);
                            if (!TextUtils.isEmpty(currentAddress)) {
                                Observable.just(currentAddress).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String cur) throws Exception {
                                        etStart.setText(cur);
                                    }
                                });
                            }

                        }
                        // Saved after either branch, so LocationCache holds the latest fix.
                        BDLocCacheEntity entity = new BDLocCacheEntity(currentAddress, startLatLng.latitude, startLatLng.longitude);
                        LocationCache.getInstance().saveLoc(RoomDetailMapsActivity.this, entity);
                    } else {
                        // A missing fix or city code only changes the start field hint.
                        Observable.just("无法获取当前位置").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String text) throws Exception {
                                if (!isDestroyed()) {
                                    etStart.setHint(text);
                                }
                            }
                        });
                    }
                }
            }
        };
        LocationService.getInstance().addOnLocationListener(locationListener);
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            LocationService.getInstance().start();
                        } else {
                            toast(getString(R.string.roomsearch_permission));
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail_maps);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Stops the shared location service, drops the listener and unregisters from EventBus so no
     * callback reaches this finished screen.
     */
    @Override
    protected void onDestroy() {
        LocationService.getInstance().stop();
        LocationService.getInstance().removeOnLocationListener(locationListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. A search result replaces the start point, but only when
     * latitude, longitude and key are all non-empty; non-numeric coordinates make Double.valueOf
     * throw. The new start is shown, cached and routed with myLocation's city code, and goSearch
     * only opens the search once myLocation is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapSearchEvent event) {
        if (event != null) {
            PlaceSuggestionResult suggestion = event.suggestion;
            if (suggestion == null || TextUtils.isEmpty(suggestion.latitude) || TextUtils.isEmpty(suggestion.longitude)
                    || TextUtils.isEmpty(suggestion.key)) {
                return;
            }

            startLatLng = new MGLatLng(Double.valueOf(event.suggestion.latitude), Double.valueOf(event.suggestion.longitude));
            currentAddress = event.suggestion.key;

            if (currentAddress != null) {
                etStart.setText(currentAddress);
                startInfo = currentAddress;
                BDLocCacheEntity entity = new BDLocCacheEntity(currentAddress, startLatLng.latitude, startLatLng.longitude);
                LocationCache.getInstance().saveLoc(RoomDetailMapsActivity.this, entity);
                requestRoute(myLocation.cityCode, startLatLng, endLatLng);
            }
        }
    }

    /**
     * The back icon acts like the system back action.
     */
    @OnClick({R2.id.tv_back})
    public void onViewClicked(View view) {
        onBackPressed();
    }
}
