/*
 * Sends a month-pay cancel or quit request for one bill and contract and reports the outcome.
 * Success posts a refresh event on the EventBus carrying fromActivity; failure shows the error
 * message as a toast. Only one request is tracked at a time: send drops the previous observer
 * before subscribing, and release does the same when the caller is done.
 */
package com.oblabex.renter.util;

import android.content.Context;
import android.widget.Toast;

import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.business.monthpay.api.MonthpayApi;
import com.oblabex.renter.model.event.BillDetailMonthPayRefreshEvent;
import com.oblabex.renter.model.monthpay.ReqMonthPayDetailBean;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

/**
 * Cancels or quits the month pay of a bill; once the server accepts, the bill detail that asked
 * (fromActivity) is told to reload.
 */
public class MonthPayManager {

    /**
     * Used only for the failure toast.
     */
    private Context context;
    private ApiObserver<RespBody<Object>> observer;

    public MonthPayManager(Context context) {
        this.context = context;
    }

    public void cancelApply(String fromActivity, String billId, String loanContractId) {
        send(ApiClient.create(MonthpayApi.class).cancelApply(new ReqMonthPayDetailBean(billId, loanContractId)), fromActivity);
    }

    public void quitApply(String fromActivity, String billId, String loanContractId) {
        send(ApiClient.create(MonthpayApi.class).quitApply(new ReqMonthPayDetailBean(billId, loanContractId)), fromActivity);
    }

    private void send(Observable<RespBase<Object>> request, final String fromActivity) {
        // Disposing the earlier observer means an earlier request still in flight no longer posts
        // its event or shows its toast.
        release();
        observer = new ApiObserver<RespBody<Object>>() {
            @Override
            public void onSuccess(RespBody<Object> o) {
                EventBus.getDefault().post(new BillDetailMonthPayRefreshEvent(fromActivity, false, true));
            }

            @Override
            public void onFailure(Throwable e) {
                if (context != null) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // ResponseTransformer turns a bad head or result code into an ApiException and moves the
        // callbacks to the main thread, where the toast is shown.
        request.compose(new ResponseTransformer<Object>()).subscribe(observer);
    }

    public void release() {
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
        observer = null;
    }
}
