/*
 * Drives the repayment list screen against the stub server. Each test first fills the server
 * store's repayments while holding its lock, then opens the screen through the route table, then
 * polls until the asynchronous load has reached the views. The store must be seeded before the
 * screen opens, because the screen's setup is what triggers the request. The @Before step sets the
 * static user and token, so the screen asks as renter 9001, the same renter id the repayment
 * helper writes into every instalment.
 */
package com.oblabex.renter.business.creditrent;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.creditrent.view.RepaymentListActivity;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.widget.NestedExpandaleListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RepaymentListTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
    }

    /**
     * Adds one instalment for renter 9001 with two line items: principal equal to the amount and a
     * service fee of 0.00. Every caller here holds the store's monitor while calling it, as every
     * other access to the store in these tests does.
     */
    static void repayment(Store store, String lendId, String status, String deadline, String amount) {
        Store.Repayment repayment = new Store.Repayment();
        repayment.renterId = 9001;
        repayment.lendId = lendId;
        repayment.status = status;
        repayment.deadline = deadline;
        repayment.repayAmount = amount;
        repayment.items.add(new String[]{"本金", amount});
        repayment.items.add(new String[]{"服务费", "0.00"});
        store.repayments.add(repayment);
    }

    static RepaymentListActivity open() {
        // A null match means the route table has not been loaded in this JVM yet, so it is
        // initialised only once across tests.
        if (RouteTable.match("/creditrent/repaymentlist") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        RouteTable.from("/creditrent/repaymentlist").build().navigate(RuntimeEnvironment.getApplication());
        // Under Robolectric, navigate only records the intent. The class name is checked before
        // the activity is built by hand from that same intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RepaymentListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RepaymentListActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRenterInstalmentsByDeadline() throws Exception {
        synchronized (server.store()) {
            server.store().repayments.clear();
            // L3 is added first but has the later deadline. The test expects group 0 to show
            // 2027-01-10, so the list must be ordered by deadline, not by insertion.
            repayment(server.store(), "L3", "0", "2027-02-10", "2100.00");
            repayment(server.store(), "L2", "1", "2027-01-10", "2000.00");
        }
        RepaymentListActivity activity = open();
        NestedExpandaleListView list = activity.findViewById(R.id.elv_repayment);
        // The adapter is only set once the response has been handled, so this polls rather than
        // asserting straight after setup.
        ServerRule.await(() -> list.getExpandableListAdapter() != null);

        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        View first = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("2027-01-10", ((TextView) first.findViewById(R.id.tv_repay_time)).getText().toString());
        // The two children of the first group are the principal and service-fee items that the
        // helper added.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_head_tip).getVisibility());
    }

    @Test
    public void noInstalmentsShowsTheEmptyState() throws Exception {
        synchronized (server.store()) {
            server.store().repayments.clear();
        }
        RepaymentListActivity activity = open();
        ServerRule.await(() -> activity.findViewById(R.id.ll_no_repayment).getVisibility() == View.VISIBLE);
        // An empty list is expected to hide the scroll container, not just to show the empty view
        // above it.
        assertTrue(activity.findViewById(R.id.nsv).getVisibility() != View.VISIBLE);
    }
}
