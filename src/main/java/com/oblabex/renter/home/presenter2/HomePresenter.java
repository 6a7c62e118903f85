/*
 * Loads the home screen's city, home data, recommended rooms and filter settings. start() goes
 * straight to loadAllData when a city code is saved; otherwise it loads the city list, asks for
 * location permission and lets locationListener pick the city before loadAllData runs. Denied
 * permission, a location error or a failed city load all fall back to loadAllData with the current
 * GDMapUtil city. For logged-in users loadAllData also fetches the renter flags, and a successful
 * flag response chains into loadFilterItems, which turns the server's filter tree into a stored
 * CustomRequireParam. Each request lives in its own Disposable, which is disposed before the
 * request is sent again and in destroy().
 */
package com.oblabex.renter.home.presenter2;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.appconfig.CitySwitcher;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.business.home.data.model.HomeDataBean;
import com.oblabex.renter.business.home.data.model.RespHomRecommend;
import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.common.model.CurrentLatLon;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.quicklogin.RenterFlag;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.custom.data.CRequireConfiguration;
import com.oblabex.renter.custom.data.CustomRequireParam;
import com.oblabex.renter.helper.GsonHelper;
import com.oblabex.renter.home.contract2.RecommendView;
import com.oblabex.renter.home.contract2.RoomFilterPresenter;
import com.oblabex.renter.business.startup.model.CityModel;
import com.oblabex.renter.business.startup.model.HomeService;
import com.oblabex.renter.room.data.model.RoomIdSoureTypeVo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页房源列表的相关业务
 */
public class HomePresenter implements RoomFilterPresenter {
    /**
     * Receives every result and supplies the Context for permissions, toasts and preferences;
     * requestLocationPermission casts that Context to Activity, so the view must hand out an
     * Activity.
     */
    private RecommendView view;
    private HomeService repository;
    private Disposable homeDataDisposable;
    private Disposable recommendDisposable;
    private Disposable roomListDisposable;
    /**
     * Shared room query: loadAllData sets its cityId and resets currentPage to "1", searchRooms
     * writes the requested page into it, and getRoomRequest hands out this same instance for
     * callers to change.
     */
    private ReqRoomInfo request = new ReqRoomInfo();
    /**
     * Returned as is by getSelectedTags and passed to loadRecommendRooms; nothing in this class
     * adds entries to it.
     */
    private Map<String, List<Integer>> filterMap = new HashMap<>();
    /**
     * City list loader used only by loadCityInfo, which calls destroy() on it before each load.
     */
    private CityModel cityLoader;

    private Disposable permissionDisposable;
    private Disposable flagDisposable;
    private Disposable filterDisposable;

    public HomePresenter(RecommendView view) {
        this.view = view;
        repository = new HomeService();
        cityLoader = new CityModel();
        // Page numbers are kept as strings and start at "1".
        request.currentPage = "1";
    }

