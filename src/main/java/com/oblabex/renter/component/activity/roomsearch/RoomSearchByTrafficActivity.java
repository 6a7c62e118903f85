/*
 * Runs the commute room search: the user picks a travel mode and a time limit, and the start point
 * comes from a device fix or from the search-input screen. At startup the city's subway data is
 * loaded into AppState.districtsSubways unless it is already cached, and then location permission
 * and a fix are requested. The floating button needs latLng before it can start the chain. It runs
 * a Baidu nearby search for subway stations, splits each hit into line and station names, and
 * matches those names against the cached data to get ids. It then opens RoomListNewActivity with a
 * ReqRoomInfo.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.oblabex.renter.api.community.CommunityApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.location.CityConfig;
import com.oblabex.renter.location.LocationHelper;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.LoadingTransformer;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.presenter.roomlist.RoomListPresenter;
import com.oblabex.renter.model.event.MapSearchEvent;
import com.oblabex.renter.model.roomsearch.DistrictsSubways;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.model.roomsearch.ReqRoomInfo;
import com.oblabex.renter.model.roomsearch.ReqSubwayStations;
import com.oblabex.renter.model.roomsearch.Station;
import com.oblabex.renter.model.roomsearch.Subway;
import com.oblabex.renter.model.roomsearch.SubwayStations;
import com.oblabex.renter.util.AnimationUtil;
import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.widget.view.SegmentedSeekBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc：通勤找房页面
 * <br/>
 */

public class RoomSearchByTrafficActivity extends BaseActivity {
    /**
     * Ids of nearby stations matched against the city subway data and sent as
     * ReqRoomInfo.subwayStations; set to null when the nearby POI search fails, so that request
     * carries no stations.
     */
    private List<ReqSubwayStations> subwayStations;


    @Bind(R.id.tool_bar)
    Toolbar toolbar;


    @Bind(R.id.et_loc)
    EditText etLoc;


