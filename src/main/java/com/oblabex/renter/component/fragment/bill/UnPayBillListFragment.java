/*
 * Shows the unpaid bills of one signed order as a sectioned, selectable list, and reports the
 * list, loading and selection state to the hosting activity through IBillListCommunication. Once
 * the view exists it loads the first page with surplusBill false. A tap on the more-bills text
 * loads with surplusBill true, and an UnPayBillListFragmentRefreshEvent either reloads everything
 * or applies a select-all from outside. Every response with bills goes through showBills, which
 * groups bills by section name, carries over earlier selections by billId and replaces the
 * contents of the shared bills list. The single canRequest flag allows only one request of either
 * kind at a time, and both subscriptions are cancelled when the view is destroyed.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.business.billpay.api.BillApi;
import com.oblabex.renter.business.billpay.adapter.BillListAdapter;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.http.ApiClient;
import com.oblabex.renter.http.rx.ApiSubscriber;
import com.oblabex.renter.http.rx.BodyTransformer;
import com.oblabex.renter.util.SpaceItemDecoration;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.MonthPayConfig;
import com.oblabex.renter.model.billpay.OrderForBill;
import com.oblabex.renter.model.billpay.ReqOrderBillList;
import com.oblabex.renter.model.billpay.RespBills;
import com.oblabex.renter.model.billpay.SectionBillsVo;
import com.oblabex.renter.model.event.UnPayBillListFragmentRefreshEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述: 未付款账单列表
 */
public class UnPayBillListFragment extends BaseFragment {

