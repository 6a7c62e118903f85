/*
 * An event name with an optional data string, either built directly or parsed from JSON.
 */
package com.garmetor.hybrid.mgwebkit.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JSEvent {

    public String eventName;
    public String eventData;

    public JSEvent() {
    }

    public JSEvent(String eventName) {
        this.eventName = eventName;
    }

    public JSEvent(String eventName, String eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }

    /**
     * eventData is read only when eventName is present. Malformed JSON yields an event whose
     * fields are both null.
     */
    public static JSEvent createJSEventByJson(String event) {
        JSEvent jsEvent = new JSEvent();
        try {
            JSONObject jsonObject = new JSONObject(event);
            if (jsonObject.has("eventName")) {
                jsEvent.eventName = jsonObject.getString("eventName");
                if (jsonObject.has("eventData"))
                    jsEvent.eventData = jsonObject.getString("eventData");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsEvent;
    }

}
