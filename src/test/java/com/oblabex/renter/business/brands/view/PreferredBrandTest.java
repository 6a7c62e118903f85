/*
 * Exercises the brand screens under Robolectric against the stub server: the brand home with its
 * banners and rooms, a brand's room list that opens the brand brief, and a brand room list that
 * pages through a district search. Each test changes the server store under its lock before
 * opening a screen, so the first load sees the change. Work posted to the main looper is run by
 * idling it inside waits, and once more after each test. The route table is initialised only if
 * the brand home route is not yet registered.
 */
package com.oblabex.renter.business.brands.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.business.brands.adapter.PreferredBrandRoomAdapter;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.brands.RespRoomFilter;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.room.view.activity.BrandInfoBriefActivity;
import com.oblabex.renter.room.view.activity.NewRoomListActivity;
import com.oblabex.renter.room.view.activity.RoomDetailNewActivity;
import com.oblabex.renter.room.view.activity.RoomListRequest;
import com.oblabex.renter.testing.ServerRule;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferredBrandTest {
    /**
     * A new rule instance per test, since JUnit builds a new test object for each method.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        if (RouteTable.match("/room/brandhome") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void settle() {
        // Runs whatever is still queued on the main looper, so posted work does not spill into the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void brandHomeShowsItsBannersAndRoomsAndOpensThem() throws Exception {
        synchronized (server.store()) {
            // The brands' own rooms (10001 is let through a broker).
            server.store().room(10002).title = "品牌公寓 一号";
            // Both brand rooms get known titles so rows can be matched by name.
            server.store().room(10003).title = "品牌公寓 二号";
            // Banners whose id ends in -1 lose their link, and the test expects a banner with an
            // empty link to open nothing.
            server.store().pageBanners.stream().filter(b -> b.id.endsWith("-1")).forEach(b -> b.jumpUrl = "");
        }
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///room/brandhome").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        PreferredBrandActivity activity = Robolectric.buildActivity(PreferredBrandActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_room_list);
        ServerRule.await(() -> {
            // The main looper is idled on each check so posted UI work runs between checks.
            shadowOf(Looper.getMainLooper()).idle();
            return list.getChildCount() > 1 && activity.mBannerInfos != null;
        });

        // The banner widget's first child holds one view per banner. Two are expected, and the
        // second has no link.
        ViewGroup banners = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.convenientBanner_room_image)).getChildAt(0);
        assertEquals(2, banners.getChildCount());
        banners.getChildAt(1).performClick();
        assertNull("a banner without a link opens nothing", shadowOf(app).getNextStartedActivity());
        banners.getChildAt(0).performClick();
        // The linked banner is expected to open the room list screen.
        assertEquals(NewRoomListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("品牌公寓 一号", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("品牌公寓 二号", ((TextView) list.getChildAt(1).findViewById(R.id.txt_title)).getText().toString());
        // Row 1 is the second brand room, so its detail must carry room id 10003.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10003", detail.getStringExtra("roomId"));
    }

    @Test
    public void brandHomeLoadsBannersAndRoomsEachByItsOwnCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///room/brandhome").build().navigate(app);
        PreferredBrandActivity activity = Robolectric.buildActivity(PreferredBrandActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_room_list);
        ServerRule.await(() -> list.getChildCount() > 1 && activity.mBannerInfos != null);

        // Clearing the field means the wait below can pass only once loadBanners fills it again,
        // showing the banners come from their own call.
        activity.mBannerInfos = null;
        activity.presenter.loadBanners();
        ServerRule.await(() -> activity.mBannerInfos != null);

        synchronized (server.store()) {
            // The new title shows only if loadRoomList alone fetches the rooms again.
            server.store().room(10002).title = "品牌公寓 新名";
        }
        activity.presenter.loadRoomList();
        ServerRule.await(() -> list.getChildCount() > 0
                && "品牌公寓 新名".equals(((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString()));
    }

    @Test
    public void brandRoomListOpensTheBrandsBrief() throws Exception {
        synchronized (server.store()) {
            server.store().landlord(501).brief = "十年老牌公寓，专人管家";
        }
        Application app = RuntimeEnvironment.getApplication();
        // The request builder makes the room-list route for brand 501 and starts it from the
        // application.
        RoomListRequest.newBuilder().setBrandId("501").build().navigate(app);
        NewRoomListActivity rooms = Robolectric.buildActivity(NewRoomListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The brand button becomes visible once the list has the brand's data.
        ServerRule.await(() -> rooms.findViewById(R.id.brand_btn).getVisibility() == View.VISIBLE);

        rooms.findViewById(R.id.brand_btn).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        BrandInfoBriefActivity brief = Robolectric.buildActivity(BrandInfoBriefActivity.class, started).setup().get();
        // The title is expected to be the name seeded for landlord 501, and the brief is the text
        // set above.
        assertEquals("李女士", ((TextView) brief.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("十年老牌公寓，专人管家", ((TextView) brief.findViewById(R.id.tv_brief)).getText().toString());
    }
    @Test
    public void brandRoomsFromASuggestionPageThroughTheSuggestionsRooms() throws Exception {
        // The city code is static, so it is set before the screen is built. 289 must match the
        // store's city.
        GDMapUtil.cityCode = 289;
        Store.City city;
        synchronized (server.store()) {
            city = server.store().city(289);
            // Twelve rooms of brand 501 in one district and five in another.
            for (int i = 0; i < 17; i++) {
                Store.Room room = new Store.Room();
                room.id = 30001 + i;
                room.cityId = 289;
                room.districtId = city.districts.get(i < 12 ? 1 : 2).id;
                room.price = 2000 + 100 * i;
                room.title = (i < 12 ? "徐汇公寓" : "别区公寓") + (i + 1);
                room.address = "上海长乐路" + (i + 1) + "号";
                room.landlordId = 501;
                server.store().rooms.add(room);
            }
            // The brand's seeded rooms, all with ids below 30001, are removed, so only these
            // seventeen belong to brand 501.
            server.store().rooms.removeIf(r -> r.landlordId == 501 && r.id < 30001);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreferredBrandRoomListActivity.class);
        intent.putExtra("brandId", "501");
        intent.putExtra("filter", new RespRoomFilter());
        // The activity is built straight from an intent carrying the brand id and an empty filter,
        // not through a route.
        PreferredBrandRoomListActivity activity = Robolectric.buildActivity(PreferredBrandRoomListActivity.class, intent).setup().get();
        PreferredBrandRoomAdapter rooms = (PreferredBrandRoomAdapter) activity.recyclerView.getAdapter();
        // The first page holds ten of the seventeen rooms.
        ServerRule.await(() -> rooms.getItems().size() == 10);

        // What the search screen posts when a district suggestion is chosen.
        PlaceSuggestionResult district = new PlaceSuggestionResult();
        district.id = String.valueOf(city.districts.get(1).id);
        district.name = city.districts.get(1).name;
        district.type = "districtIds";
        district.paraName = "districtIds";
        district.paraValue = district.id;
        // Posting the event switches the list to the district. The wait passes once ten rooms are
        // shown and the tenth is from that district, so the earlier page has been replaced.
        EventBus.getDefault().post(new ListSearchEvent(district));
        ServerRule.await(() -> rooms.getItems().size() == 10 && ((RoomInfo) rooms.getItems().get(9)).title.startsWith("徐汇公寓"));

        // This list is the support-library RecyclerView, not the androidx one used by the other
        // screens.
        android.support.v7.widget.RecyclerView list = activity.recyclerView;
        // At 480 by 300 only a few rows fit, so scrolling can reach the end of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        // A hundred scrolls of 100 pixels keep pushing at the end of the list so the next page is
        // requested.
        for (int i = 0; i < 100; i++) {
            list.scrollBy(0, 100);
        }
        ServerRule.await(() -> rooms.getItems().size() >= 12);
        // The district has twelve rooms, so a second page adds just two to the first ten, and the
        // loop below checks that none comes from the other district.
        assertEquals(12, rooms.getItems().size());
        for (Object room : rooms.getItems()) {
            assertTrue(((RoomInfo) room).title, ((RoomInfo) room).title.startsWith("徐汇公寓"));
        }
    }
}
