/*
 * Response with a prize background image and a check URL.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;

public class RespSaleWinPrize implements Serializable {

    /**
     * 立即减一元的中奖背景
     */
    public String prizeBackgroundImg;
    public String checkUrl;
}
