/*
 * Treats a URL as an advertisement only when it is non-empty and differs from one fixed
 * blank-image URL.
 */
package com.oblabex.renter.common.utils;

import android.text.TextUtils;

public class AdvertisementUtils {

    private static final String blank_url = "https://image.garmetor.com/common/adBlank.png";

    public static boolean isAdvertisement(String url) {

        if (!TextUtils.isEmpty(url)) {

            if (!blank_url.equals(url)) {
                return true;
            }
        }

        return false;
    }

}
