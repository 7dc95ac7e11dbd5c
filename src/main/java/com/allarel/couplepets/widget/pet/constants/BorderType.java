/*
 * Names the four screen edges that behaviours place a pet against.
 */
package com.allarel.couplepets.widget.pet.constants;

/**
 * The screen border a pet is on or moves to.
 */
public enum BorderType {
    WALLLEFT,
    WALLRIGHT,
    BOTTOM,
    TOP
}
