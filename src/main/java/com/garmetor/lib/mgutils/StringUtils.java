/*
 * Treats null, empty and whitespace-only strings, such as "  ", as empty.
 */
package com.garmetor.lib.mgutils;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.trim().length() == 0;
    }

}
