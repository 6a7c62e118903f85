/*
 * Serializable response holding a paged list of recommended landlords, plus renter, mobile and
 * contact fields; every field starts null.
 */
package com.oblabex.renter.custom.data.model

import com.oblabex.renter.common.model.PageNew
import java.io.Serializable

class RecLandLordVos():Serializable{
    var allowContact:String?=null
    var leftDay:Int?=null
    var mobile:String?=null
    var page:PageNew?=null
    var rcmdLandlords:List<RecLandLordVo>?=null
    var renterId:String?=null
}
