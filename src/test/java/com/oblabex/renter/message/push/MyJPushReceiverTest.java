/*
 * Robolectric tests for what happens when a push notification is opened, and for the push on/off
 * setting. Each test stores a bill message for renter 9001 in the stub server and has
 * JPushInterface deliver a notification whose extras name that message and a jump code. It then
 * collects every activity started. The checks cover routing by jump code, login gating, marking
 * the message read in the Store and on EventBus, and whether deliverNotification is refused once
 * push is turned off from the setting screen or from AppUtil.
 */
package com.oblabex.renter.message.push;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.SDKInitializer;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.hybrid.MGWebkitActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.business.billpay.view.BillListActivity;
import com.oblabex.renter.business.login.view.LoginActivity;
import com.oblabex.renter.business.setting.view.PushSettingActivity;
import com.oblabex.renter.business.setting.view.PushSettingRouter;
import com.oblabex.renter.testing.ServerRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;
    /**
     * The stored copy whose recordId, 70077, matches the extras; tests read its read flag to see
     * whether the server marked it.
     */
    private Store.Message message;

    @Before
    public void registerForPush() {
        app = RuntimeEnvironment.getApplication();
        RouteTable.init(app);
        // Routes and push must be initialised before any notification is delivered.
        JPushInterface.init(app);
        message = new Store.Message();
        message.recordId = 70077;
        message.renterId = 9001;
        message.title = "12月账单已出";
        message.jumpCode = "MODULE_MyBill";
        synchronized (server.store()) {
            server.store().messages.add(message);
        }
    }

    private List<String> openNotification() {
        // The default extras: recordId as a string, the MyBill jump code, and an empty jumpValue.
        return openNotification("{\"recordId\":\"70077\",\"jumpCode\":\"MODULE_MyBill\",\"jumpValue\":\"\"}");
    }

    private List<String> openNotification(String extras) {
        JPushInterface.deliverNotification(app, 7, extras, true);
        // Idling the main looper runs the work the delivery posted before the started activities
        // are collected.
        shadowOf(app.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as route URIs, are recorded by their data URI
            // instead of a class name.
            started.add(intent.getComponent() != null ? intent.getComponent().getClassName() : String.valueOf(intent.getData()));
        }
        return started;
    }

    @Test
    public void openedNotificationIsMarkedReadAndOpensTheBills() throws Exception {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";

        List<String> started = openNotification();

        assertTrue(started.toString(), started.contains(BillListActivity.class.getName()));
        // Marking the message read happens asynchronously on the server side, so the test polls
        // the flag under the store's lock.
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return message.read;
            }
        });
    }

    /**
     * Volatile so that the await loop sees a value written on the thread that posted the event.
     */
    private volatile boolean readPosted;

    @Subscribe
    public void onRead(String event) {
        // The |= keeps the flag true once the event has been seen; any other String event leaves
        // it unchanged.
        readPosted |= "AlreadyReadMessage".equals(event);
    }

    @Test
    public void openedNotificationOpensItsPageOnceWhenMarkedRead() throws Exception {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // Registered before the notification is opened so the read event cannot be missed;
        // unregistered in finally so the default bus keeps no reference to this test.
        EventBus.getDefault().register(this);
        try {
            List<String> started = openNotification();
            ServerRule.await(() -> readPosted);
            // Activities started after the read event are added to those started on opening, so a
            // second start of the bill list would be counted.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(intent.getComponent() != null ? intent.getComponent().getClassName() : String.valueOf(intent.getData()));
            }

            assertEquals(started.toString(), 1, Collections.frequency(started, BillListActivity.class.getName()));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void openedNotificationAsksToLogInFirstWhenLoggedOut() {
        AppConfig.mUser = null;
        AppConfig.TOKEN = "";

        // With no user and an empty token, opening a notification leads to the login screen, and
        // the message is left unread.
        List<String> started = openNotification();

        assertTrue(started.toString(), started.contains(LoginActivity.class.getName()));
        assertFalse(started.contains(BillListActivity.class.getName()));
        assertFalse(message.read);
    }

    @Test
    public void openedNotificationOfAPageOpensItInTheWebView() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        String page = server.server().baseUrl() + "h5/topic.html";

        // jumpValue is itself a JSON string holding {"url": page}, escaped inside the extras.
        List<String> started = openNotification("{\"recordId\":\"70077\",\"jumpCode\":\"MODULE_RenterSubjectH5Detail\",\"jumpValue\":\"{\\\"url\\\":\\\"" + page + "\\\"}\"}");

        assertTrue(started.toString(), started.contains(MGWebkitActivity.class.getName()));
    }

    /** The "Me" tab's push setting entry. */
    private PushSettingActivity openPushSetting() {
        // Navigates the setting route from the application and builds the activity it started.
        PushSettingRouter.newBuilder().build().navigate(app);
        return Robolectric.buildActivity(PushSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pushSwitchedOffStopsNotifications() {
        SwitchCompat switcher = openPushSetting().findViewById(R.id.switcher);
        assertTrue(switcher.isChecked());

        // Turning the switch off must both stop delivery and persist, since a newly opened setting
        // screen shows it off too.
        switcher.setChecked(false);

        assertFalse(JPushInterface.deliverNotification(app, 8, "{}", false));
        assertFalse(openPushSetting().<SwitchCompat>findViewById(R.id.switcher).isChecked());
    }

    @Test
    public void pushTurnedOffStaysOffAtTheNextStart() {
        // Push is turned off before SDK initialisation runs again, and the setting still holds
        // after it.
        AppUtil.enablePush(app, false);

        SDKInitializer.initAll();

        assertFalse(JPushInterface.deliverNotification(app, 9, "{}", false));
    }
}
