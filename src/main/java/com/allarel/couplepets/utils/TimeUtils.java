/*
 * Formats a count of seconds as minutes and seconds.
 */
package com.allarel.couplepets.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * seconds as mm:ss, e.g. 65 gives "01:05".
     */
    public static String getFomatTime(int seconds) {
        // Locale.US keeps ASCII digits. Minutes are not capped at 59, so 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