    /**
     * 本地保存筛选项参数
     */
    private void saveFilterParam(FilterItemsVo filterItemsVo) {
        // Flattens the filter response into id lists and a price range, then stores them as one
        // CustomRequireParam in CRequireConfiguration; a null response stores nothing.
        if (filterItemsVo != null) {

            List<String> districtIds = new ArrayList<>();//区id
            List<String> areaIds = new ArrayList<>();//商圈id
            List<String> subwayIds = new ArrayList<>();//地铁线id
            List<String> stationIds = new ArrayList<>();//地铁站点id


            List<String> rentTypes = new ArrayList<>();//房源类型
            List<String> houseTypes = new ArrayList<>();//合租类型

            List<String> moreFilters = new ArrayList<>();//更多条件

            // Each district adds its own value to districtIds and its children's values to
            // areaIds, and each subway line does the same into subwayIds and stationIds; e.g.
            // district A with business areas B and C gives districtIds [A] and areaIds [B, C].
            if (null != filterItemsVo.districtSubway) {
                //区域地铁
                if (null != filterItemsVo.districtSubway.districts && filterItemsVo.districtSubway.districts.size() > 0) {
                    for (FilterItem filterItem : filterItemsVo.districtSubway.districts) {
                        districtIds.add(filterItem.value);
                        if (null != filterItem.children && filterItem.children.size() > 0) {
                            for (FilterItem filterItem1 : filterItem.children) {
                                areaIds.add(filterItem1.value);
                            }
                        }
                    }
                }

                if (null != filterItemsVo.districtSubway.subways && filterItemsVo.districtSubway.subways.size() > 0) {

                    for (FilterItem vo : filterItemsVo.districtSubway.subways) {
                        subwayIds.add(vo.value);
                        if (null != vo.children && vo.children.size() > 0) {

                            for (FilterItem filterItem1 : vo.children) {
                                stationIds.add(filterItem1.value);
                            }

                        }
                    }
                }

            }

            //房屋类型
            if (null != filterItemsVo.houseType && filterItemsVo.houseType.size() > 0) {
                // Only the children of a houseType group are collected, never the group's own
                // value, and only for groups keyed "rentTypes" or "houseTypes"; children of groups
                // with any other key are dropped.
                for (FilterItem filterItem : filterItemsVo.houseType) {
                    if (null != filterItem.children && filterItem.children.size() > 0) {
                        for (FilterItem filterItem1 : filterItem.children) {
                            if (TextUtils.equals(filterItem.key, "rentTypes")) {
                                rentTypes.add(filterItem1.value);
                            }

                            if (TextUtils.equals(filterItem.key, "houseTypes")) {
                                houseTypes.add(filterItem1.value);
                            }
                        }
                    }
                }
            }

            //更多条件
            if (null != filterItemsVo.moreFilters && filterItemsVo.moreFilters.size() > 0) {

                for (FilterItem filterItem : filterItemsVo.moreFilters) {
                    // Only entries keyed "roomLabels" are kept, by their own value.
                    if (TextUtils.equals(filterItem.key, "roomLabels")) {
                        moreFilters.add(filterItem.value);
                    }

                }

            }

            String minPrice = "";
            String maxPrice = "";
            if (null != filterItemsVo.prices && filterItemsVo.prices.size() > 0) {

                // Only the first price entry is read, and only when its value contains "-".
                // "1000-3000" gives min 1000 and max 3000. "1000-" splits to just ["1000"],
                // because split drops trailing empty strings, so the length check leaves max
                // empty. "-3000" gives an empty min. The text "null" on either side counts as
                // missing.
                FilterItem priceVo = filterItemsVo.prices.get(0);
                if (TextUtils.equals(priceVo.key, "minPrice-maxPrice") && !TextUtils.isEmpty(priceVo.value)) {
                    if (priceVo.value.contains("-")) {
                        String[] priceValue = priceVo.value.split("-");
                        if (!TextUtils.isEmpty(priceValue[0]) && !TextUtils.equals("null", priceValue[0])) {
                            minPrice = priceValue[0];
                        }
                        if (priceValue.length > 1 && !TextUtils.isEmpty(priceValue[1]) && !TextUtils.equals("null", priceValue[1])) {
                            maxPrice = priceValue[1];
                        }
                    }
                }

            }


            CustomRequireParam customRequireParam = new CustomRequireParam();
            // The city comes from GDMapUtil at the time the response arrives. needRecommend is the
            // value loadRenterFlag copied into AppConfig just before it called loadFilterItems.
            customRequireParam.setCityId(GDMapUtil.cityCode + "");
            customRequireParam.setNeedRecommend(AppConfig.needRecommend);

            // A missing bound falls back to "0" for the minimum and "50000" for the maximum, so
            // both are always set.
            if (!TextUtils.isEmpty(minPrice)) {
                customRequireParam.setMinPrice(minPrice);
            } else {
                customRequireParam.setMinPrice("0");
            }

            if (!TextUtils.isEmpty(maxPrice)) {
                customRequireParam.setMaxPrice(maxPrice);
            } else {
                customRequireParam.setMaxPrice("50000");
            }

            // An empty list is not set, so that field keeps whatever value CustomRequireParam
            // starts with.
            if (!districtIds.isEmpty()) {
                customRequireParam.setDistrictIds(districtIds);
            }

            if (!areaIds.isEmpty()) {
                customRequireParam.setAreaIds(areaIds);
            }

            if (!subwayIds.isEmpty()) {
                customRequireParam.setSubwayIds(subwayIds);
            }

            if (!stationIds.isEmpty()) {
                customRequireParam.setStationIds(stationIds);
            }

            if (!rentTypes.isEmpty()) {
                customRequireParam.setRentTypes(rentTypes);
            }

            if (!houseTypes.isEmpty()) {
                customRequireParam.setHouseTypes(houseTypes);
            }

            if (!moreFilters.isEmpty()) {
                customRequireParam.setMoreFilters(moreFilters);
            }

            CRequireConfiguration.Companion.getInstance().put(customRequireParam);
        }
    }


