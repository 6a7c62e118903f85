/*
 * Copies view references from an inflated list row into the fields of a
 * RoomTrafficListAdapter.ItemViewHolder, and later releases them. The constructor looks up each of
 * 21 views by resource id in the source view and writes it into the matching holder field. unbind
 * sets the same 21 fields back to null. The calls are meant to run in that order, once each: a
 * second unbind finds target already null and throws.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.room.R;

public class RoomTrafficListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is non-null from construction until the first unbind, and unbind uses
     * its null state to detect a repeated call.
     */
    private RoomTrafficListAdapter.ItemViewHolder target;

    @UiThread
    public RoomTrafficListAdapter$ItemViewHolder_ViewBinding(RoomTrafficListAdapter.ItemViewHolder target, View source) {
        // Kept so that unbind can reach the same holder later; the binding holds no other
        // reference to it.
        this.target = target;

        // Each lookup is required. If a view is missing from source, or is not the class passed
        // in, the call fails with a message naming the quoted field. The row layout must therefore
        // contain every id used below.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
        // diliverTwo, topDividerLine and bottomDividerLine are declared as plain View, so they use
        // findRequiredView with no type cast.
        target.diliverTwo = Utils.findRequiredView(source, R.id.diliver_two, "field 'diliverTwo'");
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", ImageView.class);
        target.mFlNavigationLayout = Utils.findRequiredViewAsType(source, R.id.mFlNavigationLayout, "field 'mFlNavigationLayout'", RelativeLayout.class);
        target.topDividerLine = Utils.findRequiredView(source, R.id.top_divider_line, "field 'topDividerLine'");
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", RoundImageView.class);
        target.ivHotLabel = Utils.findRequiredViewAsType(source, R.id.iv_hot_label, "field 'ivHotLabel'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
        target.imgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
        target.txtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'txtSubwayInfo'", TextView.class);
        target.locLl = Utils.findRequiredViewAsType(source, R.id.loc_ll, "field 'locLl'", LinearLayout.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", LinearLayout.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.llPriceLabels = Utils.findRequiredViewAsType(source, R.id.ll_price_labels, "field 'llPriceLabels'", LinearLayout.class);
        target.bottomDividerLine = Utils.findRequiredView(source, R.id.bottom_divider_line, "field 'bottomDividerLine'");
        target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomTrafficListAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind on this binding stops at the check
        // above instead of touching the holder again.
        this.target = null;

        // Once this method ends, the holder refers to none of the row's views. Every field must be
        // bound again before the holder is used.
        target.tvTime = null;
        target.tvNavigation = null;
        target.diliverTwo = null;
        target.tvDistance = null;
        target.tvArrow = null;
        target.mFlNavigationLayout = null;
        target.topDividerLine = null;
        target.imgIcon = null;
        target.ivHotLabel = null;
        target.txtTitle = null;
        target.ivAd = null;
        target.txtDesc = null;
        target.txtInfo = null;
        target.imgLoc = null;
        target.txtSubwayInfo = null;
        target.locLl = null;
        target.flowLayout = null;
        target.txtPrice = null;
        target.llPriceLabels = null;
        target.bottomDividerLine = null;
        target.llRoomInfo = null;
    }
}
