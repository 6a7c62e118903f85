/*
 * Shows one message group's messages as a paged list of five per page, with pull-to-refresh,
 * infinite scroll, link opening and deletion. Each request is a ReqOneGroup built from groupType,
 * unread and pageSize and sent to a MessageListPresenterImpl. Results come back through setData,
 * addData, deleteMsg, toast and the loadingX methods. Page 1 is requested from onCreate, from a
 * pull refresh and from the error page's retry. Later pages are requested when the list hits
 * bottom and the presenter's current page is below its total, and isLoadingLocked blocks a second
 * bottom request while one is pending.
 */
package com.oblabex.renter.message.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.adapter.recycler.DefaultAnimationFactory;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.message.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.message.adapter.MsgTypeListAdapter;
import com.oblabex.renter.message.contract.MessageListPresenter;
import com.oblabex.renter.message.contract.MessageListView;
import com.oblabex.renter.message.data.MessageInfo;
import com.oblabex.renter.message.data.ReqOneGroup;
import com.oblabex.renter.message.presenter.MessageListPresenterImpl;
import com.oblabex.renter.message.router.MessageRouter;

import java.util.List;

@Route("/x_39")
public class MsgTypeListActivity extends BaseActivity implements MessageListView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Assigned only by setPresenter; init must have run before any presenter call.
     */
    MessageListPresenter presenter;
    MsgTypeListAdapter adapter;

    /**
     * Route arguments named as in the message center's group click; unread keeps 0 unless one is
     * given.
     */
    @Arg("groupType")
    int groupType;
    @Arg("groupName")
    String groupName;
    @Arg("unread")
    int unread = 0;

    /**
     * Sent as showCount in every request and returned by getShowCount.
     */
    private int pageSize = 5;//每一页的条数
    boolean isLoadingLocked = false;
    /**
     * Holds the most recently sent request; each send builds a new one.
     */
    private ReqOneGroup request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_typelist);
        ButterKnife.bind(this);
        // init must run after binding, and requestFirstPage after init, because it calls the
        // presenter that init creates.
        RouteTable.inject(this);

        init();
        initListener();

        requestFirstPage();
    }

    public void initListener() {

        recyclerView.addOnScrollListener(new RecyclerAdapter.SimpleScrollListener() {
            @Override
            public void onBottom() {
                // The lock is set by loadingStart for the first page and for retry, and for each
                // next-page request below, and cleared by the loading result callbacks.
                if (isLoadingLocked) {
                    return;
                }
                // No page beyond the last: with currentPage 3 and totalPage 3 the footer is hidden
                // and nothing is sent.
                if (presenter.getCurrentPage() >= presenter.getTotalPage()) {
                    if (adapter.hasFooterView())
                        hideListFootView();
                    return;
                }
                // The footer stays visible while the next page loads; setData and addData hide it.
                if (!adapter.hasFooterView()) {
                    adapter.showFooterView(true);
                }
                if (!isLoadingLocked) {
                    // Example: after page 2 of a group, cp is 3 and the request asks for 5 items
                    // of page 3.
                    int cp = presenter.getCurrentPage() + 1;
                    request = new ReqOneGroup();
                    request.currentPage = cp;
                    request.groupType = groupType;
                    request.showCount = pageSize;
                    request.unread = unread;
                    LogUtils2.logVerbose(MsgTypeListActivity.this.TAG, "load page " + cp + ",total page is " + presenter.getTotalPage());
                    // Locked before sending, so further bottom events are dropped until a result
                    // callback clears the lock.
                    isLoadingLocked = true;
                    presenter.loadMessages(request);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }


    @Override
    public void init() {
        initToolBar(groupName, toolbar);
        if (presenter == null)
            new MessageListPresenterImpl(this).start();

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, (float) 24, getResources().getDisplayMetrics()));// 设置样式刷新显示的位置
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MsgTypeListAdapter(this);
        adapter.setEmptyText(getString(R.string.no_message));
        adapter.openFirstLoadAnimation(recyclerView).setAnimationFactory(new DefaultAnimationFactory(100, 500));
        adapter.setOnMsgTypeListener(new MsgTypeListAdapter.OnMsgTypeListener() {
            @Override
            public void onDetailClick(MessageInfo msgInfo) {
                // A null or empty skip leaves the click with no effect; otherwise it is parsed as
                // a Uri and routed.
                String skip = msgInfo.getSkip();
                if(!TextUtils.isEmpty(skip)) {
                    Uri uri = Uri.parse(skip);
                    MessageRouter.routeUri(getContext(), TAG, uri);
                }
            }

            @Override
            public void onDelete(MessageInfo msgInfo, int position) {
                // The row position is passed along with the id; deleteMsg(position) is the view
                // call that removes a row.
                presenter.deleteMessage(msgInfo.getId(),position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Retry from the error page: shows loading, resets the presenter's paging and asks for
        // page 1 again.
        mLoadingPager.generate(swipeRefreshLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingStart();
                presenter.resetPage();
                request = new ReqOneGroup();
                request.currentPage = 1;
                request.groupType = groupType;
                request.showCount = pageSize;
                request.unread = unread;
                presenter.loadMessages(request);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroy();
    }


    @Override
    public void onRefresh() {
        // Resets paging and asks for page 1 without loadingStart, so the swipe spinner is the only
        // progress shown and isLoadingLocked isn't set.
        presenter.resetPage();
        request = new ReqOneGroup();
        request.currentPage = 1;
        request.groupType = groupType;
        request.showCount = pageSize;
        request.unread = unread;
        presenter.loadMessages(request);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }




    @Override
    public void loadingEmpty() {
        isLoadingLocked = false;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mLoadingPager.setEmptyText(getString(R.string.no_message));
        mLoadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        mLoadingPager.show(LoadingPager.LoadStatus.EMPTY);
    }

    @Override
    public void loadingError() {
        isLoadingLocked = false;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mLoadingPager.setErrorText(getString(R.string.loading_erro_click_retry));
        mLoadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
    }

    public void loadingStart() {
        isLoadingLocked = true;
        mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
    }

    @Override
    public void loadingSucess() {
        isLoadingLocked = false;
        mLoadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
    }

    @Override
    public void setPresenter(MessageListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 隐藏底部加载的提示
     */
    public void hideListFootView() {
        if (adapter != null && adapter.hasFooterView()) {
            adapter.showFooterView(false);
        }
    }

    /**
     * 显示底部加载的提示
     */
    public void showListFootView() {
        if (adapter != null && !adapter.hasFooterView()) {
            adapter.showFooterView(true);
        }
    }

    @Override
    public void setData(List<MessageInfo> items) {
        // setData and addData both stop the spinner and hide the footer; setData passes items to
        // adapter.setNewData, while addData passes them to adapter.addData.
        if (adapter != null && recyclerView != null) {
            swipeRefreshLayout.setRefreshing(false);
            hideListFootView();
        }
        adapter.setNewData(items);
    }

    @Override
    public void addData(List<MessageInfo> items) {
        if (adapter != null && recyclerView != null) {
            swipeRefreshLayout.setRefreshing(false);
            hideListFootView();
        }
        adapter.addData(items);
    }

    @Override
    public int getGroupType() {
        return groupType;
    }

    @Override
    public int getShowCount() {
        return pageSize;
    }

    @Override
    public void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteMsg(int position) {
        // position must index the adapter's current data; it is the one given to onDelete.
        adapter.deleteData(position);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Must run after init, which creates the presenter; it sets the lock, shows the loading page,
     * then requests page 1.
     */
    private void requestFirstPage() {
        loadingStart();
        request = new ReqOneGroup();
        request.currentPage = 1;
        request.groupType = groupType;
        request.showCount = pageSize;
        request.unread = unread;
        presenter.loadMessages(request);
    }
}
