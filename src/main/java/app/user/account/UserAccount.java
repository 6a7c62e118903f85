/*
 * Reads the renter id from the static AppConfig user on every call, with no caching, so it follows
 * logins and logouts.
 */
package app.user.account;

import com.oblabex.renter.base.config.AppConfig;

/**
 * The logged-in renter's account.
 */
public class UserAccount {

    /** The renter id, or "" when nobody is logged in. */
    public static String getUserId() {
        return AppConfig.mUser == null || AppConfig.mUser.renterId == null ? "" : AppConfig.mUser.renterId;
    }
}
