/*
 * Looks up each of the payment screen's views by id under a source view, stores it in the matching
 * PayActivity field, and clears all of them again on unbind. All binding happens in the
 * constructor, and unbind undoes it exactly once. Utils.findRequiredViewAsType throws if an id is
 * missing or the view has the wrong type, and the quoted field text goes into that error message.
 */
package com.oblabex.renter.business.mogopay.view;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.AsyncButton;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * The only state of this class; null means the bindings have already been cleared.
     */
    private PayActivity target;

    /**
     * Every id must be present under source. A failed lookup aborts construction partway, so
     * fields bound before it stay set while the rest stay unbound.
     */
    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tvPayDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pay_describe, "field 'tvPayDescribe'", TextView.class);
        target.tvPayTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_amount, "field 'tvPayTotalAmount'", TextView.class);
        target.llPayTotalAmount = Utils.findRequiredViewAsType(source, R.id.ll_pay_total_amount, "field 'llPayTotalAmount'", LinearLayout.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.tvGroupNameFirstPayType = Utils.findRequiredViewAsType(source, R.id.tv_group_name_first_pay_type, "field 'tvGroupNameFirstPayType'", TextView.class);
        target.imgParentPayType = Utils.findRequiredViewAsType(source, R.id.img_parent_pay_type, "field 'imgParentPayType'", ImageView.class);
        target.tvParentPayTypeName = Utils.findRequiredViewAsType(source, R.id.tv_parent_pay_type_name, "field 'tvParentPayTypeName'", TextView.class);
        target.checkParentPayType = Utils.findRequiredViewAsType(source, R.id.check_parent_pay_type, "field 'checkParentPayType'", AppCompatCheckBox.class);
        // Bound with findRequiredView and no type, so dividerLine is kept as a plain View rather
        // than a specific widget class.
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
        target.llParentFirstPayType = Utils.findRequiredViewAsType(source, R.id.ll_parent_first_pay_type, "field 'llParentFirstPayType'", LinearLayout.class);
        target.rvMoreFirstPayType = Utils.findRequiredViewAsType(source, R.id.rv_more_first_pay_type, "field 'rvMoreFirstPayType'", RecyclerView.class);
        target.imgPayTypeArrow = Utils.findRequiredViewAsType(source, R.id.img_pay_type_arrow, "field 'imgPayTypeArrow'", ImageView.class);
        target.llMorePayType = Utils.findRequiredViewAsType(source, R.id.ll_more_pay_type, "field 'llMorePayType'", LinearLayout.class);
        target.layoutGroupFirstPayType = Utils.findRequiredViewAsType(source, R.id.layout_group_first_pay_type, "field 'layoutGroupFirstPayType'", LinearLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.tvPayTypeAmountDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_amount_desc, "field 'tvPayTypeAmountDesc'", TextView.class);
        target.btnPayNext = Utils.findRequiredViewAsType(source, R.id.btn_pay_next, "field 'btnPayNext'", AsyncButton.class);
        target.llBottomPay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay, "field 'llBottomPay'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.layoutLoadFail = Utils.findRequiredViewAsType(source, R.id.layout_load_fail, "field 'layoutLoadFail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local and then nulled before any clearing. A second unbind call
        // therefore fails fast with IllegalStateException instead of running the clearing again.
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view hierarchy. The set of
        // fields cleared here must stay in step with the set assigned in the constructor, or a
        // view stays referenced after unbind.
        target.toolBar = null;
        target.tvPayDescribe = null;
        target.tvPayTotalAmount = null;
        target.llPayTotalAmount = null;
        target.tvCountDown = null;
        target.tvGroupNameFirstPayType = null;
        target.imgParentPayType = null;
        target.tvParentPayTypeName = null;
        target.checkParentPayType = null;
        target.dividerLine = null;
        target.llParentFirstPayType = null;
        target.rvMoreFirstPayType = null;
        target.imgPayTypeArrow = null;
        target.llMorePayType = null;
        target.layoutGroupFirstPayType = null;
        target.nsv = null;
        target.tvPayTypeAmountDesc = null;
        target.btnPayNext = null;
        target.llBottomPay = null;
        target.tvContent = null;
        target.layoutLoadFail = null;
    }
}
