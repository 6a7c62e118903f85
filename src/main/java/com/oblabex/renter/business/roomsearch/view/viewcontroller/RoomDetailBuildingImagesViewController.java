/*
 * Shows up to three building photos from a list of URLs, plus a view leading to more photos when
 * the list holds over three. Tapping a photo opens the full image browser through
 * RoomSearchRouter. bindData fills the image slots and attaches click handlers, each passing the
 * whole list and a start index to openImage. openImage adds a scale-up transition where the
 * platform supports it.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.business.roomsearch.router.RoomSearchRouter;
import com.oblabex.renter.util.ImageDisplayUtils;

import java.util.List;

/**
 * 小区图片
 */

public class RoomDetailBuildingImagesViewController extends BaseViewController<List<String>> {

    @BindView(R.id.img_around_1)
    ImageView imgAround1;
    @BindView(R.id.img_around_2)
    ImageView imgAround2;
    @BindView(R.id.img_around_3)
    ImageView imgAround3;
    @BindView(R.id.tv_more_around_image)
    TextView tvMoreAroundImage;

    public RoomDetailBuildingImagesViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_building_images;
    }


    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(final List<String> images) {
        // A null or empty list changes nothing. Views are only ever switched to VISIBLE here,
        // never back to GONE.
        if (images != null && images.size() > 0) {
            imgAround1.setVisibility(View.VISIBLE);
            ImageDisplayUtils.getInstance().display(getContext(), imgAround1, images.get(0));
            int length = images.size();
            // By list size: 1 fills the first slot only, 2 fills the first two, and 3 fills all
            // three; with 4 or more, the first three are shown and the more view appears as well.
            if (length <= 3) {
                if (length == 2) {
                    imgAround2.setVisibility(View.VISIBLE);
                    ImageDisplayUtils.getInstance().display(getContext(), imgAround2, images.get(1));
                } else if (length == 3) {
                    imgAround2.setVisibility(View.VISIBLE);
                    ImageDisplayUtils.getInstance().display(getContext(), imgAround2, images.get(1));
                    imgAround3.setVisibility(View.VISIBLE);
                    ImageDisplayUtils.getInstance().display(getContext(), imgAround3, images.get(2));
                }
            } else {
                tvMoreAroundImage.setVisibility(View.VISIBLE);
                imgAround2.setVisibility(View.VISIBLE);
                imgAround3.setVisibility(View.VISIBLE);
                ImageDisplayUtils.getInstance().display(getContext(), imgAround2, images.get(1));
                ImageDisplayUtils.getInstance().display(getContext(), imgAround3, images.get(2));
            }

            // Each handler passes the full list so the browser can page through every image,
            // starting at index 0 for the first slot, 1 for the second and 2 for the more view.
            imgAround1.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    openImage(v, images, 0);
                }
            });
            imgAround2.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    openImage(v, images, 1);
                }
            });
            tvMoreAroundImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    openImage(v, images, 2);
                }
            });
        }
    }

    private void openImage(View view, List<String> images, int index) {
        // ActivityOptions.makeScaleUpAnimation needs API 16 (JELLY_BEAN); the transition grows
        // from the tapped view's full bounds at offset 0,0. Older versions open the browser
        // without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            RoomSearchRouter.openImages(getContext(), index, images, options.toBundle());
        } else {
            RoomSearchRouter.openImages(getContext(), index, images);
        }
    }
}
