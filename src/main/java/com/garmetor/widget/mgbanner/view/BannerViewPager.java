/*
 * A ViewPager subclass that adds nothing; with only the Context constructor it can be created in
 * code but not inflated from XML.
 */
package com.garmetor.widget.mgbanner.view;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside a Banner.
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }
}
