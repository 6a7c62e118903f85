/*
 * Plain record of a room-out entry in which names, dates, amounts, status and reason are all kept
 * as strings.
 */
package com.oblabex.renter.model.roomorder;

public class RespRoomOutDetail {
    public String refundDetail;
    public String userName;
    public String type;
    public String amount;
    public String ciDate;
    public String status;
    public String userPhone;
    public String result;
    public String reasonValue;
    public String coDate;

}
