package com.oblabex.renter.business.smarthome.view;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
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

    @Test
    public void theMeterTabLeadsToThisMonthsReadings() throws Exception {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        String month = LocalDate.now().toString().substring(0, 7);
        List<Store.MeterReading> expected = new ArrayList<>();
        synchronized (server.store()) {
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
        if (RouteTable.match("/x_64") == null) {
            RouteTable.init(app);
        }
        RouteTable.from("/x_64").build().navigate(app);
        SmartHomeActivity home = Robolectric.buildActivity(SmartHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager pager = home.findViewById(R.id.vp);
        ServerRule.await(() -> tabs.getTabCount() == 2 && pager.getAdapter() != null && pager.getChildCount() == 2);
        tabs.getTabAt(1).select();
        ServerRule.await(() -> home.findViewById(R.id.shev) != null
                && "剩余电量".equals(((SmartHomeElectricityView) home.findViewById(R.id.shev)).getTitleStr()));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("电表在线", ((TextView) home.findViewById(R.id.tv_net_status)).getText().toString());

        home.findViewById(R.id.tv_electricity_query).performClick();
        ElectricityQueryActivity query = Robolectric.buildActivity(ElectricityQueryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = query.findViewById(R.id.rv_electricity);
        ServerRule.await(() -> list.getAdapter().getItemCount() == expected.size());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Store.MeterReading last = expected.get(expected.size() - 1);
        TextView lastDate = list.getChildAt(expected.size() - 1).findViewById(R.id.tv_date);
        assertEquals(last.date, lastDate.getText().toString());
        TextView lastTotal = list.getChildAt(expected.size() - 1).findViewById(R.id.tv_day_electricity);
        assertEquals("3.5度", lastTotal.getText().toString());
    }
}
