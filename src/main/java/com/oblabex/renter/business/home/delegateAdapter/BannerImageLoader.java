/*
 * mgbanner ImageLoader that builds rounded image views and loads each banner's picture URL into
 * them with Glide, showing the default banner image while the load is pending.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.business.home.data.model.HomeDataBean;

/**
 * banner
 */

class BannerImageLoader extends ImageLoader {
    MarketingBannerAdapter marketingBannerAdapter;

    BannerImageLoader(MarketingBannerAdapter marketingBannerAdapter) {

    }

    @Override
    public void displayImage(Context context, Object path, final ImageView imageView) {
        // The banner passes each image source as an Object. Anything other than a
        // HomeDataBean.BannersBean throws a ClassCastException here.
        HomeDataBean.BannersBean banner= (HomeDataBean.BannersBean) path;

        // Loads through the application context, so the Glide request follows the application
        // lifecycle rather than one screen's.
        Glide.with(context.getApplicationContext())
                                                                  .load(banner.getPictureUrl())
                                                                  .placeholder(R.mipmap.ic_home_banner_default)
                                                                  .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundImageView roundImageView = new RoundImageView(context);
        // Every view this loader creates gets a 10.0F corner radius.
        roundImageView.setRectAdius(10.0F);

        return roundImageView;
    }
}
