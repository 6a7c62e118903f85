/*
 * Serializable holder for one logged schedule entry, keeping ids, coordinates, date and comment
 * all as plain strings.
 */
package com.oblabex.renter.model.homepage.schedule;

import java.io.Serializable;

public class LoggedExperience implements Serializable {
    public String scheduleId;

    public String userId;

    public String locationLat;

    public String locationLng;

    public String date;

    public String loggedComment;
}
