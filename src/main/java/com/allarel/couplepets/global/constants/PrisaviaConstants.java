/*
 * Process-wide values read statically: the backend address, the build's debug tag and a switch set
 * from the server.
 */
package com.allarel.couplepets.global.constants;

import com.allarel.couplepets.BuildConfig;

public class PrisaviaConstants {

    /**
     * The backend's address, with no trailing slash: the couplepets.host setting (a system
     * property), else this machine.
     */
    public static String host = System.getProperty("couplepets.host", "http://localhost:8080");

    /**
     * Tags what the app posts as coming from a debug (1) or a release (0) build.
     */
    public static final int DEBUG_TAG = BuildConfig.DEBUG ? 1 : 0;

    /**
     * Server setting: 0 keeps a separated pet up in some cases (see DefaultPetManager.runSpKey),
     * any other value always hides it after the separation.
     */
    public static int hideAfterSeparate = 0;

    /**
     * Stores the server's value for this process only; it is not persisted, so it resets when the
     * process restarts.
     */
    public static void setHideAfterSeparate(int hideAfterSeparate) {
        PrisaviaConstants.hideAfterSeparate = hideAfterSeparate;
    }
}
