/*
 * Tests the Me tab. The @Before step starts in Shanghai and clears the static login, so every test
 * opens logged out unless it calls logIn. Tests that need a login seed the store for token-9001
 * first, then log in, then open the tab, because the tab loads the renter's data when it is shown.
 * Shortcut counts are read from the grid's cells: per the assertions, cell 0 holds unpaid bills,
 * cell 1 leases to confirm and cell 3 coupons. Started intents are popped one at a time through
 * started.
 */
package com.oblabex.renter.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.widget.TextSpinnerItem;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" tab shows the renter's card and counts; its shortcuts open their screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void shanghai() {
        WishTest.startInShanghai();
        // All three login statics are cleared because they are static and other tests set them.
        AppConfig.mUser = null;
        AppConfig.renterId = null;
        AppConfig.TOKEN = null;
    }

    /**
     * Sets the static user, renter id and token to the renter that the store returns for
     * token-9001.
     */
    private static void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
    }

    private static Activity openMeTab() throws Exception {
        Activity home = WishTest.openHome();
        home.findViewById(R.id.tab4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String badge(Activity home, int cell) {
        // WishTest.shown is called here only for its effect on the grid, and its list of texts is
        // dropped. A hidden badge reads as an empty string, so it never matches a count.
        ViewGroup grid = home.findViewById(R.id.ns_personal).findViewById(R.id.recyclerView);
        WishTest.shown(grid);
        TextView badge = grid.getChildAt(cell).findViewById(R.id.badge_view);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static String started() {
        // Pops the next started intent and returns its short class name. It returns an empty
        // string when the queue is empty or the intent has no component, which lets callers loop
        // until it is empty.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? "" : next.getComponent().getShortClassName();
    }

    @Test
    public void meTabShowsTheRentersCardAndCountsAndOpensTheCoupons() throws Exception {
        synchronized (server.store()) {
            Store store = server.store();
            // Renames the renter that the store finds for this token, and the card is expected to
            // show that name.
            store.renterByToken("token-9001").name = "阿杰";
            Store.Lease toConfirm = new Store.Lease();
            toConfirm.orderId = "80077";
            toConfirm.renterId = 9001;
            toConfirm.roomId = 10003;
            toConfirm.orderStatus = "1";
            store.leases.add(toConfirm);
            store.renterCoupons.get(0).state = 1;
        }
        // Logging in comes after seeding and before opening, so the first load already sees the
        // new lease and the used coupon.
        logIn();
        Activity home = openMeTab();

        TextView name = home.findViewById(R.id.tv_phone);
        ServerRule.await(() -> "阿杰".equals(name.getText().toString()));
        // Seeded: 5 unpaid bills; the lease to confirm added here; one of two coupons used here.
        ServerRule.await(() -> "5".equals(badge(home, 0)));
        assertEquals("1", badge(home, 1));
        assertEquals("1", badge(home, 3));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_call_landlord).getVisibility());

        // Drains the intents the home screen started on its own, so the click's intent is the next
        // one read.
        while (!started().isEmpty()) {
            // Drops what the home screen started on its own.
        }
        ViewGroup grid = home.findViewById(R.id.ns_personal).findViewById(R.id.recyclerView);
        // Cell 3 is the coupon shortcut, whose badge was checked just above.
        grid.getChildAt(3).performClick();
        String coupons = started();
        assertTrue(coupons, coupons.endsWith("CouponManageActivity"));
    }

    @Test
    public void loggedOutShortcutsOpenTheLoginFirst() throws Exception {
        Activity home = openMeTab();
        // Logged out, the card shows the login-or-register text instead of a phone number.
        assertEquals(home.getString(R.string.login_reg), ((TextView) home.findViewById(R.id.tv_phone)).getText().toString());
        List<String> rows = new ArrayList<>();
        for (int row : new int[]{R.id.ll_setting, R.id.ll_push_setting, R.id.layout_feed_back, R.id.layout_smart_home, R.id.yxr_setting, R.id.ll_my_prize}) {
            rows.add(((TextSpinnerItem) home.findViewById(row)).getKeyTv().getText().toString());
        }
        assertEquals(List.of("设置", "推送设置", "意见反馈", "智能家居", "切换应用", "我的奖品"), rows);
        while (!started().isEmpty()) {
            // Drops what the home screen started on its own.
        }
        ViewGroup grid = home.findViewById(R.id.ns_personal).findViewById(R.id.recyclerView);
        WishTest.shown(grid);
        // Cell 0 is a shortcut that needs a login, so logged out it opens the login screen instead
        // of its own.
        grid.getChildAt(0).performClick();
        String login = started();
        assertTrue(login, login.endsWith("LoginActivity"));
    }

    @Test
    public void lateFeeTipGoesAwayOnceTheFeeIsGone() throws Exception {
        synchronized (server.store()) {
            // A late-fee message on the renter is what the tip bar is expected to show.
            server.store().renterByToken("token-9001").lateFeeMsg = "您有滞纳金待缴纳";
        }
        logIn();
        Activity home = openMeTab();
        TextView tip = home.findViewById(R.id.tv_evluation_tip);
        ServerRule.await(() -> "您有滞纳金待缴纳".equals(tip.getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_evaluation_tip).getVisibility());

        synchronized (server.store()) {
            server.store().renterByToken("token-9001").lateFeeMsg = null;
            // The name is set together with clearing the fee, so seeing it on the card proves the
            // reload arrived before the tip's visibility is checked.
            server.store().renterByToken("token-9001").name = "阿杰";
        }
        // Leaving the tab and coming back reloads the renter info.
        home.findViewById(R.id.tab1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No idle is run after this click, and the await below polls until the reload reaches the
        // card.
        home.findViewById(R.id.tab4).performClick();
        TextView name = home.findViewById(R.id.tv_phone);
        ServerRule.await(() -> "阿杰".equals(name.getText().toString()));
        assertEquals(View.GONE, home.findViewById(R.id.ll_evaluation_tip).getVisibility());
    }
}
