/*
 * Runnable that sends an already-computed logged-in flag to a Flutter Result when run.
 */
package com.brarato.yxr_im

import io.flutter.plugin.common.MethodChannel

internal class IsLoggedInReply(private val result: MethodChannel.Result, private val loggedInBefore: Boolean) : Runnable {
    override fun run() {
        result.success(loggedInBefore)
    }

}
