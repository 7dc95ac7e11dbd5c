/*
 * Holds what one behaviour plays and how PetView classifies it. Behavior.Builder reads it;
 * checkConfig accepts any config that has a non-null action list. The cpBehavior, spType and
 * sptBehavior flags decide which kind PetView assigns and which stop broadcast goes out when it
 * ends.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.List;

/**
 * What a Behavior plays: its actions in order, the pets taking part and what kind of behaviour
 * it is.
 */
public class BehaviorConfig {

    public String behaviorName;
    public String hostPetName;
    public long hostPid;
    public String attachPetName;
    /**
     * The other pet taking part, alongside the host.
     */
    public long attachPid;
    /**
     * The border the pet ends on; null when the behaviour leaves it where it is.
     */
    public BorderType endBorderType;
    public boolean cpBehavior;
    /**
     * Nonzero for a separation (sp) behaviour.
     */
    public int spType;
    /**
     * True for a pet show script.
     */
    public boolean sptBehavior;
    /**
     * The page whose cool-down a cp behaviour counts against.
     */
    public int pageType;
    /**
     * Played in list order.
     */
    public List<Action> actions;

    public String getBehaviorName() {
        return behaviorName;
    }

    public String getHostPetName() {
        return hostPetName;
    }

    public long getHostPid() {
        return hostPid;
    }

    public String getAttachPetName() {
        return attachPetName;
    }

    public long getAttachPid() {
        return attachPid;
    }

    public BorderType getEndBorderType() {
        return endBorderType;
    }

    public boolean isCpBehavior() {
        return cpBehavior;
    }

    public boolean isSptBehavior() {
        return sptBehavior;
    }

    public int getPageType() {
        return pageType;
    }

    public List<Action> getActions() {
        return actions;
    }

    public static class Builder {

        /**
         * A config needs an action list; an empty one is allowed and ends at once.
         */
        public static boolean checkConfig(BehaviorConfig config) {
            // Rejects a null config or a null list.
            return config != null && config.actions != null;
        }
    }
}
