/*
 * Shows a room's pictures in a tabbed, auto-playing banner with one tab per picture group, and
 * opens a full-screen preview on tap. bindData splits each group into its name and a list of
 * picture paths, hands both lists to the banner together with a Glide-based image loader, and the
 * same two lists feed the preview.
 */
package com.oblabex.renter.room.view.viewcontroller;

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
import com.oblabex.renter.common.image.PreviewImageActivity;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.data.detail.PictureGroupList;
import com.oblabex.renter.room.data.detail.RoomPicture;
import com.oblabex.renter.room.popup.BaseViewController;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailBrokerBannerViewController extends BaseViewController<List<PictureGroupList>> {

    @BindView(R2.id.banner_jjr)
    Banner bannerJjr;

    public RoomDetailBrokerBannerViewController(Context context) {
        super(context);
    }

    @Override protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override protected int getLayoutId() {
        return R.layout.view_room_detail_broker_banner;
    }

    @Override public void bindData(List<PictureGroupList> data) {
        // A null or empty list leaves the banner unconfigured.
        if (!(data == null || data.isEmpty())) {
            List<String> titles = new ArrayList<>();
            final List<List<String>> imageLists = new ArrayList<>();

            List<String> images;

            // Example: a group "Living" with 2 pictures and a group "Bedroom" with 1 give titles
            // [Living, Bedroom] and image lists [[p1, p2], [p3]]; each group's pictures list must
            // be non-null.
            for (PictureGroupList groupList : data) {
                titles.add(groupList.groupName);
                // A fresh list per group keeps the groups' paths apart.
                images = new ArrayList<>();
                for (RoomPicture picture : groupList.pictures) {
                    images.add(picture.path);
                }
                imageLists.add(images);
            }
            // start is called last, after images, tabs, loader, style and listener have been set.
            bannerJjr.setTabImages(imageLists)
                    .setBannerTabs(titles)
                    .setImageLoader(new GlideImageLoader())
                    .setBannerStyle(6)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override public void OnBannerClick(int position) {
                            // The preview needs an Activity context; with any other context the
                            // tap is ignored. The tapped banner position becomes the preview's
                            // starting index.
                            if (getContext() instanceof Activity) {
                                ImagePreviewParams params = new ImagePreviewParams();
                                params.index = position;
                                params.tabImages = imageLists;
                                params.tabTitles = titles;
                                PreviewImageActivity.openActivity((Activity) getContext(), params);
                            }
                        }
                    }).isAutoPlay(true).start();
        }
    }

    /**
     * Loads only String paths, using the controller's context rather than the one passed in; any
     * other path type leaves the image view unchanged.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (path instanceof String) {
                GlideUtil.getInstance().glideLoad(getContext(), imageView, (String) path);
            }
        }
    }
}
