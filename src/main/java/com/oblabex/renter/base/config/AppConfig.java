package com.oblabex.renter.base.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.oblabex.renter.base.data.User;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and the signed-in user, filled by MogoApplication at start.
 */
public class AppConfig {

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
        HOST = HOST_DEFAULT = host;
        isHttps = context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getBoolean("IsHttps", true);
        SDRoot = context.getExternalFilesDir(null) + "/";
        getUser(context);
    }

    public static void setServerList(List<String> list) {
        serverList = list;
    }

    public static List<String> getServerList() {
        return serverList;
    }

    public static boolean isLogin() {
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
        if (mUser != null) {
            return mUser;
        }
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        User user = new User();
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
        if (!TextUtils.isEmpty(user.token)) {
            mUser = user;
            TOKEN = user.token;
            renterId = user.renterId;
        }
        return user;
    }
}
