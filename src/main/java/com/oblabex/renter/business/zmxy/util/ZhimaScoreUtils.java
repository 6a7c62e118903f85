/*
 * Static helpers over one private SharedPreferences file. handleScore writes all five fields at
 * once, and the getters read them back with zero or empty defaults. saveScore, cacheScore and the
 * several score, label, time and URL getters are aliases that reach the same keys, so each one
 * sees what any writer stored.
 */
package com.oblabex.renter.business.zmxy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

/**
 * Keeps the user's last Zhima credit result (score, label, update time, credit status and the
 * help page the server names) in the "zhima_score" store, for the credit screens to read.
 */
public class ZhimaScoreUtils {

    private static final String STORE = "zhima_score";

    /**
     * The store is looked up on each call. The framework returns the same preferences object for
     * the same name, so writes made by handleScore are seen by later reads in the process.
     */
    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** Stores a loaded result; a null one is ignored. */
    public static void handleScore(Context context, RespFindZhimaScore score) {
        if (score == null) {
            return;
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called straight afterwards already sees the new score. Putting a null String
        // removes its key, so that getter then returns its default.
        store(context).edit()
                .putInt("score", score.score)
                .putString("label", score.label)
                .putString("updateTime", score.updateTime)
                .putInt("creditStatus", score.creditStatus)
                .putString("helpUrl", score.zhimaHelpUrl)
                .apply();
    }

    public static void saveScore(Context context, RespFindZhimaScore score) {
        handleScore(context, score);
    }

    public static void cacheScore(Context context, RespFindZhimaScore score) {
        handleScore(context, score);
    }

    public static int getScore(Context context) {
        return store(context).getInt("score", 0);
    }

    public static int getZhimaScore(Context context) {
        return getScore(context);
    }

    public static String getZhimaLabel(Context context) {
        return store(context).getString("label", "");
    }

    public static String getName(Context context) {
        // Returns the stored label, read from the key "label".
        return getZhimaLabel(context);
    }

    public static String getUpdateTime(Context context) {
        return store(context).getString("updateTime", "");
    }

    public static String getZhimaUpdateTime(Context context) {
        return getUpdateTime(context);
    }

    public static String getTime(Context context) {
        return getUpdateTime(context);
    }

    public static int getCreditStatus(Context context) {
        return store(context).getInt("creditStatus", 0);
    }

    /** A score was stored: the user has authorised Zhima credit. */
    public static boolean hasZhimaScore(Context context) {
        // Before any result is stored the default 0 applies, so this returns false; a stored score
        // of 0 or below also reads as false.
        return getScore(context) > 0;
    }

    public static boolean isAuthorized(Context context) {
        return hasZhimaScore(context);
    }

    /** The Zhima help page the server gave with the score (its only Zhima page). */
    public static String getHelpUrl(Context context) {
        return store(context).getString("helpUrl", "");
    }

    public static String getAuthUrl(Context context) {
        return getHelpUrl(context);
    }

    public static String getBenefitUrl(Context context) {
        return getHelpUrl(context);
    }
}
