/*
 * Callback with three argument-free outcomes for a connection attempt: success, exist and failure.
 */
package com.fenrezo.acn.im.socket.listener

interface OnConnectCallback {
    fun onSuccess()

    fun onExist()

    fun onFailure()
}
