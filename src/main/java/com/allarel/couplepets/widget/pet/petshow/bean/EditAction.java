package com.allarel.couplepets.widget.pet.petshow.bean;

/**
 * A step of a pet show as the editor keeps it; BehaviorConfigFactory turns it into an action.
 */
public abstract class EditAction {

    /**
     * Length of the step in ms.
     */
    public long duration;
}
