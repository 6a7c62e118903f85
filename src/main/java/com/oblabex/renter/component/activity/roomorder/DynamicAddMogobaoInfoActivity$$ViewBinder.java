/*
 * Fills the activity's view fields and pixel-size fields from its inflated layout and resources,
 * as ButterKnife's generated binder. bind looks up five views by id and then reads five dimensions
 * as pixel sizes through the source's Resources. unbind clears only the view references and leaves
 * the int sizes in place.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class DynamicAddMogobaoInfoActivity$$ViewBinder<T extends DynamicAddMogobaoInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is a required one, so the quoted field description is what the finder
        // reports if the id is absent or the view has another type.
        target.toolBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
        target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
        target.sv = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv, "field 'sv'"), R.id.sv, "field 'sv'");
        target.cbContract = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_contract, "field 'cbContract'"), R.id.cb_contract, "field 'cbContract'");
        target.tvContractLink = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_contract_link, "field 'tvContractLink'"), R.id.tv_contract_link, "field 'tvContractLink'");
        // The dimensions come from the same Context that owns the views, so the sizes match the
        // configuration the layout was inflated for.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.mItemDividerWidth = res.getDimensionPixelSize(R.dimen.divider_width);
        target.mItemDividerHeight = res.getDimensionPixelSize(R.dimen.divider_size);
        target.mItemHeight = res.getDimensionPixelSize(R.dimen.item_h);
        target.mItemPaddingLeft = res.getDimensionPixelSize(R.dimen.page_left_padding);
        target.mItemPaddingRight = res.getDimensionPixelSize(R.dimen.page_right_padding);
    }

    @Override
    public void unbind(T target) {
        // Dropping the view references lets the views be collected after the activity is torn
        // down; the primitive dimension fields need no clearing.
        target.toolBar = null;
        target.llContainer = null;
        target.sv = null;
        target.cbContract = null;
        target.tvContractLink = null;
    }
}
