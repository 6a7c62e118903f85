/*
 * Wraps one call: its creation time, used for timeout checks, and an optional listener that
 * receives the outcome. onExecute routes a response by status code: 0 delivers the packet, 10001
 * reports the error, clears the config token and fetches a new one, whose success triggers a fresh
 * login; any other code reaches the listener as a NetworkAPIException.
 */
package com.fenrezo.acn.im.socket.core

import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.exception.ApiException
import com.fenrezo.acn.im.data.IMRepository
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.model.SocketDataPacket

open class SocketAPIRequest {
    val timestamp: Long = System.currentTimeMillis()
    var listener: OnAPIListener<SocketDataPacket>? = null

    private fun getImToken() {
        IMRepository.getImToken(object : SimpleCallBack<String>() {
            override fun onSuccess(t: String?) {
                t?.let {
                    IMNetworkAPIFactory.config.token = it
                    // im token 获取成功之后登陆 im
                    IMNetworkAPIFactory.commonAPI.login(null)
                }
            }

            override fun onError(ex: ApiException?) {}
        })
    }

    /**
     * Example: a request created at t=1000 with the 5000 ms timeout reports true only from t=6001.
     */
    fun isRequestTimeout(): Boolean {
        return System.currentTimeMillis() - this.timestamp > IMNetworkAPIFactory.config
            .requestTimeout
    }

    fun onError(ex: Throwable) {
        if (this.listener != null) {
            this.listener!!.onError(ex)
        }
    }

    fun onErrorCode(errorCode: Int) {
        onError(NetworkAPIException(errorCode, "error errorCode:$errorCode"))
    }

    fun onExecute(dataPacket: SocketAPIResponse) {
        when (val errorCode = dataPacket.statusCode()) {
            0 -> {
                listener?.onSuccess(dataPacket.data)
            }
            // The listener receives the failure before the token reset; only the login is resent,
            // not the caller's request.
            10001 -> {
                // 重新获取 IM token
                onErrorCode(errorCode)
                IMNetworkAPIFactory.config.token = ""
                getImToken()
            }
            else -> onErrorCode(errorCode)
        }
    }

    fun onSuccess(dataPacket: SocketDataPacket) {
        listener?.onSuccess(dataPacket)
    }
}
