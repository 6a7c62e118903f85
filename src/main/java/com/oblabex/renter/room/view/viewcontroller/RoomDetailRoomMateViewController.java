/*
 * Lists the RoomRenter entries of a renter info, with the current room first and at most four rows
 * shown. bindData reorders the entries and picks the rows to show. It then either creates the
 * adapter or resets the existing one with the current room id. Tapping the title opens the full
 * list when there are more than four entries. Tapping another room with rentTypeKey 1 opens that
 * room's detail page.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.adapter.RoomRenterAdapter;
import com.oblabex.renter.room.data.detail.RoomDetailRenterInfo;
import com.oblabex.renter.room.data.detail.RoomRenter;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;
import com.oblabex.renter.room.view.activity.RoomRenterInfoRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情页合租室友 ViewController
 */
public class RoomDetailRoomMateViewController extends BaseViewController<RoomDetailRenterInfo> {
    @BindView(R2.id.ll_room_renter_title)
    LinearLayout llRoomRenterTitle;
    @BindView(R2.id.rv_room_renter)
    RecyclerView rvRoomRenter;
    @BindView(R2.id.iv_right_arrow)
    ImageView imageRoomRenterArrow;

    /**
     * Replaced on every bindData that has renters. The adapter, by contrast, is created once and
     * reused on later binds.
     */
    LinearLayoutManager layoutManager;
    RoomRenterAdapter adapter;

    public RoomDetailRoomMateViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_roommate;
    }

    @Override
    protected void bindViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void bindData(RoomDetailRenterInfo renterInfo) {
        // renterInfo must be non-null. A null or empty list returns before any view is touched, so
        // the previous contents stay.
        List<RoomRenter> renters = renterInfo.rentRooms;
        if (renters == null || renters.size() <= 0) {
            return;
        }
        layoutManager = new LinearLayoutManager(getContext());
        rvRoomRenter.setLayoutManager(layoutManager);
        rvRoomRenter.setNestedScrollingEnabled(false);
        // This placeholder is used when no entry's roomId, taken as a string, equals
        // renterInfo.roomId. The loop stops at the first match.
        RoomRenter currentRenter = new RoomRenter();
        for (int i = 0; i < renters.size(); i++) {
            RoomRenter room = renters.get(i);
            if (TextUtils.equals(String.valueOf(room.roomId), renterInfo.roomId)) {
                currentRenter = room;
                break;
            }
        }
        //当前房间排在首位
        List<RoomRenter> allRenters = new ArrayList<>();
        // A matched entry is removed from renterInfo.rentRooms itself, which changes the caller's
        // list, and is then put at index 0. Example: rooms 1, 2, 3 with roomId "2" become 2, 1, 3.
        if (renters.contains(currentRenter)) {
            renters.remove(currentRenter);
            allRenters.add(0, currentRenter);
        }
        allRenters.addAll(renters);
        final List<RoomRenter> showRenters;
        if (allRenters.size() > 4) {
            //最多显示4个，点击标题查看全部
            imageRoomRenterArrow.setVisibility(View.VISIBLE);
            // subList returns a view of allRenters, not a copy. With six entries the first four
            // are shown, and a tap on the title passes all six.
            showRenters = allRenters.subList(0, 4);
            final List<RoomRenter> all = allRenters;
            llRoomRenterTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(renterInfo.roomId) && all.size() > 4) {
                        RoomDetailRenterInfo info = new RoomDetailRenterInfo();
                        info.rentRooms = all;
                        RoomRenterInfoRequest.newBuilder().setRoomDetailRenterInfo(info).setRoomId(renterInfo.roomId).build()
                                .navigate(getContext());
                    }
                }
            });
        } else {
            imageRoomRenterArrow.setVisibility(View.GONE);
            showRenters = allRenters;
        }

        // Integer.valueOf needs roomId to be a numeric string; otherwise a NumberFormatException
        // is thrown here.
        if (adapter == null) {
            adapter = new RoomRenterAdapter(getContext(), showRenters, Integer.valueOf(renterInfo.roomId));
            adapter.bindToRecyclerView(rvRoomRenter);
        } else {
            adapter.resetWithRoomId(showRenters, Integer.valueOf(renterInfo.roomId));
        }
        // A new listener is set on each bind and reads the showRenters captured by that bind. Taps
        // on the current room do nothing. Other rows open a detail page only when rentTypeKey is
        // 1, with the source "RoomDetailActivityRenter".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (showRenters != null && showRenters.size() > 0) {
                    if (Integer.valueOf(renterInfo.roomId) != showRenters.get(position).roomId) {
                        if (showRenters.get(position).rentTypeKey == 1) {//已出租进入详情
                            String roomId = String.valueOf(showRenters.get(position).roomId);
                            String sourceType = renterInfo.sourceType;
                            RoomDetailRequest.newBuilder().setRoomId(roomId).setSourceType(sourceType).setSource("RoomDetailActivityRenter")
                                    .build().navigate(getContext());
                        }
                    }
                }
            }
        });
    }

}
