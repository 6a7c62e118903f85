/*
 * Serializable entry for one recommended landlord; every field is nullable except status, which
 * defaults to 0.
 */
package com.oblabex.renter.custom.data.model

import java.io.Serializable

class RecLandLordVo():Serializable{
    var avatar:String?=null
    var landlordId:String?=null
    var landlordLabel:String?=null
    var landlordName:String?=null
    var recommendId:String?=null
    var status:Int=0
    var subTitle:String?=null
}
