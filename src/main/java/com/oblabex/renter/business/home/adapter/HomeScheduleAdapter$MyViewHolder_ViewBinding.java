/*
 * Connects a HomeScheduleAdapter.MyViewHolder to the views of one inflated schedule card. The
 * constructor looks up each view id in the card's root view and writes it into the matching holder
 * field, and unbind later clears those same fields. ButterKnife.bind, called from the holder's
 * constructor, finds this class by its name and runs the constructor. The two field lists here
 * must therefore stay in step with the holder's @BindView fields. Each binding object can be
 * unbound only once.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.ElipsTextView;

public class HomeScheduleAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It is kept so unbind can reach it, and unbind sets it to
     * null to mark the bindings as cleared.
     */
    private HomeScheduleAdapter.MyViewHolder target;

    /**
     * Runs on the UI thread. Each lookup throws IllegalStateException naming the field when the id
     * is absent from source, so a layout that lacks any of these ids fails when the holder is
     * created rather than on first use. The typed lookups also fail when the view found is not of
     * the stated class.
     */
    @UiThread
    public HomeScheduleAdapter$MyViewHolder_ViewBinding(HomeScheduleAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The top and bottom placeholders are bound as plain View with no type check; the adapter
        // only changes their visibility.
        target.viewPlaceHolderTop = Utils.findRequiredView(source, R.id.view_place_holder_top, "field 'viewPlaceHolderTop'");
        target.imgSchedule = Utils.findRequiredViewAsType(source, R.id.img_schedule, "field 'imgSchedule'", ImageView.class);
        target.scheduleDate = Utils.findRequiredViewAsType(source, R.id.schedule_date, "field 'scheduleDate'", TextView.class);
        target.scheduleDateTime = Utils.findRequiredViewAsType(source, R.id.schedule_date_time, "field 'scheduleDateTime'", TextView.class);
        target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
        // The room title and subtitle must be ElipsTextView in the layout, or the typed lookup
        // fails.
        target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'tvRoomDesc'", ElipsTextView.class);
        target.llRoomDesc = Utils.findRequiredViewAsType(source, R.id.ll_room_desc, "field 'llRoomDesc'", LinearLayout.class);
        target.tvRoomSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_sub_desc, "field 'tvRoomSubDesc'", ElipsTextView.class);
        target.btnContactLandlord = Utils.findRequiredViewAsType(source, R.id.btn_contact_landlord, "field 'btnContactLandlord'", Button.class);
        target.btnNavi = Utils.findRequiredViewAsType(source, R.id.btn_navi, "field 'btnNavi'", Button.class);
        target.tvCheckInTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_in_title, "field 'tvCheckInTitle'", TextView.class);
        target.tvCheckInSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_in_sub_title, "field 'tvCheckInSubTitle'", TextView.class);
        target.tvCheckInImageDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_in_image_desc, "field 'tvCheckInImageDesc'", TextView.class);
        target.llScheduleCheckIn = Utils.findRequiredViewAsType(source, R.id.ll_schedule_check_in, "field 'llScheduleCheckIn'", LinearLayout.class);
        target.tvCheckInDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_in_desc, "field 'tvCheckInDesc'", TextView.class);
        target.tvCheckInCheck = Utils.findRequiredViewAsType(source, R.id.tv_check_in_check, "field 'tvCheckInCheck'", TextView.class);
        target.llMyCheckIn = Utils.findRequiredViewAsType(source, R.id.ll_my_check_in, "field 'llMyCheckIn'", LinearLayout.class);
        target.llScheduleEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_schedule_evaluation, "field 'llScheduleEvaluation'", LinearLayout.class);
        target.tvEvaluationTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_title, "field 'tvEvaluationTitle'", TextView.class);
        target.llMyEvaluationContent = Utils.findRequiredViewAsType(source, R.id.ll_my_evaluation_content, "field 'llMyEvaluationContent'", LinearLayout.class);
        target.llMyEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_my_evaluation, "field 'llMyEvaluation'", LinearLayout.class);
        target.llScheduleCheckEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_schedule_check_evaluation, "field 'llScheduleCheckEvaluation'", LinearLayout.class);
        target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
        target.imgRoom = Utils.findRequiredViewAsType(source, R.id.img_room, "field 'imgRoom'", ImageView.class);
        target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'tvRoomAddress'", TextView.class);
        target.viewPlaceHolderBottom = Utils.findRequiredView(source, R.id.view_place_holder_bottom, "field 'viewPlaceHolderBottom'");
        target.tvGoEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_go_evaluation, "field 'tvGoEvaluation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeScheduleAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These are the same fields, in the same order, as in the constructor; a field bound there
        // but not cleared here would still reference its view after unbinding.
        target.viewPlaceHolderTop = null;
        target.imgSchedule = null;
        target.scheduleDate = null;
        target.scheduleDateTime = null;
        target.tvRent = null;
        target.tvRoomDesc = null;
        target.llRoomDesc = null;
        target.tvRoomSubDesc = null;
        target.btnContactLandlord = null;
        target.btnNavi = null;
        target.tvCheckInTitle = null;
        target.tvCheckInSubTitle = null;
        target.tvCheckInImageDesc = null;
        target.llScheduleCheckIn = null;
        target.tvCheckInDesc = null;
        target.tvCheckInCheck = null;
        target.llMyCheckIn = null;
        target.llScheduleEvaluation = null;
        target.tvEvaluationTitle = null;
        target.llMyEvaluationContent = null;
        target.llMyEvaluation = null;
        target.llScheduleCheckEvaluation = null;
        target.imgMap = null;
        target.imgRoom = null;
        target.tvRoomAddress = null;
        target.viewPlaceHolderBottom = null;
        target.tvGoEvaluation = null;
    }
}
