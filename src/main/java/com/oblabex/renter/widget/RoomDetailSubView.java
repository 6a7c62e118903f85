/*
 * Inflates its own layout into itself and fills the room picture, title and second line through
 * setRoomInfo, which setData forwards to. Glide loads the picture from the given path.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;

/**
 * The room card at the top of the reserve, signing and transfer screens: the room's picture, its
 * description and a second line below it.
 */
public class RoomDetailSubView extends LinearLayout {

    private ImageView roomImage;
    private TextView titleView;
    private TextView subTitleView;

    public RoomDetailSubView(Context context) {
        this(context, null);
    }

    public RoomDetailSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views are looked up right after inflating, so those three ids must exist in the
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_room_detail_sub_view, this);
        roomImage = (ImageView) findViewById(R.id.iv_room_detail_sub_image);
        titleView = (TextView) findViewById(R.id.tv_room_detail_sub_title);
        subTitleView = (TextView) findViewById(R.id.tv_room_detail_sub_desc);
    }

    public void setRoomInfo(String title, String subTitle, String imagePath) {
        titleView.setText(title);
        subTitleView.setText(subTitle);
        // With a null or empty path no load starts, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(getContext()).load(imagePath).into(roomImage);
        }
    }

    /** The signing screen's name for setRoomInfo. */
    public void setData(String title, String subTitle, String imagePath) {
        setRoomInfo(title, subTitle, imagePath);
    }
}
