/*
 * Shows the paid bills of one signed order as a list grouped under section header rows, fetched
 * page by page from BillApi.getOrderBillList. The order comes from the fragment arguments or from
 * a PaidBillListFragmentRefreshEvent. onViewCreated loads the first page, the load-more listener
 * loads later pages, and a refresh event reloads from page 1. The three request methods build the
 * same request from currentPage, pageSize and the order's signedOrderId, and they share one
 * billSubscriber and the canLoadMore flag. Each successful load rebuilds billList through
 * groupBillsBySection, while an empty result, or a failed first or refreshed load, shows the
 * status panel instead of the list.
 */
package com.oblabex.renter.component.fragment.bill;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.business.billpay.api.BillApi;
import com.oblabex.renter.business.billpay.adapter.BillListAdapter;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.network.ApiClient;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.network.rx.BodyTransformer;
import com.oblabex.renter.widget.SpaceItemDecoration;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.OrderForBill;
import com.oblabex.renter.model.billpay.ReqOrderBillList;
import com.oblabex.renter.model.billpay.RespBills;
import com.oblabex.renter.model.billpay.SectionBillsVo;
import com.oblabex.renter.model.event.PaidBillListFragmentRefreshEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单已付账单列表页
 */
public class PaidBillListFragment extends BaseFragment {
    @Bind(R.id.rv_paid_bill)
    RecyclerView rvPaidBill;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @Bind(R.id.image_loading_fail_paid)
    ImageView imageLoadingFailPaid;
    @Bind(R.id.tv_loading_tips_paid)
    TextView tvLoadingTipsPaid;
    @Bind(R.id.ll_loading_paid)
    LinearLayout llLoadingPaid;
    @Bind(R.id.rr_paid_bill)
    RelativeLayout rrPaidBill;

    private BillListAdapter billAdapter;
    /**
     * Subscriber of the latest request. Each request method unsubscribes it before replacing it,
     * and onDestroyView unsubscribes it, so at most one request's callbacks stay subscribed.
     */
    private ApiSubscriber<RespBody<RespBills>> billSubscriber;
    /**
     * Rows given to billAdapter. After a successful load it holds a header BillVo for each
     * section, followed by that section's bills.
     */
    ArrayList<BillVo> billList = new ArrayList<>();
    /**
     * The header rows that groupBillsBySection last put into billList, compared by identity.
     */
    private final Set<BillVo> sectionTitles = Collections.newSetFromMap(new IdentityHashMap<BillVo, Boolean>());
    /**
     * Cleared by a subscriber's a() and set again by its b(), its error handler or resetPaging.
     * While it is false, all three request methods and the load-more listener do nothing.
     */
    private boolean canLoadMore = true;
    /**
     * 1-based page number sent as currentPage. The load-more listener raises it before
     * requestMoreBills, and that request's error handler lowers it again so the same page is asked
     * for next time.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Page count from the last non-empty response. It is 0 until then, so currentPage >= totalPage
     * holds and the listener turns load more off before any result has arrived.
     */
    private int totalPage = 0;
    private OrderForBill orderForBill;
    private IBillListCommunication communication;

