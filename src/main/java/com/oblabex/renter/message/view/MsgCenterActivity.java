/*
 * Shows the message groups in a pull-to-refresh list and opens a group's message list on click.
 * Data comes from a MessageGroupPresenterImpl through the MessageGroupView callbacks. setData
 * fills the adapter or shows the empty page, and the loadingX methods switch the LoadingPager and
 * clear isLoadingLocked. Requests are sent from onResume, from a pull refresh and from the pager's
 * retry click. While a request is pending, the lock stops a pull refresh from sending another.
 */
package com.oblabex.renter.message.view;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.base.adapter.recycler.DefaultAnimationFactory;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.common.widget.CustomDividerItemDecoration;
import com.oblabex.renter.message.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.message.adapter.MsgCenterAdapter;
import com.oblabex.renter.message.contract.MessageGroupPresenter;
import com.oblabex.renter.message.contract.MessageGroupView;
import com.oblabex.renter.message.data.MessageGroup;
import com.oblabex.renter.message.presenter.MessageGroupPresenterImpl;

import java.util.List;

@Route("/x_1")
public class MsgCenterActivity extends BaseActivity implements MessageGroupView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Assigned only through setPresenter; every presenter call here depends on that callback
     * having run during init.
     */
    MessageGroupPresenter presenter;
    MsgCenterAdapter adapter;
    /**
     * True while a request is pending; set by loadingStart, onRefresh and onResume, and cleared
     * only by loadingEmpty, loadingError and loadingSucess.
     */
    boolean isLoadingLocked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        // Views must be bound before init, which uses toolbar, swipeRefreshLayout and recyclerView
        // right away.
        RouteTable.inject(this);

        init();
        initListener();
    }

    public void initListener() {

    }


    @Override
    public void init() {
        initToolBar(getString(R.string.message_center), toolbar);


        // The new presenter isn't stored here; it reaches the presenter field only through
        // setPresenter.
        if (presenter == null)
            new MessageGroupPresenterImpl(this).start();

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        // 24dp is converted to pixels for the spinner's end position; on a screen with density 3
        // that is 72px.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 24, getResources().getDisplayMetrics()));// 设置样式刷新显示的位置
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MsgCenterAdapter(this);
        adapter.setEmptyText(getString(R.string.no_message));
        adapter.openFirstLoadAnimation(recyclerView).setAnimationFactory(new DefaultAnimationFactory(100, 500));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDividerItemDecoration(getContext(), DensityUtils.dp2px(this, 70), 0));

        // Acts as retry from the error page: it sets the lock, shows the loading state, then asks
        // the presenter again.
        mLoadingPager.generate(swipeRefreshLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingStart();
                presenter.loadMessageGroups();
            }
        });

        adapter.setOnGroupClickListener(new MsgCenterAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(MessageGroup group) {
                // The three values carried match the @Arg names groupType, groupName and unread
                // declared by MsgTypeListActivity.
                MsgTypeListRoute.builder()
                        .setGroupType(group.getGroupType())
                        .setGroupName(group.getGroupName())
                        .setUnread(group.getUnread())
                        .build()
                        .navigate(MsgCenterActivity.this);
            }
        });


        // Only shows the loading page and sets the lock; the first request is made by onResume,
        // which runs after onCreate.
        loadingStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the field is set only by the presenter's setPresenter callback.
        if (presenter != null)
            presenter.destroy();
    }


    @Override
    public void onRefresh() {
        // A pull while a request is pending sends nothing more; that request's result stops the
        // spinner.
        if (isLoadingLocked) {
            return;
        }
        isLoadingLocked = true;
        presenter.loadMessageGroups();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次进入此页面请求最新消息数据
        isLoadingLocked = true;
        presenter.loadMessageGroups();
    }




    public void loadingEmpty() {
        isLoadingLocked = false;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mLoadingPager.setEmptyText(getString(R.string.has_no_message));
        // The pager is set to LOADING before EMPTY is shown; loadingError and loadingSucess follow
        // the same order.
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
    public void setPresenter(MessageGroupPresenter presenter) {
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
    public void setData(List<MessageGroup> groups) {
        // The footer is hidden and the spinner stopped before the list is checked, so both happen
        // whether or not groups came back.
        if (adapter != null && recyclerView != null) {
            hideListFootView();
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Null and an empty list both go to the empty page, which also clears the lock; a
        // non-empty list replaces the adapter data without touching the lock.
        if (groups == null || groups.size() == 0) {
            loadingEmpty();
        } else {
            adapter.setNewData(groups);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
