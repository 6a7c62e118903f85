/*
 * Follows the whole rating flow for order 80001. An earlier evaluation is stored for that order,
 * the add screen is opened by deep link, and an empty rating is refused. Stars are set with
 * synthetic touches and tags with clicks, the form is submitted, and both the stored record and
 * the evaluation list are checked. The helpers give views a size by hand, since a view that was
 * never laid out has no width to map a touch onto and no view holders to click. The earlier
 * evaluation is added first, so the new one is index 1 in the store but is expected at the top of
 * the list.
 */
package com.oblabex.renter.business.evaluate.view;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddEvaluationTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Taps the star at x of 500 px. */
    private static void rate(ProperRatingBar bar, float x) {
        // With the bar 500 px wide, the asserted scores fit five equal 100 px stars: x 480 lands
        // in the fifth star and gives "5", and x 350 lands in the fourth and gives "4". Only
        // ACTION_UP is dispatched, so the rating is expected to be taken on release.
        bar.layout(0, 0, 500, 60);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0));
    }

    /** Taps a tag; the list is laid out before and after, as a frame would. */
    private static void tapTag(RecyclerView tags, int position) {
        // View holders exist only after a layout pass. The second pass rebinds the list so that
        // the tapped tag's new state is drawn.
        layout(tags);
        tags.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout(tags);
    }

    private static void layout(RecyclerView list) {
        // Measures the list exactly at 1080 × 1920, which binds as many rows as fit in that
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aRatingWithTagsIsStoredAndListedAfterTheEarlierOne() throws Exception {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        Map<String, Object> earlier = new LinkedHashMap<>();
        earlier.put("rentOrderId", "80001");
        earlier.put("evaluateTypeDesc", "评价");
        earlier.put("roomEvaluationScore", "3");
        earlier.put("context", "房间还可以");
        synchronized (server.store()) {
            server.store().roomEvaluations.add(earlier);
        }
        Application app = RuntimeEnvironment.getApplication();
        // The route table is initialised only if this JVM has not loaded it yet.
        if (RouteTable.match("/evaluation/addevaluation") == null) {
            RouteTable.init(app);
        }
        // The orderId in the link matches the rentOrderId of the seeded earlier evaluation.
        RouteTable.from("mogorenter:///evaluation/addevaluation?orderId=80001").build().navigate(app);
        AddEvaluationActivity add = Robolectric.buildActivity(AddEvaluationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The wait lasts until the content is visible and the room title is filled, so both parts
        // of the order load have arrived.
        ServerRule.await(() -> add.findViewById(R.id.ll_evaluation_content).getVisibility() == View.VISIBLE
                && ((TextView) add.findViewById(R.id.tv_room_title)).getText().length() > 0);

        // Sending with no stars is refused on the screen.
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请为房间打分", ShadowToast.getTextOfLatestToast());

        // x 480 falls in the fifth star, whose description is expected here.
        rate(add.findViewById(R.id.room_ratinbar_star), 480);
        assertEquals("非常满意", ((TextView) add.findViewById(R.id.tv_room_evluation_desc)).getText().toString());
        RecyclerView roomTags = add.findViewById(R.id.rv_room_evaluation_label);
        // The room tags are expected to come back as three entries. Positions 0 and 2 are tapped,
        // which gives the two stored room tags.
        assertEquals(3, roomTags.getAdapter().getItemCount());
        tapTag(roomTags, 0);
        tapTag(roomTags, 2);
        rate(add.findViewById(R.id.service_ratinbar_star), 350);
        tapTag(add.findViewById(R.id.rv_service_evaluation_label), 1);
        ((EditText) add.findViewById(R.id.et_comment)).setText("房东很好，房间干净");
        // The button takes one tap in half a second.
        Thread.sleep(600);
        add.findViewById(R.id.btn_commit).performClick();

        // The success screen is started only after the submission, so its intent shows that the
        // request finished before the store is read.
        ServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Map<String, Object> stored;
        synchronized (server.store()) {
            // Index 0 holds the earlier evaluation seeded above, so the new one is index 1.
            stored = server.store().roomEvaluations.get(1);
        }
        assertEquals("5", stored.get("roomEvaluationScore"));
        assertEquals("4", stored.get("serviceEvaluationScore"));
        assertEquals(2, ((List<?>) stored.get("roomEvaluateTags")).size());
        assertEquals(1, ((List<?>) stored.get("serviceEvaluateTags")).size());
        assertEquals("房东很好，房间干净", stored.get("context"));

        // The intents queued by the success screen and by its my-evaluation button are each built
        // into their activity in turn.
        EvaluationSuccessActivity success = Robolectric.buildActivity(EvaluationSuccessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        success.findViewById(R.id.btn_my_evaluate).performClick();
        EvaluationListActivity list = Robolectric.buildActivity(EvaluationListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_evaluation);
        // Two rows are expected: the earlier evaluation and the new one.
        ServerRule.await(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        // Child 0 is expected to be the new comment, so the list shows the newest evaluation
        // first.
        assertEquals("房东很好，房间干净", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_evluation_content)).getText().toString());
    }
}
