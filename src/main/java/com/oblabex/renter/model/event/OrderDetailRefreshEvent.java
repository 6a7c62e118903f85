/*
 * Carries a source activity name, finish and refresh flags, and an order id and type; the longer
 * constructor merges an extra flag into the refresh flag.
 */
package com.oblabex.renter.model.event;

public class OrderDetailRefreshEvent {

    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;
    public String orderId;
    public String orderType;

    public OrderDetailRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh, String orderId, String orderType) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
        this.orderId = orderId;
        this.orderType = orderType;
    }

    /** The older screens' form: the detail refreshes when either refresh flag is set. */
    public OrderDetailRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh, boolean isAllRefresh, String orderId, String orderType) {
        // For example, isNeedRefresh false with isAllRefresh true stores isNeedRefresh as true;
        // isAllRefresh itself is not kept in any field.
        this(fromActivity, isNeedFinish, isNeedRefresh || isAllRefresh, orderId, orderType);
    }
}
