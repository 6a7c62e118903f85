/*
 * Robolectric tests that start the app as a user would, with the change app selected, and then
 * drive the Flutter container from the Dart side. Every test begins with openContainer. It accepts
 * consent on the splash, waits for the splash to start FlutterContainerActivity, starts Faraday
 * and builds the container. The tests then push native routes through Faraday and check the next
 * started activity. They also send method calls through FlutterPluginsTest.call and check the
 * single reply each call gets.
 */
package com.oblabex.faraday;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brarato.flutter.g_faraday.Faraday;
import com.oblabex.renter.R;
import com.oblabex.renter.base.constants.Constants;
import com.oblabex.renter.business.roomsearch.view.activity.RoomSearchInputActivity;
import com.oblabex.renter.component.activity.SplashActivity;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.maps.DeviceLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * With the "change" app chosen, the start opens the Flutter container; Flutter's native
 * routes open the app's screens and its method calls are answered by the app's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterContainerTest {
    /**
     * Provides the server that the splash's request and the net channel's post are answered by.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** Starts like the program: consent accepted on the splash, which opens the container. */
    private FlutterContainerActivity openContainer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Selected before the splash is built; the assertion below expects the splash's next
        // activity to be FlutterContainerActivity.
        FaradayUtil.setChangeApp(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Clicks btn_sure on the latest dialog, which is the consent the splash shows when it
        // starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The splash moves on once its ad request is answered.
        ServerRule.await(() -> {
            // Advances the main looper by a second each round, so delayed work posted by the
            // splash can run while the answer is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent, so a later peek on the splash finds nothing.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(FlutterContainerActivity.class.getName(), started.getComponent().getClassName());
        // SDKInitializer keeps the first test's application; start Faraday on this one as initAll does.
        FaradayLauncher.INSTANCE.initFaraday(app);
        // Built from the splash's own intent, so the container gets the same route and extras the
        // program would pass.
        FlutterContainerActivity container = Robolectric.buildActivity(FlutterContainerActivity.class, started).setup().get();
        assertEquals("app_change", container.getRoute());
        return container;
    }

    /**
     * The common channel, where the app's general method handler answers.
     */
    private static Object call(String method, Object arguments) {
        return call("g_faraday/common", method, arguments);
    }

    private static Object call(String channel, String method, Object arguments) {
        List<Object> replies = FlutterPluginsTest.call(channel, method, arguments);
        // Exactly one reply: zero means nothing answered within FlutterPluginsTest.call's wait,
        // and two would mean the result was answered twice.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void flutterRoutesOpenNativeScreensAndMethodCallsAreAnswered() throws InterruptedException {
        FlutterContainerActivity container = openContainer();

        // pushNative reports the route as handled, and the intent it started is read back from the
        // container.
        assertTrue(Faraday.pushNative("room_search", null));
        Intent search = shadowOf(container).getNextStartedActivity();
        assertEquals(RoomSearchInputActivity.class.getName(), search.getComponent().getClassName());
        // room_search opens the search input as if from home: searchFrom is home and
        // Constants.MapIndex is set to 1.
        assertEquals("home", search.getStringExtra("searchFrom"));
        assertEquals(1, Constants.MapIndex);
        // Building the screen from that same intent checks that it starts and shows its search
        // view with those extras.
        RoomSearchInputActivity screen = Robolectric.buildActivity(RoomSearchInputActivity.class, search).setup().get();
        assertTrue(screen.findViewById(R.id.search).isShown());

        assertTrue(Faraday.pushNative("map_search_room", null));
        // MapsRoomActivity is matched by class name only; it is neither built nor referenced as a
        // class.
        assertEquals("com.oblabex.renter.maps.MapsRoomActivity",
                shadowOf(container).getNextStartedActivity().getComponent().getClassName());

        // getApp answers with the app chosen in openContainer, setApp replies null on success, and
        // a method the handler does not know gets notImplemented.
        assertEquals("change", call("getApp", null));
        assertEquals("上海", call("current_city_name", null));
        assertNull(call("setApp", Map.of("name", "change")));
        assertEquals("notImplemented", call("no_such_method", null));
    }

    @Test
    public void flutterRequestsGoToTheServerThroughTheNetChannel() throws InterruptedException {
        openContainer();
        Map<String, Object> args = new HashMap<>();
        // The URL points at the test server, so the expected city in the reply shows that the post
        // reached it and the body came back through the net channel.
        args.put("url", server.server().baseUrl() + "room-find-web/find/filterCityList");
        args.put("parameters", new HashMap<>());
        // String.valueOf also covers a null reply, and passing the reply as the assertion message
        // shows it on failure.
        String reply = String.valueOf(call("g_faraday/net", "post", args));
        assertTrue(reply, reply.contains("上海"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theLocationPluginAnswersWithTheDevicePositionAndCity() throws InterruptedException {
        openContainer();
        // Location permission is granted before the call so the plug-in may read the position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Sets the position and address parts that the reply is then checked against.
        DeviceLocation.set(39.908823, 116.397470, "北京市", "北京市", "010", "东城区", "长安街", "");
        Map<String, Object> args = new HashMap<>();
        // withReGeocode is sent so the reply carries the city as well as coordinates.
        args.put("withReGeocode", 1);
        Map<String, Object> reply = (Map<String, Object>) call("yxr_baidu_location", "get_current_location", args);
        assertEquals("北京市", reply.get("city"));
        // The 0.02 tolerance accepts a position near the one set rather than equal to it;
        // 39.908823 lies about 0.0012 from 39.91.
        assertEquals(39.91, (Double) reply.get("latitude"), 0.02);
        assertEquals(116.40, (Double) reply.get("longitude"), 0.02);
        // The location channel answers only the methods it knows; get_heading gets notImplemented.
        assertEquals("notImplemented", call("yxr_baidu_location", "get_heading", null));
        // Clears the position set above so later tests do not see it.
        DeviceLocation.reset();
    }

    @Test
    public void anUnknownFlutterRouteFallsBackToHome() throws InterruptedException {
        FlutterContainerActivity container = openContainer();
        // An unknown route is still reported as handled, and the activity it starts is the home
        // screen.
        assertTrue(Faraday.pushNative("no_such_page", null));
        assertEquals("com.oblabex.renter.business.home.view.activity.NewHomeActivity",
                shadowOf(container).getNextStartedActivity().getComponent().getClassName());
    }
}
