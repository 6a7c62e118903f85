/*
 * Static logging entry points, one per level, each taking a tag and a message.
 */
package com.garmetor.lib.mgutils;

public class LogUtils2 {

    public static void logVerbose(String tag, String message) {

    }

    public static void logDebug(String tag, String message) {

    }

    public static void logInfo(String tag, String message) {

    }

    public static void logError(String tag, String message) {

    }

}
