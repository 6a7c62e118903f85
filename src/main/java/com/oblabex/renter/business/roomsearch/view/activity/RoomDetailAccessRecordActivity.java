/*
 * Shows a list of a room's visit records. onCreate inflates the layout, binds the views and runs
 * route injection. initView then reads a serialized RoomDetailAceessRecord from the launching
 * intent and feeds its visitRecords list to a vertical RecyclerView, with the record count in the
 * toolbar title.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.model.roomsearch.RoomDetailAceessRecord;
import com.oblabex.renter.room.adapter.RoomAccessRecordAdapter;
import com.oblabex.renter.room.data.detail.RoomAccessRecord;

import java.util.List;

@Route("/x_53")
public class RoomDetailAccessRecordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rv_room_access_record)
    RecyclerView mRvRoomAccessRecord;

    @BindView(R.id.nsv)
    NestedScrollView mNsv;

    List<RoomAccessRecord> accessRecordInfo;
    RoomDetailAceessRecord mRoomDetailAceessRecord;

    private void initView() {
        // The intent must carry a RoomDetailAceessRecord under the key "RoomDetailAceessRecord"
        // whose visitRecords is non-null, because the size call below dereferences both.
        mRoomDetailAceessRecord = (RoomDetailAceessRecord) getIntent().getSerializableExtra("RoomDetailAceessRecord");
        accessRecordInfo = mRoomDetailAceessRecord.visitRecords;
        // The count is appended in parentheses, so three records put "(3)" at the end of the
        // title.
        initToolBar("访问记录(" + accessRecordInfo.size() + ")", mToolbar);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvRoomAccessRecord.setLayoutManager(layoutManager);
        mRvRoomAccessRecord.setNestedScrollingEnabled(false);
        RoomAccessRecordAdapter roomAccessRecordAdapter = new RoomAccessRecordAdapter(this, accessRecordInfo,1);
        mRvRoomAccessRecord.setAdapter(roomAccessRecordAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail_access_record);
        // setContentView must run before ButterKnife.bind so the annotated views exist, and both
        // must finish before initView touches mToolbar and mRvRoomAccessRecord.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initView();
    }
}
