/*
 * Shows a map for one scheduled viewing with the room pin and a ring of radius 300 around it. It
 * then locates the user and marks where they stand. When the type argument is "2" and the user is
 * inside the ring, that pin becomes a check-in pin, and tapping it opens a dialog. onCreate binds
 * views and arguments, initView reads the order id and sets up the map fragment, and onMapReady
 * starts locating, wires the listeners and adds the room marker. Each marker carries its data as a
 * JSON RoomDetailMapInfoNew in its title, which the click handler and info-window adapter parse
 * back. A confirmed dialog posts the check-in with the cached location, broadcasts refresh events
 * and closes the screen.
 */
package com.oblabex.renter.business.home.view.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.model.CurrentLatLon;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.home.api.HomeApi;
import com.oblabex.renter.maps.data.model.LoggedExperience;
import com.oblabex.renter.maps.data.model.RoomDetailMapInfoNew;
import com.oblabex.renter.maps.maputil.MapBubbleFactory;
import com.oblabex.renter.maps.maputil.map.MGMapFragment;
import com.oblabex.renter.maps.maputil.map.api.MGMap;
import com.oblabex.renter.maps.maputil.map.api.MGMarker;
import com.oblabex.renter.maps.maputil.map.model.MGBitmapDescriptor;
import com.oblabex.renter.maps.maputil.map.model.MGCameraUpdate;
import com.oblabex.renter.maps.maputil.map.model.MGCircle;
import com.oblabex.renter.maps.maputil.map.model.MGCircleOptions;
import com.oblabex.renter.maps.maputil.map.model.MGMarkerOptions;
import com.oblabex.renter.maps.maputil.route.MapHolder;
import com.oblabex.renter.model.event.ScheduleHistoryRefreshEvent;
import com.oblabex.renter.model.event.ScheduleRefreshEvent;
import com.oblabex.renter.model.homepage.schedule.ReqLoggedExperience;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 签到地图
 */
