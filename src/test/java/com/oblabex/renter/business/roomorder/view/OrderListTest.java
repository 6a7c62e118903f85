/*
 * Tests the lease list against the stub server and holds helpers that the other tests in this
 * package share. open starts the list through its route. texts gathers the visible labels with one
 * id. lease builds a Lease owned by renter 9001 that a test can add to the store and then watch.
 * Each test first clears renter 9001's leases so only what it adds is listed.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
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

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        // The route table is built only if the list route is unknown, so an existing table is
        // reused.
        if (RouteTable.match("/order/list") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * This route has no scheme, unlike the other tests'; open is package-private so other tests
     * can reuse it.
     */
    static OrderListActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("/order/list").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(OrderListActivity.class, started).setup().get();
    }

    /**
     * Walks the tree depth first, parent before children, so labels come out in layout order;
     * isShown is false when the view or any ancestor is not visible, so hidden labels are skipped.
     */
    static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /**
     * Every lease is owned by renter 9001 with a contract id of C plus the order id, so 80044 gets
     * C80044.
     */
    static Store.Lease lease(String orderId, int roomId, String status) {
        Store.Lease lease = new Store.Lease();
        lease.orderId = orderId;
        lease.renterId = 9001;
        lease.roomId = roomId;
        lease.orderStatus = status;
        lease.contractId = "C" + orderId;
        lease.startDate = "2026-06-01";
        lease.endDate = "2027-05-31";
        return lease;
    }

    @Test
    public void theRentersLeasesAreListedWithTheirActions() throws Exception {
        synchronized (server.store()) {
            // Leases of 9001 that the store already holds are removed first, so the list holds
            // only the two added here.
            server.store().leases.removeIf(lease -> lease.renterId == 9001);
            server.store().leases.add(lease("80066", 10009, "3"));
            server.store().leases.add(lease("80077", 10001, "1"));
        }

        OrderListActivity activity = open();
        View list = activity.findViewById(R.id.rv_order);
        ServerRule.await(() -> texts(list, R.id.tv_order_status_desc).size() == 2);

        // 80077 was added last yet is listed first, so the newest lease comes first.
        assertEquals(List.of("待确认", "搬离申请中"), texts(list, R.id.tv_order_status_desc));
        // One label comes from 80077's status 1 and two from 80066's status 3, in row order.
        assertEquals(List.of("确认租约", "取消搬离", "确认搬离"), texts(list, R.id.tv_action_btn_name));

        // The newest lease's "confirm" button opens its detail.
        list.findViewById(R.id.tv_action_btn_name).performClick();
        // The first tv_action_btn_name in the tree belongs to 80077's row, so its detail opens.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("80077", detail.getExtras().getString("orderId"));
    }

    @Test
    public void aRenterWithoutLeasesSeesTheEmptyState() throws Exception {
        synchronized (server.store()) {
            server.store().leases.removeIf(lease -> lease.renterId == 9001);
        }

        OrderListActivity activity = open();
        View status = activity.findViewById(R.id.layout_status);
        // The empty-state message sits inside layout_status and appears only after the empty
        // answer arrives.
        ServerRule.await(() -> texts(status, R.id.tvMessage).contains("暂无订单数据"));

        // With no leases, the list's refresh layout is hidden entirely.
        assertEquals(View.GONE, activity.findViewById(R.id.swipe_refresh_layout).getVisibility());
    }
}
