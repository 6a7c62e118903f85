/*
 * Static format checks that return false for null input; the fixed patterns are compiled once,
 * while matches compiles the given regex on every call.
 */
package com.garmetor.widget.mgitem.util;

import java.util.regex.Pattern;

/**
 * description:输入内容的合法性校验（邮箱、手机号、身份证号、银行卡号、正则）
 */
public class InputValidator {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Only the shape is checked (15 digits, or 17 digits followed by a digit or X), and no
     * checksum is computed.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{12,19}$");

    public static boolean matches(String regex, String content) {
        return content != null && Pattern.matches(regex, content);
    }

    public static boolean isValidEmail(String content) {
        return content != null && EMAIL.matcher(content).matches();
    }

    public static boolean isValidPhone(String content) {
        return content != null && PHONE.matcher(content).matches();
    }

    public static boolean isValidIdCard(String content) {
        return content != null && ID_CARD.matcher(content).matches();
    }

    public static boolean isValidBankCard(String content) {
        return content != null && BANK_CARD.matcher(content).matches();
    }
}
