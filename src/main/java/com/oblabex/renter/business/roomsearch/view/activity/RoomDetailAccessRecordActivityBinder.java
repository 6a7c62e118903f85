/*
 * Casts the target to RoomDetailAccessRecordActivity but copies nothing from the bundle, because
 * that activity reads its data from the intent extras itself.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

/**
 * Argument binder for RoomDetailAccessRecordActivity
 */
public class RoomDetailAccessRecordActivityBinder implements Binder2 {
    @Override
    public void bind(Object target, Bundle args) {
        RoomDetailAccessRecordActivity rdc = ((RoomDetailAccessRecordActivity) target);
    }
}
