/*
 * Callbacks for the recommendation screen. Room and landlord loads each report success with data,
 * an error, or an empty result, and each callback carries an isReal flag. Landlord loads have two
 * further outcomes, getLandlordsMe and getLandlordsMeAgain. Separate hooks cover base and list
 * loading, coupon grant, reconnection and save success.
 */
package com.oblabex.renter.custom.contract

import com.oblabex.renter.base.presenter.BaseView
import com.oblabex.renter.custom.data.model.RecLandLordVos
import com.oblabex.renter.custom.data.model.RecRoomVos

interface RecommendView: BaseView<RecommendPresenter> {

    fun grantCouponSuccess()

    fun loadingStart()

    fun reConnectRentCustomizationSuccess()

    fun baseLoadingStart()

    fun baseLoadingEnd()

    fun getRecommendRoomList(isReal: Boolean, recRoomVos: RecRoomVos?)

    fun getRoomListErro(isReal: Boolean)

    fun getRoomListEmpty(isReal: Boolean)

    fun getLandlordsInfo(isReal: Boolean, recLandLordVos: RecLandLordVos?)

    fun getLandlordsErro(isReal: Boolean)

    fun getLandlordsEmpty(isReal: Boolean)

    fun getLandlordsMe(isReal: Boolean)

    fun getLandlordsMeAgain(isReal: Boolean)

    fun saveCustomRequireSuccess()
}
