/*
 * Builds navigation requests for "/x_61", the same path as SettingActivity's @Route annotation.
 * Builders come only from newBuilder() outside this package.
 */
package com.oblabex.renter.business.setting.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * 设置页面的路由构造器。
 */
public class SettingActivityRouter {

    /** 返回 ActivityBuilder。 */
    public static SettingActivityBuilder newBuilder() {
        return new SettingActivityBuilder();
    }

    /**
     * 路由构造器类。
     */
    public static class SettingActivityBuilder extends ActivityBuilder<SettingActivityBuilder> {

        SettingActivityBuilder() {
            super("/x_61");
        }

    }
}
