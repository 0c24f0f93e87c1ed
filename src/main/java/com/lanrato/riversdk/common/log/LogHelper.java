/*
 * Forwards debug, info and warning messages with their tag straight to the Android log, adding
 * nothing of its own.
 */
package com.lanrato.riversdk.common.log;

import android.util.Log;

public class LogHelper {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
