/*
 * Static helpers that open the login or reset screens. toLogin, openLogin and navigateToLogin all
 * do the same thing: they build the "/login" route with one fromActivity argument. The two reset
 * helpers go through LoginRouter's builder and differ only in whether a phone number is set.
 */
package com.oblabex.renter.business.login.navigation;

import android.content.Context;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.business.login.view.LoginRouter;

/**
 * Opens the login screen, and the password reset, through the route table. fromActivity is the
 * screen the login is asked from.
 */
public class LoginNavigator {

    private static final String Router_Login = "/login";

    public static void toLogin(Context context, String fromActivity) {
        RouteTable.from(Router_Login).arg("fromActivity", fromActivity).build().navigate(context);
    }

    public static void openLogin(Context context, String fromActivity) {
        toLogin(context, fromActivity);
    }

    public static void navigateToLogin(Context context, String fromActivity) {
        toLogin(context, fromActivity);
    }

    /**
     * The reset screen asks for the phone number itself.
     */
    public static void openResetPassword(Context context, String title) {
        LoginRouter.builder().title(title).build().navigate(context);
    }

    public static void openResetPasswordWithMobile(Context context, String title, String mobile) {
        // Same as openResetPassword, but also sets phoneNumber on the route.
        LoginRouter.builder().title(title).phoneNumber(mobile).build().navigate(context);
    }
}
