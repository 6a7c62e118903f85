/*
 * vlayout section that shows a HomeDataBean's banners in an mgbanner carousel. updateBanners adds
 * the bean when it has banners and clears the section otherwise. convert sets a 1 dp page gap
 * through reflection, installs a loader for rounded images that adds size and quality parameters
 * to each URL, and starts the carousel. Clicks route through the clicked banner's jump URL.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.DensityUtil;
import com.garmetor.lib.mgutils.ScreenUtil;
import com.garmetor.widget.mgbanner.Banner;
import com.garmetor.widget.mgbanner.listener.OnBannerListener;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.garmetor.widget.mgbanner.view.BannerViewPager;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.business.home.data.model.HomeDataBean;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;

import java.lang.reflect.Field;

/**
 * 首页banner
 */

public class HomeBannerAdapter extends BaseDelegateAdapter<HomeDataBean> implements OnBannerListener {
    private Context context;
    private Banner<HomeDataBean.BannersBean> banner;

    public HomeBannerAdapter(Context context) {
        super(R.layout.vlayout_item_banner, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), 2);
        this.context = context;
    }

    @Override
    public void OnBannerClick(int position) {
        // Always reads the bean at index 0, since this section binds a single bean; position
        // indexes into that bean's banner list.
        HomeDataBean homeDataBean = getItem(0);
        HomeDataBean.BannersBean bannerBean = homeDataBean.getBanners().get(position);
        // A null or empty jump URL means the click does nothing.
        if (!TextUtils.isEmpty(bannerBean.getJumpUrl())) {
            RouteTable.from(bannerBean.getJumpUrl()).build().navigate(context);
        }
    }

    /**
     * 填充Banner数据
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean item, int itemPosition) {
        // The banner field is reassigned on every bind, so it always refers to the most recently
        // bound view.
        banner = helper.getView(R.id.vp_banner);
        if (item != null && item.getBanners() != null && !item.getBanners().isEmpty()) {
                        // 通过反射取得内部的 viewPager 以设置页间距
                        try {
                                                                // Reads the banner's private "viewPager" field by
                                                                // name. If that field is absent or inaccessible, the
                                                                // exception is printed, the margin is skipped, and
                                                                // the carousel still starts.
                                                                Field viewPagerField = banner.getClass().getDeclaredField("viewPager");
                                                                viewPagerField.setAccessible(true);

                                                                BannerViewPager viewPager = (BannerViewPager) viewPagerField.get(banner);
                                                                if (viewPager != null) {
                                                                    // The gap between pages is 1 dp, converted to
                                                                    // pixels.
                                                                    viewPager.setPageMargin(DensityUtil.dp2px(context, 1));
                                                                }
                                                            } catch (NoSuchFieldException e) {
                                                                e.printStackTrace();
                                                            } catch (IllegalAccessException e) {
                                                                e.printStackTrace();
                                                            }
            //设置图片加载器
            banner.setImages(item.getBanners())
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public ImageView createImageView(Context context) {
                            RoundImageView roundImageView = new RoundImageView(context);
                            roundImageView.setRectAdius(10.0F);
                            return roundImageView;
                        }

                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            String pictureUrl = ((HomeDataBean.BannersBean) path).getPictureUrl();
                            // URLs that already contain "!/both/" are left as they are, so the
                            // suffix is never added twice. For example, on a 1080 px wide screen
                            // at density 3, 1080 - 60 * 2 = 960 and 95 dp = 285 px, so the URL
                            // gets "!/both/960x285/quality/50/format/jpg" added.
                            if (!TextUtils.isEmpty(pictureUrl) && !pictureUrl.contains("!/both/")) {
                                String option = String.valueOf(ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 20) * 2) + "x" + DensityUtil.dp2px(context, 95);
                                pictureUrl = pictureUrl + "!/both/" + option + "/quality/50/format/jpg";
                            }

                            // Loads through the application context and shows the default banner
                            // image until the picture arrives.
                            Glide.with(context.getApplicationContext())
                                    .load(pictureUrl)
                                    .placeholder(R.mipmap.ic_home_banner_default)
                                    .into(imageView);
                        }
                    })
                    //设置banner样式
                    .setBannerStyle(1)
                    //设置指示器位置（当banner模式中有指示器时）
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .isAutoPlay(item.getBanners() != null && item.getBanners().size() > 1)
                    .start();
        } else {
            // With no banners, autoplay is stopped and the view is hidden.
            banner.stopAutoPlay();
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty banners replace the section's item; null or empty input clears the section, so it
     * takes no space.
     */
    public void updateBanners(HomeDataBean marketings) {
        if (marketings != null && marketings.getBanners() != null && !marketings.getBanners().isEmpty()) {
            addItem(marketings, true);
        } else {
            clearItems();
        }
    }

}
