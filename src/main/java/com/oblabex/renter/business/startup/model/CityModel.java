/*
 * Fetches the city list from the server and relays each stage of the request to a caller-supplied
 * callback, passing this model along. saveCity separately copies a chosen city into static fields
 * of the two map utility classes and into two SharedPreferences files, then calls
 * GDMapUtil.initCityCode. Only one list request is live at a time: loadCities cancels the previous
 * subscription before starting another, and destroy cancels whatever is still pending.
 */
package com.oblabex.renter.business.startup.model;

import com.amap.api.maps.model.LatLng;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.BaseApplication;
import com.oblabex.renter.common.model.CityInfo;
import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.common.utils.BDMapUtil;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.BaseModel;
import com.oblabex.renter.home.api.HomeApi;

import io.reactivex.disposables.Disposable;

public class CityModel implements BaseModel {

    /**
     * Handle of the latest city-list request; it is null until loadCities first runs.
     */
    Disposable citySubscription;

    public void loadCities(final CityCallback<CityInfos> callback) {
        // Cancelling before replacing keeps an older, slower response from reaching the callback
        // after a new load has begun.
        if (citySubscription != null && !citySubscription.isDisposed()) {
            citySubscription.dispose();
        }

        citySubscription = HomeApi.getInstance().getCityList(new SimpleCallBack<CityInfos>() {

            @Override
            public void onStart() {
                super.onStart();
                callback.onStart(CityModel.this);
            }

            @Override
            public void onCompleted() {
                callback.onCompleted(CityModel.this);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError(CityModel.this, e);
            }

            @Override
            public void onSuccess(CityInfos cityInfos) {
                callback.onSuccess(CityModel.this, cityInfos);
            }
        });
    }

    public void saveCity(CityInfo city) {
        BDMapUtil.cityCode = city.cityId;
        BDMapUtil.cityName = city.cityName;
        // The stored coordinate is updated only when both values are non-zero, so a city with lat
        // 0 and lng 116 keeps the previous CurrentCity.
        if (city.lat != 0 && city.lng != 0)
            BDMapUtil.CurrentCity = new LatLng(city.lat, city.lng);

        GDMapUtil.cityCode = city.cityId;
        // The chained assignment sets GDMapUtil.cityName and AppConfig.cityName to the same value.
        GDMapUtil.cityName = AppConfig.cityName = city.cityName;
        if (city.lat != 0 && city.lng != 0)
            GDMapUtil.CurrentCity = GDMapUtil.convert(city.lat, city.lng, BaseApplication.getContext());

        // Unlike the map fields, the coordinates are written here even when zero, stored as their
        // string form.
        SharedPreferencesUtil
                .newInstance(BaseApplication.getContext())
                .setSharedPreferences("app_config")
                .putInt("cityCode", city.cityId)
                .putString("citylat", String.valueOf(city.lat))
                .putString("citylng", String.valueOf(city.lng));

        SharedPreferencesUtil
                .newInstance(BaseApplication.getContext())
                .setSharedPreferences("HomeData")
                .putInt("cityCode", city.cityId)
                .putString("cityBg", city.cityBgMapUrl)
                .putString("cityName", city.cityName);

        // Runs last, after GDMapUtil's fields and both preference files already hold the new city.
        GDMapUtil.initCityCode(BaseApplication.getContext());
    }

    @Override
    public void destroy() {
        if (citySubscription != null && !citySubscription.isDisposed()) {
            citySubscription.dispose();
        }
    }

    /**
     * Each method receives the model, so one listener can tell which model instance fired.
     */
    public interface CityCallback<T> {
        void onStart(CityModel model);

        void onCompleted(CityModel model);

        void onError(CityModel model, Throwable e);

        void onSuccess(CityModel model, T data);
    }
}
