/*
 * Lets an activity request runtime permissions and receive one Boolean answer, by routing the
 * request through a headless fragment stored under a fixed tag.
 */
package com.brarato.yxr_bd_location

import android.app.Activity

private const val FRAGMENT_TAG = "ResultHelper"

/** 查找或为 activity 创建权限结果 Fragment */
private fun Activity.findOrCreateFragment(): ForResultFragment {
    val fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
    if (fragment != null) {
        return fragment as ForResultFragment
    }
    val result = ForResultFragment()
    fragmentManager.beginTransaction().add(result, FRAGMENT_TAG).commitAllowingStateLoss()
    // Runs the add now, so a repeated call finds this fragment by its tag and does not add a
    // second one.
    fragmentManager.executePendingTransactions()
    return result
}


fun Activity.requestPermission(permissions: Array<String>, listener: (Boolean) -> Unit) {
    val fragment = findOrCreateFragment()
    fragment.requestWithCallback(permissions.asList().toTypedArray(), listener)
}
