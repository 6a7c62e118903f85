/*
 * Tests the order detail screen against the stub server. Each test adds a Lease from
 * OrderListTest.lease to the shared store, opens the detail through the route and waits for the
 * status text. One test confirms a move-out through the dialog and sees the lease end. One checks
 * that a lease still to be confirmed opens its contract. One checks that another renter's order
 * shows the failure state. Action labels are read with OrderListTest.texts, which skips views that
 * aren't shown.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // The route table is built only if the detail route is unknown, so an existing table is
        // reused.
        if (RouteTable.match("/order/detail") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Opens the detail route for one order with order type 1, then builds the started Intent
     * through setup.
     */
    private static OrderDetailActivity open(String orderId) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///order/detail?orderId=" + orderId + "&orderType=1").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
    }

    /**
     * Reads a TextView's current text; an id that is not a TextView fails with ClassCastException.
     */
    private static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmingTheMoveOutEndsTheLease() throws Exception {
        // Status 3 with a checkout date and reason is a move-out request in progress.
        Store.Lease lease = OrderListTest.lease("80088", 10009, "3");
        lease.checkoutDate = "2026-12-31";
        lease.checkoutReason = "工作调动";
        synchronized (server.store()) {
            server.store().leases.add(lease);
        }

        OrderDetailActivity activity = open("80088");
        // The status text is empty until the server answers, so any text means the detail has
        // loaded.
        ServerRule.await(() -> text(activity, R.id.tv_order_status_name).length() > 0);
        View buttons = activity.findViewById(R.id.ll_bottom_button);
        assertEquals("搬离申请中", text(activity, R.id.tv_order_status_name));
        // texts keeps view order, so the list reads as the bottom row's buttons from left to
        // right.
        assertEquals(List.of("取消搬离", "确认搬离"), OrderListTest.texts(buttons, R.id.tv_action));
        assertEquals(List.of("租约信息"), OrderListTest.texts(activity.findViewById(R.id.ll_orderInfo), R.id.tv_groupName));

        // "Confirm move out" asks first ("确认退房" is the dialog's second button); the server then
        // ends the lease and the screen shows it.
        ((ViewGroup) buttons).getChildAt(1).findViewById(R.id.tv_action).performClick();
        // Confirming move-out shows this dialog; the cast holds because it is an androidx
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the confirming action is the negative button, so that is the one clicked.
        assertEquals("确认退房", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The request finishes later, so the test waits for the ended status on screen.
        ServerRule.await(() -> text(activity, R.id.tv_order_status_name).equals("已退租"));

        synchronized (server.store()) {
            // The server writes status 4 into the same Lease object the test added.
            assertEquals("4", lease.orderStatus);
        }
        // After the lease ends, only the rating action is left in the same button row.
        assertEquals(List.of("评价"), OrderListTest.texts(buttons, R.id.tv_action));
    }

    @Test
    public void aLeaseToConfirmOpensItsContract() throws Exception {
        synchronized (server.store()) {
            // Status 1 is a lease still to be confirmed.
            server.store().leases.add(OrderListTest.lease("80089", 10001, "1"));
        }

        OrderDetailActivity activity = open("80089");
        ServerRule.await(() -> text(activity, R.id.tv_order_status_name).equals("待确认"));
        // findViewById returns the first tv_action in the tree, the only action in this state.
        activity.findViewById(R.id.tv_action).performClick();

        // The contract screen starts directly on click and carries the contract id C80089 that
        // lease built.
        Intent contract = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("C80089", contract.getExtras().getString("contractId"));
    }

    @Test
    public void anOrderOfAnotherRenterIsNotShown() throws Exception {
        Store.Lease lease = OrderListTest.lease("80099", 10001, "2");
        // The lease exists but belongs to renter 9999, while the token is renter 9001's.
        lease.renterId = 9999;
        synchronized (server.store()) {
            server.store().leases.add(lease);
        }

        OrderDetailActivity activity = open("80099");
        // The failure image is the last thing to appear, so the test waits on it before checking
        // the rest of the loading area.
        ServerRule.await(() -> activity.findViewById(R.id.image_loading_fail).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_loading_tips).getVisibility());
        assertEquals("订单不存在", text(activity, R.id.tv_loading_tips));
        // The status stays empty because the screen never received the order.
        assertEquals("", text(activity, R.id.tv_order_status_name));
    }
}
