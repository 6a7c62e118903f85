/*
 * Binds the toolbar, tab strip and view pager of the stepped activity from the given root view,
 * and copies five dimension resources into pixel fields; unbind clears only the three view
 * references.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.content.res.Resources;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class DynamicStepAddMogobaoInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so a second call throws IllegalStateException instead of
     * clearing twice.
     */
    private DynamicStepAddMogobaoInfoActivity target;

    public DynamicStepAddMogobaoInfoActivity_ViewBinding(DynamicStepAddMogobaoInfoActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws, and the quoted
        // text names the field in the message.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Uses the same five dimension resources as the non-stepped binding; these stay set after
        // unbind.
        target.mItemDividerWidth = res.getDimensionPixelSize(R.dimen.divider_width);
        target.mItemDividerHeight = res.getDimensionPixelSize(R.dimen.divider_size);
        target.mItemHeight = res.getDimensionPixelSize(R.dimen.item_h);
        target.mItemPaddingLeft = res.getDimensionPixelSize(R.dimen.page_left_padding);
        target.mItemPaddingRight = res.getDimensionPixelSize(R.dimen.page_right_padding);
    }

    @Override
    public void unbind() {
        DynamicStepAddMogobaoInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tabs = null;
        target.vpView = null;
    }
}
