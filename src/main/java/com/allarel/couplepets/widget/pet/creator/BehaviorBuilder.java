/*
 * Builds BehaviorConfig objects for the basic behaviours: appear, stand and walk each wrap one
 * action in a config named after the behaviour, carrying the host pet's name and pid. Every action
 * reads its frames from the package folder AppConfig gives for the pid. poseAction and config are
 * the shared parts that BehaviorConfigFactory also uses to assemble script and talk behaviours.
 */
package com.allarel.couplepets.widget.pet.creator;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.widget.pet.animation.WindowAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.FallNewAction;
import com.allarel.couplepets.widget.pet.animation.action.PoseAction;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.Pose;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The everyday behaviours a pet plays between others, and the parts they are built from.
 */
public class BehaviorBuilder {

    /**
     * Largest pet size in px, read from AppConfig when the class loads.
     */
    public static final int PET_MAX_SIZE = AppConfig.PX_PET_MAX_SIZE;

    /**
     * The walking pose.
     */
    public static final String POSE_GO_LEFT = "goleft";

    /**
     * Appears by falling to the border, ending at percent along it.
     */
    public static BehaviorConfig appear(String petName, long pid, BorderType borderType, int percent) {
        FallNewAction fall = new FallNewAction();
        fall.mPetPath = AppConfig.getInstance().getPetPath(pid);
        fall.mBorderType = borderType;
        fall.setPercent(percent);
        // Only a bottom landing gets an explicit duration here; for the other borders the duration
        // is left unset by this method.
        if (borderType == BorderType.BOTTOM) {
            // Timed as a fall to a wall is: by the height it falls from the top, at the fall speed.
            WindowAnimationExtParams screen = new WindowAnimationExtParams();
            // For example, a 2000 px screen, a 200 px pet window and a speed of 0.9 px per ms give
            // 1800 / 0.9 = 2000 ms; the cast drops any fraction.
            fall.setDuration((long) ((screen.getScreenHeight() - screen.getHeight()) / screen.getPetFallSpeed()));
        }
        BehaviorConfig config = config("appear", petName, pid, Collections.singletonList(fall));
        // Records the border the pet is on once this behaviour ends.
        config.endBorderType = borderType;
        return config;
    }

    /**
     * Stands in place for duration ms.
     */
    public static BehaviorConfig stand(String petName, long pid, long duration) {
        // The standing pose is Pose.LEFT, the same pose a script's stop step maps to.
        return config("stand", petName, pid, Collections.singletonList(poseAction(pid, Pose.LEFT, duration, 0)));
    }

    /**
     * Walks along the bottom to percent of the screen width in duration ms.
     */
    public static BehaviorConfig walk(String petName, long pid, int percent, long duration) {
        // Differs from stand only in the pose and the percent; no border is set on the config.
        return config("walk", petName, pid, Collections.singletonList(poseAction(pid, POSE_GO_LEFT, duration, percent)));
    }

    /**
     * Single-pose action for the pid's package: duration in ms, percent the position 0..100 along
     * the border; script poses pass 0.
     */
    public static PoseAction poseAction(long pid, String poseName, long duration, int percent) {
        PoseAction action = new PoseAction();
        action.mPetPath = AppConfig.getInstance().getPetPath(pid);
        action.mPoseName = poseName;
        action.mDuration = duration;
        action.mPercent = percent;
        return action;
    }

    public static BehaviorConfig config(String behaviorName, String petName, long pid, List<Action> actions) {
        BehaviorConfig config = new BehaviorConfig();
        config.behaviorName = behaviorName;
        config.hostPetName = petName;
        config.hostPid = pid;
        // Copies the list, so a singletonList from a caller becomes mutable, and later edits to
        // either list do not reach the other.
        config.actions = new ArrayList<>(actions);
        return config;
    }
}
