/*
 * Builds one analytics event through chained setter calls and turns it into a JSONObject. Each
 * fluent method stores one value and returns the same instance, so calls can come in any order and
 * a later call on the same field wins. toJson then writes each string only when non-empty and each
 * Integer only when non-null. Absent fields are left out instead of being written as nulls.
 */
package com.oblabex.renter.common.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowingIOEvent implements Serializable {
    private String action_type;                 // [string; 类型=枚举值; 参数=; 备注=行为类型，view（展现），click（点击）]
    private String source_type;                 // [string; 类型=自由字符; 参数=; 备注=;]
    private String launchscreenId;              // [string; 类型=自由字符; 参数=; 备注=运营：开机屏广告位标识];
    private String brandid;                     // [string; 类型=自由字符; 参数=; 备注=;];
    private String brokerid;                    // [string; 类型=自由字符; 参数=; 备注=;];
    private String roomsid;
    /**
     * Integer fields are boxed so that null means unset and is skipped by toJson, while 0 is still
     * written.
     */
    private Integer position;                   // [int; 类型=自由字符; 参数=; 备注=;]
    private String value;
    /**
     * key and value are not written under their own names: toJson uses key as the JSON name and
     * value as its value. Every other field is written under its own field name.
     */
    private String key;
    private Integer landlord_type;              //房东类型，1品牌公寓，2安选公寓. Int
    private String search_request_processor;    //搜索.
    private Integer content_type;               //1小区楼盘 2品牌公寓 3安选好房 4合租单间 5好房
    private String actiId;                      // [string; 类型=自由字符; 参数=; 备注=运营活动id];
    private String promotionKey;                 // [string; 类型=自由字符; 参数=; 备注=首页弹窗广告埋点];

    public GrowingIOEvent actiId(String actiId) {
        this.actiId = actiId;
        return this;
    }

    public GrowingIOEvent actionType(String actionType) {
        this.action_type = actionType;
        return this;
    }

    public GrowingIOEvent brandId(String brandid) {
        this.brandid = brandid;
        return this;
    }

    public GrowingIOEvent brokerId(String brokerid) {
        this.brokerid = brokerid;
        return this;
    }

    /**
     * Overwrites action_type, as view() and actionType() also do. For example,
     * actionType("x").click() leaves "click".
     */
    public GrowingIOEvent click() {
        this.action_type = "click";
        return this;
    }

    public GrowingIOEvent contentType(Integer contentType) {
        this.content_type = contentType;
        return this;
    }

    /**
     * Both must be non-empty for toJson to write the pair; a key alone or a value alone is
     * dropped.
     */
    public GrowingIOEvent keyValue(String key, String value) {
        this.key = key;
        this.value = value;
        return this;
    }

    public GrowingIOEvent landlordType(Integer landlord_type) {
        this.landlord_type = landlord_type;
        return this;
    }

    public GrowingIOEvent launchScreenId(String launchscreenId) {
        this.launchscreenId = launchscreenId;
        return this;
    }

    public GrowingIOEvent position(Integer position) {
        this.position = position;
        return this;
    }

    public GrowingIOEvent promotionKey(String promotionKey) {
        this.promotionKey = promotionKey;
        return this;
    }

    public GrowingIOEvent roomId(String roomsid) {
        this.roomsid = roomsid;
        return this;
    }

    public GrowingIOEvent searchRequestProcessor(String searchRequestProcessor) {
        this.search_request_processor = searchRequestProcessor;
        return this;
    }

    public GrowingIOEvent sourceType(String sourceType) {
        this.source_type = sourceType;
        return this;
    }

    /**
     * Example: new GrowingIOEvent().click().roomId("r1").position(2).toJson() gives
     * {"action_type":"click","roomsid":"r1","position":2}.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        // JSONObject.put can throw JSONException. The catch prints it and returns whatever fields
        // were added before the failure.
        try {
            if (!TextUtils.isEmpty(action_type)) {
                jsonObject.put("action_type", action_type);
            }
            if (!TextUtils.isEmpty(source_type)) {
                jsonObject.put("source_type", source_type);
            }
            if (!TextUtils.isEmpty(roomsid)) {
                jsonObject.put("roomsid", roomsid);
            }
            if (!TextUtils.isEmpty(brandid)) {
                jsonObject.put("brandid", brandid);
            }
            if (!TextUtils.isEmpty(brokerid)) {
                jsonObject.put("brokerid", brokerid);
            }
            if (!TextUtils.isEmpty(launchscreenId)) {
                jsonObject.put("launchscreenId", launchscreenId);
            }
            // This pair is written before position, content_type and the later fields, so a key
            // equal to one of those names is replaced when that field is set. For example,
            // keyValue("position", "top") with position(3) yields "position": 3. A key equal to an
            // earlier name, such as action_type, overwrites that field instead.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                jsonObject.put(key, value);
            }
            if (position != null) {
                jsonObject.put("position", position);
            }
            if (content_type != null) {
                jsonObject.put("content_type", content_type);
            }
            if (landlord_type != null) {
                jsonObject.put("landlord_type", landlord_type);
            }
            if (!TextUtils.isEmpty(search_request_processor)) {
                jsonObject.put("search_request_processor", search_request_processor);
            }
            if (!TextUtils.isEmpty(actiId)) {
                jsonObject.put("actiId", actiId);
            }
            if (!TextUtils.isEmpty(promotionKey)) {
                jsonObject.put("promotionKey", promotionKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public GrowingIOEvent view() {
        this.action_type = "view";
        return this;
    }
}
