/*
 * Serializable activity record; all fields, including the start and end times and the showModal
 * values, are kept as strings.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

public class Active implements Serializable{
    public String actiId;
    public String actiName;
    public String actiDesc;
    public String startTime;
    public String endTime;
    public String showModal;
    public String showModalType;
}
