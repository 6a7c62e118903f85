/*
 * Drives the forgot-password flow end to end against the server held by ServerRule. The route
 * /x_35 opens ForgetPassWordActivity, and the test copies first the picture code and then the SMS
 * code straight out of the server's Store. Confirming the SMS code starts UpdatePassWordActivity.
 * openSetPassword walks that path and is shared by the two password tests, which then check what
 * the server stored and whether the app counts as logged in. The third test refreshes the picture
 * code, first against the server and then with the HTTP client unable to fetch it.
 */
package com.oblabex.renter.business.login.view;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.helper.CryptoUtil;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassWordActivityTest {
    /**
     * Sent through the route and used to look up the renter and SMS codes in the Store; the
     * password tests need a renter with this number to exist already.
     */
    private static final String PHONE = "13900000001";

    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        // RouteTable.init runs only when this route is not yet known to the table.
        if (RouteTable.match("/x_35") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /** From /x_35 through the SMS check to the set-password screen it opens. */
    private UpdatePassWordActivity openSetPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating only records the started intent on the application's shadow. The next line
        // builds the activity from that intent so its PhoneNumber extra reaches the screen.
        RouteTable.from("mogorenter:///x_35?PhoneNumber=" + PHONE).build().navigate(app);
        ForgetPassWordActivity forget = Robolectric
                .buildActivity(ForgetPassWordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Store store = server.store();
        // The picture code is fetched when the screen starts, so the Store holds it once the image
        // shows. Taking the first value of picCodes assumes it is the only code at this point.
        ServerRule.await(() -> ((ImageView) forget.findViewById(R.id.image_code)).getDrawable() != null);
        synchronized (store) {
            ((EditText) forget.findViewById(R.id.image_code_et)).setText(store.picCodes.values().iterator().next());
        }
        // Asking for the SMS code makes the server record one for PHONE, so the test waits for
        // lastCode before reading it.
        forget.findViewById(R.id.get_sms_code_btn).performClick();
        ServerRule.await(() -> {
            synchronized (store) {
                return store.lastCode(PHONE) != null;
            }
        });
        synchronized (store) {
            ((EditText) forget.findViewById(R.id.sms_code_et)).setText(store.lastCode(PHONE).code);
        }
        forget.findViewById(R.id.confirm_btn).performClick();
        Intent[] next = {null};
        // The intent goes into a one-element array because the lambda can only capture effectively
        // final locals. getNextStartedActivity consumes the intent, so it is kept from the poll
        // that first sees it.
        ServerRule.await(() -> (next[0] = shadowOf(forget).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(UpdatePassWordActivity.class, next[0]).setup().get();
    }

    @Test
    public void smsCheckedResetSetsTheNewPasswordOnTheServer() throws Exception {
        UpdatePassWordActivity setPassword = openSetPassword();
        ((EditText) setPassword.findViewById(R.id.password_et)).setText("newpass1");
        setPassword.findViewById(R.id.tv_confirm).performClick();
        ServerRule.await(setPassword::isFinishing);

        synchronized (server.store()) {
            Store.Renter renter = server.store().renterByPhone(PHONE);
            // The expected value is computed with CryptoUtil.digest and 32, the same way the
            // stored password is compared. The token check ties the server's renter to the token
            // the app now holds.
            assertEquals(CryptoUtil.digest("newpass1", 32), renter.password);
            assertEquals(renter.token, AppConfig.TOKEN);
        }
        assertTrue(AppConfig.isLogin());
    }

    @Test
    public void passwordWithoutDigitsIsRefusedOnTheScreen() throws Exception {
        UpdatePassWordActivity setPassword = openSetPassword();
        ((EditText) setPassword.findViewById(R.id.password_et)).setText("onlyletters");
        // The digit rule is enforced on the screen: the error is read right after the click, with
        // no wait.
        setPassword.findViewById(R.id.tv_confirm).performClick();

        assertEquals(setPassword.getString(R.string.psw_required_rules),
                String.valueOf(((TextInputLayout) setPassword.findViewById(R.id.password_ti_layout)).getError()));
        synchronized (server.store()) {
            // The stored password still equals its fixed starting value, so the refused password
            // never reached the server.
            assertEquals("e9a5b934db6905019371cfe0d9a9ede8", server.store().renterByPhone(PHONE).password);
        }
    }

    @Test
    public void tappingThePictureFetchesANewOneAndSaysWhenItCannot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///x_35?PhoneNumber=" + PHONE).build().navigate(app);
        ForgetPassWordActivity forget = Robolectric
                .buildActivity(ForgetPassWordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ImageView picture = forget.findViewById(R.id.image_code);
        ServerRule.await(() -> picture.getDrawable() != null);
        // Keeps the first drawable so the wait below can tell when the view holds a new one.
        Drawable first = picture.getDrawable();

        picture.performClick();
        ServerRule.await(() -> picture.getDrawable() != first);
        synchronized (server.store()) {
            // Each fetch adds one entry to picCodes, so two entries show the tap reached the
            // server.
            assertEquals(2, server.store().picCodes.size());
        }

        // With the server out of reach the next tap says why no picture came.
        MGSimpleHttp.getInstance().setBaseUrl("http://127.0.0.1:1/");
        picture.performClick();
        // Only the presence of a toast is checked, not its text.
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
