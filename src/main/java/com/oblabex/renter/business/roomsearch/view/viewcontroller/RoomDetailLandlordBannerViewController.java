/*
 * Turns a list of room pictures into an image banner and opens a gallery when a picture is tapped.
 * bindData collects the non-empty picture paths, stores them in imageUrls and configures the
 * banner with a Glide-backed loader. onBannerClick reads the same imageUrls, so it acts only after
 * a bind that produced at least one path.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.widget.mgbanner.Banner;
import com.garmetor.widget.mgbanner.listener.OnBannerClickListener;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.roomsearch.data.model.RoomPicture;
import com.oblabex.renter.controller.BaseViewController;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailLandlordBannerViewController
    extends BaseViewController<List<RoomPicture>> implements OnBannerClickListener {

    @BindView(R.id.convenientBanner_room_image)
    Banner<String> convenientBannerRoomImage;
    @BindView(R.id.tv_room_image_count)
    TextView tvRoomImageCount;
    @BindView(R.id.rl_image_count)
    RelativeLayout rlImageCount;
    /**
     * Null until bindData finds a non-empty picture list; it is shared with the click handler so
     * the gallery opens on the same list the banner shows.
     */
    private List<String> imageUrls;

    public RoomDetailLandlordBannerViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_landlord_banner;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void bindData(List<RoomPicture> data) {
        if (data != null && !data.isEmpty()) {
            imageUrls = collectImagePaths();
            // If every picture is null or has an empty path, the list is empty and the banner is
            // left unconfigured.
            if (imageUrls != null && !imageUrls.isEmpty()) {
                convenientBannerRoomImage.setImages(imageUrls)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public ImageView createImageView(Context context) {
                            ImageView imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return imageView;
                        }

                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Loading through the application context ties the request to the app
                            // rather than to the current activity.
                            Glide.with(context.getApplicationContext()).load(path).into(imageView);
                        }
                    }).setStyle(2).setOnBannerClickListener(this)
                    // auto-play only when there is more than one image
                    .setAutoPlay(imageUrls != null && imageUrls.size() > 1).start();
            }
        }
    }

    /**
     * Returns null when getData() is null or empty. Otherwise it returns a new list of paths in
     * data order, skipping null pictures and empty paths; for example, pictures with paths "a", ""
     * and "b" give ["a", "b"].
     */
    private List<String> collectImagePaths() {
        List<String> imagePaths = null;
        if (getData() != null && !getData().isEmpty()) {
            imagePaths = new ArrayList<>();
            for (RoomPicture picture : getData()) {
                if (picture != null && !TextUtils.isEmpty(picture.path)) {
                    imagePaths.add(picture.path);
                }
            }
        }
        return imagePaths;
    }

    @Override public void onBannerClick(int position) {
        if (imageUrls != null && imageUrls.size() > 0) {
            // On API 16 and above the gallery opens with a scale-up animation starting from the
            // banner's full bounds; older versions open it without options.
            if (Build.VERSION.SDK_INT >= 16) {
                ActivityOptions opts =
                    ActivityOptions.makeScaleUpAnimation(convenientBannerRoomImage, 0, 0,
                        convenientBannerRoomImage.getWidth(), convenientBannerRoomImage.getHeight());
                // The tapped banner index is passed through unchanged together with the full path
                // list.
                RoomDetailNavigator.openImageGallery(getContext(), position, imageUrls, opts.toBundle());
            } else {
                RoomDetailNavigator.openImageGallery(getContext(), position, imageUrls);
            }
        }
    }
}
