/*
 * Shows a commute route between two points on a map screen, lets the user switch between transit,
 * driving, walking and cycling, and hands the trip off to an external map app or a web page. Start
 * and end coordinates arrive as string route arguments. Once the map fragment reports ready,
 * initMap creates the AMap RouteSearch, and initData converts the coordinates (or locates the
 * device when no start is given) and triggers searchRoute. Search callbacks fill the horizontal
 * card pager with candidate paths and draw the first one, and settling the pager on another card
 * redraws that path. commutingMode (1 walk, 2 ride, 3 transit, 4 drive) is shared state read by
 * searching, drawing and both launchers, and the radio group rewrites it and then searches again.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.common.utils.BDMapUtil;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.common.widget.TrafficRadioButton;
import com.oblabex.renter.maps.adapter.RoutePlanAdapter;
import com.oblabex.renter.maps.data.model.RoomDetailMapInfoNew;
import com.oblabex.renter.maps.maputil.MapBubbleFactory;
import com.oblabex.renter.maps.maputil.route.BusRouteOverlay;
import com.oblabex.renter.maps.maputil.route.DrivePathDrawer;
import com.oblabex.renter.maps.maputil.route.MapHolder;
import com.oblabex.renter.maps.maputil.route.RideRouteOverlay;
import com.oblabex.renter.maps.maputil.route.WalkRouteOverlay;
import com.oblabex.renter.maps.maputil.map.MGMapFragment;
import com.oblabex.renter.maps.maputil.map.api.MGMap;
import com.oblabex.renter.maps.maputil.map.api.MGMarker;
import com.oblabex.renter.maps.maputil.map.model.MGBitmapDescriptor;
import com.oblabex.renter.maps.maputil.map.model.MGCameraUpdate;
import com.oblabex.renter.maps.maputil.map.model.MGMarkerOptions;
import com.oblabex.renter.maps.widget.RecyclerViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description 通勤规划独立界面
 */