    /**
     * The order is stored under the key ORDER_FOR_BILL, which onCreate reads back. Android also
     * restores the argument bundle when it recreates the fragment.
     */
    public static PaidBillListFragment newInstance(OrderForBill billVo) {
        PaidBillListFragment fragment = new PaidBillListFragment();
        Bundle args = new Bundle();
        args.putSerializable("ORDER_FOR_BILL", billVo);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the activity field, not the context argument, and rethrows a failed cast with a
        // message naming the host that lacks IBillListCommunication.
        try {
            communication = (IBillListCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IBillListCommunication");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(tag, "onCreate");
        // Without arguments orderForBill stays null, and every request method returns without
        // sending anything until a refresh event supplies an order.
        if (getArguments() != null) {
            orderForBill = (OrderForBill) getArguments().getSerializable("ORDER_FOR_BILL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(tag, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_paid_bill_list, container, false);
        ButterKnife.bind(this, view);

        EventBus.getDefault().a(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(tag, "onViewCreated");

        // setupRecyclerView must run first because the listener and the request callbacks use
        // billAdapter. resetPaging then empties billList, so requestBills starts from page 1.
        setupRecyclerView();
        setupLoadMoreListener();
        resetPaging();
        requestBills();
    }

    private void setupRecyclerView() {
        // The int cast truncates the bill_item_space dimension, which getDimension returns in
        // pixels, to whole pixels.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration((int) getResources().getDimension(R.dimen.bill_item_space));
        rvPaidBill.a(spaceItemDecoration);
        LinearLayoutManager verticalLinearLayoutManager = new LinearLayoutManager(getContext());
        rvPaidBill.setLayoutManager(verticalLinearLayoutManager);

        billAdapter = new BillListAdapter(getContext(), true);
        billAdapter.setData(billList);
        rvPaidBill.setHasFixedSize(true);
        rvPaidBill.setAdapter(billAdapter);
        rvPaidBill.setNestedScrollingEnabled(false);
    }

    private void setupLoadMoreListener() {
        rvPaidBill.a(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Worked case with totalPage 3: from currentPage 1 the else branch raises it to 2
                // and requests page 2, then from 2 it requests page 3, and at 3 the listener only
                // turns load more off. While canLoadMore is false nothing changes, so repeated
                // calls cannot skip a page.
                if (canLoadMore) {
                    if (currentPage >= totalPage) {
                        if (billAdapter.isLoadMoreEnabled()) {
                            billAdapter.setLoadMoreEnabled(false);
                        }
                    } else {
                        if (!billAdapter.isLoadMoreEnabled()) {
                            billAdapter.setLoadMoreEnabled(true);
                        }
                        if (canLoadMore) {
                            currentPage++;
                            requestMoreBills();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the paging fields to their starting values and empties billList. The old header rows
     * stay in sectionTitles, but they can never match new items, which are different objects.
     */
    private void resetPaging() {
        canLoadMore = true;
        currentPage = 1;
        pageSize = 10;
        totalPage = 0;
        billList.clear();
    }

    /**
     * Loads the first page. Unlike requestMoreBills, its success handler clears billList before
     * adding, so the result replaces every current row.
     */
    private void requestBills() {
        if (canLoadMore) {
            if(orderForBill != null && !TextUtils.isEmpty(orderForBill.signedOrderId)) {
                // Unsubscribing the earlier subscriber keeps an older response from writing into
                // billList after this request is sent.
                if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
                    billSubscriber.unsubscribe();
                }
                Logger.d("com.oblabex.renter", "PaidBillListFragment == reqData()");

                ReqOrderBillList reqData = new ReqOrderBillList();
                reqData.currentPage = currentPage;
                reqData.showCount = pageSize;
                reqData.signedOrderId = orderForBill.signedOrderId;

                billSubscriber = new ApiSubscriber<RespBody<RespBills>>() {
                    @Override
                    public void a() {
                        super.a();
                        canLoadMore = false;
                    }

                    @Override
                    public void b() {
                        canLoadMore = true;
                    }

                    @Override
                    public void a(Throwable e) {
                        canLoadMore = true;
                        showLoadFailState();
                    }

                    @Override
                    public void a(RespBody<RespBills> respBody) {
                        billList.clear();
                        // A null page, content or bills, or an empty bills list, all count as no
                        // paid bills. The list is hidden, and the panel shows the failure image
                        // and the empty-list text without the spinner.
                        if (respBody != null && respBody.page != null && respBody.content != null && respBody.content.bills != null && respBody.content.bills.size() > 0) {
                            totalPage = respBody.page.totalPage;
                            // Load more stays on only while pages remain. With currentPage 1, a
                            // totalPage of 4 turns it on and a totalPage of 1 turns it off.
                            if (currentPage >= totalPage) {
                                billAdapter.setLoadMoreEnabled(false);
                            } else {
                                billAdapter.setLoadMoreEnabled(true);
                            }

                            billList.addAll(respBody.content.bills);
                            rvPaidBill.setVisibility(View.VISIBLE);
                            llLoadingPaid.setVisibility(View.GONE);
                            groupBillsBySection();
                        } else {
                            rvPaidBill.setVisibility(View.GONE);
                            llLoadingPaid.setVisibility(View.VISIBLE);
                            pbLoading.setVisibility(View.GONE);
                            imageLoadingFailPaid.setVisibility(View.VISIBLE);
                            tvLoadingTipsPaid.setVisibility(View.VISIBLE);
                            tvLoadingTipsPaid.setText("您还没有已付账单");
                        }
                    }
                };
                ApiClient.create(BillApi.class).getOrderBillList(reqData)
                        .d(new BodyTransformer())
                        .b(Schedulers.io())
                        .c(Schedulers.io())
                        .a(AndroidSchedulers.mainThread())
                        .b(billSubscriber);
            }
        }
    }

    /**
     * Appends the next page. Its success handler keeps the existing rows, header rows included,
     * and groupBillsBySection then drops those headers and regroups old and new bills together.
     */
    private void requestMoreBills() {
        if (canLoadMore) {
            if(orderForBill != null && !TextUtils.isEmpty(orderForBill.signedOrderId)) {
                if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
                    billSubscriber.unsubscribe();
                }
                Logger.d("com.oblabex.renter", "PaidBillListFragment == reqLoadMoreData()");

                ReqOrderBillList reqData = new ReqOrderBillList();
                reqData.currentPage = currentPage;
                reqData.showCount = pageSize;
                reqData.signedOrderId = orderForBill.signedOrderId;

                billSubscriber = new ApiSubscriber<RespBody<RespBills>>() {
                    @Override
                    public void a() {
                        super.a();
                        canLoadMore = false;
                    }

                    @Override
                    public void b() {
                        canLoadMore = true;
                    }

                    @Override
                    public void a(Throwable e) {
                        canLoadMore = true;
                        // Undoes the listener's increment so the same page number is requested
                        // again. The rows already shown stay in place.
                        currentPage--;
                        billAdapter.setLoadingMore(false);
                    }

                    @Override
                    public void a(RespBody<RespBills> respBody) {
                        if (respBody != null && respBody.page != null && respBody.content != null && respBody.content.bills != null && respBody.content.bills.size() > 0) {
                            totalPage = respBody.page.totalPage;
                            if (currentPage >= totalPage) {
                                billAdapter.setLoadMoreEnabled(false);
                            } else {
                                billAdapter.setLoadMoreEnabled(true);
                            }

                            billList.addAll(respBody.content.bills);
                            rvPaidBill.setVisibility(View.VISIBLE);
                            llLoadingPaid.setVisibility(View.GONE);
                            groupBillsBySection();
                        } else {
                            rvPaidBill.setVisibility(View.GONE);
                            llLoadingPaid.setVisibility(View.VISIBLE);
                            pbLoading.setVisibility(View.GONE);
                            imageLoadingFailPaid.setVisibility(View.VISIBLE);
                            tvLoadingTipsPaid.setVisibility(View.VISIBLE);
                            tvLoadingTipsPaid.setText("您还没有已付账单");
                        }
                    }
                };
                ApiClient.create(BillApi.class).getOrderBillList(reqData)
                        .d(new BodyTransformer())
                        .b(Schedulers.io())
                        .c(Schedulers.io())
                        .a(AndroidSchedulers.mainThread())
                        .b(billSubscriber);
            }
        }
    }


    /**
     * Rebuilds billList as section headers, each followed by its bills. Sections keep the order in
     * which their names first appear, and bills keep their order within a section. For example,
     * bills a1 (A), b1 (B), a2 (A) become [header A, a1, a2, header B, b1].
     */
    private void groupBillsBySection() {
        ArrayList<BillVo> bills = new ArrayList<>();
        // Iterates a copy, without header rows from an earlier grouping, so that billList can be
        // cleared and refilled below.
        for (BillVo item : billList) {
            // The identity lookup drops only the header objects made by the previous call, so a
            // real bill is kept even if BillVo.equals would match it to a header.
            if (!sectionTitles.contains(item)) {
                bills.add(item);
            }
        }

        ArrayList<SectionBillsVo> sections = new ArrayList<>();
        if (bills != null) {
            for (BillVo bill : bills) {
                boolean addOne = false;
                // Each bill is compared with every section name. Because a section is created only
                // when no name matched, the names stay unique and a bill joins at most one
                // section.
                for (SectionBillsVo section : sections) {
                    if (section.sectionName.equals(bill.sectionName)) {
                        section.bills.add(bill);
                        addOne = true;
                    }
                }

                if (!addOne) {
                    SectionBillsVo section = new SectionBillsVo();
                    ArrayList<BillVo> billVos = new ArrayList<>();
                    billVos.add(bill);
                    section.sectionName = bill.sectionName;
                    section.bills = billVos;
                    sections.add(section);
                }
            }
        }

        // sectionTitles is cleared together with billList, so it holds exactly the headers
        // inserted below, which the next call filters out.
        billList.clear();
        sectionTitles.clear();
        for (SectionBillsVo section : sections) {
            BillVo billTitle = new BillVo(section.sectionName);
            billList.add(billTitle);
            sectionTitles.add(billTitle);
            billList.addAll(section.bills);
        }
        billAdapter.setLoadingMore(false);
        billAdapter.d();
    }

    //---------------------刷新-----------------------
    private void refreshBills() {
        // Sends the same request as requestBills, from the refresh event after resetPaging. Its
        // a() also shows the loading panel with the spinner, and like the other methods it sends
        // nothing while canLoadMore is false.
        if (canLoadMore) {
            if(orderForBill != null && !TextUtils.isEmpty(orderForBill.signedOrderId)) {
                if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
                    billSubscriber.unsubscribe();
                }
                Logger.d("com.oblabex.renter", "PaidBillListFragment == refreshData()");

                ReqOrderBillList reqData = new ReqOrderBillList();
                reqData.currentPage = currentPage;
                reqData.showCount = pageSize;
                reqData.signedOrderId = orderForBill.signedOrderId;

                billSubscriber = new ApiSubscriber<RespBody<RespBills>>() {
                    @Override
                    public void a() {
                        super.a();
                        canLoadMore = false;
                        showLoadingState();
                    }

                    @Override
                    public void b() {
                        canLoadMore = true;
                    }

                    @Override
                    public void a(Throwable e) {
                        canLoadMore = true;
                        showLoadFailState();
                    }

                    @Override
                    public void a(RespBody<RespBills> respBody) {
                        billList.clear();
                        if (respBody != null && respBody.page != null && respBody.content != null && respBody.content.bills != null && respBody.content.bills.size() > 0) {
                            totalPage = respBody.page.totalPage;
                            if (currentPage >= totalPage) {
                                billAdapter.setLoadMoreEnabled(false);
                            } else {
                                billAdapter.setLoadMoreEnabled(true);
                            }

                            billList.addAll(respBody.content.bills);
                            rvPaidBill.setVisibility(View.VISIBLE);
                            llLoadingPaid.setVisibility(View.GONE);
                            groupBillsBySection();
                        } else {
                            rvPaidBill.setVisibility(View.GONE);
                            llLoadingPaid.setVisibility(View.VISIBLE);
                            pbLoading.setVisibility(View.GONE);
                            imageLoadingFailPaid.setVisibility(View.VISIBLE);
                            tvLoadingTipsPaid.setVisibility(View.VISIBLE);
                            tvLoadingTipsPaid.setText("您还没有已付账单");
                        }
                    }
                };
                ApiClient.create(BillApi.class).getOrderBillList(reqData)
                        .d(new BodyTransformer())
                        .b(Schedulers.io())
                        .c(Schedulers.io())
                        .a(AndroidSchedulers.mainThread())
                        .b(billSubscriber);
            }
        }
    }

    private void showLoadingState() {
        rvPaidBill.setVisibility(View.GONE);
        llLoadingPaid.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFailPaid.setVisibility(View.GONE);
        tvLoadingTipsPaid.setVisibility(View.VISIBLE);
        tvLoadingTipsPaid.setText("努力加载中...");
    }

    /**
     * Used after a failed first or refreshed load: it shows the failure image and the service-busy
     * string with no spinner. requestMoreBills does not call it, so the list stays visible when a
     * later page fails.
     */
    private void showLoadFailState() {
        rvPaidBill.setVisibility(View.GONE);
        llLoadingPaid.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFailPaid.setVisibility(View.VISIBLE);
        tvLoadingTipsPaid.setVisibility(View.VISIBLE);
        tvLoadingTipsPaid.setText(getString(R.string.toast_service_busy));
    }

    /**
     * Greenrobot EventBus matches this handler by its onEventMainThread name and runs it on the
     * main thread. An event without an order is ignored. Otherwise the new order replaces the
     * current one, and paging restarts at page 1 before refreshBills.
     */
    public void onEventMainThread(PaidBillListFragmentRefreshEvent event) {
        if (event != null && event.orderForBill != null) {
            Logger.d(tag, "onEventMainThread == refresh()");
            this.orderForBill = event.orderForBill;
            resetPaging();
            refreshBills();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before ButterKnife.unbind keeps subscriber callbacks, which set visibility
        // on the bound views, from running after those fields are null.
        if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
            billSubscriber.unsubscribe();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().d(this);
    }
}
