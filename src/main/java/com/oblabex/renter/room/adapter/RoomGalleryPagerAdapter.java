/*
 * Feeds a ViewPager one page per image URL. instantiateItem inflates a page, loads its URL into
 * the page's ImageView through Glide and adds the page to the container; destroyItem removes it
 * again. isViewFromObject matches a page by identity with the view returned.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblabex.renter.room.R;

import java.util.List;

public class RoomGalleryPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;

    public RoomGalleryPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.imageUrls = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String uploadImage = imageUrls.get(position);
        // An empty URL returns null without adding a view, so that position gets no page view.
        if (TextUtils.isEmpty(uploadImage)) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.room_gallery_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.photo_view);

        com.oblabex.renter.base.GlideX.clear(imageView);
        // Both disk and memory caching are off, so each time a page is created its image is
        // fetched again. ic_no_img shows until the image arrives.
        Glide.with(context).load(uploadImage).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .placeholder(R.mipmap.ic_no_img).into(imageView);

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
