/*
 * Carries the parameters of a Bluetooth bridge call, such as callback ids, device, service and
 * characteristic ids, and timing values. It fills them from a JSON string. Only keys present in
 * the JSON are copied, so absent ones stay null.
 */
package com.garmetor.hybrid.mgwebkit.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBluetooth {

    public String handlerName;
    public String successCallBackId;
    public String failCallBackId;
    public String completeCallBackId;

    public String responseData;
    public List<String> services;
    /**
     * Boxed Boolean and Long let null mean "not supplied", which primitives would turn into false
     * or 0.
     */
    public Boolean allowDuplicatesKey;
    public Long interval;
    public String deviceId;
    public String serviceId;
    public String characteristicId;
    public String value;
    public String state;
    public Long autoStopTime;
    public Long timeOut;

    /**
     * The receiver's own fields are neither read nor changed; a fresh object is always returned.
     */
    public JSBluetooth parseJSBluetooth(String jsBluetooth) {
        JSBluetooth jsBluetooth2 = new JSBluetooth();
        // Null or "" skips parsing and yields an object with every field null. Whitespace-only
        // text still reaches the parser and fails there.
        if (!TextUtils.isEmpty(jsBluetooth)) {
            try {
                JSONObject jsonObject = new JSONObject(jsBluetooth);
                if (jsonObject.has("handlerName")) {
                    jsBluetooth2.handlerName = jsonObject.getString("handlerName");
                }
                if (jsonObject.has("successCallBackId")) {
                    jsBluetooth2.successCallBackId = jsonObject.getString("successCallBackId");
                }
                if (jsonObject.has("failCallBackId")) {
                    jsBluetooth2.failCallBackId = jsonObject.getString("failCallBackId");
                }
                if (jsonObject.has("completeCallBackId")) {
                    jsBluetooth2.completeCallBackId = jsonObject.getString("completeCallBackId");
                }
                if (jsonObject.has("responseData")) {
                    jsBluetooth2.responseData = jsonObject.getString("responseData");
                }
                if (jsonObject.has("services")) {
                    // If "services" is not an array, this throws. Parsing stops here, leaving
                    // services and every later field null.
                    JSONArray jsonArray = jsonObject.getJSONArray("services");
                    List<String> serviceList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is stored as its text, so a numeric 180 becomes "180" and a
                        // JSON null becomes "null".
                        serviceList.add(jsonArray.get(i).toString());
                    }
                    jsBluetooth2.services = serviceList;
                }
                if (jsonObject.has("allowDuplicatesKey")) {
                    jsBluetooth2.allowDuplicatesKey = jsonObject.getBoolean("allowDuplicatesKey");
                }
                if (jsonObject.has("interval")) {
                    jsBluetooth2.interval = jsonObject.getLong("interval");
                }
                if (jsonObject.has("deviceId")) {
                    jsBluetooth2.deviceId = jsonObject.getString("deviceId");
                }
                if (jsonObject.has("serviceId")) {
                    jsBluetooth2.serviceId = jsonObject.getString("serviceId");
                }
                if (jsonObject.has("characteristicId")) {
                    jsBluetooth2.characteristicId = jsonObject.getString("characteristicId");
                }
                if (jsonObject.has("value")) {
                    jsBluetooth2.value = jsonObject.getString("value");
                }
                if (jsonObject.has("state")) {
                    jsBluetooth2.state = jsonObject.getString("state");
                }
                if (jsonObject.has("autoStopTime")) {
                    jsBluetooth2.autoStopTime = jsonObject.getLong("autoStopTime");
                }
                if (jsonObject.has("timeOut")) {
                    jsBluetooth2.timeOut = jsonObject.getLong("timeOut");
                }

            } catch (JSONException e) {
                // The error is only printed. The partly filled object is still returned, so
                // callers cannot tell a failed parse from missing keys.
                e.printStackTrace();
            }
        }
        return jsBluetooth2;
    }
}
