/*
 * Robolectric tests for the face-scan step of credit rent, opened through FaceScanRouter for
 * renter 9001. scan() fills the account and presses authorize. What follows depends on the
 * server's check of the account and on the static response code set on ZIMFacade. That code is
 * reset after every test so one test's setting cannot carry into the next.
 */
package com.oblabex.renter.business.creditrent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.mobile.security.zim.api.ZIMFacade;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.creditrent.view.CreditRentFaceScanActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentFaceScanResultActivity;
import com.oblabex.renter.business.creditrent.view.FaceScanRouter;
import com.oblabex.renter.testing.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreditRentFaceScanTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        if (RouteTable.match("/creditrent/facescan") == null) {
            RouteTable.init(app);
        }
    }

    @After
    public void noFace() {
        // The response code is static, so this reset keeps a verified result set by one test from
        // reaching a later test.
        ZIMFacade.setResponseCode(ZIMFacade.CODE_CANCELLED);
    }

    /**
     * Opens the face-scan screen with a 12-cycle, 3000 monthly-rental request, types the given
     * account and presses authorize; the caller then waits on the outcome.
     */
    private CreditRentFaceScanActivity scan(String account) throws Exception {
        FaceScanRouter.builder().withPaymentCycle("12").withMonthlyRental("3000").withName("张三").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CreditRentFaceScanActivity.class.getName(), started.getComponent().getClassName());
        CreditRentFaceScanActivity activity = Robolectric.buildActivity(CreditRentFaceScanActivity.class, started).setup().get();
        ((EditText) activity.findViewById(R.id.et_alipay_account)).setText(account);
        activity.findViewById(R.id.btn_auth).performClick();
        return activity;
    }

    @Test
    public void anUncheckedFaceOpensTheResultScreen() throws Exception {
        CreditRentFaceScanActivity activity = scan("13800000000");
        // peekNextStartedActivity waits without consuming the intent, so the assertion below can
        // still take it.
        ServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(CreditRentFaceScanResultActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The scan screen stays open underneath the result screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCheckedFaceReturnsOk() throws Exception {
        // Set before scan() so the check started by its click reports a verified face.
        ZIMFacade.setResponseCode(ZIMFacade.CODE_VERIFIED);
        CreditRentFaceScanActivity activity = scan("renter@example.com");
        ServerRule.await(activity::isFinishing);

        // A verified face finishes the screen with RESULT_OK and a bundle under "CreditFaceScan"
        // whose hasAuth flag is true.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBundleExtra("CreditFaceScan").getBoolean("hasAuth"));
    }

    @Test
    public void aWrongAccountIsRefusedByTheServer() throws Exception {
        CreditRentFaceScanActivity activity = scan("not-an-account");
        // The server rejects this account format with a toast, and the screen stays open for a
        // corrected entry.
        ServerRule.await(() -> "支付宝账号格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
    }
}
