/*
 * A one-method listener called with the user that a code logged in.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.base.data.User;

/**
 * Told when the phone was proven with its SMS code: the user the code logged in.
 */
public interface VerifyCallback {
    void onVerified(User user);
}
