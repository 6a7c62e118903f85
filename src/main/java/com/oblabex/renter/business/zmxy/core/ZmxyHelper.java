/*
 * Static state shared by the Zhima screens. The authorized flag is a plain static field, so it is
 * kept only in memory for the life of the process. Most score reads and writes pass straight to
 * ZhimaScoreUtils. The int saveScore and saveHelpUrl instead write to the SharedPreferences file
 * named by STORE.
 */
package com.oblabex.renter.business.zmxy.core;

import android.content.Context;

import com.oblabex.renter.business.zmxy.util.ZhimaScoreUtils;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

/**
 * What the Zhima credit screen and its pages keep between them: the stored score (in
 * ZhimaScoreUtils' store) and whether the renter has authorised Zhima credit in this run.
 */
public class ZmxyHelper {

    /**
     * Used only by the two methods here that write preferences directly.
     */
    private static final String STORE = "zhima_score";

    private static boolean authorized;

    public static boolean isAuthorized() {
        return authorized;
    }

    public static void setAuthorized(boolean isAuthorized) {
        authorized = isAuthorized;
    }

    public static void handleScore(Context context, RespFindZhimaScore score) {
        ZhimaScoreUtils.handleScore(context, score);
    }

    public static void saveScore(Context context, RespFindZhimaScore score) {
        ZhimaScoreUtils.saveScore(context, score);
    }

    public static void saveScore(Context context, int score) {
        // apply writes to disk asynchronously; the in-memory preferences change at once.
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putInt("score", score).apply();
    }

    public static void saveHelpUrl(Context context, String helpUrl) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putString("helpUrl", helpUrl).apply();
    }

    public static int getScore(Context context) {
        return ZhimaScoreUtils.getScore(context);
    }

    public static String getUpdateTime(Context context) {
        return ZhimaScoreUtils.getUpdateTime(context);
    }

    public static String getHelpUrl(Context context) {
        return ZhimaScoreUtils.getHelpUrl(context);
    }
}
