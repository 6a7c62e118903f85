/*
 * Writes a tag and a message, joined by a full-width colon, to standard output.
 */
package com.fenrezo.acn.im.util;

public class LogUtils {
    public static void println(String tag, String message) {
        System.out.println(tag + "：" + message);
    }
}
