/*
 * Mirrors AppConfig's login state and settings in public static fields that callers read and write
 * directly. Field initializers copy AppConfig's values once when the class loads, then the static
 * block copies the current user. Later changes to AppConfig reach these fields only through
 * loadUser or save. save pushes token and renterId into the user and back into AppConfig. The
 * CorpInfo, folder and prefix aliases start with one value each, but they are separate fields, so
 * reassigning one leaves the others unchanged.
 */
package com.oblabex.renter.base;

import android.content.Context;

import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.db.CorpInfo;
import com.oblabex.renter.common.metadata.MetaDataStorage;

/**
 * The signed-in user, the company's contacts and the host settings, under the names the older
 * screens read and write. It is a view of AppConfig (the app's login state and settings): the
 * fields are filled from it when the class loads and by loadUser; save and notifyUserChanged
 * write the user back to it. user, userInfo and currentUser name the one user.
 */
public class UserSession {

    /**
     * These three are assigned together by setUser. Reassigning only one leaves the others on the
     * previous user, and save reads only user.
     */
    public static User user;
    public static User userInfo;
    public static User currentUser;
    public static String userId;
    public static String renterId;
    public static String token;
    public static String uuid;

    /** The company's contacts (one shared object that the metadata sync fills). */
    public static CorpInfo corpInfo = MetaDataStorage.getCorpInfo();
    /**
     * Every alias holds the same CorpInfo reference, so changes made inside that object show
     * through all of them.
     */
    public static CorpInfo corp = corpInfo;
    public static CorpInfo current = corpInfo;
    public static CorpInfo appConfig = corpInfo;
    public static CorpInfo serviceInfo = corpInfo;
    public static CorpInfo config = corpInfo;

    /** The app's folder, as the built screens put it after the storage root (AppConfig.SDRoot). */
    public static String APP_DIR = AppConfig.SDRoot;
    public static String STORAGE_DIR = APP_DIR;
    public static String IMAGE_DIR = APP_DIR;
    public static String storageDir = APP_DIR;
    public static String fileRootDir = APP_DIR;

    /** Prefix of the keys under which the screens cache their forms. */
    public static final String CACHE_PREFIX = "renter_";
    public static final String KEY_PREFIX = CACHE_PREFIX;
    public static final String keyPrefix = CACHE_PREFIX;
    public static final String cacheKeyPrefix = CACHE_PREFIX;

    /**
     * Copied once at class load; later changes to AppConfig's host or debug mode do not reach
     * these fields.
     */
    public static boolean isHttps = AppConfig.isHttps;
    public static String apiHost = AppConfig.HOST;
    public static String customHost;
    public static int port;
    public static boolean devMode = AppConfig.isDebugMode;
    public static boolean isMock;
    public static String mockPath;
    public static String mockData;

    static {
        // Runs after the field initializers above and sees AppConfig.mUser as it is when this
        // class is first used.
        setUser(AppConfig.mUser);
    }

    public static boolean isLogin() {
        return AppConfig.isLogin();
    }

    public static boolean isLoggedIn() {
        return AppConfig.isLogin();
    }

    /** The signed-in user, restored from its store when none is in memory; see AppConfig.getUser. */
    public static User getUser(Context context) {
        return AppConfig.getUser(context);
    }

    /** Reads the signed-in user again from AppConfig and its store. */
    public static void loadUser(Context context) {
        // The returned user is not used here; setUser then reads AppConfig.mUser.
        AppConfig.getUser(context);
        setUser(AppConfig.mUser);
    }

    /** Makes user (with token and renterId) the app's signed-in user. */
    public static void save() {
        // token and renterId are written into the user first, so edits to those static fields
        // override the user's own values. With a null user, AppConfig.mUser becomes null while
        // TOKEN and renterId still take the static values.
        if (user != null) {
            user.token = token;
            user.renterId = renterId;
        }
        AppConfig.mUser = user;
        AppConfig.TOKEN = token;
        AppConfig.renterId = renterId;
        setUser(user);
    }

    public static void notifyUserChanged() {
        save();
    }

    private static void setUser(User u) {
        user = userInfo = currentUser = u;
        uuid = AppConfig.UUID;
        // A null user leaves userId, renterId and token as they were, so save with a null user
        // does not clear them.
        if (u != null) {
            userId = u.userId;
            renterId = u.renterId;
            token = u.token;
        }
    }
}
