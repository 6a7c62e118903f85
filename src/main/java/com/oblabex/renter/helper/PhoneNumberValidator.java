package com.oblabex.renter.helper;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what a renter types: a mainland mobile number (11 digits starting 13-19) or an
 * e-mail address.
 */
public class PhoneNumberValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValid(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && MOBILE.matcher(phoneNumber).matches();
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        return isValid(phoneNumber);
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return isValid(phoneNumber);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
