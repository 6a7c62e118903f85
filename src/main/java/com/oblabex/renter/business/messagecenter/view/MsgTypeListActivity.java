/*
 * Shows one group's messages page by page, with pull-to-refresh, a load-more footer and long-press
 * deletion. onCreate binds the views and then injects groupType, unread and groupName from intent
 * extras; this must happen before initView, because initView uses groupName as the toolbar title.
 * It then adds the scroll listener and loads page one. Each load builds a ReqOneGroup (page,
 * groupType, pageSize, unread) and passes it to presenter.loadMessages. Results come back through
 * showMessages, which replaces the list, appendMessages, which adds to it, removeItem, showEmpty
 * and showError. Deleting a row goes from the adapter's onItemDelete to presenter.deleteMessage.
 */
package com.oblabex.renter.business.messagecenter.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.base.adapter.recycler.RecyclerItemAnimator;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.messagecenter.adapter.MsgTypeListAdapter;
import com.oblabex.renter.business.messagecenter.contract.MsgTypeListContract.MsgTypeListPresenter;
import com.oblabex.renter.business.messagecenter.contract.MsgTypeListContract.MsgTypeListView;
import com.oblabex.renter.business.messagecenter.presenter.MsgTypeListPresenterImpl;
import com.oblabex.renter.engine.PushJumpEngine;
import com.oblabex.renter.model.message.MessageInfo;
import com.oblabex.renter.model.message.ReqOneGroup;

import java.util.Collection;
import java.util.List;

import cn.bingod.antipyretic.library.AntipyreticInjector;

