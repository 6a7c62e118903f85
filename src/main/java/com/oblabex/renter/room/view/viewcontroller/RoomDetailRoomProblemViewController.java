/*
 * Declares a view controller for RoomDetailBasicInfo whose constructor passes a null context to
 * its base. Each of its three overrides throws AbstractMethodError, so any call to getLayoutId,
 * bindViews or bindData fails.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;

import com.oblabex.renter.room.data.detail.RoomDetailBasicInfo;
import com.oblabex.renter.room.popup.BaseViewController;

public class RoomDetailRoomProblemViewController extends BaseViewController<RoomDetailBasicInfo> {
    protected RoomDetailRoomProblemViewController() {
        super(null);
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindViews(View contentView) {
        throw new AbstractMethodError();
    }

    @Override
    public void bindData(RoomDetailBasicInfo value) {
        throw new AbstractMethodError();
    }
}
