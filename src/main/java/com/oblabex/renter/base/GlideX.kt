/*
 * Cancels the Glide request tied to a view, using the view's context.
 */
package com.oblabex.renter.base

import android.view.View

import com.bumptech.glide.Glide

import kotlin.jvm.JvmStatic

object GlideX {
    @JvmStatic
    fun clear(target: View) {
        Glide.with(target.context).clear(target)
    }
}
