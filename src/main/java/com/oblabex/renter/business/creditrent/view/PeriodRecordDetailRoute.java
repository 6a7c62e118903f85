/*
 * create() returns a new builder tied to the route path "/creditrent/periodrecoddetail", and
 * setLendId is the one argument it adds on top of ActivityBuilder.
 */
package com.oblabex.renter.business.creditrent.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * <p> 分期记录详情页面 (/creditrent/periodrecoddetail) 的路由构建器
 **/
public class PeriodRecordDetailRoute {
    public static PeriodRecordDetailBuilder create() {
        return
        new PeriodRecordDetailBuilder();
    }

    public static class PeriodRecordDetailBuilder extends ActivityBuilder<PeriodRecordDetailBuilder> {
        PeriodRecordDetailBuilder() {
            super("/creditrent/periodrecoddetail");
        }


        /**
         * Passes the value to arg under the key "lendId" and returns this builder so calls can be
         * chained.
         */
        public PeriodRecordDetailBuilder setLendId(String lendId) {
            super.arg("lendId", lendId);
            return this;
        }



    }


}
