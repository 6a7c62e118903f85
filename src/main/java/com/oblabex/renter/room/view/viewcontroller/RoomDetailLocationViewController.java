/*
 * Shows a room's location section: a title, an optional nearest-subway row, a static map image
 * built from the room's coordinates, and the address line. Tapping anywhere in the section opens
 * the in-app map route screen. That happens only when setAddress has supplied a non-empty address
 * and the data carries lat and lng. The map image uses lngString and latString, while navigation
 * uses lat and lng, so the full behavior needs both pairs filled.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.base.GlideX;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.detail.RespBrokerRoomLocation;
import com.oblabex.renter.room.popup.BaseViewController;

/**
 * 房源地址
 */

public class RoomDetailLocationViewController extends BaseViewController<RespBrokerRoomLocation> {
    @BindView(3255)
    RoundImageView imgRoomLocation;
    @BindView(3311)
    ImageView ivLocation;
    @BindView(3889)
    TextView tvMetroTitle;
    @BindView(3888)
    TextView tvMetro;
    @BindView(3319)
    ImageView ivRightArrow;
    @BindView(3434)
    LinearLayout llRoomLocationTitle;
    @BindView(3404)
    LinearLayout llMetro;
    @BindView(3376)
    LinearLayout llAddress;
    @BindView(3838)
    TextView tvAddress;
    @BindView(3839)
    TextView tvAddressMetro;
    @BindView(3802)
    View topLine;

    /**
     * Set only through setAddress and read only by the click handler, where it gates navigation.
     */
    private String address;

    public RoomDetailLocationViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_location;
    }

    @Override
    protected void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }


    @Override
    public void bindData(final RespBrokerRoomLocation data) {
        // Null data returns before any view changes, leaving the previous content shown.
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.addressTitle)) {
            tvMetroTitle.setText(data.addressTitle);
        } else {
            // Without an address title, the section falls back to the fixed location-perimeter
            // string.
            tvMetroTitle.setText(getContext().getString(R.string.location_perimeter));
        }

        if (TextUtils.isEmpty(data.nearestSubway)) {
            llMetro.setVisibility(View.GONE);
        } else {
            llMetro.setVisibility(View.VISIBLE);
            tvMetro.setText(data.nearestSubway);
        }

        showLocation(data);
        // The listener is replaced on each bind and captures this data, so a tap always routes to
        // the most recently bound location.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is read at click time, so setAddress may be called before or after
                // bindData.
                if (!TextUtils.isEmpty(address)) {
                    if (data != null && !TextUtils.isEmpty(data.lat) && !TextUtils.isEmpty(data.lng)) {
                        // The address is URI-encoded because it is free text inside a query; lat
                        // and lng are appended as they are, and the traffic mode is fixed at 3.
                        RouteTable.from("mogorenter:///room/detail/maps?endInfo=" + Uri.encode(data.address) + "&endLat=" + data.lat
                                + "&endLng=" + data.lng + "&bundle_key_traffic_mode=3").build().navigate(v.getContext());
                    }
                }
            }
        });
    }

    public void setAddress(String address) {
        this.address = address;
    }


    private void showLocation(RespBrokerRoomLocation data) {
        // The map image, the location icon and the address row all depend on both string
        // coordinates; if either is missing, all three are hidden.
        if (data != null && !TextUtils.isEmpty(data.lngString) && !TextUtils.isEmpty(data.latString)) {
            imgRoomLocation.setVisibility(View.VISIBLE);
            // Corners are rounded by 4 dp, converted to pixels for the screen's density.
            imgRoomLocation.setRectAdius(AppUtil.dpToPx(getContext(), 4.0F));

            String point = data.lngString + "," + data.latString;
            String markers = "-1," + data.location;
            String mcode = "YOUR_BAIDU_MAP_MCODE";
            String ak = "YOUR_BAIDU_MAP_AK";
            String lng = data.lngString;
            String lat = data.latString;
            // static map image centered on the room's coordinates
            String resource = "https://api.map.baidu.com/staticimage/v2?ak=" + ak + "&mcode=" + mcode + "&center=" + lng + "," + lat + "&width=400&height=266&scale=2&zoom=18&markers=";
            GlideX.clear(imgRoomLocation);
            // Loads the image centered on lng,lat at zoom 18, sized 400 by 266 at scale 2, and
            // crossfades it in over 200 ms.
            Glide.with(getContext())
                    .load(resource)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(imgRoomLocation);
            ivLocation.setVisibility(View.VISIBLE);
            // An empty address hides its row even when the map is shown.
            if (TextUtils.isEmpty(data.address)) {
                llAddress.setVisibility(View.GONE);
            }else{
                llAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(data.address);
            }
        } else {
            imgRoomLocation.setVisibility(View.GONE);
            ivLocation.setVisibility(View.GONE);

            llAddress.setVisibility(View.GONE);
        }
    }

}