    /**
     * Builds a JSON array of roomId/sourceType pairs with GsonHelper for searchRooms. A null or
     * empty list returns the initial string without serializing anything.
     */
    private String serializeRoomIds(List<RoomInfo> roomIds) {
        String roomIdStr = "";
        if (roomIds != null && roomIds.size() > 0) {
            List<RoomIdSoureTypeVo> list = new ArrayList<>();
            RoomIdSoureTypeVo roomIdVo;
            for (int i = 0; i < roomIds.size(); i++) {
                roomIdVo = new RoomIdSoureTypeVo();
                RoomInfo roomInfo = roomIds.get(i);
                roomIdVo.roomId = roomInfo.roomId;
                roomIdVo.sourceType = roomInfo.sourceType;
                list.add(roomIdVo);
            }
            roomIdStr = GsonHelper.getInstance().toJson(list);
        }
        return roomIdStr;
    }

    private void requestLocationPermission() {
        // Disposes any pending permission request first, so only one subscription can deliver a
        // result.
        if (null != permissionDisposable && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        permissionDisposable = new RxPermissions((Activity) view.getContext())
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // RxPermissions emits true only when both location permissions are
                        // granted. Granted starts a location fix that reports through
                        // locationListener; denied shows a toast and loads data for the current
                        // city right away.
                        if (granted) {
                            LocationService.getInstance().addOnLocationListener(locationListener);
                            LocationService.getInstance().start();
                        } else {
                            AppUtil.toast(view.getContext(), "定位权限被拒绝");
                            loadAllData();
                        }
                    }
                });
    }

    /**
     * 高德地图
     */
    private LocationService.OnLocationListener locationListener = new LocationService.OnLocationListener() {
        // Held in a field so the same instance can be removed here and in destroy().
        @Override
        public void onLocationError(LocationService.LocationError error) {
            // The listener is removed and the service stopped on either outcome, which makes each
            // start a one-shot fix.
            if (locationListener != null) {
                LocationService.getInstance().removeOnLocationListener(locationListener);
                LocationService.getInstance().stop();
            }
            AppUtil.toast(view.getContext(), "定位失败");
            postCityName();
            loadAllData();
        }

        @Override
        public void onLocationSuccess(LocationService.MyLocation location) {
            if (locationListener != null) {
                LocationService.getInstance().removeOnLocationListener(locationListener);
                LocationService.getInstance().stop();
            }
            // An empty city code skips the city switch and the lat/lon cache but still loads data.
            // A code that is not all digits keeps the current GDMapUtil.cityCode, e.g. "310100"
            // becomes 310100 while "abc" leaves the old code, and the city name is passed to
            // selectCity either way.
            String cityCode = location.cityCode;
            if (!TextUtils.isEmpty(cityCode)) {
                int code = GDMapUtil.cityCode;
                if (!TextUtils.isEmpty(cityCode) && TextUtils.isDigitsOnly(cityCode)) {
                    code = Integer.parseInt(cityCode);
                }

                // Only a successful switch shows the new name and saves it: cityCode goes under
                // "app_config" and cityName under "HomeData", both read from GDMapUtil after
                // selectCity has run.
                boolean success = CitySwitcher.selectCity(code, location.city);
                if (success) {
                    postCityName();
                    SharedPreferencesUtil.newInstance(view.getContext()).setSharedPreferences("app_config").putInt("cityCode", GDMapUtil.cityCode);
                    SharedPreferencesUtil.newInstance(view.getContext()).setSharedPreferences("HomeData").putString("cityName", GDMapUtil.cityName);
                }
                // The position is cached with the parsed code even when selectCity fails.
                CacheDB.mLocationLatLon = new CurrentLatLon(code, location.getAMaplat() + "", location.getAMaplng() + "");
            }
            // Data loads on every success path, including when there is no city code.
            loadAllData();
        }
    };

    private void showCurrentCity() {
        view.showTip(GDMapUtil.cityName);
    }

    /**
     * Shows the city name, then loads home data and the first page of rooms for
     * GDMapUtil.cityCode; the filter chain (flags, then filter items) runs only for logged-in
     * users.
     */
    private void loadAllData() {
        postCityName();

        //首页
        loadHomeData(GDMapUtil.cityCode);
        //房源
        request.cityId = GDMapUtil.cityCode + "";
        request.currentPage = "1";
        // Passes no room ids; loadRecommendRooms also forces page "1" on its own.
        loadRecommendRooms(request, filterMap, null);

        //筛选项
        if (AppConfig.isLogin()) {
            loadRenterFlag();
        }
    }

    /**
     * A successful load caches the city list in CacheDB before asking for location, so the
     * location path can use it; a failed load skips location and loads with the current city.
     */
    private void loadCityInfo() {
        cityLoader.destroy();
        cityLoader.loadCities(new CityModel.CityCallback<CityInfos>() {
            @Override
            public void onStart(CityModel model) {
            }

            @Override
            public void onSuccess(CityModel model, CityInfos data) {
                CacheDB.cityInfos = data;
                requestLocationPermission();
            }

            @Override
            public void onError(CityModel model, Throwable error) {
                loadAllData();
            }


            @Override
            public void onCompleted(CityModel model) {
            }
        });
    }

    private void postCityName() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one; the tip is shown in a later message on that thread.
        new Handler().post(() -> showCurrentCity());
    }


    /**
     * A response with no body and an error both reset the flags to false and 1 and skip the filter
     * load. A successful response copies only non-null fields and then calls loadFilterItems, so
     * saveFilterParam reads the updated needRecommend.
     */
    public void loadRenterFlag() {
        if (null != flagDisposable && !flagDisposable.isDisposed()) flagDisposable.dispose();
        flagDisposable = repository.getRenterFlag(new SimpleCallBack<RenterFlag>() {
            @Override
            public void onError(ApiException e) {
                AppConfig.customizationFlag = false;
                AppConfig.needRecommend = 1;
            }

            @Override
            public void onSuccess(RenterFlag t) {
                if (null != t) {
                    if (null != t.customizationFlag) {
                        AppConfig.customizationFlag = t.customizationFlag;
                    }
                    if (null != t.needRecommend) {
                        AppConfig.needRecommend = t.needRecommend;
                    }
                    loadFilterItems();
                } else {
                    AppConfig.customizationFlag = false;
                    AppConfig.needRecommend = 1;
                }
            }


        });
    }

    /**
     * send request to get home data
     */
    public void loadHomeData(int cityCode) {
        // Cancels any pending home-data request so that only the latest city's result reaches the
        // view.
        if (null != homeDataDisposable && !homeDataDisposable.isDisposed()) {
            homeDataDisposable.dispose();
        }

        homeDataDisposable = repository.getHomeData(cityCode, new SimpleCallBack<HomeDataBean>() {
            @Override
            public void onSuccess(HomeDataBean t) {
                view.showHomeData(t);
            }

            @Override
            public void onError(ApiException e) {
                // The error's message is passed unchanged to the view.
                String msg = e.getMessage();
                view.showMessage(msg);
            }
        });
    }

    /**
     * send request to get recommend room data
     */
    public void loadRecommendRooms(ReqRoomInfo request, Map<String, List<Integer>> map, List<RoomInfo> roomIds) {
        // Always requests page "1" with empty list params and no room ids, and passes false to
        // showRecommend where searchRooms passes true; onCompleted also calls showRecommendEmpty.
        if (null != recommendDisposable && !recommendDisposable.isDisposed())
            recommendDisposable.dispose();
        request.currentPage = String.valueOf(1);
        HashMap<String, String> listParams = new HashMap<>();
        recommendDisposable = repository.getRecommendRooms(request, listParams, null, new SimpleCallBack<RespHomRecommend>() {
            @Override
            public void onSuccess(RespHomRecommend t) {
                view.showRecommend(false, t);
            }

            @Override
            public void onError(ApiException e) {
                view.showRecommend(false, null);
            }

            @Override
            public void onCompleted() {
                view.showRecommendEmpty();
            }
        });
    }

    /**
     * 获取筛选项数据
     */
    public void loadFilterItems() {
        // Errors are ignored, so the last stored CustomRequireParam stays in place.
        if (null != filterDisposable && !filterDisposable.isDisposed())
            filterDisposable.dispose();
        filterDisposable = repository.getFilterItems(GDMapUtil.cityCode + "", new SimpleCallBack<FilterItemsVo>() {
            @Override
            public void onSuccess(FilterItemsVo t) {
                saveFilterParam(t);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


    @Override
    public Map<String, List<Integer>> getSelectedTags() {
        return filterMap;
    }

    @Override
    public ReqRoomInfo getRoomRequest() {
        return request;
    }

    @Override
    public void searchRooms(final ReqRoomInfo request, Map<String, List<Integer>> map, List<RoomInfo> roomIds, int currentPage) {
        if (null != roomListDisposable && !roomListDisposable.isDisposed()) {
            roomListDisposable.dispose();
            roomListDisposable = null;
        }

        final String pageBack = request.currentPage;
        request.currentPage = String.valueOf(currentPage);
        HashMap<String, String> listParams = new HashMap<>();
        roomListDisposable = repository.getRecommendRooms(request, listParams, serializeRoomIds(roomIds), new SimpleCallBack<RespHomRecommend>() {
            @Override
            public void onSuccess(RespHomRecommend t) {
                if (null == t || null == t.list || t.list.isEmpty()) {
                    request.currentPage = pageBack;
                }
                view.showRecommend(true, t);
            }

            @Override
            public void onError(ApiException e) {
                request.currentPage = pageBack;
                view.showRecommend(true, null);
            }

            @Override
            public void onCompleted() {
            }
        });
    }


    @Override
    public void start() {
        // A saved code of 0 means no city has been chosen yet, so the city list and location are
        // resolved first.
        if (CitySwitcher.getSavedCityCode(view.getContext()) == 0) {
            loadCityInfo();
        } else {
            loadAllData();
        }
    }


    @Override
    public void destroy() {
        // Removes the location listener and stops the service, then disposes the home, recommend,
        // room list, flag and filter requests.
        if (locationListener != null) {
            LocationService.getInstance().removeOnLocationListener(locationListener);
            LocationService.getInstance().stop();
        }
        if (null != homeDataDisposable && !homeDataDisposable.isDisposed()) {
            homeDataDisposable.dispose();
        }
        if (null != recommendDisposable && !recommendDisposable.isDisposed()) {
            recommendDisposable.dispose();
        }
        if (null != roomListDisposable && !roomListDisposable.isDisposed()) {
            roomListDisposable.dispose();
        }
        if (null != flagDisposable && !flagDisposable.isDisposed()) {
            flagDisposable.dispose();
        }
        if (null != filterDisposable && !filterDisposable.isDisposed()) {
            filterDisposable.dispose();
        }
    }

}
