/*
 * Opens the route-plan map through its route, with start and end coordinates, place names and a
 * mode in the query. Location is started first, as the app does, and each open idles long enough
 * for the map holder to find its map. The tests cover walking and riding plans between two points,
 * a bus plan and the refusal for a trip that is too short, a missing start with location
 * permission denied, drawing the screen after a mode switch, and a start with no end. After each
 * test the main looper is idled and DeviceLocation is reset, so its state does not carry into the
 * next test.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.appconfig.AmapLocationAdapter;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.testing.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.maps.DeviceLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanMapTest {

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        // Routes are static state, registered only when this route is not yet known.
        if (RouteTable.match("/room/routeplan") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /** Location starts the way SDKInitializer starts it after the privacy consent. */
    @Before
    public void startLocation() {
        LocationService.getInstance().init(AmapLocationAdapter.create(RuntimeEnvironment.getApplication()));
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        DeviceLocation.reset();
    }

    private RoutePlanMapActivity open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///room/routeplan?" + query).build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RoutePlanMapActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the intent the route started, so the coordinates and mode in
        // the query reach its extras.
        RoutePlanMapActivity activity = Robolectric.buildActivity(RoutePlanMapActivity.class, started).setup().get();
        // The map holder looks for the map every 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return activity;
    }

    /**
     * Returns null while the list has no first card, so awaits can poll it without a null pointer
     * error.
     */
    private static String text(RecyclerView list, int id) {
        View card = list.getChildAt(0);
        return card == null ? null : ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void walkingAndRidingPlansAreWorkedOutFromTheTwoPoints() throws Exception {
        RoutePlanMapActivity activity = open("startLat=31.2304&startLng=121.4737&endLat=31.2404&endLng=121.4837"
                + "&startInfo=人民广场&endInfo=幸福路1号&mode=1");
        RecyclerView plans = activity.findViewById(R.id.recyclerview);
        ServerRule.await(() -> "步行直达".equals(text(plans, R.id.title)));
        String walk = text(plans, R.id.tv_details);

        // Tapping the riding button replans the same two points, and the first card's title
        // changes once the plan arrives.
        activity.findViewById(R.id.rb_select_cycle).performClick();
        ServerRule.await(() -> "骑行直达".equals(text(plans, R.id.title)));

        // The walking detail is a whole or decimal number of metres between the fixed text around
        // it.
        assertTrue(walk, walk.matches("共\\d+(\\.\\d+)?米"));
        // Riding and walking between the same two points give the same detail text, so the
        // distance shown must match.
        assertEquals(walk, text(plans, R.id.tv_details));
    }

    @Test
    public void aBusPlanRidesALineAndATripTooShortForOneHasNone() throws Exception {
        RoutePlanMapActivity across = open("startLat=31.2195&startLng=121.4166&endLat=31.2381&endLng=121.5004"
                + "&startInfo=中山公园&endInfo=陆家嘴&mode=3");
        RecyclerView plans = across.findViewById(R.id.recyclerview);
        ServerRule.await(() -> text(plans, R.id.title) != null);
        // A bus plan's title gives the station count, a separator, then the line.
        assertTrue(text(plans, R.id.title), text(plans, R.id.title).matches("共\\d+站 \\| .+"));

        // These points lie about 0.0023° of latitude and 0.001° of longitude apart, roughly 270 m.
        // The screen is expected to refuse a bus plan for them with a toast.
        RoutePlanMapActivity near = open("startLat=31.23814&startLng=121.4847&endLat=31.2404&endLng=121.4837"
                + "&startInfo=南京东路&endInfo=幸福路1号&mode=3");
        ServerRule.await(() -> "起点和终点太近了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        RecyclerView none = near.findViewById(R.id.recyclerview);
        // When nothing is routed the list may have no adapter at all, so a null adapter counts as
        // zero items.
        assertEquals(0, none.getAdapter() == null ? 0 : none.getAdapter().getItemCount());
    }

    @Test
    public void withoutAStartAndNoLocationPermissionNothingIsRouted() throws Exception {
        // Denied before the screen opens, so the screen has to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RoutePlanMapActivity activity = open("endLat=31.2404&endLng=121.4837&endInfo=幸福路1号&mode=1");
        // The user refuses in the system's permission dialog.
        Fragment asking = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        // The answer is handed to the fragment that RxPermissions adds under its tag, which is
        // where the request's result is expected.
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        ServerRule.await(() -> "请开启定位权限".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        RecyclerView plans = activity.findViewById(R.id.recyclerview);
        // A missing adapter counts as an empty list, as above.
        assertEquals(0, plans.getAdapter() == null ? 0 : plans.getAdapter().getItemCount());
    }

    @Test
    public void theModeButtonsDrawAfterSwitchingMode() throws Exception {
        RoutePlanMapActivity activity = open("startLat=31.2304&startLng=121.4737&endLat=31.2404&endLng=121.4837"
                + "&startInfo=人民广场&endInfo=幸福路1号&mode=3");
        RecyclerView plans = activity.findViewById(R.id.recyclerview);
        activity.findViewById(R.id.rb_select_walk).performClick();
        // Switching from bus to walking must bring a walking plan, which is awaited before
        // drawing.
        ServerRule.await(() -> "步行直达".equals(text(plans, R.id.title)));

        // The bus button gets its icon back, set in code; the screen must still draw.
        View decor = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1, since a bitmap with zero width or height is
        // rejected and the decor view may not be laid out.
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888)));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_select_walk)).isChecked());
    }

    @Test
    public void withOnlyAStartTheScreenStaysOpenAndRoutesNothing() throws Exception {
        RoutePlanMapActivity activity = open("startLat=31.2304&startLng=121.4737&startInfo=人民广场&mode=1");

        RecyclerView plans = activity.findViewById(R.id.recyclerview);
        // Without an end point no plan is made: the list has no adapter or no items, while the
        // screen stays open.
        assertEquals(0, plans.getAdapter() == null ? 0 : plans.getAdapter().getItemCount());
    }
}
