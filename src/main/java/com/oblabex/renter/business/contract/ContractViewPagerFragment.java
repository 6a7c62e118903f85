/*
 * Hosts a toolbar, a tab strip and a ViewPager with two ContractFragment tabs, using catalog 0 and
 * catalog 1. newInstance stores the channel in the arguments, and onViewCreated reads it back to
 * pick the tab titles. Lifecycle and visibility callbacks are also forwarded to the GrowingIO
 * VdsAgent.
 */
package com.oblabex.renter.business.contract;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomorder.adapter.FragmentTabPagerAdapter;
import com.oblabex.renter.widget.PagerSlidingTabStrip;

@Instrumented
public class ContractViewPagerFragment extends Fragment {

    protected PagerSlidingTabStrip tabStrip;
    protected ViewPager viewPager;
    protected FragmentTabPagerAdapter pagerAdapter;
    public Toolbar toolbar;
    public Button submitButton;

    public static ContractViewPagerFragment newInstance(int channel) {
        ContractViewPagerFragment f = new ContractViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt("channel", channel);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contract_viewpage_fragment,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        // The submit button in the shared layout is hidden on this screen.
        submitButton.setVisibility(View.GONE);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // The adapter ties the child fragment manager, the tab strip and the pager together, so
        // each addTab call in setupTabs fills both a tab and a page.
        pagerAdapter = new FragmentTabPagerAdapter(getChildFragmentManager(), tabStrip, viewPager);
        configureViewPager();

        // Channel 1 is the default when the arguments or the key are missing.
        int channel = 1;
        if (getArguments() != null)
            channel = getArguments().getInt("channel", 1);
        setupTabs(pagerAdapter, channel);
    }

    @SuppressWarnings("unchecked")
    protected void setupTabs(FragmentTabPagerAdapter pagerAdapter, int channel) {
        String[] titles;
        Class fragment = ContractFragment.class;
        // Channel 3 takes its titles from the contract_jyc array, and every other channel uses
        // contract_viewpage_arrays. Either array needs at least two entries, because titles[0] and
        // titles[1] are read.
        if (channel == 3) {
            titles = getResources().getStringArray(R.array.contract_jyc_viewpage_arrays);
        } else {
            titles = getResources().getStringArray(R.array.contract_viewpage_arrays);
        }
        // Both tabs use ContractFragment and differ only in the catalog argument, which picks the
        // contract with the matching product type.
        pagerAdapter.addTab(titles[0], "contract", fragment, createCatalogArgs(0));
        pagerAdapter.addTab(titles[1], "mogobao", fragment, createCatalogArgs(1));
    }

    private Bundle createCatalogArgs(int catalog){
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_CATALOG", catalog);
        return bundle;
    }

    protected void configureViewPager() {
        // A limit of 2 keeps both tab pages alive, so neither page is destroyed while the other
        // one is shown.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override 
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override 
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override 
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
