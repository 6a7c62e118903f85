/*
 * A serializable schedule step: title, time text, image URL, and a flag for the current step.
 */
package com.oblabex.renter.model;

import java.io.Serializable;

public class CommonSchedule implements Serializable {
    public boolean currenSchedule;
    public String scheduleImageUrl;
    public String scheduleTime;
    public String scheduleTitle;
}
