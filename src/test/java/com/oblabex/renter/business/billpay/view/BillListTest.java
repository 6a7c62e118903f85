/*
 * Drives the bill list and bill detail screens under Robolectric against the stub server. Screens
 * are opened by route URL, the test waits for their lists to load, and their text is read by
 * walking the view tree. The texts helper gathers the shown text of every TextView with a given id
 * below a root, in depth-first order, so rows are compared as ordered lists. Some tests replace
 * one server endpoint before opening a screen, to reply with a failure, with pages or with an
 * empty body. One test subscribes itself to EventBus to catch the refresh event that follows a
 * month-pay cancellation.
 */
package com.oblabex.renter.business.billpay.view;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.MyFragmentPagerAdapter;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.model.event.BillDetailMonthPayRefreshEvent;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.util.MonthPayManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiError;
import stubserver.Raw;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillListTest {
    /**
     * A new rule instance per test, since JUnit builds a new test object for each method.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        // The screens read the user and token from static fields, so these are set before any
        // screen is opened.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // Routes are registered at most once per process, checked by matching the bill list route.
        if (RouteTable.match("/bill/billlist") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Navigating by URL lets query parameters such as order_id and tab_pos reach the started
     * intent. setup() then creates and resumes the activity.
     */
    private BillListActivity open(String url) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from(url).build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        BillListActivity activity = Robolectric.buildActivity(BillListActivity.class, started).setup().get();
        return activity;
    }

    /**
     * Texts come back in depth-first order, which follows the order of the rows in the tree. The
     * list is empty when nothing matches or the root is null.
     */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        if (view == null) {
            return;
        }
        // isShown leaves out views that are hidden or sit under a hidden parent, so rows and pages
        // that are kept but not visible are not counted.
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void unpaidBillsOfTheLeaseAreListedAndPickedForPayment() throws Exception {
        // An extra unpaid bill is added to order 80001 before the screen opens, so it is part of
        // the first load. The assertion below expects it third of four type labels, priced ¥88.
        Store.Bill water = new Store.Bill();
        water.acctBillId = "B1099";
        water.orderId = "80001";
        water.billType = "2";
        water.title = "网费";
        water.groupName = "2026年12月";
        water.price = "88.00";
        water.deadline = "2026-12-05";
        synchronized (server.store()) {
            server.store().bills.add(water);
        }

        BillListActivity activity = open("mogorenter:///bill/billlist?order_id=80001");
        // The wait needs at least three type labels. The full list of four is asserted next.
        ServerRule.await(() -> texts(activity.findViewById(R.id.rv_bill), R.id.tv_billType).size() >= 3);
        View root = activity.findViewById(R.id.rv_bill);

        assertTrue(((TextView) activity.findViewById(R.id.tv_room_title)).getText().toString().endsWith("幸福路1号"));
        // Each type label starts with a space, so the expected strings keep it.
        assertEquals(List.of(" 房租", " 水电费", " 网费", " 房租"), texts(root, R.id.tv_billType));
        // The price 88.00 is expected to show as ¥88, without the trailing zeros.
        assertTrue(texts(root, R.id.tv_billPrice).contains("¥88"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rr_more_bill).getVisibility());

        // Selecting all bills asks the server for fitting coupons; the 100 off coupon applies.
        activity.findViewById(R.id.cb_unpaybills).performClick();
        // The count label is the sign that select-all has settled. The total is read only after it
        // shows four picked.
        ServerRule.await(() -> ((TextView) activity.findViewById(R.id.tv_bill_checked_count)).getText().toString().equals("已选4笔"));
        // The total shows a grouping comma and drops the trailing zero, as in 6,123.8.
        assertEquals("合计 ¥6,123.8", ((TextView) activity.findViewById(R.id.tv_bill_amount)).getText().toString());

        // The paid tab lists the lease's settled bills.
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The paid tab's own list is walked, and it must hold the two settled bills of the lease.
        ServerRule.await(() -> texts(activity.findViewById(R.id.rv_paid_bill), R.id.tv_billType).size() == 2);
        assertEquals(List.of(" 房租", " 水电费"), texts(activity.findViewById(R.id.rv_paid_bill), R.id.tv_billType));
    }

    @Test
    public void aBillRowOpensItsDetail() throws Exception {
        BillListActivity list = open("mogorenter:///bill/billlist?order_id=80001");
        ServerRule.await(() -> texts(list.findViewById(R.id.rv_bill), R.id.tv_billType).size() >= 2);
        View root = list.findViewById(R.id.rv_bill);

        // findViewById returns the first match in the tree, so this opens the first row's bill,
        // the rent bill.
        root.findViewById(R.id.ll_bill_base_info).performClick();
        // The detail is started from the list activity, so the intent is taken from that
        // activity's shadow rather than the application's.
        Intent started = shadowOf(list).getNextStartedActivity();
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, started).setup().get();
        ServerRule.await(() -> ((TextView) detail.findViewById(R.id.title)).getText().length() > 0);

        assertEquals("房租", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.tv_billStateDesc)).getText().toString());
        // The item rows' value texts give, in order, the type, the period and the due date.
        assertEquals(List.of("房租", "2026年12月", "2026-12-05"), texts(detail.findViewById(R.id.ll_bill_item_txt), R.id.tv_value));
        // Two coupons fit 3000; the first, 100 off, is applied to the price shown.
        ServerRule.await(() -> ((TextView) detail.findViewById(R.id.tv_coupon_name)).getText().length() > 0);
        // Worked example: 3000 minus the 100-off coupon gives 2,900, which is shown with a
        // grouping comma and no decimals.
        assertEquals("2,900", ((TextView) detail.findViewById(R.id.tv_billPrice)).getText().toString());
    }

    @Test
    public void payingWithNoBillPickedStartsNothing() throws Exception {
        // Order 80002 has exactly one unpaid bill, and nothing is picked before pay is pressed.
        BillListActivity activity = open("mogorenter:///bill/billlist?order_id=80002");
        ServerRule.await(() -> texts(activity.findViewById(R.id.rv_bill), R.id.tv_billType).size() == 1);

        activity.findViewById(R.id.btn_join_pay).performClick();

        // With no activity started and the count still at zero, pressing pay with an empty pick
        // did nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("已选0笔", ((TextView) activity.findViewById(R.id.tv_bill_checked_count)).getText().toString());
    }

    @Test
    public void aFailedFirstLoadOfThePaidTabShowsTheFailureTip() throws Exception {
        // The paid bills fail on the server. The screen is on the paid tab when it is rebuilt
        // (e.g. turned), so the rebuilt paid page gets only its first load, no tab refresh.
        server.server().post("renter-sale/renterAccount/v1/queryPayDoneBillList", req -> {
            throw new ApiError("S500", "busy");
        });
        Application app = RuntimeEnvironment.getApplication();
        // tab_pos=1 opens the screen on the paid tab.
        RouteTable.from("mogorenter:///bill/billlist?order_id=80001&tab_pos=1").build().navigate(app);
        ActivityController<BillListActivity> screen = Robolectric.buildActivity(BillListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The expected tip is read from resources, so the test does not hard-code its text.
        String busy = app.getString(R.string.toast_service_busy);
        ServerRule.await(() -> texts(screen.get().findViewById(R.id.vp_container), R.id.tv_loading_tips_paid).equals(List.of(busy)));

        // recreate() destroys and rebuilds the activity as on a configuration change. The pager
        // and its adapter are new, so they are looked up again from screen.get().
        screen.recreate();
        ViewPager pages = screen.get().findViewById(R.id.vp_container);
        // The wait needs the rebuilt pager to have an adapter and to sit on page 1. It then reads
        // the tip from that page's fragment view, so the failure shown comes from the rebuilt
        // page's own first load.
        ServerRule.await(() -> pages.getAdapter() != null && pages.getCurrentItem() == 1
                && texts(((MyFragmentPagerAdapter<?>) pages.getAdapter()).getFragment(1).getView(), R.id.tv_loading_tips_paid).equals(List.of(busy)));
    }

    @Test
    public void scrollingThePaidTabToItsEndLoadsEachFurtherPageOnce() throws Exception {
        // The server has three pages of paid bills, one month a page.
        server.server().post("renter-sale/renterAccount/v1/queryPayDoneBillList", req -> {
            // currentPage defaults to 1 when it is missing. Each page holds one rent bill whose id
            // and title carry the page number, so the titles show the order in which pages
            // arrived.
            int pageNum = req.intParam("currentPage", 1);
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("acctBillId", "P" + pageNum);
            bill.put("billType", "1");
            bill.put("billTitle", "房租" + pageNum);
            bill.put("billPrice", "3000.00");
            bill.put("billState", 1);
            bill.put("billStateDesc", "已支付");
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("groupName", "2026年" + pageNum + "月");
            section.put("groupValue", List.of(bill));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", 1);
            page.put("total", 3);
            page.put("totalPage", 3);
            // isEnd is 1 only for page 3, which marks it as the last of the three pages.
            page.put("isEnd", pageNum >= 3 ? 1 : 0);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("billList", List.of(section));
            content.put("page", page);
            return content;
        });
        BillListActivity activity = open("mogorenter:///bill/billlist?order_id=80001");
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The second tab must exist before it can be selected.
        ServerRule.await(() -> tabs.getTabCount() > 1);
        tabs.getTabAt(1).select();
        // The paid list may not exist until its page is built. The first page alone gives one
        // title.
        ServerRule.await(() -> activity.findViewById(R.id.rv_paid_bill) != null
                && paidTitles(activity.findViewById(R.id.rv_paid_bill)).equals(List.of(" 房租1")));
        RecyclerView paid = activity.findViewById(R.id.rv_paid_bill);

        // Each scroll at the end of the list adds the next page below the ones shown.
        paid.smoothScrollBy(0, 100);
        // Waiting for at least two titles and then asserting exactly two catches a page that
        // loaded twice, since a second load would add a duplicate title.
        ServerRule.await(() -> paidTitles(paid).size() >= 2);
        assertEquals(List.of(" 房租1", " 房租2"), paidTitles(paid));
        paid.smoothScrollBy(0, 100);
        ServerRule.await(() -> paidTitles(paid).size() >= 3);
        assertEquals(List.of(" 房租1", " 房租2", " 房租3"), paidTitles(paid));
    }

    /**
     * Set by the EventBus subscriber below. The test reads it only after waiting for it to become
     * non-null.
     */
    private BillDetailMonthPayRefreshEvent monthPayRefresh;

    /**
     * EventBus finds this method through the annotation once the test object registers itself. The
     * method only stores the event.
     */
    @Subscribe
    public void onMonthPayRefresh(BillDetailMonthPayRefreshEvent event) {
        monthPayRefresh = event;
    }

    @Test
    public void cancellingAMonthPayApplicationThatTheServerConfirmsWithoutContentRefreshesTheBill() throws Exception {
        // The cancel endpoint replies success with null content, the case the test name covers.
        server.server().post("renter-loan/monthlyPay/v1/cancelApply", req ->
                Raw.text("application/json", "{\"head\":{\"code\":\"10000\",\"msg\":\"success\"},\"body\":{\"content\":null}}"));
        // Unregistering sits in finally, so the subscriber does not outlive the test even if the
        // wait throws.
        EventBus.getDefault().register(this);
        try {
            // The manager is called directly, with no screen built.
            new MonthPayManager(RuntimeEnvironment.getApplication()).cancelApply("BillDetailMonthPayActivity", "B1001", "L1");
            ServerRule.await(() -> monthPayRefresh != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(monthPayRefresh.isNeedRefresh);
    }

    /** The bill titles of the paid list, laid out tall enough to hold every row. */
    private static List<String> paidTitles(RecyclerView list) {
        // Exact specs of 1080 by 20000 make the list tall enough that every row is bound and
        // present in the tree. At screen height, only the rows that fit would be there to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list, R.id.tv_billType);
    }
}
