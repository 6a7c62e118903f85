/*
 * Favorites screen that hosts four WishListFragment pages, one per list kind, in a pager with
 * tabs. newInstance stores a start index in the arguments and onCreate reads it back.
 * onViewCreated builds the pager through initView and then selects that tab if it is in range. The
 * adapter outlives the view, so when the view is recreated the same four pages are attached to the
 * new pager. scrollToTop forwards to the page under the selected tab.
 */
package com.oblabex.renter.component.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.TabPagerAdapter;
import com.oblabex.renter.component.activity.home.NewHomeActivity;
import com.oblabex.renter.component.fragment.ScrollFragment;
import com.oblabex.renter.contract.home.WishContract;
import com.oblabex.renter.model.event.WishRefreshEvent;
import com.oblabex.renter.widget.MyViewPager;

import de.greenrobot.event.EventBus;

/**
 *  收藏 视图
 */

public class WishFragment extends ScrollFragment implements WishContract.WishView{

    /**
     * The same key is used by newInstance to write the index and by onCreate to read it.
     */
    private static String ARG_INDEX_KEY = "ARG_INDEX";
    /**
     * Stays 0 when the fragment has no arguments, so the first tab is the default.
     */
    int index;

    @Bind(R.id.pager)
    MyViewPager pager;
    @Bind(R.id.tab)
    TabLayout tab;

    TabPagerAdapter<WishListFragment> pagerAdapter;

    @BindColor(R.color.colorPrimaryDark)
    int colorAccent;

    /**
     * newInstance(2) opens on "拨号记录". newInstance(5) is out of range and is ignored in
     * onViewCreated, so the pager stays on the first tab.
     */
    public static WishFragment newInstance(int index){
        WishFragment wishFragment = new WishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_INDEX_KEY, index);
        wishFragment.setArguments(bundle);
        return wishFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            index = getArguments().getInt(ARG_INDEX_KEY);
        }
    }

    public void bindPresenter(WishContract.WishPresenter presenter) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wish, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().a(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView must run first, because on the first creation pagerAdapter is still null until
        // it is built there.
        if(index >= 0 && index < pagerAdapter.getCount()){
            selectTab(index);
        }
    }

    /**
     * Any presenter that is not a WishContract.WishPresenter throws ClassCastException at this
     * cast.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((WishContract.WishPresenter) presenter);
    }
    @Override
    public void scrollToTop() {
        // Forwards to the page at the selected tab index, which runs from 0 to 3.
        pagerAdapter.getFragment(tab.getSelectedTabPosition()).scrollListToTop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().d(this);
    }

    @Override
    public void initView() {
        pager.setScrollable(false);
        // Built only once, so a recreated view reuses the same adapter and its page fragments
        // instead of adding four more.
        if(pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter<>(activity.getSupportFragmentManager());
            pagerAdapter.addFragment(WishListFragment.newInstance("favoriteRoom"), "收藏房源");
            pagerAdapter.addFragment(WishListFragment.newInstance("browsingRecord"), "浏览记录");
            pagerAdapter.addFragment(WishListFragment.newInstance("recentDialing"), "拨号记录");
            pagerAdapter.addFragment(WishListFragment.newInstance("roomRecommendation"), "推荐房源");
        }
        // A limit of 3 on each side of the current page covers all four pages, so none of them is
        // destroyed when tabs change.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);


        // Creates the tabs from the pager's adapter and keeps tab selection and page in sync.
        tab.setupWithViewPager(pager);
        pager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Whenever it runs, its body makes the host's navigation visible again if the host is
            // a NewHomeActivity; other hosts are left alone.
            @Override
            public void b(int position) {
                if(activity instanceof NewHomeActivity) {
                    ((NewHomeActivity) activity).setNavigationVisible(true);
                }
            }

            @Override
            public void a(int state) {

            }
        });
    }

    public void onEventMainThread(WishRefreshEvent event){
    }

    @Override
    public void onRefreshEmpty() {

    }

    @Override
    public Context getContext(){
        // Returns the inherited activity field instead of the Fragment default.
        return activity;
    }

    public void selectTab(int index) {
        // The null check covers calls made before the views are bound or after unbind has cleared
        // them; in those cases the call does nothing. The index is not range checked here.
        if(pager != null){
            pager.setCurrentItem(index);
        }
    }

}
