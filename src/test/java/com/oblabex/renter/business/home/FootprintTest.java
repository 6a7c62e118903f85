/*
 * Tests the footprint screen, which is opened from the wish list tab. Two visits and one call
 * record are seeded for renter 9001, after which the call page and then the looked-at page are
 * checked. The looks are then cleared through the confirm dialog, and a second clear must be
 * refused with a toast. The @Before step sets the static login state that the screen's requests
 * carry, and every store access holds the store's monitor.
 */
package com.oblabex.renter.business.home;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The footprint, opened from the wish list tab, lists calls and looked-at rooms. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        WishTest.startInShanghai();
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
    }

    /**
     * Renames a room that the store already holds and records a visit by renter 9001 at the
     * current time. Calls made later get equal or later times.
     */
    private void looked(int roomId, String title) {
        synchronized (server.store()) {
            server.store().room(roomId).title = title;
            Store.Visit visit = new Store.Visit();
            // nextId gives the visit an id the store has not handed out before.
            visit.id = server.store().nextId();
            visit.roomId = roomId;
            visit.renterId = 9001;
            visit.time = System.currentTimeMillis();
            server.store().visits.add(visit);
        }
    }

    /**
     * Counts the visits still stored for renter 9001, under the lock. Clearing goes through the
     * server, so the test polls this value instead of reading it once.
     */
    private int visitsOf9001() {
        synchronized (server.store()) {
            int count = 0;
            for (Store.Visit visit : server.store().visits) {
                count += visit.renterId == 9001 ? 1 : 0;
            }
            return count;
        }
    }

    private Activity openFootprint() throws Exception {
        Activity home = WishTest.openHome();
        Application app = RuntimeEnvironment.getApplication();
        // Drains the intents the home screen started on its own, so the next read returns the
        // footprint button's intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Drops what the home screen started on its own.
        }
        home.findViewById(R.id.tab2).performClick();
        // Runs the tab switch queued on the main looper before the footprint button inside the
        // wish list page is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_footprint).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
    }

    @Test
    public void footprintListsCallsAndLooksAndClearsTheLooks() throws Exception {
        looked(10001, "徐汇区 看过的两居");
        looked(10002, "浦东新区 看过的一居");
        synchronized (server.store()) {
            server.store().room(10003).title = "静安区 打过电话的三居";
            // A record with behaviorType "2" for 10003 is expected on the first page, which is the
            // one listing calls.
            Map<String, String> call = new LinkedHashMap<>();
            call.put("goodsId", "10003");
            call.put("behaviorType", "2");
            call.put("renterId", "9001");
            call.put("recordId", String.valueOf(server.store().nextId()));
            server.store().behaviorRecords.add(call);
        }
        Activity footprint = openFootprint();
        ViewPager pager = footprint.findViewById(R.id.pager);
        ServerRule.await(() -> WishTest.shown(pager).contains("静安区 打过电话的三居"));

        // Page 1 holds the looked-at rooms.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ServerRule.await(() -> WishTest.shown(pager).contains("徐汇区 看过的两居"));
        List<String> shown = WishTest.shown(pager);
        // Room 10002 was looked at after 10001, so its title appearing earlier shows the list puts
        // the newest visit first.
        assertTrue(shown.indexOf("浦东新区 看过的一居") < shown.indexOf("徐汇区 看过的两居"));

        footprint.findViewById(R.id.img_del).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the negative button is what leads to the visits being deleted here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRule.await(() -> visitsOf9001() == 0);

        // Nothing left to clear: the screen says so instead of asking.
        footprint.findViewById(R.id.img_del).performClick();
        // The toast must carry the no-data text taken from the string resource.
        assertEquals(footprint.getString(R.string.nocleardata), ShadowToast.getTextOfLatestToast());
    }
}
