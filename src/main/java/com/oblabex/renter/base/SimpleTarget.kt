/*
 * Adapts Glide's CustomTarget for drawables so subclasses implement only onReady, which receives
 * each loaded drawable. Clearing the load does nothing.
 */
package com.oblabex.renter.base

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

abstract class SimpleTarget: CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    abstract fun onReady(resource: Drawable)
}
