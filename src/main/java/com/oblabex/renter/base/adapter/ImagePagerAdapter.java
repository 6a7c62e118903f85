/*
 * Pages through a list of image URLs, inflating one view per page and loading its image with
 * Glide. The inflated view is itself the page key: instantiateItem returns it, isViewFromObject
 * compares by identity, and destroyItem removes it from the container.
 */
package com.oblabex.renter.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblabex.renter.base.GlideX;
import com.oblabex.renter.base.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<String> mImages;
    private Context mContext;

    public ImagePagerAdapter(Context context, List<String> images) {
        this.mContext = context;
        this.mImages = images;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_page_image, container, false);
        // The page must be attached to the container before it is returned.
        container.addView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_Image);
        GlideX.clear(imageView);
        String url = mImages.get(position);
        // Disk and memory caching are both off, so every page instantiation loads the URL anew,
        // showing the placeholder until it arrives.
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.ic_no_img)
                .into(imageView);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
