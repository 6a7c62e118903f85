/*
 * Adapts QuickLoginCallBack to no-op hooks that a subclass overrides as it needs.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.quicklogin.QuickLoginCallBack;

/**
 * The answer of the quick-login dialog (LoginHelper), under the names the older screens override:
 * a login calls onLoginSuccess and onSuccess, a failed one onLoginFailure. The dialog has no
 * cancel answer, so onCancel and onLoginCancel are not called by it.
 */
public abstract class LoginCallback implements QuickLoginCallBack {

    @Override
    public void loginSuccess(User user) {
        // onLoginSuccess runs before onSuccess, each with the same user, so a subclass that
        // overrides both sees one login twice.
        onLoginSuccess(user);
        onSuccess(user);
    }

    @Override
    public void loginFail() {
        onLoginFailure();
    }

    public void onLoginSuccess(User user) {
    }

    public void onSuccess(User user) {
    }

    public void onLoginFailure() {
    }

    public void onLoginCancel() {
    }

    public void onCancel() {
    }
}
