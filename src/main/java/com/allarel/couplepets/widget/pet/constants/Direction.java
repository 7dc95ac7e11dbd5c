/*
 * Facing of a pose, deciding whether its frames are mirrored.
 */
package com.allarel.couplepets.widget.pet.constants;

/**
 * The way a pose faces: POSITIVE plays the frames as drawn, NEGATIVE mirrors them.
 */
public enum Direction {
    POSITIVE,
    NEGATIVE
}
