/*
 * Declares a view controller for a list of RoomAccessRecord items. Its protected constructor
 * passes a null context to the base class, and each of its three overrides throws
 * AbstractMethodError when called.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;

import com.oblabex.renter.room.data.detail.RoomAccessRecord;
import com.oblabex.renter.room.popup.BaseViewController;

import java.util.List;

/**
 * 用户行为.
 */
public class RoomDetailUserBehaviorViewController extends BaseViewController<List<RoomAccessRecord>> {


    protected RoomDetailUserBehaviorViewController() {
        super(null);
    }

    @Override
    protected void bindViews(View view) {
        throw new AbstractMethodError();
    }

    @Override
    public void bindData(List<RoomAccessRecord> data) {
        throw new AbstractMethodError();
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

}
