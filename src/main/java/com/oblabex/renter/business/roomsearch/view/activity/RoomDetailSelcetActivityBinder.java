/*
 * Copies the two serialized arguments from the bundle into RoomDetailSelcetActivity's fields, each
 * only when its key is present; a null bundle or an absent key leaves the field unchanged.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.common.model.RoomDetail;
import com.oblabex.renter.room.data.detail.RoomDetailInfo;

/**
 * Argument binder for RoomDetailSelcetActivity
 */
public class RoomDetailSelcetActivityBinder implements Binder2 {

    private static final String RoomDetailInfo = "RoomDetailInfo";
    private static final String RoomDetail = "RoomDetail";
    @Override
    public void bind(Object target, Bundle args) {
        RoomDetailSelcetActivity ic = ((RoomDetailSelcetActivity) target);
        if (args != null) {
            if (args.containsKey(RoomDetailInfo)) {
                ic.rdi = (RoomDetailInfo) args.getSerializable(RoomDetailInfo);
            }
            if (args.containsKey(RoomDetail)) {
                ic.roomDetail = (RoomDetail) args.getSerializable(RoomDetail);
            }
        }
    }
}
