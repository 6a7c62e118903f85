/*
 * Builds a navigation request for the "/bill/billlist" route. Callers can chain optional arguments
 * onto the ActivityBuilder: an order id, the name of the calling activity, and the tab to show
 * first.
 */
package com.oblabex.renter.business.billpay.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class BillListRouter {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ActivityBuilder<Builder> {

        Builder() {
            super("/bill/billlist");
        }

        //订单id
        public Builder setOrderId(String oderId) {
            // Each setter stores its value under a fixed argument key and returns this so calls
            // can be chained.
            super.arg("order_id", oderId);
            return this;
        }

        //来源
        public Builder setActivityName(String activityName) {
            super.arg("activity_name", activityName);
            return this;
        }

        //默认显示Tab位置
        public Builder setTabPos(int tabPos) {
            super.arg("tab_pos", tabPos);
            return this;
        }
    }
}