    @Bind(R.id.ssb_time)
    SegmentedSeekBar ssbTime;
    @Bind(R.id.rdogrp_select_traffic)
    RadioGroup rdoGrpSelectTraffic;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.pb)
    ProgressBar pb;
    /**
     * Commute limit in minutes; the seek bar sets it to 15 + segment * 15, so segment 0 gives 15
     * and segment 3 gives 60.
     */
    private int transitTime;
    /**
     * Travel mode code set by the radio group: 1 walk, 2 cycle, 3 bus or train, 4 car;
     * startRoomList maps the same codes to title text.
     */
    private int commutingMode;
    /**
     * Search origin; null until a fix inside the selected city or a MapSearchEvent supplies it,
     * and goRoomList refuses to search while it is null.
     */
    private LatLng latLng;
    /**
     * Created in initPoiSearch, reused for every nearby search and destroyed in onDestroy.
     */
    private PoiSearch poiSearch;

    /**
     * 获取全城地铁信息的订阅
     */
    private ApiSubscriber<DistrictsSubways> subwaySubscription;
    /**
     * Text for the location box, either street plus street number or the chosen suggestion; it
     * prefixes the room list title and is handed back to the search screen.
     */
    private String searchKeyword;
    /**
     * Last fix accepted by the location callback and passed to the search screen; it stays
     * unchanged when a fix lies in another city.
     */
    private BDLocation bdLocation;

    /**
     * The defaults, 15 minutes and mode 3, match seek bar segment 0 and the bus or train option.
     */
    public RoomSearchByTrafficActivity() {
        transitTime = 15;
        commutingMode = 3;
    }

    @OnClick(R.id.fab)
    public void goRoomList() {
        // Without an origin the nearby search has no center, so the user is told location is still
        // in progress and nothing starts.
        if (latLng == null) {
            showToast("正在定位,请稍等...");
            return;
        }
        // The bar stays visible across the asynchronous POI search and is hidden in
        // matchSubwayStations or onPause.
        showProgress();
        searchNearbySubways(latLng);
    }


    @OnClick(R.id.et_loc)
    public void goSearch() {
        /**
         * 变更地址输入框入口
         */
        AppConfig.searchSource = 0;
        // Shared static search settings are set before the search-input screen starts, and that
        // screen gets the current fix and keyword as its starting point.
        AppConfig.searchResultAction = "com.oblabex.renter.intent.action.mapsearch";
        Intent i = new Intent("com.oblabex.renter.intent.action.searchinput");
        i.putExtra("bundle_key_intent_search_from", "roomlisttraffic");
        i.putExtra("bundle_key_intent_CURRENT_LATLNG", bdLocation);
        i.putExtra("bundle_key_intent_search_current_suggesstion", searchKeyword);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status flag is set before super.onCreate, and the layout is inflated before
        // ButterKnife.bind because every bound id must already exist.
        setTranslucentStatus(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_search_by_traffic);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so MapSearchEvent updates reach onEventMainThread
        // only while the activity exists.
        EventBus.getDefault().register(this);

        initViews();
        initPoiSearch();
    }


    /**
     * 初始化各个页面视图
     */
    private void initViews() {
        initToolbar("通勤找房", toolbar);
        pb.setIndeterminate(true);

        // The fab starts hidden at zero scale; the controls appear staggered at 150, 250 and 350
        // ms for the radio group, the seek bar and the fab.
        fab.setVisibility(View.GONE);
        fab.setScaleX(0);
        fab.setScaleY(0);
        fab.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationUtil.popIn(fab);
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
            public void onSegmentSeek(int segment) {
                // Example: segment 2 gives 15 + 2 * 15 = 45 minutes.
                transitTime = 15 + segment * 15;
                EventTracker.trackEvent(tag + "_TimeEvent", null);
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
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                VdsAgent.onCheckedChanged(this, radioGroup, i);
                // Each option sets the mode code and swaps the seek bar thumb for a matching icon;
                // any other id changes nothing.
                switch (i) {
                    case R.id.rb_select_car:
                        commutingMode = 4;
                        ssbTime.setTouchDrawable(getResources().getDrawable(R.mipmap.ic_traffic_car_progress_drawable));
                        break;
                    case R.id.rb_select_busortrain:
                        commutingMode = 3;
                        ssbTime.setTouchDrawable(getResources().getDrawable(R.mipmap.ic_traffic_progress_drawable));
                        break;
                    case R.id.rb_select_cycle:
                        commutingMode = 2;
                        ssbTime.setTouchDrawable(getResources().getDrawable(R.mipmap.ic_traffic_cycle_progress_drawable));
                        break;
                    case R.id.rb_select_walk:
                        commutingMode = 1;
                        ssbTime.setTouchDrawable(getResources().getDrawable(R.mipmap.ic_traffic_walk_progress_drawable));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化百度POI检索，并获取地铁信息及定位
     */
    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        // Subway data is fetched only when nothing is cached, and location is requested afterwards
        // in either case.
        if (AppState.districtsSubways != null) {
            requestLocation();
        } else {
            loadSubwayData();
        }
    }

    /**
     * 申请定位权限并开启定位
     */
    private void requestLocation() {
        Logger.d(tag, "--- initLoc ---");
        // The callback is registered before permission is requested, so a fix started after the
        // grant arrives here.
        LocationHelper.getInstance().addLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(BDLocation bdLocation) {
                Logger.d(tag, "--- bdlocation " + bdLocation);

                //百度定位SDK在获取到位置信息的同时会返回该位置所在地的cityCode
                if (bdLocation != null && bdLocation.getCityCode() != null) {
                    // A fix whose city code, parsed as an integer, differs from CityConfig.cityId
                    // only raises a tip dialog and leaves latLng, bdLocation and the keyword
                    // untouched.
                    if (Integer.parseInt(bdLocation.getCityCode()) != CityConfig.cityId) {
                        showTipDialog("温馨提示", "当前位置并不在您所选城市中哦，试着换下城市看看呗", "我知道了");
                    } else {
                        RoomSearchByTrafficActivity.this.bdLocation = bdLocation;
                        latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                        searchKeyword = bdLocation.getStreet() + bdLocation.getStreetNumber();
                        etLoc.setHint(searchKeyword);
                    }
                    // Tracked for every fix that carries a city code, whether or not it was
                    // accepted.
                    EventTracker.trackEvent(tag + "_LocationEvent", null);
                }
            }

            @Override
            public void onLocationFailed(int errCode) {
                // Only the hint changes; latLng keeps its value, so the button keeps asking the
                // user to wait until a place is picked.
                etLoc.setHint("无法获取当前位置");
            }
        });
        new RxPermissions(this)
                .request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .d(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        // Location starts only after fine-location permission is granted; a denial
                        // shows a toast and no fix is started.
                        if (result) {
                            LocationHelper.getInstance().startLocation();
                        } else {
                            showToast("没有定位权限,将导致无法找到通勤路线");
                        }
                    }
                });
    }

    /**
     * 获取城市所有地铁信息
     */
    private void loadSubwayData() {
        Logger.d(tag, "reqSubwayData ...");
        ReqDistrictsSubways request = new ReqDistrictsSubways(CityConfig.cityId + "");
        // Any earlier request still running is cancelled, so subwaySubscription tracks at most one
        // subway load.
        if (subwaySubscription != null && !subwaySubscription.isUnsubscribed()) {
            subwaySubscription.unsubscribe();
        }
        subwaySubscription = new ApiSubscriber<DistrictsSubways>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestError(Throwable e) {
                // A failed load still moves on to location, so the page works without subway data
                // and station matching later finds nothing.
                RoomSearchByTrafficActivity.this.requestLocation();
            }

            @Override
            public void onRequestSuccess(DistrictsSubways districtsSubways) {
                // Cached in AppState so later visits skip this request.
                AppState.districtsSubways = districtsSubways;
                RoomSearchByTrafficActivity.this.requestLocation();
            }
        };

        ServiceFactory.create(CommunityApi.class).getDistrictsSubways(request)
                .d(new ResponseTransformer2<DistrictsSubways>())
                .a(new LoadingTransformer<DistrictsSubways>())
                .b(subwaySubscription);
    }

    /**
     * 检索指定位置附近1000米内的地铁站，检索结果中的地铁站信息由地铁线路名和站点名称组成，而全城地铁信息由地铁id及站点id组成，
     * 故需要再经{@link #handlePoiResults(List)}解析匹配
     */
    private void searchNearbySubways(final LatLng latLng) {
        // The listener is replaced on every search, and only onGetPoiResult acts on results.
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    handlePoiResults(poiResult.getAllPoi());
                } else {
                    // On an error or a missing result, the list opens with no stations and the
                    // progress bar is left as it is.
                    subwayStations = null;
                    startRoomList();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        // The keyword 地铁站 with radius 1000 asks for subway stations within 1000 m of the origin.
        poiSearch.searchNearby(new PoiNearbySearchOption().location(latLng).keyword("地铁站").radius(1000));
    }

    /**
     * 从检索结果{@link PoiInfo}中解析出地铁线路名与站点名称，再交由{@link #matchSubwayStations(List)}匹配
     */
    private void handlePoiResults(List<PoiInfo> poiInfoList) {
        List<String> lines = new ArrayList<>();
        List<SubwayStations> subwayStationsList = new ArrayList<>();
        for (PoiInfo poiInfo : poiInfoList) {
            // Only subway station POIs count; a station's address lists its lines separated by
            // semicolons.
            if (poiInfo.type == PoiInfo.POITYPE.SUBWAY_STATION) {
                if (!TextUtils.isEmpty(poiInfo.address)) {
                    String[] add = poiInfo.address.split(";");
                    for (int i = 0; i < add.length; i++) {
                        String line = add[i];
                        // The raw line string deduplicates entries, so only the first station that
                        // mentions a line is kept, while a station on two lines gives two entries.
                        if (!lines.contains(line)) {
                            lines.add(line);
                            // Keeps the text after the first 铁, so 地铁1号线 becomes 1号线; without 铁,
                            // indexOf returns -1 and the whole string stays.
                            line = line.substring(line.indexOf("铁") + 1);
                            Logger.d(tag, "lines" + "--------------->" + line + "----station" + "------->" + poiInfo.name);
                            SubwayStations subwayStations = new SubwayStations();
                            subwayStations.subway = line;
                            subwayStations.station = poiInfo.name;
                            subwayStationsList.add(subwayStations);
                        }
                    }
                }
            }
        }
        matchSubwayStations(subwayStationsList);
    }

    /**
     * 将搜索到的地铁名称与全城地铁信息按名称筛选并封装到待搜索列表{@link #subwayStations}，然后启动通勤找房列表
     */
    private void matchSubwayStations(List<SubwayStations> subwayStationsList) {
        // Without cached city data, subwayStations is not rebuilt, and the list still starts.
        if (AppState.districtsSubways != null && AppState.districtsSubways.subways != null) {
            subwayStations = new ArrayList<>();
            List<Subway> subways = AppState.districtsSubways.subways;
            for (SubwayStations subwayStations : subwayStationsList) {
                for (Subway subway : subways) {
                    // Matching is by exact text, first the line name and then the station name;
                    // each match adds the line id, the station id and the station's sort value.
                    if (TextUtils.equals(subway.subwayName, subwayStations.subway)) {
                        for (Station station : subway.stations) {
                            if (TextUtils.equals(station.stationName, subwayStations.station)) {
                                ReqSubwayStations reqSubwayStations = new ReqSubwayStations();
                                reqSubwayStations.subwayId = subway.subwayId;
                                reqSubwayStations.stationId = station.stationId;
                                reqSubwayStations.sort = station.sort;
                                this.subwayStations.add(reqSubwayStations);
                                Logger.d(tag, "subwayName---->" + subway.subwayName + "---subwayId--->" + subway.subwayId + "---stationName--->" + station.stationName + "---stationId--->" + station.stationId);
                            }
                        }
                    }
                }
            }
        }
        hideProgress();
        startRoomList();
    }


    /**
     * 变更地址输入框监听回调
     */
    public void onEventMainThread(MapSearchEvent searchEvent) {
        // A suggestion from the search screen replaces the origin and the keyword, and a null key
        // leaves the box text unchanged.
        if (searchEvent.mapSuggestion != null) {
            latLng = searchEvent.mapSuggestion.pt;
            searchKeyword = searchEvent.mapSuggestion.key;
            if (searchKeyword != null) {
                etLoc.setText(searchKeyword);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Hides the progress bar on leaving, since the POI chain may still be running.
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the location client, destroys the POI search, cancels a pending subway request and
        // unregisters from the event bus.
        LocationHelper.getInstance().getClient().stop();
        if (poiSearch != null)
            poiSearch.destroy();
        if (subwaySubscription != null && !subwaySubscription.isUnsubscribed()) {
            subwaySubscription.unsubscribe();
        }

        EventBus.getDefault().unregister(this);
    }


    /**
     * 启动通勤找房列表
     */
    private void startRoomList() {
        EventTracker.trackEvent(tag, EventTracker.buildEventName("RoomListNewActivity", "Traffic"));
        ReqRoomInfo reqRoomInfo = new ReqRoomInfo();
        // The request carries the city id, the origin, the matched stations (possibly null), the
        // time as a string and the mode code.
        reqRoomInfo.cityId = CityConfig.cityId + "";
        reqRoomInfo.lat = latLng.latitude;
        reqRoomInfo.lng = latLng.longitude;

        reqRoomInfo.subwayStations = subwayStations;
        reqRoomInfo.transitTime = transitTime + "";
        reqRoomInfo.commutingMode = commutingMode;

        if (reqRoomInfo.lat != null && reqRoomInfo.lng != null) {
            final Intent roomListIntent = new Intent(this, RoomListNewActivity.class);
            roomListIntent.putExtra("bundle_key_roomlistmode", RoomListPresenter.RoomListMode.TRANSPORT_MODE);
            roomListIntent.putExtra("bundle_key_reqroominfo", reqRoomInfo);

            int[] loc = new int[2];
            // The fab's screen position and an accent color are passed as the HomeFabLoc and
            // HomeFabColor extras.
            fab.getLocationOnScreen(loc);
            roomListIntent.putExtra("HomeFabLoc", loc);
            roomListIntent.putExtra("HomeFabColor", ContextCompat.getColor(this, R.color.colorControlActivated));
            // A title is set only when a keyword exists; for example 人民路 with mode 1 and 30
            // minutes gives 人民路(步行30分钟), and other mode codes add no title.
            if (!TextUtils.isEmpty(searchKeyword)) {
                if (commutingMode == 3) {
                    roomListIntent.putExtra("bundle_key_title", searchKeyword + "(乘公交" + transitTime + "分钟)");
                } else if (commutingMode == 1) {
                    roomListIntent.putExtra("bundle_key_title", searchKeyword + "(步行" + transitTime + "分钟)");
                } else if (commutingMode == 2) {
                    roomListIntent.putExtra("bundle_key_title", searchKeyword + "(骑行" + transitTime + "分钟)");
                } else if (commutingMode == 4) {
                    roomListIntent.putExtra("bundle_key_title", searchKeyword + "(驾车" + transitTime + "分钟)");
                }
            }

            startActivity(roomListIntent);
            // Passing zero for both animations turns off the default window transition.
            overridePendingTransition(0, 0);
        } else {
            showToast("该地址无法定位");
        }
    }

    /**
     * Shows the indeterminate bar, and hideProgress hides it again.
     */
    private void showProgress() {
        pb.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        pb.setVisibility(View.GONE);
    }
}
