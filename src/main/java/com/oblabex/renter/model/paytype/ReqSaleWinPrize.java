/*
 * Request body naming an order id and its trade log ids.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;
import java.util.List;

public class ReqSaleWinPrize implements Serializable {
    /**
     * 订单ID
     */
    public String orderId;
    public List<String> tradeLogIdList;
}
