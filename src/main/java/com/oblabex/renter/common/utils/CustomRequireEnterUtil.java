/*
 * Delegates to MGRouerConstants.toCustomRequireEnter with the given context and adds no logic.
 */
package com.oblabex.renter.common.utils;

import android.content.Context;

import com.oblabex.renter.common.router.MGRouerConstants;

public class CustomRequireEnterUtil {
    public static void toCustomRequireEnter(Context context) {
        MGRouerConstants.toCustomRequireEnter(context);
    }
}
