/*
 * Matches input against three precompiled, fully anchored patterns after rejecting null or empty
 * text; isPhoneNumber and isValidPhoneNumber are other names for isValid.
 */
package com.oblabex.renter.helper;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what a renter types: a mainland mobile number (11 digits starting 13-19), an
 * e-mail address or an ID card number (18 characters, the last a digit or X, or the old 15 digits).
 */
public class PhoneNumberValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Only the format is checked: the date digits and the final check character are not verified,
     * and a lower-case x is accepted.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    /**
     * By default Java's \w covers only ASCII letters, digits and the underscore, so addresses with
     * other letters fail; the domain needs at least one dot.
     */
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

    public static boolean isIdCardNumber(String idCard) {
        return !TextUtils.isEmpty(idCard) && ID_CARD.matcher(idCard).matches();
    }
}
