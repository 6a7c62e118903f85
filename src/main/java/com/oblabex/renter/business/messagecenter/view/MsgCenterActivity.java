/*
 * Shows the list of message groups with pull-to-refresh and opens a group's message list when one
 * is tapped. onCreate sets the layout, binds views and calls initView, which builds a
 * MsgCenterPresenterImpl from this view and sets up the refresh layout, adapter and loading pager.
 * The presenter field is assigned only through setPresenter. Loads go through
 * presenter.loadGroups: from onResume, from pull-to-refresh and from the loading pager's retry.
 * Results come back through showGroups, showEmpty, showError and showContent, which update the
 * list and the loading pager. A loading flag keeps pull-to-refresh from starting a second load.
 */
package com.oblabex.renter.business.messagecenter.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.adapter.recycler.RecyclerItemAnimator;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.messagecenter.adapter.MsgCenterAdapter;
import com.oblabex.renter.business.messagecenter.contract.MsgCenterContract.MsgCenterPresenter;
import com.oblabex.renter.business.messagecenter.contract.MsgCenterContract.MsgCenterView;
import com.oblabex.renter.business.messagecenter.presenter.MsgCenterPresenterImpl;
import com.oblabex.renter.business.messagecenter.navigator.MsgTypeListNavigator;
import com.oblabex.renter.model.message.MessageGroup;
import com.oblabex.renter.widget.SpaceItemDecoration;

import java.util.List;

public class MsgCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MsgCenterView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    MsgCenterPresenter presenter;
    MsgCenterAdapter adapter;

    /**
     * Set to true when a load starts (showLoading, onResume, onRefresh) and cleared by showError,
     * showContent and showEmpty.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void setPresenter(MsgCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        initToolbar(getString(R.string.message_center), toolbar);

        // onResume, onRefresh and the retry handler call presenter without a null check, so
        // setPresenter must have run by the time they are called.
        if (presenter == null) {
            new MsgCenterPresenterImpl(this).init();
        }

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        // The spinner's end offset is 24dp converted to pixels for this screen; at density 2.0
        // that gives 48px.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MsgCenterAdapter(this);
        adapter.setEmptyText(getString(R.string.no_message));
        adapter.bindRecyclerView(recyclerView).setAnimator(new RecyclerItemAnimator(100, 500));
        recyclerView.setAdapter(adapter);
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 70));
        // Retry puts the pager back in its loading state and then asks the presenter for the
        // groups again.
        loadingPager.init(swipeRefreshLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadGroups();
            }
        });

        adapter.setListener(new MsgCenterAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(MessageGroup data) {
                // Opens the group's message list with the group's type, name and unread count.
                MsgTypeListNavigator.open(MsgCenterActivity.this, data.getGroupType(), data.getGroupName(), data.getUnread());
            }
        });

        // The pager starts in the loading state; the first loadGroups call comes from onResume,
        // which follows onCreate in the activity lifecycle.
        showLoading();
    }

    public void initData() {

    }

    public void hideLoadMore() {
        // The footer is turned off only when it is currently shown.
        if (adapter != null && adapter.isShowLoadMore()) {
            adapter.setShowLoadMore(false);
        }
    }


    public void showLoading() {
        loading = true;
        loadingPager.showStatus(LoadingPager.LoadStatus.LOADING);
    }

    @Override
    public void showError() {
        loading = false;
        if (swipeRefreshLayout.b()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loadingPager.setErrorText(getString(R.string.loading_erro_click_retry));
        loadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        loadingPager.showStatus(LoadingPager.LoadStatus.ERROR);
    }

    @Override
    public void showContent() {
        loading = false;
        loadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        loadingPager.showStatus(LoadingPager.LoadStatus.SUCCESS);
    }

    public void showEmpty() {
        loading = false;
        if (swipeRefreshLayout.b()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loadingPager.setEmptyText(getString(R.string.has_no_message));
        loadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        loadingPager.showStatus(LoadingPager.LoadStatus.EMPTY);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGroups(List<MessageGroup> groups) {
        // Hides the load-more footer and stops the refresh spinner before showing results. A
        // non-empty list replaces the adapter data; a null or empty list switches the pager to the
        // empty state with the has_no_message text.
        if (adapter != null && recyclerView != null) {
            hideLoadMore();
        }
        if (swipeRefreshLayout.b()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (groups != null && groups.size() != 0) {
            adapter.setData(groups);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is ignored while a load is already in progress, so overlapping requests
        // are not started.
        if (!loading) {
            loading = true;
            presenter.loadGroups();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the activity goes away; the null check covers the case where
        // setPresenter was never called.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the activity returns to the foreground, for example after coming back
        // from a group's message list.
        loading = true;
        presenter.loadGroups();
    }
}
