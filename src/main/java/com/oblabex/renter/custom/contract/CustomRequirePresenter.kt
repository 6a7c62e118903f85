/*
 * Presenter for the custom-requirement screen: it loads filter items for a given type and saves a
 * CustomRequireParam.
 */
package com.oblabex.renter.custom.contract

import com.oblabex.renter.base.presenter.BasePresenter
import com.oblabex.renter.custom.data.CustomRequireParam

interface CustomRequirePresenter : BasePresenter {

    fun loadFilterItems(type: String)

    fun saveCustomRequire(param: CustomRequireParam)
}
