/*
 * Pages through the landlord history for the current city with
 * CustomDataSource.customizeLandLordHistory and hands each result to LandlordHistoryView.
 * reloadHistory restarts at page 1 with a loading indicator and an error toast, and reports with
 * flag false; loadPage fetches a given page and reports with flag true. Both copy pageNum and
 * totalPage from the response's page info, which the view reads back through getCurrentPage and
 * getTotalPage. start does nothing, so the first load needs reloadHistory.
 */
package com.oblabex.renter.custom.presenter

import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.exception.ApiException
import com.oblabex.renter.base.utils.ToastUtils
import com.oblabex.renter.common.utils.GDMapUtil
import com.oblabex.renter.custom.contract.LandlordHistoryView
import com.oblabex.renter.custom.data.CustomDataSource
import com.oblabex.renter.custom.data.model.RecLandLordHistoryVos
import io.reactivex.disposables.Disposable

class LandlordHistoryPresenter(v: LandlordHistoryView) : com.oblabex.renter.custom.contract.LandlordHistoryPresenter {

    private var view: LandlordHistoryView? = null
    private var pageNum: Int = 0
    private var totalPage: Int = 0
    private var total: Int = 0
    private var pageSize: Int = 0

    /**
     * Separate handles, so a reload and a page request do not cancel each other.
     */
    private var reloadDisposable: Disposable? = null
    private var historyDisposable: Disposable? = null

    init {
        this.view = v
        pageNum = 1
        totalPage = 1
        total = 1
        pageSize = 10
    }

    override fun start() {

    }

    override fun loadPage(pageNo: Int) {
        historyDisposable?.dispose()
        historyDisposable = CustomDataSource.getInstance().customizeLandLordHistory(GDMapUtil.cityCode.toString(), pageNo.toString(), pageSize.toString(), object : SimpleCallBack<RecLandLordHistoryVos>() {

            // Unlike reloadHistory, a page failure shows no toast.
            override fun onError(e: ApiException?) {
                view?.getLandLordHistoryErro(true);
            }

            override fun onSuccess(data: RecLandLordHistoryVos?) {
                if (data?.page != null) {
                    total = data.page!!.total;
                    totalPage = data.page!!.totalPage;
                    pageNum = data.page!!.pageNum;
                }
                // A null body becomes an empty RecLandLordHistoryVos, so the view never receives
                // null.
                view?.getLandLordHistory(true, data ?: RecLandLordHistoryVos());
            }
        })
    }

    override fun getCurrentPage(): Int {
        return pageNum
    }

    override fun destroy() {
        reloadDisposable?.dispose()
        historyDisposable?.dispose()
    }

    override fun getTotalPage(): Int {
        return totalPage
    }

    /**
     * totalPage is not reset and keeps its last value.
     */
    fun resetPage() {
        pageNum = 1
        pageSize = 10
        total = 0
    }

    override fun reloadHistory() {
        // Resetting first makes the request below ask for page 1 with size 10.
        resetPage();
        reloadDisposable?.dispose()
        reloadDisposable = CustomDataSource.getInstance().customizeLandLordHistory(GDMapUtil.cityCode.toString(), pageNum.toString(), pageSize.toString(), object : SimpleCallBack<RecLandLordHistoryVos>() {
            override fun onStart() {
                super.onStart()
                view?.loadingStart()
            }

            override fun onError(e: ApiException?) {
                if (e?.message != null) {
                    ToastUtils.showShort(e.message)
                }
                view?.getLandLordHistoryErro(false);
            }

            override fun onSuccess(data: RecLandLordHistoryVos?) {
                if (data?.page != null) {
                    total = data.page!!.total;
                    totalPage = data.page!!.totalPage;
                    pageNum = data.page!!.pageNum;
                }
                view?.getLandLordHistory(false, data ?: RecLandLordHistoryVos());
            }
        })
    }
}
