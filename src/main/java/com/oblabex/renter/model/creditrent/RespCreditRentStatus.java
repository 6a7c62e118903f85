/*
 * Reports a user's credit-rent standing: contact telephone, credit and error flags, titles and
 * messages, a status code, credit score and limit as strings, and several URLs. hasError is a
 * string, while hasCredit and canJoinActv are primitive booleans.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;

public class RespCreditRentStatus implements Serializable {

    public String telephone;

    public boolean hasCredit;

    public String hasError;

    public String label;

    public String title;

    public String errorTitle;

    public String errorComment;

    public String status;

    /**
     * This is a boxed Boolean, as are isBlack and canCredit, so each can be null; unboxing a null
     * value throws NullPointerException.
     */
    public Boolean needZhimaCredit;

    public Boolean isBlack;

    public Boolean canCredit;

    public boolean canJoinActv;

    /**
     * 芝麻信用分
     */
    public String zhimaScore;

    /**
     * 额度（单位：元）
     */
    public String creditLimit;

    /**
     * 显示在h5页面授权入口的授权说明协议，点击进入协议
     */
    public String protocalUrl;


    public String contentUrl;

    public String helpUrl;
}
