/*
 * Room summary for an evaluation: title, subtitle, room and landlord ids, picture URL, rent price,
 * OrderLabelVo labels and source type. rentPrice is a string and must be parsed before arithmetic.
 */
package com.oblabex.renter.model.evaluation;

import com.oblabex.renter.model.roomorder.OrderLabelVo;

import java.io.Serializable;
import java.util.List;

public class EvaluationRoomInfo implements Serializable {
    public String title;
    public String subTitle;
    public String roomId;
    public String landlordId;
    public String roomPicUrl;
    public String rentPrice;
    public List<OrderLabelVo> lableList;
    public String sourceType;
}
