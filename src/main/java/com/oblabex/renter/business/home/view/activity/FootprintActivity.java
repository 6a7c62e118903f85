/*
 * Shows two footprint lists, call records and browsing records, as FootprintFragment pages in a
 * tabbed pager under a titled toolbar. onCreate inflates the layout, binds views, injects route
 * data and sets the title, then init fills the adapter. The delete icon asks the page for the
 * selected tab to show its clear dialog.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.MyFragmentPagerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.home.view.fragment.FootprintFragment;
import com.oblabex.renter.common.widget.MyViewPager;

@Route("/wish/footprint")
public class FootprintActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.pager)
    MyViewPager pager;
    MyFragmentPagerAdapter<FootprintFragment> adapter;


    /**
     * The tab index doubles as the adapter index; this holds because the tabs are set up from this
     * same adapter, in add order.
     */
    @OnClick(R.id.img_del)
    void clear() {
        adapter.getFragment(tab.getSelectedTabPosition()).showClearDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        this.initToolBar(getString(R.string.footprints), toolbar);
        init();
    }

    public void init() {
        adapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager());
        // Page 0 gets the recentDialing key and page 1 gets browsingRecord; the add order sets the
        // tab order.
        adapter.add(FootprintFragment.newInstance("recentDialing"), getString(R.string.call_record));
        adapter.add(FootprintFragment.newInstance("browsingRecord"), getString(R.string.browse_record));

        pager.setAdapter(adapter);

        tab.setupWithViewPager(pager);
    }
}
