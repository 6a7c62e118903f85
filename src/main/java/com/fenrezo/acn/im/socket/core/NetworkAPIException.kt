package com.fenrezo.acn.im.socket.core

/**
 * A socket request that the server answered with an error code.
 */
class NetworkAPIException(val errorCode: Int, message: String) : Exception(message)
