package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

/**
 * 类描述：支付类型
 */

public class PayTypeVo implements Serializable {
    //支付方式Id
    public String payTypeId;
    //资产类型
    public String finProdType;
}
