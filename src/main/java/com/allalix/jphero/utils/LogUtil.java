/*
 * Both d overloads end in the tagged one, and w logs a throwable under the shared TAG;
 * String.valueOf turns a null message into "null".
 */
package com.allalix.jphero.utils;

import android.util.Log;

import com.allalix.jphero.App;

/**
 * Debug logging that is silent unless App.DEBUG is set.
 */
public class LogUtil {
    private static final String TAG = "jphero";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (App.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(Throwable t) {
        if (App.DEBUG) {
            Log.w(TAG, t);
        }
    }
}
