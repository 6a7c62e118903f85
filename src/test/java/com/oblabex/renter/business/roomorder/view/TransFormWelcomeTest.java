/*
 * Opens the welcome screen by its route and checks its two exits. The user-protocol link starts a
 * screen whose extras carry the protocol page. The confirm button starts the lease list, tagged
 * with the screen it came from, and finishes the welcome screen in the same click.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Application;
import android.content.Intent;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransFormWelcomeTest {
    @Before
    public void routes() {
        // Routes live in static state, so they are registered only when this route is still
        // missing.
        if (RouteTable.match("/x_50") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void theWelcomeLeadsToTheLeasesAndItsProtocols() {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("/x_50").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        TransFormWelcomeActivity activity = Robolectric.buildActivity(TransFormWelcomeActivity.class, started).setup().get();

        activity.findViewById(R.id.tv_user_protocol).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        // The extras are matched through their string form, so the check does not depend on the
        // key under which the page address travels.
        assertTrue(String.valueOf(protocol.getExtras()).contains("h5.rental.example/login/protocol.html"));

        activity.findViewById(R.id.btn_confirm).performClick();
        Intent leases = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), leases.getComponent().getClassName());
        assertEquals("TransFormWelcomeActivity", leases.getExtras().getString("fromActivity"));
        // finish() is called by the confirm click itself, so isFinishing is true with no looper
        // idling.
        assertTrue(activity.isFinishing());
    }
}
