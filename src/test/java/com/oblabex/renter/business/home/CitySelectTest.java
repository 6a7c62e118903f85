/*
 * Checks choosing a city from the home title bar. The @Before step seeds two new cities but gives
 * a room only to city 179, so the list is expected to offer only cities that have rooms. The test
 * opens home and drains the intents it started on its own. It then clicks the left title text,
 * builds the city screen from the recorded intent, and taps Hangzhou. The choice must be written
 * to two preference files and to the static city code in GDMapUtil.
 */
package com.oblabex.renter.business.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city on the home title bar opens the city list; the city chosen there is kept. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void twoNewCitiesOneWithARoom() {
        WishTest.startInShanghai();
        // The city cache is a static field that outlives a single test, so it is cleared to make
        // the screen take its list from the server.
        CacheDB.cityInfos = null;
        Store store = server.store();
        synchronized (store) {
            String[][] cities = {{"179", "杭州", "hangzhou"}, {"224", "苏州", "suzhou"}};
            for (String[] data : cities) {
                Store.City city = new Store.City();
                city.cityId = Integer.parseInt(data[0]);
                city.cityName = data[1];
                city.pinyin = data[2];
                // Both cities share the same coordinates, so only the rooms decide which one is
                // offered.
                city.lat = 30.27;
                city.lng = 120.15;
                store.cities.add(city);
            }
            Store.Room room = new Store.Room();
            room.id = 30101;
            room.cityId = 179;
            room.title = "西湖区 一居室";
            room.price = 3800;
            // The stub store must already hold at least one landlord, because the first one is
            // borrowed for the room.
            room.landlordId = store.landlords.get(0).id;
            store.rooms.add(room);
        }
    }

    /**
     * Searches the tree depth-first in child order and returns the first TextView whose text
     * equals the string exactly, or null if there is none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cityListOpensFromTheHomeTitleAndKeepsTheChosenCity() throws Exception {
        Activity home = WishTest.openHome();
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // and the next read yields the title bar's intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Drops what the home screen started on its own.
        }
        CommonTitleBar titleBar = home.findViewById(R.id.titlebar);
        titleBar.getLeftTextView().performClick();
        // Runs main-looper tasks due within the next 200 ms, so a start that was posted with a
        // short delay is recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith("CitySelectActivity"));

        // The activity class is loaded from the recorded component name and built with the same
        // intent it was started with.
        Activity cities = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        View list = cities.findViewById(R.id.recyclerView);
        ServerRule.await(() -> WishTest.shown(list).contains("杭州"));
        List<String> shown = WishTest.shown(list);
        // Shanghai is the starting city from WishTest.startInShanghai.
        assertTrue(shown.contains("上海"));
        assertFalse("a city without rooms is not offered", shown.contains("苏州"));

        find(list, "杭州").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a city is expected to finish the list screen straight away, once the looper has
        // run the queued work.
        assertTrue(cities.isFinishing());
        // The city name is stored under HomeData and the code under app_config, and both must
        // match the tapped city.
        assertEquals("杭州", SharedPreferencesUtil.newInstance(app).setSharedPreferences("HomeData").getString("cityName", null));
        assertEquals(179, SharedPreferencesUtil.newInstance(app).setSharedPreferences("app_config").getInt("cityCode", 0));
        assertEquals(179, GDMapUtil.cityCode);
    }
}
