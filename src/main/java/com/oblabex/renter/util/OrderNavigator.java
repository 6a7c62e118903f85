/*
 * Many overloads and aliases fold into five targets: the order list, an order's bills, openPage's
 * choice by page code, the order detail and the contract. Each hands the caller's fromActivity on
 * to RefreshNavigator or OrderContractRouter, and the int constants are the page codes openPage
 * reads. startPay alone builds an Intent itself and names its activity by class name.
 */
package com.oblabex.renter.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oblabex.renter.business.roomorder.view.OrderContractRouter;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.model.billpay.SectionBillsVo;

import java.util.ArrayList;

/**
 * Opens the lease pages after an order step, through RefreshNavigator, which first tells the page
 * to refresh: the order list; the rent orders with their bills (showOrder selects the given order,
 * tabIndex the tab); the order detail; the contract. fromActivity is the screen asking.
 */
public class OrderNavigator {

    /**
     * The page a caller asks for, where one method opens several.
     */
    public static final int ACTION_DEFAULT = 0;
    /**
     * Codes 1 to 4, like ACTION_DEFAULT, all fall to the order detail in openPage; only 5 to 8
     * pick the bills.
     */
    public static final int ORDER_DETAIL = 1;
    public static final int ORDER_DETAIL_PAGE = 2;
    public static final int PAGE_TYPE = 3;
    public static final int BILL_DETAIL = 4;
    public static final int PAGE_BILL_LIST = 5;
    public static final int SOURCE_TAG = 6;
    public static final int TARGET_PAY = 7;
    public static final int PAY_TYPE_BILLS = 8;

    /**
     * Started by name, so renaming or moving that activity breaks startPay at run time with
     * ActivityNotFoundException rather than at compile time.
     */
    private static final String JOIN_PAY = "com.oblabex.renter.component.activity.billpay.BillListJoinPayActivity";

    // The order list. It has no tabs, so tabIndex is not passed on.

    public static void toOrderList(Context context, String fromActivity, int tabIndex) {
        // Every overload in this group lands here with the same true flag.
        RefreshNavigator.refreshOrderList(context, fromActivity, true);
    }

    /**
     * Java picks the overload by argument types. navigate(ctx, from, 1) opens the order list,
     * navigate(ctx, from, true, 1, "42") opens order 42's bills, and navigate(ctx, from, 4, "42")
     * goes through openPage to the detail.
     */
    public static void navigate(Context context, String fromActivity, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void navigateAfterBooking(Context context, String fromActivity, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void navigateBack(Context context, String fromActivity, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void open(Context context, String fromActivity, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void openTab(Context context, String fromActivity, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void start(Context context, String fromActivity, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void openOrderList(Context context, String fromActivity, boolean showOrder, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void navigate(Context context, String fromActivity, boolean showOrder, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void navigateToOrder(Context context, String fromActivity, boolean showOrder, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void navigateToOrders(Context context, String fromActivity, boolean showOrder, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void open(Context context, String fromActivity, boolean showOrder, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    public static void openOrders(Context context, String fromActivity, boolean showOrder, int tabIndex) {
        toOrderList(context, fromActivity, tabIndex);
    }

    // The rent orders with their bills.

    public static void openOrderWithId(Context context, String fromActivity, boolean showOrder, int tabIndex, String orderId) {
        // showOrder and tabIndex reach RefreshNavigator unchanged.
        RefreshNavigator.refreshBillList(context, fromActivity, showOrder, tabIndex, orderId);
    }

    public static void navigate(Context context, String fromActivity, boolean showOrder, int tabIndex, String orderId) {
        openOrderWithId(context, fromActivity, showOrder, tabIndex, orderId);
    }

    public static void openOrder(Context context, String fromActivity, boolean showOrder, int tabIndex, String orderId) {
        openOrderWithId(context, fromActivity, showOrder, tabIndex, orderId);
    }

    public static void openOrderDetail(Context context, String fromActivity, boolean showOrder, int tabIndex, String orderId) {
        openOrderWithId(context, fromActivity, showOrder, tabIndex, orderId);
    }

    /**
     * Paying an order goes through its bills.
     */
    public static void navigateToPay(Context context, String fromActivity, String billId, String orderId) {
        // Always opens the bills with showOrder true on tab 0: navigateToPay(ctx, from, null,
        // "42") becomes refreshBillList(ctx, from, true, 0, "42").
        openOrderWithId(context, fromActivity, true, 0, orderId);
    }

    public static void navigatePayment(Context context, String fromActivity, int page, String billId, String orderId) {
        navigateToPay(context, fromActivity, billId, orderId);
    }

    // By page: the bills (PAGE_BILL_LIST, SOURCE_TAG), paying (TARGET_PAY, PAY_TYPE_BILLS), else the order detail.

    public static void openPage(Context context, String fromActivity, int page, String orderId, String orderType) {
        // E.g. page 5 or 6 with orderId "42" opens its bills with showOrder false on tab 0, and
        // page 7 or 8 opens them with showOrder true. Codes 0 to 4 and any other value open the
        // detail.
        if (page == PAGE_BILL_LIST || page == SOURCE_TAG) {
            openOrderWithId(context, fromActivity, false, 0, orderId);
        } else if (page == TARGET_PAY || page == PAY_TYPE_BILLS) {
            navigateToPay(context, fromActivity, null, orderId);
        } else {
            // orderType is null here when called through the four-argument navigate.
            RefreshNavigator.refreshOrderDetail(context, fromActivity, orderId, orderType, true);
        }
    }

    public static void navigate(Context context, String fromActivity, int page, String orderId, String orderType) {
        openPage(context, fromActivity, page, orderId, orderType);
    }

    public static void navigate(Context context, String fromActivity, int page, String orderId) {
        openPage(context, fromActivity, page, orderId, null);
    }

    public static void toOrderTarget(Context context, String fromActivity, int target, String orderId, String orderType) {
        openPage(context, fromActivity, target, orderId, orderType);
    }

    public static void navigateToOrder(Context context, String fromActivity, int page, String orderId, String orderType) {
        // Goes straight to the detail, so page codes 5 to 8 do not switch to the bills as they do
        // through openPage.
        RefreshNavigator.refreshOrderDetail(context, fromActivity, orderId, orderType, true);
    }

    public static void navigateToOrderDetail(Context context, String fromActivity, int page, String orderType, String orderId) {
        // Takes orderType before orderId, the reverse of navigateToOrder with the same types, so
        // swapped arguments still compile.
        RefreshNavigator.refreshOrderDetail(context, fromActivity, orderId, orderType, true);
    }

    // The contract of the order.

    public static void openSignContract(Context context, String fromActivity, String contractId, String orderId) {
        // The only target not routed through RefreshNavigator; fromActivity goes into the router's
        // builder instead.
        OrderContractRouter.builder().fromActivity(fromActivity).orderId(orderId).contractId(contractId).build().navigate(context);
    }

    public static void navigateToContract(Context context, String fromActivity, int page, String contractId, String orderId) {
        openSignContract(context, fromActivity, contractId, orderId);
    }

    /**
     * Pays the chosen bills of the order together: the join-pay page, which no route reaches,
     * loads the order's bills itself from the order id.
     */
    public static void startPay(Context context, String fromActivity, int payType, String orderId, ArrayList<SectionBillsVo> sections) {
        // orderId must be decimal digits within int range; null or other text makes
        // Integer.parseInt throw NumberFormatException before anything starts.
        Intent intent = new Intent().setClassName(context, JOIN_PAY)
                .putExtra("bundle_key_order_id", Integer.parseInt(orderId));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task, or
            // Android refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
