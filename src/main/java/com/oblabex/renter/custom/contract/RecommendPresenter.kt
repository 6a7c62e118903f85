/*
 * Presenter for recommendations. It exposes paging state: current and total page, page size, room
 * count and loaded count. It loads recommended rooms by type, and loads room pages and landlords
 * for an optional CustomRequireParam. It also reports a landlord status, resets paging and saves
 * the requirement.
 */
package com.oblabex.renter.custom.contract

import com.oblabex.renter.base.presenter.BasePresenter
import com.oblabex.renter.custom.data.CustomRequireParam

interface RecommendPresenter : BasePresenter {

    fun getCurrentPage(): Int

    fun getTotalPage(): Int

    fun getPageSize(): Int

    fun getRoomCount():Int

    fun getLoadedCount():Int

    fun loadRecommendRooms(type:String)

    fun getLandlordStatus(): Int

    fun loadRoomsPage(param: CustomRequireParam?, page: Int)

    fun loadLandlords(param: CustomRequireParam?)

    fun resetPaging()

    fun saveCustomRequire(param: CustomRequireParam)
}
