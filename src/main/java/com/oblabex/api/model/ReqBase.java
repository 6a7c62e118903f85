/*
 * Builds a request envelope of a ReqHead plus a para payload and signs it. wrapReq turns the whole
 * object into a fastjson JSONObject. It reflects that object's declared fields into a name-sorted
 * TreeMap, serializes the entry named "map" and stores its CryptoUtil.digest in head.key. Because
 * the head is converted too, its token and identifiers are part of what gets digested.
 */
package com.oblabex.api.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.oblabex.renter.helper.CryptoUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.TreeMap;

/**
 * 请求参数包装成以下格式
 * { "head": { "token": "xxx", "os":"", "osVersion":"", "appVersion":"", "model":"",
 * "channel":"", "key":"123", "uuid":"", "regId":"", "userId":"" }, "para": {} }
 */
public class ReqBase implements Serializable {

    public ReqHead head;
    public Object para;

    public ReqBase() {
        head = new ReqHead();
        // A fresh Object keeps para non-null, so the no-argument request still gets a digest.
        wrapReq(new Object());
    }

    public ReqBase(Object para) {
        head = new ReqHead();
        wrapReq(para);
    }

    public void wrapReq(Object obj) {
        // A null argument keeps the current para; through the one-argument constructor that leaves
        // para null.
        if (obj != null) {
            this.para = obj;
        }

        // Any key set by an earlier wrapReq call is still on the head at this point, so it is
        // converted along with the other fields.
        JSONObject oo = (JSONObject) JSONObject.toJSON(this);
        head.key = sortMD5(oo);
    }

    public String sortMD5(JSONObject jo) {
        String json = "";
        // A null or empty JSONObject leaves json empty, and the digest step is skipped, so
        // head.key becomes "".
        if (jo != null && jo.size() > 0) {
            TreeMap<String, Object> map = objectToMap(jo);
            json = JSONObject.toJSONString(map.get("map"));
        }

        if (!TextUtils.isEmpty(json)) {
            try {
                json = CryptoUtil.digest(json, 32);
            } catch (Exception e) {
                json = "";
                ThrowableExtension.printStackTrace(e);
            }
        }
        return json;
    }

    @SuppressWarnings("rawtypes")
    public TreeMap<String, Object> objectToMap(Object obj) {
        if (obj == null)
            return null;
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        try {
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj));

            }
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return map;
    }
}
