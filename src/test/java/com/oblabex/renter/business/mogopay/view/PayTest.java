/*
 * Covers paying a lease's bills through the cashier screen against the test server. Alipay's
 * PayTask and WeChatApp answer for the payment apps. openCashier logs in as renter 9001, opens the
 * bill list for lease 80001, picks all unpaid bills and keeps the MoGoPayActivity it opens in
 * cashier. Each test then pays, reads the Trade the server recorded through trade(), and checks
 * bill and coupon states. resetAlipay clears PayTask's forced result and drains the main looper
 * after each test.
 */
package com.oblabex.renter.business.mogopay.view;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.billpay.view.BillListActivity;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.wechat.WeChatApp;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * A fresh cashier screen is opened by openCashier before every test.
     */
    private MoGoPayActivity cashier;

    /** From the bill list: all unpaid bills of lease 80001 picked, then "pay together". */
    @Before
    public void openCashier() throws Exception {
        // Static login state is set directly rather than through the login screen; renter 9001 and
        // its token must match what the Store holds.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        if (RouteTable.match("/bill/billlist") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///bill/billlist?order_id=80001").build().navigate(app);
        BillListActivity list = Robolectric.buildActivity(BillListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the list view exists and has rows, so the bills have loaded before they are
        // ticked.
        ServerRule.await(() -> list.findViewById(R.id.rv_bill) != null
                && ((ViewGroup) list.findViewById(R.id.rv_bill)).getChildCount() > 0);
        list.findViewById(R.id.cb_unpaybills).performClick();
        // The counter text confirms three bills were picked before paying.
        ServerRule.await(() -> ((TextView) list.findViewById(R.id.tv_bill_checked_count)).getText().toString().equals("已选3笔"));
        list.findViewById(R.id.btn_join_pay).performClick();

        // The cashier intent is taken from the list activity's shadow, since the list started it.
        Intent started = shadowOf(list).getNextStartedActivity();
        cashier = Robolectric.buildActivity(MoGoPayActivity.class, started).setup().get();
        // A non-empty total shows that the cashier's order data has arrived.
        ServerRule.await(() -> ((TextView) cashier.findViewById(R.id.tv_pay_total_amount)).getText().length() > 0);
    }

    /** Also lets ButterKnife's click debouncer re-enable clicks before the next test. */
    @After
    public void resetAlipay() {
        // Null clears any status a test forced; the cancel test sets none and expects a cancel.
        PayTask.setResultStatus(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Store.Trade trade() {
        synchronized (server.store()) {
            // Returns the first trade, or null while the server has none; callers that read its
            // fields need a trade to exist.
            return server.store().trades.isEmpty() ? null : server.store().trades.get(0);
        }
    }

    @Test
    public void aCancelledAlipayLeavesTheBillsUnpaidAndUnlocked() throws Exception {
        // 3000 + 135.80 + 3000 less the 100 coupon.
        assertEquals("6,035.8", ((TextView) cashier.findViewById(R.id.tv_pay_total_amount)).getText().toString());

        // The toast and the server closing the trade are awaited separately, because neither one
        // implies the other.
        cashier.findViewById(R.id.btn_pay_next).performClick();
        ServerRule.await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        ServerRule.await(() -> "CLOSED".equals(trade().state));

        synchronized (server.store()) {
            // State 0 is the unpaid state, and a null lockedBy shows the bill was released when
            // the trade closed.
            assertEquals(0, server.store().bill("B1003").state);
            assertNull(server.store().bill("B1003").lockedBy);
        }
    }

    @Test
    public void aPaidAlipayShowsTheResultAndTheServerSettlesTheBills() throws Exception {
        // Forces the result status this test counts as paid.
        PayTask.setResultStatus("9000");
        cashier.findViewById(R.id.btn_pay_next).performClick();
        // peek leaves the intent in place so PayStatusActivity can be built from it below.
        ServerRule.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        // The channel's notice reaches the server.
        synchronized (server.store()) {
            // Marking the trade paid stands for the server's side. Bills and coupon settle
            // afterwards, so B1005 is awaited before the others are asserted.
            trade().state = "PAID";
        }

        PayStatusActivity result = Robolectric.buildActivity(PayStatusActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        // The same total as in the cancel test, now shown on the result screen together with the
        // channel.
        assertEquals("¥6,035.8", ((TextView) result.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("支付宝", ((TextView) result.findViewById(R.id.tv_pay_type)).getText().toString());
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return server.store().bill("B1005").state == 1;
            }
        });
        synchronized (server.store()) {
            assertEquals(1, server.store().bill("B1003").state);
            assertEquals(1, server.store().renterCoupons.get(0).state);
        }
    }

    @Test
    public void theGreyedCreditRentRowShownUnderMoreIsNotTicked() throws Exception {
        // Credit rent is listed behind "more"; with no credit limit its row is greyed.
        synchronized (server.store()) {
            // Turns credit rent on and removes every credit limit. A second cashier is then built
            // from the same intent so the screen loads with these settings.
            server.store().cashierCreditRent = true;
            server.store().creditLimits.clear();
        }
        MoGoPayActivity again = Robolectric.buildActivity(MoGoPayActivity.class, cashier.getIntent()).setup().get();
        ServerRule.await(() -> ((TextView) again.findViewById(R.id.tv_pay_total_amount)).getText().length() > 0);

        ViewGroup rows = again.findViewById(R.id.rv_pay_type);
        again.findViewById(R.id.ll_more_pay_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Expanding "more" shows four rows: row 0 is the greyed credit rent and stays unticked,
        // while row 1 holds the tick.
        assertEquals(4, rows.getChildCount());
        assertEquals("信用租", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_pay_type_name)).getText().toString());
        assertFalse(((CheckBox) rows.getChildAt(0).findViewById(R.id.check_pay_type)).isChecked());
        assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.check_pay_type)).isChecked());
    }

    @Test
    public void aWechatPayThatFailsToSendShowsTheFailureAndUnlocksTheBills() throws Exception {
        // WeChatApp is static, so it is reset here and again in finally to clear requests and the
        // queued answer for other tests.
        WeChatApp.reset();
        WeChatApp.answerWith(BaseResp.ErrCode.ERR_SENT_FAILED);
        try {
            ViewGroup rows = cashier.findViewById(R.id.rv_pay_type);
            assertEquals("微信支付", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_pay_type_name)).getText().toString());
            // Selects the WeChat row; idling the looper applies the choice before paying.
            rows.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            cashier.findViewById(R.id.btn_pay_next).performClick();
            ServerRule.await(() -> !WeChatApp.requests().isEmpty());
            // The trade records the picked channel as pay_ByThird-2.
            assertEquals("pay_ByThird-2", trade().payType);

            // WeChat answers the app's pay entry screen with "send failed".
            Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.lastAnswer()).setup();
            ServerRule.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            ServerRule.await(() -> "CLOSED".equals(trade().state));
            synchronized (server.store()) {
                assertNull(server.store().bill("B1003").lockedBy);
            }
        } finally {
            WeChatApp.reset();
        }
    }
}
