/*
 * Connects the controller's annotated fields to views in the inflated layout, and later removes
 * those links. The constructor looks up each id in source, requiring every view to exist and to be
 * of the declared type. It also wires the contact text's click through a DebouncingOnClickListener
 * to onContactClicked. unbind nulls every field and detaches that listener, and may run only once.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.common.widget.CircleImageView;

/**
 * 房源详情——品牌setview.
 */

public class RoomDetailBrandViewController_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private RoomDetailBrandViewController target;

    /**
     * Kept so unbind can remove the click listener from the contact view after target.tvContact
     * has been nulled.
     */
    private View contactView;

    public RoomDetailBrandViewController_ViewBinding(final RoomDetailBrandViewController target, View source) {
        this.target = target;

        View view;
        target.imgeLogo = Utils.findRequiredViewAsType(source, R.id.imge_logo, "field 'imgeLogo'", CircleImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBrokerTag = Utils.findRequiredViewAsType(source, R.id.ivBrokerTag, "field 'ivBrokerTag'", ImageView.class);
        target.tvZhimaFen = Utils.findRequiredViewAsType(source, R.id.tvZhimaFen, "field 'tvZhimaFen'", TextView.class);
        target.llLable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'llLable'", LinearLayout.class);
        target.ratinbarStar = Utils.findRequiredViewAsType(source, R.id.ratinbar_star, "field 'ratinbarStar'", ProperRatingBar.class);
        // tv_contact is looked up once as a plain View because it serves both the tvContact field
        // and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onContactClicked'");
        target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
        contactView = view;
        // The debouncing listener drops rapid repeat taps before calling onContactClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContactClicked(v);
            }
        });
        target.llTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'llTopInfo'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.rvRoomBrandPromise = Utils.findRequiredViewAsType(source, R.id.rv_room_brand_promise, "field 'rvRoomBrandPromise'", RecyclerView.class);
        target.llBrokerServiceContent = Utils.findRequiredViewAsType(source, R.id.ll_broker_service_content, "field 'llBrokerServiceContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RoomDetailBrandViewController target = this.target;
        // A second call throws IllegalStateException instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgeLogo = null;
        target.tvTitle = null;
        target.ivBrokerTag = null;
        target.tvZhimaFen = null;
        target.llLable = null;
        target.ratinbarStar = null;
        target.tvContact = null;
        target.llTopInfo = null;
        target.viewLine = null;
        target.rvRoomBrandPromise = null;
        target.llBrokerServiceContent = null;

        // Detaching the listener stops taps from calling back into the controller after its fields
        // are gone.
        contactView.setOnClickListener(null);
        contactView = null;
    }
}
