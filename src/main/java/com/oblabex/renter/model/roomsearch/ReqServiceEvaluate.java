/*
 * Fields of a service evaluation request, all strings: score and remark, per-item score details,
 * and the landlord, room and lookRoomStatus they apply to.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class ReqServiceEvaluate implements Serializable{
    public String score;
    public String remark;
    public String landlordId;
    public String roomId;
    public String sourceType;
    public String cellphone;
    public String scoreDtlDesc;
    public String scoreDtl;
    public String lookRoomStatus;
}
