// Stand-in for the EaseMob SDK's internal EMACmdMessageBody.
package com.hyphenate.chat.adapter.message;

/**
 * Only stores the flag, which the SDK applies when sending.
 */
public class EMACmdMessageBody extends EMAMessageBody {

    private final String action;
    private boolean deliverOnlineOnly;

    public EMACmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    public void deliverOnlineOnly(boolean onlineOnly) {
        this.deliverOnlineOnly = onlineOnly;
    }

    public boolean isDeliverOnlineOnly() {
        return deliverOnlineOnly;
    }
}
