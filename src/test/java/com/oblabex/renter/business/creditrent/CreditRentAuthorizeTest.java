/*
 * Robolectric tests for the credit-rent authorize screen, opened by route for renter 9001 against
 * the ServerRule stub store. The @Before step signs in and removes any stored limit, so each test
 * can tell whether authorizing created one. open() returns the screen only once the server has
 * filled its form. The tests then press authorize and follow either the granted limit into the
 * result screen or the refusal of an empty name.
 */
package com.oblabex.renter.business.creditrent;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.creditrent.view.CreditRentAuthorizeActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentAuthorizeResultActivity;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreditRentAuthorizeTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        synchronized (server.store()) {
            // Drops renter 9001's credit limit so each test starts without one.
            server.store().creditLimits.remove(9001);
        }
        if (RouteTable.match("/creditrent/authorize") == null) {
            RouteTable.init(app);
        }
    }

    /**
     * Navigates by route, checks the started intent targets the authorize screen, builds it and
     * waits until the name field has been filled from the server, so callers always act on a
     * loaded form.
     */
    private CreditRentAuthorizeActivity open() throws Exception {
        RouteTable.from("/creditrent/authorize").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CreditRentAuthorizeActivity.class.getName(), started.getComponent().getClassName());
        CreditRentAuthorizeActivity activity = Robolectric.buildActivity(CreditRentAuthorizeActivity.class, started).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        ServerRule.await(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void authorizingGrantsTheLimitAndOpensTheResult() throws Exception {
        CreditRentAuthorizeActivity activity = open();
        assertEquals("310101199003074511", ((EditText) activity.findViewById(R.id.et_id_card)).getText().toString());
        activity.findViewById(R.id.btn_auth).performClick();
        // The screen finishes itself once authorization succeeds, which marks that the server call
        // has completed.
        ServerRule.await(activity::isFinishing);

        // The stub grants renter 9001 a limit of 5000.00, and the result screen must show the same
        // figure in its success layout.
        assertEquals(new BigDecimal("5000.00"), server.store().creditLimits.get(9001));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CreditRentAuthorizeResultActivity.class.getName(), next.getComponent().getClassName());
        CreditRentAuthorizeResultActivity result = Robolectric.buildActivity(CreditRentAuthorizeResultActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_success).getVisibility());
        assertEquals("5000.00", ((TextView) result.findViewById(R.id.tv_total_amount)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        CreditRentAuthorizeActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_name)).setText("");
        activity.findViewById(R.id.btn_auth).performClick();

        // The empty name is refused on the click itself, before any request, so the toast and the
        // still-missing limit are checked without waiting.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().creditLimits.get(9001));
    }
}
