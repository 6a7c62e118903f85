/*
 * Base for fragments that show child fragments as tabs in a ViewPager. onViewCreated() reads the
 * starting tab from the arguments and finds the pager and tab strip in the inflated layout. It
 * then builds the adapter over them and links the tabs to the pager. After that it lets the
 * subclass add its pages through addTabs(), and only then moves the pager to the starting tab.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.fragment.BaseFragment;

public abstract class BaseViewPagerFragmentNew extends BaseFragment {


    protected ViewPager viewPager;

    protected TabLayout tabLayout;

    protected TabFragmentPagerAdapter pagerAdapter;

    /**
     * Stays 0 when there are no arguments; getInt also yields 0 when the key is missing.
     */
    protected int selectedTabPos=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.base_viewpage_fragment_new,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Bundle args=getArguments();
        if(args!=null){
            selectedTabPos = args.getInt("bundle_key_tab_selected_tab_pos");

        }
        tabLayout= (TabLayout) view.findViewById(R.id.pager_tab_strip);

        viewPager= (ViewPager) view.findViewById(R.id.pager);
        // Child fragments are managed through getChildFragmentManager(), so the pages belong to
        // this fragment rather than to the host activity.
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(),tabLayout, viewPager);
        // 绑定 Fragment 和 Tab
        tabLayout.setupWithViewPager(viewPager);

        configurePages(pagerAdapter);
        Logger.d(TAG,"oncreate settabpos == "+ selectedTabPos);
        // This runs after configurePages() so the adapter already holds the pages. ViewPager
        // clamps an out-of-range position, so a value of 5 with three pages selects the last page.
        viewPager.setCurrentItem(selectedTabPos);

    }

    /**
     * Subclasses may override this to prepare the adapter; the default only calls addTabs.
     */
    protected void configurePages(TabFragmentPagerAdapter pagerAdapter) {
        addTabs(pagerAdapter);
    }

    protected abstract void addTabs(TabAdder adder);

}
