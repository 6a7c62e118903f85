/*
 * Request fields for logging a viewing experience, with the date and the latitude/longitude
 * coordinates all passed as strings.
 */
package com.oblabex.renter.model.homepage.schedule;

public class ReqLoggedExperience {
    public String scheduleOrderId;

    public String roomId;

    public String sourceType;

    public String date;

    public String locationLat;

    public String locationLng;

    public String loggedComment;

    public String protoType;
}
