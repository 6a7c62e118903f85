/*
 * Builds a navigation request for the route "/bill/addbill". builder() returns a fresh builder,
 * and each setter stores its string under a fixed argument key through arg and returns the same
 * builder, so calls can be chained before the inherited navigation call.
 */
package com.oblabex.renter.business.billpay.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator;

/**
 * 新增账单
 */
public class AddBillRouter {
    public static AddBillRouter.AddBillBuilder builder(){
        return new AddBillRouter.AddBillBuilder();
    }

    /**
     * 添加账单
     * @param fromActivity 来源页面
     * @param orderId 订单ID
     * @param title 新的账单名称
     */
    public static class AddBillBuilder extends ActivityNavigator.ActivityBuilder<AddBillBuilder> {
        /**
         * Package-private, so code outside this package can only get one through
         * AddBillRouter.builder().
         */
        AddBillBuilder(){super("/bill/addbill");}

        public AddBillBuilder setFromActivity(String name){
            super.arg("fromActivity", name);
            return this;
        }

        public AddBillBuilder setHwKeyId(String name){
            super.arg("hwKeyId", name);
            return this;
        }

        public AddBillBuilder setOrderId(String name){
            super.arg("orderId", name);
            return this;
        }

        public AddBillBuilder setTitle(String name){
            super.arg("title", name);
            return this;
        }

    }
}
