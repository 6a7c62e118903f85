/*
 * Static checks for typed form values; the number and ID checks return false on null or empty
 * text, and the phone and email rules come from PhoneNumberValidator.
 */
package com.oblabex.renter.util;

import android.text.TextUtils;

import com.oblabex.renter.helper.PhoneNumberValidator;

import java.util.regex.Pattern;

/**
 * Checks of the values typed into the lease and monthly-rent forms.
 */
public class FormValidator {
    /**
     * Digits with an optional fractional part: "12" and "12.5" pass, while "12.", ".5", "-3" and
     * "1e3" fail.
     */
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
    /**
     * Either 17 digits followed by a digit or X/x, or exactly 15 digits; anything else, spaces
     * included, fails.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");

    public static boolean matches(String regex, String content) {
        // The regex must match the whole content, and it is compiled again on every call.
        return content != null && Pattern.matches(regex, content);
    }

    public static boolean isEmail(String content) {
        return PhoneNumberValidator.isEmail(content);
    }

    public static boolean isPhoneNumber(String content) {
        return PhoneNumberValidator.isPhoneNumber(content);
    }

    public static boolean isNumber(String content) {
        return !TextUtils.isEmpty(content) && NUMBER.matcher(content).matches();
    }

    public static boolean isIdCard(String content) {
        return !TextUtils.isEmpty(content) && ID_CARD.matcher(content).matches();
    }
}
