package com.oblabex.renter.business.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.SDKInitializer;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.business.home.view.activity.NewHomeActivity;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.renter_api.HomeRouteFactory;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** What the app starts once the user has agreed to the privacy note (routes, IM, loaders). */
    @Before
    public void startSdks() {
        // Setup runs only when the home route or the IM image loader is missing, because another
        // test in the same process may have registered the routes without setting up the IM.
        if (RouteTable.match("/home") == null || com.fenrezo.acn.im.IMManager.INSTANCE.getMessageImageLoader() == null) {
            SDKInitializer.initAll();
        }
    }

    @Before
    public void chooseShanghaiAndSeedARoom() {
        Application app = RuntimeEnvironment.getApplication();
        // A saved city skips the city list and location; the help dialog was already shown.
        SharedPreferencesUtil.newInstance(app).setSharedPreferences("app_config").putInt("cityCode", 289);
        // A CustomDialog value of 1 stops the help dialog from opening; a test can write 0
        // afterwards to bring the dialog back.
        SharedPreferencesUtil.newInstance(app).setSharedPreferences("app_config").putInt("CustomDialog", 1);
        // The static city code is set too, so code that reads it in memory agrees with the saved
        // preference.
        GDMapUtil.cityCode = 289;
        Store store = server.store();
        synchronized (store) {
            Store.Room room = new Store.Room();
            // Room 30001 is placed in city 289 so the feed for the chosen city should list it; its
            // landlord is the first in the store, so the store must hold at least one landlord.
            room.id = 30001;
            room.cityId = 289;
            room.title = "静安区 精装一居 新上房源";
            room.address = "上海静安区南京西路1号";
            room.price = 5200;
            room.bedrooms = 1;
            room.landlordId = store.landlords.get(0).id;
            store.rooms.add(room);
        }
    }

    private static Activity openHomeRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///home").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The screen class is read from the intent, so the test follows whichever activity the
        // route maps to.
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * A Button or other TextView subclass counts as text, and its children are not searched; any
     * other kind of view adds nothing.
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

    private static List<String> feed(Activity home) {
        View list = home.findViewById(R.id.recyclerView);
        // Robolectric draws nothing, so the list is measured and laid out by hand; the exact 20000
        // px height gives room for many rows to be bound and read at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    @Test
    public void homeRouteShowsFourTabsAndTheCitysNewestRoomAndSwitchesTabs() throws Exception {
        Activity home = openHomeRoute();

        // The tabs are named when the home skin's answer arrives.
        List<String> tabs = new ArrayList<>();
        // All four labels are reread on each poll; a non-empty first label shows the answer has
        // arrived.
        ServerRule.await(() -> {
            tabs.clear();
            for (int tab : new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4}) {
                tabs.add(((TextView) home.findViewById(tab).findViewById(R.id.tvTab)).getText().toString());
            }
            return !tabs.get(0).isEmpty();
        });
        assertEquals(List.of("首页", "心愿单", "消息", "我"), tabs);
        ServerRule.await(() -> feed(home).contains("静安区 精装一居 新上房源"));

        ViewPager pager = home.findViewById(R.id.homePager);
        // Each click is followed by idling the main looper, so the page change posted by the tab
        // has run; tab2 is page 1.
        home.findViewById(R.id.tab2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.tab1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        // Back home on a given tab, as a booking's "my schedule" button asks.
        Application app = RuntimeEnvironment.getApplication();
        // The request asks for tab index 2 with FLAG_ACTIVITY_CLEAR_TOP; the recorded intent is
        // passed by hand to onNewIntent of the running home, standing for what the system delivers
        // to an existing instance.
        HomeRouteFactory.newRequest().withTabIndex(2).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build().navigate(app);
        ((NewHomeActivity) home).onNewIntent(shadowOf(app).getNextStartedActivity());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void recommendedRoomsAreOnlyThoseOfTheChosenCity() throws Exception {
        Activity home = openHomeRoute();
        // The feed is read only once the seeded room is there, so it holds the server's answer and
        // not an empty list.
        ServerRule.await(() -> feed(home).contains("静安区 精装一居 新上房源"));
        List<String> shown = feed(home);
        synchronized (server.store()) {
            for (Store.Room room : server.store().rooms) {
                // Only rooms of other cities are checked; rooms of city 289 may or may not be in
                // the feed.
                if (room.cityId != 289) {
                    assertFalse(room.title, shown.contains(room.title));
                }
            }
        }
        // More than one text means the check above did not pass on an empty feed.
        assertTrue(shown.size() > 1);
    }

    @Test
    public void theFirstRunsHelpIsSkippedAndTheMessageTabAsksALoginWithNoRetry() throws Exception {
        // The 0 written here, after the setup's 1, makes the first-run help dialog appear.
        SharedPreferencesUtil.newInstance(RuntimeEnvironment.getApplication()).setSharedPreferences("app_config").putInt("CustomDialog", 0);
        Activity home = openHomeRoute();
        TextView skip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_skip);
        assertEquals("跳过", skip.getText().toString());
        skip.performClick();
        // One tap on skip must close the help dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        home.findViewById(R.id.tab3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View status = home.findViewById(R.id.statusView);
        assertTrue(texts(status).contains("您需要先登录，才能查看聊天消息。"));
        // The login prompt must show without a retry button, since retrying cannot help a guest.
        assertFalse(status.findViewById(R.id.btnRetry).isShown());
    }

    @Test
    public void aGuideThatAllowsOutsideTouchesPassesATapOnToTheTabBelow() throws Exception {
        // The find-room help guide of a first run, which takes all touches, was already shown.
        SharedPreferencesUtil.newInstance(RuntimeEnvironment.getApplication()).setSharedPreferences("app_config").putInt("first_roomfind_help_guide_layer", 1);
        Activity home = openHomeRoute();
        // The guide points at tab1 and lets touches outside it through to the views below.
        new com.oblabex.renter.widget.guideview.GuideBuilder().setTargetView(home.findViewById(R.id.tab1))
                .setOutsideTouchable(true).createGuide();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View tab2 = home.findViewById(R.id.tab2);
        int[] at = new int[2];
        tab2.getLocationInWindow(at);
        // The tap lands on the centre of tab2 in window coordinates, so it falls outside the
        // guide's target.
        float x = at[0] + tab2.getWidth() / 2f, y = at[1] + tab2.getHeight() / 2f;
        View window = home.getWindow().getDecorView();
        // A down and an up at the same point, 10 ms apart, are sent through the decor view so the
        // guide sees the touch first.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Page 1 shows the tap reached tab2 through the guide.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.homePager)).getCurrentItem());
    }
}