    /**
     * The views below are filled by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView, so they may only be used between those two calls.
     */
    @Bind(R.id.rv_bill)
    RecyclerView rvBill;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @Bind(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @Bind(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;
    @Bind(R.id.rr_bill)
    RelativeLayout rrBill;
    @Bind(R.id.tv_more_bill)
    TextView tvMoreBill;
    @Bind(R.id.pb_loading_more_bill)
    ContentLoadingProgressBar pbLoadingMoreBill;
    /**
     * Row holding the more-bills text and its spinner; it is shown or hidden as a whole, while
     * tvMoreBill and pbLoadingMoreBill swap inside it.
     */
    @Bind(R.id.rr_more_bill)
    RelativeLayout rrMoreBill;
    /**
     * Shown only while merge-payable bills are listed and a host is attached; every loading, error
     * or empty state hides it again.
     */
    @Bind(R.id.view_place_holder)
    View viewPlaceHolder;
    /**
     * Created in initRecyclerView; bindListeners and showBills both use it, so it must be built
     * before either runs.
     */
    private BillListAdapter adapter;
    private OrderForBill orderForBill;
    private IBillListCommunication communication;
    /**
     * The list given to the adapter and handed to the host in notifyCommunication; showBills
     * replaces its contents in place, and the reference is never reassigned here.
     */
    ArrayList<BillVo> bills = new ArrayList<>();
    /**
     * False from a request's onStart until its onCompleted or onError. requestBills,
     * requestMoreBills and refreshData2 all check it, so while any one of them is in flight the
     * others return without doing anything.
     */
    private boolean canRequest = true;
    /**
     * Kept so that a new first-page load, or onDestroyView, can cancel the previous one;
     * requestBills and refreshData2 share this field.
     */
    private ApiSubscriber<RespBody<RespBills>> billSubscriber;
    private ApiSubscriber<RespBody<RespBills>> moreBillSubscriber;
    /**
     * showBills sets it to whether the last response had a bill with isMerge 1; resetState and the
     * select-all event set it to true.
     */
    private boolean hasMergeBills = true;
    /**
     * Copy of the select-all state that notifyCommunication pushes to the host; refreshCheckState
     * can only clear it, never set it.
     */
    private boolean allChecked = false;

    /**
     * Passes the order through the arguments bundle rather than a field, so it is still there when
     * the system recreates the fragment; onCreate reads it back under the same key.
     */
    public static UnPayBillListFragment newInstance(OrderForBill orderForBill) {
        Logger.d("UnPayBillListFragment", "newInstance");
        UnPayBillListFragment fragment = new UnPayBillListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_FOR_BILL", orderForBill);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * activity comes from the base fragment. The cast is done once here so every later callback
     * can call the host without checking its type, and a host that does not implement the
     * interface fails at attach time with a message naming it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(tag, "onAttach");
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            communication = (IBillListCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IBillListCommunication");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(tag, "onCreate");
        // With no arguments, orderForBill stays null, and every request method then returns
        // without loading.
        if (getArguments() != null) {
            orderForBill = (OrderForBill) getArguments().getSerializable("ORDER_FOR_BILL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.d(tag, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_un_pay_bill_list, container, false);
        // Binding must happen before the return because onViewCreated immediately uses the bound
        // views.
        ButterKnife.bind(this, view);
        // Registration lasts as long as the view, not the fragment; onDestroyView undoes it.
        de.greenrobot.event.EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(tag, "onViewCreated");
        // initRecyclerView must run first, because it creates the adapter that bindListeners
        // attaches to. resetState empties the list before the first load so a recreated view does
        // not start with rows from a previous view.
        initRecyclerView();
        bindListeners();
        resetState();
        requestBills();
    }

    private void initRecyclerView() {
        // Spacing between items comes from the bill_item_space dimension, cut down to whole pixels
        // by the int cast.
        SpaceItemDecoration decoration = new SpaceItemDecoration((int) getResources().getDimension(R.dimen.bill_item_space));
        rvBill.addItemDecoration(decoration);
        rvBill.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BillListAdapter(getContext(), true);
        adapter.setBills(bills);
        rvBill.setHasFixedSize(true);
        rvBill.setAdapter(adapter);
        rvBill.setNestedScrollingEnabled(false);
        // The more-bills row and the placeholder stay hidden until the first response decides
        // whether to show them.
        rrMoreBill.setVisibility(View.GONE);
        viewPlaceHolder.setVisibility(View.GONE);
    }

    private void bindListeners() {
        // When the user checks or unchecks all in the adapter, the new value is stored and the
        // full state, including the bills list, is sent to the host.
        adapter.setOnAllCheckedChangeListener(new BillListAdapter.OnAllCheckedChangeListener() {
            @Override
            public void onAllCheckedChanged(boolean allChecked) {
                UnPayBillListFragment.this.allChecked = allChecked;
                notifyCommunication();
            }
        });
        tvMoreBill.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent.onClick records the click for GrowingIO analytics before the actual
                // handling.
                VdsAgent.onClick(this, v);
                requestMoreBills();
            }
        });
        // Month-pay configuration from a bill row is forwarded to the host unchanged; with no host
        // it is dropped.
        adapter.setOnMonthPayConfigListener(new BillListAdapter.OnMonthPayConfigListener() {
            @Override
            public void onConfigMonthPay(BillVo billVo, MonthPayConfig monthPayConfig) {
                if (communication != null) {
                    communication.configMonthPay(billVo, monthPayConfig);
                }
            }
        });
    }

    /**
     * Clears the bills and the selection before a full load; hasMergeBills goes back to true until
     * showBills learns otherwise.
     */
    private void resetState() {
        bills.clear();
        hasMergeBills = true;
        allChecked = false;
    }

    private void requestBills() {
        if (canRequest) {
            // Nothing happens without an order id. If canRequest is false because another load is
            // running, this call is dropped, not queued.
            if (orderForBill != null && !TextUtils.isEmpty(orderForBill.signedOrderId)) {
                // Cancel any earlier first-page subscription so two responses cannot both write to
                // the list.
                if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
                    billSubscriber.unsubscribe();
                }
                Logger.d("com.oblabex.renter", "UnPayBillListFragment == reqData()");
                ReqOrderBillList req = new ReqOrderBillList();
                // The request asks for the first page with ten per page; it differs from
                // requestMoreBills' request only in surplusBill, which is false here and true
                // there.
                req.currentPage = 1;
                req.showCount = 10;
                req.signedOrderId = orderForBill.signedOrderId;
                req.surplusBill = false;
                billSubscriber = new ApiSubscriber<RespBody<RespBills>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs inside subscribe on the calling thread, so the flag is
                        // lowered and the loading state shown before the network call starts.
                        canRequest = false;
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        canRequest = true;
                    }

                    // On failure this path only shows the more-bills row again, whereas
                    // refreshData2 shows the error screen.
                    @Override
                    public void onError(Throwable e) {
                        canRequest = true;
                        showMoreButton();
                    }

                    @Override
                    public void onNext(RespBody<RespBills> s) {
                        // A response counts as having bills only when the body, content and list
                        // are all present and the list is non-empty; for example, a body whose
                        // content.bills is an empty list takes the empty-state branch.
                        if (s != null && s.content != null && s.content.bills != null && s.content.bills.size() > 0) {
                            rvBill.setVisibility(View.VISIBLE);
                            llLoading.setVisibility(View.GONE);
                            bills.clear();
                            showBills(s.content.bills);
                            notifyCommunication();
                        } else {
                            rvBill.setVisibility(View.GONE);
                            llLoading.setVisibility(View.VISIBLE);
                            pbLoading.setVisibility(View.GONE);
                            imageLoadingFail.setVisibility(View.VISIBLE);
                            tvLoadingTips.setVisibility(View.VISIBLE);
                            // The server's message is shown in preference to the built-in
                            // no-unpaid-bills text whenever one is sent.
                            if (s != null && s.content != null && !TextUtils.isEmpty(s.content.message)) {
                                tvLoadingTips.setText(s.content.message);
                            } else {
                                tvLoadingTips.setText("暂无未付账单");
                            }
                            viewPlaceHolder.setVisibility(View.GONE);
                            // With no host, the placeholder still stays hidden; only the callback
                            // depends on the host.
                            if (UnPayBillListFragment.this.communication != null) {
                                viewPlaceHolder.setVisibility(View.GONE);
                                communication.onMergeBillsUnavailable();
                            }

                        }
                        // The more-bills row follows the order's isHaveMoreBills flag whether or
                        // not this page had bills, and its spinner is always reset to hidden.
                        if (orderForBill != null && orderForBill.isHaveMoreBills) {
                            rrMoreBill.setVisibility(View.VISIBLE);
                            tvMoreBill.setVisibility(View.VISIBLE);
                            pbLoadingMoreBill.setVisibility(View.GONE);
                        } else {
                            rrMoreBill.setVisibility(View.GONE);
                            tvMoreBill.setVisibility(View.GONE);
                            pbLoadingMoreBill.setVisibility(View.GONE);
                        }
                    }
                };
                // The call runs, and is cancelled, on the io scheduler, and results are delivered
                // on the main thread, so every callback above may touch views.
                ApiClient.create(BillApi.class)
                        .getOrderBillList(req)
                        .compose(new BodyTransformer<RespBills>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(billSubscriber);
            }
        }
    }

