package com.oblabex.renter.model.paytype;

import java.io.Serializable;

/**
 * Class Note:
 * 信用租申请成功后返回数据
 */

public class RespCreditRentApply implements Serializable {
    /**
     * 是否有信用额度，true有
     */
    public boolean hasCredit;
    /**
     * 是否绑定有支付宝账户
     */
    public boolean hasBind;
    /**
     * 用户名前加星处理
     */
    public String name;
    /**
     * 业务需要传给支付的申请记录ID
     */
    public String applyId;
}
