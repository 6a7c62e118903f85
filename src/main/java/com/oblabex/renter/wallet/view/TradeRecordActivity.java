/*
 * Lists the account's transaction records with sticky group headers and loads them page by page
 * through WalletApi.getWaterRecords. onCreate finds the views; initListener builds the adapter
 * over allRecords, the header decoration and the scroll listener; then loadFirstPage requests page
 * 1. Reaching the bottom of the list raises currentPage and calls loadMoreRecords until totalPage
 * is reached. Both loaders share request, records, allRecords, totalPage and the loadFinished
 * flag, which blocks a new page while one is in flight. Tapping a record opens its detail screen.
 */
package com.oblabex.renter.wallet.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.common.model.PageNew;
import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.api.WalletApi;
import com.oblabex.renter.wallet.adapter.TradeRecordAdapter;
import com.oblabex.renter.wallet.adapter.TradeRecordHeaderAdapter;
import com.oblabex.renter.wallet.data.model.ReqAccount;
import com.oblabex.renter.wallet.data.model.WaterRecord;
import com.oblabex.renter.wallet.data.model.WaterRecords;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@Route(value = "/x_4")
public class TradeRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ============================== Attr ============================================
     */
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private TradeRecordAdapter adapter;
    private LinearLayout layoutParent;
    /**
     * Supplies the sticky headers; it is given the adapter's data after each load so the header
     * groups follow the rows.
     */
    private TradeRecordHeaderAdapter headerAdapter;
    private StickyHeadersItemDecoration stickyHeaders;

    /**
     * Separate handles let a first-page reload and a next-page load each cancel only their own
     * earlier call.
     */
    Disposable dispTradeRecord;// 记录账户明细网络任务
    Disposable dispMoreTradeRecord;

    /**
     * Shared by both loaders: loadFirstPage forces page 1 with 10 rows, and prepareRequest copies
     * currentPage and pageSize into it.
     */
    private ReqAccount request;// 记录账户明细网络请求的参数

    private List<WaterRecord> records;//单次请求获得到的数据
    /**
     * The same list object is handed to the adapter in initListener, and each successful load
     * appends to it.
     */
    private List<WaterRecord> allRecords;//已加载的所有数据

    //分页参数
    private int currentPage = 1;
    /**
     * Updated from each response's page info. It stays 1 until a response carries that info, so no
     * next page is requested before then.
     */
    private int totalPage = 1;
    private int pageSize = 10;
    /**
     * Starts false, so the scroll listener requests nothing until the first load ends; it is set
     * false in onStart and true on completion or error.
     */
    private boolean loadFinished;//当前请求是否已结束

    /**
     * ============================== Trade record ============================================
     */
    //预加载
    private void loadFirstPage() {
        //1、配置网络请求（必选参数）
        if (request == null) {
            // Page 1 with 10 rows matches pageSize, so later pages follow on without gaps.
            request = new ReqAccount();
            request.currentPage = 1;
            request.showCount = 10;
        } else {
            request.currentPage = 1;
            request.showCount = 10;
        }

        //2、请求网络数据
        if (dispTradeRecord != null && !dispTradeRecord.isDisposed()) {
            // Cancels an earlier first-page call so its late result cannot be appended as well.
            dispTradeRecord.dispose();
        }
        dispTradeRecord = WalletApi.getInstance().getWaterRecords(request, new SimpleCallBack<WaterRecords>() {
            @Override
            public void onStart() {
                super.onStart();
                mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
                loadFinished = false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                loadFinished = true;
                mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
            }

            @Override
            public void onSuccess(WaterRecords waterRecords) {
                // Keeps the previous totalPage when the response has no page info.
                if (waterRecords.page != null) {
                    totalPage = waterRecords.page.totalPage;
                }

                if (records == null) {
                    records = new ArrayList<>();
                } else {
                    records.clear();
                }

                List<WaterRecord> dataList = waterRecords.dataList;
                if (dataList != null && dataList.size() > 0) {
                    mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
                    // records now refers to the response list itself; each row gets setTypeLong
                    // from fluctuantTime before the rows are appended.
                    records = dataList;
                    for (int i = 0; i < records.size(); i++) {
                        WaterRecord record = records.get(i);
                        record.setTypeLong(record.fluctuantTime);
                    }
                    // Appending to allRecords updates the list that both the adapter and the
                    // header adapter read.
                    allRecords.addAll(records);
                    adapter.setData(allRecords);
                    adapter.notifyDataSetChanged();

                    headerAdapter.setRecords(adapter.getData());

                    // The listener reads adapter.getData() at tap time, so position maps to the
                    // row currently shown.
                    adapter.setOnItemClickListener(new TradeRecordAdapter.TradeRecordItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //交易记录明细
                            WaterRecordDetailRouter.builder()
                                    .waterRecord(adapter.getData().get(position))
                                    .build().navigate(TradeRecordActivity.this);
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {
                        }
                    });

                    //第一页时要接着回到顶部
                    if (currentPage <= 1) {
                        // Scrolls back to the first row after page 1 (currentPage 1).
                        recyclerView.scrollToPosition(0);
                    }
                } else {
                    // records was cleared above, so a missing or empty dataList always leads to
                    // the empty state with the trade tip.
                    if (records.size() == 0) {
                        mLoadingPager.show(LoadingPager.LoadStatus.EMPTY);
                        mLoadingPager.setEmptyText(getString(R.string.wallet_trade_tip));
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                mLoadingPager.show(LoadingPager.LoadStatus.ERROR);

                //显示错误信息
                loadFinished = true; //避免recyclerView仍旧在滚动时不再往下加载分页
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        });
    }

    //分页加载更多数据
    private void loadMoreRecords() {
        //1、配置网络请求（必选参数）
        prepareRequest();

        //2、请求服务器时
        if (dispMoreTradeRecord != null && !dispMoreTradeRecord.isDisposed()) {
            // Cancels an earlier next-page call still in flight before the new one starts.
            dispMoreTradeRecord.dispose();
        }
        dispMoreTradeRecord = WalletApi.getInstance().getWaterRecords(request, new SimpleCallBack<WaterRecords>() {
            @Override
            public void onStart() {
                super.onStart();
                // Clearing the flag blocks further onBottom requests until this page ends.
                loadFinished = false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                loadFinished = true;

            }

            @Override
            public void onSuccess(WaterRecords waterRecords) {
                if (waterRecords.page != null) {
                    totalPage = waterRecords.page.totalPage;
                }

                if (records == null) {
                    records = new ArrayList<>();
                } else {
                    records.clear();
                }

                List<WaterRecord> dataList = waterRecords.dataList;
                if (dataList != null && dataList.size() > 0) {
                    records = dataList;
                    for (int i = 0; i < records.size(); i++) {
                        WaterRecord record = records.get(i);
                        record.setTypeLong(record.fluctuantTime);
                    }
                    allRecords.addAll(records);

                    adapter.setData(allRecords);
                    adapter.notifyDataSetChanged();

                    headerAdapter.setRecords(adapter.getData());

                    adapter.setOnItemClickListener(new TradeRecordAdapter.TradeRecordItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //交易记录明细
                            WaterRecordDetailRouter.builder()
                                    .waterRecord(adapter.getData().get(position))
                                    .build().navigate(TradeRecordActivity.this);

                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });

                    //第一页时要接着回到顶部
                    if (currentPage <= 1) {
                        recyclerView.scrollToPosition(0);
                    }
                } else {
                    // An empty page hides the list only when nothing has been loaded at all;
                    // otherwise the rows already shown stay.
                    if (allRecords.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // Undoes the increment made in onBottom, so the next bottom reach asks for the
                // same page again. For example, a failed page 3 leaves currentPage at 2, and the
                // retry requests 3.
                currentPage--;
                loadFinished = true;//避免recyclerView仍旧在滚动时不再往下加载分页
            }
        });
    }

    /**
     * Writes the page the scroll listener asked for into the shared request, creating it if
     * loadFirstPage has not run.
     */
    private void prepareRequest() {
        if (request == null) {
            request = new ReqAccount();
        }
        request.currentPage = currentPage;
        request.showCount = pageSize;
    }

    /**
     * ============================== 初始化 ============================================
     */
    private void initListener() {

        //网络加载状态的显示
        mLoadingPager.generate(findViewById(R.id.layout_parent), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
                // Retry from the pager's error or empty view restarts at page 1.
                loadFirstPage();
            }
        });

        //交易记录adapter
        allRecords = new ArrayList<>();
        // allRecords is created here, so loadFirstPage must not run before initListener.
        adapter = new TradeRecordAdapter(this, allRecords);
        recyclerView.setAdapter(adapter);

        //粘性header
        headerAdapter = new TradeRecordHeaderAdapter(this);
        // Headers are built over the same adapter, so header positions match the record rows.
        stickyHeaders = new StickyHeadersBuilder()
                .setAdapter(adapter)
                .setRecyclerView(recyclerView)
                .setStickyHeadersAdapter(headerAdapter)
                .build();
        recyclerView.addItemDecoration(stickyHeaders);

        //滚动监听设置
        // 获取到下一页数据
        recyclerView.addOnScrollListener(new RecyclerAdapter.SimpleScrollListener() {
            @Override
            public void onBottom() {
                // Ignores the bottom while a load is in flight or before the first load has ended.
                if (!loadFinished) {
                    return;
                }

                // Stops at the last page. For example, with totalPage 3 and currentPage 3, nothing
                // more is requested.
                if (currentPage >= totalPage) {
                    return;
                }

                if (loadFinished) {
                    // Raised before loadMoreRecords so prepareRequest sends the next page; onError
                    // lowers it again.
                    currentPage++;
                    LogUtils2.logVerbose(TAG, "加载第" + currentPage + "页," + "总页数=" + totalPage);
                    loadMoreRecords();
                }
            }
        });
    }

    private void initView() {
        //Tool bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(getString(R.string.wallet_trade_record), toolbar);

        //recycler view
        recyclerView = (RecyclerView) findViewById(R.id.trade_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //layout parent
        layoutParent = (LinearLayout) findViewById(R.id.layout_parent);
    }

    /**
     * ============================== Override ============================================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_record);
        RouteTable.inject(this);

        // initView finds recyclerView, initListener wires it and creates allRecords, and only then
        // can loadFirstPage fill it.
        initView();
        initListener();
        loadFirstPage();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Both paging calls are disposed so no callback touches the views after destruction.
        if (dispTradeRecord != null && !dispTradeRecord.isDisposed()) {
            dispTradeRecord.dispose();
        }

        if (dispMoreTradeRecord != null && !dispMoreTradeRecord.isDisposed()) {
            dispMoreTradeRecord.dispose();
        }
        super.onDestroy();
    }
}
