/*
 * Shows the user's insurance records as a paged list with pull-to-refresh, a load-more footer, and
 * a full-screen pager for the loading, empty and error states. onCreate binds the views, builds
 * the presenter and the list in initViews, then requests page 1. Every request goes through
 * presenter.loadInsurances with a ReqInsuranceList of pageSize rows. The presenter answers through
 * the view callbacks: showInsurances replaces the list, appendInsurances adds a page, and
 * showContent, showEmpty and showError switch the pager. The isLoading flag and the presenter's
 * current and total page counts are shared by all these paths, and they decide whether a scroll to
 * the bottom asks for the next page.
 */
package com.oblabex.renter.business.insurance.view;

import android.content.Context;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.listener.LoadMoreScrollListener;
import com.oblabex.renter.base.adapter.recycler.DefaultAnimationFactory;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.adapter.recycler.listener.RecyclerItemClickListener;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.insurance.adapter.InsuranceListAdapter;
import com.oblabex.renter.business.insurance.contract.InsuranceListContract;
import com.oblabex.renter.business.insurance.detail.InsuranceDetailRouter;
import com.oblabex.renter.business.insurance.presenter.InsuranceListPresenter;
import com.oblabex.renter.model.insurance.Insurance;
import com.oblabex.renter.model.insurance.ReqInsuranceList;

import java.util.Collection;
import java.util.List;

