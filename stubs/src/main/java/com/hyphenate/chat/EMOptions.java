// Stand-in for the EaseMob SDK's EMOptions: the client's settings.
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

/**
 * Keeps just three of the many settings that EaseMob's EMOptions has.
 */
public class EMOptions {

    private String appKey;
    private boolean autoLogin = true;
    private EMPushConfig pushConfig;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public EMPushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(EMPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }
}
