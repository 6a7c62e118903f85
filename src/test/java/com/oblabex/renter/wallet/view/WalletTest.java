/*
 * Robolectric tests that drive the wallet screens end to end against an in-process stub server.
 * Each test seeds the shared Store under its lock, opens a screen by route path through
 * RouteTable, and picks up every screen that the previous one started with next. logIn sets renter
 * 9001 and its token before each test, and the seeded balance and entries are keyed to that same
 * id. Assertions first wait with ServerRule.await until the asynchronous answers have reached the
 * views, and the RecyclerView is then measured and laid out by hand so that its rows exist to be
 * read.
 */
package com.oblabex.renter.wallet.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.wallet.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.ApiError;
import stubserver.Store;
import stubserver.WalletRoutes;

import static com.oblabex.renter.room.view.activity.NewRoomListActivityTest.dragUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        // AppConfig holds the user and token in static fields, so every test runs as the same
        // renter; water below writes entries with this renter id.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // Init is skipped when the wallet path already matches, so a route table filled by an
        // earlier test is not filled a second time.
        if (RouteTable.match("/wallet/mywallet") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Takes the intent that the last navigation or click asked the shadow application to start,
     * then creates and resumes that activity with it; each started intent is consumed, so it can
     * be picked up only once.
     */
    static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(type, started).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Adds one entry for renter 9001 with a single detail row whose value is W followed by the
     * time's digits, so entries with different times get different numbers.
     */
    static void water(Store store, String status, String money, String time) {
        Store.WaterEntry entry = new Store.WaterEntry();
        entry.renterId = 9001;
        entry.statusInfo = status;
        entry.money = money;
        entry.time = time;
        entry.details.add(new String[]{"交易单号", "W" + time.replaceAll("\\D", "")});
        store.waterEntries.add(entry);
    }

    @Test
    public void walletShowsBalanceAndRecordsWithTheirDetail() throws Exception {
        // The store is seeded under its own lock so that the server never reads a half-filled
        // balance map or entry list.
        synchronized (server.store()) {
            server.store().balances.put(9001, new BigDecimal("356.7"));
            server.store().waterEntries.clear();
            water(server.store(), "押金退还", "300.00", "2026/12/01 09:30");
            water(server.store(), "房租返现", "56.70", "2026/12/03 18:00");
        }
        RouteTable.from("/wallet/mywallet").build().navigate(RuntimeEnvironment.getApplication());
        MyWallentActivity wallet = next(MyWallentActivity.class);
        // The balance is seeded as 356.7 and is expected as 356.70, so the screen must show two
        // decimals.
        ServerRule.await(() -> text(wallet, R.id.tv_balance_amount).equals("356.70"));

        // The trade records open from an options menu item of the wallet, not from a route path.
        shadowOf(wallet).clickMenuItem(R.id.action_trade_record);
        TradeRecordActivity records = next(TradeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.trade_recyclerview);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out by hand makes the list create the child views that the loop
        // reads; the assertion below expects both rows to fit in 1600 pixels.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.amount)).getText());
        }
        // Rows come newest first, so the entry seeded second is row 0, and each amount is shown
        // with a plus sign and a space.
        assertEquals(List.of("房租返现 + 56.70", "押金退还 + 300.00"), rows);

        // Child 1 is the entry seeded first, so its detail screen must show that type and the
        // signed amount of 300.00.
        list.getChildAt(1).performClick();
        TradeRecordDetailActivity detail = next(TradeRecordDetailActivity.class);
        assertEquals("押金退还", text(detail, R.id.tv_trade_type_name));
        assertEquals("+ 300.00", text(detail, R.id.tv_trade_type_value));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        synchronized (server.store()) {
            server.store().waterEntries.clear();
            for (int day = 1; day <= 15; day++) {
                water(server.store(), "房租返现", "10.00", String.format("2026/12/%02d 09:00", day));
            }
        }
        RouteTable.from("/x_4").build().navigate(RuntimeEnvironment.getApplication());
        TradeRecordActivity records = next(TradeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.trade_recyclerview);
        // Fifteen entries are seeded but only 10 arrive, so the first page holds 10 and five are
        // left for the next page.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 10);

        // The server refuses the next page once, then answers as before.
        AtomicBoolean refused = new AtomicBoolean();
        // This handler restores the normal WalletRoutes before it throws, so only this one request
        // fails and any later request is answered from the store.
        server.server().post("renter-operation/saleBillNew/v2/findMyWaterAccount", req -> {
            refused.set(true);
            new WalletRoutes().register(server.server());
            throw new ApiError("S500", "系统繁忙");
        });
        // The first drag asks for page two and gets the error.
        dragUp(list);
        ServerRule.await(refused::get);
        // The drag is repeated inside the wait because the failed page is fetched again only on a
        // later scroll; the wait ends when all 15 entries are in the adapter.
        ServerRule.await(() -> {
            dragUp(list);
            return list.getAdapter().getItemCount() == 15;
        });
    }

    @Test
    public void aRecordWithoutAnAmountShowsNoneWhenScrolledIntoAReusedRow() throws Exception {
        synchronized (server.store()) {
            server.store().waterEntries.clear();
            // The entry with an empty amount is the oldest, so it sorts last, at position 9, among
            // the ten entries of a single page.
            water(server.store(), "提现处理中", "", "2026/12/01 09:00");
            for (int day = 2; day <= 10; day++) {
                water(server.store(), "房租返现", "10.00", String.format("2026/12/%02d 09:00", day));
            }
        }
        RouteTable.from("/x_4").build().navigate(RuntimeEnvironment.getApplication());
        TradeRecordActivity records = next(TradeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.trade_recyclerview);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 10);
        // A 300-pixel viewport shows only a few rows, so the 40 scrolls of 50 pixels, 2000 pixels
        // in all, make the list reuse row views to reach the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 50);
        }

        // Position 9 is expected to be bound into a reused row that showed an amount before, so an
        // empty amount text shows that binding clears the old value.
        View last = list.getLayoutManager().findViewByPosition(9);
        assertEquals("提现处理中", ((TextView) last.findViewById(R.id.title)).getText().toString());
        assertEquals("", ((TextView) last.findViewById(R.id.amount)).getText().toString());
    }
}
