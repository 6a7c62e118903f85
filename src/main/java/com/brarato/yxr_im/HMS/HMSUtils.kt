/*
 * Holds one process-wide flag, computed by init, that says whether Huawei push applies; it stays
 * false until init runs.
 */
package com.brarato.yxr_im.HMS

import android.content.Context
import android.os.Build
import com.hyphenate.chat.EMClient

/**
 * Huawei push for the chat client, set up after login.
 */
class HMSUtils private constructor() {

    /** Whether this login uses Huawei push: the client enabled it and the phone is a Huawei one. */
    var enabled = false
        private set

    fun init(context: Context) {
        // A missing options or push config counts as disabled, since only an explicit true passes.
        enabled = EMClient.getInstance().options?.pushConfig?.isHWPushEnabled == true &&
            Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
    }

    companion object {
        private val instance = HMSUtils()

        @JvmStatic
        fun getInstance(): HMSUtils = instance
    }
}