@Route("/room/routeplan")
public class RoutePlanMapActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView tvBack;

    /**
     * Debounce window in milliseconds, shared by the toolbar menu item and the more button. A
     * navigation request is accepted only when more than 2000 ms have passed since the last
     * accepted one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;

    //地图视图
    private MGMapFragment mapFragment;
    /**
     * Map controller handed over in onMapReady. It stays null until then, so anything that draws
     * or searches has to run after that callback.
     */
    private MGMap mapController;

    //导航数据
    @Arg("startLat")
    String startLat;
    /**
     * Coordinates arrive as decimal strings from the route arguments. initData parses them with
     * Double.valueOf, so non-numeric text throws, while empty or absent values just leave that
     * point unset.
     */
    @Arg("startLng")
    String startLng;
    @Arg("startInfo")
    String startInfo;
    @Arg("endLat")
    String endLat;
    @Arg("endLng")
    String endLng;
    /**
     * Display labels for the two points. They become the marker bubble text and the place names
     * embedded in every navigation URL.
     */
    @Arg("endInfo")
    String endInfo;
    //导航数据
    MGLatLng startLocTemp;
    /**
     * Parsed but unconverted points from the arguments. startLatLng and endLatLng below hold the
     * GDMapUtil-converted versions that every search, marker and launch method uses.
     */
    MGLatLng endLocTemp;
    /**
     * startLatLng is set either from the converted argument or from the first device location
     * result, while endLatLng comes only from the converted argument.
     */
    private MGLatLng startLatLng;
    private MGLatLng endLatLng;
    /**
     * One-shot location listener: whichever callback runs first unregisters it and stops the
     * shared LocationService, so only the first location result is used for the route.
     */
    private LocationService.OnLocationListener locationListener = new LocationService.OnLocationListener() {

        @Override
        public void onLocationError(LocationService.LocationError locationError) {
            if (locationListener != null) {
                // On an error startLatLng stays unset, so no route search is made and the map
                // keeps the camera position set on the destination.
                LocationService.getInstance().removeOnLocationListener(locationListener);
                LocationService.getInstance().stop();
            }
        }

        @Override
        public void onLocationSuccess(LocationService.MyLocation myLocation) {
            // Uses the result's AMap-named coordinates directly, without the GDMapUtil.convert
            // step applied to argument coordinates, and searches with the result's own cityCode
            // rather than BDMapUtil.cityName.
            startLatLng = new MGLatLng(myLocation.getAMaplat(), myLocation.getAMaplng());
            searchRoute(myLocation.cityCode, startLatLng, endLatLng);
            if (locationListener != null) {
                LocationService.getInstance().removeOnLocationListener(locationListener);
                LocationService.getInstance().stop();
            }
        }
    };
    /**
     * Endpoints of the most recent query, rebuilt by searchRoute on every call.
     */
    private LatLonPoint fromPoint;
    private LatLonPoint toPoint;

    //通勤规划
    private int currentPosition = 0;
    /**
     * Pager position handled when scrolling last settled. Starting at -1 means the first settled
     * position always differs from it and triggers a redraw.
     */
    private int lastPosition = -1;

    //========通勤规划====================
    private RouteSearch routeSearch;
    /**
     * Holds the candidate paths of the latest successful search, and drawRouteAt reads its data by
     * pager position.
     */
    private RoutePlanAdapter adapter;
    /**
     * Latest result per mode. drawRouteAt reads only the one matching the type of the adapter's
     * path, for its start and target positions, so results left from earlier modes stay stored but
     * unused once the adapter holds another type.
     */
    private BusRouteResult busResult;
    private DriveRouteResult driveResult;
    private WalkRouteResult walkResult;
    private RideRouteResult rideResult;
    /**
     * Read only by launchBaiduNavigation, which refuses to launch and shows a loading toast while
     * it is true. onResume resets it to false.
     */
    private boolean routeLoading;

    //========交通方式====================
    @Arg("mode")
    int commutingMode = 3;
    @BindView(R.id.parent_layout)
    CoordinatorLayout parentLayout;
    @BindView(R.id.rdogrp_select_traffic)
    RadioGroup rdogrpSelectTraffic;
    @BindView(R.id.rb_select_busortrain)
    TrafficRadioButton rbSelectBusortrain;
    @BindView(R.id.rb_select_car)
    TrafficRadioButton rbSelectCar;
    @BindView(R.id.rb_select_cycle)
    TrafficRadioButton rbSelectCycle;
    @BindView(R.id.rb_select_walk)
    TrafficRadioButton rbSelectWalk;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.txt_more)
    TextView txtMore;
    /**
     * Button currently styled as selected. updateTrafficButtonStyle returns this one to its
     * icon-only look before switching, and treats null as the transit button.
     */
    private TrafficRadioButton selectedTrafficButton;
    /**
     * Time of the last accepted navigation tap. Because the menu item and the more button share
     * it, the debounce spans both controls.
     */
    private long lastClickTime = 0;
    @BindView(R.id.recyclerview)
    RecyclerViewPager mRecyclerView;

    /**
     * Adds a bubble marker at each point and zooms so both are in view, and does nothing unless
     * both points are non-null. Each marker's title carries that point's label and coordinates
     * serialized with fastjson. The start is labelled with startInfo and the end with endInfo, and
     * bubble styles 6 and 7 are passed to MapBubbleFactory for start and end.
     */
    private void addRouteMarkers(MGLatLng from, MGLatLng to) {
        if (from != null && to != null) {
            Bundle b;
            RoomDetailMapInfoNew rdmin;
            b = new Bundle();
            rdmin = new RoomDetailMapInfoNew();
            rdmin.type = "房源：";
            rdmin.address = startInfo;
            rdmin.lat = from.latitude;
            rdmin.lng = from.longitude;
            b.putSerializable("info", rdmin);

            String infoJson = JSON.toJSONString(rdmin);

            MGMarkerOptions option = new MGMarkerOptions().position(from).anchor(0.5f, 0.5f)
                    .icon(new MGBitmapDescriptor(MapBubbleFactory.createRouteBubble(this
                            , 6, rdmin.address).getBitmap()));
            mapController.addMarker(option).setTitle(infoJson);

            b = new Bundle();
            rdmin = new RoomDetailMapInfoNew();
            rdmin.type = "公司：";
            rdmin.address = endInfo;
            rdmin.lat = to.latitude;
            rdmin.lng = to.longitude;
            b.putSerializable("info", rdmin);

            infoJson = JSON.toJSONString(rdmin);

            option = new MGMarkerOptions().anchor(0.5f, 0.5f).position(to).icon(new MGBitmapDescriptor(MapBubbleFactory.createRouteBubble(
                    this, 7, rdmin.address).getBitmap()));
            mapController.addMarker(option).setTitle(infoJson);

            // Runs after both markers are added, so the framing covers the pair. When called from
            // drawRouteAt it comes after the overlay's own zoomToSpan.
            mapController.zoomToSpan(from, to);
        }
    }

    /**
     * Bottom sheet offering the two external map apps. The first item launches AMap and the second
     * Baidu, each with the same points, names and isNavigate flag, then the sheet is dismissed.
     * With isNavigate false, either launcher opens its web route page instead of the app.
     */
    private void showMapAppChooser(final MGLatLng from
            , final MGLatLng to, final boolean isNavigate
            , final String fromName, final String toName) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.layout_selectmap, null);
        final View tvItem1 = view.findViewById(R.id.tv_item1);
        final View tvItem2 = view.findViewById(R.id.tv_item2);
        tvItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAmapNavigation(from, to, isNavigate, fromName, toName);
                dialog.dismiss();
            }
        });
        tvItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBaiduNavigation(from, to, isNavigate, fromName, toName);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Gives the newly checked button dark text and no icon, and returns the previously selected
     * one to its icon with transparent text, so only the selected mode reads as a word. Example:
     * moving from transit to car restores rbSelectBusortrain's bus icon, strips rbSelectCar's
     * icon, then records rbSelectCar as selected. The branch is chosen by the old
     * selectedTrafficButton, so the assignment has to stay last.
     */
    private void updateTrafficButtonStyle(TrafficRadioButton button) {
        button.setTextColor(getResources().getColor(R.color.font_dark));
        button.setCompoundDrawables(null, null, null, null);
        if (selectedTrafficButton == rbSelectBusortrain || selectedTrafficButton == null) {
            rbSelectBusortrain.setTextColor(getResources().getColor(R.color.transparent));
            rbSelectBusortrain.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_bus), null, null, null);
        } else if (selectedTrafficButton == rbSelectCar) {
            rbSelectCar.setTextColor(getResources().getColor(R.color.transparent));
            rbSelectCar.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_car), null, null, null);
        } else if (selectedTrafficButton == rbSelectWalk) {
            rbSelectWalk.setTextColor(getResources().getColor(R.color.transparent));
            rbSelectWalk.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_walk), null, null, null);
        } else if (selectedTrafficButton == rbSelectCycle) {
            rbSelectCycle.setTextColor(getResources().getColor(R.color.transparent));
            rbSelectCycle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_traffic_cycle), null, null, null);
        }
        selectedTrafficButton = button;
    }

    /**
     * Checks the radio button matching the injected commutingMode. selectedTrafficButton is first
     * set to the transit button, so the styling call fired by the check change restores the
     * transit icon. Checking another button runs the radio group listener, which sets
     * commutingMode again and starts a search. Values other than 1 to 4 check nothing.
     */
    private void checkCommutingModeButton() {
        selectedTrafficButton = rbSelectBusortrain;
        switch (commutingMode) {
            case 3:
                selectedTrafficButton.setChecked(true);
                break;
            case 1:
                rbSelectWalk.setChecked(true);
                break;
            case 2:
                rbSelectCycle.setChecked(true);
                break;
            case 4:
                rbSelectCar.setChecked(true);
                break;
        }
    }

    /**
     * Starts an asynchronous AMap route query for the current commutingMode, and results arrive in
     * the listener registered in initMap. Returns without searching if any argument is null,
     * including the city code even though only the transit query uses it. A mode outside 1 to 4
     * also does nothing. Requires routeSearch, which exists only after initMap.
     */
    private void searchRoute(String cityCode, MGLatLng fromLatLng, MGLatLng toLatLng) {
        if (cityCode == null || fromLatLng == null || toLatLng == null) {
            return;
        }
        if (commutingMode == 3) {
            fromPoint = new LatLonPoint(fromLatLng.latitude, fromLatLng.longitude);
            toPoint = new LatLonPoint(toLatLng.latitude, toLatLng.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
            // The transit query is the only one that takes the city code.
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, cityCode, 0);
            routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (commutingMode == 4) {
            fromPoint = new LatLonPoint(fromLatLng.latitude, fromLatLng.longitude);
            toPoint = new LatLonPoint(toLatLng.latitude, toLatLng.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
            // Driving query with no pass-through points or avoid areas, and an empty string for
            // the avoided road.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } else if (commutingMode == 1) {
            fromPoint = new LatLonPoint(fromLatLng.latitude, fromLatLng.longitude);
            toPoint = new LatLonPoint(toLatLng.latitude, toLatLng.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
            routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        } else if (commutingMode == 2) {
            fromPoint = new LatLonPoint(fromLatLng.latitude, fromLatLng.longitude);
            toPoint = new LatLonPoint(toLatLng.latitude, toLatLng.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
            routeSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        }
    }

    /**
     * Clears the map and draws the adapter's path at position with the overlay for its concrete
     * type. That path is paired with the stored result of the same mode for its start and target
     * positions. position has to lie within the adapter's data. Markers are added again at the end
     * because clear removed them.
     */
    private void drawRouteAt(int position) {
        mapController.clear();
        Object tmpPath = adapter.getData().get(position);
        if (tmpPath instanceof BusPath) {
            BusPath busPath = (BusPath) tmpPath;
            BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this, mapController,
                    busPath, busResult.getStartPos(), busResult.getTargetPos());
            busRouteOverlay.removeFromMap();
            busRouteOverlay.drawRoutes();
            busRouteOverlay.zoomToSpan();
        } else if (tmpPath instanceof DrivePath) {
            DrivePath drivePath = (DrivePath) tmpPath;
            DrivePathDrawer drawer = new DrivePathDrawer(this, mapController, drivePath, driveResult.getStartPos(), driveResult.getTargetPos(), null);
            drawer.setUseTexture(false);// 设置是否使用纹理贴图路线
            drawer.setShowTraffic(false);// 是否显示实时路况
            drawer.removeFromMap();
            drawer.addToMap();
            drawer.zoomToSpan();
        } else if (tmpPath instanceof WalkPath) {
            WalkPath walkPath = (WalkPath) tmpPath;
            WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(this, mapController, walkPath,
                    walkResult.getStartPos(),
                    walkResult.getTargetPos());
            walkRouteOverlay.removeFromMap();
            walkRouteOverlay.draw();
            walkRouteOverlay.zoomToSpan();
        } else if (tmpPath instanceof RidePath) {
            RidePath ridePath = (RidePath) tmpPath;
            RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, mapController, ridePath,
                    rideResult.getStartPos(),
                    rideResult.getTargetPos());
            rideRouteOverlay.removeFromMap();
            rideRouteOverlay.draw();
            rideRouteOverlay.zoomToSpan();
        }
        addRouteMarkers(startLatLng, endLatLng);
    }

    /**
     * Called for any unsuccessful or empty search. With both points known it still marks them on
     * the map and shows the roomsearch_too_near message, otherwise it only shows the no-result
     * message.
     */
    private void showRouteFailure() {
        if (startLatLng != null && endLatLng != null) {
            addRouteMarkers(startLatLng, endLatLng);
            toast(getString(R.string.roomsearch_too_near));
        } else {
            toast(getString(R.string.roomsearch_no_result));
        }
    }

    /**
     * Detects the AMap app by whether its package data directory exists.
     */
    private boolean isAmapInstalled() {
        File file = new File("/data/data/com.autonavi.minimap");
        return file.exists();
    }

    /**
     * True only when both apps are detected. navigateWithMapApp checks this first, so the chooser
     * wins over either single-app branch.
     */
    private boolean isBaiduAndAmapInstalled() {
        return isBaiduMapInstalled() && isAmapInstalled();
    }

    /**
     * Detects the Baidu Map app the same way, by whether its package data directory exists.
     */
    private boolean isBaiduMapInstalled() {
        File file = new File("/data/data/com.baidu.BaiduMap");
        return file.exists();
    }

    /**
     * Chooses how to hand off the current route. With both apps present the chooser opens for app
     * navigation, and a single app is launched directly. With neither, the chooser still appears
     * but passes isNavigate false, so the chosen entry opens a web page.
     */
    private void navigateWithMapApp() {
        if (isBaiduAndAmapInstalled()) {
            showMapAppChooser(startLatLng, endLatLng, true, startInfo, endInfo);
        } else if (isAmapInstalled()) {
            launchAmapNavigation(startLatLng, endLatLng, true, startInfo, endInfo);
        } else if (isBaiduMapInstalled()) {
            launchBaiduNavigation(startLatLng, endLatLng, true, startInfo, endInfo);
        } else { //高德和百度均未安装，弹出提示框供用户选择其他地图
            showMapAppChooser(startLatLng, endLatLng, false, startInfo, endInfo);
        }
    }

    /**
     * Builds an AMap launch intent for the current mode. Coordinates become text by string
     * concatenation, so a null point leaves empty lat/lon values. The t parameter encodes the mode
     * (car 0, bus 1, walk 2, ride 3), and mode holds the word used by the web link. Any exception,
     * such as no activity handling the intent, is caught and printed, so a failed launch shows
     * nothing to the user.
     */
    private void launchAmapNavigation(
            MGLatLng from, MGLatLng to, boolean isNavigate, String fromName, String toName) {
        Uri uri;
        String mode = "bus";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            String slat = "", slon = "";
            if (from != null) {
                slat += from.latitude;
                slon += from.longitude;
            }
            String dlat = "", dlon = "";

            if (to != null) {
                dlat += to.latitude;
                dlon += to.longitude;
            }

            if (commutingMode == 1) {
                mode = "walk";
                uri = Uri.parse("amapuri://route/plan/?"
                        + "sourceApplication=示例应用"
                        + "&sid=BGVIS1&slat=" + slat
                        + "&slon=" + slon
                        + "&sname=" + fromName
                        + "&did=BGVIS2"
                        + "&dlat=" + dlat
                        + "&dlon=" + dlon
                        + "&dname=" + toName
                        + "&dev=0&t=2");
            } else if (commutingMode == 2) {
                mode = "ride";
                uri = Uri.parse("amapuri://route/plan/?"
                        + "sourceApplication=示例应用"
                        + "&sid=BGVIS1&slat=" + slat
                        + "&slon=" + slon
                        + "&sname=" + fromName
                        + "&did=BGVIS2"
                        + "&dlat=" + dlat
                        + "&dlon=" + dlon
                        + "&dname=" + toName
                        + "&dev=0&t=3");
            } else if (commutingMode == 3) {
                mode = "bus";
                uri = Uri.parse("amapuri://route/plan/?"
                        + "sourceApplication=示例应用"
                        + "&sid=BGVIS1&slat=" + slat
                        + "&slon=" + slon
                        + "&sname=" + fromName
                        + "&did=BGVIS2"
                        + "&dlat=" + dlat
                        + "&dlon=" + dlon
                        + "&dname=" + toName
                        + "&dev=0&t=1");
            } else if (commutingMode == 4) {
                mode = "car";
                uri = Uri.parse("amapuri://route/plan/?"
                        + "sourceApplication=示例应用"
                        + "&sid=BGVIS1&slat=" + slat
                        + "&slon=" + slon
                        + "&sname=" + fromName
                        + "&did=BGVIS2"
                        + "&dlat=" + dlat
                        + "&dlon=" + dlon
                        + "&dname=" + toName
                        + "&dev=0&t=0");
            } else {
                // An unrecognised mode leaves no app URI, while the web branch below still builds
                // its own.
                uri = null;
            }
            // App navigation pins the intent to the AMap package, so only that app receives the
            // amapuri link.
            if (isNavigate) {
                intent.setData(uri);
                intent.setPackage("com.autonavi.minimap");
            } else {
                // The web link lists longitude before latitude. Example: start 39.9, 116.4 named A
                // gives from=116.4,39.9,A.
                String AroutefromStr = slon + "," + slat + "," + fromName;
                String AroutetoStr = dlon + "," + dlat + "," + toName;
                uri = Uri.parse("http://uri.amap.com/navigation?"
                        + "from=" + AroutefromStr
                        + "&to=" + AroutetoStr
                        + "&mode=" + mode
                        + "&policy=1"
                        + "&src=示例应用"
                        + "&callnative=0");
                intent.setData(uri);
            }
            startActivity(intent);//直接跳转打开页面，不进行弹层提示
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same hand-off for Baidu Map. Unlike the AMap launcher, it rejects a null point with a toast
     * and refuses while routeLoading is true. Both points are converted from the COMMON coordinate
     * type into Baidu coordinates before going into either the app URI or the web URL.
     */
    private void launchBaiduNavigation(MGLatLng from, MGLatLng to, boolean isNavigate
            , String fromName, String toName) {
        if (from == null || to == null) {
            toast(getString(R.string.no_location_info));
            return;
        }

        if (routeLoading) {
            toast(getString(R.string.loading));
            return;
        }
        Uri uri;
        String mode = "driving";

        // One converter is reused. Each coord call replaces the source point before convert, so
        // every point needs its own set-then-convert pair, in that order.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        LatLng sourceLatLng = new LatLng(from.getLatitude(), from.getLongitude());
        converter.coord(sourceLatLng);
        LatLng startLatng = converter.convert();

        LatLng sourceLatLng1 = new LatLng(to.getLatitude(), to.getLongitude());
        converter.coord(sourceLatLng1);
        LatLng endLatng = converter.convert();
        uri = null;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (commutingMode == 1) {
                mode = "walking";
                uri = Uri.parse("baidumap://map/direction?origin=name:" + fromName
                        + "|latlng:" + startLatng.latitude + "," + startLatng.longitude
                        + "&destination=name:" + toName
                        + "|latlng:" + endLatng.latitude + "," + endLatng.longitude
                        + "&mode=walking");
            } else if (commutingMode == 2) {
                uri = Uri.parse("baidumap://map/direction?origin=name:" + fromName
                        + "|latlng:" + startLatng.latitude + "," + startLatng.longitude
                        + "&destination=name:" + toName
                        + "|latlng:" + endLatng.latitude + "," + endLatng.longitude
                        + "&mode=riding");
            } else if (commutingMode == 3) {
                mode = "transit";
                uri = Uri.parse("baidumap://map/direction?origin=name:" + fromName
                        + "|latlng:" + startLatng.latitude + "," + startLatng.longitude
                        + "&destination=name:" + toName
                        + "|latlng:" + endLatng.latitude + "," + endLatng.longitude
                        + "&mode=transit&sy=3&index=0&target=1");
            } else if (commutingMode == 4) {
                mode = "driving";
                uri = Uri.parse("baidumap://map/direction?origin=name:" + fromName
                        + "|latlng:" + startLatng.latitude + "," + startLatng.longitude
                        + "&destination=name:" + toName
                        + "|latlng:" + endLatng.latitude + "," + endLatng.longitude
                        + "&mode=driving");
            } else {
                mode = "bus";
            }
            // No package is set here, so the baidumap link goes to whichever app handles that
            // scheme.
            if (isNavigate) {
                intent.setData(uri);
            } else {
                // Here latlng comes before name. Example: converted start 39.9, 116.4 named A
                // gives latlng:39.9,116.4|name:A.
                String AroutefromStr = "latlng:" + startLatng.latitude + "," + startLatng.longitude + "|name:" + fromName;
                String AroutetoStr = "latlng:" + endLatng.latitude + "," + endLatng.longitude + "|name:" + toName;

                // The region parameter is read from GDMapUtil.cityName at launch time.
                uri = Uri.parse("http://" + "api.map.baidu.com/direction?origin="
                        + AroutefromStr
                        + "&destination=" + AroutetoStr
                        + "&mode=" + mode
                        + "&output=html" + "&src=示例应用" + "&region=" + GDMapUtil.cityName);
                intent.setData(uri);
            }
            startActivity(intent); //启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_route_plan);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initView();
    }

    /**
     * Runs from onMapReady after initMap, because it may start a search and moves the camera. With
     * only an end, it locates the device for the start. With both points, it converts them and
     * searches. With only a start or with neither, no route point is set. Whenever an end exists,
     * the camera centres on it at zoom 15.
     */
    private void initData() {
        if (!TextUtils.isEmpty(startLat) && !TextUtils.isEmpty(startLng)) {
            startLocTemp = new MGLatLng(Double.valueOf(startLat), Double.valueOf(startLng));
        }
        if (!TextUtils.isEmpty(endLat) && !TextUtils.isEmpty(endLng)) {
            endLocTemp = new MGLatLng(Double.valueOf(endLat), Double.valueOf(endLng));
        }

        if (startLocTemp == null && endLocTemp != null) {
            // initLoc only starts locating. The result arrives later through locationListener,
            // which searches from the device position to endLatLng.
            initLoc();
            endLatLng = new MGLatLng(GDMapUtil.convert(endLocTemp.getLatitude(),
                    endLocTemp.getLongitude(), this).latitude
                    , GDMapUtil.convert(endLocTemp.getLatitude(),
                    endLocTemp.getLongitude(), this).longitude);
            // For a non-transit mode, checking its button runs the radio listener's search, which
            // returns early because startLatLng is still null. The location callback searches
            // later.
            if (commutingMode != 3) {
                checkCommutingModeButton();
            }
        } else if (startLocTemp != null && endLocTemp != null) {
            startLatLng = new MGLatLng(GDMapUtil.convert(startLocTemp.getLatitude(),
                    startLocTemp.getLongitude(), this).latitude
                    , GDMapUtil.convert(startLocTemp.getLatitude(),
                    startLocTemp.getLongitude(), this).longitude);
            endLatLng = new MGLatLng(GDMapUtil.convert(endLocTemp.getLatitude(),
                    endLocTemp.getLongitude(), this).latitude
                    , GDMapUtil.convert(endLocTemp.getLatitude(),
                    endLocTemp.getLongitude(), this).longitude);
            // A non-transit mode searches through the radio listener fired by checking its button.
            // Transit skips the button check and searches directly.
            if (commutingMode != 3) {
                checkCommutingModeButton();
            } else {
                searchRoute(BDMapUtil.cityName, startLatLng, endLatLng);
            }

        }

        if (endLatLng != null) {
            MGCameraUpdate update = new MGCameraUpdate(endLatLng, 15.0f);
            mapController.moveCamera(update);
        }
    }

    /**
     * 启动定位
     */
    private void initLoc() {
        // Removing and then re-adding the listener keeps it registered once even if initLoc runs
        // again, and stopping first means start begins a fresh run of the shared service.
        LocationService.getInstance().removeOnLocationListener(locationListener);
        LocationService.getInstance().stop();
        LocationService.getInstance().addOnLocationListener(locationListener);
        // When isAndroid6 reports true, fine location is requested at runtime. A refusal shows a
        // toast and leaves the service unstarted, so no start point is found and no search runs.
        if (isAndroid6()) {
            new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                LocationService.getInstance().start();
                            } else {
                                toast(getString(R.string.roomsearch_navigation_permision));
                            }
                        }
                    });
        } else {
            LocationService.getInstance().start();
        }
    }

    /**
     * Has to run once the map exists and before anything calls searchRoute, because it creates
     * routeSearch and its listener. Every marker click gets true with no other action.
     */
    private void initMap() {
        mapController.setOnMarkerClickListener(new MGMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(MGMarker mgMarker) {
                return true;
            }
        });
        routeSearch = new RouteSearch(this);
        // All four callbacks follow one pattern. On AMap's success code 1000 with a non-empty path
        // list, they store the result, copy the typed paths into a List<Path> for the adapter and
        // draw path 0. Anything else goes to showRouteFailure.
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            busResult = result;
                            // The copy gives the adapter a list typed by the shared Path base,
                            // whatever the mode.
                            List<Path> paths = new ArrayList<>();
                            for (BusPath path : result.getPaths()) {
                                paths.add(path);
                            }
                            adapter.setData(paths);
                            drawRouteAt(0);
                        } else {
                            showRouteFailure();
                        }
                    } else {
                        showRouteFailure();
                    }
                } else {
                    showRouteFailure();
                }
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            driveResult = result;
                            DrivePath drivePath = driveResult.getPaths().get(0);
                            List<Path> paths = new ArrayList<>();
                            for (DrivePath path : driveResult.getPaths()) {
                                paths.add(path);
                            }
                            adapter.setData(paths);
                            drawRouteAt(0);
                        } else {
                            showRouteFailure();
                        }
                    } else {
                        showRouteFailure();
                    }
                } else {
                    showRouteFailure();
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            rideResult = result;
                            RidePath ridePath = rideResult.getPaths().get(0);
                            List<Path> paths = new ArrayList<>();
                            for (RidePath path : rideResult.getPaths()) {
                                paths.add(path);
                            }
                            adapter.setData(paths);
                            drawRouteAt(0);
                        } else {
                            showRouteFailure();
                        }
                    } else {
                        showRouteFailure();
                    }
                } else {
                    showRouteFailure();
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            walkResult = result;
                            WalkPath walkPath = walkResult.getPaths().get(0);
                            List<Path> paths = new ArrayList<>();
                            for (WalkPath path : walkResult.getPaths()) {
                                paths.add(path);
                            }
                            adapter.setData(paths);
                            drawRouteAt(0);
                        } else {
                            showRouteFailure();
                        }
                    } else {
                        showRouteFailure();
                    }
                } else {
                    showRouteFailure();
                }
            }
        });
    }

    /**
     * Sets up three things: the map fragment, whose ready callbacks drive initMap and initData;
     * the card pager and its scaling listeners; and the mode radio group.
     */
    private void initView() {
        //设置返回箭头
        tvBack.setImageDrawable(getArrowDrawable(Color.WHITE));
        //========地图视图====================
        mapFragment = new MGMapFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.mapview, mapFragment);
        fragmentManager.commit();
        mapFragment.setReadyCallback(new MGMapFragment.ReadyCallback() {
            @Override
            public void onReady() {
                mapFragment.setHost(new MapHolder());
                mapFragment.setMapListener(new MGMapFragment.MapListener() {
                    @Override
                    public void onMapReady(MGMap map) {
                        // mapController has to be assigned before initMap and initData, which both
                        // use it. initMap has to come before initData, because initData may call
                        // searchRoute.
                        mapController = map;
                        initMap();
                        initData();
                    }

                    @Override
                    public void onMapDestroy() {
                        // If the map is destroyed, the screen shows load_error and closes.
                        toast(getString(R.string.load_error));
                        RoutePlanMapActivity.this.finish();
                    }
                });
            }
        });

        //========通勤规划====================
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setTriggerOffset(0.15f);
        mRecyclerView.setFlingFactor(0.25f);

        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RoutePlanAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the pager settles, the route is redrawn for the first fully visible
                    // card. A result of -1 means no card is fully visible and nothing is redrawn,
                    // and a settle on the same card as last time is skipped.
                    currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (currentPosition != -1 && currentPosition != lastPosition) {
                        mapController.clear();
                        //重绘
                        drawRouteAt(currentPosition);
                    }
                    lastPosition = currentPosition;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scales each visible card by its offset from the centre slot, where padding is
                // the gap on each side of a centred card. A card at the slot is at 1.0 and shrinks
                // linearly to 0.9 one card width away. Example with a 1000 px pager and 800 px
                // cards: padding is 100. A card at left 100 stays at 1.0, and one at left -300 has
                // rate 0.5, giving 0.95. On the right, a card at left 500 has rate (900-500)/800 =
                // 0.5, giving 0.95, and one past left 900 stays at 0.9. The first child's width is
                // used for all cards, so this expects equal-width cards and at least one laid-out
                // child.
                int childCount = mRecyclerView.getChildCount();
                int width = mRecyclerView.getChildAt(0).getWidth();
                int padding = (mRecyclerView.getWidth() - width) / 2;
                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    if (v.getLeft() <= padding) {
                        float rate;
                        if (v.getLeft() >= padding - v.getWidth()) {
                            rate = (padding - v.getLeft()) * 1.0f / v.getWidth();
                        } else {
                            // Cards more than a full width past the left slot stay at the 0.9
                            // minimum.
                            rate = 1.0f;
                        }
                        v.setScaleY(1 - 0.1f * rate);
                        v.setScaleX(1 - 0.1f * rate);
                    } else {
                        float rate;
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1.0f / v.getWidth();
                        } else {
                            rate = 0.0f;
                        }
                        v.setScaleY(0.9f + 0.1f * rate);
                        v.setScaleX(0.9f + 0.1f * rate);
                    }
                }
            }
        });

        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // After layout, gives off-centre cards the 0.9 scale before any scrolling. With at
                // most two children, the one that isn't at the current position is shrunk. With
                // three or more, the first and third children are shrunk and the middle one stays
                // full size.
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
                        View v1 = mRecyclerView.getChildAt(0);
                        v1.setScaleY(0.9f);
                        v1.setScaleX(0.9f);
                    }
                    if (mRecyclerView.getChildAt(2) != null) {
                        View v1 = mRecyclerView.getChildAt(2);
                        v1.setScaleY(0.9f);
                        v1.setScaleX(0.9f);
                    }
                }
            }
        });

        //========交通方式====================
        rdogrpSelectTraffic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to commutingMode: transit 3, walk 1, cycle 2, car 4.
                switch (checkedId) {
                    case R.id.rb_select_busortrain:
                        commutingMode = 3;
                        updateTrafficButtonStyle(rbSelectBusortrain);
                        break;
                    case R.id.rb_select_walk:
                        commutingMode = 1;
                        updateTrafficButtonStyle(rbSelectWalk);
                        break;
                    case R.id.rb_select_cycle:
                        commutingMode = 2;
                        updateTrafficButtonStyle(rbSelectCycle);
                        break;
                    case R.id.rb_select_car:
                        commutingMode = 4;
                        updateTrafficButtonStyle(rbSelectCar);
                        break;
                }

                // Before the map is ready mapController is null, and so is startLatLng, so the
                // search below returns early.
                if (mapController != null) {
                    mapController.clear();
                }
                // Every mode change searches again with BDMapUtil.cityName, so a null city name
                // there blocks the search in every mode.
                searchRoute(BDMapUtil.cityName, startLatLng, endLatLng);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Retitles the first item of the inflated menu. Its id, action_all_read, is what
        // onOptionsItemSelected treats as the navigation action.
        getMenuInflater().inflate(R.menu.activity_menu_message_list, menu);
        menu.getItem(0).setTitle("更多路线");
        menu.getItem(0).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // locationListener is assigned at declaration, so this always unregisters it and stops the
        // shared LocationService, even after a location result has already arrived.
        if (locationListener != null) {
            LocationService.getInstance().removeOnLocationListener(locationListener);
            LocationService.getInstance().stop();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != R.id.action_all_read) {
            return super.onOptionsItemSelected(item);
        }

        // Taps count only when strictly more than 2000 ms have passed since the last accepted one.
        // Example: after a tap accepted at 10000 ms, a tap at 12000 is ignored and one at 12001
        // goes through. The method still returns true when a tap is ignored, so the tap is
        // consumed either way.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            //启动导航
            navigateWithMapApp();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears routeLoading on each resume, so launchBaiduNavigation's loading guard doesn't
        // block after the user returns to the screen.
        routeLoading = false;
    }

    /**
     * The back arrow goes back. The more button starts navigateWithMapApp under the same debounce
     * as the menu item, through the shared lastClickTime.
     */
    @OnClick({R.id.tv_back, R.id.txt_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.txt_more:
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    //启动导航
                    navigateWithMapApp();
                }
                break;
        }
    }
}
