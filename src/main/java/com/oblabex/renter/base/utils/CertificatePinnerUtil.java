/*
 * Applies a certificate-pinning switch taken from a server JSON response. certificate reads the
 * certificate_pinner object through isClose and getDate, then save copies closepin and date into
 * AppConfig and writes them through SharedPreferencesUtil under CP_CLOSE and CP_DATE.
 */
package com.oblabex.renter.base.utils;

import com.oblabex.renter.base.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificatePinnerUtil {
    public static final String CP_CLOSE ="cp_close";
    public static final String CP_DATE = "cp_date";

    /**
     * 根据接口返回数据配置ip证书校验开关
     * @throws JSONException
     */
    public static void certificate(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        // getJSONObject throws JSONException when the key is absent or is not an object, and that
        // exception propagates to the caller.
        JSONObject cpJson = object.getJSONObject("certificate_pinner");
        if (cpJson != null) {
            boolean cpClose = isClose(cpJson);
            String date = getDate(cpJson);
            save(cpClose, date);
        }
    }

    public static boolean isClose(JSONObject jsonObject) throws JSONException {
        return jsonObject.getBoolean("closepin");
    }

    public static String getDate(JSONObject jsonObject) throws JSONException {
        return jsonObject.getString("date");
    }

    private static void save(boolean cpClose, String date) {
        // AppConfig.CP holds the inverse of the flag, so closepin true turns CP off.
        AppConfig.CP = !cpClose;
        AppConfig.CP_Date = date;
        SharedPreferencesUtil util = SharedPreferencesUtil.newInstance(Utils.getApp());
        util.putBoolean(CP_CLOSE, cpClose).putString(CP_DATE, date);
    }
}
