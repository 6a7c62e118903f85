/*
 * Books a room viewing against the stub server and checks what reaches the server and the screen.
 * Each test writes a known title into the shared store and waits for that title as proof that the
 * room has loaded. The first test checks, in order, the missing-time validation, the stored
 * request fields and the success page. The second reaches the same booking screen from the room
 * detail's button. logIn runs before each test and sets the renter id and token that the stored
 * booking is compared with.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.room.view.activity.RoomDetailNewActivity;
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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A viewing booked from /room/booking is stored by the server and the success page shows it. */
@RunWith(RobolectricTestRunner.class)
public class BookingRoomTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        // The route table is built only if this route is not yet known, so an existing table is
        // reused.
        if (RouteTable.match("/room/booking") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        // The renter id is set on both the user object and AppConfig; the stored booking must
        // carry 9001.
        AppConfig.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
    }

    @Test
    public void bookingIsStoredAndTheSuccessPageShowsIt() throws Exception {
        synchronized (server.store()) {
            // Room 10003's title is overwritten under the store's lock, giving a value unique
            // enough to wait for.
            server.store().room(10003).title = "静安区 朝南三居 近地铁";
        }
        Application app = RuntimeEnvironment.getApplication();
        // roomId and sourceType go in as query parameters; the started Intent is then taken from
        // the application's shadow.
        RouteTable.from("mogorenter:///room/booking?roomId=10003&sourceType=2").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        BookingRoomAcitivity activity = Robolectric.buildActivity(BookingRoomAcitivity.class, started).setup().get();
        ServerRule.await(() -> "静安区 朝南三居 近地铁".equals(activity.txtTitle.getText().toString()));
        // The phone field is prefilled from AppConfig.mUser.mobile set in logIn.
        assertEquals("13900000001", activity.editSpinnerLayoutPhoneNumber.getEt().getText().toString());

        // No viewing time yet: the screen asks for one and sends nothing.
        activity.btnCommit.performClick();
        // ShadowToast returns the latest toast text, so a click that showed no toast fails here
        // with null.
        assertEquals(activity.getString(R.string.roomorder_look_time), ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertTrue(server.store().reservations.isEmpty());
        }

        // This opens the look-time picker; the screen then shows it as the latest dialog.
        activity.editSpinnerLayoutLookTime.getBtnSpUnable().performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's default choice is confirmed and read back from the field, so the test holds
        // whatever default it offers instead of computing one.
        picker.findViewById(R.id.btn_sure).performClick();
        String lookTime = activity.editSpinnerLayoutLookTime.getTvSpUnableContent().getText().toString();
        activity.editSpinnerLayoutRemark.getEt().setText("下班后到");
        activity.btnCommit.performClick();
        // The commit's request completes later, so the store is polled under its lock until a
        // reservation appears.
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return !server.store().reservations.isEmpty();
            }
        });
        synchronized (server.store()) {
            // Index 0 is this booking, since the store was shown empty before the commit.
            Map<String, String> booking = server.store().reservations.get(0);
            assertEquals("10003", booking.get("roomId"));
            assertEquals("9001", booking.get("renterId"));
            assertEquals(lookTime, booking.get("lookTime"));
            assertEquals("下班后到", booking.get("remark"));
        }

        // The server stores the booking before its answer reaches the screen, which then opens the result.
        Intent[] success = new Intent[1];
        // The assignment inside the lambda keeps the Intent from the poll that succeeded; a
        // one-element array is used because a lambda can only capture effectively final locals.
        ServerRule.await(() -> (success[0] = shadowOf(activity).getNextStartedActivity()) != null);
        BookingRoomSuccessAcitivity page = Robolectric.buildActivity(BookingRoomSuccessAcitivity.class, success[0]).setup().get();
        String shown = ((TextView) page.findViewById(R.id.tv_look_room_time)).getText().toString();
        // The shown text is the assertion message, so a failure prints what the page displayed.
        assertTrue(shown, shown.contains(activity.getString(R.string.look_room)));
    }

    @Test
    public void theRoomDetailsBookingButtonOpensTheBookingOfThatRoom() throws Exception {
        synchronized (server.store()) {
            server.store().room(10003).title = "静安区 朝南三居 近地铁";
        }
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///room/detail?roomId=10003&sourceType=2&source=test").build().navigate(app);
        RoomDetailNewActivity detail = Robolectric.buildActivity(RoomDetailNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ServerRule.await(() -> "静安区 朝南三居 近地铁".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        // ll_appointment is the detail screen's booking button.
        detail.findViewById(R.id.ll_appointment).performClick();
        Intent[] started = new Intent[1];
        // The started Intent is polled for instead of read at once, so a start that happens after
        // the click returns still counts.
        ServerRule.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        BookingRoomAcitivity activity = Robolectric.buildActivity(BookingRoomAcitivity.class, started[0]).setup().get();
        // The booking screen loads the title on its own, so matching it shows that roomId 10003
        // was passed through.
        ServerRule.await(() -> "静安区 朝南三居 近地铁".equals(activity.txtTitle.getText().toString()));
    }
}
