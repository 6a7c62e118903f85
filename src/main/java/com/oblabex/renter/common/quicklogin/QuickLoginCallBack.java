/*
 * Reports a quick login's result, with the logged-in user on success.
 */
package com.oblabex.renter.common.quicklogin;

import com.oblabex.renter.base.data.User;

public interface QuickLoginCallBack {

    void loginSuccess(User user);

    void loginFail();
}
