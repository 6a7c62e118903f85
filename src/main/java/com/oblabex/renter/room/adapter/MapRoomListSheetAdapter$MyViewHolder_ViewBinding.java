package com.oblabex.renter.room.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.base.widget.RoundImageView;
import com.oblabex.renter.room.R;

/**
 * Looks up the required RoundImageView R.id.iv_bg for the bg field. A layout without that id fails
 * at bind time.
 */
public class MapRoomListSheetAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MapRoomListSheetAdapter$MyViewHolder target;

    @UiThread
    public MapRoomListSheetAdapter$MyViewHolder_ViewBinding(MapRoomListSheetAdapter$MyViewHolder target, View source) {
        RoundImageView bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bg'", RoundImageView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding when the target is already cleared throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
