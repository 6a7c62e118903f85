/*
 * Shows the account's transaction records as a paged list with sticky headers. loadFirstPage asks
 * for page 1 at creation and on a pager tap. The scroll listener then calls loadNextPage while
 * currentPage is below totalPages. canLoadMore is false while a request is in flight and true
 * again after completion or failure, which stops requests from overlapping. Every page is appended
 * to recordList, which feeds both recordAdapter and headerAdapter. Tapping a row opens its detail
 * through WalletRouter.
 */
package com.oblabex.renter.business.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.wallet.adapter.StickyHeaderAdapter;
import com.oblabex.renter.business.wallet.adapter.WaterRecordAdapter;
import com.oblabex.renter.business.wallet.api.WalletService;
import com.oblabex.renter.business.wallet.router.WalletRouter;
import com.oblabex.renter.model.wallet.ReqAccount;
import com.oblabex.renter.model.wallet.WaterRecord;
import com.oblabex.renter.model.wallet.WaterRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * Desction:交易记录
 */
public class TradeRecordActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private RecyclerView recordRecyclerView;
    private LinearLayout layoutParent;

    private WaterRecordAdapter recordAdapter;
    private List<WaterRecord> currentRecords;
    private StickyHeaderAdapter headerAdapter;

    /**
     * Kept as fields so onDestroy can dispose any request that is still running.
     */
    ApiObserver<RespBody<WaterRecords>> firstPageCallback;
    ApiObserver<RespBody<WaterRecords>> nextPageCallback;
    private ReqAccount reqAccount;

    // 是否可以加载更多数据
    private boolean canLoadMore;

    //当前页为第一页 分页相关的变量
    private int currentPage = 1;
    /**
     * Starts at 1, so no next page is asked for until a response supplies page.totalPage. A
     * response without page info keeps the last value.
     */
    private int totalPages = 1;
    /**
     * Rows per next-page request. loadFirstPage sends 10 directly, which matches this value.
     */
    private int pageSize = 10;

    /**
     * Holds every loaded page in order. The same instance goes to recordAdapter at creation and
     * again through setData after each page.
     */
    private List<WaterRecord> recordList;
    private StickyHeadersItemDecoration stickyDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record);
        // 初始化视图
        initViews();
        // 初始化适配器
        initAdapter();

        loadFirstPage();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(getString(R.string.wallet_trade_record), toolbar);
        recordRecyclerView = (RecyclerView) findViewById(R.id.trade_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recordRecyclerView.setLayoutManager(layoutManager);

        layoutParent = (LinearLayout) findViewById(R.id.layout_parent);
    }

    private void initAdapter() {
        // The pager tap sets the loading state right away and then reloads page 1.
        loadingPager.attach(findViewById(R.id.layout_parent), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                loadFirstPage();
            }
        });

        recordList = new ArrayList<>();
        recordAdapter = new WaterRecordAdapter(this, recordList);
        recordRecyclerView.setAdapter(recordAdapter);

        // The decoration draws headerAdapter's headers over recordAdapter's rows, so both adapters
        // must be given the same data after every load.
        headerAdapter = new StickyHeaderAdapter(this);
        stickyDecoration = new StickyHeadersBuilder()
                .setAdapter(recordAdapter)
                .setRecyclerView(recordRecyclerView)
                .setStickyHeadersAdapter(headerAdapter)
                .build();
        recordRecyclerView.addItemDecoration(stickyDecoration);

        // canLoadMore starts false, so scrolling before the first response does nothing. Example:
        // with currentPage 2 and totalPages 3, a scroll to the end moves currentPage to 3 and
        // loads it. With currentPage 3, nothing happens.
        recordRecyclerView.addOnScrollListener(new BaseRecyclerAdapter.LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    boolean isNotLast = currentPage < totalPages;
                    if (isNotLast && canLoadMore) {
                        currentPage++;
                        com.oblabex.core.Logger.log(tag, "加载第" + currentPage + "页," + "总页数=" + totalPages);
                        loadNextPage();
                    }
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    /**
     * onStart sets LOADING and blocks paging. onComplete unblocks it and sets SUCCESS, and
     * onFailure shows the error page while still unblocking. The request always asks for page 1
     * with 10 rows, whatever currentPage holds.
     */
    private void loadFirstPage() {
        firstPageCallback = new ApiObserver<RespBody<WaterRecords>>() {
            @Override
            public void onSuccess(RespBody<WaterRecords> modelRespBody) {
                handleResponse(modelRespBody);
            }

            public void handleResponse(RespBody<WaterRecords> modelRespBody) {
                if (modelRespBody.page != null) {
                    totalPages = modelRespBody.page.totalPage;
                }
                if (currentRecords == null) {
                    currentRecords = new ArrayList();
                } else {
                    currentRecords.clear();
                }

                // This reads content.waterRecords without a null check on content, so it relies on
                // the response always carrying a body.
                List<WaterRecord> records = modelRespBody.content.waterRecords;
                if (records != null && records.size() > 0) {
                    loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
                    currentRecords = records;
                    // Each record's fluctuantTime is passed to setTypeLong before the record
                    // reaches the adapters.
                    for (int i = 0; i < currentRecords.size(); i++) {
                        WaterRecord record = currentRecords.get(i);
                        record.setTypeLong(record.fluctuantTime);
                    }

                    recordList.addAll(currentRecords);
                    recordAdapter.setData(recordList);
                    recordAdapter.notifyDataSetChanged();
                    // Gives the header adapter the adapter's current data so that headers stay in
                    // step with the rows.
                    headerAdapter.setData(recordAdapter.getData());
                    // The listener is set again on every load. It reads recordAdapter.getData() at
                    // click time, so rows from later pages resolve to the right record.
                    recordAdapter.setOnItemClickListener(new WaterRecordAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            cn.bingod.antipyretic.library.a.a()
                                    .a(WalletRouter.class, TradeRecordActivity.this)
                                    .toTradeRecordDetail(recordAdapter.getData().get(position));

                            com.oblabex.core.Logger.log(tag, "positon:" + position);
                            com.oblabex.core.Logger.log(tag, "time:" + recordAdapter.getData().get(position).fluctuantTime);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    // Only the first page jumps to the top; appended pages keep the scroll
                    // position.
                    if (currentPage <= 1) {
                        recordRecyclerView.scrollToPosition(0);
                    }
                } else if (currentRecords.size() == 0) {
                    loadingPager.setStatus(LoadingPager.LoadStatus.EMPTY);
                    loadingPager.setEmptyText(getString(R.string.wallet_trade_tip));
                    recordRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setStatus(LoadingPager.LoadStatus.ERROR);
                canLoadMore = true;
            }

            @Override
            protected void onStart() {
                super.onStart();
                loadingPager.setStatus(LoadingPager.LoadStatus.LOADING);
                canLoadMore = false;
            }

            @Override
            public void onComplete() {
                canLoadMore = true;
                loadingPager.setStatus(LoadingPager.LoadStatus.SUCCESS);
            }
        };

        // reqAccount is shared with loadNextPage, which overwrites currentPage and showCount
        // before each of its requests.
        if (reqAccount == null) {
            reqAccount = new ReqAccount();
        }
        reqAccount.currentPage = 1;
        reqAccount.showCount = 10;

        ApiClient.create(WalletService.class)
                .getWaterRecords(reqAccount)
                .compose(new ResponseTransformer<RespBody<WaterRecords>>())
                .subscribe(firstPageCallback);
    }

    /**
     * 组装请求参数
     */
    private void fillRequestParams() {
        // Copies currentPage and pageSize into the shared reqAccount. For example, after
        // onLoadMore moves currentPage to 3, the request asks for page 3 with 10 rows.
        if (reqAccount == null) {
            reqAccount = new ReqAccount();
        }
        reqAccount.currentPage = currentPage;
        reqAccount.showCount = pageSize;
    }

    // 加载下一页
    private void loadNextPage() {

        // Must run before subscribing, because getWaterRecords receives reqAccount with the page
        // that onLoadMore just advanced.
        fillRequestParams();

        nextPageCallback = new ApiObserver<RespBody<WaterRecords>>() {
            @Override
            public void onSuccess(RespBody<WaterRecords> modelRespBody) {
                handleResponse(modelRespBody);
            }

            public void handleResponse(RespBody<WaterRecords> modelRespBody) {
                // Uses the same update as the first page, but it leaves the loading pager alone,
                // so an appended page never shows the loading or empty page.
                if (modelRespBody.page != null) {
                    totalPages = modelRespBody.page.totalPage;
                }
                if (currentRecords == null) {
                    currentRecords = new ArrayList();
                } else {
                    currentRecords.clear();
                }

                List<WaterRecord> records = modelRespBody.content.waterRecords;
                if (records != null && records.size() > 0) {
                    currentRecords = records;
                    for (int i = 0; i < currentRecords.size(); i++) {
                        WaterRecord record = currentRecords.get(i);
                        record.setTypeLong(record.fluctuantTime);
                    }
                    recordList.addAll(currentRecords);
                    recordAdapter.setData(recordList);
                    recordAdapter.notifyDataSetChanged();
                    headerAdapter.setData(recordAdapter.getData());
                    recordAdapter.setOnItemClickListener(new WaterRecordAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            cn.bingod.antipyretic.library.a.a()
                                    .a(WalletRouter.class, TradeRecordActivity.this)
                                    .toTradeRecordDetail(recordAdapter.getData().get(position));

                            com.oblabex.core.Logger.log(tag, "positon:" + position);
                            com.oblabex.core.Logger.log(tag, "time:" + recordAdapter.getData().get(position).fluctuantTime);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    if (currentPage <= 1) {
                        recordRecyclerView.scrollToPosition(0);
                    }
                } else if (recordList.size() == 0) {
                    recordRecyclerView.setVisibility(View.GONE);
                }
            }

            // A failed next page leaves the loading pager as it is, steps currentPage back so the
            // same page is requested again, and re-enables paging.
            @Override
            public void onFailure(Throwable e) {
                currentPage--;
                canLoadMore = true;

            }

            // Blocks onLoadMore until this page finishes, so repeated scroll events cannot request
            // the same page twice.
            @Override
            protected void onStart() {
                super.onStart();
                canLoadMore = false;
            }

            @Override
            public void onComplete() {
                canLoadMore = true;
            }
        };

        ApiClient.create(WalletService.class)
                .getWaterRecords(reqAccount)
                .compose(new ResponseTransformer<RespBody<WaterRecords>>())
                .subscribe(nextPageCallback);
    }

    @Override
    protected void onDestroy() {
        if (firstPageCallback != null && !firstPageCallback.isDisposed()) {
            firstPageCallback.dispose();
        }
        if (nextPageCallback != null && !nextPageCallback.isDisposed()) {
            nextPageCallback.dispose();
        }

        super.onDestroy();
    }
}
