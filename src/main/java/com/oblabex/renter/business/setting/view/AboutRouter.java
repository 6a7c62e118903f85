/*
 * Gives callers a new builder for the route "/x_59". The builder's constructor is package-private
 * and fixes that path, so outside this package instances come only from newBuilder().
 */
package com.oblabex.renter.business.setting.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * 关于页面的路由构造器。
 */
public class AboutRouter {

    /** 返回 ActivityBuilder。 */
    public static AboutBuilder newBuilder() {
        return new AboutBuilder();
    }

    /**
     * 路由构造器类。
     */
    public static class AboutBuilder extends ActivityBuilder<AboutBuilder> {

        AboutBuilder() {
            super("/x_59");
        }

    }
}
