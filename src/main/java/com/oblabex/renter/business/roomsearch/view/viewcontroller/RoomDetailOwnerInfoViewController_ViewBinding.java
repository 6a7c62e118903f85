/*
 * Binds the service grid into the owner-info controller and routes taps on the complaint view to
 * onComplaintViewClicked. It keeps that view so its listener can be removed on unbind.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailOwnerInfoViewController_ViewBinding implements Unbinder {
    private RoomDetailOwnerInfoViewController target;

    private View complaintView;

    public RoomDetailOwnerInfoViewController_ViewBinding(
        final RoomDetailOwnerInfoViewController target, View source) {
        this.target = target;

        target.rvRoomServiceProtect = Utils.findRequiredViewAsType(source, R.id.rv_room_service_protect,
            "field 'rvRoomServiceProtect'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.complaint_view, "method 'onComplaintViewClicked'");
        complaintView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one it already
        // handled, so a quick double tap opens the complaint screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onComplaintViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RoomDetailOwnerInfoViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvRoomServiceProtect = null;

        // Removing the listener breaks the view's reference to the anonymous listener, which holds
        // the controller.
        complaintView.setOnClickListener(null);
        complaintView = null;
    }
}
