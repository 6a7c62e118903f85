/*
 * Turns a room's picture list into an image carousel and opens a full-screen image screen at the
 * tapped position. bindData filters the pictures into imageUrls through collectImageUrls. It then
 * hands the URLs to the banner with a Glide-based loader and registers this controller as the
 * click listener. As a result, OnBannerClick reads the same imageUrls list that the banner
 * displays.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.widget.mgbanner.Banner;
import com.garmetor.widget.mgbanner.listener.OnBannerListener;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.detail.RoomPicture;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.view.activity.PositionDataRequest;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailLandlordBannerViewController extends BaseViewController<List<RoomPicture>> implements OnBannerListener {

    @BindView(3076)
    Banner<String> convenientBannerRoomImage;
    @BindView(3912)
    TextView tvRoomImageCount;
    @BindView(3611)
    RelativeLayout rlImageCount;

    /**
     * Reassigned on every non-empty bind, even when no usable path is found; in that case it
     * becomes empty and clicks do nothing.
     */
    private ArrayList<String> imageUrls;

    public RoomDetailLandlordBannerViewController(Context context) {
        super(context);
    }

    /**
     * Keeps the original order and skips null entries and empty paths; for example, pictures with
     * paths a, null entry, empty, b give [a, b]. It returns null only for null or empty input.
     */
    private ArrayList<String> collectImageUrls(List<RoomPicture> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        ArrayList<String> urls = new ArrayList<>();

        for (RoomPicture picture : data) {
            if (picture == null || TextUtils.isEmpty(picture.path)) {
                continue;
            }
            urls.add(picture.path);
        }
        return urls;
    }

    @Override
    public void OnBannerClick(int position) {
        // The position indexes imageUrls, which lines up with the slides because the banner was
        // given this same list.
        if (imageUrls != null && imageUrls.size() > 0) {
            PositionDataRequest.newBuilder()
                    .setPosition(position)
                    .setData(imageUrls)
                    .build().navigate(getContext());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_landlord_banner;
    }

    @Override
    protected void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindData(List<RoomPicture> data) {
        // Null or empty input returns early, so the banner keeps its earlier images.
        if (data == null || data.isEmpty()) {
            return;
        }
        imageUrls = collectImageUrls(data);
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }

        convenientBannerRoomImage.setImages(imageUrls)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public ImageView createImageView(Context context) {
                        ImageView imageView = new ImageView(context);
                        // Center-crop fills each slide, cutting the edges of images whose aspect
                        // ratio differs.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return imageView;
                    }

                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Loading through the application context ties the request to the
                        // application's lifetime rather than the screen's; the placeholder shows
                        // until the image arrives.
                        Glide.with(context.getApplicationContext())
                                .load(path)
                                .placeholder(R.mipmap.ic_placeholder_large)
                                .into(imageView);
                    }
                })
                .setBannerStyle(2)
                .setOnBannerListener(this)
                .isAutoPlay(imageUrls != null && imageUrls.size() > 1)
                .start();
    }
}
