/*
 * Seeds the stub server's store with viewings for renter 9001, opens the home screen, goes to the
 * schedule entry on the fourth tab, and checks the list the schedule screen fills. booked writes
 * rows straight into the store under its lock. titles reads the row titles that are laid out. The
 * test lays out the RecyclerView by hand so its children exist under Robolectric. Bookings must be
 * in the store before home opens, since the screens fetch when they start.
 */
package com.oblabex.renter.business.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.business.home.view.activity.ScheduleActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's schedule lists the renter's coming viewings from the server, soonest first. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleListTest {
    /**
     * Gives each test its own stub server and store; every helper below reads and writes through
     * server.store().
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        // Reuses WishTest's setup so routes and SDKs are registered and the saved city and dialog
        // flag are in place before any screen opens.
        WishTest.startInShanghai();
        // Both the user object and the static renterId and TOKEN are filled; the bookings below
        // are stored under the same renterId 9001.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
    }

    /**
     * Adds one viewing at 10:30 on the day daysFromNow away from today and retitles the room so
     * its row can be found by title; a negative daysFromNow gives a viewing already past.
     */
    private void booked(int roomId, String title, int daysFromNow) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromNow);
        Map<String, String> booking = new LinkedHashMap<>();
        booking.put("id", String.valueOf(server.store().nextId()));
        booking.put("roomId", String.valueOf(roomId));
        booking.put("renterId", "9001");
        // Calendar.MONTH counts from zero, hence the +1; no field is zero-padded, so month index 2
        // and day 5 end in "-3-5 10:30".
        booking.put("lookTime", day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH) + " 10:30");
        // The store is locked while it changes, as in every access in these tests, so the server
        // never reads a half-added booking.
        synchronized (server.store()) {
            server.store().room(roomId).title = title;
            server.store().reservations.add(booking);
        }
    }

    /**
     * Collects room titles from the children the RecyclerView has laid out, in screen order,
     * skipping children without tv_room_desc; only attached rows are seen, so the list must be
     * measured and laid out first.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.tv_room_desc);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void comingViewingsAreListedSoonestFirst() throws Exception {
        // Viewings 3 and 1 days ahead and one 2 days past, added out of order so the assertion
        // proves both the sorting and the dropping of the past one.
        booked(10003, "静安区 朝南三居", 3);
        booked(10004, "徐汇区 loft", 1);
        booked(10005, "已看过的房间", -2);

        // Location permissions are granted before home is built, so it starts without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity me = WishTest.openHome();
        // Idling the main looper lets the tab switch finish before ll_schedule is clicked.
        me.findViewById(R.id.tab4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(R.id.ll_schedule).performClick();
        // Robolectric records the Intent instead of launching it; the test checks its target and
        // then builds ScheduleActivity from that same Intent.
        Intent started = shadowOf(me).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), started.getComponent().getClassName());
        Activity schedule = Robolectric.buildActivity(ScheduleActivity.class, started).setup().visible().get();
        RecyclerView list = schedule.findViewById(R.id.rv_schedule);
        // The first load waits 500 ms after the list is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Polls until exactly two rows show, measuring and laying out at 1080x4000 on each pass so
        // newly bound rows become children.
        ServerRule.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return titles(list).size() == 2;
        });
        // The 1-day viewing comes before the 3-day one, and the viewing 2 days past is absent.
        assertEquals("[徐汇区 loft, 静安区 朝南三居]", titles(list).toString());
        // The check-in prompt of a coming viewing is in the app's language.
        String prompt = ((TextView) list.getChildAt(0).findViewById(R.id.tv_check_in_title)).getText().toString();
        // The prompt itself is the assertion message, so a failure reports the text that appeared.
        assertTrue(prompt, List.of("看房签到", "前往看房").contains(prompt));
    }
}
