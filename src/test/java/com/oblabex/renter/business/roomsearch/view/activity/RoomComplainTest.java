/*
 * Reaches the report screen as a user does: from a room's detail page, then waiting until the five
 * report reasons have loaded from the server. The first test checks a reason and types a remark.
 * It feeds two generated JPEGs back as the photo picker's result, with uploads pointed at the
 * ServerRule server, confirms, and reads the stored complaint and uploads from the Store. The
 * second test commits with no reason and expects a refusing toast and an empty Store. After each
 * test the main looper is idled so the click debouncer re-arms.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.room.view.activity.RoomDetailNewActivity;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.widget.picselector.model.PhotoModel;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomComplainTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        // Route registration is static, so it runs only when the report route is not yet known.
        if (RouteTable.match("/room/complain") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /** Lets the click debouncer re-arm before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        // The renter id, mobile and token are the statics the screens read as the logged-in user;
        // the stored complaint's renterId is expected to be this id.
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.TOKEN = "token-9001";
    }

    /** Opens the room's detail, taps "report" in its protection block and waits for the reasons. */
    private RoomComplainActivity openFromDetail(String roomId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///room/detail?roomId=" + roomId + "&sourceType=2").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomDetailNewActivity.class.getName(), started.getComponent().getClassName());
        RoomDetailNewActivity detail = Robolectric.buildActivity(RoomDetailNewActivity.class, started).setup().get();
        // The report control is looked up only after the room detail has loaded, so its presence
        // is polled for.
        ServerRule.await(() -> detail.findViewById(R.id.complaint_view) != null);
        detail.findViewById(R.id.complaint_view).performClick();
        Intent complain = shadowOf(detail).getNextStartedActivity();
        assertEquals(RoomComplainActivity.class.getName(), complain.getComponent().getClassName());
        RoomComplainActivity activity = Robolectric.buildActivity(RoomComplainActivity.class, complain).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.rv_question_complain);
        // Five children means the reasons list is filled; clicking before that would hit a missing
        // child.
        ServerRule.await(() -> reasons.getChildCount() == 5);
        return activity;
    }

    @Test
    public void reportWithAReasonAndTextIsStoredByTheServer() throws Exception {
        RoomComplainActivity activity = openFromDetail("10002");
        RecyclerView reasons = activity.findViewById(R.id.rv_question_complain);

        // The second reason is clicked; the complaint's complainType "2" and content checked below
        // come from this choice.
        reasons.getChildAt(1).performClick();
        // The checkbox is awaited rather than read at once, as the check may be applied after the
        // click returns.
        ServerRule.await(() -> ((CheckBox) reasons.getChildAt(1).findViewById(R.id.cb_name)).isChecked());
        ((EditText) activity.findViewById(R.id.et_complain)).setText("实际租金比标价高三百");
        // Uploads go to a bucket path on the test server, where each one is counted in
        // store().uploads.
        ImageUploader2.baseUrl = server.server().baseUrl() + "upyun/photo-bucket";
        // The camera tile starts the photo picker; that started intent is consumed below as the
        // request being answered.
        activity.findViewById(R.id.rr_camera).performClick();
        ArrayList<PhotoModel> photos = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(activity.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 40x30 bitmap is compressed to a real JPEG at quality 90, so the files are
                // valid images for the upload path.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(new PhotoModel(file.getPath()));
        }
        // receiveResult delivers the picked photos to the activity's onActivityResult as if the
        // picker had returned RESULT_OK.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("photos", photos));
        // Idling lets the screen finish handling the picked photos before commit is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.commit_btn).performClick();
        // The dialog's second button is the one that sends ("确定").
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Sending and storing happen off the test thread, so the Store is polled under its monitor
        // until a complaint appears.
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return !server.store().complaints.isEmpty();
            }
        });

        synchronized (server.store()) {
            Map<String, String> complaint = server.store().complaints.get(0);
            assertEquals("10002", complaint.get("roomId"));
            assertEquals("2", complaint.get("complainType"));
            assertEquals("价格不实", complaint.get("content"));
            assertEquals("实际租金比标价高三百", complaint.get("remark"));
            assertEquals("9001", complaint.get("renterId"));
            // Both picked photos must have been uploaded, not just the complaint text.
            assertEquals(2, server.store().uploads.size());
        }
    }

    @Test
    public void reportWithoutAReasonIsNotSent() throws Exception {
        RoomComplainActivity activity = openFromDetail("10001");

        activity.findViewById(R.id.commit_btn).performClick();

        // The toast is checked at once because the missing reason is refused in the click itself.
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertTrue(server.store().complaints.isEmpty());
        }
    }
}
