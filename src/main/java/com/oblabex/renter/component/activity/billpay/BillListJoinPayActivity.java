/*
 * Loads a renter's unpaid bills from BillApi, groups them into sections per signed order, and lets
 * the user tick mergeable bills and pay them together through one payment intent. onCreate builds
 * the views and an optional order filter, then loadBills fetches; the subscriber fills allBills,
 * collectOrderDescs chooses a signed-order group, showOrderSection rebuilds displayBills, and
 * refreshSummary and updateSelectionSummary refresh totals, panels and the pay button. allBills,
 * displayBills and orderDescs are mutated in place because the adapter and the order dialog are
 * handed these same list objects. Swipe refresh and BillListJoinRefreshEvent posts both lead to
 * refreshBills, and the event can also close the screen.
 */
package com.oblabex.renter.component.activity.billpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.component.activity.roomorder.OptionDialog;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.api.bill.BillApi;
import com.oblabex.renter.adapter.bill.BillAdapter;
import com.oblabex.renter.widget.SpaceItemDecoration;
import com.oblabex.renter.helper.PayHelper;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.widget.picselector.anim.PopupAnimator;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.FilterItemVo;
import com.oblabex.renter.model.billpay.FilterVo;
import com.oblabex.renter.model.billpay.MergeBillPay;
import com.oblabex.renter.model.billpay.ReqBillList;
import com.oblabex.renter.model.billpay.ReqBillList_FilterVo;
import com.oblabex.renter.model.billpay.RespBills;
import com.oblabex.renter.model.billpay.SectionBillsVo;
import com.oblabex.renter.model.billpay.TipBoxInfo;
import com.oblabex.renter.model.event.BillListJoinRefreshEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc 账单联合支付界面
 * <p/>
 */
