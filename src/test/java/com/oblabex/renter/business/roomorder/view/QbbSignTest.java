/*
 * Drives lease signing end to end under Robolectric against the server that ServerRule runs. A
 * lease is put into the shared Store and the loading screen is opened through its route.
 * nextStarted then moves the main looper past the presenter's delay and polls for the screen it
 * starts. The first test follows the loading screen to the web page, posts the signing form over
 * plain HTTP, routes the returned redirect back into the same web activity, and checks the result
 * screen and the lease in the Store. The second test checks that leaving the loading screen before
 * its delay starts nothing. Every Store read or write here holds the Store's monitor.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QbbSignTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        // These statics are the logged-in state the screens read. They are set again before every
        // test because static state outlives a single test.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // RouteTable keeps its table in static state across tests in one process, so it is
        // initialised only while the loading route is still unregistered.
        if (RouteTable.match("/qbb/loading") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /** The presenter waits 2 s before each request; answers arrive on the main looper. */
    private static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        // Moving the looper clock the full 2 s lets the delayed request go out. Its answer comes
        // back asynchronously, so the intent is awaited rather than read once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The one-element array lets the lambda hand back the intent it found, since captured
        // locals must be effectively final.
        Intent[] next = new Intent[1];
        ServerRule.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Stores the lease and opens the loading screen of its signing, as the order detail does. */
    private ActivityController<QBBLoadingActivity> openLoading(Store.Lease lease) {
        synchronized (server.store()) {
            server.store().leases.add(lease);
        }
        Application app = RuntimeEnvironment.getApplication();
        // The route is navigated from the application, and the intent it starts is taken from the
        // application's shadow and passed to buildActivity, so the routed orderId and flags reach
        // the activity's extras.
        RouteTable.from("mogorenter:///qbb/loading?orderId=80022&orderType=1&from=OrderDetailActivity").build().navigate(app);
        return Robolectric.buildActivity(QBBLoadingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void signingOnTheCertificatePageShowsTheResult() throws Exception {
        Store.Lease lease = OrderListTest.lease("80022", 10009, "1");
        Application app = RuntimeEnvironment.getApplication();
        QBBLoadingActivity loading = openLoading(lease).get();

        // The loading screen hands the signing page to the web container.
        Intent web = nextStarted(loading);
        assertEquals(QBBWebActivity.class.getName(), web.getComponent().getClassName());
        Uri page = Uri.parse(web.getStringExtra("url"));
        assertTrue(page.getPath().endsWith("h5/qbb.html"));
        // The web activity is set up now so that the later newIntent reaches a live, created
        // instance.
        ActivityController<QBBWebActivity> controller = Robolectric.buildActivity(QBBWebActivity.class, web).setup();

        // The renter signs on the page (as its form posts it); the page sends the browser back.
        HttpURLConnection post = (HttpURLConnection) new URL(page.getScheme() + "://" + page.getAuthority() + "/h5/qbb/sign").openConnection();
        // Redirects are not followed, so the 307 and its Location header stay visible and are
        // routed by the app rather than fetched by HttpURLConnection.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            // redirectUrl is copied from the page's own query, so the Location the server answers
            // with points back into an app route.
            out.write(("orderId=80022&signature=" + URLEncoder.encode("王小明", StandardCharsets.UTF_8) + "&redirectUrl="
                    + URLEncoder.encode(page.getQueryParameter("redirectUrl"), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(307, post.getResponseCode());

        // The page's redirect is routed back to the signing screen, which stays one instance.
        RouteTable.from(post.getHeaderField("Location")).build().navigate(controller.get());
        Intent back = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(QBBWebActivity.class.getName(), back.getComponent().getClassName());
        // A single-top launch mode means a second start of the web screen goes to the existing
        // instance through onNewIntent, which controller.newIntent reproduces instead of building
        // a new activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        controller.newIntent(back);
        // The result request is also delayed by the presenter, so nextStarted idles another 2 s
        // first.
        Intent result = nextStarted(controller.get());
        QBBResultActivity shown = Robolectric.buildActivity(QBBResultActivity.class, result).setup().get();

        assertEquals("签署成功", ((TextView) shown.findViewById(R.id.tv_qbb_status_name)).getText().toString());
        synchronized (server.store()) {
            // The server changes the same lease object that was added, moving its status from "1"
            // to "2" and marking it signed.
            assertTrue(lease.qbbSigned);
            assertEquals("2", lease.orderStatus);
        }
    }

    @Test
    public void leavingTheLoadingScreenBeforeItsDelayOpensNoSigningPage() throws Exception {
        ActivityController<QBBLoadingActivity> loading = openLoading(OrderListTest.lease("80022", 10009, "1"));

        // Back and full teardown both happen before the 2 s delay has run on the main looper.
        loading.get().onBackPressed();
        loading.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The stand-in answers within milliseconds; give a request that went out time to come back.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // A null next intent means nothing was started, neither the web page nor an error screen.
        assertNull(shadowOf(loading.get()).getNextStartedActivity());
    }
}
