/*
 * Converts dp to pixels at the screen's density.
 */
package com.allarel.couplepets.utils;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * dp in pixels at the screen's density.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 rounds rather than truncates: 10 dp at density 2.75 is 27.5, which becomes
        // 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
