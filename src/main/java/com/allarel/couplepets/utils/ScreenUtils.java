/*
 * Reads the screen width without needing a Context.
 */
package com.allarel.couplepets.utils;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth() {
        // Taken from system resources, so it needs no Context and follows the current orientation.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
