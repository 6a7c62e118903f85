/*
 * Turns a route name into an Intent through FaradayRouteMapper and UriIntentBuilder. It closes the
 * Activity from Faraday.b(), attaching any result under "_args" with RESULT_OK.
 */
package com.oblabex.faraday

import android.app.Activity
import android.content.Intent
import com.brarato.flutter.g_faraday.Faraday
import com.brarato.flutter.g_faraday.b_2
import com.brarato.flutter.g_faraday.c_2
import java.io.Serializable

/**
 * Faraday 路由接入
 */
class FaradayRouteHandler : b_2 {

    companion object {}

    /**
     * Returns null when Faraday.b() is null; options is never read.
     */
    override fun b(name: String, args: Serializable?, options: c_2): Intent? {
        val activity = Faraday.b() ?: return null
        return FaradayRouteMapper.resolveRouteUri(
            name,
            args
        ).buildIntent(activity)
    }

    override fun c(result: Serializable?) {
        val activity = Faraday.b() ?: return
        // A null result finishes the Activity without calling setResult.
        if (result != null) {
            val intent = Intent().apply {
                putExtra("_args", result)
            }
            activity.setResult(Activity.RESULT_OK, intent)
        }
        activity.finish()
    }

    override fun a(flag: Boolean) {

    }
}
