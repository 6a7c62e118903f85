/*
 * Holds the IM connection settings, filled through a chained Builder whose create() returns the
 * same instance it mutated, so two create() calls on one Builder yield one object. Most setters
 * are private, so after create() only token and user can change; SocketAPIRequest rewrites token
 * when it fetches a new one, and the request manager reads requestTimeout on every timeout check.
 */
package com.fenrezo.acn.im.socket.core

import com.fenrezo.acn.im.data.model.msg.MsgUser

/**
 * 初始化 SocketConfig 选项
 *
 */
class IMNetworkAPIConfig private constructor() {
    var appId = "com.garmetor.appim"
        private set
    var token = ""
    /**
     * Reading user before Builder.user() or a direct assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: MsgUser
    var serverUrl = ""
        private set
    var platform = 1
        private set
    var heartbeatTimePeriod = 3000
        private set
    /**
     * Milliseconds; the Builder has no setter for it, so it stays 5000, and a request counts as
     * timed out once it is more than 5000 ms old.
     */
    var requestTimeout = 5000
        private set
    /**
     * Gives Java callers the getter name getIsNeedReconnect().
     */
    @get:JvmName("getIsNeedReconnect")
    var isNeedReconnect = true
        private set

    class Builder {
        private val mSocketConfigOptions: IMNetworkAPIConfig

        init {
            mSocketConfigOptions = IMNetworkAPIConfig()
        }

        fun appId(appId: String): Builder {
            mSocketConfigOptions.appId = appId
            return this
        }

        fun serverUrl(serverUrl: String): Builder {
            mSocketConfigOptions.serverUrl = serverUrl
            return this
        }

        fun token(token: String): Builder {
            mSocketConfigOptions.token = token
            return this
        }

        fun user(user: MsgUser): Builder {
            mSocketConfigOptions.user = user
            return this
        }

        fun heartbeatTimePeriod(heartbeatTimePeriod: Int): Builder {
            mSocketConfigOptions.heartbeatTimePeriod = heartbeatTimePeriod
            return this
        }

        fun isNeedReconnect(isNeedReconnect: Boolean): Builder {
            mSocketConfigOptions.isNeedReconnect = isNeedReconnect
            return this
        }

        fun platform(platform: Int): Builder {
            mSocketConfigOptions.platform = platform
            return this
        }

        fun create(): IMNetworkAPIConfig {
            return mSocketConfigOptions
        }
    }

    companion object {
        fun build(): Builder {
            return Builder()
        }
    }
}
