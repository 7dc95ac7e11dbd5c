/*
 * Keeps, for every pet show started, the list of behaviours of its pets under the show's id. It is
 * one shared instance, filled by addBehavior and searched by getBehavior for the behaviour a given
 * pet plays in a given show.
 */
package com.allarel.couplepets.module.petshow.provider;

import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The behaviours of the pet shows started, kept by show id, one per pet taking part.
 */
public class PetShowEditRepository {

    /**
     * Created when the class loads, so every caller sees the same map.
     */
    public static final PetShowEditRepository instance = new PetShowEditRepository();

    /**
     * A plain HashMap, keyed by show id, whose values are the lists exactly as passed to
     * addBehavior.
     */
    public final Map<Long, List<BehaviorConfig>> behaviors = new HashMap<>();

    public static PetShowEditRepository getInstance() {
        return instance;
    }

    public void addBehavior(long sid, List<BehaviorConfig> configs) {
        // A second call with the same sid replaces the earlier list.
        behaviors.put(sid, configs);
    }

    /**
     * The behaviour that pet pid plays in show sid, or null.
     */
    public BehaviorConfig getBehavior(long sid, long pid) {
        // Returns the first behaviour whose host pid matches. For example, a show listing
        // behaviours for pids 7 and 9 gives 9's for pid 9, and null for pid 8 or an unknown sid.
        List<BehaviorConfig> configs = behaviors.get(sid);
        if (configs != null) {
            for (BehaviorConfig config : configs) {
                if (config.getHostPid() == pid) {
                    return config;
                }
            }
        }
        return null;
    }
}
