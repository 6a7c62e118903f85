/*
 * Reaches the developer settings the way a user would, by submitting a command in the home
 * room-search box, then checks what the screen writes back. The @Before step loads routes, starts
 * location and the JSON loader, submits the query, and keeps a controller for the activity that
 * the search started. The host and port tests edit the fields and then pause and stop the screen,
 * and the base URL of the shared HTTP client is what they read back. The port test instead checks
 * the toast and the static debug port straight after the edits.
 */
package com.oblabex.renter.business.devsettings.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.renter.R;
import com.oblabex.renter.appconfig.AmapLocationAdapter;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.loader.GsonFormatLoader;
import com.oblabex.renter.business.roomsearch.view.activity.RoomSearchInputActivity;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DevSettingsActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<DevSettingsActivity> devSettings;

    /** The developer command typed into the home search box opens the developer settings. */
    @Before
    public void typeTheCommand() {
        Application app = RuntimeEnvironment.getApplication();
        // The route table is initialised only if this JVM has not loaded it yet.
        if (RouteTable.match("/x_26") == null) {
            RouteTable.init(app);
        }
        // Location and the JSON loader start the way SDKInitializer starts them after the consent.
        LocationService.getInstance().init(AmapLocationAdapter.create(app));
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
        // The searchFrom extra marks the search as started from home, which is the path the
        // command is typed on.
        RoomSearchInputActivity search = Robolectric.buildActivity(RoomSearchInputActivity.class,
                new Intent(app, RoomSearchInputActivity.class).putExtra("searchFrom", "home")).setup().get();
        ((SearchView) search.findViewById(R.id.search)).setQuery("#cmd#devmode", true);

        // If the query did not start DevSettingsActivity, the setup fails here, before any test
        // body runs.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DevSettingsActivity.class.getName(), next.getComponent().getClassName());
        // A controller is kept rather than the activity, so the tests can drive the pause and stop
        // steps themselves.
        devSettings = Robolectric.buildActivity(DevSettingsActivity.class, next).setup();
    }

    @Test
    public void typedHostPointsTheAppAtIt() {
        // The base URL is first set to an address that differs from the stub server's, so equality
        // afterwards can only come from the screen rewriting it.
        MGSimpleHttp.getInstance().setBaseUrl("http://localhost:1/");
        ((EditText) devSettings.get().findViewById(R.id.et_host)).setText("127.0.0.1");
        ((EditText) devSettings.get().findViewById(R.id.et_port)).setText(String.valueOf(server.server().port()));
        // Nothing reads the fields in between, so the values are expected to be applied by the
        // time pause and stop have returned.
        devSettings.pause().stop();

        assertEquals(server.server().baseUrl(), MGSimpleHttp.getInstance().getBaseUrl());
    }

    @Test
    public void typedHostWithSchemePointsTheAppAtIt() {
        // A host that already carries the http scheme must produce exactly the same base URL as
        // the bare host in the test above.
        MGSimpleHttp.getInstance().setBaseUrl("http://localhost:1/");
        ((EditText) devSettings.get().findViewById(R.id.et_host)).setText("http://127.0.0.1");
        ((EditText) devSettings.get().findViewById(R.id.et_port)).setText(String.valueOf(server.server().port()));
        devSettings.pause().stop();

        assertEquals(server.server().baseUrl(), MGSimpleHttp.getInstance().getBaseUrl());
    }

    /**
     * No lifecycle step follows the edits, so the check runs as the text changes. 8080 is typed
     * first and 80a second: the toast must show the integer-required message and the static debug
     * port must still be 8080.
     */
    @Test
    public void portThatIsNoNumberIsRefused() {
        ((EditText) devSettings.get().findViewById(R.id.et_port)).setText("8080");
        ((EditText) devSettings.get().findViewById(R.id.et_port)).setText("80a");

        assertEquals(devSettings.get().getString(R.string.port_required_integer), ShadowToast.getTextOfLatestToast());
        assertEquals(8080, AppConfig.PORT_DEBUG);
    }
}
