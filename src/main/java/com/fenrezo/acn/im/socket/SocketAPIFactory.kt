/*
 * Holds one process-wide SocketAPIFactory that keeps the IM config and creates the API objects.
 * The private instance getter creates the factory on first read, so get() always returns an
 * instance. initConfig() must run before config is read, or the lateinit access throws.
 */
package com.fenrezo.acn.im.socket

import com.fenrezo.acn.im.socket.api.CommonAPI
import com.fenrezo.acn.im.socket.api.ImAPI
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig

class SocketAPIFactory private constructor() {

    lateinit var config: IMNetworkAPIConfig
        private set

    /**
     * Creates a new CommonAPI on every read; nothing is cached.
     */
    internal val commonAPI: CommonAPI
        get() = CommonAPI()

    val imAPI: ImAPI
        get() = ImAPI()

    fun initConfig(config: IMNetworkAPIConfig) {
        this.config = config
    }

    companion object {
        private var instance: SocketAPIFactory? = null
            get() {
                if (field == null) {
                    // Assigning through the property goes through the setter, which fills the
                    // backing field before it is returned.
                    instance = SocketAPIFactory()
                }
                return field
            }
            set(factory) {
                field = factory
            }

        /* 同步 get 方法*/
        @Synchronized
        fun get(): SocketAPIFactory {
            val socketAPIFactory: SocketAPIFactory? = instance
            if (socketAPIFactory == null) {
                throw NullPointerException()
            } else {
                return socketAPIFactory
            }
        }
    }
}
