/*
 * Drives the rent map screen end to end under Robolectric against the store that ServerRule
 * serves. Each test opens MapsRoomActivity through its route, polls server-driven UI with
 * ServerRule.await, and then checks the map's cluster markers, the filter drawer or a toast. The
 * @Before puts city 289 into GDMapUtil and CityInfoHolder and installs the Gson loader before any
 * activity is built. The @After clears the holder. counts and markerNamed read the aMap field, so
 * a test must assign it from the fragment tagged "map" before calling either.
 */
package com.oblabex.renter.maps;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.oblabex.renter.R;
import com.oblabex.renter.base.loader.GsonFormatLoader;
import com.oblabex.renter.common.adapter.RoomListMultiAdapter;
import com.oblabex.renter.common.model.event.MapSearchPoiEvent;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.widget.rangebar.RangeBar;
import com.oblabex.renter.maps.cluster.ClusterMarkerTag;
import com.oblabex.renter.maps.data.model.ClusterItem;
import com.oblabex.renter.maps.geo.CityInfoHolder;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapsRoomActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private AMap aMap;

    /** The home screen hands its city to the map, as NewHomeActivity does. */
    @Before
    public void cityFromHome() {
        // The same code 289 is given to CityInfoHolder below and is looked up by store.city(289),
        // so the map, the holder and the seeded data all refer to one city.
        GDMapUtil.cityCode = 289;
        // Installed here, before any activity in a test is built, so the screen's responses go
        // through the Gson strategy from the first request.
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
        CityInfoHolder.getInstance().setCityInfo(new CityInfoHolder.CityInfo2() {
            @Override
            public int getCityCode() {
                return 289;
            }

            @Override
            public LatLng getCityLocation() {
                return new LatLng(31.2304, 121.4737);
            }

            @Override
            public String getCityName() {
                return "上海";
            }
        });
    }

    @After
    public void tearDown() {
        // CityInfoHolder is a singleton, so clearing it keeps this test's city from carrying over
        // into other test classes.
        CityInfoHolder.getInstance().setCityInfo(null);
    }

    /** The home screen's map entry: the route /home/mapRoomNew (routes registered as after the consent). */
    private static Intent openByRoute() {
        // RouteTable.init runs on every call so the route resolves even when a single test runs
        // alone. navigate starts the activity through the shadow application, and
        // getNextStartedActivity hands that Intent back for Robolectric to build.
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.init(app);
        RouteTable.from("mogorenter:///home/mapRoomNew").build().navigate(app);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Only markers tagged with a ClusterMarkerTag count. A TreeMap sorts the names, which keeps
     * toString stable for the exact-string assertions. If two markers share a name, the later
     * one's count wins.
     */
    private Map<String, Integer> counts() {
        Map<String, Integer> counts = new TreeMap<>();
        for (Marker marker : aMap.getMapMarkers()) {
            if (marker.getObject() instanceof ClusterMarkerTag) {
                ClusterItem item = ((ClusterMarkerTag) marker.getObject()).getItem();
                counts.put(item.name, item.count);
            }
        }
        return counts;
    }

    /**
     * Returns the first cluster marker with that name, or null if there is none. The await lambdas
     * treat null as "not drawn yet".
     */
    private Marker markerNamed(String name) {
        for (Marker marker : aMap.getMapMarkers()) {
            if (marker.getObject() instanceof ClusterMarkerTag
                    && name.equals(((ClusterMarkerTag) marker.getObject()).getItem().name)) {
                return marker;
            }
        }
        return null;
    }

    @Test
    public void districtsThenCommunitiesWithTheirRoomCountsAndATapListsTheRooms() throws Exception {
        Store store = server.store();
        // The server thread reads the same store, so additions are made under its lock.
        synchronized (store) {
            // District index 2 and its area index 1 are the ones the assertions below call 静安区 and
            // 静安板块2.
            Store.District jingan = store.city(289).districts.get(2);
            for (int i = 0; i < 2; i++) {
                Store.Room room = new Store.Room();
                // Two rooms, ids 50001 and 50002, priced 4000 and 4500, at one point. They lift
                // that district from its seeded 2 to 4 and that area to 3.
                room.id = 50001 + i;
                room.cityId = 289;
                room.districtId = jingan.id;
                room.areaId = jingan.areas.get(1).id;
                room.price = 4000 + i * 500;
                room.title = "静安新房" + (i + 1);
                room.address = "上海静安区南京西路" + (i + 1) + "号";
                room.lat = 31.2600;
                room.lng = 121.5000;
                store.rooms.add(room);
            }
        }
        MapsRoomActivity map = Robolectric.buildActivity(MapsRoomActivity.class, openByRoute()).setup().get();
        aMap = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentByTag("map")).getMap();

        // Waits until all three district clusters are drawn before comparing, because markers
        // arrive asynchronously from the server.
        ServerRule.await(() -> counts().size() == 3);
        assertEquals("{徐汇区=3, 浦东新区=3, 静安区=4}", counts().toString());

        // Zooming to 15 makes the map show area clusters in place of district clusters, so the
        // await looks for an area name.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        ServerRule.await(() -> counts().containsKey("静安板块2"));
        assertEquals(Integer.valueOf(3), counts().get("静安板块2"));

        // Tapping the area cluster fills the bottom sheet. Its 3 rooms are the two added above
        // plus one seeded room.
        aMap.clickMarker(markerNamed("静安板块2"));
        RecyclerView rooms = map.findViewById(R.id.bs_recyclerView);
        ServerRule.await(() -> rooms.getAdapter() != null && ((RoomListMultiAdapter) rooms.getAdapter()).getData().size() == 3);
        List<String> titles = new ArrayList<>();
        for (Object room : ((RoomListMultiAdapter) rooms.getAdapter()).getData()) {
            titles.add(((RoomInfo) room).title);
        }
        assertTrue(titles.toString(), titles.contains("静安新房1") && titles.contains("静安新房2"));
        assertEquals("静安板块2", ((TextView) map.findViewById(R.id.bs_community_name_view)).getText().toString());
    }

    /**
     * Collects the text of every TextView below the view, depth first, whether or not it is shown.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void theFilterDrawerOffersHowTheRoomsAreLet() throws Exception {
        MapsRoomActivity map = Robolectric.buildActivity(MapsRoomActivity.class, openByRoute()).setup().get();
        // Each poll measures and lays out the drawer at a fixed 1080×1920 before reading it, so
        // views added after the click are included.
        map.findViewById(R.id.filter_view).performClick();
        View filters = map.findViewById(R.id.roomFilterLayout);
        ServerRule.await(() -> {
            filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            filters.layout(0, 0, 1080, 1920);
            return texts(filters).containsAll(List.of("出租方式", "整租", "合租"));
        });
    }

    @Test
    public void bothPricePinsOnTheFirstTickMeanNoPriceLimit() throws Exception {
        MapsRoomActivity map = Robolectric.buildActivity(MapsRoomActivity.class, openByRoute()).setup().get();
        aMap = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentByTag("map")).getMap();
        // The first district clusters must exist so that the snapshot of the 静安区 marker taken
        // below is not taken from null.
        ServerRule.await(() -> counts().size() == 3);
        map.findViewById(R.id.filter_view).performClick();
        View filters = map.findViewById(R.id.roomFilterLayout);
        ServerRule.await(() -> {
            filters.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            filters.layout(0, 0, 1080, 1920);
            return filters.findViewById(R.id.common_rangebar) != null;
        });
        // Both pins dragged onto the first tick.
        ((RangeBar) filters.findViewById(R.id.common_rangebar)).setRangePinsByIndices(0, 0);
        // With both pins on index 0, the label reads "0 - 不限", meaning the lowest tick with no
        // upper limit.
        assertEquals("0 - 不限", ((TextView) filters.findViewById(R.id.common_txt_price)).getText().toString());

        // Confirming redraws the marker with a new tag object. Comparing against this snapshot
        // detects the reload even if the counts stay the same.
        Object shown = markerNamed("静安区").getObject();
        // Runs pending main-thread work from the range bar before confirming, so the confirm
        // button sees the new pins.
        shadowOf(Looper.getMainLooper()).idle();
        filters.findViewById(R.id.btn_confirm).performClick();
        ServerRule.await(() -> markerNamed("静安区") != null && markerNamed("静安区").getObject() != shown);
        // No rooms are added in this test, so these are the seeded counts: a no-limit price
        // filters nothing out. The filter count badge stays hidden.
        assertEquals("{徐汇区=3, 浦东新区=3, 静安区=2}", counts().toString());
        assertEquals(View.GONE, map.findViewById(R.id.filter_num_tv).getVisibility());
    }

    @Test
    public void searchedPlaceWithoutCoordinatesIsRefused() {
        Robolectric.buildActivity(MapsRoomActivity.class, openByRoute()).setup();
        // The event has a key but no coordinates. setup() has already run, so the activity
        // receives it on the default EventBus, and the toast is read straight after without
        // waiting.
        MapSearchPoiEvent event = new MapSearchPoiEvent();
        event.key = "无名路";
        EventBus.getDefault().post(event);

        assertEquals("无法定位该地址", ShadowToast.getTextOfLatestToast());
    }
}
