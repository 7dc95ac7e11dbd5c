/*
 * Editor step naming a pose folder, played for the inherited duration.
 */
package com.allarel.couplepets.widget.pet.petshow.bean;

/**
 * A step that plays one pose of the pet's package.
 */
public class PoseEditAction extends EditAction {

    public String pose;
}
