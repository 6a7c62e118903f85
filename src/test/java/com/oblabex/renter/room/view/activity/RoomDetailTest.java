/*
 * Robolectric tests of RoomDetailNewActivity, opened through the /room/detail route with a roomId,
 * as renter 9001 unless a test logs out. Each test adjusts rooms in the server's Store under its
 * monitor, opens the detail, waits with ServerRule.await for the views or Store state it checks,
 * and reads the screen through recursive helpers that collect texts, strike-through flags or the
 * first clickable image by view id. Clicks that open a dialog or another activity are followed
 * through ShadowDialog or the started intent, and the main looper is idled where views are filled
 * by posted tasks.
 */
package com.oblabex.renter.room.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.os.Looper;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.login.view.LoginInvalidActivity;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // Registration is skipped when /room/detail already matches, so init is not repeated for
        // every test.
        if (RouteTable.match("/room/detail") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
    }

    /** Lets the click debouncer re-arm before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static login state that later tests check against: favourites and coupon claims must carry
     * renter 9001, and the logged-out test clears it again.
     */
    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.mUser.mobile = "13900000001";
        AppConfig.TOKEN = "token-9001";
    }

    /**
     * The started intent must name RoomDetailNewActivity, so a wrong route fails on this assertion
     * rather than later; it throws NullPointerException if nothing was started.
     */
    private RoomDetailNewActivity open(String roomId) {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///room/detail?roomId=" + roomId + "&sourceType=2&source=test").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomDetailNewActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RoomDetailNewActivity.class, started).setup().get();
    }

    /**
     * Depth-first, in tree order, collects every TextView with the id whether shown or hidden,
     * unlike the list test's helper, which keeps only shown ones.
     */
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
    public void detailShowsTheRoomItsRoommatesAndNeighboursAndAFavouriteIsKept() throws Exception {
        Store.Room room;
        synchronized (server.store()) {
            room = server.store().room(10003);
            room.title = "静安区 朝南三居 近地铁";
            room.price = 4321;
            room.roommates.get(0).career = "厨师";
            room.roommates.get(1).career = "教师";
            // Room 10004 gets 10003's area, so it is the one neighbour the check below expects.
            server.store().room(10004).areaId = room.areaId;
            server.store().room(10004).title = "同小区 南向一居";
        }
        RoomDetailNewActivity activity = open("10003");
        ServerRule.await(() -> texts(activity.getWindow().getDecorView(), R.id.room_name_tv).size() == 3);
        TextView title = activity.findViewById(R.id.tv_title);
        TextView price = activity.findViewById(R.id.tv_rent_price);

        assertEquals("静安区 朝南三居 近地铁", title.getText().toString());
        assertEquals("4321元/月", price.getText().toString());
        // Entry 0 is not a roommate here; roommates 0 and 1 appear at entries 1 and 2, which the
        // three room names waited for above provide.
        List<String> profiles = texts(activity.getWindow().getDecorView(), R.id.renter_price_tv);
        assertTrue(profiles.toString(), profiles.get(1).contains("厨师") && profiles.get(2).contains("教师"));
        // The neighbours list is filled by posted tasks, so the looper is idled on each poll until
        // exactly the one title appears.
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            View neighbours = activity.findViewById(R.id.rv_room_homologous);
            return neighbours != null && texts(neighbours, R.id.title).equals(Collections.singletonList("同小区 南向一居"));
        });

        activity.findViewById(R.id.ll_favorite).performClick();
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return !server.store().favorites.isEmpty();
            }
        });
        synchronized (server.store()) {
            // The favourite must be for the room shown and for renter 9001 set in logIn.
            assertEquals(10003, server.store().favorites.get(0).roomId);
            assertEquals(9001, server.store().favorites.get(0).renterId);
        }
        // The detail's own answers may still be arriving: the label settles on the server's state.
        ServerRule.await(() -> "已收藏".equals(((TextView) activity.findViewById(R.id.tv_favorite)).getText().toString()));
    }

    /**
     * A section with an empty name holding one room priced 3000, given as it will be serialized;
     * LinkedHashMap keeps the key order.
     */
    private static Map<String, Object> unnamedSection(String roomId, String title) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomId", roomId);
        room.put("sourceType", "2");
        room.put("title", title);
        room.put("showPrice", "3000");
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("name", "");
        section.put("list", Collections.singletonList(room));
        return section;
    }

    @Test
    public void neighboursAndSimilarRoomsSentWithoutANameGetTheirSectionTitles() throws Exception {
        // Both sections come back unnamed, so the titles 同小区房源 and 相似房源 checked below are supplied
        // by the app.
        server.server().get("room-find-web/roomdetail/rcmd/recommendRooms", req -> {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("sameCommunityRooms", unnamedSection("10004", "同小区 南向一居"));
            content.put("similarRooms", unnamedSection("10005", "相似 北向两居"));
            return content;
        });
        RoomDetailNewActivity activity = open("10003");

        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return texts(activity.findViewById(R.id.ll_homologous_room), R.id.tv_name).equals(List.of("同小区房源"))
                    && texts(activity.findViewById(R.id.ll_like_room), R.id.tv_name).equals(List.of("相似房源"));
        });
    }

    @Test
    public void facilitiesShowTheirNamesAndThoseTheRoomLacksAreStruckThrough() throws Exception {
        synchronized (server.store()) {
            server.store().room(10003).bedrooms = 1;
        }
        RoomDetailNewActivity activity = open("10003");
        View decor = activity.getWindow().getDecorView();
        ServerRule.await(() -> texts(decor, R.id.config_name_tv).size() == 5);
        assertEquals(List.of("空调", "洗衣机", "冰箱", "热水器", "宽带"), texts(decor, R.id.config_name_tv));
        // A one-bedroom flat has the first three.
        assertEquals(List.of(false, false, false, true, true), struckThrough(decor));
    }

    /**
     * For each config_name_tv, true when its text is Spanned and holds a StrikethroughSpan; a
     * plain String gives false, and the cast assumes that id only sits on TextViews.
     */
    private static List<Boolean> struckThrough(View view) {
        List<Boolean> struck = new ArrayList<>();
        if (view.getId() == R.id.config_name_tv) {
            CharSequence text = ((TextView) view).getText();
            struck.add(text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), StrikethroughSpan.class).length > 0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                struck.addAll(struckThrough(((ViewGroup) view).getChildAt(i)));
            }
        }
        return struck;
    }

    @Test
    public void aKeptRoomIsTakenOffTheFavourites() throws Exception {
        synchronized (server.store()) {
            // Seeded before opening, so the label starts at 已收藏 and the click removes this
            // favourite.
            Store.Favorite kept = new Store.Favorite();
            kept.favoriteId = "f-1";
            kept.renterId = 9001;
            kept.roomId = 10004;
            kept.sourceType = "2";
            server.store().favorites.add(kept);
        }
        RoomDetailNewActivity activity = open("10004");
        TextView label = activity.findViewById(R.id.tv_favorite);
        ServerRule.await(() -> "已收藏".equals(label.getText().toString()));

        activity.findViewById(R.id.ll_favorite).performClick();
        ServerRule.await(() -> {
            synchronized (server.store()) {
                return server.store().favorites.isEmpty();
            }
        });
        ServerRule.await(() -> "收藏".equals(label.getText().toString()));
    }

    @Test
    public void loggedOutAFavouriteIsRefusedAndTheLoginAskedFor() throws Exception {
        AppConfig.mUser = null;
        AppConfig.TOKEN = null;
        RoomDetailNewActivity activity = open("10005");
        ServerRule.await(() -> !((TextView) activity.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        // Opening the detail logged out must not start any activity; only the favourite click may.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.ll_favorite).performClick();
        // A one-element array lets the lambda keep the intent it took, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        ServerRule.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(LoginInvalidActivity.class.getName(), next[0].getComponent().getClassName());
        synchronized (server.store()) {
            assertTrue(server.store().favorites.isEmpty());
        }
    }

    @Test
    public void aCouponOfTheSheetIsClaimedOnce() throws Exception {
        RoomDetailNewActivity activity = open("10003");
        ServerRule.await(() -> activity.findViewById(R.id.ll_room_coupon) != null);
        activity.findViewById(R.id.ll_room_coupon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        View list = sheet.findViewById(R.id.rv);

        // The first three section names are the platform heading, an empty one and the landlord
        // heading; child 1 of the list is the row with the empty name and holds the platform
        // coupon.
        assertEquals("[- 平台优惠券 -, , - 房东优惠券 -]", texts(list, R.id.tv_section_name).subList(0, 3).toString());
        ViewGroup platformCoupon = (ViewGroup) ((ViewGroup) list).getChildAt(1);
        platformCoupon.findViewById(R.id.btn_coupon_get).performClick();
        ServerRule.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // Exactly one claim, by renter 9001, is recorded on the first coupon activity.
            assertEquals("[9001]", server.store().couponActivities.get(0).claimedBy.toString());
        }
        ServerRule.await(() -> {
            // Each poll lets 100 ms of main-looper time pass so delayed updates run before the
            // second button's text is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(list, R.id.btn_coupon_get).get(1).equals("已领取");
        });
    }

    @Test
    public void aFlatOfMoreThanFourRoomsListsThemAllOnTheRoommatesPage() throws Exception {
        synchronized (server.store()) {
            for (String career : new String[]{"医生", "律师", "画家"}) {
                Store.Roommate mate = new Store.Roommate();
                mate.roomName = career + "的房间";
                mate.sex = 1;
                mate.career = career;
                mate.salePrice = 3000;
                server.store().room(10003).roommates.add(mate);
            }
        }
        RoomDetailNewActivity activity = open("10003");
        // The detail stops at four room entries although 10003 now has more.
        ServerRule.await(() -> texts(activity.getWindow().getDecorView(), R.id.room_name_tv).size() == 4);

        activity.findViewById(R.id.ll_room_renter_title).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        RoomDetailRoomRenterActivity page = Robolectric.buildActivity(RoomDetailRoomRenterActivity.class, started).setup().get();
        View list = page.findViewById(R.id.rv_room_renter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<String> rooms = texts(list, R.id.room_name_tv);
        // Six is the three entries the first test sees for 10003 plus the three roommates added
        // here; the last one added comes last.
        assertEquals(6, rooms.size());
        assertTrue(rooms.toString(), rooms.get(5).contains("画家的房间"));
    }

    @Test
    public void anotherRoomOfTheBuildingIsPickedFromTheRoomPicker() throws Exception {
        synchronized (server.store()) {
            server.store().room(10001).roomNo = "101";
            server.store().room(10007).roomNo = "602";
            server.store().room(10007).title = "六楼 朝南一居";
        }
        RoomDetailNewActivity activity = open("10001");
        ServerRule.await(() -> activity.findViewById(R.id.tv_other_room) != null);
        TextView roomNo = activity.findViewById(R.id.tv_other_room);
        assertEquals("101", roomNo.getText().toString());

        ((View) roomNo.getParent()).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rooms = picker.findViewById(R.id.rv_room);
        // The picker lists two rooms, 10001 and 10007.
        assertEquals(2, rooms.getChildCount());
        // The row is chosen by title; if the title were missing, indexOf gives -1, getChildAt
        // returns null and the click throws.
        View other = rooms.getChildAt(texts(rooms, R.id.roomName_radio).indexOf("六楼 朝南一居"));
        other.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btn_sure).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomDetailNewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("10007", started.getStringExtra("roomId"));
        // Confirming a room opens a new detail for 10007 and finishes this one.
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first, each view checked before its children, returning the first ImageView with a
     * click listener or null.
     */
    private static View firstImage(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstImage(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tappingThePhotosOpensTheGallery() throws Exception {
        synchronized (server.store()) {
            server.store().room(10002).photos.add(server.store().image("room-10002-extra"));
        }
        RoomDetailNewActivity activity = open("10002");
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.findViewById(R.id.convenientBanner_room_image) != null
                    && firstImage(activity.findViewById(R.id.convenientBanner_room_image)) != null;
        });

        firstImage(activity.findViewById(R.id.convenientBanner_room_image)).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        RoomGalleryActivity gallery = Robolectric.buildActivity(RoomGalleryActivity.class, started).setup().get();
        // The counter shows the first of four photos, one being the extra photo added above.
        assertEquals("1/4", ((TextView) gallery.findViewById(R.id.room_image_count_tv)).getText().toString());
    }

    @Test
    public void unknownRoomShowsTheFailureView() throws Exception {
        // No room 99999 exists, so the failure tip shows and the content stays hidden.
        RoomDetailNewActivity activity = open("99999");
        TextView tips = activity.findViewById(R.id.tv_loading_tips);
        ServerRule.await(() -> "服务器采蘑菇了".equals(tips.getText().toString()));

        assertEquals(View.GONE, activity.findViewById(R.id.ll_show_content).getVisibility());
    }
}
