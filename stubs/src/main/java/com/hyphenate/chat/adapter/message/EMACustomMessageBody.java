// Stand-in for the EaseMob SDK's internal EMACustomMessageBody: an event name and its parameters.
package com.hyphenate.chat.adapter.message;

import java.util.Map;

public class EMACustomMessageBody extends EMAMessageBody {

    private final String event;
    private Map<String, Object> params;

    public EMACustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
