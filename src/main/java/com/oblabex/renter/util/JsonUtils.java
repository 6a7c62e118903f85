/*
 * Gives the older screens the app's shared GsonHelper and DataUtil's conversion of a JSONObject to
 * a string map, adding no logic of its own.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.base.utils.DataUtil;
import com.oblabex.renter.helper.GsonHelper;

import org.json.JSONObject;

import java.util.Map;

/**
 * The older screens' JSON helpers: the app's shared GsonHelper, and DataUtil's JSON object to map.
 */
public class JsonUtils {

    /**
     * Returns GsonHelper's own instance each time, not one held here.
     */
    public static GsonHelper getInstance() {
        return GsonHelper.getInstance();
    }

    /** The object's keys and values as text; see DataUtil.obj2Map. */
    public static Map<String, String> toMap(JSONObject object) {
        return DataUtil.obj2Map(object);
    }
}
