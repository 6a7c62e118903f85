/*
 * Shows the currently selected room number and opens a room-selection dialog when the whole view
 * is tapped. setRoomIntroAttr supplies the room number and id that bindData reads. bindData
 * captures the RoomDetailRoomSelect passed to it for the click handler. Each tap builds a new
 * dialog, shows it, and then reports the show to the analytics agent.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.room.data.detail.RoomIntroAttrDTO;
import com.oblabex.renter.room.dialog.RoomDetailRoomSelectDialog;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.data.detail.RoomDetailRoomSelect;

/**
 * @描述 其他房间切换  布局内容控制器
 */
public class RoomDetailHeaderTopicLandlordSelectRoomViewController extends BaseViewController<RoomDetailRoomSelect> {

    @BindView(R.id.ll_other_room)
    LinearLayout llOtherRoom;

    @BindView(R.id.tv_other_room)
    TextView tvOtherRoom;

    /**
     * Supplied by setRoomIntroAttr; read by bindData and again by the click handler at tap time.
     */
    private RoomIntroAttrDTO roomIntroAttr;
    /**
     * Holds only the most recently built dialog; each tap replaces it.
     */
    private RoomDetailRoomSelectDialog roomSelectDialog;

    public RoomDetailHeaderTopicLandlordSelectRoomViewController(Context context) {
        super(context);
    }

    /**
     * Must be called before bindData. Without roomNo and oblaBexId, no label or click handler is
     * set.
     */
    public void setRoomIntroAttr(RoomIntroAttrDTO roomIntroAttr) {
        this.roomIntroAttr = roomIntroAttr;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_header_topic_landlord_select_room;
    }

    @Override
    protected void bindViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void bindData(final RoomDetailRoomSelect roomSelect) {
        // All three values are required: the label shows roomNo and the dialog needs oblaBexId as
        // an int.
        if (roomIntroAttr != null && roomIntroAttr.roomNo != null && roomIntroAttr.oblaBexId != null) {
            // The label is a fixed prefix followed by roomNo.
            tvOtherRoom.setText("已选房型:    " + roomIntroAttr.roomNo);
            // The listener goes on the root view, so a tap anywhere in the block opens the dialog.
            // If a required value is missing, no listener is set and the label keeps its layout
            // text.
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The previous dialog reference is discarded; a fresh dialog is created for
                    // every tap.
                    if (roomSelectDialog != null) {
                        roomSelectDialog = null;
                    }
                    // A null roomSelect makes the tap do nothing.
                    if (roomSelect != null) {
                        roomSelectDialog = new RoomDetailRoomSelectDialog(getContext(), roomIntroAttr.oblaBexId.intValue(), null);
                        roomSelectDialog.setRoomSelect(roomSelect);
                        RoomDetailRoomSelectDialog dialog = roomSelectDialog;
                        dialog.show();
                        // The checks run in order and the handled flag stops at the first class
                        // match, so the agent is notified at most once per show; each cast runs
                        // only when its check matches.
                        boolean handled = false;
                        if (VdsAgent.isRightClass("com/oblabex/renter/business/roomsearch/view/activity/RoomDetailRoomSelectDialog",
                                "show", "()V", "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) dialog);
                            handled = true;
                        }
                        if (!handled
                                && VdsAgent.isRightClass("com/oblabex/renter/business/roomsearch/view/activity/RoomDetailRoomSelectDialog",
                                "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) (Object) dialog);
                            handled = true;
                        }
                        if (!handled
                                && VdsAgent.isRightClass("com/oblabex/renter/business/roomsearch/view/activity/RoomDetailRoomSelectDialog",
                                "show", "()V", "android/app/TimePickerDialog")) {
                            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                            handled = true;
                        }
                        if (!handled
                                && VdsAgent.isRightClass("com/oblabex/renter/business/roomsearch/view/activity/RoomDetailRoomSelectDialog",
                                "show", "()V", "android/widget/PopupMenu")) {
                            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                        }
                    }
                }
            });
        }
    }
}
