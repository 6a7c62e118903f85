/*
 * Lists the renters of the rooms in a room-detail model, with the renter whose roomId matches the
 * model's roomId placed first. bindData shows at most four rows through a RoomRenterAdapter that
 * it creates once and updates on later binds. With more than four renters it shows an arrow, and
 * the title row opens the full list through RoomDetailNavigator. Tapping a row for another room
 * opens that room's detail only when its rentTypeKey is 1.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.widget.divider.DividerDecoration;
import com.oblabex.renter.business.roomsearch.adapter.RoomRenterAdapter;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.controller.BaseViewController;
import com.oblabex.renter.model.roomsearch.RoomDetailRenterInfo;
import com.oblabex.renter.model.roomsearch.RoomRenter;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailRoomMateViewController extends BaseViewController<RoomDetailRenterInfo> {

    @BindView(R.id.image_room_renter_arrow)
    ImageView imageRoomRenterArrow;
    @BindView(R.id.ll_room_renter_title)
    LinearLayout llRoomRenterTitle;
    @BindView(R.id.rv_room_renter)
    RecyclerView rvRoomRenter;


    RoomRenterAdapter renterAdapter;
    LinearLayoutManager layoutManager;

    public RoomDetailRoomMateViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_roommate;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void bindData(final RoomDetailRenterInfo renterInfo) {
        final List<RoomRenter> rentRooms = renterInfo.rentRooms;
        // A null or empty rentRooms returns before the RecyclerView is set up.
        if (rentRooms == null || rentRooms.size() <= 0) {
            return;
        }
        layoutManager = new LinearLayoutManager(getContext());
        rvRoomRenter.setLayoutManager(layoutManager);
        rvRoomRenter.setNestedScrollingEnabled(false);

        rvRoomRenter.addItemDecoration(new DividerDecoration(1, 0, false).setColor(0));

        final List<RoomRenter> renters = new ArrayList<>();
        // self starts as a new RoomRenter that is not in rentRooms, so when no id matches, the
        // contains check below fails and the order stays as received.
        RoomRenter roomRenter = new RoomRenter();
        RoomRenter self = roomRenter;
        for (int i = 0; i < rentRooms.size(); i++) {
            roomRenter = rentRooms.get(i);
            //校验selfRent排序时，判断ID
            if (TextUtils.equals(String.valueOf(roomRenter.roomId), renterInfo.roomId)) {
                self = roomRenter;
                break;
            }

        }
        //将当前房间的租客放在第一显示
        if (self != null && rentRooms.contains(self)) {
            // The match is removed from renterInfo.rentRooms itself, so the caller's list is
            // changed.
            rentRooms.remove(self);
            //加入到renters的0位置
            renters.add(0,self);
        }
        //然后加入剩余的
        renters.addAll(rentRooms);

        List<RoomRenter> tempRenters = renters;
        // With six renters, the subList view holds rows 0 to 3, the arrow appears, and the title
        // row opens all six; with four or fewer renters the arrow is hidden.
        if (tempRenters.size() > 4) {
            imageRoomRenterArrow.setVisibility(View.VISIBLE);
            //截取前4条
            tempRenters = renters.subList(0, 4);
            llRoomRenterTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The full list opens only when the model's roomId is non-empty and there are
                    // still more than four renters.
                    if (!TextUtils.isEmpty(renterInfo.roomId)&&renters.size()>4) {
                        //点击列表
                        RoomDetailRenterInfo detailRenterInfo = new RoomDetailRenterInfo();
                        detailRenterInfo.rentRooms = renters;
                        RoomDetailNavigator.showRenterList(getContext(),detailRenterInfo ,renterInfo.roomId);
                    }
                }
            });
        } else {
            imageRoomRenterArrow.setVisibility(View.GONE);
        }


        if (renterAdapter == null) {
            // renterInfo.roomId is parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException here and again in the row listener.
            renterAdapter = new RoomRenterAdapter(getContext(), tempRenters,Integer.valueOf(renterInfo.roomId));
            renterAdapter.bindToRecyclerView(rvRoomRenter);
        } else {
            renterAdapter.updateData(tempRenters,Integer.valueOf(renterInfo.roomId));
        }

        final List<RoomRenter> finalTempRenters = tempRenters;
        renterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (finalTempRenters != null && finalTempRenters.size() > 0) {
                    // The current room's row does nothing; other rows navigate only when
                    // rentTypeKey is 1, passing that renter's roomId and the model's sourceType.
                    if (!(Integer.valueOf(renterInfo.roomId) == finalTempRenters.get(position).roomId)) {
                        //不是自己才进入其他用户
                        if (finalTempRenters.get(position).rentTypeKey == 1) {
                            String roomId = String.valueOf(finalTempRenters.get(position).roomId);

                            String sourceType = renterInfo.sourceType;
                            RoomDetailNavigator.showRoomDetail(getContext(), roomId,"RoomDetailActivityRenter",sourceType);
                        }
                    }
                }
            }
        });
    }


}
