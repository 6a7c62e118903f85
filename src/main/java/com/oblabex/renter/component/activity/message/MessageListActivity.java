/*
 * Lists the user's messages page by page, with pull-to-refresh, load-more on scroll, and a menu
 * action that marks all messages read. loadMessages(refresh) does the work: a refresh requests
 * page 1 and replaces the list, otherwise it appends the page currentPage names. currentPage,
 * totalPage, loadFinished and messageList are shared by the scroll listener and the subscriber
 * callbacks, which run on the main thread through observeOn. A successful mark-read, a successful
 * mark-all-read, or an "AlreadyReadMessage" string event each reload from page 1. onDestroy
 * unregisters from EventBus and unsubscribes any pending requests.
 */
package com.oblabex.renter.component.activity.message;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.api.service.ApiService;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.rx.ListResponseTransformer;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.message.data.MessageDetailVO;
import com.oblabex.renter.model.message.MessageListVO;
import com.oblabex.renter.model.message.ReqMessageDetail;
import com.oblabex.renter.message.data.ReqMessageList;
import com.oblabex.renter.base.widget.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Unbinder unbinder;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MessageAdapter messageAdapter;

    private ApiSubscriber<RespBody<MessageListVO>> listSubscriber;
    private ApiSubscriber<Object> markReadSubscriber;
    private ApiSubscriber<Object> markAllReadSubscriber;
    private ApiService apiService;

    /**
     * Pages are numbered from 1. totalPage starts at 1 and is replaced by the response's
     * page.totalPage each time that field is present.
     */
    private int currentPage = 1;
    private int totalPage = 1;

    /**
     * Set false in onStart and true in onComplete or onError. Load-more only fires while it is true, so
     * scrolling cannot start a second page request while one is running.
     */
    private boolean loadFinished;

    /**
     * Created on the first successful response. This same instance is handed to the adapter on
     * every update.
     */
    private List<MessageDetailVO> messageList;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why each callback checks it before
     * toggling the first item.
     */
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        unbinder = ButterKnife.bind(this);
        // Registration is needed for onEventMainThread, and it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        initViews();
        setupLoadMore();
        // The first load is a refresh, so it starts at page 1 and shows the refresh spinner.
        loadMessages(true);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar("消息", toolbar);

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The 24dp end offset is converted to pixels; on a display with density 3.0 this gives
        // 72px.
        swipeRefreshLayout.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        messageAdapter = new MessageAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(messageAdapter);

        // The retry click on the loading pager repeats a full refresh from page 1.
        loadingPager.attachView(swipeRefreshLayout, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadMessages(true);
            }
        });
        loadingPager.setEmptyText("您还没有消息哦！");
    }

    private void setupLoadMore() {
        recyclerView.addOnScrollListener(new RecyclerAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Nothing happens while a request is in flight. For example, with totalPage 3: at
                // currentPage 3, load-more is switched off; at currentPage 1, it is switched on,
                // currentPage becomes 2, and page 2 is requested.
                if (loadFinished) {
                    if (currentPage >= totalPage) {
                        if (messageAdapter.isLoadMoreEnabled()) {
                            messageAdapter.setLoadMoreEnabled(false);
                        }
                    } else {
                        if (!messageAdapter.isLoadMoreEnabled()) {
                            messageAdapter.setLoadMoreEnabled(true);
                        }
                        if (loadFinished) {
                            currentPage++;
                            Logger.info(TAG, "加载第" + currentPage + "页,总页数=" + totalPage);
                            loadMessages(false);
                        }
                    }
                }
            }
        });
    }

    private void loadMessages(final boolean refresh) {
        ReqMessageList req = new ReqMessageList();
        // A refresh always restarts at page 1; otherwise the page already set by the scroll
        // listener is requested.
        if (refresh) {
            currentPage = 1;
        }
        req.currentPage = currentPage;
        // The previous list request is cancelled, so only the newest subscriber updates paging
        // state and the list.
        if (listSubscriber != null && !listSubscriber.isUnsubscribed()) {
            listSubscriber.unsubscribe();
        }
        listSubscriber = new ApiSubscriber<RespBody<MessageListVO>>() {
            @Override
            public void onStart() {
                // onStart runs when subscribe is called, before the request is sent, so
                // loadFinished is false for the whole time the request is in flight.
                super.onStart();
                loadFinished = false;
                if (refresh) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onComplete() {
                loadFinished = true;
                if (refresh) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                loadFinished = true;
                if (refresh) {
                    loadingPager.setCurrentStatus(LoadingPager.LoadingStatus.LOADING);
                    loadingPager.showStatus(LoadingPager.LoadingStatus.ERROR);
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed refresh resets paging to page 1 and empties the list held here. A failed
                // next page steps currentPage back, so the same page is requested again.
                if (refresh) {
                    currentPage = 1;
                    if (messageList != null) {
                        messageList.clear();
                    }
                } else {
                    currentPage--;
                }

                if (optionsMenu != null) {
                    // After any list error, the first menu item is hidden.
                    optionsMenu.getItem(0).setVisible(false);
                }
            }

            @Override
            public void onSuccess(RespBody<MessageListVO> obj) {
                // page is optional in the response. When it is present and currentPage equals
                // totalPage (for example 2 of 2), load-more is switched off.
                if (obj.page != null) {
                    totalPage = obj.page.totalPage;
                    if (currentPage == totalPage) {
                        //已经是最后一页了
                        messageAdapter.setLoadMoreEnabled(false);
                    }
                }
                if (messageList == null) {
                    messageList = new ArrayList<>();
                }
                if (refresh) {
                    messageList.clear();
                }

                //获取全部消息
                MessageListVO messageListVO = obj.content;
                // An empty or missing message list, on a refresh or on a later page, resets paging
                // to 1, clears the whole list, shows the empty state and hides the first menu
                // item.
                if (messageListVO.messageList == null || messageListVO.messageList.size() <= 0) {
                    currentPage = 1;
                    messageList.clear();
                    loadingPager.setCurrentStatus(LoadingPager.LoadingStatus.LOADING);
                    loadingPager.showStatus(LoadingPager.LoadingStatus.EMPTY);
                    if (optionsMenu != null) {
                        optionsMenu.getItem(0).setVisible(false);
                    }
                } else {
                    // New items are appended after the items already held; on a refresh the list
                    // was cleared above, so it contains only page 1.
                    messageList.addAll(messageListVO.messageList);
                    loadingPager.setCurrentStatus(LoadingPager.LoadingStatus.LOADING);
                    loadingPager.showStatus(LoadingPager.LoadingStatus.SUCCESS);

                    if (optionsMenu != null) {
                        optionsMenu.getItem(0).setVisible(true);
                    }
                }
                // The adapter is updated on both branches, so an emptied list also clears what is
                // shown.
                messageAdapter.setData(messageList);
            }
        };
        // The service is created lazily and shared by all three request methods.
        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        apiService.getMessageList(req)
                .map(new ListResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listSubscriber);
    }

    /**
     * Marks one message read and cancels any mark-read request still in flight. On success, the
     * list reloads from page 1 to show the new state; errors leave the list as it is.
     */
    protected void markAsRead(String messageId) {
        if (markReadSubscriber != null && !markReadSubscriber.isUnsubscribed()) {
            markReadSubscriber.unsubscribe();
        }

        markReadSubscriber = new ApiSubscriber<Object>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onSuccess(Object obj) {
                loadMessages(true);
            }
        };

        ReqMessageDetail req = new ReqMessageDetail();
        req.id = messageId;

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        apiService.markMessageRead(req)
                .map(new ResponseTransformer2())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(markReadSubscriber);
    }

    @Override
    public void onRefresh() {
        loadMessages(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu_message_list, menu);

        optionsMenu = menu;
        // The first item's visibility follows whether the adapter holds any items when the menu is
        // created; later responses toggle it through optionsMenu.
        if (messageAdapter.getItemCount() > 0) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selection is reported to the GrowingIO agent, and each return path reports its
        // result through handleClickResult.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_all_read:
                markAllAsRead();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Sends a bare ReqBase and cancels any earlier mark-all request still running. On success, the
     * list reloads from page 1.
     */
    private void markAllAsRead() {
        if (markAllReadSubscriber != null && !markAllReadSubscriber.isUnsubscribed()) {
            markAllReadSubscriber.unsubscribe();
        }

        markAllReadSubscriber = new ApiSubscriber<Object>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onSuccess(Object obj) {
                loadMessages(true);
            }
        };

        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        apiService.markAllMessagesRead(new ReqBase())
                .map(new ResponseTransformer2())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(markAllReadSubscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Each of the three requests is cancelled only if it exists and is still subscribed, so no
        // callback touches views after destruction.
        if (listSubscriber != null && !listSubscriber.isUnsubscribed()) {
            listSubscriber.unsubscribe();
        }
        if (markReadSubscriber != null && !markReadSubscriber.isUnsubscribed()) {
            markReadSubscriber.unsubscribe();
        }
        if (markAllReadSubscriber != null && !markAllReadSubscriber.isUnsubscribed()) {
            markAllReadSubscriber.unsubscribe();
        }
    }

    /**
     * Delivered on the main thread. Only the exact string "AlreadyReadMessage" triggers a refresh;
     * null, empty and any other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String home) {
        if (!TextUtils.isEmpty(home)) {
            if (TextUtils.equals(home, "AlreadyReadMessage")) {
                loadMessages(true);
            }
        }
    }
}
