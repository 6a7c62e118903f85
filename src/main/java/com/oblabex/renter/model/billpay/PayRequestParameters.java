/*
 * A serializable payment request: amount, merchant code, contract number, seq, subject and
 * content, plus callback and show URLs.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class PayRequestParameters implements Serializable {
    public String amount;
    public String callbackUrl;
    public String content;
    public String contractNumber;
    public String merchantCode;
    public String seq;
    public String showUrl;
    public String subject;
}
