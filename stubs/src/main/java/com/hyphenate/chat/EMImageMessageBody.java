// Stand-in for the EaseMob SDK's EMImageMessageBody.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAImageMessageBody;

public class EMImageMessageBody extends EMFileMessageBody {

    public EMImageMessageBody(EMAImageMessageBody body) {
        super(body);
    }
}
