/*
 * Uploads one local image for a chat message through ImageUploader2 and reports the outcome to the
 * IM callback. On an upload error a short toast shows the message and the callback's onError
 * follows. On success only the first ImageInfo's display URL is passed on.
 */
package com.oblabex.renter.business.im.loader;

import android.content.Context;

import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.upload.model.ImageInfo;
import com.fenrezo.acn.im.listener.ImageUploadCallback;
import com.fenrezo.acn.im.listener.ImageUploader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImMessageImageUploader implements ImageUploader {

    @Override
    public void upload(@NotNull final Context context, @NotNull String path, final ImageUploadCallback callback) {
        new ImageUploader2() {
            @Override
            protected void onUploadCancel() {

            }

            @Override
            protected void onUploadError(String errMsg) {
                ToastUtils.showShort(errMsg);
                callback.onError();
            }

            @Override
            protected void onUploadStart() {

            }

            @Override
            protected void onUploadSuccess(List<ImageInfo> data) {
                // With a null or empty result list, neither callback method is called.
                if (data != null && data.size() > 0) {
                    ImageInfo imageInfo = data.get(0);
                    callback.onSuccess(imageInfo.displayUrl);
                }
            }
        }.upload(context, new ArrayList<String>() {{
            // The single path is wrapped in a one-element list because ImageUploader2 uploads a
            // list.
            add(path);
        }});
    }
}
