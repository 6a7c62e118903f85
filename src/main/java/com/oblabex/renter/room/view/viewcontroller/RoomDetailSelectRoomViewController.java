/*
 * Shows the room number from a RoomIntroAttrDTO and makes the controller's root view open a
 * RoomDetailRoomSelectDialog on tap. setRoomIntro stores the DTO that both bindData and the click
 * listener read. The listener reads it at tap time, so a later setRoomIntro changes the dialog's
 * id and title but not the number already shown.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.data.detail.RoomDetailRoomSelect;
import com.oblabex.renter.room.data.detail.RoomIntroAttrDTO;
import com.oblabex.renter.room.dialog.RoomDetailRoomSelectDialog;
import com.oblabex.renter.room.popup.BaseViewController;

public class RoomDetailSelectRoomViewController extends BaseViewController<RoomDetailRoomSelect> {

  @BindView(R2.id.ll_other_room)
  LinearLayout llOtherRoom;
  @BindView(R2.id.tv_other_room)
  TextView tvOtherRoom;

  /**
   * Replaced by a newly built dialog on every tap.
   */
  private RoomDetailRoomSelectDialog roomSelectDialog;
  private RoomIntroAttrDTO roomIntro;


  public RoomDetailSelectRoomViewController(Context context) {
    super(context);
  }


  @Override
  protected void bindViews(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_room_detail_select_room;

  }

  @Override
  public void bindData(final RoomDetailRoomSelect data) {

    // setRoomIntro must be called before binding. Unless roomIntro has both roomNo and oblaBexId,
    // nothing is shown and the view is not made clickable.
    if (roomIntro == null || roomIntro.roomNo == null || roomIntro.oblaBexId == null) {
      return;
    }
    tvOtherRoom.setText(roomIntro.roomNo);
    // The listener goes on getView(), the whole controller view, not on llOtherRoom.
    getView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (roomSelectDialog != null) {
          roomSelectDialog = null;
        }
        // With null data the number is still shown, but tapping does nothing.
        if (data != null) {
          roomSelectDialog = new RoomDetailRoomSelectDialog(getContext(), roomIntro.oblaBexId, roomIntro.mainTitle);
          roomSelectDialog.setRoomSelect(data);
          roomSelectDialog.show();
        }
      }
    });
  }

  public void setRoomIntro(RoomIntroAttrDTO roomIntro){
    this.roomIntro = roomIntro;
  }
}
