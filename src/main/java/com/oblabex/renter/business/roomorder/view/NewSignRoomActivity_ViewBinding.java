/*
 * Binds the NewSignRoomActivity layout to the activity's fields, click handlers and tip strings,
 * and later undoes that binding. The constructor looks up each required view in source by ID and
 * stores it on the target. It routes eight click sources through the single target.onClick and
 * reads five strings from resources. The click sources are also kept in private fields, so unbind
 * can detach their listeners after it nulls the target's view fields. unbind works once; a second
 * call throws.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.CommonTextViewWithArrow;
import com.oblabex.renter.widget.RoomDetailSubView;

public class NewSignRoomActivity_ViewBinding implements Unbinder {
    private NewSignRoomActivity target;

    /**
     * Views that received click listeners, held so unbind can clear them; the six modify and add
     * buttons are not stored on the target and live only here.
     */
    private View viewRoomDetailSubView;
    private View viewBtnTwo;
    private View btnModifyLeaseInfo;
    private View btnModifyRenterIdInfo;
    private View btnModifyMogobaoInfo;
    private View btnAddLeaseInfo;
    private View btnAddRenterIdInfo;
    private View btnAddMogobaoInfo;

    /**
     * Any missing ID or wrong view type makes Utils throw IllegalStateException, with the quoted
     * text naming the field or method. A layout change that drops one of these IDs therefore fails
     * at bind time, and the first failure leaves the later fields unset.
     */
    public NewSignRoomActivity_ViewBinding(final NewSignRoomActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.svRoomSign = Utils.findRequiredViewAsType(source, R.id.sv_room_sign, "field 'svRoomSign'", ScrollView.class);
        // roomDetailSubView is both a field and a click source, so the view is found once, cast
        // for the field and also kept for unbinding.
        view = Utils.findRequiredView(source, R.id.room_detail_sub_view, "field 'roomDetailSubView' and method 'onClick'");
        target.roomDetailSubView = Utils.castView(view, R.id.room_detail_sub_view, "field 'roomDetailSubView'", RoomDetailSubView.class);
        viewRoomDetailSubView = view;
        // Every listener passes the clicked view to the same onClick, so the target must tell
        // sources apart by p0's ID. DebouncingOnClickListener ignores further clicks on bound
        // views until its reset has been posted back to the main thread, so a double tap fires
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onClick'");
        target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", Button.class);
        viewBtnTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlLeaseInfoNotAdd = Utils.findRequiredViewAsType(source, R.id.rl_lease_info_not_add, "field 'rlLeaseInfoNotAdd'", RelativeLayout.class);
        target.llLeaseInfoAdded = Utils.findRequiredViewAsType(source, R.id.ll_lease_info_added, "field 'llLeaseInfoAdded'", LinearLayout.class);
        target.llLeaseInfoPayTypeBillList = Utils.findRequiredViewAsType(source, R.id.ll_lease_info_pay_type_bill_list, "field 'llLeaseInfoPayTypeBillList'", LinearLayout.class);
        target.ctvwaPayTypeName = Utils.findRequiredViewAsType(source, R.id.ctvwa_pay_type_name, "field 'ctvwaPayTypeName'", CommonTextViewWithArrow.class);
        target.ctvwaTenancy = Utils.findRequiredViewAsType(source, R.id.ctvwa_tenancy, "field 'ctvwaTenancy'", CommonTextViewWithArrow.class);
        target.ctvwaCheckInDate = Utils.findRequiredViewAsType(source, R.id.ctvwa_check_in_date, "field 'ctvwaCheckInDate'", CommonTextViewWithArrow.class);
        target.layoutModifyLeaseInfo = Utils.findRequiredView(source, R.id.layout_modify_lease_info, "field 'layoutModifyLeaseInfo'");
        target.rlRenterIdInfoNotAdd = Utils.findRequiredViewAsType(source, R.id.rl_renter_id_info_not_add, "field 'rlRenterIdInfoNotAdd'", RelativeLayout.class);
        target.llRenterIdInfoAdded = Utils.findRequiredViewAsType(source, R.id.ll_renter_id_info_added, "field 'llRenterIdInfoAdded'", LinearLayout.class);
        target.ctvwaRenterName = Utils.findRequiredViewAsType(source, R.id.ctvwa_renter_name, "field 'ctvwaRenterName'", CommonTextViewWithArrow.class);
        target.layoutMogobaoInfo = Utils.findRequiredView(source, R.id.layout_mogobao_info, "field 'layoutMogobaoInfo'");
        target.rlRenterMogobaoInfoNotAdd = Utils.findRequiredViewAsType(source, R.id.rl_renter_mogobao_info_not_add, "field 'rlRenterMogobaoInfoNotAdd'", RelativeLayout.class);
        target.llRenterMogobaoInfoAdded = Utils.findRequiredViewAsType(source, R.id.ll_renter_mogobao_info_added, "field 'llRenterMogobaoInfoAdded'", LinearLayout.class);
        target.ctvwaCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ctvwa_company_info, "field 'ctvwaCompanyInfo'", CommonTextViewWithArrow.class);
        target.ctvwaBankCardNumber = Utils.findRequiredViewAsType(source, R.id.ctvwa_bank_card_number, "field 'ctvwaBankCardNumber'", CommonTextViewWithArrow.class);
        target.ctvwaFamilyMemberName = Utils.findRequiredViewAsType(source, R.id.ctvwa_family_member_name, "field 'ctvwaFamilyMemberName'", CommonTextViewWithArrow.class);
        target.ctvwaContractName = Utils.findRequiredViewAsType(source, R.id.ctvwa_contract_name, "field 'ctvwaContractName'", CommonTextViewWithArrow.class);
        // These six buttons only need a listener, so they are found with findRequiredView and
        // never cast; any view type with these IDs is accepted.
        view = Utils.findRequiredView(source, R.id.btn_modify_lease_info, "method 'onClick'");
        btnModifyLeaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_renter_id_info, "method 'onClick'");
        btnModifyRenterIdInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_mogobao_info, "method 'onClick'");
        btnModifyMogobaoInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_lease_info, "method 'onClick'");
        btnAddLeaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_renter_id_info, "method 'onClick'");
        btnAddRenterIdInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_mogobao_info, "method 'onClick'");
        btnAddMogobaoInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Strings come from the source view's Context, so they reflect that context's
        // configuration at bind time; later configuration changes need a new binding to be seen.
        Resources res = source.getContext().getResources();
        target.strLeaseInfoNotAddTips = res.getString(R.string.sign_room_lease_info_not_add_tips);
        target.strIdInfoNotAddTips = res.getString(R.string.sign_room_id_info_not_add_tips);
        target.strIdInfoAddedTips = res.getString(R.string.sign_room_id_info_added_tips);
        target.strMogobaoInfoNotAddTips = res.getString(R.string.sign_room_mogobao_info_not_add_tips);
        target.strMogobaoInfoAddedTips = res.getString(R.string.sign_room_mogobao_info_added_tips);
    }

    @Override
    public void unbind() {
        // Moving target into a local and clearing the field first makes a repeat unbind throw
        // instead of touching fields already released.
        NewSignRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; the five string fields stay set because they hold no view.
        target.toolBar = null;
        target.svRoomSign = null;
        target.roomDetailSubView = null;
        target.llBottom = null;
        target.btnTwo = null;
        target.rlLeaseInfoNotAdd = null;
        target.llLeaseInfoAdded = null;
        target.llLeaseInfoPayTypeBillList = null;
        target.ctvwaPayTypeName = null;
        target.ctvwaTenancy = null;
        target.ctvwaCheckInDate = null;
        target.layoutModifyLeaseInfo = null;
        target.rlRenterIdInfoNotAdd = null;
        target.llRenterIdInfoAdded = null;
        target.ctvwaRenterName = null;
        target.layoutMogobaoInfo = null;
        target.rlRenterMogobaoInfoNotAdd = null;
        target.llRenterMogobaoInfoAdded = null;
        target.ctvwaCompanyInfo = null;
        target.ctvwaBankCardNumber = null;
        target.ctvwaFamilyMemberName = null;
        target.ctvwaContractName = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding
        // the activity reachable.
        viewRoomDetailSubView.setOnClickListener(null);
        viewRoomDetailSubView = null;
        viewBtnTwo.setOnClickListener(null);
        viewBtnTwo = null;
        btnModifyLeaseInfo.setOnClickListener(null);
        btnModifyLeaseInfo = null;
        btnModifyRenterIdInfo.setOnClickListener(null);
        btnModifyRenterIdInfo = null;
        btnModifyMogobaoInfo.setOnClickListener(null);
        btnModifyMogobaoInfo = null;
        btnAddLeaseInfo.setOnClickListener(null);
        btnAddLeaseInfo = null;
        btnAddRenterIdInfo.setOnClickListener(null);
        btnAddRenterIdInfo = null;
        btnAddMogobaoInfo.setOnClickListener(null);
        btnAddMogobaoInfo = null;
    }
}
