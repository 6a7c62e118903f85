/*
 * Request body carrying a list of trade log ids whose activation is to be checked.
 */
package com.oblabex.renter.model.insurance;

import java.util.List;

public class ReqCheckActive {

    /**
     * 被保人id，一个人激活多份保险
     */
    public List<String> tradeLogIds;

}
