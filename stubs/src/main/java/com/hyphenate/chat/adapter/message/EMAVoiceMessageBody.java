// Stand-in for the EaseMob SDK's internal EMAVoiceMessageBody: a recording and its length in seconds.
package com.hyphenate.chat.adapter.message;

public class EMAVoiceMessageBody extends EMAFileMessageBody {

    private final int duration;

    public EMAVoiceMessageBody(String localPath, int duration) {
        super(localPath);
        this.duration = duration;
    }

    public int duration() {
        return duration;
    }
}
