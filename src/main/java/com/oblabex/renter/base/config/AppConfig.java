/*
 * Holds process-wide static state: build and host values, device and login identifiers, the
 * current user, and shared map search values. init must run before anything reads HOST, isHttps,
 * SDRoot or the user; it sets both hosts, reads the HTTPS switch, builds the external files root
 * and restores the saved user. getUser fills a User by reflection from the UserInfo preferences,
 * and isLogin then depends on both mUser and TOKEN. The map helpers set up an AMap view and
 * convert Baidu points to GCJ-02 through GPSLocUtil.
 */
package com.oblabex.renter.base.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.GPSLocUtil;
import com.oblabex.renter.engine.DistrictDataProcessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and the signed-in user, filled by MogoApplication at start.
 */
public class AppConfig {
    /** The renter home's service entries, once loaded (see business/home/presenter/HomePresenter). */
    public static com.oblabex.renter.model.homepage.RenterHomeDataList homeConfig;


    public static final String HTTP = "http";
    public static final String HTTPS = "https";

    public static boolean DEBUG;
    public static String APPLICATION_ID;
    public static String BUILD_TYPE;
    public static String FLAVOR;
    public static int VERSION_CODE;
    public static String VERSION_NAME;

    public static boolean isDebugMode;
    public static boolean isBeta;
    /**
     * Defaults to true; init overwrites it from the IsHttps key of the app_config preferences,
     * which also defaults to true when absent.
     */
    public static boolean isHttps = true;
    public static String HOST;
    public static String HOST_DEFAULT;
    public static String HOST_DEBUG;
    public static int PORT_DEBUG;
    public static boolean CP;
    public static String CP_Date;
    public static String SDRoot;

    public static String DEVICEID;
    public static String UUID;
    public static String JREGID;
    public static String TOKEN;
    public static String renterId;
    public static User mUser;
    public static Boolean isRenter;
    public static boolean customizationFlag;
    /**
     * isShowCustomRequire is true only while this is 1.
     */
    public static int needRecommend = 1;

    public static String cityName;
    public static String startupAd;
    public static String CONTACT_URL;
    public static String WX_AppId;
    /** The coupon activity the browser's "goallout" event claims from. */
    public static String couponActivityId;

    private static List<String> serverList = new ArrayList<>();

    public static void init(Context context, boolean debug, boolean beta, String host) {
        isDebugMode = debug;
        isBeta = beta;
        // Both get the same host; HOST_DEFAULT keeps it even when HOST is reassigned later.
        HOST = HOST_DEFAULT = host;
        isHttps = context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("IsHttps", true);
        SDRoot = context.getExternalFilesDir(null) + "/";
        // Restores the saved user, so isLogin can already be true right after start.
        getUser(context);
    }

    public static void setServerList(List<String> list) {
        serverList = list;
    }

    public static List<String> getServerList() {
        return serverList;
    }

    public static boolean isLogin() {
        // Both parts are required: getUser never sets mUser for a saved user without a token.
        return mUser != null && !TextUtils.isEmpty(TOKEN);
    }

    public static boolean isShowCustomRequire() {
        return needRecommend == 1;
    }

