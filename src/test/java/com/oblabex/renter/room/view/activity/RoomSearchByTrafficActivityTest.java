/*
 * Robolectric tests of the commute search screen, opened through the /home/commut route against
 * ServerRule's StubServer. setUp fixes the city codes, grants fine location and starts location
 * and the JSON loader, and tearDown resets DeviceLocation so a location set by one test does not
 * reach the next. The tests seed rooms through addRoom and check the list the screen builds from
 * the device location and the chosen travel time, the route Intent a row starts, the out-of-city
 * dialog and the time bar toggle. The last test binds RoomTrafficListAdapter directly, without the
 * server.
 */
package com.oblabex.renter.room.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.oblabex.renter.R;
import com.oblabex.renter.appconfig.AmapLocationAdapter;
import com.oblabex.renter.base.loader.GsonFormatLoader;
import com.oblabex.renter.common.model.LabelVo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.common.widget.SegmentedSeekBar;
import com.oblabex.renter.room.adapter.RoomTrafficListAdapter;
import com.oblabex.renter.testing.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.maps.DeviceLocation;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomSearchByTrafficActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 289 matches the cityId that addRoom gives every room, so the seeded rooms belong to the
        // chosen city.
        GDMapUtil.cityCode = 289;
        GDMapUtil.AmapCityCode = "021";
        // Granting fine location lets the screen locate the device without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location and the JSON loader start the way SDKInitializer starts them after the consent.
        LocationService.getInstance().init(AmapLocationAdapter.create(app));
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
    }

    @After
    public void tearDown() {
        DeviceLocation.reset();
    }

    /**
     * Builds a room in city 289 at 3000 with its address equal to its title; callers hold the
     * Store lock while they call it.
     */
    private void addRoom(int id, String title, double lat, double lng) {
        Store.Room room = new Store.Room();
        room.id = id;
        room.cityId = 289;
        room.title = title;
        room.address = title;
        room.price = 3000;
        room.lat = lat;
        room.lng = lng;
        server.store().rooms.add(room);
    }

    /** The home feed's commute entry: the route /home/commut (routes registered as after the consent). */
    private RoomSearchByTrafficActivity open() {
        // Routes are initialised on every open, with no check for an existing registration.
        RouteTable.init(app);
        RouteTable.from("mogorenter:///home/commut").build().navigate(app);
        return Robolectric.buildActivity(RoomSearchByTrafficActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void roomsWithinTheChosenTravelTimeAreListed() throws Exception {
        synchronized (server.store()) {
            // All three rooms share one longitude and differ only in latitude. At about 111 km per
            // degree, 0.0700 degrees puts 40002 about 7.8 km north of 40001, and 0.2630 degrees
            // puts 40003 about 29 km north. Only the first two fall within the default travel
            // time.
            server.store().rooms.clear();
            addRoom(40001, "人民广场旁", 31.2370, 121.4800);
            addRoom(40002, "八公里外", 31.3070, 121.4800);
            addRoom(40003, "三十公里外", 31.5000, 121.4800);
        }
        RoomSearchByTrafficActivity traffic = open();
        RecyclerView list = traffic.findViewById(R.id.recyclerView);
        ServerRule.await(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The located address is saved under "Loc" in the TrafficLocationInfo preferences; the
        // default "" makes the contains check fail, and the assertion message shows the saved
        // text.
        String saved = app.getSharedPreferences("TrafficLocationInfo", Context.MODE_PRIVATE).getString("Loc", "");
        assertTrue(saved, saved.contains("人民大道200号"));

        // The nearest room's "查看路线" opens the route to where the room is.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // getNextStartedActivity consumes one Intent per call, so this loop empties the queue
        // until it returns null and the route Intent is the next one read.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Drops what the screen started on its own.
        }
        list.getChildAt(0).findViewById(R.id.mFlNavigationLayout).performClick();
        Intent route = shadowOf(app).getNextStartedActivity();
        // The route carries room 40001's position as strings: 31.2370 and 121.4800 print as
        // "31.237" and "121.48".
        assertEquals("31.237", route.getStringExtra("startLat"));
        assertEquals("121.48", route.getStringExtra("startLng"));

        ((SegmentedSeekBar) traffic.findViewById(R.id.ssb_time)).setIndex(0);
        assertEquals("15分钟以内", ((TextView) traffic.findViewById(R.id.et_time)).getText().toString());
        ServerRule.await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void locationOutsideTheChosenCityIsPointedOut() throws Exception {
        // The device is placed in a city whose code differs from the 021 set in setUp, which makes
        // the screen show its dialog.
        DeviceLocation.set(39.9042, 116.4074, "北京市", "北京市", "010", "东城区", "长安街", "1号");
        open();
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void tappingTheTimeRowTogglesTheTimeBarAndKeepsThePageOpen() throws Exception {
        RoomSearchByTrafficActivity traffic = open();
        View timeBar = traffic.findViewById(R.id.ssb_time);
        // Idling for one second lets the bar's initial layout and any running animation finish
        // before its height is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int height = timeBar.getLayoutParams().height;

        traffic.findViewById(R.id.rl_time).performClick();
        // The second idle lets the toggle's height change finish, so the new height can differ
        // from the recorded one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(traffic.isFinishing());
        assertNotEquals(height, timeBar.getLayoutParams().height);
    }

    @Test
    public void aRoomWhoseLabelsHaveNoIconIsListedWithoutThem() {
        RoomInfo room = new RoomInfo();
        room.title = "人民广场旁";
        // A HotLabelBean with default fields and a label of type 0 give the adapter labels without
        // icons; neither container gets a child view for them.
        room.priceLabels = new ArrayList<>(List.of(new RoomInfo.HotLabelBean()));
        LabelVo plainText = new LabelVo();
        plainText.type = 0;
        plainText.title = "近地铁";
        room.labels = new ArrayList<>(List.of(plainText));
        // A plain Activity is enough as the context, because the adapter is bound to a
        // RecyclerView built here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RoomTrafficListAdapter(activity, 1, new ArrayList<>(List.of(room))));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);

        View row = list.getChildAt(0);
        assertEquals("人民广场旁", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.ll_price_labels)).getChildCount());
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.flow_layout)).getChildCount());
    }
}
