/*
 * Loads and refreshes an order detail screen and runs the order actions offered on it: confirming
 * completion, cancelling or confirming a checkout, and applying for a Qbb certificate. Detail
 * loading has two paths: a visible one that uses the full-screen loading state and a quiet one
 * that uses only the base loading indicator. Both write to the same detailRequest, so starting
 * either cancels a detail load still running from the other. Actions that change the order post an
 * EventBus event, and the two checkout actions then quietly reload the detail. Each request kind
 * has its own Disposable, all released by destroy.
 */
package com.oblabex.renter.module.order.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.roomorder.ApplyCret;
import com.oblabex.renter.model.roomorder.OrderInfoDetail;
import com.oblabex.renter.model.roomorder.Resp.PrizeTip;
import com.oblabex.renter.order.api.OrderHttpApi;
import com.oblabex.renter.roomorder.OrderDetailView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

public class OrderDetailPresenter implements com.oblabex.renter.roomorder.OrderDetailPresenter {
    /**
     * start does nothing; the screen begins work by calling one of the load methods.
     */
    @Override
    public void start() {
    }

    private OrderDetailView view;
    /**
     * Shared by loadOrderDetail2 and loadOrderDetailQuietly; only the most recently started detail
     * load stays active.
     */
    Disposable detailRequest;
    Disposable confirmOrderRequest;
    Disposable prizeTipRequest;
    Disposable cancelCheckoutRequest;
    Disposable confirmCheckoutRequest;

    private Disposable applyCretRequest;

    public OrderDetailPresenter(OrderDetailView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * 方法说明: 加载订单详情(显示加载页)
     */
    public void loadOrderDetail2(String orderId, String orderType) {
        // The detail query needs both ids; if either is null or empty the call is dropped silently
        // and no loading state is shown.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderType)) {
            return;
        }
        if (detailRequest != null && !detailRequest.isDisposed()) {
            detailRequest.dispose();
        }
        // Visible variant: onStart shows the full loading page and onCompleted hides it. A
        // non-null error is both toasted and shown as the page's error state.
        detailRequest = OrderHttpApi.getInstance().queryOrderDetail(orderId, orderType, new SimpleCallBack<OrderInfoDetail>() {
            @Override
            public void onSuccess(OrderInfoDetail responseApi) {
                view.updateOrderDetail(responseApi);
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                    view.erroLoading(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }
        });
    }

    /**
     * 方法说明: 获取评价提示后加载订单详情
     *
     * @param quietlyGet 静默刷新
     */
    @Override
    public void applyCertificate(final String orderId, final String orderType, final boolean quietlyGet) {
        if (prizeTipRequest != null && !prizeTipRequest.isDisposed()) {
            prizeTipRequest.dispose();
        }
        // The tip request comes first, and the detail load is chained from both of its outcomes,
        // so the detail is loaded whether or not the tip lookup succeeds.
        prizeTipRequest = OrderHttpApi.getInstance().queryAftersale(new SimpleCallBack<PrizeTip>() {
            @Override
            public void onSuccess(PrizeTip responseApi) {
                // A null response or an empty tipsUrl clears the tip by passing an empty string,
                // so the view never gets a null tip from here.
                if (responseApi != null && !TextUtils.isEmpty(responseApi.tipsUrl)) {
                    view.setEvluationTip(responseApi.tipsUrl);
                } else {
                    view.setEvluationTip("");
                }
                // Example: with quietlyGet false, onStart shows the full loading page, then
                // loadOrderDetail2 runs and its own onStart shows it again. With quietlyGet true,
                // nothing is shown here and the quiet load shows the base indicator.
                if (!quietlyGet) {
                    loadOrderDetail2(orderId, orderType);
                } else {
                    loadOrderDetailQuietly(orderId, orderType);
                }
            }

            @Override
            public void onError(ApiException e) {
                view.setEvluationTip("");
                if (!quietlyGet) {
                    loadOrderDetail2(orderId, orderType);
                } else {
                    loadOrderDetailQuietly(orderId, orderType);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (!quietlyGet) {
                    view.showLoading();
                }
            }
        });
    }

    /**
     * 方法说明: 订单详情刷新(静默)
     */
    public void loadOrderDetailQuietly(String orderId, String orderType) {
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderType)) {
            return;
        }
        if (detailRequest != null && !detailRequest.isDisposed()) {
            detailRequest.dispose();
        }
        // Quiet variant: the base indicator is hidden on both success and error. Errors only toast
        // and never set the page's error state.
        detailRequest = OrderHttpApi.getInstance().queryOrderDetail(orderId, orderType, new SimpleCallBack<OrderInfoDetail>() {
            @Override
            public void onSuccess(OrderInfoDetail responseApi) {
                view.hideBaseLoading();
                view.updateOrderDetail(responseApi);
            }

            @Override
            public void onError(ApiException e) {
                view.hideBaseLoading();
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBaseLoading();
            }
        });
    }

