/*
 * Connects the brand/broker controller's fields to views in an inflated layout and wires the
 * contact text's click to onContactClicked. unbind nulls those fields, removes that click listener
 * and may run only once.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.room.R;

public class RoomDetailBrandBrokerViewController_ViewBinding implements Unbinder {

    private RoomDetailBrandBrokerViewController target;

    /**
     * Kept only so unbind can remove the click listener, which holds a reference to the
     * controller.
     */
    private View tvContactView;

    @UiThread
    public RoomDetailBrandBrokerViewController_ViewBinding(final RoomDetailBrandBrokerViewController target, View source) {
        this.target = target;

        // Views typed as plain View are found without a cast; the rest are checked against the
        // given class, and any missing or mis-typed view throws with a message naming the field
        // and, for the contact text, the bound method.
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.imgeLogo = Utils.findRequiredViewAsType(source, R.id.imge_logo, "field 'imgeLogo'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llwlLable = Utils.findRequiredViewAsType(source, R.id.llwl_lable, "field 'llwlLable'", LinearLineWrapLayout.class);
        // Looked up once and used both for the field cast and for the listener, so the field and
        // the clickable view are the same object.
        View view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onContactClicked'");
        target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
        tvContactView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, then passes the clicked view to the controller's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onContactClicked(p0);
            }
        });
        target.llTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'llTopInfo'", LinearLayout.class);
        target.ratinbarStar = Utils.findRequiredViewAsType(source, R.id.ratinbar_star, "field 'ratinbarStar'", ProperRatingBar.class);
        target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.rvRoomBrandPromise = Utils.findRequiredViewAsType(source, R.id.rv_room_brand_promise, "field 'rvRoomBrandPromise'", RecyclerView.class);
        target.llBrokerServiceContent = Utils.findRequiredViewAsType(source, R.id.ll_broker_service_content, "field 'llBrokerServiceContent'", LinearLayout.class);
    }

    @Override @CallSuper public void unbind() {
        RoomDetailBrandBrokerViewController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw at the check above.
        this.target = null;

        target.topLine = null;
        target.imgeLogo = null;
        target.tvTitle = null;
        target.llwlLable = null;
        target.tvContact = null;
        target.llTopInfo = null;
        target.ratinbarStar = null;
        target.llStar = null;
        target.viewLine = null;
        target.rvRoomBrandPromise = null;
        target.llBrokerServiceContent = null;

        // Removing the listener drops the view's path back to the controller through that
        // listener.
        tvContactView.setOnClickListener(null);
        tvContactView = null;
    }
}
