package com.oblabex.renter.model.paytype;

import java.io.Serializable;

/**
 * Class Note:
 * 信用租支付操作成功后返回数据
 */

public class RespCreditRentPayment implements Serializable {

    /**
     * 保存支付宝保存账单结果
     */
    public String orderId;

    /**
     * 信用租H5页面Url
     */
    public String lendUrl;
}
