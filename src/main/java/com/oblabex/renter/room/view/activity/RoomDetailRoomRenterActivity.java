/*
 * Shows the roommates from a room's renter info as a vertical list and lets the user switch to
 * another room from it. onCreate sets the layout, binds the views, and then injects the route
 * arguments roomId and mRoomDetailRenterInfo. It does this before initView, because initView reads
 * both. A click on an eligible row posts a KeyAndValue event on the default EventBus, carrying the
 * tapped room id and the info's sourceType, and then closes the screen.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.adapter.RoomRenterAdapter;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;
import com.oblabex.renter.room.data.detail.RoomRenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 共租详情+房友
 */
@Route("/x_55")
public class RoomDetailRoomRenterActivity extends BaseActivity {

  /**
   * Kept as a String and parsed with Integer.valueOf wherever it is used. A missing or non-numeric
   * value throws in initView or in the click handler.
   */
  @Arg("roomId") String roomId;
  @Arg("RoomDetailRenterInfo") RoomDetailRenterInfo mRoomDetailRenterInfo;
  @BindView(R2.id.toolbar) Toolbar toolbar;
  @BindView(R2.id.rv_room_renter) RecyclerView rvRoomRenter;
  @BindView(R2.id.nsv) NestedScrollView nsv;

  /**
   * This is the same list object as mRoomDetailRenterInfo.rentRooms. The click handler indexes it
   * by adapter position, so the list must match what the adapter displays.
   */
  List<RoomRenter> roomRenterList;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_room_detail_room_renter);
    ButterKnife.bind(this);
    // Must run before initView, which dereferences mRoomDetailRenterInfo. If the route supplied no
    // "RoomDetailRenterInfo" extra, the field stays null and initView throws.
    RouteTable.inject(this);
    initView();
  }

  private void initView() {
    roomRenterList = mRoomDetailRenterInfo.rentRooms;
    initToolBar(getString(R.string.roomsearch_roommate_information), toolbar);

    LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvRoomRenter.setLayoutManager(layoutManager);
    // The list sits inside the NestedScrollView nsv. Disabling its own nested scrolling lets the
    // outer view handle the scrolling.
    rvRoomRenter.setNestedScrollingEnabled(false);
    // The adapter gets the current room id as an int, parsed here once per setup.
    BaseQuickAdapter<RoomRenter, BaseViewHolder> adapter = new RoomRenterAdapter(this, roomRenterList, Integer.valueOf(roomId));
    adapter.bindToRecyclerView(rvRoomRenter);
    rvRoomRenter.addItemDecoration(new BlankItemDecoration(1, 0, false).lastItemBottomSpace(0));
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a room other than the current one, with rentTypeKey 1, reacts to a click. Any
        // other row does nothing.
        if (Integer.valueOf(roomId) != roomRenterList.get(position).roomId && roomRenterList.get(position).rentTypeKey.equals(1)) {
          KeyAndValue keyAndValue = new KeyAndValue();
          // The tapped row's room id travels as a string. Subscribers can recognise the event by
          // the fixed key, and groupName carries the info's sourceType.
          keyAndValue.value = String.valueOf(roomRenterList.get(position).roomId);
          keyAndValue.key = "RoomDetailRoomRenterActivityRefresh";
          keyAndValue.groupName = mRoomDetailRenterInfo.sourceType;
          EventBus.getDefault().post(keyAndValue);

          // Reached only in the eligible branch. Taps on the current room, or on other rent types,
          // leave the screen open.
          finish();
        }
      }
    });
  }
}
