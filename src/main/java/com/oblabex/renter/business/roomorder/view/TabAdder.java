/*
 * One call adds one page; TabFragmentPagerAdapter keeps pages in call order and builds each
 * fragment from its class, passing args as its arguments.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Adds one page to a tab pager: its tab title, a tag, the fragment class and its arguments.
 */
public interface TabAdder {
    void addTab(String title, String tag, Class<? extends Fragment> fragmentClass, Bundle args);
}
