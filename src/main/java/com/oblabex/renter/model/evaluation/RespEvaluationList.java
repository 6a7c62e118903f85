/*
 * Wraps the Evaluation list for one rental order id; the list starts null.
 */
package com.oblabex.renter.model.evaluation;

import java.io.Serializable;
import java.util.List;

public class RespEvaluationList implements Serializable {

    public String rentOrderId;
    /**
     * 评价列表
     */
    public List<Evaluation> evaluateResult;
}
