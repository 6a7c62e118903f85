/*
 * Binds the complaint row of a room detail screen. A click starts the activity for the
 * roomcomplain action with a room id, a landlord, an optional room prototype and the source type,
 * taken from the RoomDetailBasicInfo given to bindData and from this object's landlord and
 * sourceType fields.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.room.data.detail.RoomDetailBasicInfo;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.common.call.model.LandLord;

public class RoomDetailRoomProblemViewController extends BaseViewController<RoomDetailBasicInfo> {


    @BindView(R.id.layout_complain)
    LinearLayout layoutComplain;

    /**
     * Sent as the landlord extra for every source type except "2".
     */
    private LandLord landlord;
    private String sourceType;

    protected RoomDetailRoomProblemViewController() {
        super(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_room_problem;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(final RoomDetailBasicInfo info) {
        // The listener keeps the info passed at bind time, but reads sourceType and landlord only
        // when the row is clicked.
        layoutComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A click is ignored when info or its roomIntroAttrDTO is null.
                if (info == null || info.roomIntroAttrDTO == null) {
                    return;
                }
                // A click is also ignored while sourceType is null.
                if (sourceType == null) {
                    return;
                }
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomcomplain");
                // Source "2" uses oblaBexId and the landlord from info. Every other source uses
                // brokerRoomId and this object's landlord field.
                if (TextUtils.equals(sourceType, "2")) {
                    intent.putExtra("roomId", String.valueOf(info.roomIntroAttrDTO.oblaBexId));
                    intent.putExtra("landlord", info.landlordInfo);
                } else {
                    intent.putExtra("roomId", String.valueOf(info.roomIntroAttrDTO.brokerRoomId));
                    intent.putExtra("landlord", landlord);
                }

                // roomPrototype is added only when present; otherwise the intent carries no such
                // extra.
                if (info.roomIntroAttrDTO.roomPrototype != null) {
                    intent.putExtra("roomPrototype", info.roomIntroAttrDTO.roomPrototype);
                }

                intent.putExtra("sourceType", sourceType);
                getContext().startActivity(intent);
            }
        });
    }

}
