// Stand-in for the EaseMob SDK's EMVoiceMessageBody: a recording and its length in seconds.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;

public class EMVoiceMessageBody extends EMFileMessageBody {

    public EMVoiceMessageBody(EMAVoiceMessageBody body) {
        super(body);
    }

    public int getLength() {
        return ((EMAVoiceMessageBody) emaObject).duration();
    }
}
