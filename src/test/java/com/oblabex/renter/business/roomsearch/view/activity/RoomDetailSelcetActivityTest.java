/*
 * Builds a RoomDetailInfo by hand, passes it as the arg of the /x_56 route and opens the screen
 * that route starts, then taps the all-price control and inspects the dialog it shows. Two rooms
 * of the flat each have one monthly pay type and no price. They must collapse into a single group
 * titled with that pay type, not one group per room.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.room.data.detail.PayType;
import com.oblabex.renter.room.data.detail.RoomDetailInfo;
import com.oblabex.renter.room.data.detail.SingleRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailSelcetActivityTest {

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        // RouteTable is static, so it is initialised once per process, when this route is still
        // missing.
        if (RouteTable.match("/x_56") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void settle() {
        // Runs posted main-looper work after each test so it does not spill into the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A room of the flat whose one pay type is shown without a price. */
    private static SingleRoom roomPaidMonthlyWithoutAPrice(int roomId) {
        // Only the display value is set; no price field of the PayType is filled, which is the
        // case under test.
        PayType monthly = new PayType();
        monthly.payDisplayValue = "月付";
        SingleRoom room = new SingleRoom();
        room.roomId = roomId;
        room.roomName = "房间" + roomId;
        // A mutable copy of the one-element list, since lists from List.of reject changes.
        room.payTypes = new ArrayList<>(List.of(monthly));
        return room;
    }

    @Test
    public void twoRoomsPaidMonthlyWithoutAPriceShowOneMonthlyGroupOfAllPrices() {
        RoomDetailInfo info = new RoomDetailInfo();
        // roomInfo is a separate object with the same id as the first flat room, so the current
        // room also appears among flatRooms.
        info.roomInfo = roomPaidMonthlyWithoutAPrice(20001);
        info.flatRooms = new ArrayList<>(List.of(roomPaidMonthlyWithoutAPrice(20001), roomPaidMonthlyWithoutAPrice(20002)));
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("/x_56").arg("RoomDetailInfo", info).build().navigate(app);
        RoomDetailSelcetActivity screen = Robolectric.buildActivity(RoomDetailSelcetActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.ll_all_price).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup groups = dialog.findViewById(R.id.ll_root);
        // Two rooms with the same monthly pay type and no price give one group; two children here
        // would mean grouping per room.
        assertEquals(1, groups.getChildCount());
        assertEquals("月付", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
