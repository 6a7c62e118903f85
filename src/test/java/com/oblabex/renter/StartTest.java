/*
 * Checks the splash on first and later runs against the ServerRule server. It covers the consent
 * dialog, the flags its buttons write to the "app_config" preferences, the static
 * AppConfig.JREGID, the screen started after consent, deep links, and storing the city's startup
 * ad. Each test launches SplashActivity through launch. Tests that need a server answer wait with
 * awaitMovingOn, which moves the paused main looper on a second at a time inside ServerRule.await
 * until its condition holds.
 */
package com.oblabex.renter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;



import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.component.activity.SplashActivity;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the privacy consent on a first run, what accepting and declining do, the city's
 * startup ad, and deep links.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Compared with the class names in started intents rather than with a class literal.
     */
    private static final String HOME = "com.oblabex.renter.business.home.view.activity.NewHomeActivity";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void freshProcess() {
        // JREGID is static and the tests read null as "SDKs not started", so it is reset here;
        // otherwise a value left by an earlier accepting test would make the null checks depend on
        // test order.
        AppConfig.JREGID = null;
    }

    private SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static SharedPreferences appConfig() {
        // Mode 0 is MODE_PRIVATE; this is the file the app keeps its consent flags in, and the
        // tests read it back.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0);
    }

    private static void idle(int seconds) {
        // idleFor runs every main-looper task due within the span, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the clock on until done holds; the splash moves on once its ad request is answered. */
    private static void awaitMovingOn(BooleanSupplier done) throws InterruptedException {
        // ServerRule.await repeats this lambda; each pass moves app time on by one second before
        // the check, so delayed splash tasks and posted server replies can run.
        ServerRule.await(() -> {
            idle(1);
            return done.getAsBoolean();
        });
    }

    @Test
    public void firstRunShowsTheConsentAndStartsNoSdk() {
        launch(new Intent(Intent.ACTION_MAIN));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.btn_sure).isShown());
        // Before consent nothing is started or stored: JREGID stays null and ImportantNote reads
        // as its default 0.
        assertNull(AppConfig.JREGID);
        assertEquals(0, appConfig().getInt("ImportantNote", 0));
    }

    @Test
    public void acceptingStoresTheConsentStartsTheSdksAndOpensHome() throws InterruptedException {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Both flags read 1 and JREGID is non-empty right after the click, before any idling, so
        // the click handler stores them directly.
        assertEquals(1, appConfig().getInt("ImportantNote", 0));
        assertEquals(1, appConfig().getInt("InitSDK", 0));
        assertFalse(AppConfig.JREGID.isEmpty());
        awaitMovingOn(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent that the wait only peeked at.
        assertEquals(HOME, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningKeepsTheAppAtTheConsent() {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Five seconds of app time give any delayed start or dismissal a chance to happen before
        // the checks.
        idle(5);
        assertTrue(dialog.isShowing());
        // Declining shows this toast and leaves the dialog up, with no flag written and nothing
        // started.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(0, appConfig().getInt("ImportantNote", 0));
        assertNull(AppConfig.JREGID);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aDeepLinkAfterTheConsentOpensItsRoute() throws InterruptedException {
        // The first launch gives consent and waits for home, so the second launch starts with
        // ImportantNote already stored.
        SplashActivity first = launch(new Intent(Intent.ACTION_MAIN));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        awaitMovingOn(() -> shadowOf(first).peekNextStartedActivity() != null);
        // Clears the queued started intents, so the reads below see only what the deep-link launch
        // started.
        shadowOf(first).clearNextStartedActivities();
        SplashActivity splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("mogorenter:///login")));
        // The deep-link splash finishes itself once it has started both screens, so waiting on
        // isFinishing ensures both intents are queued.
        awaitMovingOn(splash::isFinishing);
        // Started last: the link's route, after home.
        assertEquals("com.oblabex.renter.business.login.view.LoginActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The second read returns home, which was started before the route.
        assertEquals(HOME, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theCitysStartupAdIsTakenUpBeforeHome() throws InterruptedException {
        // commit writes synchronously, so the splash created on the next line already sees consent
        // as given and goes straight to its ad request.
        appConfig().edit().putInt("ImportantNote", 1).commit();
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN));
        awaitMovingOn(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The expected image is that of the first seeded startup ad whose cityId equals
        // GDMapUtil.cityCode; get() throws if no ad matches.
        String adImage = server.store().startupAds.stream()
                .filter(ad -> ad.cityId == GDMapUtil.cityCode).findFirst().get().imageUrl;
        // The splash keeps the chosen ad's image URL under "splash_file_id" in the "splash"
        // preferences; a mismatch means it took another city's ad or none.
        assertEquals(adImage, RuntimeEnvironment.getApplication()
                .getSharedPreferences("splash", 0).getString("splash_file_id", null));
    }
}
