/*
 * Headless fragment that requests permissions and maps each request code back to its caller's
 * callback. If every permission is already granted, the callback is answered at once. Otherwise
 * the callback waits in the map until onRequestPermissionsResult removes it and calls it.
 */
package com.brarato.yxr_bd_location

import android.app.Fragment
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver

/** 用于权限申请回调处理的 Fragment */
class ForResultFragment : Fragment(), LifecycleObserver {

    private val pendingCallbacks: MutableMap<Int, (Boolean) -> Unit> = mutableMapOf()

    private fun hasPermissions(permissions: Array<String>): Boolean {
        val results = permissions.map {
            // Requires the fragment to be attached, because context!! throws otherwise.
            ContextCompat.checkSelfPermission(context!!, it)
        }
        return !results.contains(PackageManager.PERMISSION_DENIED)
    }

    fun requestWithCallback(permissions: Array<String>, listener: (Boolean) -> Unit) {
        if (hasPermissions(permissions)) {
            listener(true)
        } else {
            // The code is the map size plus one, so with one callback pending the next request
            // uses 2.
            val requestCode = pendingCallbacks.count() + 1
            pendingCallbacks[requestCode] = listener
            requestPermissions(permissions, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, along with its pending callbacks, across configuration changes.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val listener = pendingCallbacks.remove(requestCode)
        val granted =
            if (grantResults.contains(PackageManager.PERMISSION_DENIED)) false
            else true
        listener?.apply {
            this(granted)
        }
    }
}
