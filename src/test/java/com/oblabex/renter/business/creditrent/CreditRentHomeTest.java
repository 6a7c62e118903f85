/*
 * Robolectric tests of the credit-rent home screen and of the credit-rent route, run against a
 * stub server whose shared store each test fills inside a synchronized block before any screen
 * opens. logIn puts renter 9001 and its token into static AppConfig fields, so every request the
 * screens make is for that renter. open reaches the home screen through RouteTable, checks which
 * activity the recorded intent names, and builds that activity through create, start and resume.
 * Server answers arrive asynchronously, so the tests poll with ServerRule.await until the views
 * show them.
 */
package com.oblabex.renter.business.creditrent;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.creditrent.view.CreditRentHomeActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentWebActivity;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CreditRentHomeTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        // AppConfig fields are static and outlive a test, so each test sets them again; the id
        // "9001" must match the key used in creditLimits below.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
    }

    /**
     * Routes are registered only when the path is not matched yet, because RouteTable is shared by
     * every test in the process and an earlier test may already have filled it.
     */
    static CreditRentHomeActivity open() {
        if (RouteTable.match("/creditrent/creditrenthome") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        RouteTable.from("/creditrent/creditrenthome").build().navigate(RuntimeEnvironment.getApplication());
        // navigate only records the intent on the shadow application; taking it here empties the
        // queue, so later peeks see only intents started after this.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreditRentHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreditRentHomeActivity.class, intent).setup().get();
    }

    @Test
    public void showsWhatIsLeftOfTheLimitAndTheRepaymentButton() throws Exception {
        // The store is locked while it is changed because the stub server reads it from its own
        // thread.
        synchronized (server.store()) {
            server.store().creditLimits.put(9001, new BigDecimal("6000"));
            server.store().loans.clear();
            server.store().repayments.clear();
            // One loan of 1000.00 is added through the PeriodRecordTest helper, so the screen
            // should show a 6000 limit less 1000.00 used, that is "4000.00".
            PeriodRecordTest.loan(server.store(), "C1", "1000.00", "2026-07-01", "1", "0", "0");
        }
        CreditRentHomeActivity activity = open();
        // cl_content turning visible marks that the server's answer has been bound to the screen.
        ServerRule.await(() -> activity.findViewById(R.id.cl_content).getVisibility() == View.VISIBLE);

        assertEquals("4000.00", ((TextView) activity.findViewById(R.id.tv_amout)).getText().toString());
        LinearLayout buttons = activity.findViewById(R.id.ll_button);
        // The repayment-plan button must be the second of the two children in ll_button.
        assertEquals(2, buttons.getChildCount());
        assertEquals("还款计划", ((Button) buttons.getChildAt(1)).getText().toString());
    }

    @Test
    public void aRenterWithoutALimitIsToldSo() throws Exception {
        synchronized (server.store()) {
            // With no entry for 9001 the server reports no credit limit for this renter.
            server.store().creditLimits.clear();
        }
        CreditRentHomeActivity activity = open();
        ServerRule.await(() -> activity.findViewById(R.id.cl_content).getVisibility() == View.VISIBLE);
        assertEquals("暂无信用租额度", ((TextView) activity.findViewById(R.id.tv_unable_tip)).getText().toString());
    }

    @Test
    public void theCreditRentSchemeOpensTheHomeWithCreditAndTheApplicationWithout() throws Exception {
        // The home screen is opened first only to serve as the context the scheme is started from;
        // the limits are cleared after it has loaded.
        CreditRentHomeActivity activity = open();
        synchronized (server.store()) {
            server.store().creditLimits.clear();
        }
        RouteTable.from("mogorenter:///creditpay/creditrealbeginner").build().navigate(activity);
        // peek leaves the intent queued, so the next line can still take it.
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditRentWebActivity.class.getName(), apply.getComponent().getClassName());
        // Without credit the application page stays and offers to apply.
        CreditRentWebActivity page = Robolectric.buildActivity(CreditRentWebActivity.class, apply).setup().get();
        TextView button = page.findViewById(R.id.tv_zmxy_authorize);
        ServerRule.await(() -> "立即申请".equals(button.getText().toString()));
        // A page that is not finishing shows it stayed open instead of forwarding the renter
        // elsewhere.
        assertFalse(page.isFinishing());

        synchronized (server.store()) {
            // With the limit back, the same scheme must now lead to the home screen instead of the
            // application page.
            server.store().creditLimits.put(9001, new BigDecimal("6000"));
        }
        RouteTable.from("mogorenter:///creditpay/creditrealbeginner").build().navigate(activity);
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CreditRentHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCreditRentSchemeOpensFromTheActivityThatFollowsAFinishedOne() throws Exception {
        CreditRentHomeActivity first = open();
        RouteTable.from("mogorenter:///creditpay/creditrealbeginner").build().navigate(first);
        ServerRule.await(() -> shadowOf(first).peekNextStartedActivity() != null);
        // The intent started from the first screen is taken off the queue, so the wait at the end
        // can only be met by the second navigation.
        shadowOf(first).getNextStartedActivity();
        // After this finish, the second screen must still be able to start the scheme.
        first.finish();

        CreditRentHomeActivity second = open();
        RouteTable.from("mogorenter:///creditpay/creditrealbeginner").build().navigate(second);
        ServerRule.await(() -> shadowOf(second).peekNextStartedActivity() != null);
    }
}
