/*
 * A request body for adding a bill: amount, fee type id, order id, remark, electricity fee info
 * and a list of EvaluationPictureItem pictures, plus the fields inherited from ReqImageUpload.
 */
package com.oblabex.renter.model.billpay;

import com.oblabex.renter.room.data.detail.EvaluationPictureItem;
import com.oblabex.renter.room.data.detail.ReqImageUpload;

import java.io.Serializable;
import java.util.List;

public class ReqAddBill extends ReqImageUpload implements Serializable {
    public String amount;
    public ElecFeeInfo electricFeeFacadeDTO;
    public String feeTypeId;
    public String orderId;
    public List<EvaluationPictureItem> pictureList;
    public String remark;
}
