/*
 * Robolectric test for the list of a renter's credit-rent loans, plus the loan() fixture helper
 * that the other credit-rent tests also use. loan() writes one loan and its repayments into the
 * stub store for renter 9001. The test seeds two loans, opens the list by route and waits for both
 * items. It then lays the list out by hand so text() can reach each row's views.
 */
package com.oblabex.renter.business.creditrent;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.creditrent.view.PeriodRecordActivity;
import com.oblabex.renter.testing.ServerRule;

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

@RunWith(RobolectricTestRunner.class)
public class PeriodRecordTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
    }

    /**
     * Adds one loan with a period equal to the number of statuses and one repayment per status,
     * each for the whole amount and due on the loan date. For example, "4500.00" with "1", "0",
     * "0" gives period "3" and three 4500.00 repayments; callers hold the store lock.
     */
    static void loan(Store store, String lendId, String amount, String date, String... statuses) {
        Store.Loan loan = new Store.Loan();
        loan.renterId = 9001;
        loan.lendId = lendId;
        loan.period = String.valueOf(statuses.length);
        loan.lendAmount = amount;
        loan.lendDate = date;
        store.loans.add(loan);
        for (String status : statuses) {
            Store.Repayment repayment = new Store.Repayment();
            repayment.renterId = 9001;
            repayment.lendId = lendId;
            repayment.status = status;
            repayment.deadline = date;
            repayment.repayAmount = amount;
            store.repayments.add(repayment);
        }
    }

    /**
     * Needs the row to have a view holder, which only exists once the list is laid out; an absent
     * row makes the lookup return null and the call throw.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsLoansNewestFirstWithWhetherTheyAreSettled() throws Exception {
        synchronized (server.store()) {
            server.store().loans.clear();
            server.store().repayments.clear();
            // A1 has both repayments at status "1", while A2, with the later date, has two still
            // at "0".
            loan(server.store(), "A1", "3000.00", "2026-03-01", "1", "1");
            loan(server.store(), "A2", "4500.00", "2026-09-01", "1", "0", "0");
        }
        if (RouteTable.match("/creditrent/periodrecord") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        RouteTable.from("/creditrent/periodrecord").build().navigate(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PeriodRecordActivity.class.getName(), intent.getComponent().getClassName());
        PeriodRecordActivity activity = Robolectric.buildActivity(PeriodRecordActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_period_record);
        // Waits until the adapter holds both loans.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        // An explicit measure and layout at a fixed 1080 by 1920 makes the list create and bind
        // view holders for its rows, which text() reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Row 0 is A2, the later loan, shown with its amount and three periods as still being
        // repaid; A1 in row 1, with every repayment at "1", shows as settled.
        assertEquals("4500.00(分3期)", text(list, 0, R.id.tv_amount_period));
        assertEquals("还款中", text(list, 0, R.id.tv_period_status));
        assertEquals("已结清", text(list, 1, R.id.tv_period_status));
    }
}
