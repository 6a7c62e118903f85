/*
 * Checks that a request carrying a token the server does not accept ends in the logged-out notice.
 * The test sets a user and an old token in the static AppConfig, calls checkPayPassword, and waits
 * for its onError. It then builds LoginInvalidActivity from the intent the app started on the
 * application and reads the message it shows.
 */
package com.oblabex.renter.business.login.view;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.quicklogin.RespVerify;
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginInvalidActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        if (RouteTable.match("/logininvalid") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void requestWithAnExpiredTokenOpensTheNotice() throws Exception {
        // A non-null user plus a token the server does not hold make the app look logged in while
        // the server refuses the call.
        AppConfig.mUser = new User();
        AppConfig.TOKEN = "token-of-a-past-login";
        // One-element array so the anonymous callback can hand the error to the wait below.
        ApiException[] error = {null};
        RenterAuthApi.getInstance().checkPayPassword(new SimpleCallBack<RespVerify>() {
            @Override
            public void onError(ApiException e) {
                error[0] = e;
            }

            @Override
            public void onSuccess(RespVerify verify) {
            }
        });
        ServerRule.await(() -> error[0] != null);

        // The started intent is read only after onError, relying on the notice having been started
        // by then.
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        LoginInvalidActivity activity = Robolectric.buildActivity(LoginInvalidActivity.class, started).setup().get();
        // The notice must show the account_expired string.
        assertEquals(activity.getString(R.string.account_expired),
                ((TextView) activity.findViewById(R.id.content)).getText().toString());
    }
}
