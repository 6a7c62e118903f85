/*
 * create() returns a new builder tied to the route path "/creditrent/repaymentlist". It adds no
 * arguments of its own, so any extras come from the inherited ActivityBuilder methods.
 */
package com.oblabex.renter.business.creditrent.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * <p> 还款列表页面 (/creditrent/repaymentlist) 的路由构建器
 **/
public class RepaymentListRoute {
    public static RepaymentListBuilder create() {
        return
        new RepaymentListBuilder();
    }

    public static class RepaymentListBuilder extends ActivityBuilder<RepaymentListBuilder> {
        RepaymentListBuilder() {
            super("/creditrent/repaymentlist");
        }


    }


}
