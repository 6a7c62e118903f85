/*
 * Starts the brand screens by class name, putting a brand id or an evaluation id under the extra
 * key each screen reads.
 */
package com.oblabex.renter.business.brands.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the brand pages. No route of the route table reaches them (their paths "/brand/detail" and
 * "/brand/evaluation" are in the old router table only), so they are started by class name with
 * the extra each page reads.
 */
public class BrandNavigator {

    private static final String BRAND_HOME = "com.oblabex.renter.business.brands.view.PreferredBrandHomeActivity";
    private static final String BRAND_EVALUATION = "com.oblabex.renter.business.brands.view.PreferredBrandEvaluationActivity";
    private static final String OFFICIAL_REVIEWS = "com.oblabex.renter.business.brands.view.PreferredBrandOfficialReviewsActivity";

    public static void openBrandHome(Context context, String brandId) {
        start(context, BRAND_HOME, "brandId", brandId);
    }

    /**
     * Opens the same screen with the same extra as openBrandHome.
     */
    public static void openBrandDetail(Context context, String brandId) {
        openBrandHome(context, brandId);
    }

    public static void toBrandEvaluation(Context context, String brandId) {
        start(context, BRAND_EVALUATION, "brandId", brandId);
    }

    /**
     * evaId is the id of the brand's official evaluation.
     */
    public static void toOfficialReview(Context context, String evaId) {
        start(context, OFFICIAL_REVIEWS, "evaId", evaId);
    }

    /**
     * Builds an explicit intent from the class name and one string extra. Android requires
     * FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an Activity, such as
     * an application context, so the flag is added only in that case.
     */
    private static void start(Context context, String className, String key, String value) {
        Intent intent = new Intent().setClassName(context, className).putExtra(key, value);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
