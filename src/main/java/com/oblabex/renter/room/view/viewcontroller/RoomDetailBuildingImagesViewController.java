/*
 * A view controller typed on a list of strings. The constructor gives the base class a null
 * context, and each override (view binding, layout id, data binding) throws AbstractMethodError
 * when invoked.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;

import com.oblabex.renter.room.popup.BaseViewController;

import java.util.ArrayList;

public class RoomDetailBuildingImagesViewController extends BaseViewController<ArrayList<String>> {

    protected RoomDetailBuildingImagesViewController() {
        super(null);
    }

    @Override
    protected void bindViews(View v) {
        throw new AbstractMethodError();
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    public void bindData(ArrayList<String> data) {
        throw new AbstractMethodError();
    }
}
