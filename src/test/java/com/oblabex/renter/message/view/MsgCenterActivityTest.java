/*
 * Covers the message centre's offers group: listing order, read marking, deleting and refreshing,
 * each checked against groupType 2 messages in the store. The @Before registers routes once and
 * sets a user with a token. openOffers opens the centre by its route, checks the second group's
 * title and unread badge, taps it, and returns MsgTypeListActivity once two rows exist. layout
 * gives a RecyclerView a fixed size so that its rows are created and can be read.
 */
package com.oblabex.renter.message.view;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Logged in as the seeded renter, who has two system notices and two offers. */
    @Before
    public void logIn() {
        // A null match for the centre's route means routes are not registered yet, so init runs
        // once only.
        if (RouteTable.match("/x_1") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        AppConfig.mUser = new User();
        AppConfig.TOKEN = "token-9001";
    }

    /**
     * Until measure and layout run at 1080×1920, getChildAt returns no rows to read.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The message centre by its route; the offers group tapped. */
    private MsgTypeListActivity openOffers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///x_1").build().navigate(app);
        MsgCenterActivity center = Robolectric.buildActivity(MsgCenterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView groups = center.findViewById(R.id.recyclerView);
        // At least two groups are awaited before layout, because the offers group is at index 1.
        ServerRule.await(() -> groups.getAdapter().getItemCount() >= 2);
        layout(groups);
        View offers = groups.getChildAt(1);
        assertEquals("优惠活动", text(offers, R.id.msgctr_title));
        // The badge shows the two offers that are still unread.
        assertEquals("2", text(offers, R.id.badge_view));
        offers.performClick();

        // Clicking the group starts MsgTypeListActivity from the centre, so its Intent is taken
        // from the centre's shadow.
        Intent next = shadowOf(center).getNextStartedActivity();
        MsgTypeListActivity list = Robolectric.buildActivity(MsgTypeListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        ServerRule.await(() -> rows.getAdapter().getItemCount() >= 2);
        layout(rows);
        return list;
    }

    /**
     * Counts offers (groupType 2) in the store, or only the unread ones when unreadOnly is true.
     * It locks the store because the server thread changes the flags.
     */
    private long offersOnServer(boolean unreadOnly) {
        synchronized (server.store()) {
            return server.store().messages.stream().filter(m -> m.groupType == 2 && (!unreadOnly || !m.read)).count();
        }
    }

    @Test
    public void openedGroupShowsItsNoticesNewestFirstAndReadsThem() throws Exception {
        RecyclerView rows = openOffers().findViewById(R.id.recyclerView);

        // Rows come newest first.
        assertEquals("春季租房节", text(rows.getChildAt(0), R.id.msg_rentservice_title));
        assertEquals("新人专享券", text(rows.getChildAt(1), R.id.msg_rentservice_title));
        // Opening the group has marked every offer read on the server.
        assertEquals(0, offersOnServer(true));
    }

    @Test
    public void confirmedDeleteRemovesTheNotice() throws Exception {
        RecyclerView rows = openOffers().findViewById(R.id.recyclerView);
        // A long press shows a confirm dialog, and its positive button deletes the message.
        rows.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Rows change after the delete, so each poll lays them out again before reading the first
        // title.
        ServerRule.await(() -> {
            layout(rows);
            return "新人专享券".equals(text(rows.getChildAt(0), R.id.msg_rentservice_title));
        });

        // One offer is left on the server.
        assertEquals(1, offersOnServer(false));
        // After the delete, either only one row remains or the second row is not a message row.
        assertTrue(rows.getChildCount() < 2 || rows.getChildAt(1).findViewById(R.id.msg_rentservice_title) == null);
    }

    @Test
    public void pullingToRefreshAnOpenedGroupReadsTheNoticesThatArrivedSince() throws Exception {
        MsgTypeListActivity list = openOffers();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        synchronized (server.store()) {
            // A newer offer arrives after the list was opened. Its sendTime makes it the newest,
            // so it is expected at the top after refreshing.
            Store.Message arrived = new Store.Message();
            arrived.recordId = 70005;
            arrived.renterId = 9001;
            arrived.title = "周末看房礼";
            arrived.content = "到店看房送好礼";
            arrived.groupType = 2;
            arrived.sendTime = "2026-12-15 10:00";
            server.store().messages.add(arrived);
        }

        // Calls the refresh callback directly, as a pull would.
        list.onRefresh();
        ServerRule.await(() -> {
            layout(rows);
            return "周末看房礼".equals(text(rows.getChildAt(0), R.id.msg_rentservice_title));
        });

        // The refresh also marks the new arrival read, leaving no unread offers.
        assertEquals(0, offersOnServer(true));
    }
}
