/*
 * Shows the platform guarantees of a broker listing in a three-column grid and opens a complaint
 * screen when the complaint view is tapped. bindData uses only the broker info's platformEnsure
 * list. The complaint click relies on the room info, source type and landlord stored by
 * setRoomInfo, so setRoomInfo must run before the click or the click does nothing.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.room.adapter.RoomServiceProtectAdapter;
import com.oblabex.renter.business.roomsearch.data.model.RespBrokerInfo;
import com.oblabex.renter.room.data.detail.RoomDetailBasicInfo;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.common.call.model.LandLord;

public class RoomDetailOwnerInfoViewController extends BaseViewController<RespBrokerInfo> {

    @BindView(R.id.rv_room_service_protect)
    RecyclerView rvRoomServiceProtect;

    private String sourceType;
    private RoomDetailBasicInfo basicInfo;
    private LandLord landlord;

    public RoomDetailOwnerInfoViewController(Context context) {
        super(context);
    }

    public void setRoomInfo(RoomDetailBasicInfo basicInfo, String sourceType, LandLord landlord) {
        this.basicInfo = basicInfo;
        this.sourceType = sourceType;
        this.landlord = landlord;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_owner_info;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(RespBrokerInfo data) {
        if (data != null) {
            // A fresh layout manager and adapter are created on each bind, replacing any earlier
            // ones; nested scrolling is off so the grid moves with its scrolling parent.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            rvRoomServiceProtect.setLayoutManager(manager);
            rvRoomServiceProtect.setNestedScrollingEnabled(false);
            RoomServiceProtectAdapter serviceProtectAdapter =
                    new RoomServiceProtectAdapter(getContext(), data.platformEnsure);
            rvRoomServiceProtect.setAdapter(serviceProtectAdapter);
        }
    }

    @OnClick(R.id.complaint_view)
    void onComplaintViewClicked(View view) {
        // Missing room info, missing room attributes or a missing source type makes the click a
        // no-op.
        if (basicInfo == null || basicInfo.roomIntroAttrDTO == null || sourceType == null) {
            return;
        }
        // The intent names an action string rather than a class, so the system resolves the
        // screen, and startActivity throws ActivityNotFoundException if nothing handles the
        // action.
        Intent intent = new Intent("com.oblabex.renter.intent.action.roomcomplain");
        // Source type "2" sends oblaBexId and the landlord from basicInfo; any other value sends
        // brokerRoomId and the landlord given to setRoomInfo, which may be null. For example, an
        // id of 42 is sent as the string "42".
        if (TextUtils.equals(sourceType, "2")) {
            intent.putExtra("roomId", String.valueOf(basicInfo.roomIntroAttrDTO.oblaBexId));
            intent.putExtra("landlord", basicInfo.landlordInfo);
        } else {
            intent.putExtra("roomId", String.valueOf(basicInfo.roomIntroAttrDTO.brokerRoomId));
            intent.putExtra("landlord", landlord);
        }
        if (basicInfo.roomIntroAttrDTO.roomPrototype != null) {
            intent.putExtra("roomPrototype", basicInfo.roomIntroAttrDTO.roomPrototype);
        }
        intent.putExtra("sourceType", sourceType);
        getContext().startActivity(intent);
    }
}
