/*
 * Shows a paged list of bills grouped into sections, with filtering, a view of only the selected
 * bills, and a pay action. loadBills flattens selectedFilters into filter/item pairs and requests
 * one page. Each response is grouped by sectionName into allSections, then flattened into
 * displayedBills with a title row before each section, and the adapter is given displayedBills. A
 * refresh restarts at page 1 and clears the lists when its response arrives, while load-more
 * advances currentPage and adds to the existing sections. The filter button opens the filter
 * screen with the current options and selection, and the list is reloaded when that screen returns
 * OK.
 */
package com.oblabex.renter.component.activity.billpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.api.bill.BillApi;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.bill.BillAdapter;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.net.rx.ResponseTransformer;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.util.SpaceItemDecoration;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.FilterItemVo;
import com.oblabex.renter.model.billpay.FilterVo;
import com.oblabex.renter.model.billpay.ReqBillList;
import com.oblabex.renter.model.billpay.ReqBillList_FilterVo;
import com.oblabex.renter.model.billpay.RespBills;
import com.oblabex.renter.model.billpay.SectionBillsVo;
import com.oblabex.renter.model.event.BillListRefreshEvent;
import com.oblabex.renter.widget.LoadingPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    SwipeRefreshLayout refreshLayout;
    /**
     * Filter groups received back from the filter screen; empty until it first returns, so the
     * first opening of that screen fetches them itself.
     */
    ArrayList<FilterVo> filterOptions = new ArrayList<>();
    /**
     * The active selection, sent with every request and replaced by the result of the filter
     * screen.
     */
    ArrayList<FilterVo> selectedFilters = new ArrayList<>();

    /**
     * Every loaded bill grouped by section, across all loaded pages; cleared only by a refresh.
     */
    ArrayList<SectionBillsVo> allSections = new ArrayList<>();
    /**
     * Sections built from bills whose isSelected is set; rebuilt by collectSelectedSections each
     * time it is needed.
     */
    ArrayList<SectionBillsVo> selectedSections = new ArrayList<>();
    /**
     * Flat rows handed to the adapter: a title row for each section followed by that section's
     * bills.
     */
    ArrayList<BillVo> displayedBills = new ArrayList<>();

    private BillAdapter billAdapter;
    private RecyclerView recyclerView;
    private View filterView;
    private TextView filterSummary;
    private Button filterButton;

    /**
     * Gates load-more: false until a request completes or fails, and cleared again when load-more
     * starts a page, so a second page request cannot start while one is in flight.
     */
    private boolean canLoadMore;
    /**
     * Pages are counted from 1; totalPages comes from the page info of the last response.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int totalPages = 0;

    private ApiSubscriber<RespBody<RespBills>> billSubscriber;

    /**
     * Positive when the screen is opened for one order; the list is then pinned to that order and
     * the filter bar is never shown.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billlist);
        EventBus.a().a(this);
        initViews();
        bindListeners();
        orderId = getIntent().getIntExtra("bundle_key_order_id", 0);
        // Restrict the list to the given order
        if (orderId > 0) {
            // The selection is seeded with one entry whose only item id is the order id, so the
            // very first request already carries it.
            FilterVo filterVo = new FilterVo();
            filterVo.filterId = 3;
            filterVo.items = new ArrayList<>();
            FilterItemVo itemVo = new FilterItemVo();
            itemVo.itemId = orderId;
            filterVo.items.add(itemVo);
            selectedFilters.add(filterVo);

        }
        loadingPager.bindContent(findViewById(R.id.swipe_refresh_layout), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setState(LoadingPager.LoadingState.LOADING);
                loadBills(true);
            }
        });
        // Initial load: shows the loading state and requests page 1.
        loadingPager.setState(LoadingPager.LoadingState.LOADING);
        loadBills(true);
    }

    /**
     * Acts only when orderId is positive.
     */
    private void hideFilterView() {
        if (orderId > 0) {
            filterView.setVisibility(View.GONE);
            Animation animation = AnimationUtils.makeOutAnimation(this, true);
            filterView.setAnimation(animation);
        }
    }

    /**
     * The filter bar appears when a filter is active or at least 10 bills with an id are listed,
     * and never when the list is pinned to an order. This method only ever shows the bar.
     */
    private void showFilterView() {
        if (orderId > 0) {
            return;
        }
        if ((selectedFilters != null && selectedFilters.size() > 0) || countValidBills() >= 10) {
            filterView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.makeInAnimation(this, false);
            filterView.setAnimation(animation);
        }
    }

    /**
     * Counts displayed rows whose billId is non-empty, so rows without an id do not count toward
     * the threshold of 10 in showFilterView.
     */
    private int countValidBills() {
        int count = 0;
        if (displayedBills != null) {
            for (BillVo bill : displayedBills) {
                if (!TextUtils.isEmpty(bill.billId)) {
                    count++;
                }
            }
        }
        return count;
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        initToolbar("全部账单", toolbar);
        filterView = findViewById(R.id.v_filter);
        filterView.setVisibility(View.GONE);
        filterButton = (Button) findViewById(R.id.btn_filter);
        filterButton.setOnClickListener(this);
        filterSummary = (TextView) findViewById(R.id.tv_filter);
        filterSummary.setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Offsets the refresh spinner 24dp down, converted to pixels for the current screen
        // density.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        //初始化recycleView
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.b(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.a(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.bill_item_space)));
        billAdapter = new BillAdapter(this);
        billAdapter.setHeaderEnabled(false);
        billAdapter.setData(displayedBills);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(billAdapter);
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        // Acts only while canLoadMore is true. At or past the last page it just turns the
        // load-more footer off. Otherwise it clears canLoadMore, advances the page and loads it
        // without refresh. Example: with totalPages 3 and currentPage 1, page 2 is requested and
        // further calls are ignored until that request ends.
        recyclerView.a(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    if (currentPage >= totalPages) {
                        if (billAdapter.isLoadMoreEnabled()) {
                            billAdapter.setLoadMoreEnabled(false);
                        }
                    } else {
                        if (!billAdapter.isLoadMoreEnabled()) {
                            billAdapter.setLoadMoreEnabled(true);
                        }
                        if (canLoadMore) {
                            canLoadMore = false;
                            currentPage++;
                            loadBills(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * With refresh set, the spinner starts and paging restarts at page 1. The lists are cleared
     * only once a response with page info arrives, so the old bills stay visible until then.
     */
    private void loadBills(final boolean refresh) {
        if (refresh) {
            refreshLayout.setRefreshing(true);
            currentPage = 1;
        }

        //        构建请求参数
        ReqBillList reqBillList = new ReqBillList();
        reqBillList.currentPage = currentPage;
        reqBillList.showCount = pageSize;
        reqBillList.filters = new ArrayList<>();
        // Each selected item becomes its own pair. Example: selection {2:[5,6], 3:[9]} sends three
        // entries: (2,5), (2,6) and (3,9).
        for (FilterVo filterVo : selectedFilters) {
            for (FilterItemVo itemVo : filterVo.items) {
                ReqBillList_FilterVo reqBillList_filterVo = new ReqBillList_FilterVo();
                reqBillList_filterVo.filterId = filterVo.filterId;
                reqBillList_filterVo.itemId = itemVo.itemId;
                reqBillList_filterVo.itemName = itemVo.itemName;
                reqBillList.filters.add(reqBillList_filterVo);
            }
        }
        // The summary text is visible whenever at least one filter pair is sent.
        if (reqBillList.filters.size() > 0) {
            filterSummary.setVisibility(View.VISIBLE);
        } else {
            filterSummary.setVisibility(View.GONE);
        }

        billSubscriber = new ApiSubscriber<RespBody<RespBills>>() {
            @Override
            public void a(RespBody<RespBills> respBodyRespBills) {
                handleBills(respBodyRespBills);
            }

            public void handleBills(RespBody<RespBills> respBodyRespBills) {
                // A response without page info is ignored, leaving the lists and the loading state
                // as they were.
                if (respBodyRespBills != null && respBodyRespBills.page != null) {
                    totalPages = respBodyRespBills.page.totalPage;
                    // Example: currentPage 2 with totalPages 2 turns the footer off, while
                    // currentPage 1 with totalPages 2 keeps it on.
                    if (currentPage >= totalPages) {
                        billAdapter.setLoadMoreEnabled(false);
                    } else {
                        billAdapter.setLoadMoreEnabled(true);
                    }
                    if (refresh) {
                        clearBills();
                    }

                    // Only a non-empty page is grouped and shown; otherwise the loading pager
                    // switches to EMPTY.
                    if (respBodyRespBills.content.bills != null && respBodyRespBills.content.bills.size() > 0) {
                        showBills(respBodyRespBills.content.bills);
                        loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
                    } else {
//                        数据为空
                        billAdapter.f();
                        loadingPager.setState(LoadingPager.LoadingState.EMPTY);
                    }
                }
            }

            @Override
            public void b() {
                // Runs when the request completes. It re-enables load-more, and it stops the
                // spinner only for refresh calls, since only they start it.
                canLoadMore = true;
                if (refresh) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void a(Throwable e) {
                // The error path re-enables load-more as well, so a failed page does not leave
                // paging blocked.
                loadingPager.setState(LoadingPager.LoadingState.ERROR);
                canLoadMore = true;
                if (refresh) {
                    refreshLayout.setRefreshing(false);
                }
            }
        };
        ServiceFactory.create(BillApi.class).getBills(reqBillList)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(billSubscriber);
    }

    private void clearBills() {
        allSections.clear();
        selectedSections.clear();
        displayedBills.clear();
    }

    /**
     * The new bills are added to allSections, and displayedBills is rebuilt from all sections, not
     * only the new page.
     */
    private void showBills(ArrayList<BillVo> bills) {
        groupBillsBySection(bills, false);
        flattenSections(allSections);
        billAdapter.f();
        showFilterView();
    }

    /**
     * Appends each bill to the first section in the target list (selectedSections when
     * isSelectSection is set, otherwise allSections) whose sectionName matches, or adds a new
     * section at the end. Sections keep their order of first appearance. Example: bills [A1, B1,
     * A2] on an empty target give [A:[A1,A2], B:[B1]]; a later page [B2, C1] then gives [A,
     * B:[B1,B2], C:[C1]].
     */
    private void groupBillsBySection(ArrayList<BillVo> bills, boolean isSelectSection) {
        if (bills != null) {
            if (isSelectSection) {
                for (BillVo bill : bills) {
                    boolean existsSection = false;
                    for (SectionBillsVo section : selectedSections) {
                        if (section.sectionName.equals(bill.sectionName)) {
                            section.bills.add(bill);
                            existsSection = true;
                            break;
                        }
                    }

                    if (!existsSection) {
                        SectionBillsVo section = new SectionBillsVo();
                        ArrayList<BillVo> billsInSection = new ArrayList<>();
                        billsInSection.add(bill);
                        section.sectionName = bill.sectionName;
                        section.bills = billsInSection;
                        selectedSections.add(section);
                    }
                }
            } else {
                for (BillVo bill : bills) {
                    boolean existsSection = false;
                    for (SectionBillsVo section : allSections) {
                        if (section.sectionName.equals(bill.sectionName)) {
                            section.bills.add(bill);
                            existsSection = true;
                            break;
                        }
                    }

                    if (!existsSection) {
                        SectionBillsVo section = new SectionBillsVo();
                        ArrayList<BillVo> billsInSection = new ArrayList<>();
                        billsInSection.add(bill);
                        section.sectionName = bill.sectionName;
                        section.bills = billsInSection;
                        allSections.add(section);
                    }
                }
            }
        }
    }

    /**
     * Refills selectedSections with the selected bills of allSections, grouped by section name.
     */
    private void collectSelectedSections() {
        ArrayList<BillVo> selectedBills = new ArrayList<>();
        for (SectionBillsVo section : allSections) {
            for (BillVo bill : section.bills) {
                if (bill.isSelected) {
                    selectedBills.add(bill);
                }
            }
        }
        // Cleared first because grouping only appends to existing sections.
        selectedSections.clear();
        groupBillsBySection(selectedBills, true);
    }

    /**
     * Replaces the contents of displayedBills with a title row for each section followed by its
     * bills. Example: [A:[a1,a2], B:[b1]] becomes title A, a1, a2, title B, b1, which is five
     * rows.
     */
    private void flattenSections(ArrayList<SectionBillsVo> sections) {
        displayedBills.clear();
        for (SectionBillsVo section : sections) {
            BillVo sectionTitle = new BillVo(section.sectionName);
            displayedBills.add(sectionTitle);
            displayedBills.addAll(section.bills);
        }

        recyclerView.a(0);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_filter:
                // The filter screen is opened by its action string with request code 0, which
                // onActivityResult matches.
                Intent filterIntent = new Intent();
                filterIntent.setAction("com.oblabex.renter.intent.action.billfilter");
                filterIntent.putExtra("bundle_key_intent_bill_filters", filterOptions);
                filterIntent.putExtra("bundle_key_intent_bill_filters_selected", selectedFilters);
                startActivityForResult(filterIntent, 0);
                break;
            case R.id.btn_join_pay:
                // The selection is regrouped just before paying, so it reflects the current
                // isSelected flags.
                collectSelectedSections();
                // The order id is passed as text and is "0" when the screen was not opened for an
                // order.
                OrderNavigator.startPay(this, BillListActivity.class.getSimpleName(), OrderNavigator.PAY_TYPE_BILLS, String.valueOf(orderId), selectedSections);
                break;
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Checked shows only the selected bills, with load-more off and the filter bar hidden.
        // Unchecked restores all loaded bills and sets the load-more footer from the paging state.
        if (isChecked) {
//            显示已经选择的
            collectSelectedSections();
            flattenSections(selectedSections);
            billAdapter.setLoadMoreEnabled(false);
            hideFilterView();
        } else {
//            显示全部的账单
            flattenSections(allSections);
            if (currentPage >= totalPages) {
                billAdapter.setLoadMoreEnabled(false);
            } else {
                billAdapter.setLoadMoreEnabled(true);
            }
            showFilterView();
        }
        billAdapter.f();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // On OK the selection is replaced entirely by the returned one. The option
                    // groups are stored only the first time, so later openings pass them back and
                    // the filter screen does not fetch them again.
                    selectedFilters.clear();
                    if (filterOptions == null || filterOptions.size() <= 0) {
                        filterOptions.addAll((ArrayList<FilterVo>) data.getSerializableExtra("bundle_key_intent_bill_filters"));
                    }
                    ArrayList<FilterVo> selectedFiltersResult = (ArrayList<FilterVo>) data.getSerializableExtra("bundle_key_intent_bill_filters_selected");
                    selectedFilters.addAll(selectedFiltersResult);
                    loadingPager.setState(LoadingPager.LoadingState.LOADING);
                    // Reloads from page 1 with the new selection.
                    loadBills(true);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadBills(true);
    }

    /**
     * greenrobot EventBus delivers events to a method named onEventMainThread on the main thread.
     * If an event sets both flags, finishing takes precedence over refreshing.
     */
    public void onEventMainThread(BillListRefreshEvent event) {
        if (event != null) {
            if (event.isNeedFinish) {
                finish();
            } else if (event.isNeedRefresh) {
                onRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending bill request so that its callbacks do not touch the views of a
        // destroyed activity.
        if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
            billSubscriber.unsubscribe();
        }
        EventBus.a().d(this);
    }


}
