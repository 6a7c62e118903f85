/*
 * Exercises LoginActivity against the test server with three cases: an SMS-code login for a new
 * number, a password login for an existing renter, and a refused SMS code. openAndSendCode opens
 * /login with the Cell extra, copies the picture code out of the Store, ticks the terms box and
 * requests an SMS code. signIn then types a code and presses sign-in. The tests check the static
 * AppConfig login state, the Store, and whether the screen finished.
 */
package com.oblabex.renter.business.login.view;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * This number has no renter in the Store until a login succeeds, as the refused-code test
     * asserts.
     */
    private static final String PHONE = "13700000123";

    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        if (RouteTable.match("/login") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /** Opens /login with the phone filled in and asks for an SMS code against the picture code. */
    private LoginActivity openAndSendCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///login?Cell=" + PHONE).build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        Store store = server.store();
        ServerRule.await(() -> ((ImageView) activity.findViewById(R.id.image_code)).getDrawable() != null);
        String picCode;
        synchronized (store) {
            picCode = store.picCodes.values().iterator().next();
        }
        ((EditText) activity.findViewById(R.id.image_code_et)).setText(picCode);
        ((CheckBox) activity.findViewById(R.id.check_terms)).setChecked(true);
        activity.findViewById(R.id.get_sms_code_btn).performClick();
        ServerRule.await(() -> {
            synchronized (store) {
                return store.lastCode(PHONE) != null;
            }
        });
        return activity;
    }

    private void signIn(LoginActivity activity, String smsCode) {
        ((EditText) activity.findViewById(R.id.sms_code_et)).setText(smsCode);
        activity.findViewById(R.id.btn_sign_in).performClick();
    }

    @Test
    public void smsCodeLogsInANewPhoneAndClosesTheScreen() throws Exception {
        // Clears any user left by earlier tests so that isLogin below reflects only this login.
        AppConfig.mUser = null;
        LoginActivity activity = openAndSendCode();
        // The Cell extra from the route fills the phone field.
        assertEquals(PHONE, ((EditText) activity.findViewById(R.id.phone_number_et)).getText().toString());
        String code;
        synchronized (server.store()) {
            code = server.store().lastCode(PHONE).code;
        }

        signIn(activity, code);
        ServerRule.await(activity::isFinishing);

        assertTrue(AppConfig.isLogin());
        // The login creates the renter on the server, holding the same token the app saved.
        assertEquals(PHONE, AppConfig.mUser.mobile);
        synchronized (server.store()) {
            assertEquals(AppConfig.TOKEN, server.store().renterByPhone(PHONE).token);
        }
    }

    @Test
    public void aRenterWithATransferredLeaseIsWelcomedAfterThePasswordLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses a different number; the test relies on the Store mapping it to renter 9002 with
        // password abc123.
        RouteTable.from("mogorenter:///login?Cell=13900000002").build().navigate(app);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Switches the screen to password entry before the password field is filled.
        activity.findViewById(R.id.tv_login_type).performClick();
        ((EditText) activity.findViewById(R.id.password_et)).setText("abc123");
        ((CheckBox) activity.findViewById(R.id.check_terms)).setChecked(true);
        activity.findViewById(R.id.btn_sign_in).performClick();
        ServerRule.await(activity::isFinishing);

        assertEquals("9002", AppConfig.mUser.renterId);
        // The welcome screen is checked by its class name as a string.
        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.oblabex.renter.business.roomorder.view.TransFormWelcomeActivity", welcome.getComponent().getClassName());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheScreenStays() throws Exception {
        // Both static fields are cleared so isLogin can only become true through this login.
        AppConfig.mUser = null;
        AppConfig.TOKEN = null;
        LoginActivity activity = openAndSendCode();
        String code;
        synchronized (server.store()) {
            code = server.store().lastCode(PHONE).code;
        }
        // Picks whichever of two fixed codes differs from the real one, so the wrong code can
        // never match by chance.
        String wrong = code.equals("000000") ? "111111" : "000000";

        signIn(activity, wrong);
        // String.valueOf turns a missing toast text into "null", so the comparison stays false
        // until a toast appears.
        ServerRule.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertFalse(AppConfig.isLogin());
        assertFalse(activity.isFinishing());
        synchronized (server.store()) {
            // A refused code creates no renter for the number.
            assertEquals(null, server.store().renterByPhone(PHONE));
        }
    }
}
