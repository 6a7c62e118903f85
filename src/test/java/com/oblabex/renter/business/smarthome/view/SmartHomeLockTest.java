/*
 * Covers the smart home screen's locks against the stub server: setting a lock password behind an
 * SMS check, refreshing after a lock is removed on the server, and the refresh ring's spinner.
 * openSmartHome signs in renter 9001 through the static AppConfig fields and opens the screen by
 * route, and ElectricityQueryTest calls it too. sentCode and lock read the store under its lock,
 * so tests can learn the code the server sent and what each lock holds. Each test waits until the
 * pager has both lock pages before it acts.
 */
package com.oblabex.renter.business.smarthome.view;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.widget.view.SmartHomePowerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartHomeLockTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns the code most recently sent to this mobile number, or null before any was sent,
     * which the wait below uses as its signal.
     */
    private String sentCode() {
        synchronized (server.store()) {
            Store.SentCode last = server.store().lastCode("13900000001");
            return last == null ? null : last.code;
        }
    }

    /**
     * Scans smartLocks for a matching lockKeyId and returns null when there is none.
     */
    private Store.SmartLock lock(String lockKeyId) {
        synchronized (server.store()) {
            for (Store.SmartLock lock : server.store().smartLocks) {
                if (lock.lockKeyId.equals(lockKeyId)) {
                    return lock;
                }
            }
        }
        return null;
    }

    /** Renter 9001, signed in, opens smart home by its route. */
    static SmartHomeActivity openSmartHome() {
        // The id is set both on mUser.renterId and on AppConfig.renterId, with the token for the
        // same renter.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        Application app = RuntimeEnvironment.getApplication();
        if (RouteTable.match("/x_64") == null) {
            RouteTable.init(app);
        }
        // This route has no scheme, unlike the routes in the other tests.
        RouteTable.from("/x_64").build().navigate(app);
        return Robolectric.buildActivity(SmartHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aLockGetsTheNewPasswordOnlyAfterTheRightSmsCode() throws Exception {
        SmartHomeActivity home = openSmartHome();
        Application app = RuntimeEnvironment.getApplication();
        ViewPager pager = home.findViewById(R.id.vp);
        ServerRule.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
        // The looper is idled so the first page is bound before its button's visibility is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView setPassword = home.findViewById(R.id.tv_smart_lock_psw);
        assertEquals(View.VISIBLE, setPassword.getVisibility());

        setPassword.performClick();
        // The password button leads to SMS verification first.
        Intent verifyIntent = shadowOf(app).getNextStartedActivity();
        VerifySMSCodeActivity verify = Robolectric.buildActivity(VerifySMSCodeActivity.class, verifyIntent).setup().get();
        verify.findViewById(R.id.get_sms_code_btn).performClick();
        // The code is read from the store, not from the UI, once the server has recorded it.
        ServerRule.await(() -> sentCode() != null);
        String code = sentCode();

        // A wrong code is refused and nothing opens.
        ((EditText) verify.findViewById(R.id.sms_code_et)).setText(code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.confirm_btn).performClick();
        ServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity also removes the intent from the queue, so the later waits see
        // only new intents.
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) verify.findViewById(R.id.sms_code_et)).setText(code);
        verify.findViewById(R.id.confirm_btn).performClick();
        // peek leaves the intent queued for the getNextStartedActivity call on the next line.
        ServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        SetLockPassWordActivity set = Robolectric.buildActivity(SetLockPassWordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.set_password_et)).setText("135790");
        set.findViewById(R.id.confirm_btn).performClick();
        // Only L501 receives the password, and L502 stays null.
        ServerRule.await(() -> "135790".equals(lock("L501").password));
        assertNull(lock("L502").password);
    }

    @Test
    public void refreshingOnTheLastLockAfterOneIsRemovedShowsTheOthers() throws Exception {
        SmartHomeActivity home = openSmartHome();
        ViewPager pager = home.findViewById(R.id.vp);
        ServerRule.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The pager is on the second and last page when the lock behind that page is removed.
        pager.setCurrentItem(1);
        synchronized (server.store()) {
            // lock() takes the store lock again inside this block, and Java monitors are
            // reentrant, so the call does not block.
            server.store().smartLocks.remove(lock("L502"));
        }

        // Refresh by the power ring; RxJava passes a throw to the uncaught handler (a crash on a device).
        List<Throwable> crashes = new ArrayList<>();
        // Errors are collected instead of ending the thread, and the finally block resets the
        // handler so later tests keep the default.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            pager.getChildAt(1).findViewById(R.id.shpv).performClick();
            // The page count falling to 1 shows the reload ran with one lock left.
            ServerRule.await(() -> pager.getAdapter().getCount() == 1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // An empty list means the refresh from the removed page threw nothing.
        assertEquals(List.of(), crashes);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rr_content).getVisibility());
    }

    @Test
    public void aTappedRingSpinsUntilTheReloadStopsIt() throws Exception {
        SmartHomeActivity home = openSmartHome();
        ViewPager pager = home.findViewById(R.id.vp);
        ServerRule.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The ring on the first page is the one tapped.
        SmartHomePowerView ring = pager.getChildAt(0).findViewById(R.id.shpv);

        ring.performClick();

        // Robolectric plays an endless animator as two turns, so the repeat count asked for is read.
        ValueAnimator spin = ReflectionHelpers.getField(ring, "refreshAnimator");
        assertTrue(spin.isRunning());
        // getActualRepeatCount gives the count that was set, INFINITE, not the turns Robolectric
        // plays.
        assertEquals(ValueAnimator.INFINITE, shadowOf(spin).getActualRepeatCount());
    }
}
