package com.oblabex.renter.base

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.j.c_2
import com.bumptech.glide.request.transition.Transition

/**
 * Subclasses implement only onReady; the transition is ignored and clearing does nothing.
 */
abstract class SimpleTarget: c_2<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    abstract fun onReady(resource: Drawable)
}
