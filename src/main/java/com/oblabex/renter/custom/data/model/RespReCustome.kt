/*
 * Serializable reply with a nullable result flag and a hint text.
 */
package com.oblabex.renter.custom.data.model

import java.io.Serializable

class RespReCustome():Serializable{
    var hit:String?=null//提示
    var result:Boolean?=null
}
