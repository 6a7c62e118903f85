/*
 * Opens the room list guide through its route and steps through its two images. A tap on the root
 * layout moves from the first image to the second, back moves from the second to the first without
 * finishing, and a tap on the second image finishes the activity. Each tap idles the main looper
 * so the click debouncer lets the next tap through.
 */
package com.oblabex.renter.room.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.SDKInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two-step room list guide; a tap goes on, back goes back, the last tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class RoomListGuideTest {

    /** A tap, then the click debouncer re-arms. */
    private static void tap(Activity guide) {
        // The whole constraint layout takes the tap, so no particular child needs to be hit.
        guide.findViewById(R.id.constraint_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void guideStepsOnWithTapsAndBackAndClosesAfterTheSecond() throws Exception {
        // SDKInitializer.initAll runs only when the guide route is not registered yet.
        if (RouteTable.match("/room/list/guide") == null) {
            SDKInitializer.initAll();
        }
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///room/list/guide").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity guide = Robolectric.buildActivity(RoomListGuideActivity.class, started).setup().get();
        View one = guide.findViewById(R.id.image_guide_one);
        View two = guide.findViewById(R.id.image_guide_two);
        assertEquals(View.VISIBLE, one.getVisibility());
        assertEquals(View.GONE, two.getVisibility());

        tap(guide);
        assertEquals(View.GONE, one.getVisibility());
        assertEquals(View.VISIBLE, two.getVisibility());

        // Back on the second step returns to the first step; the activity is not finishing.
        guide.onBackPressed();
        assertEquals(View.VISIBLE, one.getVisibility());
        assertFalse(guide.isFinishing());

        tap(guide);
        // The first of the two taps moves to the second step and the second tap finishes the
        // guide.
        tap(guide);
        assertTrue(guide.isFinishing());
    }
}
