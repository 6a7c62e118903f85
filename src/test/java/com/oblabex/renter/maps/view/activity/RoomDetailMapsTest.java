/*
 * Follows the room detail's location block into RoomDetailMapsActivity and checks a walking plan
 * to the room. The @Before registers routes only when they are missing and initialises
 * LocationService with the AMap adapter. The test grants location permission, places the device
 * near room 10002, opens the detail by route, and taps the block. It then builds the maps
 * activity, waits for the destination field, and picks walking. The @After drains the main looper
 * and resets DeviceLocation, so neither pending tasks nor the position leak into other tests.
 */
package com.oblabex.renter.maps.view.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.appconfig.AmapLocationAdapter;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.room.view.activity.RoomDetailNewActivity;
import com.oblabex.renter.testing.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.maps.DeviceLocation;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailMapsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes and location once the user has agreed. */
    @Before
    public void start() {
        // A null match means the route table is still empty, so init runs only once per process.
        if (RouteTable.match("/room/detail/maps") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        LocationService.getInstance().init(AmapLocationAdapter.create(RuntimeEnvironment.getApplication()));
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        DeviceLocation.reset();
    }

    @Test
    public void locationBlockOfTheDetailOpensTheRouteToTheRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant the maps screen has no device position to route from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Store.Room room;
        // The room is shared with the server thread, so its address is changed under the store's
        // lock.
        synchronized (server.store()) {
            room = server.store().room(10002);
            // A building number written with '#', as Chinese addresses often are.
            room.address = "张江路88弄3#楼";
        }
        // Puts the device 0.01° north and 0.01° east of the room, a short distance that still
        // needs a route.
        DeviceLocation.set(room.lat + 0.01, room.lng + 0.01);
        RouteTable.from("mogorenter:///room/detail?roomId=10002&sourceType=2").build().navigate(app);
        RoomDetailNewActivity detail = Robolectric.buildActivity(RoomDetailNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup location = detail.findViewById(R.id.ll_room_location);
        // The location block is filled only after the detail has loaded, so its first child is
        // awaited before clicking.
        ServerRule.await(() -> location.getChildCount() > 0);

        location.getChildAt(0).performClick();
        // The shadow of the detail activity records the Intent the click started.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(RoomDetailMapsActivity.class.getName(), started.getComponent().getClassName());
        RoomDetailMapsActivity maps = Robolectric.buildActivity(RoomDetailMapsActivity.class, started).setup().get();
        // Runs main-thread tasks posted with delays of up to 700 ms before the destination field
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        TextView end = maps.findViewById(R.id.et_end);
        // The destination must show the stored address verbatim, '#' included.
        ServerRule.await(() -> room.address.equals(end.getText().toString()));

        maps.findViewById(R.id.rb_select_walk).performClick();
        RecyclerView plans = maps.findViewById(R.id.recyclerview);
        ServerRule.await(() -> plans.getChildCount() > 0
                && "步行直达".equals(((TextView) plans.getChildAt(0).findViewById(R.id.title)).getText().toString()));
        String details = ((TextView) plans.getChildAt(0).findViewById(R.id.tv_details)).getText().toString();
        // The distance label must be "共", then an integer or decimal number, then "米".
        assertTrue(details, details.matches("共\\d+(\\.\\d+)?米"));
    }
}
