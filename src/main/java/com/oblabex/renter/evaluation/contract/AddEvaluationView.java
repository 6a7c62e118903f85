/*
 * Callbacks the add-evaluation presenter uses to push tags, room data, errors and submit results
 * to the screen, with two separate spinner pairs.
 */
package com.oblabex.renter.evaluation.contract;

import com.oblabex.renter.model.evaluation.EvaluationRoomInfo;
import com.oblabex.renter.model.evaluation.RespAddEvaluation;
import com.oblabex.renter.model.evaluation.RespEvaluationTag;
import com.oblabex.renter.mvp.BaseView2;

/**
 * @desc :添加房间评价
 */
public interface AddEvaluationView extends BaseView2<AddEvaluationPresenter> {

    /**
     * 返回标签数据
     *
     * @param respEvaluationTag 标签数据
     */
    void updateTag(RespEvaluationTag respEvaluationTag);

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
     * Receives the room summary for the order.
     */
    void updateRoomInfo(EvaluationRoomInfo evaluationRoomInfo);


    void commitSuccess(RespAddEvaluation addEvaluation);


    /**
     * Blocking spinner used around upload and submit; the presenter passes false both times.
     */
    void showBaseLoading(boolean cancelable);

    void hideBaseLoading();
}
