/*
 * Static entry points that open the account-safety screens. Several public methods are aliases
 * that end in openBindingEmail or openSetPayPassword, so a change there reaches every caller.
 * Pages with a router are opened through it; the others go through start, which builds an explicit
 * Intent from a class name string, so a renamed or moved activity is only found at run time.
 */
package com.oblabex.renter.business.accountsafe.bindemail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oblabex.renter.business.accountsafe.view.AccountEmailRouter;
import com.oblabex.renter.business.accountsafe.view.PhoneVerifyRouter;
import com.oblabex.renter.renter_api.ContactRouteFactory;

/**
 * Opens the account-safety pages: bind e-mail and phone through the route table; the pay-password
 * pages that no route reaches (set, reset, check by ID card) by class name, with the phone number
 * under "PhoneNumber" as they read it.
 */
public class AccountSafeNavigator {

    /**
     * A wrong name here is not caught when building; startActivity throws
     * ActivityNotFoundException instead.
     */
    private static final String SET_PAY_PASSWORD = "com.oblabex.renter.business.accountsafe.view.SetPayPassWordActivity";
    private static final String RESET_PAY_PASSWORD = "com.oblabex.renter.business.accountsafe.view.ResetPayPassWordActivity";
    private static final String CHECK_CARD_CODE = "com.oblabex.renter.business.accountsafe.view.CheckCardCodeActivity";

    public static void openBindingEmail(Context context) {
        AccountEmailRouter.create().build().navigate(context);
    }

    public static void open(Context context) {
        openBindingEmail(context);
    }

    public static void toBindEmail(Context context) {
        openBindingEmail(context);
    }

    public static void openBindEmail(Context context) {
        openBindingEmail(context);
    }

    /**
     * The bind e-mail page takes no argument, so the second one is not passed on.
     */
    public static void openBindEmail(Context context, String phoneNumber) {
        openBindingEmail(context);
    }

    public static void openBindingPhone(Context context, String phoneNumber) {
        PhoneVerifyRouter.create().setPhoneNumber(phoneNumber).build().navigate(context);
    }

    /**
     * The SMS check page for a pay password: title names the action (set or reset). from picks
     * which reset row asked; the page does not read it.
     */
    public static void startCheckSmsCode(Context context, String title, String phoneNumber, int from) {
        // Opened through ContactRouteFactory rather than start, so the phone number travels
        // through withPhoneNumber instead of the "PhoneNumber" extra.
        ContactRouteFactory.newRequest().withPhoneNumber(phoneNumber).withTitle(title).build().navigate(context);
    }

    public static void openSetPayPassword(Context context, String phoneNumber) {
        start(context, SET_PAY_PASSWORD, phoneNumber);
    }

    public static void startSetPayPassword(Context context, String phoneNumber) {
        openSetPayPassword(context, phoneNumber);
    }

    public static void toWalletPasswordSetting(Context context, String phoneNumber) {
        openSetPayPassword(context, phoneNumber);
    }

    /**
     * The reset page reads the user's phone number itself.
     */
    public static void openResetPayPassword(Context context) {
        start(context, RESET_PAY_PASSWORD, null);
    }

    public static void startCheckCardCode(Context context, String phoneNumber) {
        start(context, CHECK_CARD_CODE, phoneNumber);
    }

    private static void start(Context context, String className, String phoneNumber) {
        // setClassName with a Context takes the package from that context, so the class must
        // belong to this app.
        Intent intent = new Intent().setClassName(context, className);
        // A null phone number leaves the extra out entirely, as openResetPayPassword relies on.
        if (phoneNumber != null) {
            intent.putExtra("PhoneNumber", phoneNumber);
        }
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
