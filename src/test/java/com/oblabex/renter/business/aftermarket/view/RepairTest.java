/*
 * Drives the after-sales repair screens under Robolectric against a stub server held by the
 * ServerRule. A push message opens the repair list, the list's add button opens the form, and list
 * rows open a detail screen with action buttons. Before each test runs, a fixed renter is logged
 * in through static AppConfig fields. The test then steps through the screens in order, building
 * each next activity from the intent the previous one started. Results are checked on screen and
 * in the server's store, which is read under a lock on the store object.
 */
package com.oblabex.renter.business.aftermarket.view;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.message.router.MessageRouter;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Raw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    /**
     * JUnit builds a new test object for each method, so each test gets its own rule instance. The
     * tests expect its store to start with two repairs and order 80001.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;

    @Before
    public void logIn() {
        // These are static fields read by every screen built later, so they are set before any
        // activity is built.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        app = RuntimeEnvironment.getApplication();
        // The route table is process-wide. It is initialised only when the list route is not yet
        // registered, so later tests do not register the routes a second time.
        if (RouteTable.match("/self/aftermarketlist") == null) {
            RouteTable.init(app);
        }
    }

    /** The after-sales push opens the list; the form opens from it. */
    private AddRepairActivity openForm(RepairListActivity[] list) throws Exception {
        // The push route is the entry point. The activity it starts is taken from the shadow's
        // record of started intents, and setup() runs it through create, start and resume.
        MessageRouter.routeByModule(app, "JPush", "MODULE_AfterMarket", null);
        // The list is handed back through a one-slot array, so the caller can still use it after
        // the form is returned as the result.
        list[0] = Robolectric.buildActivity(RepairListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = list[0].findViewById(R.id.recyclerView);
        // The two seeded repairs must be loaded before the add button is used, so a later count of
        // three can only mean the new repair arrived.
        ServerRule.await(() -> rows.getAdapter().getItemCount() == 2);
        list[0].findViewById(R.id.btn_add).performClick();
        // Waiting with peek leaves the intent in place, so the next line can take it with
        // getNextStartedActivity.
        ServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(AddRepairActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the index-th EditText among the direct children of the form's parent layout, or null
     * when there are fewer than index + 1. For index 1 with children TextView, EditText, TextView,
     * EditText, the first EditText makes seen go from 0 to 1 without matching, and the second
     * matches at 1.
     */
    private static EditText field(AddRepairActivity form, int index) {
        LinearLayout items = form.findViewById(R.id.ll_form).findViewById(R.id.ll_parent);
        int seen = 0;
        for (int i = 0; i < items.getChildCount(); i++) {
            // The increment runs only for EditText children, because the && stops before it for
            // any other view, so labels between fields do not shift the index.
            if (items.getChildAt(i) instanceof EditText && seen++ == index) {
                return (EditText) items.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aNewRepairIsListedAndCanBeCancelledFromItsDetail() throws Exception {
        RepairListActivity[] list = new RepairListActivity[1];
        AddRepairActivity form = openForm(list);
        // Field 0 is the title and field 1 the description, as the store check at the end
        // confirms.
        field(form, 0).setText("卫生间灯不亮");
        field(form, 1).setText("开关按下没反应");
        form.findViewById(R.id.btn_submit).performClick();
        RecyclerView rows = list[0].findViewById(R.id.recyclerView);
        // The list screen stays alive behind the form and refreshes after the submit. Three rows
        // means the new repair joined the two seeded ones.
        ServerRule.await(() -> rows.getAdapter().getItemCount() == 3);
        // The list is measured and laid out by hand at 1080 by 1920 so the adapter binds row views
        // that can be read and clicked. Child 0 is expected to be the new repair.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("卫生间灯不亮", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("待受理", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());

        rows.getChildAt(0).performClick();
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout buttons = detail.findViewById(R.id.ll_bottom);
        // The detail fills its bottom bar with action buttons after its own request. The second
        // button is expected to be the cancel action.
        ServerRule.await(() -> buttons.getChildCount() == 2);
        TextView cancel = buttons.getChildAt(1).findViewById(R.id.btn_action);
        assertEquals("取消报修", cancel.getText().toString());
        cancel.performClick();
        // In both action tests, the negative button of the confirm dialog is the one pressed to go
        // ahead. The detail finishing is the sign that the action went through.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRule.await(detail::isFinishing);
        synchronized (server.store()) {
            // The last repair in the store is the one just added. Its state must read done once
            // the cancel has reached the server.
            Map<String, String> added = server.store().repairs.get(server.store().repairs.size() - 1);
            assertEquals("卫生间灯不亮", added.get("title"));
            assertEquals("开关按下没反应", added.get("desc"));
            assertEquals("80001", added.get("orderId"));
            assertEquals("done", added.get("state"));
        }
    }

    @Test
    public void aRepairWithoutTitleIsNotSent() throws Exception {
        // The list slot is thrown away because only the form is needed.
        AddRepairActivity form = openForm(new RepairListActivity[1]);
        field(form, 1).setText("开关按下没反应");
        form.findViewById(R.id.btn_submit).performClick();
        // The prompt toast appears, and the store still holds only the two seeded repairs, so no
        // submit request added one.
        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals(2, server.store().repairs.size());
        }
    }

    @Test
    public void anActionTheServerConfirmsWithoutABodyClosesTheDetail() throws Exception {
        // The operation endpoint is replaced with a reply that carries a success head and no body.
        // This checks that the detail closes on that reply too.
        server.server().post("renter-operation/repair/operation", req ->
                Raw.text("application/json", "{\"head\":{\"code\":\"10000\",\"msg\":\"success\"}}"));
        MessageRouter.routeByModule(app, "JPush", "MODULE_AfterMarket", null);
        RepairListActivity list = Robolectric.buildActivity(RepairListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        ServerRule.await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Child 1 is the second seeded repair, whose second action button is expected to be the
        // confirm-complete action.
        rows.getChildAt(1).performClick();
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout buttons = detail.findViewById(R.id.ll_bottom);
        ServerRule.await(() -> buttons.getChildCount() == 2);
        TextView finish = buttons.getChildAt(1).findViewById(R.id.btn_action);
        assertEquals("确认完成", finish.getText().toString());
        finish.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRule.await(detail::isFinishing);
    }
}
