/*
 * Serializable record of a logged comment tied to a user and a schedule, with the date and
 * coordinates all held as strings.
 */
package com.oblabex.renter.maps.data.model;

import java.io.Serializable;

public class LoggedExperience implements Serializable {
    public String userId;

    public String scheduleId;

    public String loggedComment;

    public String date;

    public String locationLat;

    public String locationLng;
}
