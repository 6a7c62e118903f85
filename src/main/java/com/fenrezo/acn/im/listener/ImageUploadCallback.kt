/*
 * Reports an image upload result: the server path on success, or a bare error.
 */
package com.fenrezo.acn.im.listener

interface ImageUploadCallback {

    fun onSuccess(imageServerPath: String)

    fun onError()
}
