/*
 * Carries a speech bubble's text and the pet's geometry.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import android.graphics.Point;

import com.allarel.couplepets.widget.pet.constants.BorderType;

/**
 * What a speech bubble needs: the text, the pet's border, position and size, and the spacing
 * around the pet's image.
 */
public class ShowLineConfig {

    public BorderType borderType;
    /**
     * The pet's position on screen.
     */
    public Point petPosition;
    public String text;
    public int petWidth;
    public int petHeight;
    public int spaceTop;
    public int spaceLeft;
}
