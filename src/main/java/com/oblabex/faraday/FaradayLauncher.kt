/*
 * Passes this package's route handler and method call handler to Faraday.h, with null in the third
 * position.
 */
package com.oblabex.faraday

import android.content.Context
import com.brarato.flutter.g_faraday.Faraday

/**
 * 启动管理工具
 */
object FaradayLauncher {

    fun initFaraday(context: Context) {
        Faraday.h(
            context, FaradayRouteHandler(), null, FaradayMethodCallHandler()
        )
    }

}
