/*
 * Shows the signed-in user's wallet transactions as a paged list with sticky date headers.
 * onCreate finds the views, then builds the adapters and listeners, then requests page 1.
 * Scrolling requests more pages while no request is in flight and pages remain. Both request
 * subscribers share allRecords, currentPageRecords, totalPages, loadFinished and one reused
 * request object. Each record's setTypeLong is fed its fluctuantTime before the record is
 * appended, and tapping a row opens the detail screen with that record as a Serializable extra.
 * onDestroy unsubscribes whichever requests are still active.
 */
package com.oblabex.renter.component.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.wallet.DateHeaderAdapter;
import com.oblabex.renter.adapter.wallet.TradeRecordAdapter;
import com.oblabex.renter.api.wallet.WalletApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.wallet.ReqAccount;
import com.oblabex.renter.model.wallet.WaterRecord;
import com.oblabex.renter.model.wallet.WaterRecords;
import com.oblabex.renter.widget.LoadingPager;
import com.oblabex.renter.widget.recyclerview.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeRecordActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private LinearLayout parentLayout;
    private TradeRecordAdapter recordAdapter;
    private DateHeaderAdapter dateHeaderAdapter;
    private StickyHeadersItemDecoration stickyHeadersDecoration;
    /**
     * Records from the most recent response. It stays null until a response arrives, and the
     * first-load onCompleted counts null as success.
     */
    private List<WaterRecord> currentPageRecords;
    /**
     * Every record loaded so far, in page order. The same list is given to recordAdapter at
     * construction and again through setData after each append.
     */
    private List<WaterRecord> allRecords;

    /**
     * One-based number of the page last requested. onLoadMore raises it before a fetch, and a
     * failed fetch lowers it again.
     */
    private int currentPage = 1;
    /**
     * Taken from result.page.totalPage on each response. Starting at 1 blocks load-more until a
     * response reports more pages.
     */
    private int totalPages = 1;
    /**
     * False from a request's onStart until its onCompleted or onError. onLoadMore only fires when
     * it is true, so page requests never overlap.
     */
    private boolean loadFinished;
    private int pageSize = 10;
    ApiSubscriber<RespBody<WaterRecords>> initialLoadSubscriber;
    ApiSubscriber<RespBody<WaterRecords>> loadMoreSubscriber;
    /**
     * Created lazily and reused by every load; each load overwrites currentPage and showCount
     * before sending.
     */
    private ReqAccount request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record);
        // Keep this order: initListeners uses recyclerView from initViews, and loadFirstPage needs
        // allRecords and recordAdapter from initListeners.
        initViews();
        initListeners();
        loadFirstPage();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar("交易记录", toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.trade_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        parentLayout = (LinearLayout) findViewById(R.id.layout_parent);
    }

    private void initListeners() {
        // The retry handler shows the loading state again and re-requests page 1.
        loadingPager.setup(findViewById(R.id.layout_parent), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setState(LoadingPager.LoadingState.LOADING);
                loadFirstPage();
            }
        });

        // Must exist before the first response arrives, because both handleResponse bodies append
        // to it.
        allRecords = new ArrayList<>();
        recordAdapter = new TradeRecordAdapter(this, allRecords);
        recyclerView.setAdapter(recordAdapter);

        // The sticky-header decoration pairs recordAdapter's rows with dateHeaderAdapter, which
        // later receives the same data list.
        dateHeaderAdapter = new DateHeaderAdapter(this);
        stickyHeadersDecoration = new StickyHeadersBuilder()
                .setAdapter(recordAdapter)
                .setRecyclerView(recyclerView)
                .setStickyHeadersAdapter(dateHeaderAdapter)
                .build();
        recyclerView.a(new DividerDecoration(this, LinearLayout.VERTICAL));
        recyclerView.a(stickyHeadersDecoration);
        recyclerView.a(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPages 3, currentPage 2 and no request running, currentPage
                // becomes 3 and page 3 is fetched. With currentPage already 3, nothing is
                // requested.
                if (loadFinished&&currentPage<totalPages) {
                    if (loadFinished) {
                        currentPage++;
                        Logger.log(tag, "加载第" + currentPage + "页,总页数=" + totalPages);
                        loadNextPage();
                    }
                }
            }
        });
    }

    /**
     * The activity's own click handler only forwards the view to VdsAgent.onClick.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    private void loadFirstPage() {
        initialLoadSubscriber = new ApiSubscriber<RespBody<WaterRecords>>() {

            // Clears loadFinished before the request runs, so a scroll cannot start a second fetch
            // meanwhile.
            @Override
            public void onStart() {
                super.onStart();
                loadingPager.setState(LoadingPager.LoadingState.LOADING);
                loadFinished = false;
            }

            @Override
            public void onCompleted() {
                // SUCCESS is set only when records arrived or no response came at all. An empty
                // page keeps the EMPTY state that handleResponse set.
                loadFinished = true;
                if (currentPageRecords == null || currentPageRecords.size() > 0) {
                    loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The ERROR state shows the retry handler set up in initListeners.
                loadingPager.setState(LoadingPager.LoadingState.ERROR);
                loadFinished = true;
            }

            @Override
            public void onNext(RespBody<WaterRecords> result) {
                handleResponse(result);
            }

            public void handleResponse(RespBody<WaterRecords> result) {
                // The page block is optional. Without it, totalPages keeps its previous value.
                if (result.page != null) {
                    totalPages = result.page.totalPage;
                }
                if (currentPageRecords == null) {
                    currentPageRecords = new ArrayList<>();
                } else {
                    currentPageRecords.clear();
                }
                // result.content must be non-null; only its waterRecords list may be null or
                // empty.
                List<WaterRecord> records = result.content.waterRecords;
                if (records != null && records.size() > 0) {
                    loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
                    currentPageRecords = records;
                    // Every record gets setTypeLong called with its fluctuantTime before it
                    // reaches the adapters.
                    for (int i = 0; i < currentPageRecords.size(); i++) {
                        WaterRecord record = currentPageRecords.get(i);
                        record.setTypeLong(record.fluctuantTime);
                    }
                    // The elements are appended, so later clearing of currentPageRecords does not
                    // remove them from allRecords.
                    allRecords.addAll(currentPageRecords);
                    recordAdapter.setData(allRecords);
                    recordAdapter.notifyDataChanged();
                    dateHeaderAdapter.setData(recordAdapter.getData());
                    // The listener is replaced on each response. It resolves the tapped position
                    // against the adapter's current data, so positions on every loaded page map to
                    // the right record.
                    recordAdapter.setOnItemClickListener(new TradeRecordAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            Intent intent = new Intent("com.oblabex.renter.intent.action.traderecorddetail");
                            intent.putExtra("WaterRecord", (Serializable) recordAdapter.getData().get(position));
                            startActivity(intent);
                            Logger.log(tag, "positon:" + position);
                            Logger.log(tag, "time:" + recordAdapter.getData().get(position).fluctuantTime);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    if (currentPage <= 1) {
                        recyclerView.a(0);
                    }
                } else if (currentPageRecords.size() == 0) {
                    loadingPager.setState(LoadingPager.LoadingState.EMPTY);
                    loadingPager.setEmptyText("您还没有交易记录哦！");
                    recyclerView.setVisibility(View.GONE);
                }
            }
        };
        // The first-page request always asks for page 1 with pageSize rows, whatever currentPage
        // holds.
        if (request == null) {
            request = new ReqAccount();
        }
        request.currentPage = 1;
        request.showCount = pageSize;
        // The subscription is kept in initialLoadSubscriber so that onDestroy can cancel it.
        ServiceFactory.create(WalletApi.class)
                .getWaterRecords(request)
                .d(new ResponseTransformer<RespBody<WaterRecords>>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(initialLoadSubscriber);
    }

    /**
     * Copies currentPage and pageSize into the shared request. It must run before the request is
     * sent, as loadNextPage does.
     */
    private void applyPagingParams() {
        if (request == null) {
            request = new ReqAccount();
        }
        request.currentPage = currentPage;
        request.showCount = pageSize;
    }

    private void loadNextPage() {
        applyPagingParams();
        // Same handling as the first load, except that loadingPager is never changed, so a later
        // page cannot replace the list with a loading or error screen.
        loadMoreSubscriber = new ApiSubscriber<RespBody<WaterRecords>>() {
            @Override
            public void onStart() {
                super.onStart();
                loadFinished = false;
            }

            @Override
            public void onCompleted() {
                loadFinished = true;
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment made in onLoadMore. Example: the count goes from 2 to 3,
                // the fetch fails, it returns to 2, and the next scroll requests page 3 again.
                currentPage--;
                loadFinished = true;
            }

            @Override
            public void onNext(RespBody<WaterRecords> result) {
                handleResponse(result);
            }

            public void handleResponse(RespBody<WaterRecords> result) {
                if (result.page != null) {
                    totalPages = result.page.totalPage;
                }
                if (currentPageRecords == null) {
                    currentPageRecords = new ArrayList<>();
                } else {
                    currentPageRecords.clear();
                }
                List<WaterRecord> records = result.content.waterRecords;
                if (records != null && records.size() > 0) {
                    currentPageRecords = records;
                    for (int i = 0; i < currentPageRecords.size(); i++) {
                        WaterRecord record = currentPageRecords.get(i);
                        record.setTypeLong(record.fluctuantTime);
                    }
                    allRecords.addAll(currentPageRecords);
                    recordAdapter.setData(allRecords);
                    recordAdapter.notifyDataChanged();
                    dateHeaderAdapter.setData(recordAdapter.getData());
                    recordAdapter.setOnItemClickListener(new TradeRecordAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent;
                            intent = new Intent("com.oblabex.renter.intent.action.traderecorddetail");
                            intent.putExtra("WaterRecord", (Serializable) recordAdapter.getData().get(position));
                            startActivity(intent);
                            Logger.log(tag, "positon:" + position);
                            Logger.log(tag, "time:" + recordAdapter.getData().get(position).fluctuantTime);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    if (currentPage <= 1) {
                        recyclerView.a(0);
                    }
                } else if (currentPageRecords.size() == 0) {
                    // A later page that comes back empty hides the list. No empty text is set
                    // here.
                    recyclerView.setVisibility(View.GONE);
                }
            }
        };
        ServiceFactory.create(WalletApi.class)
                .getWaterRecords(request)
                .d(new ResponseTransformer<RespBody<WaterRecords>>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(loadMoreSubscriber);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing any active request stops its callbacks from touching views after the
        // activity is destroyed.
        if (initialLoadSubscriber != null && !initialLoadSubscriber.isUnsubscribed()) {
            initialLoadSubscriber.unsubscribe();
        }
        if (loadMoreSubscriber != null && !loadMoreSubscriber.isUnsubscribed()) {
            loadMoreSubscriber.unsubscribe();
        }
        super.onDestroy();
    }
}
