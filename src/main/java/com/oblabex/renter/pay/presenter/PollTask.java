/*
 * Runs on each interval tick and starts one trade-state query for the stored trade number with a
 * fresh PollCallback. The tick value is ignored, and the reply is not awaited.
 */
package com.oblabex.renter.pay.presenter;

import com.oblabex.renter.pay.api.PayApi;

import io.reactivex.functions.Consumer;

class PollTask implements Consumer<Long> {
    final PayPresenterImpl presenter;
    final String tradeNo;
    final int maxCount;

    PollTask(PayPresenterImpl presenter, String tradeNo, int maxCount) {
        this.presenter = presenter;
        this.tradeNo = tradeNo;
        this.maxCount = maxCount;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        PayApi.getInstance().queryTradeState(tradeNo, new PollCallback(this));
    }
}
