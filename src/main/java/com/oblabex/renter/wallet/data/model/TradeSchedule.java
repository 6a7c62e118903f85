/*
 * Serializable holder of one progress step: a title, a time string and an icon URL.
 */
package com.oblabex.renter.wallet.data.model;

import java.io.Serializable;

public class TradeSchedule implements Serializable {
    public String scheduleTitle; // 进度标题
    public String scheduleTime; // 进度时间
    public String scheduleImageUrl; // 进度icon
}
