/*
 * Supplies one banner row for a delegate-based list. setBanners adds a BannerInfos item or clears
 * the section. convert then hides the card when there is nothing to show, or sizes the banner from
 * its width and starts it with Glide-loaded rounded images. Taps route through the jump URL of the
 * tapped banner. The two view fields are captured in convert, so the start and stop helpers do
 * nothing until a row has been bound.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.widget.mgbanner.Banner;
import com.garmetor.widget.mgbanner.listener.OnBannerListener;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.common.model.BannerInfo;
import com.oblabex.renter.common.model.BannerInfos;
import com.oblabex.renter.common.utils.RouterUtil;

import java.util.List;

public class OrderBannerDelegateAdapter extends BaseDelegateAdapter<BannerInfos> implements OnBannerListener {

    /**
     * Reassigned on every convert, so these point at the most recently bound row.
     */
    private Banner<BannerInfos> bannerView;
    private CardView cardView;
    private Context context;

    public OrderBannerDelegateAdapter(Context context) {
        super(R.layout.layout_order_list_banner, new LinearLayoutHelper(), 100);
        this.context = context;
    }

    @Override
    public void OnBannerClick(int position) {
        // Assumes the section holds an item at index 0, and that position indexes that item's
        // banner list.
        List<BannerInfo> list = getItem(0).banners;
        if (list != null && list.size() != 0) {
            BannerInfo banner = list.get(position);
            if (banner != null && !TextUtils.isEmpty(banner.jumpUrl)) {
                RouterUtil.commonRouter(context, banner.jumpUrl, "");
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder holder, final BannerInfos bannerInfos, int position) {
        cardView = holder.getView(R.id.card);
        bannerView = holder.getView(R.id.banner);

        // Both the card and the banner are hidden for a null object, a null list or an empty list.
        if (bannerInfos == null || bannerInfos.banners == null || bannerInfos.banners.isEmpty()) {
            cardView.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
        } else {
            // Size the banner from its laid-out width right before it is drawn
            bannerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the resize runs once per convert, not on every frame.
                    bannerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Height follows width at a fixed ratio; a width of 1072 px gives 1072 ×
                    // 0.19402985… ≈ 208 px.
                    bannerView.getLayoutParams().height = (int) ((bannerView.getWidth()) * 0.19402985074626866);
                    // The card becomes visible only after the height is set, and returning true
                    // lets this frame draw.
                    cardView.setVisibility(View.VISIBLE);
                    return true;
                }
            });

            bannerView.setImages(bannerInfos.banners)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public ImageView createImageView(Context context) {
                            RoundImageView imageView = new RoundImageView(context);
                            imageView.setRectAdius(10);
                            return imageView;
                        }

                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            BannerInfo data = (BannerInfo) path;
                            // Each page object is the BannerInfo itself, and its coverImage is
                            // loaded through the application context rather than the activity's.
                            Glide.with(context.getApplicationContext()).load(data.coverImage).into(imageView);
                        }
                    })
                    .setBannerStyle(1)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .isAutoPlay(bannerInfos.banners != null && bannerInfos.banners.size() > 1)
                    .start();
        }
    }

    /**
     * Safe to call before any bind: it does nothing while bannerView is still null.
     */
    public void stopAutoPlay() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    public void startAutoPlay() {
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    /**
     * An empty or missing banner list clears the section, so no banner row is bound at all.
     */
    public void setBanners(BannerInfos bannerInfos) {
        if (bannerInfos == null || bannerInfos.banners == null || bannerInfos.banners.isEmpty()) {
            clearItems();
        } else {
            addItem(bannerInfos, true);
        }
    }

}
