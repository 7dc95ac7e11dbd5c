/*
 * Converts editor steps into a playable BehaviorConfig for the pet, keeping their order. The
 * single-step form builds a plain talk behaviour; the list form builds a script behaviour named
 * after the pid. Both go through one private method, which drops steps of other types, builds the
 * actions with BehaviorBuilder, and returns null rather than an empty config.
 */
package com.allarel.couplepets.widget.pet.petshow.convert;

import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.TalkAction;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.creator.BehaviorBuilder;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.PoseEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns edit actions into a BehaviorConfig of the pet that plays them in order: a talk becomes a
 * TalkAction and a pose a PoseAction. Gives null when nothing converts.
 */
public class BehaviorConfigFactory {

    /**
     * One action, such as a talk, played on its own.
     */
    public static BehaviorConfig convert(EditAction editAction, String petName, long pid) {
        // Named "talk" and not marked as a script, whatever type the step is.
        return convert(Collections.singletonList(editAction), petName, pid, false);
    }

    /**
     * The steps of a script; the config is marked as a script (spt) behaviour.
     */
    public static BehaviorConfig convert(List<EditAction> editActions, String petName, long pid) {
        return convert(editActions, petName, pid, true);
    }

    private static BehaviorConfig convert(List<EditAction> editActions, String petName, long pid, boolean script) {
        List<Action> actions = new ArrayList<>();
        // A null list is treated as empty, so the result is null.
        if (editActions != null) {
            for (EditAction editAction : editActions) {
                if (editAction instanceof TalkEditAction) {
                    TalkAction talk = new TalkAction();
                    talk.setContent(((TalkEditAction) editAction).content);
                    talk.setDuration(editAction.duration);
                    actions.add(talk);
                } else if (editAction instanceof PoseEditAction) {
                    // Pose steps reuse BehaviorBuilder.poseAction with percent 0, so script poses
                    // carry no target position.
                    actions.add(BehaviorBuilder.poseAction(pid, ((PoseEditAction) editAction).pose, editAction.duration, 0));
                }
            }
        }
        // Also reached when every step is some other EditAction subtype; callers must handle null.
        if (actions.isEmpty()) {
            return null;
        }
        // For example, pid 42 gives the name script_42, so all scripts of one pet share a single
        // behaviour name.
        BehaviorConfig config = BehaviorBuilder.config(script ? "script_" + pid : "talk", petName, pid, actions);
        config.sptBehavior = script;
        return config;
    }
}
