/*
 * Maps server script steps to PoseEditAction objects, keeping their order, one per step that names
 * a ref. Only ref and duration are read; percent and borderType are ignored here. A single shared
 * instance serves all callers.
 */
package com.allarel.couplepets.widget.pet.petshow.convert;

import com.allarel.couplepets.widget.pet.animation.bean.Pose;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.PoseEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.RemoteActionRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns script steps into pose edit actions: a step plays the pose folder its ref names, and
 * "stop" stands still in the standing pose.
 */
public class ActionPoseConvert {

    public static final String REF_STOP = "stop";

    public static final ActionPoseConvert instance = new ActionPoseConvert();

    public static ActionPoseConvert getInstance() {
        return instance;
    }

    /**
     * Steps without a ref are left out; a duration that is not a number throws.
     */
    public List<EditAction> convertToEditAction(List<RemoteActionRef> refs) {
        List<EditAction> actions = new ArrayList<>();
        // A null list throws NullPointerException.
        for (RemoteActionRef ref : refs) {
            // Skips the step instead of failing, so the steps that remain close up.
            if (ref.ref == null) {
                continue;
            }
            PoseEditAction action = new PoseEditAction();
            // For example, ref "stop" plays Pose.LEFT, while ref "goleft" plays the goleft folder.
            action.pose = REF_STOP.equals(ref.ref) ? Pose.LEFT : ref.ref;
            // A null or non-numeric duration throws NumberFormatException, which aborts the whole
            // conversion, so no partial list is returned.
            action.duration = Long.parseLong(ref.duration);
            actions.add(action);
        }
        return actions;
    }
}
