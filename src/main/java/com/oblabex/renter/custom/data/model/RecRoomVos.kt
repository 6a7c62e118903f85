/*
 * Serializable paged list of room entries; both fields stay null until set.
 */
package com.oblabex.renter.custom.data.model

import com.oblabex.renter.common.model.PageNew
import com.oblabex.renter.common.model.RoomInfo
import java.io.Serializable

class RecRoomVos:Serializable{
    var list:List<RoomInfo>?=null
    var page:PageNew?=null
}
