/*
 * Result of adding an evaluation: the order id, a success message and a prize URL.
 */
package com.oblabex.renter.model.evaluation;

import java.io.Serializable;

public class RespAddEvaluation implements Serializable {
    public String orderId;
    public String evaluationSuccessDesc;
    /**
     * 帮助租客评价后领取到了优惠券
     */
    public String prizeUrl ;
}
