/*
 * Wraps DialogUtils.showConfirmDialog as a Context extension that calls onConfirm from the click
 * callback passed after the positive label.
 */
package com.oblabex.faraday

import android.content.Context
import com.oblabex.renter.base.utils.DialogUtils

fun Context.showConfirmDialog(title: String, content: String, negative: String, positive: String, onConfirm: () -> Unit) {
    // The negative label gets a null callback, so only the positive choice runs onConfirm.
    DialogUtils.showConfirmDialog(
        this,
        title,
        content,
        true,
        negative,
        null,
        positive,
        { dialog, _ ->
            onConfirm()
        },
        null,
        null
    )
}
