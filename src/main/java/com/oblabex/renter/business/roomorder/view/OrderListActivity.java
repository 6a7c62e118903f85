/*
 * Shows the user's orders in a pull-to-refresh list with a banner section on top. One RecyclerView
 * uses a DelegateAdapter that holds the banner adapter first and the order adapter second. A pull,
 * the autoRefresh in init, or an OrderListRefreshEvent with isNeedRefresh makes the presenter
 * reload the list. The presenter reports back through updateOrderList, showEmptyLoading or
 * showErroLoading, and banners arrive through updateBanner. Registered OrderListCallbacks are told
 * of every pull refresh, and public methods such as toPayReserve and toOrderDetail start payment,
 * bill list, detail or credit-rent flows for an order.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout;
import com.garmetor.widget.mgmultistatus.StatusSettings;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.roomorder.adapter.OrderBannerDelegateAdapter;
import com.oblabex.renter.business.roomorder.adapter.OrderListAdapter;
import com.oblabex.renter.common.model.BannerInfo;
import com.oblabex.renter.common.model.BannerInfos;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.order.presenter.HomeOrderPresenter;
import com.oblabex.renter.helper.PayHelper;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.room.rating.CreditRentHelper;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.roomorder.OrderInfo;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;
import com.oblabex.renter.roomorder.RoomOrderListPresenter;
import com.oblabex.renter.roomorder.RoomOrderListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
@Route("/order/list")
public class OrderListActivity extends BaseActivity implements RoomOrderListView, OrderListCommunication {
    private CommonTitleBar titleBar;

    private RecyclerView recyclerView;

    @Arg("fromActivity")
    String fromActivity;

    private MGMultiStatusRelativeLayout statusLayout;
    private SmartRefreshLayout refreshLayout;

    /**
     * 评价订单细节文案
     */
    private String evaluationTip;

    /**
     * Set back to 1 whenever a refresh starts.
     */
    private int pageIndex = 1;

    RoomOrderListPresenter presenter;

    //信用租
    private CreditRentHelper creditRentHelper;

    // banner
    private List<BannerInfo> banners = new ArrayList<>();
    OrderBannerDelegateAdapter orderBannerAdapter;

    OrderListAdapter orderListAdapter;

    private PayHelper paymentHelper;

    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * 初始化RecyclerView
     */
    private void setUpRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        layoutManager.setRecycleOffset(0);
        recyclerView.setLayoutManager(layoutManager);

        // 复用RecyclerView
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Raises the spare-holder limit for item view type 0 to 20; other view types keep
        // RecyclerView's default of 5.
        recycledViewPool.setMaxRecycledViews(0, 20);

        // The true flag lets sub-adapters that report the same item view type share holders.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        // 具体的Adapter
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // banner
        orderBannerAdapter = new OrderBannerDelegateAdapter(this);
        adapters.add(orderBannerAdapter);

        orderListAdapter = new OrderListAdapter(this, "");
        adapters.add(orderListAdapter);
        // List order is display order, so the banner section comes before the orders.
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * 标题栏点击处理
     */
    private void onTitleBarAction(View view, int action, String data) {
        // Only action code 2 closes the screen; other title-bar actions do nothing here.
        if (action == 2) {
            finish();
        }
    }

    private void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        recyclerView = (RecyclerView) findViewById(R.id.rv_order);
        statusLayout = (MGMultiStatusRelativeLayout) findViewById(R.id.layout_status);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        titleBar.setListener((view, action, data) -> this.onTitleBarAction(view, action, data));
        // Load-more is turned off, so a swipe never triggers onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a presenter the list is not reloaded, but callbacks are still notified.
                if (null != presenter) {
                    pageIndex = 1;
                    presenter.loadOrderList();
                }
                // Iterates over a copy, so a callback can unregister itself during onViewRefreshed
                // without a ConcurrentModificationException.
                for (OrderListCallback callback : new ArrayList<>(orderListCallbacks)) {
                    callback.onViewRefreshed();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
        setUpRecyclerView();
    }


    /** A list shown in this screen that refreshes with it (the older order list tabs). */
    public interface OrderListCallback {
        void onViewRefreshed();
    }

    /**
     * Notified in registration order. registerCallback ignores duplicates, so each callback is
     * told once per refresh.
     */
    private final List<OrderListCallback> orderListCallbacks = new ArrayList<>();

    public void registerCallback(OrderListCallback callback) {
        if (!orderListCallbacks.contains(callback)) {
            orderListCallbacks.add(callback);
        }
    }

    /**
     * Removing a callback that was never registered does nothing.
     */
    public void unregisterCallback(OrderListCallback callback) {
        orderListCallbacks.remove(callback);
    }

    @Override
    public void setPresenter(RoomOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        // The next line uses presenter, and only setPresenter assigns it here, so this
        // construction has to end in setPresenter.
        new HomeOrderPresenter(this);
        presenter.start();
        // autoRefresh runs the onRefresh listener set in initView, which resets pageIndex and
        // calls loadOrderList. The first load therefore takes the same path as a pull.
        refreshLayout.autoRefresh();
        presenter.loadBanner();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        RouteTable.inject(this);
        // Paired with the unregister in onDestroy; without it the destroyed activity would stay
        // subscribed and keep receiving events.
        EventBus.getDefault().register(this);
        // initView must come before init, because init calls refreshLayout.autoRefresh and
        // initView creates the views, the listener and the adapters.
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paymentHelper != null) {
            paymentHelper = null;
        }
        if (creditRentHelper != null) {
            // Stops the helper's pending request before the reference is dropped.
            creditRentHelper.cancelRequest();
            creditRentHelper = null;
        }
        // Needs the presenter to extend BasePresenter, or the cast throws.
        if (presenter != null) {
            ((BasePresenter) presenter).destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the handler can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderListRefreshEvent event) {
        if (event == null)
            return;
        // isNeedFinish takes priority over isNeedRefresh. A refresh starts only once presenter and
        // refreshLayout exist, and it goes through autoRefresh, so it shows the same spinner as a
        // pull.
        if (event.isNeedFinish) {
            finish();
        } else if (event.isNeedRefresh && presenter != null && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay starts only when updateBanner has stored at least one banner; onStop stops it
        // under the same test.
        if (orderBannerAdapter != null && banners.size() > 0) {
            orderBannerAdapter.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (orderBannerAdapter != null && banners.size() > 0) {
            orderBannerAdapter.stopAutoPlay();
        }
    }

    /**
     * 设置评价文案
     *
     * @param tip
     */
    @Override
    public void setEvluationTip(String tip) {
        evaluationTip = tip;
    }

    @Override
    public void showEmptyLoading(String emptyMsg) {
        // Ends the refresh animation before switching the status layout to status 0 with the given
        // message.
        refreshLayout.finishRefresh();
        statusLayout.show(0, new StatusSettings.StatusSettingsBuilder()
                .setMessage(emptyMsg)
                .build());
    }

    @Override
    public void showErroLoading(String errorMsg) {
        refreshLayout.finishRefresh();
        // A null or empty message is replaced by the service-connect-failure string, so status 3
        // never shows blank text.
        errorMsg = TextUtils.isEmpty(errorMsg) ? getString(R.string.toast_service_connect_fail) : errorMsg;
        statusLayout.show(3, new StatusSettings.StatusSettingsBuilder()
                .setMessage(errorMsg)
                .build());
    }

    @Override
    public void updateBanner(BannerInfos bannerInfos) {
        // Banner data is dropped when the list is not yet created or not visible, and it is not
        // retried here.
        if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE)
            return;
        if (bannerInfos == null || bannerInfos.banners == null || bannerInfos.banners.size() <= 0) {
            orderBannerAdapter.clearItems();
            return;
        }
        // The local copy is what onResume and onStop check to decide whether autoplay applies.
        banners.clear();
        banners.addAll(bannerInfos.banners);
        orderBannerAdapter.setBanners(bannerInfos);
    }

    @Override
    public void updateOrderList(boolean isFinish, RespRoomOrderList respRoomOrderList) {
        // The tip stored by setEvluationTip is pushed to the adapter before every update, so it
        // must arrive first to take effect on this pass.
        orderListAdapter.setButtonIconUrl(evaluationTip);
        // false takes the refresh path (addItems, then finishRefresh); true takes the append path
        // (addItemsMore, then finishLoadMore). respRoomOrderList is read in both branches and must
        // not be null.
        if (!isFinish) {
            // A null or empty page on refresh shows the empty status and clears the adapter.
            // showEmptyLoading has already ended the refresh.
            if (respRoomOrderList.data == null || respRoomOrderList.data.size() == 0) {
                showEmptyLoading("暂无订单数据");
                orderListAdapter.clearItems();
                return;
            }
            statusLayout.showContent();
            orderListAdapter.addItems(respRoomOrderList.data);
            refreshLayout.finishRefresh();
        } else {
            statusLayout.showContent();
            orderListAdapter.addItemsMore(respRoomOrderList.data);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 信用租
     */
    public void toCreditRent() {
        // Created on first use and reused; onDestroy cancels it and drops it.
        if (creditRentHelper == null) {
            creditRentHelper = new CreditRentHelper(this);
        }
        creditRentHelper.openCreditRent(TAG);
    }

    //跳转账单列表
    public void toBillList(OrderInfo order) {
        // Opens the bill list for this order, passing this screen's name as the source.
        RefreshNavigator.refreshBillList(this, "OrderListActivity", true, 0, order.orderId);
    }

    public void toPayReserve(OrderInfo order) {
        // Created lazily and kept for later payments until onDestroy clears it.
        if (paymentHelper == null) {
            paymentHelper = new PayHelper(this);
        }

        // Parameters are built from the order's id and billType, wrapped in a PayStatusEvent with
        // "OrderListActivity" as its first two arguments, and handed to startPay.
        List<BillPaymentParameter> paramList = paymentHelper.buildPaymentParams(order.orderId, order.billType, "");
        PayStatusEvent payStatusEvent = paymentHelper.buildPayStatusEvent("OrderListActivity",
                "OrderListActivity", false, true, "0", "", order.orderId, null, paramList);
        paymentHelper.startPay(payStatusEvent);
    }

    public void toOrderDetail(OrderInfo order, boolean isNeedConfirm) {
        // The notice dialog appears only when confirmation is requested and contractType is
        // exactly "3". TextUtils.equals treats a null contractType as no match. For example,
        // isNeedConfirm true with "3" navigates only after the button is pressed, while "1"
        // navigates at once.
        if (isNeedConfirm && TextUtils.equals("3", order.contractType)) {
            DialogUtils.showTipsDialog(getContext()
                    , "提示"
                    , "确认租约仅代表可实现线上交租等功能。租约条款以与房东签署的纸质合同为准。"
                    , "确定"
                    , (dialog, which) -> {
                        // Dismisses the dialog first, then opens the detail for the captured
                        // order.
                        dialog.dismiss();
                        RefreshNavigator.refreshOrderDetail(OrderListActivity.this, "OrderListActivity", order.orderId, order.orderType, true);
                    });
        } else {
            RefreshNavigator.refreshOrderDetail(this, "OrderListActivity", order.orderId, order.orderType, true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
