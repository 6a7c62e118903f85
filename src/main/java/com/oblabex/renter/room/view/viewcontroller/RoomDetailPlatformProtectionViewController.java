/*
 * Shows the platformEnsure items of a broker-info response in a three-column grid. Tapping the
 * complaint view opens the complaint route. The room, house and source ids for that route come
 * from the constructor and are passed on unchanged. bindData supplies only the grid's items.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.adapter.RoomServiceProtectAdapter;
import com.oblabex.renter.room.data.detail.RespBrandBrokerInfo;
import com.oblabex.renter.room.popup.BaseViewController;

/**
 * 房源详情页平台照应 ViewController
 */
public class RoomDetailPlatformProtectionViewController extends BaseViewController<RespBrandBrokerInfo> {

    @BindView(R2.id.rv_room_service_protect)
    RecyclerView rvRoomServiceProtect;

    /**
     * Fixed at construction and forwarded as they are to the complaint route; none of them is
     * checked for null here.
     */
    private String complainRoomId;
    private String complainHouseId;
    private String complainSource;

    public RoomDetailPlatformProtectionViewController(Context context, String complainRoomId, String complainHouseId, String complainSource) {
        super(context);
        this.complainRoomId = complainRoomId;
        this.complainHouseId = complainHouseId;
        this.complainSource = complainSource;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_platform_protection;
    }

    @Override
    protected void bindViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void bindData(RespBrandBrokerInfo value) {
        // A null value leaves the list unset. Each call builds a new layout manager and adapter,
        // replacing any earlier ones. Nested scrolling is turned off so the grid does not take
        // part in nested scrolling with its parent.
        if (value == null) {
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvRoomServiceProtect.setLayoutManager(layoutManager);
        rvRoomServiceProtect.setNestedScrollingEnabled(false);
        RoomServiceProtectAdapter adapter = new RoomServiceProtectAdapter(getContext(), value.platformEnsure);
        rvRoomServiceProtect.setAdapter(adapter);
    }

    /**
     * The binding class wires this handler through a debouncing click listener.
     */
    @OnClick(R2.id.complaint_view)
    void onComplaintViewClicked(View view){
        MGRouerConstants.toRoomComplain(getContext(), complainRoomId, complainHouseId, complainSource);
    }
}
