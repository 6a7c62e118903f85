/*
 * Pages one image per url in a ViewPager: instantiateItem asks the ImageLoader for a view, adds it
 * to the pager and has the loader fill it, and destroyItem removes that same view. setImageLoader
 * must run before the pager first builds pages, because pages made without a loader stay blank.
 */
package com.garmetor.widget.mgbanner.imagepreview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garmetor.widget.mgbanner.loader.ImageLoader;

import java.util.List;

/**
 * One page an image; the ImageLoader makes each page's view and loads its image.
 */
public class ImagePreviewAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> imageUrls;
    private ImageLoader imageLoader;

    public ImagePreviewAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identities
        // matches a page to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = imageLoader != null ? imageLoader.createImageView(context) : new ImageView(context);
        // The scale type is set after creation, so it replaces any scale type the loader's view
        // had.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView);
        if (imageLoader != null) {
            imageLoader.displayImage(context, imageUrls.get(position), imageView);
        }
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
