/*
 * Stand-in for com.azhon.appupdate.utils.ScreenUtil (the AppUpdate library, not served): the
 * screen's size in pixels from the display metrics.
 */
package com.azhon.appupdate.utils;

import android.content.Context;

public class ScreenUtil {

    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
