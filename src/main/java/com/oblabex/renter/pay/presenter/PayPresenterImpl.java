/*
 * Turns a PayStatusEvent into backend requests for the payment screen and routes each reply to the
 * PayView. Most request kinds keep their Disposable in their own field. A method disposes any
 * running request of its kind before issuing a new one, and destroy disposes them all. Payment is
 * confirmed either by a one-shot bill-status sync or by startPollPayStatus. That method ticks an
 * RxJava interval and hands each tick to PollTask. PollTask's PollCallback reads pollCount and
 * disposes pollDisposable directly through this presenter.
 */
package com.oblabex.renter.pay.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.creditrent.api.CreditRentApi;
import com.oblabex.renter.model.billpay.RespBillStatus;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayTypes;
import com.oblabex.renter.model.paytype.ReqPay;
import com.oblabex.renter.model.paytype.RespCreditRentApply;
import com.oblabex.renter.model.paytype.RespCreditRentPayment;
import com.oblabex.renter.pay.api.PayApi;
import com.oblabex.renter.pay.contract.PayPresenter;
import com.oblabex.renter.pay.contract.PayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PayPresenterImpl implements PayPresenter {
    /**
     * Package-private, like pollDisposable and pollCount, because PollCallback in the same package
     * reads these fields directly.
     */
    PayView view;
    Disposable payTypesDisposable
            , payDisposable, syncDisposable, unlockDisposable, creditApplyDisposable, creditPaymentDisposable
            , creditPayDisposable, pollDisposable;
    /**
     * Counts the trade-state queries started in the current polling run. startPollPayStatus resets
     * it and PollCallback.onStart increments it.
     */
    int pollCount = 0;

    /**
     * The presenter registers itself with the view during construction, so the view can call back
     * into it as soon as it exists.
     */
    public PayPresenterImpl(PayView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void requestPaySignature(PayStatusEvent payStatusEvent, String payCode) {
        // Cancels an earlier signature request still in flight, so only the latest reply updates
        // the view.
        if (payDisposable != null && !payDisposable.isDisposed()) {
            payDisposable.dispose();
        }
        ReqPay reqPay = new ReqPay();
        reqPay.billType = payStatusEvent.billType;
        reqPay.orderList = payStatusEvent.orderList;
        // orderId and bookOrderId are copied only when non-empty, leaving those ReqPay fields
        // unset otherwise. billType and orderList are copied as they are.
        if (!TextUtils.isEmpty(payStatusEvent.orderId)) {
            reqPay.orderId = payStatusEvent.orderId;
        }
        if (!TextUtils.isEmpty(payStatusEvent.bookOrderId)) {
            reqPay.bookOrderId = payStatusEvent.bookOrderId;
        }
        // An empty coupon list is treated like null and is not sent.
        if (payStatusEvent.couponIdList != null && !payStatusEvent.couponIdList.isEmpty()) {
            reqPay.couponIdList = payStatusEvent.couponIdList;
        }
        reqPay.payType = payCode;
        // Only this exact pay code sets suppChannelSwitch to 2; any other code leaves the field at
        // its initial value.
        if (TextUtils.equals(payCode, "pay_ByThird-2")) {
            reqPay.suppChannelSwitch = 2;
        }
        payDisposable = PayApi.getInstance().fetchPaySignature(reqPay, new SimpleCallBack<PayJson>() {

            @Override
            public void onSuccess(PayJson payJson) {
                // A reply without payData is handled as an error: the loading shown in onStart is
                // hidden here. On the normal path the loading is left showing while updatePayData
                // receives the signature.
                if (payJson.payData == null) {
                    view.hideBusinessLoading();
                    view.showDailogError(view.getContext().getString(R.string.no_pay_data));
                } else {
                    view.updatePayData(payJson);
                }

            }

            @Override
            public void onError(ApiException e) {
                view.hideBusinessLoading();
                if (e != null) {
                    view.showDailogError(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBusinessLoading(true, view.getContext().getString(R.string.paying));
            }
        });
    }

    @Override
    public void creditRentApply(final PayStatusEvent payStatusEvent, String price) {
        if (creditApplyDisposable != null && !creditApplyDisposable.isDisposed()) {
            creditApplyDisposable.dispose();
        }
        ReqPay reqPay = new ReqPay();
        reqPay.applyAmount = price;
        reqPay.orderList = payStatusEvent.orderList;
        if (payStatusEvent.couponIdList != null && !payStatusEvent.couponIdList.isEmpty()) {
            reqPay.couponIdList = payStatusEvent.couponIdList;
        }
        creditApplyDisposable = CreditRentApi.getInstance().applyCredit(reqPay, new SimpleCallBack<RespCreditRentApply>() {
            @Override
            public void onSuccess(RespCreditRentApply payJson) {
                view.getApplyResult(payJson);
            }

            // Hides the loading on completion. onError hides it too, so the failure path clears it
            // as well.
            @Override
            public void onCompleted() {
                view.hideBusinessLoading();
            }

            @Override
            public void onError(ApiException e) {
                view.hideBusinessLoading();
                if (e != null) {
                    view.showDailogError(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBusinessLoading(true, "");
            }
        });
    }

    @Override
    public void unlockBill(PayStatusEvent payStatusEvent) {
        if (unlockDisposable != null && !unlockDisposable.isDisposed()) {
            unlockDisposable.dispose();
        }
        ReqPay reqPay = new ReqPay();
        reqPay.billType = payStatusEvent.billType;
        reqPay.orderList = payStatusEvent.orderList;
        if (!TextUtils.isEmpty(payStatusEvent.orderId)) {
            reqPay.orderId = payStatusEvent.orderId;
        }
        if (!TextUtils.isEmpty(payStatusEvent.bookOrderId)) {
            reqPay.bookOrderId = payStatusEvent.bookOrderId;
        }
        if (payStatusEvent.couponIdList != null && !payStatusEvent.couponIdList.isEmpty()) {
            reqPay.couponIdList = payStatusEvent.couponIdList;
        }
        PayApi.getInstance().unlockBill(reqPay, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @Override
    public void loadPayTypes(PayStatusEvent payStatusEvent) {
        if (payTypesDisposable != null && !payTypesDisposable.isDisposed()) {
            payTypesDisposable.dispose();
        }
        ReqPay reqPay = new ReqPay();
        reqPay.billType = payStatusEvent.billType;
        reqPay.orderList = payStatusEvent.orderList;
        if (!TextUtils.isEmpty(payStatusEvent.orderId)) {
            reqPay.orderId = payStatusEvent.orderId;
        }
        if (!TextUtils.isEmpty(payStatusEvent.bookOrderId)) {
            reqPay.bookOrderId = payStatusEvent.bookOrderId;
        }
        if (payStatusEvent.couponIdList != null && !payStatusEvent.couponIdList.isEmpty()) {
            reqPay.couponIdList = payStatusEvent.couponIdList;
        }
        payTypesDisposable = PayApi.getInstance().fetchPayTypes(reqPay, new SimpleCallBack<PayTypes>() {
            @Override
            public void onSuccess(PayTypes payTypes) {
                view.hideLoading();
                view.updateContent(payTypes);
            }

            @Override
            public void onError(ApiException e) {
                // With a null exception nothing is shown, so the loading state set in onStart
                // stays as it is.
                if (e != null) {
                    view.erroLoading(e.getMessage());
                    view.showDailogError(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
                view.hideContent();
            }
        });

    }

    @Override
    public void syncBillStatus(PayStatusEvent payStatusEvent, List<String> tradeLogIdList, String out_trade_no) {
        if (syncDisposable != null && !syncDisposable.isDisposed()) {
            syncDisposable.dispose();
        }
        ReqPay reqPay = new ReqPay();
        reqPay.tradeLogIdList = tradeLogIdList;

        syncDisposable = PayApi.getInstance().syncBillStatus(reqPay, new SimpleCallBack<RespBillStatus>() {
            @Override
            public void onSuccess(RespBillStatus respBillStatus) {
                view.hideBusinessLoading();
                view.getWXPayResult(respBillStatus);
            }

            @Override
            public void onError(ApiException e) {
                view.hideBusinessLoading();
                if (e != null) {
                    view.showDailogError(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showBusinessLoading(true, view.getContext().getString(R.string.pay_checking));
            }
        });
    }


    /**
     * Nothing to prepare on start; every request is triggered by an explicit call.
     */
    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (payTypesDisposable != null && !payTypesDisposable.isDisposed()) {
            payTypesDisposable.dispose();
        }
        if (payDisposable != null && !payDisposable.isDisposed()) {
            payDisposable.dispose();
        }
        if (syncDisposable != null && !syncDisposable.isDisposed()) {
            syncDisposable.dispose();
        }
        if (unlockDisposable != null && !unlockDisposable.isDisposed()) {
            unlockDisposable.dispose();
        }
        if (creditApplyDisposable != null && !creditApplyDisposable.isDisposed()) {
            creditApplyDisposable.dispose();
        }
        if (creditPaymentDisposable != null && !creditPaymentDisposable.isDisposed()) {
            creditPaymentDisposable.dispose();
        }
        if (creditPayDisposable != null && !creditPayDisposable.isDisposed()) {
            creditPayDisposable.dispose();
        }
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
    }

    @Override
    public void startPollPayStatus(final String tradeNo, final int maxCount) {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        // Reset before the first tick, so the first query of this run gets number 1 in
        // PollCallback.onStart. Without the reset, the limit would also count queries from earlier
        // runs.
        pollCount = 0;
        // 每2秒查询一次支付结果，直到成功、失败或达到最大次数
        pollDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PollTask(this, tradeNo, maxCount));
    }

    @Override
    public void queryCreditPay(String applyId) {
        if (TextUtils.isEmpty(applyId)) {
            return;
        }
        if (creditPayDisposable != null && !creditPayDisposable.isDisposed()) {
            creditPayDisposable.dispose();
        }
        // The result dialog shown in onStart is hidden on success, on completion and on error
        // alike.
        creditPayDisposable = CreditRentApi.getInstance().fetchLendResult(applyId, new SimpleCallBack<PayJson>() {
            @Override
            public void onSuccess(PayJson payJson) {
                view.hideCreditRentResultDialog();
                view.getCreditPayResult(payJson);
            }

            @Override
            public void onCompleted() {
                view.hideCreditRentResultDialog();
            }

            @Override
            public void onError(ApiException e) {
                view.hideCreditRentResultDialog();
                if (e != null) {
                    view.showDailogError(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showCreditRentResultDialog();
            }
        });
    }

    @Override
    public void creditRentPayment(PayStatusEvent payStatusEvent, String applyId, String price) {
        if (creditPaymentDisposable != null && !creditPaymentDisposable.isDisposed()) {
            creditPaymentDisposable.dispose();
        }
        ReqPay reqPay = new ReqPay();
        reqPay.applyId = applyId;
        reqPay.applyAmount = price;
        reqPay.orderList = payStatusEvent.orderList;
        if (payStatusEvent.couponIdList != null && !payStatusEvent.couponIdList.isEmpty()) {
            reqPay.couponIdList = payStatusEvent.couponIdList;
        }
        creditPaymentDisposable = CreditRentApi.getInstance().payCredit(reqPay, new SimpleCallBack<RespCreditRentPayment>() {
            @Override
            public void onSuccess(RespCreditRentPayment payJson) {
                view.getCreditRentPaymentResult(payJson);
            }

            @Override
            public void onCompleted() {
                view.hideCreditRentApplyDialog();
            }

            @Override
            public void onError(ApiException e) {
                view.hideCreditRentApplyDialog();
                if (e != null) {
                    view.showDailogError(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showCreditRentApplyDialog();
            }
        });
    }
}
