/*
 * Single-slot vlayout section that inflates a blank placeholder layout. The constructor adds one
 * item, "1", so the section is present as soon as the adapter is built.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.R;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;

/**
 *
 * 首页空白占位
 */

public class BlankDelegateAdapter extends BaseDelegateAdapter<String> {

    public BlankDelegateAdapter() {
        super(R.layout.layout_blank_delegate_adapter,new com.alibaba.android.vlayout.layout.SingleLayoutHelper(),1000);
        addPlaceholder();
    }

    /**
     * Binding does nothing, because the placeholder layout has no data to fill in.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item, int itemPosition) {

    }

    /**
     *
     * 添加占位项
     *
     */
    public void addPlaceholder() {
         addItem("1",true);
    }

}
