/*
 * Shows the unpaid bills of one order as a sectioned list and lets the user fetch one extra page.
 * onViewCreated builds the list and calls loadData, a tap on the more row calls loadMoreData, and
 * a refresh event resets state and calls refreshData3. All three send queryUnpaidBills and share
 * the canRequest gate. A non-empty result goes to showBills, which flattens the sections into
 * billList and keeps the first page in cachedBills so that a later page is appended after it.
 * After each change, the rows and the selection go to the host activity through
 * BillListCommunication, which draws the bottom layout.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.bill.api.BillApi;
import com.oblabex.renter.business.billpay.adapter.BillListAdapter;
import com.oblabex.renter.helper.SpacingItemDecoration;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.MonthPayConfig;
import com.oblabex.renter.model.billpay.OrderForBill;
import com.oblabex.renter.model.billpay.RespBills;
import com.oblabex.renter.model.billpay.SectionBillsVo;
import com.oblabex.renter.model.event.UnPayBillListFragmentRefreshEvent;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未结清账单
 */

public class UnPayBillListFragment extends BaseFragment {

    /**
     * These views are bound in onCreateView and set to null by unbind in onDestroyView, so they
     * are only usable between those two calls.
     */
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.rr_bill)
    RelativeLayout rrBill;
    @BindView(R.id.tv_more_bill)
    TextView tvMoreBill;
    @BindView(R.id.pb_loading_more_bill)
    ContentLoadingProgressBar pbLoadingMoreBill;
    @BindView(R.id.rr_more_bill)
    RelativeLayout rrMoreBill;
    @BindView(R.id.view_place_holder)
    View viewPlaceHolder;

    /**
     * Rows handed to the adapter: one header BillVo per section, followed by that section's bills.
     * The list is only cleared and refilled in place, never reassigned, and notifyDataSetChanged
     * follows each change.
     */
    ArrayList<BillVo> billList = new ArrayList<>();
    /**
     * Handle of the running full load. It is disposed before a new full load starts, on a refresh
     * event and in onDestroyView.
     */
    Disposable dataDisposable;

    /**
     * Rows of the first page. When empty, the next showBills call is treated as a first page; when
     * non-empty, new rows are shown after these.
     */
    ArrayList<BillVo> cachedBills = new ArrayList<>();

    private Unbinder unbinder;

    private BillListAdapter adapter;
    /**
     * Host activity, cast in onAttach. Every use checks it for null.
     */
    private BillListCommunication communication;

    /**
     * isCanStage of the last non-empty response, passed to the host by updateBottomLayout. It
     * stays null until such a response arrives.
     */
    private String canStage;
    /**
     * One gate for all three requests. It is false from onStart until onCompleted or onError, so a
     * tap on "more" during a full load is dropped, and a first load is dropped while "more" runs.
     * A refresh event cancels both requests and opens the gate again.
     */
    private boolean canRequest = true;
    /**
     * Order whose bills are loaded. It is read from the arguments in onCreate and replaced by each
     * event that carries an order.
     */
    private OrderForBill orderForBill;
    /**
     * Handle of the running load-more request. It is disposed on a refresh event and in
     * onDestroyView.
     */
    Disposable moreDisposable;

    /**
     * Set by showBills from whether any row has isMerge 1, and set to true by a select-all event
     * that changes a merge row.
     */
    private boolean hasMergeItems = true;
    /**
     * Select-all state sent to the host. It is set by the adapter's listener and by select-all
     * events, and lowered by resetState and refreshAllChecked.
     */
    private boolean allChecked = false;

    /**
     * Can only lower allChecked, never raise it. An empty list clears it; otherwise it drops to
     * false as soon as one row with isMerge other than 0 is unselected. Example: allChecked true
     * and two merge rows, one selected and one not, gives false; if both are selected it stays
     * true.
     */
    private void refreshAllChecked(){
        if(billList.isEmpty()){
            allChecked = false;
            return;
        }
        if(allChecked){
            for (BillVo billVo : billList) {
                if(!billVo.isSelected && billVo.isMerge != 0){
                    allChecked = false;
                    break;
                }
            }
        }
    }

    /**
     * Empties both lists and the selection so the next showBills treats its input as a first page.
     * It runs before the first load and before a refresh, and does not notify the adapter itself.
     */
    private void resetState() {
        billList.clear();
        cachedBills.clear();

        hasMergeItems = true;
        allChecked = false;
    }

    /**
     * Uses adapter, so it must run after initRecyclerView.
     */
    private void bindListeners() {
        adapter.setSelectAllListener(new BillListAdapter.SelectAllListener() {
            @Override
            public void onSelectAllChanged(boolean isSelectAll) {
                // Each select-all change from the adapter is sent to the host right away.
                allChecked = isSelectAll;
                updateBottomLayout();
            }
        });

        tvMoreBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the canRequest gate, so a tap while any load is running does
                // nothing.
                loadMoreData();
            }
        });

        adapter.setMonthPayListener(new BillListAdapter.MonthPayClickListener() {
            @Override
            public void onMonthPayClick(BillVo billVo, MonthPayConfig monthConfig) {
                if (communication != null) {
                    communication.monthPayButtonAction(billVo, monthConfig);
                }
            }
        });
    }

    /**
     * Creates the adapter over billList and hides the more row and the placeholder until a load
     * decides whether to show them.
     */
    private void initRecyclerView() {
        SpacingItemDecoration dividerItemDecoration = new SpacingItemDecoration(((int) getResources().getDimension(R.dimen.bill_item_space)));
        rvBill.addItemDecoration(dividerItemDecoration);
        rvBill.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new BillListAdapter(getContext(), Boolean.TRUE);
        adapter.setData(billList);
        rvBill.setHasFixedSize(true);
        rvBill.setAdapter(adapter);

        rvBill.setNestedScrollingEnabled(false);

        rrMoreBill.setVisibility(View.GONE);
        viewPlaceHolder.setVisibility(View.GONE);
    }

    /**
     * Puts the more row back in its idle state. Used after a failed or empty load-more.
     */
    private void showLoadMoreButton() {
        rrMoreBill.setVisibility(View.VISIBLE);
        tvMoreBill.setVisibility(View.VISIBLE);
        pbLoadingMoreBill.setVisibility(View.GONE);
    }

    private void showLoadMoreProgress() {
        tvMoreBill.setVisibility(View.GONE);
        pbLoadingMoreBill.setVisibility(View.VISIBLE);
    }

    /**
     * The order is put in the arguments under ORDER_FOR_BILL and read back in onCreate, so a
     * fragment rebuilt from its arguments gets the same order.
     */
    public static UnPayBillListFragment newInstance(OrderForBill orderForBill) {
        LogUtils2.logDebug("UnPayBillListFragment", "newInstance");
        UnPayBillListFragment fragment = new UnPayBillListFragment();
        Bundle args = new Bundle();
        args.putSerializable("ORDER_FOR_BILL", orderForBill);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns each section into a header row plus its bills, counts rows with isMerge 1 to choose
     * select mode, then rebuilds billList. Example: a first page with sections A (a1 with isMerge
     * 1, a2) and B (b1) gives rows [A, a1, a2, B, b1] and a count of 1, so select mode is on, and
     * cachedBills takes the same five rows. A later page [C, c1] gives [A, a1, a2, B, b1, C, c1]
     * while cachedBills keeps its five rows.
     */
    private void showBills(ArrayList<SectionBillsVo> sectionBillsVos) {
        ArrayList<BillVo> billCombine = new ArrayList<>();
        int mergeCount = 0;
        for (int i = 0; i < sectionBillsVos.size(); i++) {
            SectionBillsVo sectionBillsVo = sectionBillsVos.get(i);
            BillVo section = new BillVo(sectionBillsVo.groupName);
            billCombine.add(section);

            ArrayList<BillVo>  groupValue = sectionBillsVo.groupValue;
            if (groupValue != null && groupValue.size() > 0){
                for (int j = 0; j < sectionBillsVo.groupValue.size(); j++) {
                    BillVo billVo = sectionBillsVo.groupValue.get(j);
                    if(billVo.isMerge == 1){
                        mergeCount++;
                    }
                    billCombine.add(billVo);
                }
            }
        }

        // Rows of the cached first page are shown too, so they count toward select mode.
        for (BillVo cached : cachedBills) {
            if (cached.isMerge == 1) {
                mergeCount++;
            }
        }

        // The placeholder and the host bottom layout only change when a host is attached; the
        // adapter's select mode changes either way.
        if(mergeCount > 0){
            hasMergeItems = true;
            adapter.setSelectMode(true);
            if(communication != null){
                viewPlaceHolder.setVisibility(View.VISIBLE);
                communication.showBottomLayout();
            }
        }else{
            hasMergeItems = false;
            adapter.setSelectMode(false);
            if(communication != null){
                viewPlaceHolder.setVisibility(View.GONE);
                communication.hideBottomLayout();
            }
        }

        billList.clear();

        // An empty cache means this is a first page, and it becomes the cache. Otherwise the
        // cached rows come first and the new rows follow them, replacing any page shown after them
        // before.
        if (cachedBills.size() > 0) {
            billList.addAll(cachedBills);
        } else {
            cachedBills.addAll(billCombine);
        }
        billList.addAll(billCombine);

        adapter.notifyDataSetChanged();

        // Runs after the rows change, so a stale allChecked is cleared when the list is empty or
        // an unselected merge row appears.
        refreshAllChecked();
    }

    /**
     * Full reload used by the refresh event. Like loadData, a failure replaces the list with the
     * service-busy error view.
     */
    private void refreshData3() {

        LogUtils2.logDebug("com.oblabex.renter", "UnPayBillListFragment == refreshData()");

        if (!canRequest)
            return;

        // With no order, an empty id or the id "0", no request is sent and the view is left as it
        // is.
        if (orderForBill == null ||
                TextUtils.isEmpty(orderForBill.orderId) ||
                TextUtils.equals("0", orderForBill.orderId)) return;

        // Cancels the previous full load so only the newest answer fills the list. moreDisposable
        // is not touched here.
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }

        // Sends false as the second argument, where loadMoreData sends true.
        dataDisposable = BillApi.getInstance().queryUnpaidBills(orderForBill.orderId, false, new SimpleCallBack<RespBills>() {
            @Override
            public void onStart() {
                super.onStart();
                canRequest = false;
                loadingStart();
            }

            @Override
            public void onCompleted() {
                canRequest = true;
            }

            @Override
            public void onError(ApiException e) {
                canRequest = true;
                loadingError();
            }

            @Override
            public void onSuccess(RespBills respBills) {
                if (respBills != null && respBills.billList != null && respBills.billList.size() > 0) {

                    rvBill.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);

                    // Both lists are emptied so showBills stores this result as the new first
                    // page.
                    billList.clear();
                    cachedBills.clear();

                    canStage = respBills.isCanStage;

                    showBills(respBills.billList);

                    updateBottomLayout();

                } else {
                    // A missing or empty list shows the response's message, or the no-unpaid-bill
                    // text, and hides the host bottom layout.
                    rvBill.setVisibility(View.GONE);
                    llLoading.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.GONE);
                    imageLoadingFail.setVisibility(View.VISIBLE);
                    tvLoadingTips.setVisibility(View.VISIBLE);

                    if (respBills != null && !TextUtils.isEmpty(respBills.message)) {
                        tvLoadingTips.setText(respBills.message);
                    } else {
                        tvLoadingTips.setText(getString(R.string.no_unpaid_bill));
                    }

                    viewPlaceHolder.setVisibility(View.GONE);
                    if (communication != null) {
                        viewPlaceHolder.setVisibility(View.GONE);
                        communication.hideBottomLayout();
                    }
                }

                // Runs in both branches, so an empty response can still show the more row when
                // isHaveMoreBills is set.
                if (respBills != null && respBills.isHaveMoreBills) {
                    rrMoreBill.setVisibility(View.VISIBLE);
                    tvMoreBill.setVisibility(View.VISIBLE);
                    pbLoadingMoreBill.setVisibility(View.GONE);
                } else {
                    rrMoreBill.setVisibility(View.GONE);
                    tvMoreBill.setVisibility(View.GONE);
                    pbLoadingMoreBill.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * First load, started from onViewCreated. On failure it shows the service-busy error view.
     */
    private void loadData() {
        if (!canRequest)
            return;

        // With no order, an empty id or the id "0", no request is sent and the view keeps its
        // initial state.
        if (orderForBill == null ||
                TextUtils.isEmpty(orderForBill.orderId) ||
                TextUtils.equals("0", orderForBill.orderId)) return;

        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }

        LogUtils2.logDebug("com.oblabex.renter", "UnPayBillListFragment == reqData()");
        // onStart closes the gate and shows the spinner, and onCompleted or onError opens it
        // again, so only one request runs at a time.
        dataDisposable = BillApi.getInstance().queryUnpaidBills(orderForBill.orderId, false, new SimpleCallBack<RespBills>() {
            @Override
            public void onStart() {
                super.onStart();
                canRequest = false;
                loadingStart();
            }

            @Override
            public void onCompleted() {
                canRequest = true;
            }

            @Override
            public void onError(ApiException e) {
                canRequest = true;
                loadingError();
            }

            @Override
            public void onSuccess(RespBills respBills) {

                if (respBills != null && respBills.billList != null && respBills.billList.size() > 0) {

                    rvBill.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);

                    billList.clear();
                    cachedBills.clear();

                    canStage = respBills.isCanStage;

                    showBills(respBills.billList);

                    updateBottomLayout();

                } else {
                    rvBill.setVisibility(View.GONE);
                    llLoading.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.GONE);
                    imageLoadingFail.setVisibility(View.VISIBLE);
                    tvLoadingTips.setVisibility(View.VISIBLE);

                    if (respBills != null && !TextUtils.isEmpty(respBills.message)) {
                        tvLoadingTips.setText(respBills.message);
                    } else {
                        tvLoadingTips.setText(getString(R.string.no_unpaid_bill));
                    }

                    viewPlaceHolder.setVisibility(View.GONE);
                    if (communication != null) {
                        viewPlaceHolder.setVisibility(View.GONE);
                        communication.hideBottomLayout();
                    }
                }

                if (respBills != null && respBills.isHaveMoreBills) {
                    rrMoreBill.setVisibility(View.VISIBLE);
                    tvMoreBill.setVisibility(View.VISIBLE);
                    pbLoadingMoreBill.setVisibility(View.GONE);
                } else {
                    rrMoreBill.setVisibility(View.GONE);
                    tvMoreBill.setVisibility(View.GONE);
                    pbLoadingMoreBill.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Asks for the next page, with true as the second argument. cachedBills is left as it is, so
     * showBills puts the answer after the first page.
     */
    private void loadMoreData() {
        LogUtils2.logDebug("com.oblabex.renter", "UnPayBillListFragment == reqMoreData()");

        if (!canRequest)
            return;

        if (orderForBill == null ||
                TextUtils.isEmpty(orderForBill.orderId) ||
                TextUtils.equals("0", orderForBill.orderId)) return;

        // Only the previous load-more request is cancelled here; a running full load has already
        // been blocked by the gate above.
        if (moreDisposable != null && !moreDisposable.isDisposed()) {
            moreDisposable.dispose();
        }

        moreDisposable = BillApi.getInstance().queryUnpaidBills(orderForBill.orderId, true, new SimpleCallBack<RespBills>() {
            @Override
            public void onStart() {
                super.onStart();
                canRequest = false;
                // Only the more row shows progress; the list stays visible.
                showLoadMoreProgress();
            }

            @Override
            public void onCompleted() {
                canRequest = true;
            }

            @Override
            public void onError(ApiException e) {
                canRequest = true;
                showLoadMoreButton();
            }

            @Override
            public void onSuccess(RespBills respBills) {
                if (respBills != null && respBills.billList != null && respBills.billList.size() > 0) {
                    rvBill.setVisibility(View.VISIBLE);
                    llLoading.setVisibility(View.GONE);
                    // After a success the more row is hidden whatever isHaveMoreBills says, so no
                    // further page can be asked for until the next full load.
                    rrMoreBill.setVisibility(View.GONE);

                    canStage = respBills.isCanStage;

                    showBills(respBills.billList);

                    updateBottomLayout();

                } else {
                    // An empty answer brings the button back so the user can try again.
                    showLoadMoreButton();
                }
            }
        });
    }

    /**
     * Casts the host held in the inherited activity field. A host that does not implement
     * BillListCommunication fails the attach with a ClassCastException that names the host. A null
     * activity casts without error and leaves communication null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils2.logDebug(TAG, "onAttach");
        try {
            communication = (BillListCommunication) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IBillListCommunication");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils2.logDebug(TAG, "onCreate");
        // Without arguments, orderForBill stays null and every load returns early.
        if (getArguments() != null) {
            orderForBill = (OrderForBill) getArguments().getSerializable("ORDER_FOR_BILL");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LogUtils2.logDebug(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_un_pay_bill_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Registered here and unregistered in onDestroyView, so events only arrive while the views
        // are bound.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are disposed before unbind sets the views to null, and the gate is
        // opened again so a rebuilt view can load.
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
        if (moreDisposable != null && !moreDisposable.isDisposed()) {
            moreDisposable.dispose();
        }
        canRequest = true;
        unbinder.unbind();

        EventBus.getDefault().unregister(this);
    }

    // 订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnPayBillListFragmentRefreshEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the views can be changed here.
        // Events without an order are ignored. A refresh event cancels both requests, opens the
        // gate, clears state and reloads for the event's order. Any other event carries a
        // select-all choice, which is applied to the rows and sent to the host.
        if (event != null && event.orderForBill != null) {
            orderForBill = event.orderForBill;
            if (event.isNeedRefresh) {
                if (dataDisposable != null && !dataDisposable.isDisposed()) {
                    dataDisposable.dispose();
                }
                if (moreDisposable != null && !moreDisposable.isDisposed()) {
                    moreDisposable.dispose();
                }
                canRequest = true;
                resetState();
                refreshData3();
                LogUtils2.logDebug(TAG, "onEventMainThread == refresh()");
            } else {

                // Only rows with isMerge 1 follow the choice; all other rows keep their selection.
                for (BillVo billVo : billList) {
                    if (billVo.isMerge == 1) {
                        billVo.isSelected = event.isAllChecked;
                        hasMergeItems = true;
                    }
                }
                adapter.notifyDataSetChanged();
                allChecked = event.isAllChecked;

                updateBottomLayout();
            }
        }
    }

    /**
     * Sends the current rows, allChecked and canStage to the host. It is called after each load
     * that fills the list and after each selection change, and does nothing when there is no host.
     */
    private void updateBottomLayout() {
        if (communication != null) {
            communication.setBottomLayoutCheckBoxPostEvent(false);
            communication.updateTotalBillList(billList);
            communication.updateBottomLayoutContent(allChecked, canStage);
        }
    }

    /**
     * Replaces the list, the more row and the placeholder with the failure image and the
     * service-busy text. The host bottom layout is left as it was.
     */
    private void loadingError() {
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
     * Hides the list, the more row and the placeholder, and shows the spinner with the loading
     * text while a full load runs.
     */
    private void loadingStart() {
        rvBill.setVisibility(View.GONE);
        rrMoreBill.setVisibility(View.GONE);
        viewPlaceHolder.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    @Nullable
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils2.logDebug(TAG, "onViewCreated");
        // initRecyclerView must come first because it creates the adapter that bindListeners uses.
        // resetState must come before loadData so the first result is taken as the first page.
        initRecyclerView();
        bindListeners();
        resetState();
        loadData();
    }
}
