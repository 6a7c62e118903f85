/*
 * Generic serializable wrapper around a nullable list of any element type.
 */
package com.fenrezo.acn.im.data.model

import java.io.Serializable

class DataList<T> : Serializable {
    var dataList: List<T>? = null
}