    /**
     * 确认完成
     */
    @Override
    public void confirmOrderCompletion(String signOrderId, boolean needShowTip) {
        // An empty signOrderId returns at once without a request.
        if (TextUtils.isEmpty(signOrderId)) {
            return;
        }

        if (confirmOrderRequest != null && !confirmOrderRequest.isDisposed()) {
            confirmOrderRequest.dispose();
        }
        confirmOrderRequest = OrderHttpApi.getInstance().confirmSignedOrder(signOrderId, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
                view.hideBaseLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBaseLoading();
            }

            @Override
            public void onSuccess(Object o) {
                view.hideBaseLoading();
                // Posts an OrderDetailRefreshEvent on the default bus before telling the view, so
                // subscribers registered there can refresh; needShowTip is handed back unchanged
                // to confirmOrderSuccess.
                EventBus.getDefault().post(new OrderDetailRefreshEvent("OrderDetailActivity", false, true, "", ""));
                view.confirmOrderSuccess(needShowTip);
            }
        });
    }

    /**
     * 取消申请搬离，成功后静默刷新订单详情
     */
    @Override
    public void loadOrderDetail(final String orderId, final String orderType) {

        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderType)) {
            return;
        }

        if (cancelCheckoutRequest != null && !cancelCheckoutRequest.isDisposed()) {
            cancelCheckoutRequest.dispose();
        }
        // The request sends only orderId; orderType is checked above because the quiet reload
        // after success needs it as well.
        cancelCheckoutRequest = OrderHttpApi.getInstance().cancelCheckout(orderId, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                view.hideBaseLoading();
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBaseLoading();
            }

            @Override
            public void onSuccess(Object o) {
                view.hideBaseLoading();
                // After success, the order list is asked to refresh through an
                // OrderListRefreshEvent. This order's detail is then reloaded quietly, replacing
                // any detail load still running.
                EventBus.getDefault().post(new OrderListRefreshEvent("OrderDetailActivity", false, true));
                loadOrderDetailQuietly(orderId, orderType);
            }
        });

    }

    /**
     * Disposes each of the six request fields that holds a running request; null fields are
     * skipped.
     */
    @Override
    public void destroy() {
        if (detailRequest != null && !detailRequest.isDisposed()) {
            detailRequest.dispose();
        }
        if (confirmOrderRequest != null && !confirmOrderRequest.isDisposed()) {
            confirmOrderRequest.dispose();
        }
        if (prizeTipRequest != null && !prizeTipRequest.isDisposed()) {
            prizeTipRequest.dispose();
        }
        if (cancelCheckoutRequest != null && !cancelCheckoutRequest.isDisposed()) {
            cancelCheckoutRequest.dispose();
        }

        if (confirmCheckoutRequest != null && !confirmCheckoutRequest.isDisposed()) {
            confirmCheckoutRequest.dispose();
        }
        if (applyCretRequest != null && !applyCretRequest.isDisposed()) {
            applyCretRequest.dispose();
        }
    }

    /**
     * 确认搬离，成功后静默刷新订单详情
     */
    @Override
    public void loadEvaluationTip(final String orderId, final String orderType) {
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(orderType)) {
            return;
        }
        if (confirmCheckoutRequest != null && !confirmCheckoutRequest.isDisposed()) {
            confirmCheckoutRequest.dispose();
        }
        // Follows the cancel-checkout flow but calls confirmCheckout: base loading around the
        // request, then a list refresh event and a quiet detail reload on success.
        confirmCheckoutRequest = OrderHttpApi.getInstance().confirmCheckout(orderId, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {
                view.hideBaseLoading();
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBaseLoading();
            }

            @Override
            public void onSuccess(Object o) {
                view.hideBaseLoading();
                EventBus.getDefault().post(new OrderListRefreshEvent("OrderDetailActivity", false, true));
                loadOrderDetailQuietly(orderId, orderType);
            }
        });

    }

    /**
     * 申请Qbb证书
     */
    @Override
    public void queryQbbApply(String contractId) {
        // An empty contractId skips the request.
        if (TextUtils.isEmpty(contractId)) {
            return;
        }
        if (applyCretRequest != null && !applyCretRequest.isDisposed()) {
            applyCretRequest.dispose();
        }
        // The base indicator is hidden before the ApplyCret result goes to successApplyCretByQbb;
        // errors only toast.
        applyCretRequest = OrderHttpApi.getInstance().applyCretByQbb(contractId, new SimpleCallBack<ApplyCret>() {
            @Override
            public void onSuccess(ApplyCret applyCret) {
                view.hideBaseLoading();
                view.successApplyCretByQbb(applyCret);
            }

            @Override
            public void onError(ApiException e) {
                view.hideBaseLoading();
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBaseLoading();
            }
        });
    }
}