public class BillListJoinPayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Order id from the launching intent, 0 when the extra is absent; only a positive value adds a
     * filter to bill requests.
     */
    private int orderId;
    /**
     * Signed-order description last picked in the order dialog; collectOrderDescs shows it again
     * after a reload if it still appears in orderDescs.
     */
    private String selectedOrderDesc;
    /**
     * Every bill from the last successful response; refreshSummary sums the unpaid ones from this
     * list, not from the visible section.
     */
    ArrayList<BillVo> allBills = new ArrayList<>();
    /**
     * Rows for the adapter: for each section, a BillVo built from the section name followed by
     * that section's bills. Row selection is stored on these objects as isSelected.
     */
    ArrayList<BillVo> displayBills = new ArrayList<>();
    /**
     * Distinct signedOrderDesc values in first-seen order; this same list object is given to
     * OptionDialog, so it is only ever cleared and appended to.
     */
    ArrayList<String> orderDescs = new ArrayList<>();
    /**
     * Filters built in onCreate from orderId; both request builders read them only when orderId is
     * positive.
     */
    ArrayList<FilterVo> filters = new ArrayList<>();
    /**
     * Subscriber of the latest request, kept so onDestroy can unsubscribe it; each load or refresh
     * replaces it.
     */
    private ApiSubscriber<RespBody<RespBills>> billSubscriber;
    private View placeHolderView;
    private LinearLayout contentLayout;
    private View orderLayout;
    private TextView orderView;
    private Button lookAllButton;
    private View payTotalView;
    private TextView billPriceView;
    private CheckBox selectAllCheckBox;
    private View bottomBar;
    private TextView accountView;
    private Button joinPayButton;
    private LinearLayout loadingLayout;
    private ContentLoadingProgressBar loadingProgress;
    private ImageView loadFailImage;
    private TextView loadingTips;
    private LinearLayout noPayLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BillAdapter billAdapter;
    PopupAnimator showAnimation;
    PopupAnimator hideAnimation;
    private PayHelper payHelper;
    private OptionDialog<String> orderDialog;
    /**
     * True means a select-all change is applied to every row; the adapter callback sets it false
     * while syncing the checkbox so the sync does not rewrite row selections.
     */
    private boolean ignoreCheckChange = true;
    /**
     * Null until onCreateOptionsMenu runs, which is why hideMenuItems and showMenuItems check it
     * first.
     */
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(0);
        // Paired with unregister in onDestroy; posted BillListJoinRefreshEvent objects reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_billlist_pay);
        payHelper = new PayHelper(this);
        // initViews must precede bindListeners, which attaches listeners to the refresh layout,
        // checkbox, button and adapter created there.
        initViews();
        initAnimations();
        bindListeners();

        // Example: orderId 57 gives one FilterVo with filterId 3 holding one item whose itemId is
        // 57 and whose itemName is left unset; loadBills flattens it into one request filter.
        orderId = getIntent().getIntExtra("bundle_key_order_id", 0);
        if (orderId > 0) {
            FilterVo filter = new FilterVo();
            filter.filterId = 3;
            filter.items = new ArrayList<>();
            FilterItemVo item = new FilterItemVo();
            item.itemId = orderId;
            filter.items.add(item);
            filters.add(filter);
        }

        loadBills();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar("待付账单", toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                closeActivity();
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        // Content stays hidden until refreshSummary finds rows to show.
        contentLayout.setVisibility(View.GONE);

        orderLayout = findViewById(R.id.ll_order);
        // The order selector appears only when showOrderSection gets a non-empty description,
        // which needs more than one distinct signed order.
        orderLayout.setVisibility(View.GONE);
        orderLayout.setOnClickListener(this);
        orderView = (TextView) findViewById(R.id.tv_order);

        lookAllButton = (Button) findViewById(R.id.btn_look_all);
        lookAllButton.setOnClickListener(this);

        payTotalView = findViewById(R.id.ll_pay_total_amount);
        billPriceView = (TextView) findViewById(R.id.tv_billPrice);
        bottomBar = findViewById(R.id.rl_bottom);
        joinPayButton = (Button) findViewById(R.id.btn_join_pay);

        selectAllCheckBox = (CheckBox) findViewById(R.id.cb_unpaybills);
        selectAllCheckBox.setText("全选");
        accountView = (TextView) findViewById(R.id.tv_account);
        accountView.setVisibility(View.VISIBLE);

        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        loadingProgress = (ContentLoadingProgressBar) findViewById(R.id.pb_loading);
        loadFailImage = (ImageView) findViewById(R.id.image_loading_fail);
        loadingTips = (TextView) findViewById(R.id.tv_loading_tips);

        noPayLayout = (LinearLayout) findViewById(R.id.layout_no_pay);
        noPayLayout.setVisibility(View.GONE);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Ends the refresh spinner's travel 24dp below the top, converted to pixels for the
        // current screen.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Divides the pixel dimension by density to get a dp count, e.g. 24 px at density 2.0
        // passes 12.
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, (int) (getResources().getDimension(R.dimen.bill_item_space) / getResources().getDisplayMetrics().density)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        billAdapter = new BillAdapter(this, true);
        // displayBills is later cleared and refilled, followed by notifyDataSetChanged.
        billAdapter.setBills(displayBills);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(billAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        placeHolderView = findViewById(R.id.view_place_holder);
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        showAnimation = new PopupAnimator(getApplicationContext(), R.anim.translate_up).build();
        hideAnimation = new PopupAnimator(getApplicationContext(), R.anim.translate_down).build();
    }

    /**
     * 绑定listener
     */
    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        selectAllCheckBox.setOnCheckedChangeListener(this);
        joinPayButton.setOnClickListener(this);
        // When the adapter reports that every row is or isn't selected, the checkbox is synced
        // with ignoreCheckChange false so onCheckedChanged leaves rows alone; the summary is
        // updated here because that path skips it, and the flag is restored afterwards.
        billAdapter.setOnAllSelectedChangeListener(new BillAdapter.OnAllSelectedChangeListener() {
            @Override
            public void onAllSelectedChanged(boolean isAll) {
                ignoreCheckChange = false;
                selectAllCheckBox.setChecked(isAll);
                updateSelectionSummary();
                ignoreCheckChange = true;
            }
        });
    }

    /**
     * 加载账单列表
     */
    private void loadBills() {
        ReqBillList req = new ReqBillList();
        req.filters = new ArrayList<>();
        // Without a positive orderId the request carries an empty filter list; otherwise each
        // FilterItemVo becomes one request filter, so a FilterVo with n items adds n entries.
        if (orderId > 0) {
            for (FilterVo filter : filters) {
                for (FilterItemVo item : filter.items) {
                    ReqBillList_FilterVo filterParam = new ReqBillList_FilterVo();
                    filterParam.filterId = filter.filterId;
                    filterParam.itemId = item.itemId;
                    filterParam.itemName = item.itemName;
                    req.filters.add(filterParam);
                }
            }
        }
        billSubscriber = new ApiSubscriber<RespBody<RespBills>>() {
            @Override
            public void onNext(RespBody<RespBills> resp) {
                // A response without page data is shown as a load error, just like a network
                // failure.
                if (resp != null && resp.page != null) {
                    allBills.clear();
                    // On a first load with no bills, displayBills stays empty, so refreshSummary
                    // shows the empty state.
                    if (resp.content.bills != null && resp.content.bills.size() > 0) {
                        allBills.addAll(resp.content.bills);
                        collectOrderDescs();
                    }
                    refreshSummary();
                } else {
                    showLoadError();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // onStart runs when subscribe is called, so the loading state appears before the
                // request goes out.
                showLoading();
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                showLoadError();
            }
        };
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // every callback may touch views.
        ServiceFactory.create(BillApi.class)
                .getBills(req)
                .map(new ResponseTransformer<RespBills>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(billSubscriber);
    }

    /**
     * 收集sign order desc
     */
    private void collectOrderDescs() {
        if (allBills != null && allBills.size() > 0) {
            for (BillVo bill : allBills) {
                // contains uses equals, so each description is added once, in the order bills
                // first carry it.
                if (!orderDescs.contains(bill.signedOrderDesc)) orderDescs.add(bill.signedOrderDesc);
            }
        }
        // Example: descriptions A and B with selectedOrderDesc B show B; with selectedOrderDesc
        // empty or not in the list they show A; a single description passes null, which shows all
        // bills without the selector.
        if (orderDescs.size() > 1) {
            if (!TextUtils.isEmpty(selectedOrderDesc) && orderDescs.contains(selectedOrderDesc)) {
                showOrderSection(selectedOrderDesc);
            } else {
                showOrderSection(orderDescs.get(0));
            }
        } else {
            showOrderSection(null);
        }
    }

    /**
     * 显示指定sign order的账单
     */
    private void showOrderSection(String signedOrderDesc) {
        ArrayList<BillVo> currentBills;
        // Null or empty means no order grouping: every bill is used and the selector is hidden.
        if (TextUtils.isEmpty(signedOrderDesc)) {
            orderLayout.setVisibility(View.GONE);
            currentBills = allBills;
        } else {
            orderLayout.setVisibility(View.VISIBLE);
            orderView.setText(signedOrderDesc);
            currentBills = new ArrayList<>();
            for (BillVo bill : allBills) {
                if (signedOrderDesc.equals(bill.signedOrderDesc)) {
                    currentBills.add(bill);
                }
            }
        }

        //分组
        int mergeBillsCount = 0;
        ArrayList<SectionBillsVo> sections = new ArrayList<>();
        if (currentBills != null) {
            for (BillVo bill : currentBills) {
                // Counts bills with isMerge equal to 1; any such bill turns on merge mode and the
                // bottom bar below.
                mergeBillsCount = bill.isMerge == 1 ? mergeBillsCount + 1 : mergeBillsCount;
                boolean exists = false;
                // Sections are matched by linear search on the section name and keep
                // first-appearance order; bills with section names X, Y, X give X holding the
                // first and third bills and Y the second.
                for (SectionBillsVo section : sections) {
                    if (section.groupName.equals(bill.sectionName)) {
                        section.groupValue.add(bill);
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    SectionBillsVo section = new SectionBillsVo();
                    ArrayList<BillVo> bills = new ArrayList<>();
                    bills.add(bill);
                    section.groupName = bill.sectionName;
                    section.groupValue = bills;
                    sections.add(section);
                }
            }
        }

        // Flattens sections into rows: for the example above, X's row, bill one, bill three, Y's
        // row, bill two.
        displayBills.clear();
        for (SectionBillsVo section : sections) {
            BillVo i = new BillVo(section.groupName);
            displayBills.add(i);
            displayBills.addAll(section.groupValue);
        }
        // With no mergeable bill the bottom bar is hidden, so there is nothing to join-pay on this
        // view.
        if (mergeBillsCount > 0) {
            billAdapter.setMergeable(true);
            setBottomBarVisible(true);
        } else {
            billAdapter.setMergeable(false);
            setBottomBarVisible(false);
        }
        billAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle("全部账单");
        optionsMenu = menu;
        // Items start hidden; refreshSummary reveals them once bills exist.
        hideMenuItems();
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {
            // Opens the full bill list page and records a tracking event.
            OrderNavigator.navigate(this, "BillListJoinPayActivity", OrderNavigator.PAGE_BILL_LIST, null);
            //全部帐单
            EventTracker.onEvent(TAG + "_AllBillEvent", "BillListActivity");
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
            return handled;
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    private void hideMenuItems() {
        if (optionsMenu != null) {
            for (int i = 0; i < optionsMenu.size(); i++) {
                optionsMenu.getItem(i).setVisible(false);
                optionsMenu.getItem(i).setEnabled(false);
            }
        }
    }

    private void showMenuItems() {
        if (optionsMenu != null) {
            for (int i = 0; i < optionsMenu.size(); i++) {
                optionsMenu.getItem(i).setVisible(true);
                optionsMenu.getItem(i).setEnabled(true);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_order:
                // The dialog is created on first use and reused afterwards.
                getOrderDialog().show();
                break;

            case R.id.btn_look_all:
                OrderNavigator.navigate(this, "BillListJoinPayActivity", OrderNavigator.PAGE_BILL_LIST, null);
                break;

            case R.id.btn_join_pay:
                joinPay();
                break;
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // A user toggle copies the state to every row in displayBills; updateSelectionSummary then
        // counts only the rows that pass its payment filter.
        if (ignoreCheckChange) {
            for (BillVo bill : displayBills) {
                bill.isSelected = isChecked;
            }
            billAdapter.notifyDataSetChanged();
            updateSelectionSummary();
        }
        // The tracking event fires for every checked state, including syncs from the adapter
        // callback.
        if (isChecked) {
            //全选
            EventTracker.onEvent(TAG + "_AllSelectedEvent", null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    /**
     * 关闭Activity
     */
    private void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending request so its callbacks do not update views of a destroyed activity.
        if (billSubscriber != null && !billSubscriber.isUnsubscribed()) billSubscriber.unsubscribe();
        if (payHelper != null) {
            // Releases the helper and nulls it; joinPay recreates one if it is called after this.
            payHelper.release();
            payHelper = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        //refresh账单列表
        refreshBills();
    }

    /**
     * 刷新账单列表
     */
    private void refreshBills() {
        // Builds the same request as loadBills, but reports progress through the swipe spinner
        // instead of the loading panel.
        ReqBillList req = new ReqBillList();
        req.filters = new ArrayList<>();
        if (orderId > 0) {
            for (FilterVo filter : filters) {
                for (FilterItemVo item : filter.items) {
                    ReqBillList_FilterVo filterParam = new ReqBillList_FilterVo();
                    filterParam.filterId = filter.filterId;
                    filterParam.itemId = item.itemId;
                    filterParam.itemName = item.itemName;
                    req.filters.add(filterParam);
                }
            }
        }
        billSubscriber = new ApiSubscriber<RespBody<RespBills>>() {
            @Override
            public void onNext(RespBody<RespBills> resp) {
                if (resp != null && resp.page != null) {
                    allBills.clear();
                    // Clears all three lists first, so an empty response leaves nothing to show
                    // and refreshSummary shows the empty state.
                    displayBills.clear();
                    orderDescs.clear();
                    if (resp.content.bills != null && resp.content.bills.size() > 0) {
                        allBills.addAll(resp.content.bills);
                        collectOrderDescs();
                    }
                    refreshSummary();
                } else {
                    showLoadError();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onCompleted() {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // Stops the spinner before showing the error, since onCompleted is not called
                // after onError.
                refreshLayout.setRefreshing(false);
                showLoadError();
            }
        };
        ServiceFactory.create(BillApi.class)
                .getBills(req)
                .map(new ResponseTransformer<RespBills>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(billSubscriber);
    }

    /**
     * 更新合计金额
     */
    private void refreshSummary() {
        // Content is shown only when the current grouping produced rows.
        if (displayBills.size() > 0) {
            //计算合计金额
            BigDecimal sum = new BigDecimal(0);
            // Example: unpaid bills priced 100.5 and 20.255 sum to 120.755, shown as 120.76 after
            // HALF_UP rounding to two places; bills with any other billState are skipped.
            for (BillVo bill : allBills) {
                sum = bill.billState == 0 ? sum.add(new BigDecimal(bill.billPrice)) : sum;
            }
            billPriceView.setText(sum.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

            refreshLayout.setEnabled(true);
            payTotalView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            noPayLayout.setVisibility(View.GONE);
            showMenuItems();
        } else {
            showEmptyState();
        }
        // Runs in both branches so the pay button and selected total match the current rows.
        updateSelectionSummary();
    }

    /**
     * 显示空数据状态
     */
    private void showEmptyState() {
        payTotalView.setVisibility(View.INVISIBLE);
        // Pull-to-refresh is disabled while the empty panel shows.
        refreshLayout.setEnabled(false);
        contentLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        noPayLayout.setVisibility(View.VISIBLE);
        setBottomBarVisible(false);
        hideMenuItems();
    }

    /**
     * 显示或隐藏底部操作栏
     */
    private void setBottomBarVisible(boolean visible) {
        // Acts only when the visibility actually changes, so repeated calls neither replay the
        // animation nor reset the checkbox. The placeholder view is shown and hidden together with
        // the bar.
        if (visible && bottomBar.getVisibility() == View.GONE) {
            placeHolderView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            showAnimation.start(bottomBar);
            selectAllCheckBox.setOnCheckedChangeListener(this);
            selectAllCheckBox.setChecked(false);
        } else if (!visible && bottomBar.getVisibility() == View.VISIBLE) {
            placeHolderView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            hideAnimation.start(bottomBar);
            // The listener is detached before unchecking, so hiding the bar does not clear row
            // selections through onCheckedChanged.
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * 更新选择的账单和合计金额
     */
    private void updateSelectionSummary() {
        int selections = 0;
        float totalAmount = 0f;
        for (BillVo bill : displayBills) {
            // Counts only rows that are selected, have an acctBillId, have a non-zero isMerge and
            // are unpaid; example: qualifying rows of 30.5 and 19.5 give 2 selections and a total
            // of 50.0, enabling the button.
            if (bill.isSelected && !TextUtils.isEmpty(bill.acctBillId) && bill.isMerge != 0 && bill.billState == 0) {
                selections++;
                totalAmount += DateUtils.parseAmount(bill.billPrice);
            }
        }
        if (selections > 0) {
            joinPayButton.setEnabled(true);
        } else {
            joinPayButton.setEnabled(false);
        }
        // Both labels are format strings from resources, filled with the selection count and the
        // float total.
        joinPayButton.setText(String.format(getResources().getString(R.string.pay_count), selections));
        accountView.setText(String.format(getResources().getString(R.string.total_account), totalAmount));
    }

    /**
     * 开始联合支付
     */
    private void joinPay() {
        List<BillPaymentParameter> list = new ArrayList<>();
        List<TipBoxInfo> tipBoxInfoList = new ArrayList<>();
        for (BillVo bill : displayBills) {
            // As in the summary count, only selected, unpaid (billState 0), mergeable bills with an
            // id go into the request.
            if (bill.isSelected && !TextUtils.isEmpty(bill.acctBillId) && bill.isMerge != 0 && bill.billState == 0) {
                BillPaymentParameter paymentParameter = new BillPaymentParameter();
                paymentParameter.billType = bill.billType;
                paymentParameter.billId = bill.acctBillId;
                list.add(paymentParameter);
                // Bills with allowsPay 0 contribute their tipBox, which may be null, and block a
                // direct payment below.
                if (bill.allowsPay == 0) {
                    tipBoxInfoList.add(bill.tipBox);
                }
            }
        }
        // With no qualifying row nothing happens.
        if (list.size() > 0) {
            //封装action参数
            MergeBillPay mergeBillPay = new MergeBillPay();
            mergeBillPay.orderList = list;
            Intent intent = new Intent("com.oblabex.renter.intent.action.pay");
            // The intent carries origin code 3 and the MergeBillPay list of bill types and ids for
            // the payment flow.
            intent.putExtra("bundle_key_intent_action_from", 3);
            intent.putExtra("MergeBillPay", mergeBillPay);
            //支付
            if (payHelper == null) payHelper = new PayHelper(this);
            // If any selected bill disallows payment, payment never starts: the first tip box with
            // isTip 1 opens a tip dialog and returns, and if none has isTip 1 a toast is shown
            // instead. Only when every selected bill allows payment is startPay called.
            if (tipBoxInfoList.size() > 0) {
                for (TipBoxInfo tipBoxInfo : tipBoxInfoList) {
                    if (tipBoxInfo != null && tipBoxInfo.isTip == 1) {
                        payHelper.showTipDialog("BillListJoinPayActivity", OrderNavigator.PAGE_BILL_LIST, tipBoxInfo);//弹出提示框
                        return;
                    }
                }
                CommonUtils.showToast(this, "支付状态获取异常！");
            } else {
                payHelper.startPay(false, intent);
            }
        }
    }

    /**
     * 获取签约订单选择对话框
     */
    private OptionDialog<String> getOrderDialog() {
        if (orderDialog == null) {
            // Built once over the shared orderDescs list; the choice is applied when the dialog is
            // cancelled, and a null selection leaves the current section unchanged.
            orderDialog = new OptionDialog<>(this, orderDescs, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (orderDialog.getSelectedItem() != null) {
                        selectedOrderDesc = orderDialog.getSelectedItem();
                        orderView.setText(selectedOrderDesc);
                        showOrderSection(selectedOrderDesc);
                    }
                }
            });
        }
        return orderDialog;
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        // Hides content and the empty panel, and switches the loading panel to its progress
        // indicator and text.
        payTotalView.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.GONE);
        noPayLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        loadFailImage.setVisibility(View.GONE);
        loadingTips.setVisibility(View.VISIBLE);
        loadingTips.setText("努力加载中...");
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 显示加载错误信息
     */
    private void showLoadError() {
        // Pull-to-refresh is disabled and the loading panel switches from the progress indicator
        // to the failure image and a service-busy message.
        refreshLayout.setEnabled(false);
        payTotalView.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.GONE);
        noPayLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        loadFailImage.setVisibility(View.VISIBLE);
        loadingTips.setVisibility(View.VISIBLE);
        loadingTips.setText(getString(R.string.toast_service_busy));
    }

    /**
     * 账单联合支付刷新通知.
     */
    public void onEventMainThread(BillListJoinRefreshEvent notify) {
        // EventBus calls this on the main thread because of the onEventMainThread name.
        // isNeedFinish wins over isNeedRefresh; on refresh the bar is hidden directly, and
        // showOrderSection can show it again with its animation, since setBottomBarVisible acts
        // only from GONE.
        if(notify != null){
            if(notify.isNeedFinish){
                finish();
            } else if(notify.isNeedRefresh){
                bottomBar.setVisibility(View.GONE);
                onRefresh();
            }
        }
    }
}
