/*
 * Builds the two order tabs, unsigned and signed. Each is an OrderListFragment whose arguments
 * carry sign status 1 or 2 under the key OrderListFragment reads, and the titles come from the
 * first two entries of the orders string array.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.oblabex.renter.R;

public class OrdersViewPagerFragmentNew extends BaseViewPagerFragmentNew {
    @Override
    protected void addTabs(TabAdder adder) {
        String[] titles = getResources().getStringArray(R.array.orders_viewpage_arrays);
        adder.addTab(titles[0], "unsigned", OrderListFragment.class, createArgs(1));
        adder.addTab(titles[1], "signed", OrderListFragment.class, createArgs(2));
    }


    private Bundle createArgs(int signStatus) {
        Bundle args = new Bundle();
        args.putInt("bundle_key_orderlist_signstatus", signStatus);
        return args;
    }
}
