/*
 * Uploads a local image path and reports the result through an optional callback.
 */
package com.fenrezo.acn.im.listener

import android.content.Context

interface ImageUploader {

    fun upload(context: Context, imagePath: String, callback: ImageUploadCallback?)
}
