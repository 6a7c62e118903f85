/*
 * Maps a community marker kind to a bubble style and returns a bubble that holds only a few
 * spaces.
 */
package com.oblabex.renter.util;

import android.content.Context;

import com.baidu.mapapi.map.BitmapDescriptor;

/**
 * The room search's community marker icons, bubbles its room counts are written on: 2 the
 * community chosen, any other an ordinary one.
 */
public class MarkerIcons {

    public static BitmapDescriptor getIcon(Context context, int kind) {
        // Kind 2 becomes style 5 and other kinds pass through, so a kind of 5 is drawn as selected
        // too.
        return MarkerIconFactory.create(context, kind == 2 ? MarkerIconFactory.STYLE_SELECTED : kind, "     ");
    }
}
