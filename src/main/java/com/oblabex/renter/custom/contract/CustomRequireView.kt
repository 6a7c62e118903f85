/*
 * View callbacks for the custom-requirement screen, typed to CustomRequirePresenter. They cover a
 * load-start hook, success and error pairs for two kinds of filter items, and a save-success
 * notice.
 */
package com.oblabex.renter.custom.contract

import com.oblabex.renter.base.presenter.BaseView
import com.oblabex.renter.common.model.FilterItemsVo

interface CustomRequireView : BaseView<CustomRequirePresenter> {
    fun loadStart()

    fun getFiterItemsSuccess(items: FilterItemsVo?)

    fun getFiterItemsErro(message: String)

    fun getRenterFiterItemsSuccess(items: FilterItemsVo?)

    fun getRentFiterItemsErro(message: String)

    fun saveCustomRequireSuccess()
}
