package com.oblabex.renter.common.model.event;

/**
 * 刷新订单列表事件
 */

public class OrderListRefreshEvent {

    public String fromActivity;
    public boolean isNeedFinish;
    public boolean isNeedRefresh;

    /**
     * fromActivity names the sender; both flags are stored independently and may both be true.
     */
    public OrderListRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isNeedRefresh) {
        this.fromActivity = fromActivity;
        this.isNeedFinish = isNeedFinish;
        this.isNeedRefresh = isNeedRefresh;
    }

    /**
     * The older screens' form: the list refreshes when a whole refresh or its current tab's
     * (position) refresh is asked for.
     */
    public OrderListRefreshEvent(String fromActivity, boolean isNeedFinish, boolean isAllRefresh, boolean isFragmentRefresh, int position) {
        this(fromActivity, isNeedFinish, isAllRefresh || isFragmentRefresh);
    }

}
