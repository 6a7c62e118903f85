/*
 * Reaches the electricity query screen through the smart home meter tab and checks what it shows
 * against the stub server's meter readings. openMeterTab reuses SmartHomeLockTest.openSmartHome,
 * waits for two tabs and two pager children, selects the meter tab, and waits until the meter
 * view's title is filled. The first test works out from the store which readings fall in the
 * current month before opening the screen, then compares the list's last row with them. The second
 * test gives the meter an end date with slashes and checks that the query falls back to the
 * current month.
 */
package com.oblabex.renter.business.smarthome.view;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.widget.view.SmartHomeElectricityView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElectricityQueryTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Smart home opened by renter 9001, on its meter tab once the meter has loaded. */
    private static SmartHomeActivity openMeterTab() throws InterruptedException {
        SmartHomeActivity home = SmartHomeLockTest.openSmartHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager pager = home.findViewById(R.id.vp);
        // Both tabs and both pages must exist before tab 1 is selected below.
        ServerRule.await(() -> tabs.getTabCount() == 2 && pager.getAdapter() != null && pager.getChildCount() == 2);
        tabs.getTabAt(1).select();
        // The view can exist before its data, so the filled title is what shows the meter has
        // loaded.
        ServerRule.await(() -> home.findViewById(R.id.shev) != null
                && "剩余电量".equals(((SmartHomeElectricityView) home.findViewById(R.id.shev)).getTitleStr()));
        return home;
    }

    @Test
    public void theMeterTabLeadsToThisMonthsReadings() throws Exception {
        // Keeps the first seven characters of the ISO date, the yyyy-MM part, which is matched
        // against reading dates by prefix below.
        String month = LocalDate.now().toString().substring(0, 7);
        List<Store.MeterReading> expected = new ArrayList<>();
        synchronized (server.store()) {
            // A reading dated today ensures the month has at least one reading, and since it is
            // appended it is the last entry in expected.
            Store.MeterReading extra = new Store.MeterReading();
            extra.hwKeyId = "E601";
            extra.date = LocalDate.now().toString();
            extra.consumed = 3.3;
            extra.pool = 0.2;
            server.store().meterReadings.add(extra);
            for (Store.MeterReading reading : server.store().meterReadings) {
                if (reading.date.startsWith(month)) {
                    expected.add(reading);
                }
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        SmartHomeActivity home = openMeterTab();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals("电表在线", ((TextView) home.findViewById(R.id.tv_net_status)).getText().toString());

        home.findViewById(R.id.tv_electricity_query).performClick();
        ElectricityQueryActivity query = Robolectric.buildActivity(ElectricityQueryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = query.findViewById(R.id.rv_electricity);
        ServerRule.await(() -> list.getAdapter().getItemCount() == expected.size());
        // The RecyclerView gets a manual measure and a 1080 by 1920 layout so its rows exist as
        // children; without a layout pass getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Store.MeterReading last = expected.get(expected.size() - 1);
        TextView lastDate = list.getChildAt(expected.size() - 1).findViewById(R.id.tv_date);
        assertEquals(last.date, lastDate.getText().toString());
        TextView lastTotal = list.getChildAt(expected.size() - 1).findViewById(R.id.tv_day_electricity);
        // 3.5 is the added reading's consumed 3.3 plus its pool 0.2, followed by the 度 unit.
        assertEquals("3.5度", lastTotal.getText().toString());
    }

    @Test
    public void aMeterEndDateInAnotherPatternStillOpensTheQuery() throws Exception {
        synchronized (server.store()) {
            // The end date is written with slashes, a pattern the query screen cannot read.
            server.store().meters.get(0).endDate = "2026/12/31";
        }
        Application app = RuntimeEnvironment.getApplication();
        SmartHomeActivity home = openMeterTab();
        home.findViewById(R.id.tv_electricity_query).performClick();
        ElectricityQueryActivity query = Robolectric.buildActivity(ElectricityQueryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The unreadable end date is passed over: the query is for this month.
        LocalDate today = LocalDate.now();
        // The expected text is the year, 年, the month with no zero padding, then 月; for example,
        // month 5 shows as 5, not 05.
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", ((TextView) query.findViewById(R.id.tv_query_date)).getText().toString());
    }
}
