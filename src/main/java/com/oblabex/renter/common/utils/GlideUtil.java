package com.oblabex.renter.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.j.e.c_2;

public class GlideUtil {

    /**
     * @Description: 获取单例
     */
    public static GlideUtil getInstance() {

        // The holder class is initialised on first call, so the instance is created lazily and
        // only once, even across threads.
        return GlideLoadUtilsHolder.INSTANCE;
    }

    private static class GlideLoadUtilsHolder {
        private static final GlideUtil INSTANCE = new GlideUtil();
    }

    public void glideLoad(Context context, ImageView target, String url) {

        // With a null context no load is started and the target keeps its current image.
        if (context != null) {
            b_2.v(context)
                    .m(url)
                    .w0(target);
        }
    }

    public void glideLoad(Context context, ImageView target, String url, int placeholder) {

        if (context != null) {
            ((f_2) b_2.v(context)
                    .m(url)
                    .H0(c_2.i())
                    .i(placeholder))
                    .w0(target);
        }
    }
}
