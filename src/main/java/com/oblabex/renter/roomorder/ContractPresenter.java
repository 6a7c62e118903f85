package com.oblabex.renter.roomorder;

import com.oblabex.renter.base.presenter.BasePresenter;

/**
 * @desc 电子合同Presenter
 */
public interface ContractPresenter extends BasePresenter {

    /**
     * 获取合同详情
     * @param orderId
     */
    void loadContract(String orderId);

    /**
     * 加载签署合同
     * @param orderId
     * @param random
     * @param scribe
     */
    void signContract(String orderId, String random, String scribe);

    /**
     * 发送电子合同到邮箱
     */
    void sendContractByEmail(String orderId, String random);
}
