/*
 * Tells whether the phone needs vivo's own permission route for the floating window.
 */
package com.allarel.couplepets.utils.permission;

import android.os.Build;

import com.allarel.couplepets.utils.permission.rom.RomUtils;

public class FloatPermissionUtils {

    /**
     * vivo ROMs before Android 6.0 (M), which grant the float window through their own
     * permission manager.
     */
    public static boolean isViVoRomAndVersionBelowM() {
        // True only on a vivo ROM running an API level below 23.
        return RomUtils.checkIsVivoRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
