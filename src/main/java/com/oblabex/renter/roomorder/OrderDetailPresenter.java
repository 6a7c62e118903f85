package com.oblabex.renter.roomorder;

import com.oblabex.renter.base.presenter.BasePresenter;

/**
 * @desc 订单详情Presenter
 */
public interface OrderDetailPresenter extends BasePresenter {

    /**
     * 获取订单详情
     */
    void loadOrderDetail(String orderId, String renterAccountId);

    /**
     * 签证
     * @param orderId
     * @param certificateVerified true无法正常签证 false正常签证
     */
    void applyCertificate(String orderId, String renterAccountId, boolean certificateVerified);

    /**
     * 点击确定完成
     * @param orderId
     */
    void confirmOrderCompletion(String orderId, boolean isFinish);

    /**
     * 查询钱保保结果
     * @param orderId
     */
    void queryQbbApply(String orderId);

    /**
     * Takes the same order id and renter account id as loadOrderDetail. The tip text pairs with
     * OrderDetailView.setEvluationTip.
     */
    void loadEvaluationTip(String orderId,String renterAccountId);
}
