/*
 * Drives one full cold start under Robolectric while the ServerRule server runs, and prints the
 * text a user would read at each step. It launches SplashActivity with a launcher intent, prints
 * the consent dialog, taps its confirm button, then pumps the main looper until the splash has
 * started its next screen. That screen's class is taken from the started intent and must be
 * NewHomeActivity. Location permissions are granted before home is built, because its feed waits
 * on that answer. The run helper advances app time while server replies land, and the print helper
 * walks a view tree depth first.
 */
package com.oblabex.renter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblabex.renter.component.activity.SplashActivity;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric (README: mvn -q test -Dtest=AppStart): the application and
 * its launcher with the stand-in server running; prints the consent dialog, accepts it and prints
 * the screen it leads to and its feed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume to visible, so by the next
        // line the consent dialog has been shown.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        System.out.println("== " + splash.getClass().getSimpleName() + " shows a dialog:");
        // getLatestDialog returns the most recently shown dialog, so this expects the consent to
        // be the last dialog shown during setup.
        Dialog consent = ShadowDialog.getLatestDialog();
        print(consent.getWindow().getDecorView());

        System.out.println("== tapping \"" + ((TextView) consent.findViewById(R.id.btn_sure)).getText() + "\"");
        consent.findViewById(R.id.btn_sure).performClick();
        // The splash moves on once its ad request is answered.
        for (int i = 0; i < 10 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            run(1);
        }
        // The loop only peeks, which leaves the intent queued; this call removes it. If ten rounds
        // pass without a start, next is null and getComponent throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Class.forName returns Class<?>, so the cast is unchecked; the home class is reached only
        // through the class name in the started intent.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        org.junit.Assert.assertEquals("NewHomeActivity", screen.getSimpleName());
        // The home feed waits for the answer to the location prompt: the user allows it.
        System.out.println("== allowing location");
        // Permissions are granted on the application's shadow before home is built, because checks
        // made during its setup read that granted set.
        shadowOf(splash.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Building home from the splash's own intent gives it the extras the splash put in.
        Activity home = Robolectric.buildActivity(screen, next).setup().get();
        // Runs 30 ticks of 100 ms app time with a 20 ms real sleep after each, so about 0.6 s of
        // wall time for replies to arrive.
        run(3);
        System.out.println("== " + screen.getSimpleName() + " shows:");
        print(home.getWindow().getDecorView());
        System.out.println("== the home feed:");
        View feed = home.findViewById(R.id.recyclerView);
        // A RecyclerView only creates rows for the area it is laid out in, so the feed is measured
        // and laid out exactly at 1080 by 20000 px to create every row before printing.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 20000);
        print(feed);
    }

    /** Runs the main looper for the given seconds of app time while the server's answers arrive. */
    private static void run(int seconds) throws InterruptedException {
        // Each tick runs the looper tasks due within the next 100 ms of app time, then sleeps in
        // real time so replies from other threads can post to the main looper; run(1) is 10 ticks,
        // 1 s of app time and about 0.2 s of wall time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Prints the text of each shown TextView (buttons included), in screen order. */
    private static void print(View view) {
        // isShown is false when the view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // TextViews with empty text are skipped; children are visited in index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
