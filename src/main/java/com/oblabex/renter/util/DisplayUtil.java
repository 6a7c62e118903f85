package com.oblabex.renter.util;

import android.content.Context;

/**
 * Screen size, dp to px, the price text and a short toast.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp2px(context, dp) + 0.5f);
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return CommonUtils.dpToPx(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return CommonUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return CommonUtils.getStatusBarHeight(context);
    }

    /** Before KitKat the status bar can't be drawn over. */
    public static boolean isTranslucentStatusUnsupported() {
        return CommonUtils.isPreKitKat();
    }

    /** The price without its decimals, e.g. "2500.00" gives "2500". */
    public static String formatPrice(Object price) {
        return CommonUtils.formatPrice(price);
    }

    /** Whether the page draws its own status bar space (the status bar is translucent). */
    public static boolean isStatusBarCompat() {
        return CommonUtils.isImmersive();
    }

    public static void showToast(Context context, CharSequence msg) {
        CommonUtils.showToast(context, msg);
    }

    /** The signing screens' name for CommonUtils.removeCache: drops the stored texts under both keys. */
    public static void removeValue(Context context, String key, String otherKey) {
        CommonUtils.removeCache(context, key, otherKey);
    }

    public static void removeData(Context context, String key, String otherKey) {
        CommonUtils.removeCache(context, key, otherKey);
    }
}
