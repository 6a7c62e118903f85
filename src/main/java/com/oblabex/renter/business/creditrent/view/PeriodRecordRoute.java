/*
 * create() returns a new builder tied to the route path "/creditrent/periodrecord". It adds no
 * arguments of its own, so any extras come from the inherited ActivityBuilder methods.
 */
package com.oblabex.renter.business.creditrent.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * <p> 分期记录页面 (/creditrent/periodrecord) 的路由构建器
 **/
public class PeriodRecordRoute {
    public static PeriodRecordBuilder create() {
        return
        new PeriodRecordBuilder();
    }

    public static class PeriodRecordBuilder extends ActivityBuilder<PeriodRecordBuilder> {
        PeriodRecordBuilder() {
            super("/creditrent/periodrecord");
        }


    }


}
