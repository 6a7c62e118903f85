/*
 * Fills the location card of a room detail screen with title, address and nearest-subway text, a
 * static map image, and a tap that opens a maps screen toward the room. bindData sets the texts,
 * calls loadStaticMap and installs the click listener on the root view. The listener reads
 * locationKey only when tapped, so setLocationKey may be called before or after bindData, but a
 * null or empty key makes the tap do nothing.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.data.model.RespBrokerRoomLocation;
import com.oblabex.renter.business.roomsearch.view.activity.RoomDetailMapsActivity;
import com.oblabex.renter.controller.BaseViewController;
import com.oblabex.renter.maputil.map.model.MGLatLng;

import java.io.Serializable;

public class RoomDetailLocationViewController extends BaseViewController<RespBrokerRoomLocation> {
    @BindView(R.id.tv_address_metro)
    TextView tvAddressMetro;
    @BindView(R.id.img_room_location)
    ImageView imgRoomLocation;
    @BindView(R.id.tv_metro_title)
    TextView tvMetroTitle;
    @BindView(R.id.tv_metro)
    TextView metroTv;
    /**
     * Only checked for being non-empty; its value is never passed on.
     */
    private String locationKey;

    public RoomDetailLocationViewController(Context context) {
        super(context);
    }

    public void setLocationKey(final String key) {
        this.locationKey = key;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_location;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override protected void bindData(final RespBrokerRoomLocation location) {
        // A null location leaves the views and any earlier click listener as they were.
        if (location != null) {
            if (!TextUtils.isEmpty(location.addressTitle)) {
                tvMetroTitle.setText(location.addressTitle);
            } else {
                // Falls back to a fixed string resource when the response has no title.
                tvMetroTitle.setText(getContext().getString(R.string.location_perimeter));
            }
            // The address and subway rows collapse with GONE when empty, so no blank line is left
            // in the layout.
            if (TextUtils.isEmpty(location.address)) {
                tvAddressMetro.setVisibility(View.GONE);
            } else {
                tvAddressMetro.setVisibility(View.VISIBLE);
                tvAddressMetro.setText(location.address);
            }
            if (TextUtils.isEmpty(location.nearestSubway)) {
                metroTv.setVisibility(View.GONE);
            } else {
                metroTv.setVisibility(View.VISIBLE);
                metroTv.setText(location.nearestSubway);
            }
            loadStaticMap(location);
            // The listener captures this location object, so each bindData replaces it with one
            // tied to the newest data.
            getRootView().setOnClickListener(new View.OnClickListener() {
                @Override @Instrumented
                public void onClick(final View v) {
                    VdsAgent.onClick(this,v);
                    if (!TextUtils.isEmpty(locationKey)) {
                        // location.lat and location.lng are parsed as doubles here, and the click
                        // does nothing if they are missing or do not parse. They are
                        // separate from the lngString and latString used for the map image.
                        if (TextUtils.isEmpty(location.lat) || TextUtils.isEmpty(location.lng)) {
                            return;
                        }
                        MGLatLng endLoc;
                        try {
                            endLoc = new MGLatLng(Double.parseDouble(location.lat),
                                Double.parseDouble(location.lng));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // MGLatLng is cast to Serializable for putExtra, so the cast throws
                        // ClassCastException unless that type implements Serializable.
                        Intent intent = new Intent(v.getContext(), RoomDetailMapsActivity.class);
                        intent.putExtra("endLoc", (Serializable) endLoc);
                        intent.putExtra("endInfo", location.address);
                        intent.putExtra("bundle_key_traffic_mode", 3);
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Hides the map image when latString or lngString is empty. Otherwise it builds a static-map
     * request URL that uses the point as both center and marker, at a fixed 900 by 600 size and
     * zoom 16.
     */
    private void loadStaticMap(RespBrokerRoomLocation location) {
        if (location == null || TextUtils.isEmpty(location.lngString) ||
            TextUtils.isEmpty(location.latString)) {
            imgRoomLocation.setVisibility(View.GONE);
        } else {
            imgRoomLocation.setVisibility(View.VISIBLE);
            // For lngString "121.47" and latString "31.23", both center and markers become
            // "121.47,31.23", and markerStyles becomes "-1," followed by location.location.
            String markerStr = location.lngString + "," + location.latString;
            String makerStyle = "-1," + location.location;
            String url = "http://api.map.baidu.com/staticimage/v2?"
                + "ak="
                + "YOUR_BAIDU_MAP_AK"
                + "&mcode="
                + "YOUR_BAIDU_MCODE"
                + "&center="
                + location.lngString
                + ","
                + location.latString
                + "&width=900"
                + "&height=600"
                + "&zoom=16"
                + "&markers="
                + markerStr
                + "&markerStyles="
                + makerStyle;
            // Clearing cancels any earlier request on this ImageView, so an older map cannot land
            // after the new one when the view is rebound.
            Glide.clear(imgRoomLocation);
            Glide.with(getContext()).load(url).a(200).into(imgRoomLocation);
        }
    }
}
