/*
 * Lets the user pick a place, a commute mode and a commute time, then opens the room list filtered
 * by those choices and by the subway stations near that place. Startup runs in order: the city's
 * district and subway data is fetched into SubwayCache if it is absent, then location permission
 * is requested and the device position fills currentLatLng, currentAddress and the location
 * field's hint. A MapSearchEvent from the search input screen can later replace that position.
 * Pressing the floating button runs a nearby POI search and splits each station POI's address into
 * lines. The line and station names are then matched against the cached data to build station ids,
 * which go to the room list along with the place, mode and time.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.api.RoomSearchService;
import com.oblabex.renter.business.roomsearch.config.RoomListMode;
import com.oblabex.renter.common.CityConfig;
import com.oblabex.renter.common.LocationManager;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.network.ApiClient;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.network.rx.ResponseTransformer;
import com.oblabex.renter.network.rx.ResponseTransformer2;
import com.oblabex.renter.util.Analytics;
import com.oblabex.renter.util.AnimationUtil;
import com.oblabex.renter.util.IntentConfig;
import com.oblabex.renter.util.SubwayCache;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.ReqSubwayStations;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.model.roomsearch.SubwayStations;
import com.oblabex.renter.common.widget.SegmentedSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RoomSearchByTrafficActivityold extends BaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.et_loc)
    EditText etLoc;
    @BindView(R.id.ssb_time)
    SegmentedSeekBar ssbTime;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.rdogrp_select_traffic)
    RadioGroup rdoGrpSelectTraffic;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Created in initData and destroyed in onDestroy; searchNearbySubways replaces its result
     * listener on every search.
     */
    private PoiSearch poiSearch;

    /**
     * Kept so that a repeated load or onDestroy can unsubscribe a request that is still running.
     */
    private ApiSubscriber<DistrictsSubways> districtsSubscriber;

    /**
     * Null until a location fix or MapSearchEvent arrives; goRoomList refuses to search while it
     * is null, and startRoomList reads it without a check.
     */
    private LatLng currentLatLng;
    private String currentAddress;
    private BDLocation currentLocation;
    /**
     * Stays 0 until the seek bar reports a segment, so an untouched bar sends a transit time of
     * "0".
     */
    private int transitMinutes;
    /**
     * Set from the radio group: 1 walk, 2 cycle, 3 bus or train, 4 car; it stays 0 until a choice
     * is made.
     */
    private int commutingMode;

    /**
     * Rebuilt by resolveStations only when the cache holds lines; otherwise it keeps its previous
     * contents, which are null at first.
     */
    private List<ReqSubwayStations> subwayStations;

    @OnClick(R.id.et_loc)
    public void goSearch() {
        // Global IntentConfig state is set before the search input screen starts, and the current
        // location and address travel with it as extras.
        IntentConfig.searchType = 0;
        IntentConfig.searchAction = "com.oblabex.renter.intent.action.mapsearch";

        Intent intent = new Intent("com.oblabex.renter.intent.action.searchinput");
        intent.putExtra("bundle_key_intent_search_from", "roomlisttraffic");
        intent.putExtra("bundle_key_intent_CURRENT_LATLNG", currentLocation);
        intent.putExtra("bundle_key_intent_search_current_suggesstion", currentAddress);
        startActivity(intent);
    }

    @OnClick(R.id.fab)
    public void goRoomList() {
        // A search needs a position, so until one is known the button only shows a notice.
        if (currentLatLng == null) {
            showToast((CharSequence) getString(R.string.roomsearch_now_locating));
        } else {
            showProgress();
            searchNearbySubways(currentLatLng);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setWindowSettingEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_search_by_traffic);
        unbinder = ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; MapSearchEvent posts reach
        // onEventMainThread only between the two.
        EventBus.getDefault().register(this);

        initViews();
        // Views are bound and set up before initData, because the location callbacks write to
        // etLoc.
        initData();
    }

    private void initViews() {
        initToolbar(getString(R.string.roomsearch_traffic_find), toolbar);
        pb.setIndeterminate(true);

        // The button starts hidden at zero scale and AnimationUtil.scaleIn brings it in after 350
        // ms; the seek bar follows at 250 ms and the radio group at 150 ms, so the radio group
        // appears first.
        fab.setVisibility(View.GONE);
        fab.setScaleX(0);
        fab.setScaleY(0);
        fab.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationUtil.scaleIn(fab);
            }
        }, 350);

        ssbTime.setScaleY(0);
        ssbTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                ssbTime.animate().scaleY(1).start();
            }
        }, 250);
        ssbTime.setOnSegmentSeekListener(new SegmentedSeekBar.OnSegmentSeekListener() {
            @Override
            public void onSegmentSeek(int progress) {
                // each segment adds 15 minutes, starting at 15
                transitMinutes = 15 * (progress + 1);
                // Example: progress 3 gives 15 * (3 + 1) = 60 minutes.
                Analytics.onEvent(tag + "_TimeEvent", null);
            }
        });

        rdoGrpSelectTraffic.setScaleY(0);
        rdoGrpSelectTraffic.postDelayed(new Runnable() {
            @Override
            public void run() {
                rdoGrpSelectTraffic.animate().scaleY(1).start();
            }
        }, 150);
        rdoGrpSelectTraffic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // VdsAgent receives the change before the mode is stored.
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Any other checked id leaves commutingMode and the seek bar's thumb image
                // unchanged.
                switch (checkedId) {
                    case R.id.rb_select_walk:
                        commutingMode = 1;
                        ssbTime.setTouchDrawable(getResources().getDrawable(R.mipmap.ic_traffic_walk_progress_drawable));
                        break;
                    case R.id.rb_select_cycle:
                        commutingMode = 2;
                        ssbTime.setTouchDrawable(getResources().getDrawable(R.mipmap.ic_traffic_cycle_progress_drawable));
                        break;
                    case R.id.rb_select_busortrain:
                        commutingMode = 3;
                        ssbTime.setTouchDrawable(getResources().getDrawable(R.mipmap.ic_traffic_progress_drawable));
                        break;
                    case R.id.rb_select_car:
                        commutingMode = 4;
                        ssbTime.setTouchDrawable(getResources().getDrawable(R.mipmap.ic_traffic_car_progress_drawable));
                        break;
                }
            }
        });

    }

    private void initData() {
        poiSearch = PoiSearch.newInstance();

        // subway data is needed to match nearby stations; load it first if not cached
        if (SubwayCache.districtsSubways != null) {
            initLocation();
        } else {
            loadSubwayData();
        }
    }

    private void initLocation() {
        Logger.debug(tag, "--- initLoc ---");
        // The listener is installed before the permission request, so a fix delivered after
        // start() has somewhere to go.
        LocationManager.getInstance().setLocationListener(new LocationManager.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                Logger.debug(tag, "--- bdlocation " + location);
                // Without a city code the position cannot be compared with the chosen city, so
                // only a fixed notice becomes the hint and no position is stored.
                if (location == null || location.getCityCode() == null) {
                    // The hint update is routed through Observable.just onto
                    // AndroidSchedulers.mainThread so that the view is changed on the main thread.
                    Observable.just("无法获取当前位置")
                            .a(AndroidSchedulers.mainThread())
                            .a(new Action1() {
                                @Override
                                public void call(Object o) {
                                    etLoc.setHint((String) o);
                                }
                            });
                } else {
                    // A position outside the selected city is still taken as the current position;
                    // the only difference is the tip dialog shown first.
                    if (Integer.parseInt(location.getCityCode()) != CityConfig.cityId) {
                        showTipDialog("温馨提示", "当前位置并不在您所选城市中哦，试着换下城市看看呗", "我知道了");
                        currentLocation = location;
                        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // The address is the street and street number joined with no separator.
                        currentAddress = location.getStreet() + location.getStreetNumber();
                        Observable.just(currentAddress)
                                .a(AndroidSchedulers.mainThread())
                                .a(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        etLoc.setHint((String) o);
                                    }
                                });
                    } else {
                        currentLocation = location;
                        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        currentAddress = location.getStreet() + location.getStreetNumber();
                        Observable.just(currentAddress)
                                .a(AndroidSchedulers.mainThread())
                                .a(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        etLoc.setHint((String) o);
                                    }
                                });
                    }


                    // Only fixes that carry a city code are counted for analytics.
                    Analytics.onEvent(tag + "_LocationEvent", null);
                }
            }


            @Override
            public void onLocationFailed(int code) {
                // On failure the hint shows a string resource; the emitted address value is
                // ignored.
                Observable.just(currentAddress)
                        .a(AndroidSchedulers.mainThread())
                        .a(new Action1() {
                            @Override
                            public void call(Object o) {
                                etLoc.setHint(getString(R.string.roomsearch_no_loc));
                            }
                        });
            }
        });

        // Location updates start only if fine location permission is granted; otherwise a toast
        // appears and currentLatLng stays null, so the button keeps showing its notice.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                .a(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        onPermissionResult(granted);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            LocationManager.getInstance().start();
                        } else {
                            RoomSearchByTrafficActivityold.this.showToast((CharSequence) getString(R.string.roomsearch_permission));
                        }
                    }
                });
    }

    private void loadSubwayData() {
        Logger.debug(tag, "reqSubwayData ...");
        // The city id is sent as a string.
        ReqDistrictsSubways req = new ReqDistrictsSubways(CityConfig.cityId + "");
        // Any earlier request is cancelled so that only one callback can start location.
        if (districtsSubscriber != null && !districtsSubscriber.isUnsubscribed()) {
            districtsSubscriber.unsubscribe();
        }
        districtsSubscriber = new ApiSubscriber<DistrictsSubways>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Throwable e) {
                // Location still starts when the load fails, so the screen remains usable;
                // resolveStations then finds no cache and adds no station ids.
                initLocation();
            }

            @Override
            public void onSuccess(DistrictsSubways districtsSubways) {
                SubwayCache.districtsSubways = districtsSubways;
                initLocation();
            }
        };
        // The service call passes through ResponseTransformer2 and ResponseTransformer before
        // districtsSubscriber receives it.
        ApiClient.create(RoomSearchService.class).getDistrictsSubways(req)
                .d(new ResponseTransformer2())
                .a(new ResponseTransformer())
                .b(districtsSubscriber);
    }

    private void searchNearbySubways(LatLng currentLatLng) {
        // Only onGetPoiResult acts; the detail and indoor callbacks are left empty.
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // A missing or failed result opens the room list at once, skipping the station
                // step; the progress bar is then hidden by onPause when the new screen covers this
                // one.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    startRoomList();
                } else {
                    List<PoiInfo> poiInfos = result.getAllPoi();
                    collectSubwayStations(poiInfos);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });

        // Finds POIs matching a fixed keyword within a 1000 metre radius of the chosen position.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(currentLatLng)
                .keyword("地铁站")
                .radius(1000));
    }

    /**
     * Deduplication is by the whole address segment across all POIs, and the first POI listing a
     * segment keeps it. Example: station X with "a;b" and station Y with "b;c" give (a, X), (b, X)
     * and (c, Y), so Y is not paired with b. POIs that are not subway stations, or that have an
     * empty address, are skipped.
     */
    private void collectSubwayStations(List<PoiInfo> poiInfos) {
        List<String> allMetroLines = new ArrayList<>();
        List<SubwayStations> nearSubwayStations = new ArrayList<>();
        for (PoiInfo poiInfo : poiInfos) {
            if (poiInfo.type == PoiInfo.POITYPE.SUBWAY_STATION && !TextUtils.isEmpty(poiInfo.address)) {
                // the address of a subway station POI lists its lines separated by ';'
                String[] address = poiInfo.address.split(";");
                for (int i = 0; i < address.length; i++) {
                    String metroLines = address[i];
                    if (!allMetroLines.contains(metroLines)) {
                        allMetroLines.add(metroLines);
                        // Keeps the text after the first occurrence of a fixed character; if that
                        // character is absent, indexOf returns -1 and the whole segment is kept.
                        String lines = metroLines.substring(metroLines.indexOf("铁") + 1);
                        Logger.debug(tag, "lines--------------->" + lines + "----station------->" + poiInfo.name);

                        SubwayStations subwayStations = new SubwayStations();
                        subwayStations.subway = lines;
                        subwayStations.station = poiInfo.name;
                        nearSubwayStations.add(subwayStations);
                    }
                }
            }
        }
        resolveStations(nearSubwayStations);
    }

    /**
     * For each nearby pair, every cached line with the same name is scanned for a station with the
     * same name, and each match adds its line id, station id and sort. TextUtils.equals needs an
     * exact match, so a name that differs only in spelling or spacing adds nothing, and a pair
     * that matches twice is added twice.
     */
    private void resolveStations(List<SubwayStations> nearStationNames) {
        if (SubwayCache.districtsSubways != null && SubwayCache.districtsSubways.subways != null) {
            subwayStations = new ArrayList<>();
            List<Subway> allSubways = SubwayCache.districtsSubways.subways;
            for (SubwayStations nearStationName : nearStationNames) {
                for (Subway subway : allSubways) {
                    if (TextUtils.equals(subway.subwayName, nearStationName.subway)) {
                        for (Station station : subway.stations) {
                            if (TextUtils.equals(station.stationName, nearStationName.station)) {
                                ReqSubwayStations subwayStation = new ReqSubwayStations();
                                subwayStation.subwayId = subway.subwayId;
                                subwayStation.stationId = station.stationId;
                                subwayStation.sort = station.sort;
                                subwayStations.add(subwayStation);
                                Logger.debug(tag, "subwayName---->" + subway.subwayName + "---subwayId--->" + subway.subwayId
                                        + "---stationName--->" + station.stationName + "---stationId--->" + station.stationId);
                            }
                        }
                    }
                }
            }
        }

        // The room list opens even when no station matched, with whatever subwayStations holds.
        hideProgress();
        startRoomList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MapSearchEvent event) {
        // Events without a suggestion are ignored; a suggestion replaces the position even when
        // its address is null.
        if (event.mapSuggestion != null) {
            currentLatLng = event.mapSuggestion.pt;
            currentAddress = event.mapSuggestion.key;
            if (currentAddress != null) {
                // Unlike the location callbacks, a chosen place is written as the field's text
                // rather than its hint.
                etLoc.setText(currentAddress);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the bar when the room list covers this screen, including on the path that never
        // reached resolveStations.
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped before the search object and the subscriber are released,
        // so no more location callbacks are started after the screen ends.
        LocationManager.getInstance().getLocationClient().stop();
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (districtsSubscriber != null && !districtsSubscriber.isUnsubscribed()) {
            districtsSubscriber.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Packs the city, position, matched stations, transit time and mode into a ReqRoomInfo for the
     * room list in transport mode.
     */
    private void startRoomList() {
        Analytics.onEvent(tag, Analytics.buildParams("RoomListActivity", "Traffic"));
        ReqRoomInfo req = new ReqRoomInfo();
        req.cityId = CityConfig.cityId + "";
        req.lat = currentLatLng.latitude;
        req.lng = currentLatLng.longitude;
        req.subwayStations = subwayStations;
        req.transitTime = transitMinutes + "";
        req.commutingMode = commutingMode;
        if (req.lat != null && req.lng != null) {
            Intent intent = new Intent(RoomSearchByTrafficActivityold.this, RoomListActivity.class);
            intent.putExtra("bundle_key_roomlistmode", RoomListMode.Type.TRANSPORT_MODE);
            intent.putExtra("bundle_key_reqroominfo", req);
            int[] location = new int[2];
            // The button's screen position and colour are passed along, presumably for the next
            // screen's entry effect; the default transition is turned off below.
            fab.getLocationOnScreen(location);
            intent.putExtra("HomeFabLoc", location);
            intent.putExtra("HomeFabColor", ContextCompat.getColor(RoomSearchByTrafficActivityold.this, R.color.colorControlActivated));
            // Without an address there is no company address or title extra, and a commutingMode
            // of 0 adds the address but no title.
            if (!TextUtils.isEmpty(currentAddress)) {
                intent.putExtra("company_address", currentAddress);
                if (commutingMode == 3)
                    intent.putExtra("bundle_key_title", currentAddress + "(乘公交" + transitMinutes + "分钟)");
                else if (commutingMode == 1)
                    intent.putExtra("bundle_key_title", currentAddress + "(步行" + transitMinutes + "分钟)");
                else if (commutingMode == 2)
                    intent.putExtra("bundle_key_title", currentAddress + "(骑行" + transitMinutes + "分钟)");
                else if (commutingMode == 4)
                    intent.putExtra("bundle_key_title", currentAddress + "(驾车" + transitMinutes + "分钟)");
            }
            RoomSearchByTrafficActivityold.this.startActivity(intent);
            // Passing 0 for both animations turns off the default window transition.
            overridePendingTransition(0, 0);
        } else {
            RoomSearchByTrafficActivityold.this.showToast((CharSequence) "该地址无法定位");
        }
    }

    private void showProgress() {
        pb.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        pb.setVisibility(View.GONE);
    }
}
