/*
 * Each getter parses the number afresh through birthDate, which answers an eight-digit yyyyMMdd
 * string or null. The star sign is then found by comparing the day with the month's boundary in
 * SIGN_START_DAYS.
 */
package com.oblabex.renter.helper;

import android.text.TextUtils;

/**
 * Birth date and star sign read from a mainland ID card number: 18 characters with the date at
 * 6-13 (yyyyMMdd), or the old 15 digits with it at 6-11 (yyMMdd, 19yy). Null or "" when the number
 * holds no valid date.
 */
public class IdCardHelper {
    /**
     * Ordered from 摩羯座, the sign January opens in. For month m, index m-1 is the sign at the start
     * of the month and index m is the sign from its boundary day on.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /** The day of each month (January first) on which its second sign begins. */
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static String birthDate(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return null;
        }
        String date;
        if (idCard.length() == 18) {
            date = idCard.substring(6, 14);
        } else if (idCard.length() == 15) {
            date = "19" + idCard.substring(6, 12);
        } else {
            return null;
        }
        // The regex also rejects letters in the date positions, which keeps the parseInt calls
        // below from throwing.
        if (!date.matches("\\d{8}")) {
            return null;
        }
        int month = Integer.parseInt(date.substring(4, 6));
        int day = Integer.parseInt(date.substring(6, 8));
        return month >= 1 && month <= 12 && day >= 1 && day <= 31 ? date : null;
    }

    public static Short getYear(String idCard) {
        String date = birthDate(idCard);
        return date == null ? null : Short.valueOf(date.substring(0, 4));
    }

    public static Short getMonth(String idCard) {
        String date = birthDate(idCard);
        return date == null ? null : Short.valueOf(date.substring(4, 6));
    }

    public static Short getDay(String idCard) {
        String date = birthDate(idCard);
        return date == null ? null : Short.valueOf(date.substring(6, 8));
    }

    public static String getConstellation(String idCard) {
        Short month = getMonth(idCard);
        Short day = getDay(idCard);
        if (month == null || day == null) {
            return "";
        }
        // Example: on 21 March the day is not below SIGN_START_DAYS[2] = 21, so index 3, 白羊座. On
        // 31 December the index is 12, which the modulo wraps to 0, 摩羯座.
        int index = day < SIGN_START_DAYS[month - 1] ? month - 1 : month;
        return CONSTELLATIONS[index % 12];
    }

    /**
     * The sign's place counted from 白羊座 as 1 (the order the sign picker lists them in after its
     * placeholder); 0 when the number holds no date.
     */
    public static int getConstellationIndex(String idCard) {
        String name = getConstellation(idCard);
        for (int i = 0; i < CONSTELLATIONS.length; i++) {
            if (CONSTELLATIONS[i].equals(name)) {
                // Shifts the array index: 白羊座 (3) gives (3+9)%12+1 = 1, and 双鱼座 (2) gives
                // (2+9)%12+1 = 12.
                return (i + 9) % 12 + 1;
            }
        }
        return 0;
    }
}
