// Stand-in for the EaseMob SDK's EMPushConfig: which vendor push channels the client would use.
package com.hyphenate.push;

import android.content.Context;

public class EMPushConfig {

    private final boolean hwPushEnabled;

    private EMPushConfig(boolean hwPushEnabled) {
        this.hwPushEnabled = hwPushEnabled;
    }

    public boolean isHWPushEnabled() {
        return hwPushEnabled;
    }

    public static class Builder {

        private boolean hwPush;

        public Builder(Context context) {
        }

        public Builder enableHWPush() {
            hwPush = true;
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(hwPush);
        }
    }
}
