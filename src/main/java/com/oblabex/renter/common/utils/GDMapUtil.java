/*
 * Wraps AMap services: camera moves, coordinate conversion between the Baidu, AMap and BD09
 * systems, circle containment by distance, location client setup and reverse geocoding to a city
 * code. Reverse geocoding is asynchronous. geoReverse and initCityCode each create one shared
 * GeocodeSearch on first use, and its listener writes the city code into the static AmapCityCode
 * field; initCityCode also saves it to preferences. Readers see a new code only after the callback
 * has run, and the static fields hold city state shared by all callers.
 */
package com.oblabex.renter.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.model.CityData;
import com.oblabex.renter.common.model.MGLatLng;

import java.util.ArrayList;
import java.util.List;

public class GDMapUtil {
    //显示的缩放级别
    public static final float[] zooms = new float[]{16f, 15f, 14.25f, 14f, 13.5f, 12.5f};
    public static final int[] distances = new int[]{500, 1000, 1500, 2000, 3000, 5000};
    /**
     * Created lazily on the first geoReverse call and reused afterwards; its listener is attached
     * only once.
     */
    private static GeocodeSearch geo;
    /**
     * A separate searcher for initCityCode, whose listener also saves the code to preferences.
     */
    private static GeocodeSearch geo1;
    public static String cityName = "上海";
    public static int cityCode = 289;
    public static LatLng CurrentCity;//当前城市经纬度
    public static SparseArray<CityData> citydatas;
    public static final int Code_SH = 289;
    public static final int Code_SZ = 340;
    public static final LatLng GEO_SH = new LatLng(31.249162, 121.487899);//上海市经纬度
    /**
     * Pi scaled by 3000/180, used in the small sine and cosine corrections of
     * Convert_GDJ02_To_BD09.
     */
    private static final double x_pi = Math.PI * 3000.0 / 180.0;
    public static String AmapCityCode = "021";//高德地图城市代码，非定位城市代码。

    /**
     * 转换成百度坐标系 结果 result.get(0)为纬度,result.get(1)为经度
     *
     * @param gg_lat
     * @param gg_lon
     * @return result
     */
    public static List<String> Convert_GDJ02_To_BD09(double gg_lat, double gg_lon) {
        // Converts to polar form, nudges the radius and angle by terms driven by x_pi, then adds
        // fixed offsets to longitude and latitude; the latitude string is added to the list first.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        List<String> result = new ArrayList<>();
        result.add(String.valueOf(bd_lat));
        result.add(String.valueOf(bd_lon));
        return result;
    }


    public static void animate2Point(AMap aMap, LatLng latlng, AMap.CancelableCallback callableCallback) {
        // Keeps the current zoom, resets tilt and bearing to 0 and animates over 300 ms, reporting
        // completion or cancellation through the callback.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, aMap.getCameraPosition().zoom, 0, 0)), 300, callableCallback);
    }

    public static LatLng convert(MGLatLng cityData, Context context) {
        LatLng latLng = new LatLng(cityData.latitude, cityData.longitude);
        // The input is treated as Baidu coordinates and converted into AMap's coordinate system.
        CoordinateConverter.CoordType cordT = CoordinateConverter.CoordType.valueOf("BAIDU");
        CoordinateConverter coordinateConverter = new CoordinateConverter(context);
        coordinateConverter.from(cordT);
        coordinateConverter.coord(latLng);
        return coordinateConverter.convert();
    }

    public static String geoReverse(LatLng latLng, Context context) {
        try {
            //转换定位设备为高德坐标系
            LatLng current = convert(latLng.latitude, latLng.longitude, context);
            LatLonPoint point = new LatLonPoint(current.latitude, current.longitude);
            // Searches within a radius of 50 around the converted point, using the AMap data
            // source.
            RegeocodeQuery query = new RegeocodeQuery(point, 50f, "autonavi");
            if (geo == null) {
                geo = new GeocodeSearch(context);
                geo.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        // Failed or empty results leave the previous AmapCityCode unchanged.
                        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                            return;
                        }
                        AmapCityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
            }
            geo.getFromLocationAsyn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The query is asynchronous, so this returns the code already stored, from an earlier
        // lookup or the default, not the result of this query.
        return AmapCityCode;
    }

    public static void initCityCode(Context context) {
        try {
            // The saved coordinates come from the "app_config" preferences as strings.
            final SharedPreferencesUtil spu = SharedPreferencesUtil.newInstance(context).setSharedPreferences("app_config");

            String latitude = spu.getString("citylat", "");
            String longtitude = spu.getString("citylng", "");

            // Without a saved location no lookup is made, and AmapCityCode keeps its current
            // value.
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longtitude)) {
                return;
            }

            //转换定位设备为高德坐标系
            LatLng current = convert(Double.valueOf(latitude), Double.valueOf(longtitude), context);
            LatLonPoint point = new LatLonPoint(current.latitude, current.longitude);
            RegeocodeQuery query = new RegeocodeQuery(point, 50f, "autonavi");
            if (geo1 == null) {
                geo1 = new GeocodeSearch(context);
                geo1.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                            return;
                        }
                        AmapCityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
                        // The listener keeps the preferences helper captured when geo1 was created
                        // and saves the code under "amapcityCode".
                        spu.putString("amapcityCode", AmapCityCode);
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
            }
            geo1.getFromLocationAsyn(query);
        } catch (Exception e) {
            // A malformed saved coordinate makes Double.valueOf throw NumberFormatException, which
            // is caught here, and the lookup is skipped.
            e.printStackTrace();
        }
    }

    public static void initLocClient(AMapLocationClient mLocationClient) {
        //定义定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Prefers GPS and asks for a fix every 1000 ms with address details, in the high-accuracy
        // mode that uses both GPS and network.
        option.setGpsFirst(true);
        option.setInterval(1000);
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
    }


    /**
     * 判断指定点是否包含在指定圆内
     *
     * @param radius  半径
     * @return boolean true:包含 false:不包含
     */
    public static boolean isCircleContainsPoint(Context context, MGLatLng center, int radius, MGLatLng point) {
        LatLng centerPoint = convert(center, context);
        LatLng latLng = convert(point, context);
        // Both points are converted from Baidu first, so the distance in metres is measured in one
        // system. The comparison is strict, so a point exactly radius metres away counts as
        // outside.
        float dis = AMapUtils.calculateLineDistance(centerPoint, latLng);
        return dis < radius;
    }

    public static void zoom2Point(AMap aMap, float zoom, LatLng latlng) {
        // Unlike animate2Point, this sets the zoom explicitly and uses the SDK's default animation
        // duration.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, zoom, 0, 0)));
    }

    public static void animate2Point(AMap aMap, LatLng latlng) {
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, aMap.getCameraPosition().zoom, 0, 0)));
    }

    public static LatLng convert(double lat,double lng, Context context) {
        // The same Baidu-to-AMap conversion as the MGLatLng overload, taking raw latitude and
        // longitude.
        LatLng latLng = new LatLng(lat,lng);
        CoordinateConverter.CoordType cordT = CoordinateConverter.CoordType.valueOf("BAIDU");
        CoordinateConverter coordinateConverter = new CoordinateConverter(context);
        coordinateConverter.from(cordT);
        coordinateConverter.coord(latLng);
        return coordinateConverter.convert();
    }

}
