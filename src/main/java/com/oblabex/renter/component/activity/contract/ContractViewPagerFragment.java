/*
 * Hosts the contract screen as a two-tab pager. newInstance stores a channel number in the
 * arguments. onViewCreated finds the views, hides the submit button, builds a TabPagerAdapter over
 * the child fragment manager and sets the offscreen limit. It then adds two ContractFragment tabs
 * with catalogs 0 and 1. The channel only chooses the string array that supplies the tab titles.
 * The lifecycle overrides at the end pass each event to the GrowingIO VdsAgent after the framework
 * call.
 */
package com.oblabex.renter.component.activity.contract;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.roomorder.TabPagerAdapter;
import com.oblabex.renter.widget.PagerSlidingTabStrip;

@Instrumented
public class ContractViewPagerFragment extends Fragment {

    protected ViewPager          viewPager;
    protected TabPagerAdapter    pagerAdapter;
    protected PagerSlidingTabStrip tabStrip;

    /**
     * Public so other code can reach them, but both are null until onViewCreated has run.
     */
    public Toolbar                        toolbar;
    public Button                         submitButton;

    public static ContractViewPagerFragment newInstance(int channel) {
        ContractViewPagerFragment fragment = new ContractViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contract_viewpage_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
        submitButton= (Button) view.findViewById(R.id.btnSubmit);
        // The submit button is in the shared layout but is always hidden on this screen.
        submitButton.setVisibility(View.GONE);
        viewPager = (ViewPager) view.findViewById(R.id.pager);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabStrip, viewPager);
        setupViewPager();
        // Channel defaults to 1, both when there are no arguments and when the key is missing.
        int channel = 1;
        if (getArguments() != null) {
            channel = getArguments().getInt("channel", 1);
        }
        setupTabs(pagerAdapter, channel);
    }

    protected void setupTabs(TabPagerAdapter pagerAdapter,int channel) {
        String[] arrays = null;
        // Only channel 3 uses the jyc title array. Channels 1, 2 or any other value use the
        // default array.
        if (channel == 3){
            arrays = getResources().getStringArray(R.array.contract_jyc_viewpage_arrays);
        }else{
            arrays = getResources().getStringArray(R.array.contract_viewpage_arrays);
        }
        // Each chosen array must hold at least two titles, or indexing throws. Tab 0 with tag
        // "contract" gets catalog 0, and tab 1 with tag "mogobao" gets catalog 1.
        pagerAdapter.addTab(arrays[0], "contract", ContractFragment.class,createArgs(0));
        pagerAdapter.addTab(arrays[1], "mogobao", ContractFragment.class,createArgs(1));
    }

    /**
     * The key must match the one ContractFragment reads, or every tab falls back to catalog 0.
     */
    private Bundle createArgs(int catalog) {
        Bundle original = new Bundle();
        original.putInt("BUNDLE_KEY_CATALOG", catalog);
        return original;
    }

    protected void setupViewPager() {
        // With two tabs, a limit of 2 keeps both ContractFragments created, so both stay
        // registered as observers even while off screen.
        viewPager.setOffscreenPageLimit(2);
    }

    /*****************************GrowingIO埋点**********************************/
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this,hidden);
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
        VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
    }
    /*****************************end**********************************/
}
