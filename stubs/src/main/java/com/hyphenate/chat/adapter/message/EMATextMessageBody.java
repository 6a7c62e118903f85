// Stand-in for the EaseMob SDK's internal EMATextMessageBody.
package com.hyphenate.chat.adapter.message;

public class EMATextMessageBody extends EMAMessageBody {

    private final String text;

    public EMATextMessageBody(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
