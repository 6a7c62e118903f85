/*
 * Looks up five required views by id in the given root view, stores them on the activity's fields,
 * and fills five pixel-size fields from dimension resources; unbind later drops only the view
 * references. The constructor must run after the activity's layout is in place, because every
 * lookup is required.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.content.res.Resources;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class DynamicAddMogobaoInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared, so a second
     * unbind throws IllegalStateException.
     */
    private DynamicAddMogobaoInfoActivity target;

    public DynamicAddMogobaoInfoActivity_ViewBinding(DynamicAddMogobaoInfoActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is not of the
        // stated class; the quoted text names the field in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.cbContract = Utils.findRequiredViewAsType(source, R.id.cb_contract, "field 'cbContract'", CheckBox.class);
        target.tvContractLink = Utils.findRequiredViewAsType(source, R.id.tv_contract_link, "field 'tvContractLink'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds to whole pixels; these five values are not reset by unbind.
        target.mItemDividerWidth = res.getDimensionPixelSize(R.dimen.divider_width);
        target.mItemDividerHeight = res.getDimensionPixelSize(R.dimen.divider_size);
        target.mItemHeight = res.getDimensionPixelSize(R.dimen.item_h);
        target.mItemPaddingLeft = res.getDimensionPixelSize(R.dimen.page_left_padding);
        target.mItemPaddingRight = res.getDimensionPixelSize(R.dimen.page_right_padding);
    }

    @Override
    public void unbind() {
        DynamicAddMogobaoInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.llContainer = null;
        target.sv = null;
        target.cbContract = null;
        target.tvContractLink = null;
    }
}
