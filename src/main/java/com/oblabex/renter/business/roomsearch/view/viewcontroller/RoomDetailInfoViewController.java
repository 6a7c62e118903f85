/*
 * Shows a room's basic attributes as a two-column grid and, when given, a room-number label. The
 * room number comes in through the constructor and the attribute list through bindData; a null
 * list leaves both the grid and the label unset.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.adapter.RoomBaseInfoAdapter;
import com.oblabex.renter.controller.BaseViewController;
import com.oblabex.renter.model.roomsearch.KeyAndValue;

import java.util.List;

/**
 * @描述 房间的基础属性
 */
public class RoomDetailInfoViewController extends BaseViewController<List<KeyAndValue>> {

    @BindView(R.id.rv_room_detail_baseInfo)
    RecyclerView rvRoomDetailBaseInfo;

    @BindView(R.id.tv_room_num)
    TextView roomNumTv;

    /**
     * Fixed at construction; read only when bindData runs.
     */
    private String roomNum;

    public RoomDetailInfoViewController(Context context, String roomNum) {
        super(context);
        this.roomNum = roomNum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_info;
    }

    @Override
    protected void bindViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void bindData(List<KeyAndValue> data) {
        if (data != null) {
            // A new layout manager and adapter are created on every bindData call, replacing the
            // previous ones.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            rvRoomDetailBaseInfo.setLayoutManager(gridLayoutManager);
            rvRoomDetailBaseInfo.setNestedScrollingEnabled(false);
            RoomBaseInfoAdapter adapter = new RoomBaseInfoAdapter(getContext(), data);
            rvRoomDetailBaseInfo.setAdapter(adapter);

            // The number is inserted into the room_num string resource; a null or empty value
            // leaves the layout's label text.
            if(!TextUtils.isEmpty(roomNum)){
                roomNumTv.setText(getContext().getString(R.string.room_num, roomNum));
            }
        }
    }
}
