/*
 * One page of scheduled viewings returned by the server: the paging data, an optional activity
 * banner, and the list of ScheduledReserveInfo entries.
 */
package com.oblabex.renter.model.homepage.schedule;

import com.oblabex.renter.common.model.PageNew;
import com.oblabex.renter.model.homepage.CommonActive;

import java.io.Serializable;
import java.util.List;

public class RespScheduledReserveInfo implements Serializable{
    public PageNew page;
    public CommonActive active;
    public List<ScheduledReserveInfo> scheduleInfos;
}
