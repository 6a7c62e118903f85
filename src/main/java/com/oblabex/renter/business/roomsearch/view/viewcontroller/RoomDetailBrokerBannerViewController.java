/*
 * Turns a list of picture groups into a tabbed, auto-playing banner. Each group becomes one tab
 * title and one list of image paths, and the images are loaded through ImageDisplayUtils. Tapping
 * a slide opens PreviewImageActivity on the same titles and images at the tapped position.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.widget.mgbanner.Banner;
import com.garmetor.widget.mgbanner.imagepreview.ImagePreviewParams;
import com.garmetor.widget.mgbanner.listener.OnBannerListener;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.oblabex.renter.R;
import com.oblabex.renter.base.BaseViewController;
import com.oblabex.renter.business.roomsearch.data.model.PictureGroupList;
import com.oblabex.renter.business.roomsearch.data.model.RoomPicture;
import com.oblabex.renter.business.roomsearch.view.activity.PreviewImageActivity;
import com.oblabex.renter.util.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情——轮播图
 */

public class RoomDetailBrokerBannerViewController extends BaseViewController<List<PictureGroupList>> {

    @BindView(R.id.banner_jjr)
    Banner bannerJjr;

    /**
     * Loads only String paths, using the controller's own context; any other path type is skipped
     * and its ImageView left as it is.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (path instanceof String) {
                ImageDisplayUtils.getInstance().display(RoomDetailBrokerBannerViewController.this.getContext(), imageView, (String) path);
            }
        }
    }

    public RoomDetailBrokerBannerViewController(Context context) {
        super(context);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_broker_banner;
    }


    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }


    @Override
    protected void bindData(final List<PictureGroupList> data) {
        // Null or empty input returns without touching the banner.
        if (data == null || data.isEmpty()) {
            return;
        }

        // titles and images are parallel lists: entry i of each comes from the i-th group. For
        // example, groups "Bedroom" with two pictures and "Kitchen" with one give titles [Bedroom,
        // Kitchen] and images [[p1, p2], [p3]].
        final List<String> titles = new ArrayList<>();
        final List<List<String>> images = new ArrayList<>();
        for (PictureGroupList pictureGroupList : data) {
            titles.add(pictureGroupList.groupName);
            List<String> roomPictureList = new ArrayList<>();
            for (RoomPicture roomPicture : pictureGroupList.pictures) {
                roomPictureList.add(roomPicture.path);
            }
            images.add(roomPictureList);
        }

        bannerJjr.setTabImages(images)
                .setTabTitles(titles)
                .setImageLoader(new GlideImageLoader())
                .setBannerStyle(7)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // The preview starts only when the context is an Activity, since
                        // PreviewImageActivity.start needs one; otherwise a tap does nothing.
                        if (getContext() instanceof Activity) {
                            ImagePreviewParams imagePreviewParams = new ImagePreviewParams();
                            imagePreviewParams.index = position;
                            imagePreviewParams.tabImages = images;
                            imagePreviewParams.tabTitles = titles;
                            PreviewImageActivity.start((Activity) getContext(), imagePreviewParams);
                        }
                    }
                })
                .setAutoPlay(true)
                .start();
    }
}
