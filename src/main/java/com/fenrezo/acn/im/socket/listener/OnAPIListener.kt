/*
 * Generic callback that receives either a typed result on success or the Throwable that caused a
 * failure.
 */
package com.fenrezo.acn.im.socket.listener

interface OnAPIListener<T> {

    fun onSuccess(t: T)

    fun onError(ex: Throwable)

}
