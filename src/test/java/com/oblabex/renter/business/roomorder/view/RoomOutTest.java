/*
 * Checks the check-out application screen for a lease that started six months ago and ends six
 * months ahead. The screen is opened by route and waits for the address loaded from the server. A
 * date is then picked in the material date picker and a reason is chosen in the reason dialog.
 * Submitting the fifth reason without a description is refused with a toast. With a description,
 * confirming sends the application, the screen finishes, and the changed lease is read back from
 * the Store.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.widget.TextSpinnerItem;
import com.oblabex.renter.testing.ServerRule;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomOutTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        if (RouteTable.match("/order/roomout") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Returns the text of a TextSpinnerItem's value view. It stays empty until the screen fills
     * it, which is what the address await relies on.
     */
    private static String value(RoomOutActivity activity, int id) {
        return ((TextSpinnerItem) activity.findViewById(id)).getValueTv().getText().toString();
    }

    @Test
    public void anApplicationWithItsReasonMovesTheLeaseOn() throws Exception {
        Store.Lease lease = OrderListTest.lease("80055", 10009, "2");
        // Dates relative to today keep the chosen check-out day, ten days ahead, inside the lease.
        lease.startDate = LocalDate.now().minusMonths(6).toString();
        lease.endDate = LocalDate.now().plusMonths(6).toString();
        synchronized (server.store()) {
            server.store().leases.add(lease);
        }
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///order/roomout?orderId=80055&orderType=1").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        RoomOutActivity activity = Robolectric.buildActivity(RoomOutActivity.class, started).setup().get();
        // The address arrives from the server after setup, so it is polled for until non-empty.
        ServerRule.await(() -> value(activity, R.id.tsi_address).length() > 0);
        assertEquals(server.store().room(10009).address, value(activity, R.id.tsi_address));

        // The date is picked on the date picker (with its library's fonts) and confirmed.
        LocalDate day = LocalDate.now().plusDays(10);
        activity.findViewById(R.id.tsi_room_out_date).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The picker is a framework Fragment, so it is found through getFragmentManager and not
        // the support manager.
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("DatePickerDialog");
        // The picker takes a zero-based month: a day in March is passed as month 2.
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        // The screen shows the date without zero padding, so the fifth of March shows as year-3-5,
        // unlike the ISO form stored on the server.
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), value(activity, R.id.tsi_room_out_date));

        // "Other" (the fifth reason) needs a description: without one nothing is sent.
        activity.findViewById(R.id.tsi_room_out_reson).performClick();
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Under Robolectric the dialog's list has no size and no children until it is measured and
        // laid out; without this getChildAt(4) would be null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        reasons.getChildAt(4).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("其他", value(activity, R.id.tsi_room_out_reson));
        activity.findViewById(R.id.btn_commit).performClick();
        // The toast is checked right after the click: the refusal happens synchronously, before
        // any request.
        assertEquals("请描述下退房原因呗", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_comment)).setText("换城市工作");
        activity.findViewById(R.id.btn_commit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one that sends the application on this dialog.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The screen finishes only after the server has accepted, so the Store is read after this.
        ServerRule.await(activity::isFinishing);

        synchronized (server.store()) {
            assertEquals("3", lease.orderStatus);
            assertEquals("换城市工作", lease.checkoutReason);
            // The stored date is LocalDate's ISO form, e.g. year-03-05, not the unpadded form
            // shown on screen.
            assertEquals(day.toString(), lease.checkoutDate);
        }
    }
}
