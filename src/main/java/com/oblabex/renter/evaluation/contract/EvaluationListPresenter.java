package com.oblabex.renter.evaluation.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

/**
 * Loads the room details and the evaluations for one rent order.
 */
public interface EvaluationListPresenter extends BasePresenter {

    /**
     * 加载房间基础信息
     *
     * @param rentOrderCode 订单id
     */
    void loadRoomInfo(String rentOrderCode);

    /**
     * 查询评价信息
     *
     * @param rentOrderId 订单id
     */
    void loadEvaluationList(String rentOrderId);
}
