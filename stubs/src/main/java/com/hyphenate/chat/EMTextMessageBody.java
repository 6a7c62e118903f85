// Stand-in for the EaseMob SDK's EMTextMessageBody: the text of a message.
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMATextMessageBody;

public class EMTextMessageBody extends EMMessageBody {

    public EMTextMessageBody(EMATextMessageBody body) {
        super(body);
    }

    public String getMessage() {
        return ((EMATextMessageBody) emaObject).text();
    }
}
