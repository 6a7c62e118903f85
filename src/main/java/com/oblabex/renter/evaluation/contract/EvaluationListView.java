/*
 * Callbacks the evaluation-list presenter drives: spinner show and hide, error text, the loaded
 * list and the room summary.
 */
package com.oblabex.renter.evaluation.contract;

import com.oblabex.renter.model.evaluation.EvaluationRoomInfo;
import com.oblabex.renter.model.evaluation.RespEvaluationList;
import com.oblabex.renter.mvp.BaseView2;

public interface EvaluationListView extends BaseView2<EvaluationListPresenter> {

    /**
     * 显示加载框
     */
    void showLoading();


    /**
     * 隐藏加载框
     */
    void hideLoading();


    /**
     * 加载异常
     *
     * @param message 提示信息
     */
    void erroLoading(String message);


    /**
     * The presenter calls this on a successful list load; failures arrive through erroLoading
     * instead.
     */
    void updateEvaluationList(RespEvaluationList evaluationList);


    void updateRoomInfo(EvaluationRoomInfo evaluationRoomInfo);

}
