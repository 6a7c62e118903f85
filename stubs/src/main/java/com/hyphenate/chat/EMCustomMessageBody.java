// Stand-in for the EaseMob SDK's EMCustomMessageBody: an event name and its parameters.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMACustomMessageBody;

import java.util.Map;

public class EMCustomMessageBody extends EMMessageBody {

    public EMCustomMessageBody(EMACustomMessageBody body) {
        super(body);
    }

    public String event() {
        return ((EMACustomMessageBody) emaObject).event();
    }

    public Map<String, Object> getParams() {
        return ((EMACustomMessageBody) emaObject).getParams();
    }
}
