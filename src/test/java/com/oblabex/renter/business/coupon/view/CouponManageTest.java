/*
 * Robolectric tests for the coupon screen opened by route for a signed-in renter, run against the
 * ServerRule stub store. The @Before step signs in, opens the screen and waits for the first rows.
 * The tests then read the rows through names() and the counters through count(), type a code and
 * press exchange. Each outcome is checked on screen and, where it changes data, in the store under
 * its lock.
 */
package com.oblabex.renter.business.coupon.view;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.testing.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponManageTest {
    @Rule
    public ServerRule server = new ServerRule();

    private CouponManageActivity activity;

    @Before
    public void openMyCoupons() throws Exception {
        // Signs in as renter 9001 through static config, so the list shows that renter's stored
        // coupons and new ones are credited to that id.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        Application app = RuntimeEnvironment.getApplication();
        // Routes are registered only when this path is not yet known, so repeated tests do not
        // init again.
        if (RouteTable.match("/x_24") == null) {
            RouteTable.init(app);
        }
        RouteTable.from("mogorenter:///x_24").build().navigate(app);
        activity = Robolectric.buildActivity(CouponManageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Every test starts only after at least one coupon row is on screen.
        ServerRule.await(() -> names().size() > 0);
    }

    /**
     * Reads the coupon name of each row currently attached to the list, in on-screen order; rows
     * the list has not created are not included.
     */
    private List<String> names() {
        List<String> found = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.rv_coupon);
        for (int i = 0; i < list.getChildCount(); i++) {
            found.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_coupon_name)).getText().toString());
        }
        return found;
    }

    /**
     * Reads the text of a counter view by id, used here for the unused and expired counts.
     */
    private String count(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unusedCouponsAreListedAndACodeAddsOne() throws Exception {
        // The seeded data gives renter 9001 two unused coupons and one expired one.
        assertEquals(List.of("租金立减券", "账单通用券"), names());
        assertEquals("1", count(R.id.cb_out_of_date));

        ((EditText) activity.findViewById(R.id.et_code)).setText("gift2026");
        // The code is typed in lower case, and the assertions below expect it to be stored upper
        // case for renter 9001.
        activity.findViewById(R.id.tv_exchange).performClick();

        // The unused count moving from 2 to 3 shows the list was reloaded after the exchange.
        ServerRule.await(() -> "3".equals(count(R.id.cb_un_use)));
        assertEquals(List.of("租金立减券", "账单通用券", "兑换码立减券"), names());
        // Success shows a dialog that can be told apart from the failure dialog by its
        // btn_share_success view.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_success));
        synchronized (server.store()) {
            // The coupon created by the exchange is the last entry in the store's list.
            Store.RenterCoupon added = server.store().renterCoupons.get(server.store().renterCoupons.size() - 1);
            assertEquals("GIFT2026", added.code);
            assertEquals(9001, added.renterId);
        }
    }

    @Test
    public void aCodeClaimedBeforeIsRefused() throws Exception {
        // A stored coupon that already carries the code for renter 9001 makes the next exchange a
        // repeat claim.
        Store.RenterCoupon claimed = new Store.RenterCoupon();
        claimed.couponId = "C399";
        claimed.renterId = 9001;
        claimed.name = "兑换码立减券";
        claimed.amount = "80";
        claimed.endTime = "2027-12-31";
        claimed.code = "GIFT2026";
        synchronized (server.store()) {
            server.store().renterCoupons.add(claimed);
        }

        ((EditText) activity.findViewById(R.id.et_code)).setText("GIFT2026");
        activity.findViewById(R.id.tv_exchange).performClick();

        ServerRule.await(() -> "您已领取！".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // The three seeded coupons plus the one added above make 4, so the refused exchange
            // created no coupon.
            assertEquals(4, server.store().renterCoupons.size());
        }
    }

    @Test
    public void anUnknownCodeShowsTheFailure() throws Exception {
        ((EditText) activity.findViewById(R.id.et_code)).setText("NOSUCHCODE");
        activity.findViewById(R.id.tv_exchange).performClick();

        // getLatestDialog can be null until a dialog is shown, hence the null check before looking
        // for the failure button.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_fail) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A failed exchange leaves the list as it was.
        assertEquals(List.of("租金立减券", "账单通用券"), names());
    }

    /** Lets ButterKnife's click debouncer re-enable clicks before the next test. */
    @After
    public void drainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
