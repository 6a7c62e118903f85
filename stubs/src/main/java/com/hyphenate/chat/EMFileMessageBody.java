// Stand-in for the EaseMob SDK's EMFileMessageBody: a message carrying a local file.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAFileMessageBody;

public class EMFileMessageBody extends EMMessageBody {

    public EMFileMessageBody(EMAFileMessageBody body) {
        super(body);
    }

    public String getLocalUrl() {
        return ((EMAFileMessageBody) emaObject).getLocalUrl();
    }
}
