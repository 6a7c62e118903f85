/*
 * Checks phone numbers for the partner library by handing them unchanged to the app's
 * PhoneNumberValidator.
 */
package com.garmetor.partner.b;

import com.oblabex.renter.helper.PhoneNumberValidator;

/**
 * Phone number checks of the partner library.
 */
public class PhoneUtil {

    /**
     * True for a mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean isMobile(String mobile) {
        return PhoneNumberValidator.isValid(mobile);
    }
}
