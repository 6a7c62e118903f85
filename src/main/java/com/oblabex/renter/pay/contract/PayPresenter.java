package com.oblabex.renter.pay.contract;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.model.event.PayStatusEvent;

import java.util.List;

public interface PayPresenter extends BasePresenter {

    void requestPaySignature(PayStatusEvent payStatusEvent, String payCode); //请求支付签名

    void creditRentApply(PayStatusEvent payStatusEvent, String price); //信用租申请

    void unlockBill(PayStatusEvent payStatusEvent); //解锁账单

    void loadPayTypes(PayStatusEvent payStatusEvent);  //加载支付列表

    void syncBillStatus(PayStatusEvent payStatusEvent, List<String> tradeLogIdList, String payType);  //查询订单支付结果

    /**
     * Queries trade state every 2 seconds; reports failure when the reply to the maxCount-th (or a
     * later) query is not SUCCESS.
     */
    void startPollPayStatus(String tradeNo, int maxCount);

    /**
     * An empty applyId is ignored and no request is made.
     */
    void queryCreditPay(String applyId);

    void creditRentPayment(PayStatusEvent payStatusEvent, String applyId, String price);

}
