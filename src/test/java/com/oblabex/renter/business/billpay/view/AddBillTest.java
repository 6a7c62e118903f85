/*
 * Tests AddBillActivity, the form that adds a fee bill to a lease, opened through the addbill
 * route with orderId and title parameters. open returns only after the fee-type label has been
 * filled from the server, so each test starts with a loaded form. Submitting runs an amount check
 * and then a confirm dialog whose negative button sends the bill. The stored bill is found in the
 * store as the first with billType "3", read under the store's lock.
 */
package com.oblabex.renter.business.billpay.view;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddBillTest {
    @Rule
    public ServerRule server = new ServerRule();

    private AddBillActivity activity;

    @Before
    public void openForm() throws Exception {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // init runs only when the bill routes are not yet registered in this process.
        if (RouteTable.match("/bill/billlist") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        activity = open();
    }

    private static AddBillActivity open() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///bill/addbill?orderId=80001&title=添加费用账单").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        AddBillActivity form = Robolectric.buildActivity(AddBillActivity.class, started).setup().get();
        // The fee-type label is empty until the server's fee types arrive, so waiting on it
        // ensures the form can be filled.
        ServerRule.await(() -> ((TextView) form.findViewById(R.id.tv_exes_type)).getText().length() > 0);
        return form;
    }

    private Store.Bill added() {
        synchronized (server.store()) {
            for (Store.Bill bill : server.store().bills) {
                // The first bill of type "3" is taken as the added one; null until the server
                // stores it.
                if ("3".equals(bill.billType)) {
                    return bill;
                }
            }
        }
        return null;
    }

    @Test
    public void theBillIsStoredWithItsFeeAmountAndRemark() throws Exception {
        assertEquals("水费", ((TextView) activity.findViewById(R.id.tv_exes_type)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_exes_amount)).setText("236.5");
        ((EditText) activity.findViewById(R.id.et_remark)).setText("十二月水费");
        activity.findViewById(R.id.btn_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        ServerRule.await(() -> added() != null);
        Store.Bill bill = added();
        assertEquals("80001", bill.orderId);
        assertEquals("水费", bill.title);
        // The typed 236.5 is stored as 236.50, so the amount reaches the server with two decimals.
        assertEquals("236.50", bill.price);
        assertEquals("十二月水费", bill.remark);
    }

    @Test
    public void anEmptyAmountIsRefused() {
        activity.findViewById(R.id.btn_action).performClick();

        assertEquals("请输入费用金额", ShadowToast.getTextOfLatestToast());
        // No dialog was shown at all, so the empty amount stopped the submit before anything was
        // sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void billsAddedOneAfterAnotherGetNumbersOfTheirOwn() throws Exception {
        for (String amount : new String[]{"80", "95"}) {
            // The first pass reuses the form from openForm, which finishes after sending; the
            // second pass opens a fresh one.
            AddBillActivity form = "80".equals(amount) ? activity : open();
            ((EditText) form.findViewById(R.id.et_exes_amount)).setText(amount);
            form.findViewById(R.id.btn_action).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Waiting for the form to finish means each bill is stored before the next is added.
            ServerRule.await(form::isFinishing);
        }
        synchronized (server.store()) {
            // The distinct count of acctBillId equals the list size only when no two bills, seeded
            // ones included, share an id; if both new bills got the same id, the count would be
            // one short.
            assertEquals(server.store().bills.size(), server.store().bills.stream().map(bill -> bill.acctBillId).distinct().count());
        }
    }
}
