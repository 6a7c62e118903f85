/*
 * Opens the image preview for a list of image addresses at a start index. Both overloads end in
 * the same MGRouerConstants.toImagePreview call, with an empty string as its second argument and
 * the index passed last.
 */
package com.oblabex.renter.business.roomsearch.router;

import android.content.Context;
import android.os.Bundle;

import com.oblabex.renter.common.router.MGRouerConstants;

import java.util.List;

/**
 * 找房模块的页面跳转：图片预览走 /image_preview 路由（ImagePreviewActivity）
 */
public class RoomSearchRouter {

    public static void openImages(Context context, int index, List<String> images) {
        MGRouerConstants.toImagePreview(context, "", images, index);
    }

    /** The route table starts the preview itself, so it opens without the transition options. */
    public static void openImages(Context context, int index, List<String> images, Bundle options) {
        openImages(context, index, images);
    }
}
