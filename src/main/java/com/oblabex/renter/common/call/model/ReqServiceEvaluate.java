/*
 * Serializable request holder whose fields are all public Strings: a landlord id, a score with
 * detail and remark, and room and phone context.
 */
package com.oblabex.renter.common.call.model;

import java.io.Serializable;

public class ReqServiceEvaluate implements Serializable {

    public String landlordId;
    public String score;
    public String scoreDtl;
    public String scoreDtlDesc;
    public String remark;
    public String sourceType;

    public String lookRoomStatus;

    public String roomId;

    public String cellphone;
}
