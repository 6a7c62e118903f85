/*
 * Robolectric tests of calling a landlord. Each test opens the app through its routes, taps the
 * call button and confirms, then checks that the started ACTION_CALL intent dials the landlord
 * phone kept in the stub server's store. The first two tests then use the rating dialog that
 * appears after the call. Before each test the static AppConfig login is set to renter 9001 and
 * the room detail route is registered. The store is read and written only under its own lock,
 * because the stub server also touches it.
 */
package com.oblabex.renter.common.call;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.SDKInitializer;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.room.view.activity.RoomDetailNewActivity;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallLandlordTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        // Init runs only when the room detail route is not yet known, so routes that are already
        // registered are not set up twice.
        if (RouteTable.match("/room/detail") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /** Lets the click debouncer re-arm before the next test. */
    @After
    public void settle() {
        // Runs the main looper's pending tasks so that none of them carry over into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void logIn() {
        // The app reads login state from these static fields, so every test starts logged in as
        // renter 9001 with a token.
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.TOKEN = "token-9001";
    }

    /** Opens a room's detail, taps the call button, confirms and waits for the rating dialog. */
    private Dialog callFromDetail(String roomId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With CALL_PHONE granted, the confirmed call becomes a started ACTION_CALL intent and no
        // permission prompt appears.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Navigating only records the intent on the shadow application; the test takes that intent
        // and builds the activity from it itself.
        RouteTable.from("mogorenter:///room/detail?roomId=" + roomId + "&sourceType=2").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomDetailNewActivity.class.getName(), started.getComponent().getClassName());
        RoomDetailNewActivity activity = Robolectric.buildActivity(RoomDetailNewActivity.class, started).setup().get();
        // The detail screen loads from the stub server in the background, so the call button is
        // used only once it is shown.
        ServerRule.await(() -> activity.findViewById(R.id.btn_room_call).isShown());

        activity.findViewById(R.id.btn_room_call).performClick();
        // Confirms the call on the dialog that the call button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Peeking leaves the intent queued so that the next line can take it.
        ServerRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The expected number is the phone of the landlord of this room in the store, formatted as
        // a tel URI.
        synchronized (server.store()) {
            assertEquals("tel:" + server.store().landlord(server.store().room(Integer.parseInt(roomId)).landlordId).phone,
                    call.getData().toString());
        }
        // Moves the main looper clock forward 1.5 s so that the delayed rating dialog is shown
        // before it is returned as the latest dialog.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void callIsPlacedRecordedAndRated() throws Exception {
        Dialog rating = callFromDetail("10002");
        // The call is recorded on the server asynchronously; the rating is submitted only once
        // that record exists.
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return !server.store().behaviorRecords.isEmpty();
            }
        });

        ((ProperRatingBar) rating.findViewById(R.id.ratinbar_star)).setRating(4);
        ((EditText) rating.findViewById(R.id.et_comment)).setText("房东很热情");
        // Submits 4 stars and a comment, then waits until the server has stored the evaluation.
        rating.findViewById(R.id.commit_btn).performClick();
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return !server.store().serviceEvaluates.isEmpty();
            }
        });

        // The behaviour record keys the room as goodsId, and the evaluation carries score, remark
        // and roomId as strings.
        synchronized (server.store()) {
            Map<String, String> record = server.store().behaviorRecords.get(0);
            assertEquals("10002", record.get("goodsId"));
            Map<String, String> evaluate = server.store().serviceEvaluates.get(0);
            assertEquals("4", evaluate.get("score"));
            assertEquals("房东很热情", evaluate.get("remark"));
            assertEquals("10002", evaluate.get("roomId"));
        }
    }

    @Test
    public void ratingWithoutStarsIsRefused() throws Exception {
        Dialog rating = callFromDetail("10001");

        // No stars are set, so the commit is refused: the toast shows, the dialog stays open and
        // the store holds no evaluation.
        rating.findViewById(R.id.commit_btn).performClick();

        assertEquals("还是评个星再提交吧", ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());
        synchronized (server.store()) {
            assertTrue(server.store().serviceEvaluates.isEmpty());
        }
    }

    @Test
    public void meTabCallsTheLandlordOfTheFlatLivedIn() throws Exception {
        synchronized (server.store()) {
            // A known phone is given to the landlord of room 10001, the flat this renter lives in,
            // before the home screen loads.
            server.store().landlord(server.store().room(10001).landlordId).phone = "13912345678";
        }
        // The SDKs are initialised once, and that is skipped when the IM manager already has its
        // image loader.
        if (com.fenrezo.acn.im.IMManager.INSTANCE.getMessageImageLoader() == null) {
            SDKInitializer.initAll();
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        SharedPreferencesUtil.newInstance(app).setSharedPreferences("app_config").putInt("CustomDialog", 1);
        GDMapUtil.cityCode = 289;
        AppConfig.renterId = "9001";
        RouteTable.from("mogorenter:///home").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The route decides the home activity class, so the class is taken from the started
        // intent.
        Activity home = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        home.findViewById(com.oblabex.renter.R.id.tab4).performClick();
        // The tab's content arrives through main looper posts, so the looper is idled on every
        // poll until the call row shows.
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return home.findViewById(com.oblabex.renter.R.id.ll_call_landlord).isShown();
        });

        home.findViewById(com.oblabex.renter.R.id.ll_call_landlord).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-slot array lets the lambda keep the intent; each poll takes the next started
        // activity and drops any that is not ACTION_CALL.
        Intent[] call = new Intent[1];
        ServerRule.await(() -> {
            call[0] = shadowOf(home).getNextStartedActivity();
            return call[0] != null && Intent.ACTION_CALL.equals(call[0].getAction());
        });
        assertEquals("tel:13912345678", call[0].getData().toString());
    }
}