    private void requestMoreBills() {
        Logger.d("com.oblabex.renter", "UnPayBillListFragment == reqMoreData()");
        // Uses the same canRequest gate as the first-page load, so a tap while any load is running
        // is ignored.
        if (canRequest) {
            if (orderForBill != null && !TextUtils.isEmpty(orderForBill.signedOrderId)) {
                if (moreBillSubscriber != null && !moreBillSubscriber.isUnsubscribed()) {
                    moreBillSubscriber.unsubscribe();
                }
                ReqOrderBillList req = new ReqOrderBillList();
                req.currentPage = 1;
                req.showCount = 10;
                req.signedOrderId = orderForBill.signedOrderId;
                // Same order and page values as the first-page request; only surplusBill differs.
                req.surplusBill = true;
                moreBillSubscriber = new ApiSubscriber<RespBody<RespBills>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        canRequest = false;
                        // Only the more-bills row changes to a spinner; the list already shown
                        // stays visible.
                        showMoreLoading();
                    }

                    @Override
                    public void onCompleted() {
                        canRequest = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        canRequest = true;
                        showMoreButton();
                    }

                    @Override
                    public void onNext(RespBody<RespBills> s) {
                        // A non-empty result replaces the shown rows through showBills and hides
                        // the more-bills row. An empty one brings the more button back so the user
                        // can try again.
                        if (s != null && s.content != null && s.content.bills != null && s.content.bills.size() > 0) {
                            rvBill.setVisibility(View.VISIBLE);
                            llLoading.setVisibility(View.GONE);
                            rrMoreBill.setVisibility(View.GONE);
                            showBills(s.content.bills);
                            notifyCommunication();
                        } else {
                            showMoreButton();
                        }
                    }
                };
                ApiClient.create(BillApi.class)
                        .getOrderBillList(req)
                        .compose(new BodyTransformer<RespBills>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(moreBillSubscriber);
            }
        }
    }

    /**
     * Groups bills by sectionName in first-seen order and puts a header BillVo built from the name
     * before each group: input A(s1), B(s2), C(s1) gives [s1 header, A, C, s2 header, B]. count
     * tallies the bills with isMerge 1 to decide whether merging is offered.
     */
    private void showBills(ArrayList<BillVo> billVos) {
        ArrayList<BillVo> newBills = new ArrayList<>();
        ArrayList<SectionBillsVo> sections = new ArrayList<>();
        int count = 0;
        if (billVos != null) {
            for (BillVo bill : billVos) {
                if (bill.isMerge == 1) {
                    count++;
                }
                boolean find = false;
                for (SectionBillsVo section : sections) {
                    // Linear search over the sections found so far, so n bills in k sections cost
                    // about n times k comparisons.
                    if (section.sectionName.equals(bill.sectionName)) {
                        section.bills.add(bill);
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    SectionBillsVo section = new SectionBillsVo();
                    ArrayList<BillVo> sectionBills = new ArrayList<>();
                    sectionBills.add(bill);
                    section.sectionName = bill.sectionName;
                    section.bills = sectionBills;
                    sections.add(section);
                }
            }
        }
        newBills.clear();
        for (SectionBillsVo section : sections) {
            newBills.add(new BillVo(section.sectionName));
            newBills.addAll(section.bills);
        }
        // Any merge-payable bill, even a single one (count 1), enables merging in the adapter and
        // shows the placeholder; count 0 disables both. The host is told only when one is
        // attached.
        if (count > 0) {
            hasMergeBills = true;
            adapter.setMergeEnabled(true);
            if (this.communication != null) {
                viewPlaceHolder.setVisibility(View.VISIBLE);
                communication.onMergeBillsAvailable();
            }
        } else {
            hasMergeBills = false;
            adapter.setMergeEnabled(false);
            if (this.communication != null) {
                viewPlaceHolder.setVisibility(View.GONE);
                communication.onMergeBillsUnavailable();
            }
        }
        // keep the selection state of bills that were already shown
        if (adapter != null && adapter.getBills().size() > 0) {
            // Matching is by billId through TextUtils.equals, which treats two nulls as equal. The
            // inner loop does not stop at a match, so if several old bills share an id, the last
            // one in the old list wins.
            ArrayList<BillVo> oldBills = (ArrayList<BillVo>) adapter.getBills();
            for (BillVo newBill : newBills) {
                for (BillVo bill : oldBills) {
                    if (TextUtils.equals(bill.billId, newBill.billId)) {
                        newBill.isSelected = bill.isSelected;
                    }
                }
            }
        }
        // The contents are swapped in place so the adapter and the host keep seeing the same list
        // object; refreshCheckState then runs against the new rows.
        bills.clear();
        bills.addAll(newBills);
        adapter.notifyDataSetChanged();
        refreshCheckState();
    }

    /**
     * Only ever clears allChecked. An empty list clears it, and if it is set, any unselected bill
     * with isMerge other than 0 clears it. For example, with every merge bill selected and
     * allChecked false, it stays false.
     */
    private void refreshCheckState() {
        if (bills.isEmpty()) {
            allChecked = false;
        } else if (allChecked) {
            for (BillVo bill : bills) {
                if (!bill.isSelected && bill.isMerge != 0) {
                    allChecked = false;
                    return;
                }
            }
        }
    }

    /**
     * Tells the host that loading has finished, then passes the current list and the select-all
     * flag, in that order; with no host attached, nothing is sent.
     */
    private void notifyCommunication() {
        if (communication != null) {
            communication.setLoading(false);
            communication.setBills(bills);
            communication.setAllChecked(allChecked);
        }
    }

    /**
     * Same request and success handling as requestBills; only onError differs, showing the error
     * screen instead of the more-bills row. It is reached from the refresh event, after
     * resetState.
     */
    private void refreshData2() {
        Logger.d("com.oblabex.renter", "UnPayBillListFragment == refreshData()");
        if (canRequest) {
            if (orderForBill != null && !TextUtils.isEmpty(orderForBill.signedOrderId)) {
                if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
                    billSubscriber.unsubscribe();
                }
                ReqOrderBillList req = new ReqOrderBillList();
                req.currentPage = 1;
                req.showCount = 10;
                req.signedOrderId = orderForBill.signedOrderId;
                req.surplusBill = false;
                billSubscriber = new ApiSubscriber<RespBody<RespBills>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        canRequest = false;
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        canRequest = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        canRequest = true;
                        showLoadError();
                    }

                    @Override
                    public void onNext(RespBody<RespBills> s) {
                        if (s != null && s.content != null && s.content.bills != null && s.content.bills.size() > 0) {
                            rvBill.setVisibility(View.VISIBLE);
                            llLoading.setVisibility(View.GONE);
                            bills.clear();
                            showBills(s.content.bills);
                            notifyCommunication();
                        } else {
                            rvBill.setVisibility(View.GONE);
                            llLoading.setVisibility(View.VISIBLE);
                            pbLoading.setVisibility(View.GONE);
                            imageLoadingFail.setVisibility(View.VISIBLE);
                            tvLoadingTips.setVisibility(View.VISIBLE);
                            if (s != null && s.content != null && !TextUtils.isEmpty(s.content.message)) {
                                tvLoadingTips.setText(s.content.message);
                            } else {
                                tvLoadingTips.setText("暂无未付账单");
                            }
                            viewPlaceHolder.setVisibility(View.GONE);
                            if (communication != null) {
                                viewPlaceHolder.setVisibility(View.GONE);
                                communication.onMergeBillsUnavailable();
                            }

                        }
                        if (orderForBill != null && orderForBill.isHaveMoreBills) {
                            rrMoreBill.setVisibility(View.VISIBLE);
                            tvMoreBill.setVisibility(View.VISIBLE);
                            pbLoadingMoreBill.setVisibility(View.GONE);
                        } else {
                            rrMoreBill.setVisibility(View.GONE);
                            tvMoreBill.setVisibility(View.GONE);
                            pbLoadingMoreBill.setVisibility(View.GONE);
                        }
                    }
                };
                ApiClient.create(BillApi.class)
                        .getOrderBillList(req)
                        .compose(new BodyTransformer<RespBills>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(billSubscriber);
            }
        }
    }

    /**
     * Full-screen loading state: the list, more-bills row and placeholder are hidden, and the
     * loading area shows the spinner and loading text without the failure image.
     */
    private void showLoading() {
        rvBill.setVisibility(View.GONE);
        rrMoreBill.setVisibility(View.GONE);
        viewPlaceHolder.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText("努力加载中...");
    }

    /**
     * Same layout as showLoading, but with the failure image instead of the spinner and the
     * service-busy string as the text.
     */
    private void showLoadError() {
        rvBill.setVisibility(View.GONE);
        rrMoreBill.setVisibility(View.GONE);
        viewPlaceHolder.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.toast_service_busy));
    }

    /**
     * Swaps the more-bills text for its spinner inside the row; the row's own visibility is left
     * as it is.
     */
    private void showMoreLoading() {
        tvMoreBill.setVisibility(View.GONE);
        pbLoadingMoreBill.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the row with its text and without the spinner. It runs after a failed or empty
     * more-bills load and after a failed first-page load from requestBills.
     */
    private void showMoreButton() {
        rrMoreBill.setVisibility(View.VISIBLE);
        tvMoreBill.setVisibility(View.VISIBLE);
        pbLoadingMoreBill.setVisibility(View.GONE);
    }

    /**
     * EventBus delivers this on the main thread because of the method name, and ignores nothing
     * but a null event or order. The event's order replaces the current one before either branch,
     * so a refresh loads that order. Without a refresh, every isMerge 1 bill takes the event's
     * select-all value and allChecked follows it, while bills with other isMerge values keep their
     * selection.
     */
    public void onEventMainThread(UnPayBillListFragmentRefreshEvent event) {
        if (event != null && event.orderForBill != null) {
            orderForBill = event.orderForBill;
            if (event.isNeedRefresh) {
                resetState();
                refreshData2();
                Logger.d(tag, "onEventMainThread == refresh()");
            } else {
                for (BillVo bill : this.bills) {
                    if (bill.isMerge == 1) {
                        bill.isSelected = event.isAllChecked;
                        hasMergeBills = true;
                    }
                }
                adapter.notifyDataSetChanged();
                allChecked = event.isAllChecked;
                notifyCommunication();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops any further callbacks, so canRequest is reset here; otherwise a load
        // cut off mid-flight would block every request on the next view. unbind then nulls the
        // views, and the EventBus registration made in onCreateView ends.
        if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
            billSubscriber.unsubscribe();
        }
        if (moreBillSubscriber != null && !moreBillSubscriber.isUnsubscribed()) {
            moreBillSubscriber.unsubscribe();
        }
        canRequest = true;
        ButterKnife.unbind(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
