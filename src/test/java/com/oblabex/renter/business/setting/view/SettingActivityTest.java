/*
 * Checks the two ways the settings screen ends a session against the stub server: the logout
 * button, and closing the account through a confirm dialog. The setup points the IM manager at the
 * stub server's websocket port, logs in with a mobile number and token, and opens the screen
 * through its route. Each test clicks, waits for the server-side change or for the activity to
 * finish, and then checks AppConfig.isLogin and the store.
 */
package com.oblabex.renter.business.setting.view;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fenrezo.acn.im.IMManager;
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private SettingActivity activity;

    /** Logged in as the seeded renter, the settings screen opened by its route. */
    @Before
    public void openSettings() {
        if (RouteTable.match("/x_61") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        // What SDKInitializer.initIM does once the user has agreed.
        IMManager.INSTANCE.initConfig(IMNetworkAPIConfig.Companion.build().appId("com.oblabex.renter").platform(1)
                .serverUrl("ws://127.0.0.1:" + server.server().port() + "/websocket").create());
        // The mobile number and token belong to renter 9001, the record both tests look for in the
        // store.
        AppConfig.mUser = new User();
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.TOKEN = "token-9001";
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///x_61").build().navigate(app);
        activity = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        Button logout = activity.findViewById(R.id.btn_login_out);
        assertEquals("退出登录", logout.getText().toString());
        logout.performClick();
        ServerRule.await(() -> {
            synchronized (server.store()) {
                // Logout counts as done on the server once no renter 9001 record holds a token,
                // and this is read under the store lock.
                return server.store().renters.stream().noneMatch(r -> r.id == 9001 && r.token != null);
            }
        });

        // isLogin being false shows the local session was cleared as well as the server's.
        assertFalse(AppConfig.isLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheAccountRemovesItOnTheServer() throws Exception {
        activity.findViewById(R.id.layout_clear).performClick();
        // The clear row opens a confirm dialog, and its positive button sends the close request.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.await(activity::isFinishing);

        assertFalse(AppConfig.isLogin());
        synchronized (server.store()) {
            // A closed account no longer resolves from its old token.
            assertNull(server.store().renterByToken("token-9001"));
        }
    }
}
