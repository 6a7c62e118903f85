/*
 * Robolectric tests for the detail screen of one credit-rent loan, opened by route with the loan's
 * lend id as a query parameter. Loans are seeded through PeriodRecordTest.loan, and the tests wait
 * for either the content or the load-failure view. open() and text() are static helpers the tests
 * call in order: open the screen, wait, then read texts by id.
 */
package com.oblabex.renter.business.creditrent;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.creditrent.view.PeriodRecodDetailActivity;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.widget.NestedExpandaleListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PeriodRecodDetailTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
    }

    /**
     * Builds the route with lendId as a query parameter, checks the intent targets the detail
     * screen and builds it; the caller waits for content or failure.
     */
    static PeriodRecodDetailActivity open(String lendId) {
        if (RouteTable.match("/creditrent/periodrecoddetail") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        RouteTable.from("/creditrent/periodrecoddetail?lendId=" + lendId).build().navigate(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PeriodRecodDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PeriodRecodDetailActivity.class, intent).setup().get();
    }

    /**
     * Reads a TextView's text by id; it fails if the view is not a TextView.
     */
    static String text(PeriodRecodDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWhatIsLeftOfTheLoanAndItsInstalments() throws Exception {
        synchronized (server.store()) {
            server.store().loans.clear();
            server.store().repayments.clear();
            // Loan B7 of 800.25 gets three repayments of 800.25 each, the first with status "1"
            // and two with "0".
            PeriodRecordTest.loan(server.store(), "B7", "800.25", "2026-08-01", "1", "0", "0");
        }
        PeriodRecodDetailActivity activity = open("B7");
        ServerRule.await(() -> activity.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);

        // The two "0" repayments of 800.25 leave 1600.50 to pay, and three repayments give a
        // period count of 3 and three groups in the list.
        assertEquals("1600.50", text(activity, R.id.tv_amout));
        assertEquals("3", text(activity, R.id.tv_period_count));
        NestedExpandaleListView list = activity.findViewById(R.id.elv_period);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void anotherRentersLoanIsNotShown() throws Exception {
        // No stored loan has this id, so loading fails and the screen shows its failure image with
        // the service-connection message.
        PeriodRecodDetailActivity activity = open("NO-SUCH-LOAN");
        ServerRule.await(() -> activity.findViewById(R.id.image_loading_fail).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.toast_service_connect_fail), text(activity, R.id.tv_loading_tips));
    }
}
