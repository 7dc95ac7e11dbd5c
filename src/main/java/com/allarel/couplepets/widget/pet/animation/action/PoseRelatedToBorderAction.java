/*
 * Picks a pet's frame folder from the border it is on and builds a drawable for it. The folder
 * name is the border enum's name in lower case, except that BOTTOM uses the standing pose. Pose
 * falls back to "left" for a missing folder.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.graphics.drawable.AnimationDrawable;

import com.allarel.couplepets.widget.pet.animation.bean.Pose;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

/**
 * An action whose frames follow the border: each border has a pose folder in the pet's package,
 * "left" (standing) for the bottom and "wallleft", "wallright" and "top" for the others, "left"
 * standing in for any the package lacks. NEGATIVE mirrors the frames.
 */
public abstract class PoseRelatedToBorderAction extends Action {

    public String mPetPath;
    /**
     * POSITIVE uses the frames as stored.
     */
    public Direction mDirection = Direction.POSITIVE;

    public Pose getPose() {
        return getPose(mBorderType);
    }

    public Pose getPose(BorderType borderType) {
        // Example: BorderType.TOP gives the folder "top".
        return new Pose(mPetPath, borderType == BorderType.BOTTOM ? Pose.LEFT : borderType.name().toLowerCase());
    }

    /**
     * Frames come from ResourceManager's cache, so repeated calls do not decode again.
     */
    public AnimationDrawable getAnimationDrawable(BorderType borderType) {
        return ResourceManager.getInstance().animationDrawable(getPose(borderType).getImgs(),
                mDirection == Direction.NEGATIVE);
    }
}
