/*
 * Holds process-wide home data and a shared room request. getDateAndCounts returns a new empty
 * list while the private list is null.
 */
package com.oblabex.renter

import com.oblabex.renter.common.model.ReqRoomInfo
import com.oblabex.renter.model.homepage.RenterHomeDataList
import com.oblabex.renter.model.mydata.DateAndCount

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object GlobalDataCache {
    @JvmField
    var homeData: RenterHomeDataList? = null

    private var dateAndCounts: ArrayList<DateAndCount>? = null

    @JvmField
    var reqRoomInfo = ReqRoomInfo()

    @JvmStatic
    fun getDateAndCounts(): List<DateAndCount> {
        return dateAndCounts ?: ArrayList()
    }
}
