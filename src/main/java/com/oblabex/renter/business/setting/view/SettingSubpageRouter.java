/*
 * Supplies builders for the "/x_60" route. The constructor is package-private, so outside this
 * package newBuilder() is the only way to get one.
 */
package com.oblabex.renter.business.setting.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * 路由 /x_60 的构造器。
 */
public class SettingSubpageRouter {

    /** 返回 ActivityBuilder。 */
    public static SettingSubpageBuilder newBuilder() {
        return new SettingSubpageBuilder();
    }

    /**
     * 路由构造器类。
     */
    public static class SettingSubpageBuilder extends ActivityBuilder<SettingSubpageBuilder> {

        SettingSubpageBuilder() {
            super("/x_60");
        }

    }
}
