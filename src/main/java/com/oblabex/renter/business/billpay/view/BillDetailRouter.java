/*
 * Builds a navigation request for the route "/x_19". builder() gives a new builder, and its three
 * setters each put a string argument under a fixed key with arg and return the builder for
 * chaining.
 */
package com.oblabex.renter.business.billpay.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

/**
 * 账单详情
 */
public class BillDetailRouter {
    public static BillDetailRouter.BillDetailBuilder builder(){
        return new BillDetailRouter.BillDetailBuilder();
    }

    /**
     * 账单详情
     * @param billId 账单ID
     * @param activity_name 来源页面
     * @param orderId 订单ID
     */
    public static class BillDetailBuilder extends ActivityNavigator.ActivityBuilder<BillDetailBuilder> {
        /**
         * Package-private, so outside the package BillDetailRouter.builder() is the only way to
         * get one.
         */
        BillDetailBuilder(){super("/x_19");}

        public BillDetailBuilder setBillId(String name){
            super.arg("billId", name);
            return this;
        }

        public BillDetailBuilder setActivityName(String name){
            super.arg("activity_name", name);
            return this;
        }

        public BillDetailBuilder setOrderId(String name){
            super.arg("orderId", name);
            return this;
        }

    }
}
