/*
 * Shows the paid bills of one order as a paged list. The first page is fetched when the view is
 * created, further pages are fetched when the list is scrolled to the bottom, and page 1 is
 * fetched again when a refresh event arrives on the event bus. The three request methods share one
 * disposable, the canLoad flag and the paging counters, so a new request cancels the last one and
 * none starts while one is pending. Each success flattens grouped bill sections into
 * displayedBills, the list given to the adapter. Empty results and errors replace the list with a
 * status panel and a message.
 */
package com.oblabex.renter.business.billpay.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.business.billpay.adapter.BillListAdapter;
import com.oblabex.renter.common.model.PageNew;
import com.oblabex.renter.bill.api.BillApi;
import com.oblabex.renter.helper.SpacingItemDecoration;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.MonthPayConfig;
import com.oblabex.renter.model.billpay.OrderForBill;
import com.oblabex.renter.model.billpay.RespBills;
import com.oblabex.renter.model.billpay.SectionBillsVo;
import com.oblabex.renter.model.event.PaidBillListFragmentRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已缴账单列表
 */
public class PaidBillListFragment extends BaseFragment {

    @BindView(R.id.rv_paid_bill)
    RecyclerView rvPaidBill;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail_paid)
    ImageView imageLoadingFailPaid;
    @BindView(R.id.tv_loading_tips_paid)
    TextView tvLoadingTipsPaid;
    @BindView(R.id.ll_loading_paid)
    LinearLayout llLoadingPaid;
    @BindView(R.id.rr_paid_bill)
    RelativeLayout rrPaidBill;

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    /**
     * Rows given to the adapter in initRecyclerView; showBills clears and refills this list on
     * each success before notifying the adapter.
     */
    ArrayList<BillVo> displayedBills = new ArrayList<>();

    /**
     * Rows of the responses since a cache reset. Each later showBills call puts these rows first
     * and appends its own rows after them.
     */
    ArrayList<BillVo> cachedBills = new ArrayList<>();

    /**
     * The one pending paid-bills request. Each request method disposes it before starting another,
     * and onDestroyView disposes it.
     */
    Disposable disposable;
    /**
     * False while a request is running: it is set false in onStart and set back in onError and
     * onCompleted. Every request method and onBottom return at once while it is false.
     */
    private boolean canLoad = true;
    private BillListAdapter adapter;

    /**
     * Order whose bills are listed. It is read from the arguments in onCreate and replaced by the
     * order in a refresh event.
     */
    private OrderForBill orderForBill;
    /**
     * 1-based page sent with the next request; onBottom raises it and loadMoreData's onError
     * lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count from the latest response's page info. It is 0 until the first success, so with
     * pageIndex 1 a bottom reach only hides the footer and fetches nothing.
     */
    private int totalPage = 0;
    /**
     * The host, cast in onAttach; it receives the month-pay clicks coming from the adapter.
     */
    private BillListCommunication communication;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement BillListCommunication; a failed cast is rethrown with a message
        // naming the host.
        try {
            communication = (BillListCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IBillListCommunication");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.logDebug(TAG, "onCreate");
        // Without arguments orderForBill stays null, and every request method returns without
        // fetching until a refresh event supplies an order.
        if (getArguments() != null) {
            orderForBill = (OrderForBill) getArguments().getSerializable("ORDER_FOR_BILL");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogUtils2.logDebug(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_paid_bill_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so refresh events only arrive while
        // the views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request is cancelled before unbind nulls the views, so a late response
        // cannot reach them.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Puts paging back to page 1, size 10, with no known total, and reopens canLoad so the next
     * request runs even if one was pending. The cache is not cleared here; the success handlers
     * clear it.
     */
    private void resetPaging() {
        canLoad = true;
        pageIndex = 1;
        pageSize = 10;
        totalPage = 0;
        displayedBills.clear();
    }

    private void setupListeners() {
        // Month-pay clicks are passed on to the host only when it is set.
        adapter.setMonthPayListener(new BillListAdapter.MonthPayClickListener() {
            @Override
            public void onMonthPayClick(BillVo billVo, MonthPayConfig monthPayVo) {
                if (communication != null) {
                    communication.monthPayButtonAction(billVo, monthPayVo);
                }
            }
        });
        // Runs each time the list reaches its bottom; it is the only caller of loadMoreData.
        rvPaidBill.addOnScrollListener(new RecyclerAdapter.SimpleScrollListener() {
            @Override
            public void onBottom() {
                if (canLoad == false) {
                    return;
                }
                // With totalPage 3: at pageIndex 1 or 2 the footer is shown and the next page is
                // requested; at pageIndex 3 the footer is hidden and nothing is fetched.
                if (pageIndex >= totalPage) {
                    if (adapter.hasFooterView()) {
                        adapter.showFooterView(false);
                    }
                } else {
                    if (!adapter.hasFooterView()) {
                        adapter.showFooterView(true);
                    }
                    if (canLoad) {
                        // pageIndex is raised before the request and rolled back if it fails.
                        pageIndex += 1;
                        loadMoreData();
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        // Gap between rows comes from the bill_item_space dimension, converted to whole pixels.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration((int) getResources().getDimension(R.dimen.bill_item_space));
        rvPaidBill.addItemDecoration(itemDecoration);
        rvPaidBill.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BillListAdapter(getContext(), true);
        // The adapter is given displayedBills, the list that showBills clears and refills before
        // calling notifyDataSetChanged.
        adapter.setData(displayedBills);
        rvPaidBill.setHasFixedSize(true);
        rvPaidBill.setAdapter(adapter);
        rvPaidBill.setNestedScrollingEnabled(false);
    }


    /**
     * Stores the order in the arguments under the key that onCreate reads, so the order is kept
     * when the fragment is re-created.
     */
    public static PaidBillListFragment newInstance(OrderForBill orderForBill) {
        PaidBillListFragment fragment = new PaidBillListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_FOR_BILL", orderForBill);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Flattens sections into rows: each section gives a header row built from its group name,
     * followed by its bills. Sections holding 2 bills and no bills give 4 rows: header, 2 bills,
     * header. A section with a null or empty bill list still gets its header.
     */
    private void showBills(List<SectionBillsVo> billList) {
        List<BillVo> dataList = new ArrayList<>();
        for (int i = 0; i < billList.size(); i++) {
            SectionBillsVo billsListVo = billList.get(i);
            BillVo temp = new BillVo(billsListVo.groupName);
            dataList.add(temp);
            if (null != billsListVo.groupValue && billsListVo.groupValue.size() > 0) {
                dataList.addAll(billsListVo.groupValue);
            }
        }
        displayedBills.clear();
        // Every response after cachedBills is cleared is added to the cache. With 3 cached rows, a
        // later response of 4 rows shows 3+4 = 7 rows, and a third response of 2 rows shows
        // 3+4+2 = 9.
        if (cachedBills.size() > 0) {
            displayedBills.addAll(cachedBills);
            cachedBills.addAll(dataList);
        } else {
            cachedBills.addAll(dataList);
        }
        displayedBills.addAll(dataList);
        adapter.setSelectMode(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the current page for a refresh event and shows the loading panel while it runs. It
     * returns without fetching while a request is pending, or when the order or its id is missing,
     * empty or "0".
     */
    private void refreshData2() {
        if (canLoad == false) {
            return;
        }
        if (orderForBill == null
                || TextUtils.isEmpty(orderForBill.orderId)
                || TextUtils.equals("0", orderForBill.orderId)) {
            return;
        }
        // Any earlier request is cancelled, so only this request's callbacks change the shared
        // lists and counters.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        LogUtils2.logDebug("com.oblabex.renter", "PaidBillListFragment == refreshData()");
        disposable = BillApi.getInstance().queryPaidBills(orderForBill.orderId, pageIndex, pageSize,
                new SimpleCallBack<RespBills>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        canLoad = false;
                        loadingStart();
                    }

                    @Override
                    public void onError(ApiException e) {
                        canLoad = true;
                        loadingError();
                    }

                    @Override
                    public void onSuccess(RespBills respBills) {
                        displayedBills.clear();
                        if (respBills != null) {
                            if (respBills.billList != null && respBills.billList.size() > 0) {
                                PageNew page = respBills.page;
                                if (page != null) {
                                    totalPage = page.totalPage;
                                    // The footer is kept only while more pages remain: page 1 of 3
                                    // shows it, page 3 of 3 hides it. With no page info it is
                                    // hidden.
                                    if (pageIndex >= totalPage) {
                                        adapter.showFooterView(false);
                                    } else {
                                        adapter.showFooterView(true);
                                    }
                                } else {
                                    adapter.showFooterView(false);
                                }
                                rvPaidBill.setVisibility(View.VISIBLE);
                                llLoadingPaid.setVisibility(View.GONE);

                                // Both lists are emptied, so showBills takes its empty-cache path
                                // and this page becomes the start of a new cache.
                                displayedBills.clear();
                                cachedBills.clear();
                                showBills(respBills.billList);
                                return;
                            }
                        }
                        // A null response or an empty bill list hides the list and shows the
                        // status panel with the no-paid-bill text and no spinner.
                        rvPaidBill.setVisibility(View.GONE);
                        llLoadingPaid.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        imageLoadingFailPaid.setVisibility(View.VISIBLE);
                        tvLoadingTipsPaid.setVisibility(View.VISIBLE);
                        tvLoadingTipsPaid.setText(getString(R.string.no_paid_bill));
                    }

                    @Override
                    public void onCompleted() {
                        canLoad = true;
                    }
                });
    }


    /**
     * Same request and result handling as refreshData2, but no loading panel is shown when it
     * starts; onViewCreated uses it for the first fetch.
     */
    private void requestData() {
        if (canLoad == false) {
            return;
        }
        if (orderForBill == null
                || TextUtils.isEmpty(orderForBill.orderId)
                || TextUtils.equals("0", orderForBill.orderId)) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        LogUtils2.logDebug("com.oblabex.renter", "PaidBillListFragment == reqData()");
        disposable = BillApi.getInstance().queryPaidBills(orderForBill.orderId, pageIndex, pageSize,
                new SimpleCallBack<RespBills>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        canLoad = false;
                    }

                    @Override
                    public void onError(ApiException e) {
                        canLoad = true;
                        loadingError();
                    }

                    @Override
                    public void onSuccess(RespBills respBills) {
                        displayedBills.clear();
                        if (respBills != null) {
                            if (respBills.billList != null && respBills.billList.size() > 0) {
                                PageNew page = respBills.page;
                                if (page != null) {
                                    totalPage = page.totalPage;
                                    if (pageIndex >= totalPage) {
                                        adapter.showFooterView(false);
                                    } else {
                                        adapter.showFooterView(true);
                                    }
                                } else {
                                    adapter.showFooterView(false);
                                }
                                rvPaidBill.setVisibility(View.VISIBLE);
                                llLoadingPaid.setVisibility(View.GONE);

                                displayedBills.clear();
                                cachedBills.clear();
                                showBills(respBills.billList);
                                return;
                            }
                        }
                        rvPaidBill.setVisibility(View.GONE);
                        llLoadingPaid.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        imageLoadingFailPaid.setVisibility(View.VISIBLE);
                        tvLoadingTipsPaid.setVisibility(View.VISIBLE);
                        tvLoadingTipsPaid.setText(getString(R.string.no_paid_bill));
                    }

                    @Override
                    public void onCompleted() {
                        canLoad = true;
                    }
                });
    }

    /**
     * Called from onBottom after pageIndex is raised. The cache is not cleared here, so the rows
     * returned are appended after the cached earlier responses.
     */
    private void loadMoreData() {
        if (canLoad == false) {
            return;
        }
        if (orderForBill == null
                || TextUtils.isEmpty(orderForBill.orderId)
                || TextUtils.equals("0", orderForBill.orderId)) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        LogUtils2.logDebug("com.oblabex.renter", "PaidBillListFragment == reqLoadMoreData()");
        disposable = BillApi.getInstance().queryPaidBills(orderForBill.orderId, pageIndex, pageSize,
                new SimpleCallBack<RespBills>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        canLoad = false;
                    }

                    @Override
                    public void onError(ApiException e) {
                        canLoad = true;
                        // Undoes the raise made in onBottom, so the same page is requested on the
                        // next bottom reach; the rows already shown stay.
                        pageIndex -= 1;
                    }

                    @Override
                    public void onSuccess(RespBills respBills) {
                        // Unlike the other two handlers, this one leaves both lists as they are,
                        // so the new rows are added after the rows already shown.
                        if (respBills != null) {
                            if (respBills.billList != null && respBills.billList.size() > 0) {
                                PageNew page = respBills.page;
                                if (page != null) {
                                    totalPage = page.totalPage;
                                    if (pageIndex >= totalPage) {
                                        adapter.showFooterView(false);
                                    } else {
                                        adapter.showFooterView(true);
                                    }
                                } else {
                                    adapter.showFooterView(false);
                                }
                                rvPaidBill.setVisibility(View.VISIBLE);
                                llLoadingPaid.setVisibility(View.GONE);

                                showBills(respBills.billList);
                                return;
                            }
                        }
                        // An empty later page hides the whole list and shows the no-paid-bill
                        // panel, even when earlier pages were shown.
                        rvPaidBill.setVisibility(View.GONE);
                        llLoadingPaid.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        imageLoadingFailPaid.setVisibility(View.VISIBLE);
                        tvLoadingTipsPaid.setVisibility(View.VISIBLE);
                        tvLoadingTipsPaid.setText(getString(R.string.no_paid_bill));
                    }

                    @Override
                    public void onCompleted() {
                        canLoad = true;
                    }
                });
    }

    /**
     * Error panel: list and spinner hidden, fail image and service-busy text shown.
     */
    private void loadingError() {
        rvPaidBill.setVisibility(View.GONE);
        llLoadingPaid.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFailPaid.setVisibility(View.VISIBLE);
        tvLoadingTipsPaid.setVisibility(View.VISIBLE);
        tvLoadingTipsPaid.setText(getString(R.string.toast_service_busy));
    }

    /**
     * Loading panel: list and fail image hidden, spinner and loading text shown.
     */
    private void loadingStart() {
        rvPaidBill.setVisibility(View.GONE);
        llLoadingPaid.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFailPaid.setVisibility(View.GONE);
        tvLoadingTipsPaid.setVisibility(View.VISIBLE);
        tvLoadingTipsPaid.setText(getString(R.string.txt_data_loading));
    }

    /**
     * Delivered on the main thread, so it can update views directly. Events without an order are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaidBillListFragmentRefreshEvent event) {
        if (event == null || event.orderForBill == null) {
            return;
        }
        LogUtils2.logDebug(TAG, "onEventMainThread == refresh()");
        // The event's order replaces the one from the arguments and is used by all later requests.
        orderForBill = event.orderForBill;
        //重置分页状态，刷新数据
        resetPaging();
        refreshData2();
    }

    /**
     * 创建视图后配置View
     */
    @Nullable
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils2.logDebug(TAG, "onViewCreated");
        // The adapter is created before setupListeners, which uses it, and paging is reset before
        // the first request.
        initRecyclerView();
        setupListeners();
        resetPaging();
        requestData();
    }

}
