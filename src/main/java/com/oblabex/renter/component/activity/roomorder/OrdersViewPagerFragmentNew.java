/*
 * Builds two order-list tabs, unsigned and signed, each an OrderListFragment whose arguments carry
 * sign status 1 or 2 under a shared bundle key.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.os.Bundle;

import com.oblabex.renter.R;

public class OrdersViewPagerFragmentNew extends BaseViewPagerFragmentNew {
    @Override
    protected void setupAdapter(TabBuilder tabBuilder) {
        // The title array must hold at least two entries; with fewer, the second index throws
        // ArrayIndexOutOfBoundsException.
        String[] tabTitles = getResources().getStringArray(R.array.orders_viewpage_arrays);
        tabBuilder.addTab(tabTitles[0],"unsigned", OrderListFragment.class,createStatusArgs(1));
        tabBuilder.addTab(tabTitles[1],"signed", OrderListFragment.class, createStatusArgs(2));
    }

    private Bundle createStatusArgs(int signStatus) {
        Bundle args = new Bundle();
        args.putInt("bundle_key_orderlist_signstatus", signStatus);
        return args;
    }
}
