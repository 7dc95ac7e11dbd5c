/*
 * Builds couple behaviour names by prefixing a key, so the key "hug" gives "cp_hug".
 */
package com.allarel.couplepets.manager;

public class CpBehaviorProvider {

    public static final String PREFIX = "cp_";

    /**
     * The couple behaviour that a broadcast's behaviour key asks for: "cp_" and the key, which
     * is also the pose folder it plays in the pet's package.
     */
    public static String getBehaviorName(String behaviorKey) {
        return PREFIX + behaviorKey;
    }
}
