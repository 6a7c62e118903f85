/*
 * Callbacks that ContractPresenter drives on the contract screen: contract details, signing
 * success, the email-send result, and two separate show/hide loading pairs.
 */
package com.oblabex.renter.roomorder;

import com.oblabex.renter.model.roomorder.RespContractInfo;
import com.oblabex.renter.model.roomorder.RespEmailSend;
import com.oblabex.renter.mvp.BaseView2;

/**
 * @desc 电子合同View
 */
public interface ContractView extends BaseView2<ContractPresenter> {

    /**
     * 更新合同详情
     * @param respContractInfo
     */
    void updateContract(RespContractInfo respContractInfo);

    /**
     * 签署成功
     */
    void successSignedOrder();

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

    /**
     * Receives the response for a contract sent by email.
     */
    void updateSendContract(RespEmailSend emailSend);
}
