/*
 * Covers the two actions on a viewing: checking in near the flat from the check-in map, and rating
 * a past viewing from the history screen. booked returns the very map the store holds, so the test
 * later sees what the server wrote into it (loggedComment, evaluation). panel waits for a list row
 * to show a given panel, and opened builds whatever activity the last click started after checking
 * its class. The device location is set before the check-in screen opens and reset after each
 * test.
 */
package com.oblabex.renter.business.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.garmetor.android.aladdin.RouteTable;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.home.view.activity.ScheduleActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleCheckInActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleEvaluationActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleHistoryActivity;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.testing.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.maps.DeviceLocation;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check in at the flat on the day of a viewing, and rate a viewing once it is past. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleVisitTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        WishTest.startInShanghai();
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // Granted for every test here, before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void settle() {
        // Runs tasks still queued on the main looper so they do not spill into the next test, then
        // clears the device location set by a test.
        shadowOf(Looper.getMainLooper()).idle();
        DeviceLocation.reset();
    }

    /**
     * Adds a viewing hoursFromNow hours from now, on the hour, and returns the store's own map.
     * Crossing midnight moves the day as well, e.g. 23:00 plus 2 hours gives 1:00 of the next day.
     */
    private Map<String, String> booked(int roomId, int hoursFromNow) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, hoursFromNow);
        Map<String, String> booking = new LinkedHashMap<>();
        booking.put("id", String.valueOf(server.store().nextId()));
        booking.put("roomId", String.valueOf(roomId));
        booking.put("renterId", "9001");
        // The hour is not zero-padded, so nine o'clock is written "9:00".
        booking.put("lookTime", at.get(Calendar.YEAR) + "-" + (at.get(Calendar.MONTH) + 1) + "-" + at.get(Calendar.DAY_OF_MONTH)
                + " " + at.get(Calendar.HOUR_OF_DAY) + ":00");
        synchronized (server.store()) {
            server.store().reservations.add(booking);
        }
        return booking;
    }

    /** The panel of the first list item that shows one. */
    private static View panel(Activity screen, int list, int panel) throws Exception {
        // Returns the first row's panel that is VISIBLE, polling with a fresh 1080x4000 layout on
        // each pass; the one-slot array lets the lambda hand the view out.
        RecyclerView rows = screen.findViewById(list);
        View[] found = new View[1];
        ServerRule.await(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount() && found[0] == null; i++) {
                View view = rows.getChildAt(i).findViewById(panel);
                // A hidden or missing panel leaves found[0] null, so the loop goes on to later
                // rows.
                found[0] = view != null && view.getVisibility() == View.VISIBLE ? view : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Asserts the next started Intent names the expected class, then builds that activity from it;
     * if nothing was started, started is null and the call throws.
     */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    @Test
    public void checkInAtTheFlatIsKeptWithItsNote() throws Exception {
        // A viewing two hours ahead, so it is still to come.
        Map<String, String> booking = booked(10003, 2);
        Store.Room room;
        synchronized (server.store()) {
            room = server.store().room(10003);
        }
        // The room's stored coordinates go through GDMapUtil.convert, and the device is placed
        // 0.001 degrees of latitude (about 111 m) north of that point.
        LatLng flat = GDMapUtil.convert(room.lat, room.lng, RuntimeEnvironment.getApplication());
        DeviceLocation.set(flat.latitude + 0.001, flat.longitude);

        Activity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().visible().get();
        // Waits out the schedule screen's delayed first load before looking for the panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        panel(schedule, R.id.rv_schedule, R.id.ll_schedule_check_in).performClick();
        ScheduleCheckInActivity checkIn = opened(schedule, ScheduleCheckInActivity.class);
        // Gives the check-in screen 700 ms on the main looper before its map fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        AMap map = null;
        // Keeps the map of the last SupportMapFragment found; if there is none, map stays null and
        // the marker loop below throws.
        for (Fragment fragment : ((AppCompatActivity) checkIn).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportMapFragment) {
                map = ((SupportMapFragment) fragment).getMap();
            }
        }
        // Copied to an effectively final local so the lambda can use it.
        AMap shown = map;
        Marker[] here = new Marker[1];
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            for (Marker marker : shown.getMapScreenMarkers()) {
                // The check-in marker is recognised by a snippet containing the schedule_check_in
                // string; if several match, the last wins.
                if (marker.getSnippet() != null && marker.getSnippet().contains(checkIn.getString(R.string.schedule_check_in))) {
                    here[0] = marker;
                }
            }
            return here[0] != null;
        });
        // Clicking that marker opens the check-in dialog, which is then read back as the latest
        // dialog.
        shown.clickMarker(here[0]);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();

        // Nothing ticked: the dialog stays and asks for a note.
        dialog.findViewById(R.id.btn_commit).performClick();
        // The tip arrives as a toast, and isShowing proves the dialog stayed open.
        assertEquals(checkIn.getString(R.string.check_in_desc_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((CheckBox) dialog.findViewById(R.id.cb_desc_four)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_desc_four)).setText("房东晚到了十分钟");
        // With box four ticked and its text filled, commit goes through and the check-in screen
        // finishes.
        dialog.findViewById(R.id.btn_commit).performClick();
        ServerRule.await(checkIn::isFinishing);
        synchronized (server.store()) {
            // booking is the store's own map, so the loggedComment the server saved is visible
            // here.
            assertEquals("房东晚到了十分钟", booking.get("loggedComment"));
        }
    }

    @Test
    public void pastViewingIsRatedWithStarsAndWords() throws Exception {
        // Thirty hours ago, so the viewing is past and its history row carries the evaluation
        // panel.
        Map<String, String> booking = booked(10004, -30);
        Application app = RuntimeEnvironment.getApplication();
        // Navigating by route only records an Intent on the application; the history activity is
        // built from that Intent.
        RouteTable.from("mogorenter:///schedule/schedulehistory").build().navigate(app);
        Activity history = Robolectric.buildActivity(ScheduleHistoryActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        panel(history, R.id.rv_schedule_history, R.id.my_evaluation).performClick();
        ScheduleEvaluationActivity rate = opened(history, ScheduleEvaluationActivity.class);

        // No star given: the screen stays and the server holds no rating.
        rate.findViewById(R.id.btn_confirm).performClick();
        assertEquals("留颗星再走呗！", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
        synchronized (server.store()) {
            assertFalse(booking.containsKey("evaluation"));
        }

        // The whole window is laid out at 1080x1920 so the rating bar has a real width for the
        // touch below.
        View root = rate.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The first row of ll_input_content holds the rating bar and its comment field.
        View row = ((android.view.ViewGroup) rate.findViewById(R.id.ll_input_content)).getChildAt(0);
        View stars = row.findViewById(R.id.ratinbar_star);
        long now = SystemClock.uptimeMillis();
        // A down and an up at 70% of the bar's width set the rating; the test expects level 4,
        // which fits a five-star bar, where 0.7 falls inside the fourth star.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
        ((EditText) row.findViewById(R.id.et_comment)).setText("准时又耐心");
        // Lets the rating change be handled before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        rate.findViewById(R.id.btn_confirm).performClick();
        ServerRule.await(rate::isFinishing);
        synchronized (server.store()) {
            String rating = booking.get("evaluation");
            // The stored evaluation is text; the check wants level "4" as a quoted string and the
            // typed comment.
            assertTrue(rating, rating.contains("\"level\":\"4\"") && rating.contains("准时又耐心"));
        }
    }
}
