/*
 * A schedule view bound to ScheduleListPresenter. It receives RespScheduledReserveInfo, the type
 * HomeApi.querySchedules returns, and a loaded callback that carries the current page and an
 * allTimes string.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.model.homepage.schedule.RespScheduledReserveInfo;
import com.oblabex.renter.mvp.BaseView2;

public interface ScheduleListView extends BaseView2<ScheduleListPresenter> {
    void showScheduleList(RespScheduledReserveInfo result);

    void showScheduleDetail(int queryType, RespScheduledReserveInfo profile);

    void onSchedulesLoaded(int currentPage, String allTimes);
}
