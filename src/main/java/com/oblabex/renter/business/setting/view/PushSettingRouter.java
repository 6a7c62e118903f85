/*
 * Hands out builders for the "/push_setting" route. newBuilder() creates one whose constructor
 * passes that fixed path to the ActivityBuilder base, and callers chain build().navigate(context)
 * on it.
 */
package com.oblabex.renter.business.setting.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * 推送设置页面的路由构造器。
 */
public class PushSettingRouter {

    /** 返回 ActivityBuilder。 */
    public static PushSettingBuilder newBuilder() {
        return new PushSettingBuilder();
    }

    /**
     * 路由构造器类。
     */
    public static class PushSettingBuilder extends ActivityBuilder<PushSettingBuilder> {

        PushSettingBuilder() {
            super("/push_setting");
        }

    }
}
