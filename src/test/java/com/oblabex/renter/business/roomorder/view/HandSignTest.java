/*
 * Tests the hand-sign loading screen, which sends the renter to a sign page and then polls the
 * signing result. The presenter waits two seconds before each request, and answers land on the
 * main looper, so the test advances that looper's clock after opening and again after the browser
 * returns. In between, the test posts the sign form to the stub server itself and checks the
 * redirect. It then delivers the redirect back to the same activity instance through the
 * controller. A second test covers the missing orderId.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;

import com.garmetor.android.aladdin.RouteTable;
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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandSignTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // The route table is built only if the hand-sign route is unknown, so an existing table is
        // reused.
        if (RouteTable.match("/handsign/loading") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * The controller is returned, not just the activity, because the signing test later sends a
     * new Intent to the same instance.
     */
    private static ActivityController<HandSignLoadingActivity> open(String query) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///handsign/loading?" + query).build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(HandSignLoadingActivity.class, started).setup();
    }

    /** Answers arrive on the main looper; the presenter waits 2 s before each request. */
    private static void waitTwoSeconds() {
        // idleFor advances the main looper's clock by 2 s, running the delayed request that a
        // plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void signingOnThePageIsPolledAndEndsTheLoading() throws Exception {
        Store.Lease lease = OrderListTest.lease("80033", 10001, "1");
        synchronized (server.store()) {
            server.store().leases.add(lease);
        }
        // The query carries the order, its type and the calling screen's name as the route
        // receives them.
        ActivityController<HandSignLoadingActivity> controller = open("orderId=80033&orderType=1&from=ContractActivity");
        HandSignLoadingActivity activity = controller.get();
        // After the delay the first request runs, and its answer starts the browser Intent for the
        // sign page.
        waitTwoSeconds();
        Intent[] page = new Intent[1];
        // The Intent arrives only once the answer is handled, so it is polled for on the
        // activity's shadow.
        ServerRule.await(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        Uri signUrl = page[0].getData();
        assertTrue(signUrl.getPath().endsWith("h5/handsign.html"));

        // The renter signs on the page (as its form posts it); the page sends the browser back.
        URL sign = new URL(signUrl.getScheme() + "://" + signUrl.getAuthority() + "/h5/handsign/sign");
        // The form goes to the same scheme, host and port the sign page came from, at
        // /h5/handsign/sign.
        HttpURLConnection post = (HttpURLConnection) sign.openConnection();
        // Redirects are not followed, so the 307 status and its Location header can be read.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            // The body is form-encoded: each value, including the redirectUrl taken from the sign
            // page's query, is URL-encoded as UTF-8.
            out.write(("orderId=80033&signature=" + URLEncoder.encode("王小明", StandardCharsets.UTF_8) + "&redirectUrl="
                    + URLEncoder.encode(signUrl.getQueryParameter("redirectUrl"), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        // 307 keeps the browser on a redirect, and Location is the app's own return address.
        assertEquals(307, post.getResponseCode());
        assertEquals("mogorenterhandsign:///handsign/result", post.getHeaderField("Location"));

        // The browser's return reaches this screen again (its filter, one instance), which polls
        // the result and closes once signed.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving ACTION_VIEW with CATEGORY_BROWSABLE shows which activity's intent filter takes
        // the browser's return.
        ActivityInfo to = activity.getPackageManager().resolveActivity(back, 0).activityInfo;
        assertEquals(HandSignLoadingActivity.class.getName(), to.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, to.launchMode);
        // Because the activity is singleTask, the running instance gets the Intent through
        // onNewIntent, which newIntent simulates.
        controller.newIntent(back);
        // The second polling request also waits 2 s before it is sent.
        waitTwoSeconds();
        ServerRule.await(activity::isFinishing);
        synchronized (server.store()) {
            // Signing marks the lease hand-signed and moves it from status 1 to 2.
            assertTrue(lease.handSigned);
            assertEquals("2", lease.orderStatus);
        }
    }

    @Test
    public void withoutAnOrderTheScreenCloses() {
        // With no orderId the screen toasts and finishes during setup, so both can be checked at
        // once.
        HandSignLoadingActivity activity = open("orderType=1").get();

        assertEquals("无此租约单", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
