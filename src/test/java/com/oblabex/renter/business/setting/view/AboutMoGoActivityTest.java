/*
 * Drives the about screen against the stub server to test its update check. The setup opens the
 * screen through its route with the installed version code at 1. Each test then either seeds a
 * newer version in the server's store or leaves the list alone, taps the update row, and polls
 * with ServerRule.await. The newer-build test follows the started intent into
 * CustomVersionDialogActivity and then into its download. The same-build test expects only a
 * toast. The tests share static AppConfig fields and the route table, so the setup must set both
 * before it navigates.
 */
package com.oblabex.renter.business.setting.view;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.update.CustomVersionDialogActivity;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutMoGoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private AboutMoGoActivity about;

    /** The installed build is the server's newest (1); the about screen opened by its route. */
    @Before
    public void openAbout() {
        Application app = RuntimeEnvironment.getApplication();
        // RouteTable is initialised only while this route is not yet registered, so a later setup
        // in the same process does not run init again.
        if (RouteTable.match("/x_59") == null) {
            RouteTable.init(app);
        }
        // The check compares this code with the server's versions, so the same-build test depends
        // on it being 1.
        AppConfig.VERSION_CODE = 1;
        AppConfig.FLAVOR = "official";
        RouteTable.from("mogorenter:///x_59").build().navigate(app);
        // navigate only records the intent in Robolectric's application shadow, so the activity is
        // built from that recorded intent and sees whatever extras the route added.
        about = Robolectric.buildActivity(AboutMoGoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void newerBuildOnTheServerOpensTheUpdateDialog() throws Exception {
        // The store is shared with the server's threads, so every write and read of it holds its
        // lock.
        synchronized (server.store()) {
            Store.AppVersion version = new Store.AppVersion();
            version.versionCode = 2;
            version.versionName = "1.1.0";
            // The URL points back at the stub server, and the body checked at the end, "renter
            // 1.1.0 (2)", carries this versionName and versionCode.
            version.url = server.server().baseUrl() + "download/renter.apk";
            version.updateState = 1;
            version.detail.add("新增消息中心");
            version.detail.add("修复已知问题");
            server.store().appVersions.add(version);
        }
        about.findViewById(R.id.check_update_layout).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the intent it finds, because a lambda can only
        // capture effectively final locals.
        Intent[] dialog = {null};
        ServerRule.await(() -> {
            // The answer is posted to the main looper, so each poll advances that looper by 100 ms
            // before it looks for a started activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (dialog[0] = shadowOf(app).getNextStartedActivity()) != null;
        });

        assertEquals(CustomVersionDialogActivity.class.getName(), dialog[0].getComponent().getClassName());
        assertEquals("升级提示", dialog[0].getStringExtra("title"));
        // Each detail line is followed by a newline, including the last one.
        assertEquals("新增消息中心\n修复已知问题\n", dialog[0].getStringExtra("text"));

        // 立即升级 downloads the package from the server into the app's cache.
        CustomVersionDialogActivity update = Robolectric.buildActivity(CustomVersionDialogActivity.class, dialog[0]).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The expected file is the package name plus ".apk" in the external cache, or in the
        // internal cache when there is no external one.
        File apk = new File(update.getExternalCacheDir() != null ? update.getExternalCacheDir() : update.getCacheDir(), update.getPackageName() + ".apk");
        // An activity started by the dialog activity marks the end of the download, so the file is
        // read only after that.
        ServerRule.await(() -> shadowOf(update).getNextStartedActivity() != null);
        assertEquals("renter 1.1.0 (2)", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void sameBuildIsUpToDate() throws Exception {
        about.findViewById(R.id.check_update_layout).performClick();
        ServerRule.await(() -> about.getString(R.string.version_is_update).equals(ShadowToast.getTextOfLatestToast()));

        // When the versions match, no activity is started, and the toast alone answers the tap.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
