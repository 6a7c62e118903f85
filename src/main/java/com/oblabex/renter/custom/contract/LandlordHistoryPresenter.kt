/*
 * Paged loading of landlord history: callers read the current and total page, reload the history,
 * or request a specific page.
 */
package com.oblabex.renter.custom.contract

import com.oblabex.renter.base.presenter.BasePresenter

interface LandlordHistoryPresenter : BasePresenter {

    fun getCurrentPage(): Int

    fun getTotalPage(): Int

    fun reloadHistory()

    fun loadPage(page: Int)
}
