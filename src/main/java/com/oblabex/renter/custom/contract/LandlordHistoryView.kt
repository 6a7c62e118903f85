/*
 * Receives landlord history results: a loading-start hook, a RecLandLordHistoryVos page with a
 * Boolean flag, and an error callback told whether the first page failed.
 */
package com.oblabex.renter.custom.contract

import com.oblabex.renter.base.presenter.BaseView
import com.oblabex.renter.custom.data.model.RecLandLordHistoryVos

interface LandlordHistoryView : BaseView<LandlordHistoryPresenter> {
    fun loadingStart()

    fun getLandLordHistory(page: Boolean, recLandLordHistoryVos: RecLandLordHistoryVos)

    fun getLandLordHistoryErro(isFirstPage: Boolean)
}
