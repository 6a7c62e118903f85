/*
 * Abstract fragment that links a TabLayout to a ViewPager whose pages come from a TabBuilder built
 * on the child fragment manager. onViewCreated reads the starting tab from the arguments and wires
 * the views. It then lets the subclass add pages through setupAdapter and moves to the starting
 * tab. selectTab switches tabs afterwards.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.component.fragment.BaseFragment;

public abstract class BaseViewPagerFragmentNew extends BaseFragment {

    protected TabBuilder pagerAdapter;


    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected int selectedTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_viewpage_fragment_new, null);
        return view;
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        // Without arguments, or without the key, selectedTab stays 0 and the first tab is used.
        Bundle args = getArguments();
        if(args!=null)
            selectedTab = args.getInt("bundle_key_tab_selected_tab_pos");

        tabLayout = (TabLayout) paramView.findViewById(R.id.pager_tab_strip);
        viewPager = (ViewPager) paramView.findViewById(R.id.pager);

        pagerAdapter = new TabBuilder(getChildFragmentManager(), tabLayout, viewPager);

        tabLayout.setupWithViewPager(viewPager);

        // Pages must be added before setCurrentItem so that the starting index points to an
        // existing page.
        setupAdapter(pagerAdapter);

        Logger.d(TAG, "oncreate settabpos == " + selectedTab);

        viewPager.setCurrentItem(selectedTab);
    }

    protected abstract void setupAdapter(TabBuilder tabBuilder);

    /**
     * Calls made before onViewCreated, or before an adapter is set, do nothing.
     */
    public void selectTab(int pos) {
        // Only positions below the number of pages in the adapter are accepted; other
        // values are ignored.
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > pos) {
            Logger.d(TAG, "settabpos == " + pos);
            viewPager.setCurrentItem(pos);
        }
    }
}
