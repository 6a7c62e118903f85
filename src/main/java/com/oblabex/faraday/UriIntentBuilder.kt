package com.oblabex.faraday

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garmetor.android.aladdin.navigator.ActivityNavigator

/**
 * Turns an ActivityNavigator build result into an Intent. A resolved destination class gives an
 * explicit Intent; otherwise the Intent is ACTION_VIEW on the result URI. The result's flags and
 * extras are then copied onto it.
 */
class UriIntentBuilder(
    uri: String
) : ActivityNavigator.ActivityBuilder<UriIntentBuilder>(uri) {
    @SuppressLint("WrongConstant")
    fun buildIntent(context: Context): Intent {
        val result = build()
        val intent = result.destInstance()
            ?.let { cls ->
                Intent(context, cls)
            }
            ?: Intent(Intent.ACTION_VIEW).also { intent ->
                if (result.uri != Uri.EMPTY) {
                    intent.data = result.uri
                } else {
                    // With no destination class and an empty URI there is nothing to start, so
                    // building fails here.
                    throw IllegalArgumentException("uri data must not be empty!")
                }
            }

        // -1 means no flags were given; other values replace the Intent's flags outright.
        if (-1 != result.flags) {
            intent.flags = result.flags
        }

        if (context == context.applicationContext) {
            // An Activity cannot be started from the application context without NEW_TASK, so it
            // is added on top of any copied flags.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        result.extras()?.let { bundle ->
            intent.putExtras(bundle)
        }
        return intent
    }
}
