/*
 * Guesses the phone maker from build properties with case-insensitive substring matches on the
 * manufacturer and the brand. Meizu is also recognised by its display id.
 */
package com.allarel.couplepets.utils.permission.rom;

import android.os.Build;

/**
 * Tells the phone maker's ROM from the device's build properties.
 */
public class RomUtils {

    public static boolean checkIsHuaweiRom() {
        return isManufacturer("huawei");
    }

    public static boolean checkIsOppoRom() {
        return isManufacturer("oppo");
    }

    public static boolean checkIsVivoRom() {
        return isManufacturer("vivo");
    }

    public static boolean checkIsMiuiRom() {
        return isManufacturer("xiaomi");
    }

    /**
     * Meizu phones run Flyme, which also names itself in the build's display id.
     */
    public static boolean checkIsMeizuRom() {
        // Checked by maker, and also by the display id, which catches a Flyme build whose maker or
        // brand names neither.
        return isManufacturer("meizu") || contains(Build.DISPLAY, "flyme");
    }

    private static boolean isManufacturer(String name) {
        // Either field is enough, for example a brand of "HUAWEI" with a manufacturer naming
        // another company still counts.
        return contains(Build.MANUFACTURER, name) || contains(Build.BRAND, name);
    }

    private static boolean contains(String value, String part) {
        // A null property counts as no match; otherwise the value is lowercased before the search.
        return value != null && value.toLowerCase().contains(part);
    }
}