public class MyInsuranceListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, InsuranceListContract.View {
    @BindView(R.id.tool_bar) Toolbar toolBar;
    @BindView(R.id.rv_insurance) RecyclerView rvInsurance;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    private InsuranceListAdapter adapter;
    /**
     * Stops onLoadMore from starting a second request while one is running. showLoading, onRefresh
     * and onLoadMore set it; appendInsurances, showError, showContent and showEmpty clear it.
     */
    boolean isLoading = false;
    /**
     * Created in initViews, so it is null before that runs; setPresenter can replace it.
     */
    InsuranceListContract.Presenter presenter;
    /**
     * Rows asked for per page, sent as showCount on every request, so each page holds at most this
     * many rows.
     */
    private int pageSize = 10;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_insurance_list);
        // Views must be bound before initViews uses them, and initViews must run before
        // loadFirstPage because it creates the presenter.
        ButterKnife.bind(this);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);

        initViews();

        loadFirstPage();
    }

    /**
     * Starts over at page 1. It shows the loading pager, which also sets isLoading, and resets the
     * presenter's page before the request so later load-more steps count on from 1.
     */
    private void loadFirstPage() {
        showLoading();
        presenter.setCurrentPage(1);
        ReqInsuranceList req = new ReqInsuranceList();
        req.currentPage = 1;
        req.showCount = pageSize;
        presenter.loadInsurances(req);
    }

    @Override public void setPresenter(InsuranceListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override public void initViews() {
        initToolBar(getString(R.string.rent_insurance), toolBar);

        presenter = new InsuranceListPresenter(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light);
        // 24dp converted to pixels and truncated by the int cast; at a density of 3.0 this is 72
        // px. It becomes the end offset of the refresh spinner.
        int swipeEnd =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics());
        swipeRefreshLayout.setProgressViewOffset(false, 0, swipeEnd);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            // Says the list can still scroll up unless item 0 is fully visible, so a pull
            // refreshes only from the very top. findFirstCompletelyVisibleItemPosition returns -1
            // when no item is fully visible, and that also counts as scrollable, which blocks the
            // pull.
            @Override public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                if (rvInsurance != null) {
                    LinearLayoutManager lm =
                            (LinearLayoutManager) rvInsurance.getLayoutManager();
                    int index = lm.findFirstCompletelyVisibleItemPosition();
                    return index != 0;
                }
                return false;
            }
        });
        adapter = new InsuranceListAdapter(this);
        adapter.setEmptyMessage(getString(R.string.no_message));
        adapter.bindRecyclerView(rvInsurance).setItemAnimation(new DefaultAnimationFactory(100L, 500L));
        adapter.setOnItemClickListener(new RecyclerItemClickListener<Insurance>() {

            // Opens the detail screen for the tapped record, passing its insuId.
            @Override public void onItemClick(View view, Insurance o, int i) {
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance()
                        .create(InsuranceDetailRouter.class, MyInsuranceListActivity.this)
                        .openDetail(o.insuId);
            }
        });
        rvInsurance.setLayoutManager(new WrapContentLinearLayoutManager(this));

        rvInsurance.setAdapter(adapter);
        rvInsurance.setNestedScrollingEnabled(false);
        // Click handler given to the loading pager; it sends the same page-1 request as
        // loadFirstPage, with the loading state shown again.
        mLoadingPager.generate(swipeRefreshLayout, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showLoading();
                presenter.setCurrentPage(1);
                ReqInsuranceList req = new ReqInsuranceList();
                req.currentPage = 1;
                req.showCount = pageSize;
                presenter.loadInsurances(req);
            }
        });

        rvInsurance.addOnScrollListener(new LoadMoreScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Runs when the scroll listener asks for more rows. At page 3 of 3 it turns the footer
            // off and returns. At page 1 of 3 it turns the footer on, moves the presenter to page
            // 2 before sending the request, and sets isLoading so later scroll events do nothing
            // until a callback clears it.
            @Override public void onLoadMore() {
                if (!isLoading) {
                    if (presenter.getCurrentPage() >= presenter.getTotalPage()) {
                        if (adapter.isLoadMoreEnabled()) {
                            hideLoadMore();
                        }
                        return;
                    }

                    if (!adapter.isLoadMoreEnabled()) {
                        adapter.setLoadMoreEnabled(true);
                    }

                    if (!isLoading) {
                        int nextPage = presenter.getCurrentPage() + 1;
                        presenter.setCurrentPage(nextPage);
                        ReqInsuranceList req = new ReqInsuranceList();
                        req.currentPage = nextPage;
                        req.showCount = pageSize;
                        Logger.log(TAG,
                                "load page " + nextPage + ",total page is " + presenter.getTotalPage());
                        isLoading = true;
                        presenter.loadInsurances(req);
                    }
                }
            }
        });
    }

    @Override public Context getContext() {
        return this;
    }

    /**
     * Turns the load-more footer off; it does nothing when the adapter is not yet created or the
     * footer is already off.
     */
    public void hideLoadMore() {
        if (adapter != null) {
            if (adapter.isLoadMoreEnabled()) {
                adapter.setLoadMoreEnabled(false);
            }
        }
    }

    /**
     * Replaces every row with the result of a page-1 request and stops both the refresh spinner
     * and the footer.
     */
    @Override public void showInsurances(List<Insurance> data) {
        if (adapter != null && rvInsurance != null) {
            swipeRefreshLayout.setRefreshing(false);
            hideLoadMore();
        }
        if (adapter != null) {
            adapter.setData(data);
        }
    }

    /**
     * Adds a later page below the rows already shown and clears isLoading so the next scroll to
     * the bottom can ask for another page.
     */
    @Override public void appendInsurances(List<Insurance> data) {
        isLoading = false;
        if (adapter != null && rvInsurance != null) {
            swipeRefreshLayout.setRefreshing(false);
            hideLoadMore();
        }
        if (adapter != null) {
            adapter.addData((Collection) data);
        }
    }

    /**
     * Clears isLoading and any refresh spinner, then puts the pager into its error state with the
     * click-to-retry text.
     */
    @Override public void showError() {
        isLoading = false;
        if (this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        mLoadingPager.setErrorText(getString(R.string.loading_erro_click_retry));
        mLoadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
    }

    @Override public void showContent() {
        isLoading = false;
        mLoadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
    }

    /**
     * Clears isLoading and any refresh spinner, then shows the pager's empty state with the
     * no-message text.
     */
    @Override public void showEmpty() {
        isLoading = false;
        if (this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
        mLoadingPager.setEmptyText(getString(R.string.no_message));
        mLoadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        mLoadingPager.show(LoadingPager.LoadStatus.EMPTY);
    }

    /**
     * Marks a request as running and covers the list with the pager's loading state.
     */
    public void showLoading() {
        isLoading = true;
        mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
    }

    /**
     * Pull-to-refresh handler: resets to page 1 and reloads without the full-screen loading pager.
     * The spinner keeps showing until showInsurances, appendInsurances, showError or showEmpty
     * stops it.
     */
    @Override public void onRefresh() {
        isLoading = true;
        presenter.setCurrentPage(1);
        ReqInsuranceList req = new ReqInsuranceList();
        req.currentPage = 1;
        req.showCount = pageSize;
        presenter.loadInsurances(req);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Null only if initViews never ran, in which case destroy is skipped.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
