/*
 * Connects a RoomDetailPlatformProtectionViewController to its list view and routes taps on the
 * complaint view to onComplaintViewClicked. The complaint view is kept in a field so that unbind
 * can remove the listener and release both the view and the target.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailPlatformProtectionViewController_ViewBinding implements Unbinder {
    private RoomDetailPlatformProtectionViewController target;

    private View complaintView;

    @UiThread
    public RoomDetailPlatformProtectionViewController_ViewBinding(final RoomDetailPlatformProtectionViewController target, View source) {
        this.target = target;

        target.rvRoomServiceProtect = Utils.findRequiredViewAsType(source, R.id.rv_room_service_protect, "field 'rvRoomServiceProtect'", RecyclerView.class);
        // This lookup is required: a missing complaint_view id fails here, and the message names
        // the handler method. The listener captures the final target, so the target stays
        // reachable until unbind detaches the listener.
        complaintView = Utils.findRequiredView(source, R.id.complaint_view, "method 'onComplaintViewClicked'");
        complaintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onComplaintViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDetailPlatformProtectionViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvRoomServiceProtect = null;

        complaintView.setOnClickListener(null);
        complaintView = null;
    }
}
