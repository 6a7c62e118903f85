/*
 * Serializable step of a trade's progress, with image URL, title and time strings.
 */
package com.oblabex.renter.model.wallet;

import java.io.Serializable;

public class TradeSchedule implements Serializable{
    public String scheduleImageUrl;//进度视图
    public String scheduleTitle;
    public String scheduleTime;
}