    /**
     * The signed-in user; restored from the "UserInfo" store (written field by field at login)
     * when none is in memory. Never null: a logged-out call gets an empty User.
     */
    public static User getUser(Context context) {
        // A cached user is returned without reading the preferences again, so later changes to
        // UserInfo are not seen while mUser is set.
        if (mUser != null) {
            return mUser;
        }
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        User user = new User();
        // Only public fields of User are filled, each from the preference with the same key, and
        // only when the stored value is an instance of the field's type. For example, a String
        // stored under token fills user.token, while an Integer stored for a String field is
        // skipped. Primitive-typed fields never match, because isInstance is false for primitive
        // classes, so they keep their defaults.
        for (Field field : User.class.getFields()) {
            Object value = sp.getAll().get(field.getName());
            if (value != null && field.getType().isInstance(value)) {
                try {
                    field.set(user, value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only a user with a non-empty token becomes current. Otherwise the token-less User is
        // returned, and the next call reads the preferences again.
        if (!TextUtils.isEmpty(user.token)) {
            mUser = user;
            TOKEN = user.token;
            renterId = user.renterId;
        }
        return user;
    }

    /**
     * The selected city for the AMap room search (its id, and the same as text to compare with a
     * location's city code). The map search presenter copies them from GDMapUtil when it starts.
     */
    public static int cityId = GDMapUtil.cityCode;
    /**
     * Both are copied from GDMapUtil.cityCode once, when AppConfig is first loaded; a later change
     * there reaches them only when they are assigned again, and cityCode must be updated along
     * with cityId to keep them equal.
     */
    public static String cityCode = String.valueOf(GDMapUtil.cityCode);

    /**
     * The deprecated Baidu map searches' shared request, the intent action the search input
     * screen answers to when a place is chosen, and the kind of search it serves (0: a place on
     * the map).
     */
    public static ReqRoomInfo reqRoomInfo = new ReqRoomInfo();
    public static String searchAction;
    public static int searchType;
    /** The older room list's request: the same object as reqRoomInfo until a list is opened with its own. */
    public static ReqRoomInfo reqInfo = reqRoomInfo;
    /** The security code (certificate SHA-1) the map's place API key is bound to; none is set here. */
    public static String mcode = "";

    /** AMap zoom of each search radius; pairs with mapDistances by index. */
    public static final float[] zoomLevels = GDMapUtil.zooms;
    /**
     * These are the same array objects as GDMapUtil.zooms and DistrictDataProcessor.distances, so
     * final only fixes the reference; writes to an element are seen under both names.
     */
    public static final int[] mapDistances = DistrictDataProcessor.distances;

    /** Map settings of the AMap room search: no zoom buttons, the device position shown, the city centred. */
    public static void setupMap(AMap aMap, Context context, MyLocationStyle locationStyle) {
        // Zoom controls, the my-location button and rotate gestures are all turned off.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // showMyLocation(false) keeps the location marker off the map even though the type is
        // LOCATION_TYPE_SHOW.
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW).showMyLocation(false);
        aMap.setMyLocationStyle(locationStyle);
        if (GDMapUtil.CurrentCity != null) {
            // Centres on the current city at the last zoom level in the table. With no current
            // city the camera is not moved.
            moveCamera(aMap, zoomLevels[zoomLevels.length - 1], GDMapUtil.CurrentCity);
        }
    }

    /** A point in the search data's (Baidu) coordinates as an AMap point. */
    public static LatLng toAMapLatLng(com.baidu.mapapi.model.LatLng latLng, Context context) {
        // A null point gives null.
        return latLng == null ? null : toAMapLatLng(latLng.latitude, latLng.longitude);
    }

    public static LatLng toAMapLatLng(LatLng latLng, Context context) {
        return latLng == null ? null : toAMapLatLng(latLng.latitude, latLng.longitude);
    }

    private static LatLng toAMapLatLng(double lat, double lng) {
        // Treats the input as BD-09 and converts it to GCJ-02, the system AMap draws in; gcj holds
        // latitude, then longitude.
        double[] gcj = GPSLocUtil.bd09_To_Gcj02(lat, lng);
        return new LatLng(gcj[0], gcj[1]);
    }

    public static void moveCamera(AMap aMap, float zoom, LatLng latLng) {
        // Does nothing when either the map or the point is null.
        if (aMap != null && latLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    public static void animateCamera(AMap aMap, LatLng latLng, AMap.CancelableCallback callback) {
        if (aMap != null && latLng != null) {
            // Keeps the current zoom and moves only the centre; the callback is told when the
            // animation ends or is cancelled.
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), callback);
        }
    }
}
