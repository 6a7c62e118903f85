/*
 * Pages through a renter's scheduled reservations, 20 at a time. loadSchedules asks for the stored
 * currentPage and reports to the view by requestCode, while refreshSchedules asks for a page the
 * caller gives. After a successful response both store the server's pageNum and totalPage, which
 * the getters return. The two methods share scheduleDisposable, so a new call of either cancels a
 * pending one.
 */
package com.oblabex.renter.home.presenter2;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.home.api.HomeApi;
import com.oblabex.renter.home.contract2.ScheduleListPresenter;
import com.oblabex.renter.home.contract2.ScheduleListView;
import com.oblabex.renter.model.homepage.schedule.RespScheduledReserveInfo;

import io.reactivex.disposables.Disposable;

public class ScheduleReservePresenter implements ScheduleListPresenter {
    ScheduleListView view;

    Disposable scheduleDisposable;

    /**
     * Updated only from server page data; both start at 1 until the first successful response.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;

    public ScheduleReservePresenter(ScheduleListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadSchedules(final int requestCode, String renterId) {
        if (null != scheduleDisposable && !scheduleDisposable.isDisposed())
            scheduleDisposable.dispose();
        // Requests currentPage as stored; this method does not advance it.
        scheduleDisposable = HomeApi.getInstance().querySchedules(renterId, currentPage + "", pageSize + "", new SimpleCallBack<RespScheduledReserveInfo>() {
            @Override
            public void onSuccess(RespScheduledReserveInfo t) {
                view.showScheduleDetail(requestCode, t);
                // Paging follows the server: a page of {pageNum 2, totalPage 5} sets currentPage 2
                // and totalPage 5, and without page data both stay as they were.
                if (null != t.page) {
                    totalPage = t.page.totalPage;
                    currentPage = t.page.pageNum;
                }
            }

            @Override
            public void onError(ApiException e) {
                // Failures go to onSchedulesLoaded with the same requestCode and the error
                // message.
                view.onSchedulesLoaded(requestCode, e.getMessage());
            }
        });
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void destroy() {
        if (null != scheduleDisposable && !scheduleDisposable.isDisposed()) {
            scheduleDisposable.dispose();
        }
    }

    @Override
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public void refreshSchedules(int pageNum, String renterId) {
        if (null != scheduleDisposable && !scheduleDisposable.isDisposed())
            scheduleDisposable.dispose();
        // Errors are ignored here, leaving both paging fields and the view unchanged.
        scheduleDisposable = HomeApi.getInstance().querySchedules(renterId, pageNum + "", pageSize + "", new SimpleCallBack<RespScheduledReserveInfo>() {
            @Override
            public void onSuccess(RespScheduledReserveInfo t) {
                view.showScheduleList(t);
                if (null != t.page) {
                    totalPage = t.page.totalPage;
                    currentPage = t.page.pageNum;
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }
}
