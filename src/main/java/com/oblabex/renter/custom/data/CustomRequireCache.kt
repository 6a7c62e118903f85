/*
 * Stores one CustomRequireParam under a fixed key in MgDiskCache. init must run first and creates
 * the cache only when external storage write permission is granted, and otherwise mCache stays
 * null, so get returns null while put and clear do nothing.
 */
package com.oblabex.renter.custom.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.PermissionChecker

import com.oblabex.renter.base.utils.MgDiskCache

/**
 * 缓存
 */
object CustomRequireCache {
    private val CACHE_CUSTOM_REQUIRE = "Custom_Require"
    private var mCache: MgDiskCache? = null

    fun get(): CustomRequireParam? {
        // A different object type stored under this key would make the cast throw.
        return mCache?.getAsObject(CACHE_CUSTOM_REQUIRE) as CustomRequireParam?
    }

    fun clear() {
        mCache?.remove(CACHE_CUSTOM_REQUIRE)
    }

    fun put(param: CustomRequireParam) {
        mCache?.put(CACHE_CUSTOM_REQUIRE, param)
    }

    fun init(context: Context) {
        val hasWritePer: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasWritePer = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else {
            hasWritePer = PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
        }
        //有读写存储卡的权限
        if (hasWritePer)
            // The application context keeps the cache from holding on to an activity.
            mCache = MgDiskCache.get(context.applicationContext)
    }
}
