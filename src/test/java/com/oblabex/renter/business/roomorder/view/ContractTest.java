/*
 * Tests the contract screen against the stub server. Each test opens ContractActivity through the
 * route for one order and waits for its WebView to load a page. It then drives the agreement
 * checkbox, the confirm button and the money-check dialog, or the toolbar's send item. Two tests
 * add their own Lease to the shared store and watch the same object change, because the server
 * writes into it. The third relies on order 80003 of renter 9002 already being in the store.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContractTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // The route table is built only if the contract route is unknown, so an existing table is
        // reused.
        if (RouteTable.match("/order/contract") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * The contractId is C followed by the order id, the same value OrderListTest.lease stores, so
     * the screen and the server's lease agree; for 80044 it is C80044.
     */
    private static ContractActivity open(String orderId) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///order/contract?orderId=" + orderId + "&orderType=1&contractId=C" + orderId
                + "&businType=1&previewType=1&fromActivity=OrderDetailActivity").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ContractActivity.class, started).setup().get();
    }

    @Test
    public void confirmingTheContractAfterAgreeingStartsTheLease() throws Exception {
        // Status 1 is a lease still to be confirmed; adding it under the lock puts it where the
        // server reads leases.
        Store.Lease lease = OrderListTest.lease("80044", 10001, "1");
        synchronized (server.store()) {
            server.store().leases.add(lease);
        }

        ContractActivity activity = open("80044");
        WebView page = activity.findViewById(R.id.webview_content);
        // The page URL is set only after the screen's data arrives, so the test waits for any load
        // before checking the address.
        ServerRule.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("h5/contract.html?contractId=C80044"));

        // Without ticking the agreement the button does nothing.
        activity.findViewById(R.id.btn_confirm).performClick();
        // No dialog has been shown in this test, so a null latest dialog proves the click did
        // nothing.
        assertNull(ShadowDialog.getLatestDialog());

        // cb_agree_cotract is the agreement checkbox; one click ticks it.
        activity.findViewById(R.id.cb_agree_cotract).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        // The money check shows the rent first; committing confirms the lease on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        // The test holds the very Lease object it added, so it sees the status the server writes:
        // 1 becomes 2.
        ServerRule.await(() -> "2".equals(lease.orderStatus));
        assertEquals("2", lease.orderStatus);

        // 返回租约 goes back to the lease list already open below, which the refresh event reloads.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the navigation the dialog's button queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), back.getComponent().getClassName());
        // singleTask means the list already in the task is brought to the front instead of a new
        // one being stacked.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                activity.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
    }

    @Test
    public void theTransferredLeasesContractIsSignedByHand() throws Exception {
        // This renter's order 80003 is not added by the test, so the store must already hold it
        // for token-9002.
        AppConfig.mUser.renterId = "9002";
        AppConfig.TOKEN = "token-9002";
        ContractActivity activity = open("80003");
        WebView page = activity.findViewById(R.id.webview_content);
        ServerRule.await(() -> shadowOf(page).getLastLoadedUrl() != null);

        activity.findViewById(R.id.cb_agree_cotract).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        // The hand-sign screen is read without waiting, so the commit starts it during the click
        // itself.
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandSignLoadingActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("80003", sign.getExtras().getString("orderId"));
    }

    @Test
    public void theContractGoesToTheBoundEmail() throws Exception {
        // Status 2 is a lease already confirmed.
        Store.Lease lease = OrderListTest.lease("80045", 10009, "2");
        synchronized (server.store()) {
            server.store().leases.add(lease);
        }

        ContractActivity activity = open("80045");
        WebView page = activity.findViewById(R.id.webview_content);
        ServerRule.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The send item is the toolbar menu's first entry; its title is checked so the test
        // exercises the right action.
        android.view.MenuItem send = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().getItem(0);
        assertEquals("发送到邮箱", send.getTitle().toString());
        // Calling onOptionsItemSelected runs the item's handler directly, without a menu click.
        activity.onOptionsItemSelected(send);
        // contractSentTo is written into this Lease when the request reaches the server, so
        // waiting on it shows the send happened.
        ServerRule.await(() -> lease.contractSentTo != null);

        assertEquals("xiaoming@example.com", lease.contractSentTo);
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast prefixes the bound address with a fixed text.
        assertEquals("合同已发送至xiaoming@example.com", ShadowToast.getTextOfLatestToast());
    }
}
