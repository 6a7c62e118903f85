package com.oblabex.renter.room.view.activity;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mgmetadata.MetaDataManager;
import com.oblabex.renter.R;
import com.oblabex.renter.base.loader.GsonFormatLoader;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.widget.filter.DropDownMenu;
import com.oblabex.renter.testing.ServerRule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewRoomListActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * JUnit runs the rule before this method, so the server and its Store already exist and the
     * landlord is added beside what the Store holds.
     */
    @Before
    public void seedLandlordWithTwelveRooms() {
        GDMapUtil.cityCode = 289;
        // The JSON loader starts the way SDKInitializer starts it after the privacy consent.
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
        Store store = server.store();
        synchronized (store) {
            Store.Landlord landlord = new Store.Landlord();
            landlord.id = 600;
            landlord.name = "赵女士";
            landlord.avatar = store.image("landlord-600");
            store.landlords.add(landlord);
            Store.City city = store.city(289);
            // Ids 20001 to 20012, titles numbered 1 to 12 and rents 2000 + 100·i, so room 1 costs
            // 2000 and room 12 costs 3100; twelve is two more than the first page of ten the tests
            // expect.
            for (int i = 0; i < 12; i++) {
                Store.Room room = new Store.Room();
                room.id = 20001 + i;
                room.cityId = 289;
                // These lookups need the Store's city 289 to hold at least two districts and a
                // metro line with a station, or they throw IndexOutOfBoundsException.
                room.districtId = city.districts.get(1).id;
                room.areaId = city.districts.get(1).areas.get(0).id;
                room.metroLineId = city.metroLines.get(0).id;
                room.stationId = city.metroLines.get(0).stations.get(0).id;
                room.bedrooms = 1;
                room.price = 2000 + 100 * i;
                room.title = "赵女士的房间" + (i + 1);
                room.address = "上海徐汇区长乐路" + (i + 1) + "号";
                room.landlordId = 600;
                store.rooms.add(room);
            }
        }
    }

    /** A landlord card's link: the route /room/list (routes registered as after the consent). */
    private static NewRoomListActivity open(RoomListRequest.Builder request) {
        // Robolectric records the activity that navigate starts instead of launching it;
        // getNextStartedActivity returns that intent, or null if none was started, and setup
        // builds the activity from it.
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.init(app);
        request.build().navigate(app);
        return Robolectric.buildActivity(NewRoomListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static List<String> roomTitles(RecyclerView list) {
        // A RecyclerView binds only the rows it lays out, so a 40000-pixel height makes room for
        // every loaded row; a screen-sized height would leave later rooms uncounted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.txt_title);
            // Rows without a filled txt_title are skipped, so only room rows are returned, in
            // screen order.
            if (title != null && title.getText().length() > 0) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * A 1400-pixel upward drag sent straight to onTouchEvent: down at y 1500, a move to y 100
     * after 50 ms and the release at 100 ms, all at x 500, bypassing dispatch and parent
     * interception.
     */
    public static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 100, 0));
    }

    @Test
    public void landlordListShowsItsHeaderAndPagesThroughItsRooms() throws Exception {
        NewRoomListActivity rooms = open(RoomListRequest.newBuilder().setLandlordId("600"));
        TextView name = rooms.findViewById(R.id.tv_preferred_brand_name);
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        // Ten is the first page; room 1 first means rooms arrive in seed order.
        ServerRule.await(() -> "赵女士".contentEquals(name.getText()) && roomTitles(list).size() == 10);
        assertEquals("赵女士的房间1", roomTitles(list).get(0));

        // The drag pulls the next page, after which all twelve rooms are listed and each must be
        // landlord 600's.
        dragUp(rooms.findViewById(R.id.swipe_refresh_layout));
        ServerRule.await(() -> roomTitles(list).size() == 12);
        for (String title : roomTitles(list)) {
            assertTrue(title, title.startsWith("赵女士的房间"));
        }
    }

    @Test
    public void sortMenuReordersTheRoomsByRent() throws Exception {
        NewRoomListActivity rooms = open(RoomListRequest.newBuilder().setLandlordId("600"));
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        ServerRule.await(() -> roomTitles(list).size() == 10);
        DropDownMenu menu = rooms.findViewById(R.id.filterDropDownView);
        // The menu's first child holds the tabs; index 4 opens the sort options.
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        tabs.getChildAt(4).performClick();

        RecyclerView orders = findRecycler(menu);
        ServerRule.await(() -> {
            orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            orders.layout(0, 0, 1080, 1920);
            return orders.getChildCount() > 2;
        });
        // The third option sorts by rent from high to low, so room 12 (3100) must lead and room 11
        // (3000) follow.
        assertEquals("租金从高到低", ((TextView) orders.getChildAt(2)).getText().toString());
        orders.getChildAt(2).performClick();

        ServerRule.await(() -> roomTitles(list).size() == 10 && roomTitles(list).get(0).equals("赵女士的房间12"));
        assertEquals("赵女士的房间11", roomTitles(list).get(1));
    }

    /**
     * Depth-first, testing each child before descending into it; a hidden RecyclerView is skipped
     * but its own children are still searched, and null comes back when none is shown.
     */
    private static RecyclerView findRecycler(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView && child.isShown()) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecycler((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks the ancestors, so a TextView inside a hidden group gives no text
        // even though the group is walked.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void theHomesWholeFlatEntranceListsWholeFlatsAndTheFilterTabOffersHowTheyAreLet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The static data the app syncs at start (the list's quick labels are in its config).
        MetaDataManager.getInstance().syncFiles(app);
        ServerRule.await(() -> MetaDataStorage.getConfigs(app) != null);
        RouteTable.init(app);
        // The loop below fails as soon as a room with roommates has its title on screen, so this
        // link must list only rooms without roommates.
        RouteTable.from("mogorenter:///room/list?rentTypes=[3]&from=Home_Entire").build().navigate(app);
        NewRoomListActivity rooms = Robolectric.buildActivity(NewRoomListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        ServerRule.await(() -> roomTitles(list).size() == 10);
        synchronized (server.store()) {
            for (Store.Room room : server.store().rooms) {
                assertTrue(room.title, room.roommates.isEmpty() || !roomTitles(list).contains(room.title));
            }
        }

        DropDownMenu menu = rooms.findViewById(R.id.filterDropDownView);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(3).performClick();
        ServerRule.await(() -> {
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1080, 1920);
            return texts(menu).containsAll(List.of("出租方式", "整租", "合租"));
        });
    }

    /**
     * Broker 700 is not seeded here, so the name, the total 2套 and the two rooms come from what
     * the Store already holds.
     */
    @Test
    public void brokerListShowsTheBrokersHeaderAndRooms() throws Exception {
        NewRoomListActivity rooms = open(RoomListRequest.newBuilder().setBrokerId("700"));
        TextView total = rooms.findViewById(R.id.tv_broker_room_total);
        RecyclerView list = rooms.findViewById(R.id.recyclerView);
        ServerRule.await(() -> total.getText().length() > 0 && roomTitles(list).size() == 2);

        assertEquals("经纪人小李", ((TextView) rooms.findViewById(R.id.tv_broker_name)).getText().toString());
        assertEquals("2套", total.getText().toString());
    }

    @Test
    public void unknownLandlordShowsTheEmptyState() throws Exception {
        // Landlord 999 has no record and no rooms: the empty message shows and the header name
        // stays blank.
        NewRoomListActivity rooms = open(RoomListRequest.newBuilder().setLandlordId("999"));
        View empty = rooms.findViewById(R.id.ll_empty_erro);
        ServerRule.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有符合条件的房源", ((TextView) rooms.findViewById(R.id.tv_empty_erro_msg)).getText().toString());
        assertEquals("", ((TextView) rooms.findViewById(R.id.tv_preferred_brand_name)).getText().toString());
    }

    @Test
    public void aRoomListReplyWithNoContentShowsTheEmptyState() throws Exception {
        server.server().post("room-find-web/find/list", req -> null);
        // RxJava passes a throw to the uncaught handler (a crash on a device).
        List<Throwable> crashes = new ArrayList<>();
        // Replaces this thread's uncaught-exception handler; the finally resets it to null even
        // when open or await throws.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        NewRoomListActivity rooms;
        try {
            rooms = open(RoomListRequest.newBuilder().setLandlordId("600"));
            View empty = rooms.findViewById(R.id.ll_empty_erro);
            ServerRule.await(() -> empty.getVisibility() == View.VISIBLE);
            // Runs the main-looper tasks still queued after the empty view appears, so an error
            // from one of them is collected before the handler is removed.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(List.of(), crashes);
        assertEquals("没有符合条件的房源", ((TextView) rooms.findViewById(R.id.tv_empty_erro_msg)).getText().toString());
    }
}
