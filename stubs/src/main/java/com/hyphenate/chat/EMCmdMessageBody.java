// Stand-in for the EaseMob SDK's EMCmdMessageBody: a command message (an action, nothing shown).
package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMACmdMessageBody;

public class EMCmdMessageBody extends EMMessageBody {

    public EMCmdMessageBody(EMACmdMessageBody body) {
        super(body);
    }

    public String action() {
        return ((EMACmdMessageBody) emaObject).action();
    }
}
