/*
 * Serializable page of recommended landlords, plus the contact phone that the history screen shows
 * in its tip.
 */
package com.oblabex.renter.custom.data.model

import com.oblabex.renter.common.model.PageNew
import java.io.Serializable

class RecLandLordHistoryVos:Serializable{
    var page:PageNew?=null
    var recommendDTOList:List<RecLandLordVo>?=null
    var relationPhone:String?=null//联系手机号

}
