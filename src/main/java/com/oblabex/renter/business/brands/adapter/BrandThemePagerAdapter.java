/*
 * Feeds a ViewPager one view per RespPreferredBrandTheme entry. A null preferredBrand marks the
 * theme's header page; any other entry is a brand card that opens that brand's home on tap. Each
 * view is created in instantiateItem, added to the container, and returned as its own key, and
 * destroyItem removes it again.
 */
package com.oblabex.renter.business.brands.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.business.brands.navigation.BrandNavigator;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.model.brands.PreferredBrandTheme;
import com.oblabex.renter.model.brands.RespPreferredBrandTheme;
import com.oblabex.renter.room.data.detail.PreferredBrand;

import java.util.List;

/**
 * The pages of a brand theme: a page without a brand shows the theme's name and description, each
 * other page one brand of the theme, which a tap opens.
 */
public class BrandThemePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * This list is not copied, so changing it requires calling notifyDataSetChanged on the pager
     * adapter.
     */
    private final List<RespPreferredBrandTheme> pages;

    public BrandThemePagerAdapter(Context context, List<RespPreferredBrandTheme> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so checking identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RespPreferredBrandTheme page = pages.get(position);
        View view;
        // The entry's type is decided only by whether preferredBrand is null; a header entry with
        // a null theme shows the layout's default texts.
        if (page.preferredBrand == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_preferred_brand_theme_list_header, container, false);
            PreferredBrandTheme theme = page.preferredBrandTheme;
            if (theme != null) {
                ((TextView) view.findViewById(R.id.tv_preferred_brand_theme_title)).setText(theme.themeName);
                ((TextView) view.findViewById(R.id.tv_preferred_brand_theme_content)).setText(theme.themeLongDesc);
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_preferred_brand_theme_list, container, false);
            // Final so the click listener can capture it. brandStars is text and becomes the
            // rating only when it is all digits, e.g. "4" gives 4, while "4.5" or an empty value
            // gives 0.
            final PreferredBrand brand = page.preferredBrand;
            ((TextView) view.findViewById(R.id.tv_title)).setText(brand.brandName);
            ((TextView) view.findViewById(R.id.tv_content)).setText(brand.brandBrief);
            ((TextView) view.findViewById(R.id.tv_room_num)).setText(brand.roomCountNotice);
            ((TextView) view.findViewById(R.id.tv_price)).setText(brand.roomPriceRange);
            ((ProperRatingBar) view.findViewById(R.id.rb_stars)).setRating(
                    !TextUtils.isEmpty(brand.brandStars) && TextUtils.isDigitsOnly(brand.brandStars) ? Integer.parseInt(brand.brandStars) : 0);
            // Shows the no-image placeholder until the cover loads.
            Glide.with(context).load(brand.brandCoverImageUrl).placeholder(R.mipmap.ic_no_img)
                    .into((ImageView) view.findViewById(R.id.imge_icon));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the brand by its id with the adapter's context.
                    BrandNavigator.openBrandHome(context, brand.brandId);
                }
            });
        }
        // The pager expects the view to be attached here; destroyItem later removes this same
        // object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
