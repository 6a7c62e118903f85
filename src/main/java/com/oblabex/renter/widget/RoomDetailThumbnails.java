/*
 * Shows one room card: a photo, an optional title, subtitle, renter count, price and a tag image,
 * with each row hidden when its value is empty. Both constructors inflate the card layout into the
 * view itself, and ButterKnife then fills the annotated fields through
 * RoomDetailThumbnails_ViewBinding. fillData may run only after that, and only when the view's
 * Context is an Activity, because both Glide calls cast it.
 */
package com.oblabex.renter.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oblabex.renter.R;

public class RoomDetailThumbnails extends LinearLayout {
    @BindView(R.id.iv_room_detail)
    ImageView ivRoomDetail;
    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;
    @BindView(R.id.img_tag)
    ImageView imgTag;
    @BindView(R.id.tv_room_sub_title)
    TextView tvRoomSubTitle;
    @BindView(R.id.tv_room_renter)
    TextView tvRoomRenter;
    @BindView(R.id.ll_top_room_info)
    LinearLayout llTopRoomInfo;
    @BindView(R.id.tv_room_rent_price)
    TextView tvRoomRentPrice;
    @BindView(R.id.tv_room_rent_price_per)
    TextView tvRoomRentPricePer;

    public RoomDetailThumbnails(Context context) {
        super(context);
        inflateLayout(context);
    }

    /**
     * The layout is attached with this view as its root, so the card's children sit directly
     * inside this LinearLayout. Binding straight after inflation gives fillData its fields.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(R.layout.layout_room_detail_thumbnails, this);
        ButterKnife.bind(this, content);
    }

    /**
     * Each text view is set and shown when its string is non-empty, and set GONE otherwise so the
     * card closes up; a null counts as empty. The imgTag parameter hides the field of the same
     * name, hence this.imgTag below.
     */
    public void fillData(String mogoImg, String title, String endDate, String renterCount, String price, String imgTag) {
        ((RequestBuilder) Glide.with((Activity) getContext()).load(mogoImg).placeholder(R.mipmap.ic_no_img)).into(ivRoomDetail);
        if (!TextUtils.isEmpty(title)) {
            tvRoomTitle.setText(title);
            tvRoomTitle.setVisibility(VISIBLE);
        } else {
            tvRoomTitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(endDate)) {
            tvRoomSubTitle.setText(endDate);
            tvRoomSubTitle.setVisibility(VISIBLE);
        } else {
            tvRoomSubTitle.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(renterCount)) {
            tvRoomRenter.setText(renterCount);
            tvRoomRenter.setVisibility(VISIBLE);
        } else {
            tvRoomRenter.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(price)) {
            tvRoomRentPrice.setText(price);
            tvRoomRentPrice.setVisibility(VISIBLE);
        } else {
            tvRoomRentPrice.setVisibility(GONE);
        }
        // The price unit is set on every call, even when the price itself is hidden.
        tvRoomRentPricePer.setText("元/月");
        if (!TextUtils.isEmpty(imgTag)) {
            Glide.with((Activity) getContext()).load(imgTag).into(this.imgTag);
            this.imgTag.setVisibility(VISIBLE);
        } else {
            this.imgTag.setVisibility(GONE);
        }
    }

    /**
     * Used when the card is inflated from XML; it inflates the same layout as the one-argument
     * form.
     */
    public RoomDetailThumbnails(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }
}
