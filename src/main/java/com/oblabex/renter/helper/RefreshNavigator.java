/*
 * Each method posts a refresh event for a bill or order screen on the default EventBus, then opens
 * that screen through its router with matching identifiers. In every method the event is posted
 * before the navigate call.
 */
package com.oblabex.renter.helper;

import android.content.Context;

import com.oblabex.renter.business.billpay.view.BillDetailRouter;
import com.oblabex.renter.business.billpay.view.BillListRouter;
import com.oblabex.renter.business.roomorder.view.OrderDetailRouter;
import com.oblabex.renter.business.roomorder.view.OrderListRouter;
import com.oblabex.renter.common.model.event.BillDetailRefreshEvent;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 刷新导航工具类
 */
public class RefreshNavigator {

    /**
     * 刷新租单列表
     */
    public static void refreshBillList(Context context, String fromActivity, boolean needSelect, int selectTabIndex, String activityName) {
        // needSelect only decides which flag is set: true sets the third constructor argument,
        // false sets the fourth. All other arguments are the same in both branches.
        if (needSelect) {
            EventBus.getDefault().post(new BillListRefreshEvent(fromActivity, false, true, false, selectTabIndex, activityName));
        } else {
            EventBus.getDefault().post(new BillListRefreshEvent(fromActivity, false, false, true, selectTabIndex, activityName));
        }
        // The same tab index goes to both the event and the router.
        BillListRouter.newBuilder()
                .setActivityName(fromActivity)
                .setTabPos(selectTabIndex)
                .setOrderId(activityName)
                .build()
                .navigate(context);
    }

    /**
     * 刷新账单详情
     */
    public static void refreshBillDetail(Context context, String fromActivity, String billId, String orderId) {
        EventBus.getDefault().post(new BillDetailRefreshEvent(fromActivity, false, true));
        BillDetailRouter.builder().setActivityName(fromActivity)
                .setBillId(billId)
                .setOrderId(orderId)
                .build()
                .navigate(context);
    }

    public static void refreshOrderList(Context context, String activityName, boolean needLoadBills){
        // needLoadBills travels only in the event; the router receives just the activity name.
        EventBus.getDefault().post(new OrderListRefreshEvent(activityName, false, needLoadBills));
        OrderListRouter.builder()
                .fromActivity(activityName)
                .build()
                .navigate(context);
    }



    public static void refreshOrderDetail(Context context, String fromActivity, String orderId, String activityName, boolean needLoadBills){
        // orderId goes to both the event and the router. activityName becomes the event's last
        // field and the router's orderType.
        EventBus.getDefault().post(new OrderDetailRefreshEvent(fromActivity, false, needLoadBills, orderId, activityName));
        OrderDetailRouter.builder()
                .fromActivity(fromActivity)
                .orderId(orderId)
                .orderType(activityName)
                .build()
                .navigate(context);
    }
}
