/*
 * One scheduled viewing. It ties the room being viewed to the order id, the date and time text, a
 * status description, the questions for the later evaluation, and any logged experience.
 */
package com.oblabex.renter.model.homepage.schedule;

import com.oblabex.renter.maps.data.model.LoggedExperience;

import java.io.Serializable;

public class ScheduledReserveInfo implements Serializable {

    public CommentExperience commentExperience;

    public String lookTimeInfo;

    public ScheduledRoomInfo room;

    public String statusDesc;

    public String date;

    public String orderId;

    public LoggedExperience loggedExperience;
}
