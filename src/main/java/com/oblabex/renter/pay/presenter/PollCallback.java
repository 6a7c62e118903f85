/*
 * Judges one trade-state reply during polling. A SUCCESS status ends polling as paid. An error, or
 * a non-SUCCESS reply to query number maxCount or later, ends it as failed. Ending polling
 * disposes the presenter's interval.
 */
package com.oblabex.renter.pay.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.model.paytype.TradeState;

class PollCallback extends SimpleCallBack<TradeState> {
    final PollTask task;
    /**
     * Sequence number of this callback's own query, captured from pollCount in onStart. A late
     * reply is therefore judged by its own position, not by the latest count.
     */
    private int queryNumber;

    PollCallback(PollTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(TradeState tradeState) {
        if (tradeState != null && tradeState.payStatus.equals("SUCCESS")) {
            task.presenter.view.paySuccess();
            task.presenter.pollDisposable.dispose();
        } else if (queryNumber >= task.maxCount) {
            task.presenter.view.payFailed();
            task.presenter.pollDisposable.dispose();
        }
    }

    @Override
    public void onError(ApiException e) {
        task.presenter.view.payFailed();

        if (e != null) {
            task.presenter.view.showDailogError(e.getMessage());
        }
        task.presenter.pollDisposable.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        task.presenter.pollCount++;
        queryNumber = task.presenter.pollCount;
        task.presenter.view.showBusinessLoading(true, task.presenter.view.getContext().getString(R.string.pay_checking));
    }
}
