/*
 * Presenter calls for the add-evaluation screen: load tags and the room summary for an order, then
 * submit.
 */
package com.oblabex.renter.evaluation.contract;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.room.data.detail.ReqAddEvaluation;

/**
 * @desc :添加房间评价契约分
 */
public interface AddEvaluationPresenter extends BasePresenter {

    /**
     * 加载标签信息
     */
    void loadTags(String rentOrderId);


    /**
     * 加载房间基础信息
     *
     * @param rentOrderCode 订单id
     */
    void loadRoomInfo(String rentOrderCode);


    /**
     * Submits the evaluation the screen has filled in.
     */
    void commitEvaluation(ReqAddEvaluation reqAddEvaluation);

}
