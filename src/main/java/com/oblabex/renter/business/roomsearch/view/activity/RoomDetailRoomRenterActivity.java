/*
 * Shows the renters in renterInfo in a vertical RecyclerView. Tapping a row for a different room
 * whose rentTypeKey is "1" builds a KeyAndValue with that room's id and finishes the activity.
 * onCreate binds views with ButterKnife and fills renterInfo and roomId through
 * AntipyreticInjector before calling initViews, which needs both.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.divider.DividerDecoration;
import com.oblabex.renter.business.roomsearch.adapter.RoomRenterAdapter;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomDetailRenterInfo;
import com.oblabex.renter.model.roomsearch.RoomRenter;

import java.util.List;

import cn.bingod.antipyretic.library.AntipyreticInjector;

public class RoomDetailRoomRenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_room_renter)
    RecyclerView rvRoomRenter;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Filled by injection before initViews, which reads rentRooms and sourceType from it;
     * initViews fails if it is still null.
     */
    RoomDetailRenterInfo renterInfo;
    /**
     * Parsed with Integer.valueOf both in initViews and in the click handler, so a null or
     * non-numeric value throws NumberFormatException there.
     */
    String roomId;//自己房间id

    List<RoomRenter> roomRenters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail_room_renter);

        // Views first, then extras: initViews uses toolbar and rvRoomRenter as well as renterInfo
        // and roomId.
        ButterKnife.bind(this);
        AntipyreticInjector.inject(this);
        initViews();
    }

    private void initViews() {
        roomRenters = renterInfo.rentRooms;
        initToolbar(getString(R.string.roomsearch_roommate_information), toolbar);

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoomRenter.setLayoutManager(layoutManager);
        rvRoomRenter.setNestedScrollingEnabled(false);
        // The adapter receives the current room id as a number parsed from roomId.
        RoomRenterAdapter roomRenterAdapter = new RoomRenterAdapter(this, roomRenters, Integer.valueOf(roomId));
        roomRenterAdapter.bindToRecyclerView(rvRoomRenter);
        rvRoomRenter.addItemDecoration(new DividerDecoration(1, 0, false)
                .setPadding(0));
        roomRenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with roomId "12", a tapped row with roomId 15 and rentTypeKey "1"
                // passes. A row with roomId 12, or with any other rentTypeKey, is ignored. A null
                // rentTypeKey throws here.
                if (Integer.valueOf(roomId) != roomRenters.get(position).roomId && roomRenters.get(position).rentTypeKey.equals("1")) {
                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.value = String.valueOf(roomRenters.get(position).roomId);
                    // The key text is fixed; groupName copies sourceType from renterInfo.
                    keyAndValue.key = "RoomDetailRoomRenterActivityRefresh";
                    keyAndValue.groupName = renterInfo.sourceType;
                    org.greenrobot.eventbus.c.a().d(keyAndValue);
                    // The screen closes only after a qualifying row is tapped; other taps leave it
                    // open.
                    finish();
                }
            }
        });
    }
}
