/*
 * Callbacks that RoomOutPresenter drives: move-out details, application success, two separate
 * show/hide loading pairs, and an error message.
 */
package com.oblabex.renter.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RespRoomOutInfo;
import com.oblabex.renter.mvp.BaseView2;

/**
 * @desc 退租申请View
 */
public interface RoomOutView extends BaseView2<RoomOutPresenter> {

    /**
     * 更新退租信息
     * @param respRoomOutInfo
     */
    void updateContent(RespRoomOutInfo respRoomOutInfo);

    /**
     * 申请成功
     */
    void successApply();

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

    void erroLoading(String msg);
}
