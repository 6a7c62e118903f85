/*
 * Shows at most the first two room access records in a vertical list. bindViews binds
 * rvRoomAccessRecord, which bindData then fills through a RoomAccessRecordAdapter. A null list
 * leaves the view unchanged.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.room.adapter.RoomAccessRecordAdapter;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.data.detail.RoomAccessRecord;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailUserBehaviorViewController extends BaseViewController<List<RoomAccessRecord>> {

    @BindView(R.id.rv_room_access_record)
    RecyclerView rvRoomAccessRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_user_behavior;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(List<RoomAccessRecord> data) {
        if (data != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvRoomAccessRecord.setLayoutManager(layoutManager);
            rvRoomAccessRecord.setNestedScrollingEnabled(false);
            // Show at most two records
            List<RoomAccessRecord> roomAccessRecords = new ArrayList<>();
            // For example, five records become records 0 and 1, and two or fewer pass through as
            // they are. subList is a view backed by data, so changes to data show through.
            if (data.size() > 2) {
                roomAccessRecords = data.subList(0, 2);
            } else {
                roomAccessRecords = data;
            }
            RoomAccessRecordAdapter adapter = new RoomAccessRecordAdapter(getContext(), roomAccessRecords,0);
            rvRoomAccessRecord.setAdapter(adapter);
        }
    }

    /**
     * The constructor passes null to the superclass, so getContext() depends on how
     * BaseViewController handles that.
     */
    protected RoomDetailUserBehaviorViewController() {
        super(null);
    }
}
