/*
 * Serializable reply whose nullable flag tells whether customization was already done.
 */
package com.oblabex.renter.custom.data.model

import java.io.Serializable

class RespRentCustomed():Serializable{
    var hasCustomed:Boolean?=null//是否定制过
}
