/*
 * Binds the building-images controller to a view. The constructor looks up the required
 * img_around_1 ImageView, which fails if that view is absent or of another type, and then executes
 * throw null, so no binder instance is returned. The target field is never assigned, so unbind
 * always throws IllegalStateException.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailBuildingImagesViewController_ViewBinding implements Unbinder {
    private RoomDetailBuildingImagesViewController target;

    @UiThread
    public RoomDetailBuildingImagesViewController_ViewBinding(RoomDetailBuildingImagesViewController target, View source) {
        ImageView imgAround1 = Utils.findRequiredViewAsType(source, R.id.img_around_1, "field 'imgAround1'", ImageView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
