/*
 * Request fields for submitting a viewing evaluation; the evaluation payload goes as a single
 * string in para.
 */
package com.oblabex.renter.model.homepage.schedule;

public class ReqAddScheduleEvaluate {
    public String scheduleOrderId;

    public String roomId;

    public String sourceType;

    public String landlordId;

    public String cellphone;

    public String para;
}
