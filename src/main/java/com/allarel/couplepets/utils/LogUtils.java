/*
 * Thin wrappers over android.util.Log that turn a null message into "null". An overload of e falls
 * back to the app's own tag.
 */
package com.allarel.couplepets.utils;

import android.util.Log;

/**
 * Logging on android.util.Log. A null message is logged as "null", since Log refuses one.
 */
public class LogUtils {

    /**
     * The tag used by e(msg) when the caller gives none.
     */
    public static final String TAG = "couplepets";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        // Same path as e(tag, msg), so a null message still logs as "null".
        e(TAG, msg);
    }
}
