package com.oblabex.faraday

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brarato.flutter.g_faraday.FaradayActivity

/**
 * Java-callable helpers around the "change" value stored by setAppName. They check it, set it, and
 * restart the task on an Intent built from FaradayActivity.b_2 with "app_change" and
 * FlutterContainerActivity. confirmSwitchToChange asks first and runs both steps in that order.
 */
object FaradayUtil {

    @JvmStatic
    fun isChangeApp(context: Context): Boolean {
        return "change" == context.getAppName()
    }

    @JvmStatic
    fun launchChangeApp(context: Activity) {
        context.startActivity(
            FaradayActivity.b_2(
                "app_change",
                null,
                FlutterContainerActivity::class.java,
                false,
                null
            ).a(context)
                .apply {
                    // CLEAR_TASK only works together with NEW_TASK; together they clear the
                    // current task so the new Activity starts as its root.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
        )
        // Passing 0 for both animations shows the switch with no transition.
        context.overridePendingTransition(0, 0)
    }

    @JvmStatic
    fun setChangeApp(context: Context) {
        context.setAppName("change")
    }


    @JvmStatic
    fun confirmSwitchToChange(context: Activity) {
        // Only confirming stores "change" and relaunches; otherwise the stored value is left
        // unchanged.
        context.showConfirmDialog("", "是否要切换", "否", "是") {
            context.setAppName("change")
            launchChangeApp(context)
        }
    }

}
