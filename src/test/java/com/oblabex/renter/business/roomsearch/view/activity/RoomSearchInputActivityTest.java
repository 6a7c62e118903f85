/*
 * Opens the search screen the way the home screen does. The setup sets the city code and the
 * search target statics, starts location and the JSON loader, writes a config file with no quick
 * labels, registers routes and navigates through the screen's router. One test waits for hot tags,
 * queries for suggestions and clicks the first one. That must start the room list with the chosen
 * place, record it in the per-city history, finish the search, and filter the list by the place.
 * Other tests cover an empty search opening the whole list, and a nearby search posting its
 * location over EventBus, which this test class subscribes to only while the click runs.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.oblabex.renter.R;
import com.oblabex.renter.appconfig.AmapLocationAdapter;
import com.oblabex.renter.base.constants.Constants;
import com.oblabex.renter.base.loader.GsonFormatLoader;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.room.view.activity.NewRoomListActivity;
import com.oblabex.renter.testing.ServerRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomSearchInputActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private RoomSearchInputActivity search;

    @Before
    public void openFromHome() throws Exception {
        // City code 289 also forms the history preference key SearchHistory_289 read later.
        GDMapUtil.cityCode = 289;
        // The home screen's search box sets these before it opens the search.
        Constants.MapIndex = 1;
        Constants.SearchIntent = "com.oblabex.renter.intent.action.roomlist";
        Application app = RuntimeEnvironment.getApplication();
        // Location and the JSON loader start the way SDKInitializer starts them after the consent.
        LocationService.getInstance().init(AmapLocationAdapter.create(app));
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
        // The static data the app keeps in its files (MetaDataManager), here without quick labels.
        try (FileOutputStream config = app.openFileOutput("config", Context.MODE_PRIVATE)) {
            config.write("{\"quickRoomLabelList\":[]}".getBytes(StandardCharsets.UTF_8));
        }
        // Its route /room/search, with the routes registered as after the consent.
        RouteTable.init(app);
        RoomSearchActivityRouter.newBuilder().searchFrom("home").build().navigate(app);
        // The search screen is built from the intent the router started, so it sees the searchFrom
        // value set above.
        search = Robolectric.buildActivity(RoomSearchInputActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Measures and lays out a view at an exact 1080x1920. A RecyclerView creates no children until
     * this is done, and getChildAt would return null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void chosenSuggestionOpensTheRoomListFilteredByIt() throws Exception {
        ViewGroup tags = search.findViewById(R.id.ll_hot_tag_view_content);
        // More than one hot tag means the tag list has loaded from the server.
        ServerRule.await(() -> tags.getChildCount() > 1);
        String firstTag = ((TextView) tags.getChildAt(0).findViewById(R.id.tv_tag_item_contain)).getText().toString();
        assertTrue(firstTag, firstTag.contains("板块"));

        SearchView searchView = search.findViewById(R.id.search);
        searchView.setQuery("浦东", false);
        RecyclerView suggestions = search.findViewById(R.id.sg);
        // The adapter appears only after the suggestions answer, so its presence and a count of at
        // least three are polled for together.
        ServerRule.await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() >= 3);
        layout(suggestions);
        suggestions.getChildAt(0).performClick();

        Intent list = shadowOf(search).getNextStartedActivity();
        PlaceSuggestionResult chosen = (PlaceSuggestionResult) list.getSerializableExtra("bundle_key_intent_place_suggestion_result");
        assertEquals("浦东新区", chosen.name);
        assertTrue(search.isFinishing());
        // The history key joins a fixed prefix with the city code, so the chosen name is stored
        // under city 289.
        String history = search.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("SearchHistory_289", "");
        assertTrue(history, history.contains("浦东新区"));

        // The list screen is built from the very intent the search started, so it receives the
        // chosen suggestion and filters by it.
        NewRoomListActivity rooms = Robolectric.buildActivity(NewRoomListActivity.class, list).setup().get();
        RecyclerView roomList = rooms.findViewById(R.id.recyclerView);
        ServerRule.await(() -> roomList.getAdapter() != null && roomList.getAdapter().getItemCount() >= 3);
        layout(roomList);
        // The first three cards are checked; the await above guarantees at least three items, and
        // layout created their views.
        for (int i = 0; i < 3; i++) {
            String title = ((TextView) roomList.getChildAt(i).findViewById(R.id.txt_title)).getText().toString();
            assertTrue(title, title.startsWith("浦东新区"));
        }
    }

    @Test
    public void emptySearchOpensTheWholeListAndLeaves() {
        CommonTitleBar titleBar = search.findViewById(R.id.commonTitleBar);
        // With no query typed, a click on the title bar's search field runs the search at once.
        titleBar.getCenterSearchEditText().performClick();

        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(NewRoomListActivity.class.getName(), list.getComponent().getClassName());
        PlaceSuggestionResult none = (PlaceSuggestionResult) list.getSerializableExtra("bundle_key_intent_place_suggestion_result");
        // An empty search still passes a PlaceSuggestionResult, only with no paraName.
        assertEquals(null, none.paraName);
        assertTrue(search.isFinishing());
    }

    /**
     * Last ListSearchEvent received. If nothing is posted it stays null and the assertions fail on
     * dereference.
     */
    private ListSearchEvent posted;

    @Subscribe
    public void onListSearch(ListSearchEvent event) {
        posted = event;
    }

    @Test
    public void nearbySearchOpenedWithALocationSearchesAroundThatLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Opens the search as a nearby search, with latitude 31.23 and longitude 121.47 passed as
        // the fourth and fifth arguments and the rest empty.
        MGRouerConstants.toSearchInput(app, "roomlistnearby", "", "", "31.23", "121.47", "", "", "", "", "", "");
        RoomSearchInputActivity nearby = Robolectric.buildActivity(RoomSearchInputActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        CommonTitleBar titleBar = nearby.findViewById(R.id.commonTitleBar);
        titleBar.getCenterSearchEditText().setText("南京东路");
        // The subscription covers only the click, and the finally block unregisters even if the
        // click throws, so no registration outlives this test.
        EventBus.getDefault().register(this);
        try {
            titleBar.getCenterSearchEditText().performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The posted location must equal the opening latitude and longitude to within 1e-9.
        assertEquals(31.23, posted.curBDLoc.getAMaplat(), 1e-9);
        assertEquals(121.47, posted.curBDLoc.getAMaplng(), 1e-9);
        assertTrue(nearby.isFinishing());
    }
}
