/*
 * Declares schedule loading and refreshing by an int query type and a string page number, plus
 * getters for the current and total page.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface ScheduleListPresenter extends BasePresenter {
    void loadSchedules(int queryType, String pageNum);

    int getCurrentPage();

    int getTotalPage();

    void refreshSchedules(int queryType, String pageNum);
}
