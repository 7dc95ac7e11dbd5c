/*
 * Keeps one record of behaviour start times per page type, so cool-downs can be worked out from
 * them. getInstance creates a page type's record on first request and reuses it afterwards. exec
 * stamps the current wall-clock time under a behaviour name.
 */
package com.allarel.couplepets.widget.pet.cooldown;

import java.util.HashMap;
import java.util.Map;

/**
 * Records when each cp behaviour last started, with one record per page type.
 */
public class CpBehaviorCoolDown {

    public static final Map<Integer, CpBehaviorCoolDown> instances = new HashMap<>();

    /**
     * Start time in ms of each behaviour by name.
     */
    public final Map<String, Long> mExecTimes = new HashMap<>();

    /**
     * Synchronized, so two threads asking for the same new page type get one shared instance.
     */
    public static synchronized CpBehaviorCoolDown getInstance(int pageType) {
        CpBehaviorCoolDown instance = instances.get(pageType);
        if (instance == null) {
            instance = new CpBehaviorCoolDown();
            instances.put(pageType, instance);
        }
        return instance;
    }

    public void exec(String behaviorName) {
        // A repeated name overwrites the earlier time, so only the latest start is kept.
        mExecTimes.put(behaviorName, System.currentTimeMillis());
    }
}
