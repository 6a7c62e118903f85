package com.oblabex.renter.room.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.os.Looper;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.room.R;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomDetailTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** What SDKInitializer.initAll does for the routes once the user has agreed. */
    @Before
    public void registerRoutes() {
        if (RouteTable.match("/room/detail") == null) {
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
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.TOKEN = "token-9001";
    }

    private RoomDetailNewActivity open(String roomId) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///room/detail?roomId=" + roomId + "&sourceType=2&source=test").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomDetailNewActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RoomDetailNewActivity.class, started).setup().get();
    }

    static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void detailShowsTheRoomAndItsRoommatesAndAFavouriteIsKept() throws Exception {
        Store.Room room;
        synchronized (server.store()) {
            room = server.store().room(10003);
            room.title = "静安区 朝南三居 近地铁";
            room.price = 4321;
            room.roommates.get(0).career = "厨师";
            room.roommates.get(1).career = "教师";
        }
        RoomDetailNewActivity activity = open("10003");
        ServerRule.await(() -> texts(activity.getWindow().getDecorView(), R.id.room_name_tv).size() == 3);
        TextView title = activity.findViewById(R.id.tv_title);
        TextView price = activity.findViewById(R.id.tv_rent_price);

        assertEquals("静安区 朝南三居 近地铁", title.getText().toString());
        assertEquals("4321元/月", price.getText().toString());
        List<String> profiles = texts(activity.getWindow().getDecorView(), R.id.renter_price_tv);
        assertTrue(profiles.toString(), profiles.get(1).contains("厨师") && profiles.get(2).contains("教师"));

        activity.findViewById(R.id.ll_favorite).performClick();
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return !server.store().favorites.isEmpty();
            }
        });
        synchronized (server.store()) {
            assertEquals(10003, server.store().favorites.get(0).roomId);
            assertEquals(9001, server.store().favorites.get(0).renterId);
        }
        assertEquals("已收藏", ((TextView) activity.findViewById(R.id.tv_favorite)).getText().toString());
    }

    @Test
    public void aCouponOfTheSheetIsClaimedOnce() throws Exception {
        RoomDetailNewActivity activity = open("10003");
        ServerRule.await(() -> activity.findViewById(R.id.ll_room_coupon) != null);
        activity.findViewById(R.id.ll_room_coupon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View list = sheet.findViewById(R.id.rv);

        assertEquals("[- 平台优惠券 -, , - 房东优惠券 -]", texts(list, R.id.tv_section_name).subList(0, 3).toString());
        ViewGroup platformCoupon = (ViewGroup) ((ViewGroup) list).getChildAt(1);
        platformCoupon.findViewById(R.id.btn_coupon_get).performClick();
        ServerRule.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            assertEquals("[9001]", server.store().couponActivities.get(0).claimedBy.toString());
        }
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(list, R.id.btn_coupon_get).get(1).equals("已领取");
        });
    }

    @Test
    public void unknownRoomShowsTheFailureView() throws Exception {
        RoomDetailNewActivity activity = open("99999");
        TextView tips = activity.findViewById(R.id.tv_loading_tips);
        ServerRule.await(() -> "服务器采蘑菇了".equals(tips.getText().toString()));

        assertEquals(View.GONE, activity.findViewById(R.id.ll_show_content).getVisibility());
    }
}
