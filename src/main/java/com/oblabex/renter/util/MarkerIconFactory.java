/*
 * Renders a TextView on a bubble background into a Baidu BitmapDescriptor, and every path ends in
 * create. The static helpers build the price and station text, while a factory instance holds a
 * context for district bubbles.
 */
package com.oblabex.renter.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.oblabex.renter.R;
import com.oblabex.renter.entity.httpresp.DistrictInfo;

/**
 * Text bubbles for the markers of the deprecated Baidu map searches. Style 5 is the selected
 * marker; any other style is an ordinary one.
 */
public class MarkerIconFactory {

    public static final int STYLE_SELECTED = 5;

    /** A bubble holding the text (a community's price). */
    public static BitmapDescriptor create(Context context, int style, String text) {
        // A fresh view is built on each call and rendered at once by fromView; it is never
        // attached to a layout.
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int padding = CommonUtils.dp2px(context, 6);
        // The vertical padding is half the horizontal one, which is 6 dp converted at the device
        // density.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        // Only style 5 picks the selected background; every other value, 0 and negative ones
        // included, gets the ordinary one.
        view.setBackgroundResource(style == STYLE_SELECTED ? R.drawable.bubble_select_bg : R.drawable.bubble_normal_bg);
        return BitmapDescriptorFactory.fromView(view);
    }

    public static BitmapDescriptor createPriceIcon(Context context, int style, String text) {
        return create(context, style, text);
    }

    /** A station's bubble: its name and, where known, its lowest price. */
    public static BitmapDescriptor createStationIcon(Context context, int style, String minPrice, String stationName) {
        // E.g. a null name with no price gives an empty bubble, while a name with a price gets "
        // ¥", the formatted price and "起" after it.
        String text = stationName == null ? "" : stationName;
        if (minPrice != null) {
            text += " ¥" + CommonUtils.formatPrice(minPrice) + "起";
        }
        return create(context, style, text);
    }

    private Context context;

    /** A factory for the room search's district markers. */
    public static MarkerIconFactory getInstance(Context context) {
        // A new factory on every call, not a shared one; it keeps the context for
        // createDistrictIcon.
        MarkerIconFactory factory = new MarkerIconFactory();
        factory.context = context;
        return factory;
    }

    /** A district's bubble: its name and room count. */
    public BitmapDescriptor createDistrictIcon(DistrictInfo district) {
        // Two lines, e.g. the name and then "120套" for a count of 120; a null district throws
        // NullPointerException.
        return create(context, 0, district.districtName + "\n" + district.count + "套");
    }
}
