/*
 * Robolectric tests of the wish-list tab and the favourite-room list, with renter 9001 logged in
 * through static AppConfig fields and city 289 saved. keep adds a Favorite row for a room that is
 * already in the stub store and gives that room a title the test can find; favouritesOf9001 counts
 * the rows back from the store, so removals can be checked on the server as well as on screen.
 * openHome builds the activity the home route names, and shown lays a list out at a fixed size
 * before texts gathers the strings of TextViews on screen. Each check waits with ServerRule.await,
 * because the store changes and the screen updates asynchronously.
 */
package com.oblabex.renter.business.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.SDKInitializer;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.testing.ServerRule;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wish list tab shows the renter's favourites; one is removed there. */
@RunWith(RobolectricTestRunner.class)
public class WishTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Routes started, Shanghai saved as the city, the help dialog already shown. */
    static void startInShanghai() {
        // The SDKs are started only when the home route or the IM image loader is missing, since
        // either may be left set up by an earlier test in the process.
        if (RouteTable.match("/home") == null || com.fenrezo.acn.im.IMManager.INSTANCE.getMessageImageLoader() == null) {
            SDKInitializer.initAll();
        }
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.newInstance(app).setSharedPreferences("app_config").putInt("cityCode", 289);
        SharedPreferencesUtil.newInstance(app).setSharedPreferences("app_config").putInt("CustomDialog", 1);
        GDMapUtil.cityCode = 289;
    }

    @Before
    public void logInInShanghai() {
        startInShanghai();
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        // AppConfig.renterId is a separate static field from mUser.renterId, and both are set to
        // 9001.
        AppConfig.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
    }

    static Activity openHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///home").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is true only for a view that is attached and visible together with all its
        // ancestors, so rows or labels that are hidden add no text.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> shown(View list) {
        // The exact 1080 x 20000 layout lets the recycler view bind many rows at once without any
        // drawing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    /**
     * The room must already be in the store, since room(roomId) is dereferenced; sourceType
     * defaults to "2", and createTime orders the list, with the highest value first.
     */
    private Store.Favorite keep(int roomId, String title, long time) {
        Store store = server.store();
        synchronized (store) {
            store.room(roomId).title = title;
            Store.Favorite favorite = new Store.Favorite();
            // The id comes from the store's counter, so favourites added in a row never share an
            // id.
            favorite.favoriteId = String.valueOf(store.nextId());
            favorite.renterId = 9001;
            favorite.roomId = roomId;
            favorite.sourceType = "2";
            favorite.createTime = time;
            store.favorites.add(favorite);
            return favorite;
        }
    }

    private int favouritesOf9001() {
        synchronized (server.store()) {
            int count = 0;
            for (Store.Favorite favorite : server.store().favorites) {
                // Favourites of other renters in the store are not counted.
                count += favorite.renterId == 9001 ? 1 : 0;
            }
            return count;
        }
    }

    @Test
    public void wishTabListsTheRentersFavouritesAndRemovesOne() throws Exception {
        keep(10001, "徐汇区 南北通透两居", 1000L);
        // A time of 2000 against 1000 makes the second room the newest, so it should be listed
        // above the first.
        keep(10002, "浦东新区 近地铁一居", 2000L);
        Activity home = openHome();
        home.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View list = home.findViewById(R.id.list_wish);
        ServerRule.await(() -> shown(list).contains("徐汇区 南北通透两居"));
        List<String> texts = shown(list);
        // indexOf gives -1 for a missing title, which would satisfy the first check; the second
        // check excludes that case.
        assertTrue(texts.indexOf("浦东新区 近地铁一居") < texts.indexOf("徐汇区 南北通透两居"));
        assertTrue(texts.indexOf("浦东新区 近地铁一居") >= 0);

        // The heart of the first line (the newest) takes it off the list, here and on the server.
        ViewGroup recycler = (ViewGroup) list;
        // Row 0 holds the newest favourite, the room with time 2000.
        recycler.getChildAt(0).findViewById(R.id.checkfavorite).performClick();
        // Both conditions must hold at once: the store's count for 9001 fell from 2 to 1, and the
        // row is gone from the screen.
        ServerRule.await(() -> favouritesOf9001() == 1 && !shown(list).contains("浦东新区 近地铁一居"));
        assertTrue(shown(list).contains("徐汇区 南北通透两居"));
    }

    @Test
    public void deletingAllCheckedFavouritesRemovesThoseOfPagesNotLoadedToo() throws Exception {
        // Twelve favourites whose createTime is their room id, so 10012 is the newest and 10001
        // the oldest.
        for (int roomId = 10001; roomId <= 10012; roomId++) {
            keep(roomId, "房源" + roomId, roomId);
        }
        // The sticky event is posted before the screen is created so that it receives the event on
        // registering; clearing it afterwards keeps it from reaching later screens.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.oblabex.renter.model.event.HomeListEvent("favoriteRoom", "收藏房源"));
        Activity screen = Robolectric.buildActivity(com.oblabex.renter.business.home.view.activity.HomeListActivity.class).setup().get();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.list);
        // At least ten rows means the first page has loaded; the two oldest favourites sit on a
        // page that is never loaded.
        ServerRule.await(() -> list.getAdapter().getItemCount() >= 10);

        // All ten rooms of the first page are checked and deleted; the two of the second page go too.
        screen.findViewById(R.id.cb_all).performClick();
        // Delete opens a confirmation dialog, and its positive button carries out the deletion.
        screen.findViewById(R.id.tv_edit_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A count of 0 shows the two favourites that were never loaded were deleted on the server
        // too.
        ServerRule.await(() -> favouritesOf9001() == 0);
    }

    @Test
    public void aRentedRoomOffersItsOwnSimilarRoomsAfterARefreshAndSourceType1OffersNone() throws Exception {
        synchronized (server.store()) {
            for (int roomId = 10001; roomId <= 10003; roomId++) {
                // Rooms 10001 to 10003 are marked rented before any favourite points at them.
                server.store().room(roomId).state = "RENTED";
            }
        }
        keep(10002, "浦东新区 近地铁一居", 2000L);
        // Changing the returned row after it is added makes this favourite sourceType "1".
        keep(10003, "静安区 房东直租三居", 1000L).sourceType = "1";
        Activity home = openHome();
        home.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = home.findViewById(R.id.list_wish);
        ServerRule.await(() -> shown(list).contains("静安区 房东直租三居"));
        // Row 0 is 10002 (time 2000), whose similar-rooms link shows; row 1 is 10003 with
        // sourceType "1", whose link is hidden.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_similar).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_similar).getVisibility());

        // A room kept since comes first once the list reloads, in the row that showed 10002.
        keep(10001, "徐汇区 南北通透两居", 3000L);
        // The refresh event goes through the default bus; the reload must put 10001 (time 3000) at
        // index 0.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.oblabex.renter.room.data.model.WishRefreshEvent());
        ServerRule.await(() -> shown(list).indexOf("徐汇区 南北通透两居") == 0);
        Application app = RuntimeEnvironment.getApplication();
        // Every start still queued is taken, so the next intent read can only come from the tap
        // below.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Drops what the home screen started on its own.
        }
        list.getChildAt(0).findViewById(R.id.tv_similar).performClick();
        // Row 0, which showed 10002 before the reload, must now start the similar rooms of 10001.
        assertEquals("10001", shadowOf(app).getNextStartedActivity().getStringExtra("roomId"));
    }

    @Test
    public void withNoFavouritesTheTabRecommendsRoomsOfTheCity() throws Exception {
        Activity home = openHome();
        home.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View recommend = home.findViewById(R.id.ll_room_recommend);
        // The wait needs both a visible recommendation block and more than two texts, so the rooms
        // have been bound and not just the header.
        ServerRule.await(() -> recommend.getVisibility() == View.VISIBLE && shown(recommend).size() > 2);
        List<String> texts = shown(recommend);
        synchronized (server.store()) {
            for (Store.Room room : server.store().rooms) {
                if (room.cityId != 289) {
                    // Only rooms of other cities are checked; rooms of city 289 may or may not be
                    // recommended.
                    assertFalse(room.title, texts.contains(room.title));
                }
            }
        }
        // With no favourites the wish list is hidden and only the recommendations show.
        assertEquals(View.GONE, home.findViewById(R.id.list_wish).getVisibility());
    }

    @Test
    public void aGuestSeesAnEmptyWishListAndNoLoginNotice() throws Exception {
        // With no user and no token the app treats the renter as a guest.
        AppConfig.mUser = null;
        AppConfig.TOKEN = null;
        Activity home = openHome();
        home.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View recommend = home.findViewById(R.id.ll_room_recommend);
        ServerRule.await(() -> recommend.getVisibility() == View.VISIBLE && shown(recommend).contains("暂无心愿单"));
        // Every intent started so far is checked, so a login-invalid screen opened at any point
        // fails the test.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().endsWith("LoginInvalidActivity"));
        }
    }

    @Test
    public void theFavouritesShowAgainWhenTheTabsViewIsBuiltAnew() throws Exception {
        keep(10001, "徐汇区 南北通透两居", 1000L);
        Activity home = openHome();
        home.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ServerRule.await(() -> shown(home.findViewById(R.id.list_wish)).contains("徐汇区 南北通透两居"));

        // The fragment stays while its view is dropped and made again, as a pager or back stack does.
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager();
        androidx.fragment.app.Fragment wish = null;
        // The last WishFragment the manager lists is kept; with none, wish stays null and the
        // transaction below fails.
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof com.oblabex.renter.business.home.view.fragment.WishFragment) {
                wish = fragment;
            }
        }
        // commitNow runs each step at once: detach drops the fragment's view and attach builds a
        // new one while the fragment itself stays.
        fragments.beginTransaction().detach(wish).commitNow();
        fragments.beginTransaction().attach(wish).commitNow();
        // The list is looked up again in the new view, because the old reference belongs to the
        // view that was dropped.
        View list = wish.getView().findViewById(R.id.list_wish);
        ServerRule.await(() -> shown(list).contains("徐汇区 南北通透两居"));
    }
}
