/*
 * Binds the order-signing screen: it looks up forty-two required views by id and stores them on
 * the activity, routes eleven clickable views to the activity's single onClick method through
 * debouncing listeners, and loads two color lists and seven strings from resources. The eleven
 * clicked views are also kept here, so unbind can detach their listeners after nulling the
 * activity's view fields. The constructor must run once the layout is inflated. unbind may run
 * only once; a second call throws.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.CommonTextViewWithArrow;
import com.oblabex.renter.widget.CommonTextViewWithArrowMoreLine;
import com.oblabex.renter.widget.RoomDetailSubView;

public class NewOrderSignActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks it to refuse a second call.
     */
    private NewOrderSignActivity target;
    /**
     * Each of these eleven View fields keeps one clicked view so unbind can remove its listener.
     * They live here rather than on the activity because four of the buttons have no activity
     * field at all.
     */
    private View roomDetailSubViewClick;
    private View contactLandlordView;
    private View confirmView;
    private View idCardFrontView;
    private View idCardBackView;
    private View furnitureDesView;
    private View rentAmountDesView;
    private View addRenterIdInfoView;
    private View modifyRenterIdInfoView;
    private View addMogobaoInfoView;
    private View modifyMogobaoInfoView;

    public NewOrderSignActivity_ViewBinding(NewOrderSignActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has a different class. The
        // quoted text names the field and, where present, the method in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.svOrderSign = Utils.findRequiredViewAsType(source, R.id.sv_order_sign, "field 'svOrderSign'", ScrollView.class);
        target.tvTitleRemind = Utils.findRequiredViewAsType(source, R.id.tv_title_remind, "field 'tvTitleRemind'", TextView.class);
        // For views that are both a field and a click target, the view is found once as a plain
        // View and then cast to its field type, and that same instance gets the listener.
        View roomDetailSubViewItem = Utils.findRequiredView(source, R.id.room_detail_sub_view, "field 'roomDetailSubView' and method 'onClick'");
        target.roomDetailSubView = Utils.castView(roomDetailSubViewItem, R.id.room_detail_sub_view, "field 'roomDetailSubView'", RoomDetailSubView.class);
        roomDetailSubViewClick = roomDetailSubViewItem;
        // The anonymous listener captures the constructor's target parameter, not this.target, so
        // it keeps calling the activity even after unbind clears this.target; only removing the
        // listener in unbind releases that reference.
        roomDetailSubViewItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick, so the activity can tell the
                // sources apart only through the View argument it receives.
                target.onClick(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The layout ids btn_one and btn_two become btnContactLandlord and btnConfirm
        // respectively, so the activity sees the two bottom buttons only under those names.
        View contactLandlordItem = Utils.findRequiredView(source, R.id.btn_one, "field 'btnContactLandlord' and method 'onClick'");
        target.btnContactLandlord = Utils.castView(contactLandlordItem, R.id.btn_one, "field 'btnContactLandlord'", Button.class);
        contactLandlordView = contactLandlordItem;
        contactLandlordItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View confirmItem = Utils.findRequiredView(source, R.id.btn_two, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(confirmItem, R.id.btn_two, "field 'btnConfirm'", Button.class);
        confirmView = confirmItem;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread has finished with the previous one, so a quick double tap on
        // confirm reaches onClick once.
        confirmItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The bindings from here through the id-card title have no listener; unbind nulls them and
        // has nothing to detach from them.
        target.layoutLeaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_lease_info, "field 'layoutLeaseInfo'", LinearLayout.class);
        target.llLeaseInfoPayTypeBillList = Utils.findRequiredViewAsType(source, R.id.ll_lease_info_pay_type_bill_list, "field 'llLeaseInfoPayTypeBillList'", LinearLayout.class);
        target.ctvwaPayTypeName = Utils.findRequiredViewAsType(source, R.id.ctvwa_pay_type_name, "field 'ctvwaPayTypeName'", CommonTextViewWithArrow.class);
        target.ctvwaLeaseTerm = Utils.findRequiredViewAsType(source, R.id.ctvwa_lease_term, "field 'ctvwaLeaseTerm'", CommonTextViewWithArrow.class);
        target.ctvwaBeginAndEndDate = Utils.findRequiredViewAsType(source, R.id.ctvwa_begin_and_end_date, "field 'ctvwaBeginAndEndDate'", CommonTextViewWithArrow.class);
        target.ctvwaContractType = Utils.findRequiredViewAsType(source, R.id.ctvwa_contract_type, "field 'ctvwaContractType'", CommonTextViewWithArrow.class);
        target.layoutContractPaperInfo = Utils.findRequiredViewAsType(source, R.id.layout_contract_paper_info, "field 'layoutContractPaperInfo'", LinearLayout.class);
        // rvPicture is bound as a plain RecyclerView; no adapter or layout manager is set here.
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
        target.layoutGuestInfo = Utils.findRequiredViewAsType(source, R.id.layout_guest_info, "field 'layoutGuestInfo'", LinearLayout.class);
        target.ctvwaRealName = Utils.findRequiredViewAsType(source, R.id.ctvwa_real_name, "field 'ctvwaRealName'", CommonTextViewWithArrow.class);
        target.ctvwaCellPhone = Utils.findRequiredViewAsType(source, R.id.ctvwa_cell_phone, "field 'ctvwaCellPhone'", CommonTextViewWithArrow.class);
        target.layoutGuestInfoMore = Utils.findRequiredViewAsType(source, R.id.layout_guest_info_more, "field 'layoutGuestInfoMore'", LinearLayout.class);
        // The NotMogobao rows are distinct views with their own ids, separate from ctvwaRealName
        // and ctvwaCellPhone above, so both sets must exist in the layout or construction throws.
        target.ctvwaRealNameNotMogobao = Utils.findRequiredViewAsType(source, R.id.ctvwa_real_name_not_mogobao, "field 'ctvwaRealNameNotMogobao'", CommonTextViewWithArrow.class);
        target.ctvwaCellPhoneNotMogobao = Utils.findRequiredViewAsType(source, R.id.ctvwa_cell_phone_not_mogobao, "field 'ctvwaCellPhoneNotMogobao'", CommonTextViewWithArrow.class);
        target.ctvwaIdCardTypeNotMogobao = Utils.findRequiredViewAsType(source, R.id.ctvwa_id_card_type_not_mogobao, "field 'ctvwaIdCardTypeNotMogobao'", CommonTextViewWithArrow.class);
        target.ctvwaIdCardNotMogobao = Utils.findRequiredViewAsType(source, R.id.ctvwa_id_card_not_mogobao, "field 'ctvwaIdCardNotMogobao'", CommonTextViewWithArrow.class);
        target.tvInfoMoreIdCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_more_id_card_title, "field 'tvInfoMoreIdCardTitle'", TextView.class);
        // Both id-card images are fields and click targets at once, and both go through the shared
        // onClick.
        View idCardFrontItem = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onClick'");
        target.ivIdCardFront = Utils.castView(idCardFrontItem, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
        idCardFrontView = idCardFrontItem;
        idCardFrontItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View idCardBackItem = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onClick'");
        target.ivIdCardBack = Utils.castView(idCardBackItem, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
        idCardBackView = idCardBackItem;
        idCardBackItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutInfoMoreIdCard = Utils.findRequiredViewAsType(source, R.id.layout_info_more_id_card, "field 'layoutInfoMoreIdCard'", LinearLayout.class);
        target.layoutRoomOthers = Utils.findRequiredViewAsType(source, R.id.layout_room_others, "field 'layoutRoomOthers'", LinearLayout.class);
        // ctvwaFurnitureDes and ctvwaRentAmountDes are the only CommonTextViewWithArrow rows in
        // this binding that get a click listener; the other rows are display-only.
        View furnitureDesItem = Utils.findRequiredView(source, R.id.ctvwa_furniture_des, "field 'ctvwaFurnitureDes' and method 'onClick'");
        target.ctvwaFurnitureDes = Utils.castView(furnitureDesItem, R.id.ctvwa_furniture_des, "field 'ctvwaFurnitureDes'", CommonTextViewWithArrow.class);
        furnitureDesView = furnitureDesItem;
        furnitureDesItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View rentAmountDesItem = Utils.findRequiredView(source, R.id.ctvwa_rent_amount_des, "field 'ctvwaRentAmountDes' and method 'onClick'");
        target.ctvwaRentAmountDes = Utils.castView(rentAmountDesItem, R.id.ctvwa_rent_amount_des, "field 'ctvwaRentAmountDes'", CommonTextViewWithArrow.class);
        rentAmountDesView = rentAmountDesItem;
        rentAmountDesItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ctvwaRemark uses the multi-line row class, CommonTextViewWithArrowMoreLine, so the
        // activity field must be declared with that type for the cast to succeed.
        target.ctvwaRemark = Utils.findRequiredViewAsType(source, R.id.ctvwa_remark, "field 'ctvwaRemark'", CommonTextViewWithArrowMoreLine.class);
        target.layoutGuestInfoComplete = Utils.findRequiredViewAsType(source, R.id.layout_guest_info_complete, "field 'layoutGuestInfoComplete'", LinearLayout.class);
        // Each of the two completion sections binds a RelativeLayout whose id ends in not_add and
        // a LinearLayout whose id ends in added, as two separate views.
        target.rlRenterIdInfoNotAdd = Utils.findRequiredViewAsType(source, R.id.rl_renter_id_info_not_add, "field 'rlRenterIdInfoNotAdd'", RelativeLayout.class);
        target.llRenterIdInfoAdded = Utils.findRequiredViewAsType(source, R.id.ll_renter_id_info_added, "field 'llRenterIdInfoAdded'", LinearLayout.class);
        target.ctvwaRenterName = Utils.findRequiredViewAsType(source, R.id.ctvwa_renter_name, "field 'ctvwaRenterName'", CommonTextViewWithArrow.class);
        target.layoutMogobaoInfoComplete = Utils.findRequiredViewAsType(source, R.id.layout_mogobao_info_complete, "field 'layoutMogobaoInfoComplete'", LinearLayout.class);
        target.rlRenterMogobaoInfoNotAdd = Utils.findRequiredViewAsType(source, R.id.rl_renter_mogobao_info_not_add, "field 'rlRenterMogobaoInfoNotAdd'", RelativeLayout.class);
        target.llRenterMogobaoInfoAdded = Utils.findRequiredViewAsType(source, R.id.ll_renter_mogobao_info_added, "field 'llRenterMogobaoInfoAdded'", LinearLayout.class);
        target.ctvwaCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ctvwa_company_info, "field 'ctvwaCompanyInfo'", CommonTextViewWithArrow.class);
        target.ctvwaBankCardNumber = Utils.findRequiredViewAsType(source, R.id.ctvwa_bank_card_number, "field 'ctvwaBankCardNumber'", CommonTextViewWithArrow.class);
        target.ctvwaFamilyMemberName = Utils.findRequiredViewAsType(source, R.id.ctvwa_family_member_name, "field 'ctvwaFamilyMemberName'", CommonTextViewWithArrow.class);
        target.ctvwaContractName = Utils.findRequiredViewAsType(source, R.id.ctvwa_contract_name, "field 'ctvwaContractName'", CommonTextViewWithArrow.class);
        // These four buttons exist only as click targets, with no activity field, so one local
        // variable is reused for each lookup; only the retained fields keep them reachable for
        // unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_renter_id_info, "method 'onClick'");
        addRenterIdInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_renter_id_info, "method 'onClick'");
        modifyRenterIdInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The add and modify buttons for both info sections share onClick, so the action meant is
        // known only from the view passed in.
        view = Utils.findRequiredView(source, R.id.btn_add_mogobao_info, "method 'onClick'");
        addMogobaoInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_mogobao_info, "method 'onClick'");
        modifyMogobaoInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Colors and strings are read once at bind time, so they reflect the configuration and
        // locale current then; unbind does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColorStateList also works below API level 23, where Context itself
        // lacks this method.
        target.colorGray = ContextCompat.getColorStateList(context, R.color.gray);
        target.colorBlack = ContextCompat.getColorStateList(context, R.color.black);
        target.strInfoModify = res.getString(R.string.order_sign_btn_info_modify);
        target.strInfoComplete = res.getString(R.string.order_sign_btn_info_complete);
        target.strWarnSubmitSign = res.getString(R.string.dialog_content_submit_sign_content);
        target.strWarnOrderSign = res.getString(R.string.dialog_content_order_sign_content);
        target.strWarnTitle = res.getString(R.string.warmth_prompt);
        target.strLookAgain = res.getString(R.string.look_again);
        target.strSure = res.getString(R.string.confirm_no_erro);
    }

    /**
     * The null check comes first, so a second call throws before it touches the retained click
     * views; those are already null after the first call and would otherwise raise a
     * NullPointerException.
     */
    @Override
    public void unbind() {
        NewOrderSignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All forty-two view fields set in the constructor are nulled, so the activity no longer
        // holds the view tree; the color and string fields stay set.
        target.toolBar = null;
        target.svOrderSign = null;
        target.tvTitleRemind = null;
        target.roomDetailSubView = null;
        target.llBottom = null;
        target.btnContactLandlord = null;
        target.btnConfirm = null;
        target.layoutLeaseInfo = null;
        target.llLeaseInfoPayTypeBillList = null;
        target.ctvwaPayTypeName = null;
        target.ctvwaLeaseTerm = null;
        target.ctvwaBeginAndEndDate = null;
        target.ctvwaContractType = null;
        target.layoutContractPaperInfo = null;
        target.rvPicture = null;
        target.layoutGuestInfo = null;
        target.ctvwaRealName = null;
        target.ctvwaCellPhone = null;
        target.layoutGuestInfoMore = null;
        target.ctvwaRealNameNotMogobao = null;
        target.ctvwaCellPhoneNotMogobao = null;
        target.ctvwaIdCardTypeNotMogobao = null;
        target.ctvwaIdCardNotMogobao = null;
        target.tvInfoMoreIdCardTitle = null;
        target.ivIdCardFront = null;
        target.ivIdCardBack = null;
        target.layoutInfoMoreIdCard = null;
        target.layoutRoomOthers = null;
        target.ctvwaFurnitureDes = null;
        target.ctvwaRentAmountDes = null;
        target.ctvwaRemark = null;
        target.layoutGuestInfoComplete = null;
        target.rlRenterIdInfoNotAdd = null;
        target.llRenterIdInfoAdded = null;
        target.ctvwaRenterName = null;
        target.layoutMogobaoInfoComplete = null;
        target.rlRenterMogobaoInfoNotAdd = null;
        target.llRenterMogobaoInfoAdded = null;
        target.ctvwaCompanyInfo = null;
        target.ctvwaBankCardNumber = null;
        target.ctvwaFamilyMemberName = null;
        target.ctvwaContractName = null;

        // Detaching each listener removes the anonymous class, and with it the captured activity,
        // from the view; nulling the field then leaves this binding holding no view either.
        roomDetailSubViewClick.setOnClickListener(null);
        roomDetailSubViewClick = null;
        contactLandlordView.setOnClickListener(null);
        contactLandlordView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        idCardFrontView.setOnClickListener(null);
        idCardFrontView = null;
        idCardBackView.setOnClickListener(null);
        idCardBackView = null;
        furnitureDesView.setOnClickListener(null);
        furnitureDesView = null;
        rentAmountDesView.setOnClickListener(null);
        rentAmountDesView = null;
        addRenterIdInfoView.setOnClickListener(null);
        addRenterIdInfoView = null;
        modifyRenterIdInfoView.setOnClickListener(null);
        modifyRenterIdInfoView = null;
        addMogobaoInfoView.setOnClickListener(null);
        addMogobaoInfoView = null;
        modifyMogobaoInfoView.setOnClickListener(null);
        modifyMogobaoInfoView = null;
    }
}
