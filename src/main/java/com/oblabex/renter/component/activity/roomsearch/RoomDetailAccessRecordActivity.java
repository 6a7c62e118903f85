/*
 * Shows the visit records of one room. The caller passes a RoomDetailAceessRecord as the
 * serializable extra "RoomDetailAceessRecord". Its visitRecords list fills a vertical
 * RecyclerView, and the toolbar title shows how many records there are. ButterKnife.bind runs
 * after setContentView and before initViews, because initViews uses the bound fields.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.roomsearch.RoomAccessRecordAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.model.roomsearch.RoomAccessRecord;
import com.oblabex.renter.model.roomsearch.RoomDetailAceessRecord;

import java.util.List;

public class RoomDetailAccessRecordActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rv_room_access_record)
    RecyclerView mRvRoomAccessRecord;
    @Bind(R.id.nsv)
    NestedScrollView mNsv;
    List<RoomAccessRecord> accessRecords;
    RoomDetailAceessRecord accessRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail_access_record);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The extra and its visitRecords list must both be present; a null either way throws when
     * dereferenced. With 3 records the title reads "访问记录(3)".
     */
    private void initViews() {
        accessRecord = (RoomDetailAceessRecord) getIntent()
                .getSerializableExtra("RoomDetailAceessRecord");
        accessRecords = accessRecord.visitRecords;
        initToolbar("访问记录(" + accessRecords.size() + ")", mToolbar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.b(LinearLayoutManager.VERTICAL);
        mRvRoomAccessRecord.setLayoutManager(linearLayoutManager);
        // Turns off the list's own nested scrolling and leaves scrolling to the enclosing
        // NestedScrollView mNsv.
        mRvRoomAccessRecord.setNestedScrollingEnabled(false);
        RoomAccessRecordAdapter adapter = new RoomAccessRecordAdapter(this, accessRecords, 1);
        mRvRoomAccessRecord.setAdapter(adapter);
    }

}
