/*
 * Callbacks that OrderDetailPresenter drives: order details, the certificate result, confirming
 * completion (with a flag for whether a comment follows), two separate show/hide loading pairs, an
 * error message and an evaluation tip.
 */
package com.oblabex.renter.roomorder;

import com.oblabex.renter.model.roomorder.ApplyCret;
import com.oblabex.renter.model.roomorder.OrderInfoDetail;
import com.oblabex.renter.mvp.BaseView2;

/**
 * @desc 订单详情View
 */
public interface OrderDetailView extends BaseView2<OrderDetailPresenter> {

    /**
     * 更新订单详情
     * @param orderDetail
     */
    void updateOrderDetail(OrderInfoDetail orderDetail);

    /**
     * 成功申请签证
     * @param result
     */
    void successApplyCretByQbb(ApplyCret result);

    /**
     * 点击完成
     *
     * @param isComment 是否评论
     */
    void confirmOrderSuccess(boolean isComment);

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载动画
     */
    void hideLoading();

    /**
     * 显示加载框
     */
    void showBaseLoading();

    /**
     * 隐藏加载框
     */
    void hideBaseLoading();

    void erroLoading(String errMsg);

    /**
     * Receives the evaluation tip text.
     */
    void setEvluationTip(String msg);
}