public class MsgTypeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MsgTypeListView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    MsgTypeListPresenter presenter;
    private ReqOneGroup request;
    MsgTypeListAdapter adapter;

    /**
     * Blocks further load-more requests while a load is running. It is set by showLoading and
     * before each page request, and cleared by appendMessages, showError, showContent and
     * showEmpty.
     */
    boolean loading = false;

    /**
     * Sent as showCount in every request and returned by getPageSize.
     */
    private int pageSize = 5;

    /**
     * groupType, unread and groupName are filled from intent extras during injection; the ints
     * default to 0 and groupName stays null when it is missing.
     */
    int groupType;

    int unread = 0;

    String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_typelist);
        unbinder = ButterKnife.bind(this);
        AntipyreticInjector.inject(this);
        initView();
        initScrollListener();
        loadFirstPage();
    }

    @Override
    public void setPresenter(MsgTypeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        initToolbar(groupName, toolbar);

        if (presenter == null) {
            // loadFirstPage and the scroll listener call presenter without a null check, so
            // setPresenter must have run before onCreate reaches them.
            new MsgTypeListPresenterImpl(this).init();
        }

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MsgTypeListAdapter(this);
        adapter.setEmptyText(getString(R.string.no_message));
        adapter.bindRecyclerView(recyclerView).setAnimator(new RecyclerItemAnimator(100, 500));
        adapter.setItemListener(new MsgTypeListAdapter.ItemActionListener() {

            @Override
            public void onDetailClick(MessageInfo info) {
                String getskip = info.getSkip();//**代表路由地址
                // An empty or null skip does nothing, which matches the adapter hiding the detail
                // area for such messages.
                if (!TextUtils.isEmpty(getskip)) {
                    Uri uri = Uri.parse(getskip);
                    PushJumpEngine.jump(getContext(), uri);
                }
            }

            @Override
            public void onItemDelete(MessageInfo info, int position) {
                // Passes the message id and the adapter's scanned index on to the presenter.
                presenter.deleteMessage(info.getId(), position);
            }
        });
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        loadingPager.init(swipeRefreshLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                // Retry resets the presenter before asking again for page one with the same group
                // settings.
                presenter.reset();
                request = new ReqOneGroup();
                request.setCurrentPage(1);
                request.setGroupType(groupType);
                request.setShowCount(pageSize);
                request.setUnread(unread);
                presenter.loadMessages(request);
            }
        });
    }

    public void initScrollListener() {
        //adpter的加载更多
        recyclerView.addOnScrollListener(new BaseRecyclerAdapter.LoadMoreScrollListener() {

            @Override
            public void onStateChanged(RecyclerView recyclerView, int newState) {
                super.onStateChanged(recyclerView, newState);
            }

            @Override
            public void onLoadMore() {
                // Requests the next page only when no load is running and the presenter's current
                // page is below its total. With current 3 and total 3, the footer is hidden and
                // nothing is sent; with current 2 and total 3, the footer is shown and page 3 is
                // requested with loading set to true.
                if (!loading) {
                    if (presenter.getCurrentPage() >= presenter.getTotalPage()) {
                        if (adapter.isShowLoadMore()) {
                            hideLoadMore();
                        }
                        return;
                    }
                    //加载更多
                    if (!adapter.isShowLoadMore()) {
                        adapter.setShowLoadMore(true);
                    }
                    if (!loading) {
                        int page = presenter.getCurrentPage() + 1;
                        request = new ReqOneGroup();
                        request.setCurrentPage(page);
                        request.setGroupType(groupType);
                        request.setShowCount(pageSize);
                        request.setUnread(unread);
                        // tag is not declared in this class.
                        Logger.log(tag, "load page " + page + ",total page is " + presenter.getTotalPage());
                        loading = true;
                        presenter.loadMessages(request);
                    }
                }
            }
        });
    }

    private void loadFirstPage() {
        // Unlike onRefresh, the first load also puts the loading pager into its loading state.
        showLoading();
        request = new ReqOneGroup();
        request.setCurrentPage(1);
        request.setGroupType(groupType);
        request.setShowCount(pageSize);
        request.setUnread(unread);
        presenter.loadMessages(request);
    }

    public void hideLoadMore() {
        if (adapter != null && adapter.isShowLoadMore()) {
            adapter.setShowLoadMore(false);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessages(List<MessageInfo> messageInfos) {
        if (adapter != null && recyclerView != null) {
            // The refresh spinner and footer are reset only when the adapter and list exist, and
            // then the whole list is replaced with this page.
            swipeRefreshLayout.setRefreshing(false);
            hideLoadMore();
        }
        adapter.setData(messageInfos);
    }

    @Override
    public void appendMessages(List<MessageInfo> messageInfos) {
        if (adapter != null && recyclerView != null) {
            swipeRefreshLayout.setRefreshing(false);
            hideLoadMore();
        }
        // Clearing loading here is what lets the next scroll to the bottom request the following
        // page.
        loading = false;
        // The raw Collection cast matches the parameter type of addData.
        adapter.addData((Collection) messageInfos);
    }

    @Override
    public void removeItem(int position) {
        // The position comes back from the delete path, that is, the index found by the adapter's
        // scan.
        adapter.remove(position);
    }

    public void showLoading() {
        loading = true;
        loadingPager.showStatus(LoadingPager.LoadStatus.LOADING);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int getGroupType() {
        return groupType;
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

    @Override
    public void showEmpty() {
        loading = false;
        if (swipeRefreshLayout.b()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loadingPager.setEmptyText(getString(R.string.no_message));
        loadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        loadingPager.showStatus(LoadingPager.LoadStatus.EMPTY);
    }

    @Override
    public void onRefresh() {
        // Unlike in MsgCenterActivity, pull-to-refresh here is not gated by loading; it always
        // resets the presenter and requests page one.
        presenter.reset();
        request = new ReqOneGroup();
        request.setCurrentPage(1);
        request.setGroupType(groupType);
        request.setShowCount(pageSize);
        request.setUnread(unread);
        presenter.loadMessages(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void onResume() {
        // Nothing is reloaded on resume; data is loaded only in onCreate, on refresh, on retry and
        // on scroll.
        super.onResume();
    }
}
