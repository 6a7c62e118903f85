/*
 * Wraps one QuickLoginUtil per helper, built from the context given. login and showLogin are the
 * same call, as are release and destroy, so either name of a pair may be used.
 */
package com.oblabex.renter.util;

import android.content.Context;

import com.oblabex.renter.common.quicklogin.QuickLoginUtil;

/**
 * Logs in through the app's quick-login dialog (QuickLoginUtil: phone number and SMS code).
 */
public class LoginHelper {

    private final QuickLoginUtil quickLogin;

    public LoginHelper(Context context) {
        quickLogin = new QuickLoginUtil(context);
    }

    /** Shows the dialog with the title and a preset phone number ("" for none). */
    public void login(String title, String phoneNum, LoginCallback callback) {
        quickLogin.showQuickLoginDialog(title, phoneNum, callback);
    }

    public void showLogin(String title, String phoneNum, LoginCallback callback) {
        quickLogin.showQuickLoginDialog(title, phoneNum, callback);
    }

    /** Stops the dialog's running requests. */
    public void release() {
        quickLogin.destroyBaseSubscriber();
    }

    public void destroy() {
        quickLogin.destroyBaseSubscriber();
    }
}
