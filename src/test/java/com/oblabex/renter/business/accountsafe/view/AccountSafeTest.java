/*
 * Exercises the account safety screens against the ServerRule store: binding a new phone, the SMS
 * check, and setting a pay password after it. Each screen is opened by navigating a RouteTable URL
 * and building the started intent with Robolectric. sendAndTypeCode taps the send button, waits
 * until the store holds a code for the account and types that code in, so the flow runs as a
 * user's would. The @Before methods register the routes and put a logged-in user with a fixed
 * token into the static AppConfig; the store finds the renter by that token. Every store read
 * holds the store's monitor.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.garmetor.android.aladdin.RouteTable;
import com.google.android.material.textfield.TextInputLayout;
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

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {
    /**
     * The seeded renter's number, sent as the PhoneNumber query parameter and used as the SMS
     * target in the pay-password flow.
     */
    private static final String PHONE = "13900000001";

    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        // match returns null until the routes are registered, so init runs only when /x_9 is not
        // yet known in this process.
        if (RouteTable.match("/x_9") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /** Logged in as the seeded renter. */
    @Before
    public void logIn() {
        // The bind test checks mUser.mobile afterwards, and TOKEN is the key the test later passes
        // to renterByToken.
        AppConfig.mUser = new User();
        AppConfig.mUser.mobile = PHONE;
        AppConfig.TOKEN = "token-9001";
    }

    private <T extends Activity> T open(String url, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // navigate only records the started intent under Robolectric, so the test takes that
        // intent and builds the activity itself.
        RouteTable.from(url).build().navigate(app);
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Taps the send button and types the code the server sent to the account. */
    private void sendAndTypeCode(Activity activity, int sendButton, int codeField, String account) throws Exception {
        Store store = server.store();
        activity.findViewById(sendButton).performClick();
        // lastCode stays null until the send request has been handled, so this waits for the
        // server before reading the code.
        ServerRule.await(() -> {
            synchronized (store) {
                return store.lastCode(account) != null;
            }
        });
        // The code is read under the same lock as in the wait, so a concurrent write to the store
        // is not seen half done.
        synchronized (store) {
            ((EditText) activity.findViewById(codeField)).setText(store.lastCode(account).code);
        }
    }

    @Test
    public void newPhoneIsBoundWithTheCodeSentToIt() throws Exception {
        // PHONE is the current number; the new number typed on the next line is the one the code
        // is sent to and that ends up bound.
        BindingPhoneActivity activity = open("mogorenter:///x_9?PhoneNumber=" + PHONE, BindingPhoneActivity.class);
        ((EditText) activity.findViewById(R.id.phone_number_et)).setText("13811112222");
        sendAndTypeCode(activity, R.id.get_sms_code_btn, R.id.sms_code_et, "13811112222");
        activity.findViewById(R.id.confirm_btn).performClick();
        // The activity finishes itself once the bind reply arrives, so the checks below run after
        // the change.
        ServerRule.await(activity::isFinishing);

        // Both the local user and the server's renter record must show the new number.
        assertEquals("13811112222", AppConfig.mUser.mobile);
        synchronized (server.store()) {
            assertEquals("13811112222", server.store().renterByToken("token-9001").phone);
        }
    }

    /** From the SMS check at /x_12 to the pay password screen it opens. */
    private UpdatePayPassWordActivity openPayPassword() throws Exception {
        CheckSMSCodeActivity check = open("mogorenter:///x_12?PhoneNumber=" + PHONE, CheckSMSCodeActivity.class);
        sendAndTypeCode(check, R.id.get_sms_code_btn, R.id.sms_code_et, PHONE);
        check.findViewById(R.id.confirm_btn).performClick();
        // A one-element array lets the lambda keep the intent it consumed, since
        // getNextStartedActivity removes it and lambdas can only capture effectively final locals.
        Intent[] next = {null};
        ServerRule.await(() -> (next[0] = shadowOf(check).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(UpdatePayPassWordActivity.class, next[0]).setup().get();
    }

    @Test
    public void payPasswordIsSetAfterTheSmsCheck() throws Exception {
        UpdatePayPassWordActivity activity = openPayPassword();
        ((EditText) activity.findViewById(R.id.set_password_et)).setText("246810");
        ((EditText) activity.findViewById(R.id.set_pay_password_agin)).setText("246810");
        activity.findViewById(R.id.confirm_btn).performClick();
        ServerRule.await(activity::isFinishing);

        // "1" in payPwdState marks a pay password as set on the local user.
        assertEquals("1", AppConfig.mUser.payPwdState);
        synchronized (server.store()) {
            assertEquals("246810", server.store().renterByToken("token-9001").payPassword);
        }
    }

    @Test
    public void differentSecondEntryIsRefused() throws Exception {
        UpdatePayPassWordActivity activity = openPayPassword();
        ((EditText) activity.findViewById(R.id.set_password_et)).setText("246810");
        ((EditText) activity.findViewById(R.id.set_pay_password_agin)).setText("246811");
        // There is no wait here: the mismatch is caught on the click itself, so the error text and
        // the unchanged store are checked immediately.
        activity.findViewById(R.id.confirm_btn).performClick();

        assertEquals(activity.getString(R.string.input_twice_not_same),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.set_pay_password_agin_ti_layout)).getError()));
        synchronized (server.store()) {
            // No request reached the server, so the renter's payPassword is still null.
            assertNull(server.store().renterByToken("token-9001").payPassword);
        }
    }
}
