// Stand-in for the EaseMob SDK's EMMessageBody: the public view of a message's content.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAMessageBody;

/**
 * Only command, text, image, voice and custom bodies get their own subclass here, though the
 * EaseMob SDK also has location, video and file bodies.
 */
public class EMMessageBody {

    protected final EMAMessageBody emaObject;

    public EMMessageBody(EMAMessageBody emaObject) {
        this.emaObject = emaObject;
    }

    static EMMessageBody of(EMAMessageBody body) {
        if (body == null) {
            return null;
        }
        if (body instanceof com.hyphenate.chat.adapter.message.EMACmdMessageBody) {
            return new EMCmdMessageBody((com.hyphenate.chat.adapter.message.EMACmdMessageBody) body);
        }
        if (body instanceof com.hyphenate.chat.adapter.message.EMATextMessageBody) {
            return new EMTextMessageBody((com.hyphenate.chat.adapter.message.EMATextMessageBody) body);
        }
        if (body instanceof com.hyphenate.chat.adapter.message.EMAImageMessageBody) {
            return new EMImageMessageBody((com.hyphenate.chat.adapter.message.EMAImageMessageBody) body);
        }
        if (body instanceof com.hyphenate.chat.adapter.message.EMAVoiceMessageBody) {
            return new EMVoiceMessageBody((com.hyphenate.chat.adapter.message.EMAVoiceMessageBody) body);
        }
        if (body instanceof com.hyphenate.chat.adapter.message.EMACustomMessageBody) {
            return new EMCustomMessageBody((com.hyphenate.chat.adapter.message.EMACustomMessageBody) body);
        }
        return new EMMessageBody(body);
    }
}