@Route("/x_32")
public class ScheduleCheckInActivity extends BaseActivity {


    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until then, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.parent_layout)
    CoordinatorLayout parentLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.view_place_holder)
    View viewPlaceHolder;
    @BindView(R.id.tv_check_in_tip)
    TextView tvCheckInTip;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;


    //传进来的type为1：查看签到，2：激活签到
    //作为标记是否是可签到状态
    @Arg("type")
    String type;

    //预约时间列表数据源
    @Arg("scheduledReserveInfo")
    ScheduledReserveInfo scheduledReserveInfo;
    /**
     * Looked up from the layout in initMap; its listener is what delivers the map instance.
     */
    private MGMapFragment mapFragment;
    /**
     * Assigned only in onMapReady and null before that, which is why onDestroy checks it before
     * clearing.
     */
    private MGMap map;
    //房源坐标，用于画出签到区域和房源图钉。
    private MGLatLng roomLatLng;
    /**
     * The ring drawn by drawCheckInCircle, kept so removeCheckInCircle can take it off in
     * onDestroy.
     */
    private MGCircle circle;
    /**
     * The user's current pin; each successful fix removes the old one before adding a new one, so
     * at most one of these is kept.
     */
    private MGMarker myLocationMarker;
    /**
     * The last room pin whose info window was opened; a tap on empty map hides that window.
     */
    private MGMarker selectedMarker;

    /**
     * Stroke and fill colors for the check-in ring, injected by ButterKnife.
     */
    @BindColor(R.color.blue_light)
    int strokeColor;
    @BindColor(R.color.blue_light_alpha)
    int circleColor;

    //1：进入页面时定位，2：点击定位按钮定位，定位后移动地图到当前位置
    private int locateMode;
    /**
     * The in-flight check-in request; it is disposed before a new submit and in onDestroy.
     */
    private Disposable checkInDisposable;
    /**
     * Copied from scheduledReserveInfo in initView and sent as scheduleOrderId on check-in.
     */
    private String orderId;
    /**
     * Time of the last accepted locate-button tap, read and written only by isRapidClick; starting
     * at 0 lets the first tap through.
     */
    private long lastClickTime;

    /**
     * Handles one location result per startLocating call. On success it caches the fix, redraws
     * the user's pin and may recenter the map. On either outcome it unregisters itself and stops
     * the service, so later fixes are ignored until startLocating registers it again.
     */
    private LocationService.OnLocationListener locationListener = new LocationService.OnLocationListener() {
        @Override
        public void onLocationSuccess(LocationService.MyLocation location) {
            String cityCode = location.cityCode;
            // With an empty city code the fix is dropped entirely: nothing is cached or drawn, but
            // the listener still unregisters below.
            if (!TextUtils.isEmpty(cityCode)) {
                // Falls back to the default GDMapUtil.cityCode when the code is not an integer, so
                // a code like "abc" keeps the default.
                int cityId = GDMapUtil.cityCode;
                try {
                    cityId = Integer.parseInt(cityCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Coordinates are stored as strings. submitCheckIn later sends exactly these
                // values, so the submitted position is the last fix written here.
                CacheDB.mLocationLatLon = new CurrentLatLon(cityId, "" + location.getAMaplat(), "" + location.getAMaplng());

                //画自己点
                //清除自己点
                if (myLocationMarker != null) {
                    myLocationMarker.remove();
                }
                //向地图添加Marker，并显示
                RoomDetailMapInfoNew mapInfoNew = new RoomDetailMapInfoNew();
                MGMarkerOptions markerOptions = null;
                // The check-in pin is used only when type is "2" and the fix lies within 300 of
                // roomLatLng, the same radius drawCheckInCircle uses. The type string set here is
                // what the marker click handler matches to open the dialog.
                if (TextUtils.equals(type, "2") && GDMapUtil.isCircleContainsPoint(ScheduleCheckInActivity.this, roomLatLng, 300, CacheDB.mLocationLatLon.toMGLatLng())) {
                    //在签到点范围内要换成签到图钉
                    mapInfoNew.type = getString(R.string.schedule_check_in);
                    mapInfoNew.name = getString(R.string.click_check_in);
                    mapInfoNew.address = getString(R.string.click_check_in);
                    // Anchors the pin at (1, 0.5), which is its right edge at vertical center, so
                    // the bubble sits left of the exact point.
                    markerOptions = new MGMarkerOptions().position(CacheDB.mLocationLatLon.toMGLatLng())
                            .anchor(1f, 0.5f)
                            .icon(new MGBitmapDescriptor(MapBubbleFactory.createCheckInBubble(ScheduleCheckInActivity.this).getBitmap()));
                } else {
                    markerOptions = new MGMarkerOptions().position(CacheDB.mLocationLatLon.toMGLatLng())
                            .anchor(1f, 0.5f)
                            .icon(new MGBitmapDescriptor(MapBubbleFactory.createMyLocationBubble(ScheduleCheckInActivity.this).getBitmap()));
                    mapInfoNew.type = getString(R.string.my_location);
                    mapInfoNew.name = getString(R.string.my_location);
                    // Plain concatenation of the district, street and number parts, with no
                    // separators.
                    mapInfoNew.address = location.district + location.street + location.streetNumber;
                }
                // Parses the cached strings back to doubles so the JSON title carries numeric
                // coordinates.
                mapInfoNew.lat = Double.parseDouble(CacheDB.mLocationLatLon.lat);
                mapInfoNew.lng = Double.parseDouble(CacheDB.mLocationLatLon.lng);

                // This JSON is the only data attached to the marker; initListener's handlers parse
                // it back to pick behavior and the info-window text.
                String info = JSON.toJSONString(mapInfoNew);

                MGMarker marker = map.addMarker(markerOptions);
                marker.setTitle(info);
                myLocationMarker = marker;

                // Only mode 2 (the locate button) moves the camera to the user at zoom 16.5. Mode
                // 1 leaves the camera on the room, where addRoomMarker put it.
                if (locateMode == 2) {
                    if (map != null) {
                        MGCameraUpdate mgCameraUpdate = new MGCameraUpdate(CacheDB.mLocationLatLon.toMGLatLng(), 16.5f);
                        map.moveCamera(mgCameraUpdate);
                    }
                }

            }
            //不管定位成功失败，只监听第一次定位结果。
            if (locationListener != null) {
                LocationService.getInstance().removeOnLocationListener(locationListener);
                LocationService.getInstance().stop();
            }
        }

        @Override
        public void onLocationError(LocationService.LocationError error) {
            // The error path only shows a toast: no pin is drawn and the cached location is not
            // changed.
            toast(getString(R.string.roomsearch_loc_fail));
            //不管定位成功失败，只监听第一次定位结果。
            if (locationListener != null) {
                LocationService.getInstance().removeOnLocationListener(locationListener);
                LocationService.getInstance().stop();
            }
        }
    };

    /**
     * @param pos 圆心（房源经纬度）
     * @category 画一个圆
     */
    private void drawCheckInCircle(MGLatLng pos) {
        // 绘制圆
        MGCircleOptions circleOptions = new MGCircleOptions();
        // The radius of 300 must match the 300 passed to isCircleContainsPoint in the location
        // listener; changing only one makes the ring disagree with the check-in test. The stroke
        // width is converted from 1dp to pixels.
        circleOptions.setCenter(pos)
                .setStrokeColor(strokeColor)
                .setStrokeWidth(AppUtil.dpToPx(this, 1f))
                .setRadius(300d)
                .setFillColor(circleColor);
        // Kept so removeCheckInCircle can remove it later.
        circle = map.addCircle(circleOptions);
    }

    //显示上次签到marker
    private void showLoggedExperienceMarker() {
        // Draws the previous check-in only when it exists and both coordinates are non-empty;
        // otherwise the method does nothing.
        if (scheduledReserveInfo.loggedExperience != null && !TextUtils.isEmpty(scheduledReserveInfo.loggedExperience.locationLat) && !TextUtils.isEmpty(scheduledReserveInfo.loggedExperience.locationLng)) {
            LoggedExperience loggedExperience = scheduledReserveInfo.loggedExperience;
            RoomDetailMapInfoNew mapInfoNew = new RoomDetailMapInfoNew();
            mapInfoNew.type = getString(R.string.my_check_in);
            mapInfoNew.name = loggedExperience.loggedComment;
            mapInfoNew.address = loggedExperience.loggedComment;
            // The stored coordinates are used as they are, without the GDMapUtil.convert step that
            // addRoomMarker applies to room coordinates. A non-numeric value makes parseDouble
            // throw NumberFormatException.
            mapInfoNew.lat = Double.parseDouble(loggedExperience.locationLat);
            mapInfoNew.lng = Double.parseDouble(loggedExperience.locationLng);
            String infoMap = JSON.toJSONString(mapInfoNew);
            MGLatLng coord = new MGLatLng(mapInfoNew.lat, mapInfoNew.lng);
            MGMarkerOptions markerOptions = new MGMarkerOptions().position(coord)
                    .anchor(1f, 0.5f)
                    .icon(new MGBitmapDescriptor(MapBubbleFactory.createMyCheckInBubble(ScheduleCheckInActivity.this, loggedExperience, loggedExperience.userId).getBitmap()));
            // The title type my_check_in matches neither branch of the marker click handler, so a
            // tap on this pin returns true and does nothing else.
            map.addMarker(markerOptions).setTitle(infoMap);
        }
    }

    //签到接口
    private void submitCheckIn(String content) {
        // Cancels any earlier request first, so only the newest submit stays subscribed.
        if (checkInDisposable != null && !checkInDisposable.isDisposed()) {
            checkInDisposable.dispose();
        }
        ReqLoggedExperience loggedExperience = new ReqLoggedExperience();
        loggedExperience.scheduleOrderId = orderId;
        loggedExperience.loggedComment = content;
        // The position is the last fix cached by locationListener, the same one that placed the
        // check-in pin.
        loggedExperience.locationLat = CacheDB.mLocationLatLon.lat;
        loggedExperience.locationLng = CacheDB.mLocationLatLon.lng;
        // The check-in time is the device's current time, formatted by TimeUtils.date2String2.
        loggedExperience.date = TimeUtils.date2String2(new Date());
        // Room id and source type are sent only when the reservation has a room; otherwise those
        // fields stay unset.
        if (scheduledReserveInfo.room != null) {
            loggedExperience.roomId = scheduledReserveInfo.room.roomId;
            loggedExperience.sourceType = scheduledReserveInfo.room.sourceType;
        }
        // onStart shows loading, onCompleted and onError hide it, and onSuccess notifies the list
        // screens and closes this one.
        checkInDisposable = HomeApi.getInstance().signRenterLook(loggedExperience, new SimpleCallBack<Object>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoading();
            }

            @Override
            public void onError(ApiException e) {
                // On error the screen stays open with a toast, so the user can tap the check-in
                // pin again.
                cancelLoading();
                toast(e.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                loading(true);

            }

            @Override
            public void onSuccess(Object data) {
                //通知签到刷新列表。
                EventBus.getDefault().post(new ScheduleRefreshEvent("ScheduleCheckInActivity", true));
                EventBus.getDefault().post(new ScheduleHistoryRefreshEvent("ScheduleCheckInActivity", true));
                // The screen closes only after a successful check-in, once both refresh events are
                // posted.
                finish();
            }
        });
    }

    private void removeCheckInCircle() {
        // Does nothing when no ring was drawn, for example when the room had no coordinates.
        if (circle != null) {
            circle.remove();
        }
    }

    /**
     * Records the mode so the listener knows whether to recenter.
     */
    private void startLocating(int mode) {
        locateMode = mode;

        // Removing the listener before adding it keeps it registered once, and stopping before
        // start restarts the service so it delivers a fresh fix.
        LocationService.getInstance().removeOnLocationListener(locationListener);
        LocationService.getInstance().stop();
        LocationService.getInstance().addOnLocationListener(locationListener);

        // On Android 6 and later, location permission is requested first. RxPermissions.request
        // emits true only if every listed permission is granted. On denial the listener stays
        // registered but the service is not started, so no result arrives.
        if (AppUtil.isAndroid6()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isGranted) throws Exception {
                            if (isGranted) {
                                LocationService.getInstance().start();
                            } else {
                                //权限不足
                                toast(getString(R.string.roomsearch_loc_permission));

                            }
                        }
                    });
        } else {
            LocationService.getInstance().start();
        }

    }

    //清空输入框并隐藏软键盘
    private void hideKeyboard(EditText editText) {
        // Also clears the typed text, so picking one of the preset options discards anything typed
        // in the free-text field. A NullPointerException is caught and logged.
        try {
            editText.setText("");
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    //防止连续点击，时间设置10秒
    private boolean isRapidClick() {
        // Example: a tap at t=0 is accepted. A tap at 4000 ms is rejected and leaves lastClickTime
        // unchanged. A tap at 10000 ms is accepted. The 10-second window therefore counts from the
        // last accepted tap.
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < 10 * 1000) {
            return true;
        }

        lastClickTime = curClickTime;
        return false;
    }

    private void showKeyboard(EditText editText) {
        try {
            // Makes the field focusable before requesting focus, then forces the soft keyboard
            // with SHOW_FORCED.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        // The marker title is parsed back into RoomDetailMapInfoNew. A check-in pin, with type
        // "2", opens the dialog and returns true. A room pin shows its info window, is remembered
        // and returns false. Every other case returns true.
        map.setOnMarkerClickListener(new MGMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(MGMarker marker) {
                String title = marker.getTitle();
                RoomDetailMapInfoNew mapInfoNew = null;
                try {
                    // An unparsable title is logged and leaves mapInfoNew null, which falls
                    // through to return true.
                    mapInfoNew = JSON.parseObject(title, RoomDetailMapInfoNew.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mapInfoNew != null && TextUtils.equals(mapInfoNew.type, getString(R.string.schedule_check_in) )&& TextUtils.equals(type, "2") ) {
                    //签到第一步
                    showCheckInDialog();
                } else if (mapInfoNew != null && TextUtils.equals(mapInfoNew.type, getString(R.string.room_location))) {
                    marker.showInfoWindow();
                    // Remembered so a tap on empty map can hide this window.
                    selectedMarker = marker;
                    return false;
                }
                return true;
            }
        });
        map.setOnMapClickListener(new MGMap.OnMapClickListener() {
            //隐藏选中房源的信息窗口。
            @Override
            public void onMapClick(MGLatLng latLng) {
                if (selectedMarker != null) {
                    selectedMarker.hideInfoWindow();
                }
            }
        });
        // Both methods build the same view from room_detail_map_dialog: the title shows the
        // marker's name, and the line layout is hidden. The JSON also holds an address, but it is
        // not shown.
        map.setInfoWindowAdapter(new MGMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(MGMarker marker) {
                String title = marker.getTitle();
                RoomDetailMapInfoNew mapInfoNew = null;
                try {
                    mapInfoNew = JSON.parseObject(title, RoomDetailMapInfoNew.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View infoView = View.inflate(ScheduleCheckInActivity.this, R.layout.room_detail_map_dialog, null);
                TextView mTitle = ((TextView) infoView.findViewById(R.id.title));
                mTitle.setText(mapInfoNew.name);
                LinearLineWrapLayout subway_roomlist_line_layout = ((LinearLineWrapLayout) infoView.findViewById(R.id.line_name_layout));
                subway_roomlist_line_layout.setVisibility(View.GONE);
                return infoView;

            }

            @Override
            public View getInfoContents(MGMarker marker) {
                String title = marker.getTitle();
                RoomDetailMapInfoNew mapInfoNew = null;
                try {
                    mapInfoNew = JSON.parseObject(title, RoomDetailMapInfoNew.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                View view = View.inflate(ScheduleCheckInActivity.this, R.layout.room_detail_map_dialog, null);
                TextView titleTV = ((TextView) view.findViewById(R.id.title));
                titleTV.setText(mapInfoNew.name);
                LinearLineWrapLayout subwayLayout = ((LinearLineWrapLayout) view.findViewById(R.id.line_name_layout));
                subwayLayout.setVisibility(View.GONE);
                return view;
            }
        });
        // Taps are throttled by isRapidClick; accepted ones locate in mode 2 so the fix recenters
        // the map.
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isRapidClick()) {
                    startLocating(2);
                }
            }
        });
    }

    private void initMap() {
        // The fragment comes from the layout. setHost and setMapListener must run before the map
        // is ready so that onMapReady is received.
        mapFragment = (MGMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview);
        mapFragment.setHost(new MapHolder());
        mapFragment.setMapListener(new MGMapFragment.MapListener() {
            @Override
            public void onMapReady(MGMap map) {
                // The map is assigned first because startLocating's listener, initListener and
                // addRoomMarker all use it.
                ScheduleCheckInActivity.this.map = map;
                startLocating(1);
                initListener();
                addRoomMarker();
            }

            @Override
            public void onMapDestroy() {
                // If the map is destroyed, the screen shows a load error and closes.
                toast(getString(R.string.load_error));
                ScheduleCheckInActivity.this.finish();
            }
        });

    }

    private void initView() {
        initToolBar("", toolBar);
        // Without reservation data the screen shows a toast and returns before initMap. The map is
        // then never set up and only the toolbar is shown.
        if (scheduledReserveInfo == null) {
            toast(getString(R.string.no_schedule_tip));
            return;
        } else {
            orderId = scheduledReserveInfo.orderId;
        }
        //type为3时显示签到提示
        if (TextUtils.equals(type, "3")) {
            tvCheckInTip.setVisibility(View.VISIBLE);
            viewPlaceHolder.setVisibility(View.VISIBLE);
        } else {
            tvCheckInTip.setVisibility(View.GONE);
            viewPlaceHolder.setVisibility(View.GONE);
        }
        // The map is set up only after orderId is known, since later check-ins read it.
        initMap();
    }

    public void addRoomMarker() {
        // Without a room or its coordinates nothing is drawn: there is no ring and no camera move,
        // and roomLatLng stays null.
        if (scheduledReserveInfo.room == null) {
            return;
        }
        if (scheduledReserveInfo.room.roomLat == null || scheduledReserveInfo.room.roomLng == null) {
            return;
        }


        // Removes every overlay on the map before the room pin, ring and any past check-in pin are
        // drawn.
        map.clear();
        // Raw room coordinates are converted with GDMapUtil.convert into map coordinates. The pin,
        // ring and in-ring test use the converted point, while the JSON info keeps the raw parsed
        // values.
        LatLng mapLatLng = GDMapUtil.convert(Double.parseDouble(scheduledReserveInfo.room.roomLat), Double.parseDouble(scheduledReserveInfo.room.roomLng), ScheduleCheckInActivity.this);

        roomLatLng = new MGLatLng(mapLatLng.latitude, mapLatLng.longitude);

        RoomDetailMapInfoNew mapInfoNew = new RoomDetailMapInfoNew();
        mapInfoNew.type = getString(R.string.room_location);
        mapInfoNew.name = scheduledReserveInfo.room.roomDetailString;
        mapInfoNew.address = scheduledReserveInfo.room.roomAddress;
        mapInfoNew.lat = Double.parseDouble(scheduledReserveInfo.room.roomLat);
        mapInfoNew.lng = Double.parseDouble(scheduledReserveInfo.room.roomLng);
        String infoMap = JSON.toJSONString(mapInfoNew);

        MGMarkerOptions markerOptions = new MGMarkerOptions().position(roomLatLng)
                .anchor(0.5f, 0.5f)
                .icon(new MGBitmapDescriptor(MapBubbleFactory.createRoomBubble(this).getBitmap()));

        map.addMarker(markerOptions).setTitle(infoMap);

        // Centers on the room at zoom 16.5, the same zoom the locate button uses.
        MGCameraUpdate mgCameraUpdate = new MGCameraUpdate(roomLatLng, 16.5f);
        map.moveCamera(mgCameraUpdate);
        // The ring is drawn after the clear above, so it survives; roomLatLng from this call is
        // also what the location listener tests against.
        drawCheckInCircle(roomLatLng);
        //显示上次勾兑点点
        if (TextUtils.equals(type, "1")) {
            showLoggedExperienceMarker();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_check_in);
        // Order matters: views are bound and the @Arg fields filled before initView reads them.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request and unregisters and stops location updates, so no callback
        // reaches this screen after it is gone. Then the ring is removed and the map cleared
        // before super.onDestroy.
        if (checkInDisposable != null && !checkInDisposable.isDisposed()) {
            checkInDisposable.dispose();
        }
        LocationService.getInstance().removeOnLocationListener(locationListener);
        LocationService.getInstance().stop();
        removeCheckInCircle();
        if (map != null) {
            map.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 签到弹窗
    public void showCheckInDialog() {
        // Builds a dialog with four options. The first three take their text from fixed labels,
        // and the fourth takes typed text. Only one option can be checked at a time.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_check_in, null);
        final CheckBox cb_desc_one = (CheckBox) view.findViewById(R.id.cb_desc_one);
        final TextView tv_desc_one = (TextView) view.findViewById(R.id.tv_desc_one);
        final CheckBox cb_desc_two = (CheckBox) view.findViewById(R.id.cb_desc_two);
        final TextView tv_desc_two = (TextView) view.findViewById(R.id.tv_desc_two);
        final CheckBox cb_desc_three = (CheckBox) view.findViewById(R.id.cb_desc_three);
        final TextView tv_desc_three = (TextView) view.findViewById(R.id.tv_desc_three);
        final CheckBox cb_desc_four = (CheckBox) view.findViewById(R.id.cb_desc_four);
        final EditText et_desc_four = (EditText) view.findViewById(R.id.et_desc_four);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_commit = (Button) view.findViewById(R.id.btn_commit);
        LinearLayout ll_btn = (LinearLayout) view.findViewById(R.id.layout_btn);

        builder.setView(view);
        // Not cancelable, so only the cancel and commit buttons can close it.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        // Checking one box unchecks the other three. Those setChecked(false) calls fire listeners
        // with isChecked false, which do nothing, so there is no loop.
        cb_desc_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_desc_two.setChecked(false);
                    cb_desc_three.setChecked(false);
                    cb_desc_four.setChecked(false);
                    hideKeyboard(et_desc_four);
                }
            }
        });
        cb_desc_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_desc_one.setChecked(false);
                    cb_desc_three.setChecked(false);
                    cb_desc_four.setChecked(false);
                    hideKeyboard(et_desc_four);
                }
            }
        });
        cb_desc_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_desc_one.setChecked(false);
                    cb_desc_two.setChecked(false);
                    cb_desc_four.setChecked(false);
                    hideKeyboard(et_desc_four);
                }
            }
        });
        cb_desc_four.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_desc_one.setChecked(false);
                    cb_desc_two.setChecked(false);
                    cb_desc_three.setChecked(false);
                    // Choosing the fourth option moves focus to the text field and raises the
                    // keyboard, while the other three clear and hide it.
                    showKeyboard(et_desc_four);
                }
            }
        });

        // Focusing the text field checks the fourth box if it is not already checked, which also
        // unchecks the others.
        et_desc_four.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!cb_desc_four.isChecked()) {
                        cb_desc_four.setChecked(true);
                    }
                }
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(et_desc_four);
                dialog.dismiss();
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first checked box in order wins, and the exclusivity above keeps at most one
                // checked. The text is trimmed, so an input of only spaces counts as empty.
                String descStr = "";
                if (cb_desc_one.isChecked()) {
                    descStr = tv_desc_one.getText().toString().trim();
                } else if (cb_desc_two.isChecked()) {
                    descStr = tv_desc_two.getText().toString().trim();
                } else if (cb_desc_three.isChecked()) {
                    descStr = tv_desc_three.getText().toString().trim();
                } else if (cb_desc_four.isChecked()) {
                    descStr = et_desc_four.getText().toString().trim();
                }

                // With no box checked or empty text, a toast is shown and the dialog stays open.
                if (!TextUtils.isEmpty(descStr)) {
                    hideKeyboard(et_desc_four);
                    dialog.dismiss();
                    // The keyboard is hidden and the dialog closed before the request starts.
                    submitCheckIn(descStr);
                } else {
                    toast(getString(R.string.check_in_desc_tip));

                }
            }
        });
        // The window attributes are changed after show(). Width is 7/9 of the screen, so a
        // 1080-pixel screen gives 840.
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (AppUtil.getScreenWidth(ScheduleCheckInActivity.this) * 7 / 9);    //宽度为屏幕宽度的7/9
        dialog.getWindow().setAttributes(p);     //设置生效

    }
}
