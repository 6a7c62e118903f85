/*
 * Opens RoomSimilarActivity directly with a roomId and sourceType "1" and checks what it shows
 * once the stub server answers. The first test replaces the store's rooms with five in city 340
 * and expects two matches for room 30001. The second asks for an id the store does not hold and
 * expects the loading-error view.
 */
package com.oblabex.renter.business.home.view.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoomSimilarActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds the activity from an explicit Intent rather than a route and runs it to the resumed
     * state.
     */
    private static RoomSimilarActivity open(String roomId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RoomSimilarActivity.class).putExtra("roomId", roomId).putExtra("sourceType", "1");
        return Robolectric.buildActivity(RoomSimilarActivity.class, intent).setup().get();
    }

    /**
     * Creates a room with the given ids, bedroom count and price, derives its title and address
     * from the id, and adds it to the store; callers hold the store lock.
     */
    private Store.Room room(int id, int cityId, int districtId, int bedrooms, int price) {
        Store.Room room = new Store.Room();
        room.id = id;
        room.cityId = cityId;
        room.districtId = districtId;
        room.bedrooms = bedrooms;
        room.price = price;
        room.title = "房间" + id;
        room.address = "测试路" + id + "号";
        server.store().rooms.add(room);
        return room;
    }

    @Test
    public void listsTheRoomsLikeTheGivenOne() throws Exception {
        Store store = server.store();
        synchronized (store) {
            // The seeded rooms are removed so only the five below can match.
            store.rooms.clear();
            room(30001, 340, 34001, 2, 5000);
            room(30002, 340, 34001, 3, 5600);
            room(30003, 340, 34002, 2, 4200);
            room(30004, 340, 34002, 3, 5100);
            room(30005, 340, 34001, 2, 9000);
        }
        // Room 30001 is in district 34001 with 2 bedrooms at 5000; the test expects exactly two of
        // the other four to count as similar.
        RoomSimilarActivity similar = open("30001");
        TextView title = similar.findViewById(R.id.tv_similar_room_title);
        // Waits until the title is filled, which happens once the server answers.
        ServerRule.await(() -> title.getText().length() > 0);

        assertEquals("为你找到2套相似房源", title.getText().toString());
        assertEquals(View.GONE, similar.findViewById(R.id.ll_loading).getVisibility());
    }

    @Test
    public void unknownRoomShowsTheLoadingError() throws Exception {
        RoomSimilarActivity similar = open("1");
        TextView tips = similar.findViewById(R.id.tv_loading_tips);
        ServerRule.await(() -> tips.getText().length() > 0);

        // Room 1 is not in the store, so the failure text and image show in place of the list.
        assertEquals("服务连接失败，请稍后再试", tips.getText().toString());
        assertEquals(View.VISIBLE, similar.findViewById(R.id.image_loading_fail).getVisibility());
    }
}
