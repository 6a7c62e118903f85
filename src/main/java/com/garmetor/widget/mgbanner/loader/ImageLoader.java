/*
 * Subclasses supply only displayImage; createImageView is an overridable hook that by default
 * returns a plain ImageView. path is an Object, so its type is up to the subclass.
 */
package com.garmetor.widget.mgbanner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Creates the view of one banner page and loads the page's item (path) into it.
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
