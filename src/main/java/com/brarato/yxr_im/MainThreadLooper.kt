/*
 * Shares one Handler bound to the main looper, built lazily on the first get call.
 */
package com.brarato.yxr_im

import android.os.Handler
import android.os.Looper

/**
 * The main thread's handler, where channel calls to Flutter must run.
 */
object MainThreadLooper {
    object HandlerHolder {
        private val handler by lazy { Handler(Looper.getMainLooper()) }

        fun get(): Handler = handler
    }
}
