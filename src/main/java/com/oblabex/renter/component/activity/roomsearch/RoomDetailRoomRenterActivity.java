/*
 * Shows the roommate list for one room, taken from the launching Intent. A tap on a different room
 * that is still for rent sends that room's id back over EventBus and closes the screen. onCreate
 * sets the layout and binds the views, then initData reads the extras, sets up the toolbar, and
 * backs the RecyclerView with RoomDetailRoomRenterAdapter.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.roomsearch.RoomDetailRoomRenterAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomDetailRenterInfo;
import com.oblabex.renter.model.roomsearch.RoomRenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RoomDetailRoomRenterActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rv_room_renter)
    RecyclerView mRvRoomRenter;
    @Bind(R.id.nsv)
    NestedScrollView mNsv;

    String roomId;
    RoomDetailRenterInfo renterInfo;
    /**
     * Same list as renterInfo.rentRooms and the one given to the adapter, so the click handler can
     * index it by adapter position.
     */
    List<RoomRenter> roomRenters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail_room_renter);
        // Binding has to follow setContentView and come before initData, which uses mToolbar and
        // mRvRoomRenter.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Both extras are needed: a missing RoomDetailRenterInfo fails at renterInfo.rentRooms,
        // and RoomId has to parse as an integer for Integer.valueOf here and in the click handler.
        renterInfo = (RoomDetailRenterInfo) getIntent().getSerializableExtra("RoomDetailRenterInfo");
        roomId = getIntent().getStringExtra("RoomId");
        roomRenters = renterInfo.rentRooms;
        initToolbar("室友信息", mToolbar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.b(LinearLayoutManager.VERTICAL);
        mRvRoomRenter.setLayoutManager(linearLayoutManager);
        mRvRoomRenter.setNestedScrollingEnabled(false);
        RoomDetailRoomRenterAdapter adapter = new RoomDetailRoomRenterAdapter(this, roomRenters, Integer.valueOf(roomId));
        mRvRoomRenter.setAdapter(adapter);
        adapter.setOnRenterClickListener(new RoomDetailRoomRenterAdapter.OnRenterClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only another room that is still for rent opens a refresh of the detail page
                if (Integer.valueOf(roomId) != roomRenters.get(position).roomId
                    && roomRenters.get(position).rentStatus.key.equals("1")) {
                    // Sends the tapped room's id as a string under the key
                    // RoomDetailRoomRenterActivityRefresh, then closes this screen; a tap that
                    // fails the check above does nothing.
                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.value = String.valueOf(roomRenters.get(position).roomId);
                    keyAndValue.key = "RoomDetailRoomRenterActivityRefresh";
                    EventBus.a().e(keyAndValue);
                    finish();
                }
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }
}
