/*
 * Holds the mutable position and size that one pet's behaviours share. The bounds of the area the
 * pet moves in are left to subclasses. Actions read and write x and y through these fields and
 * accessors, and read the bounds from getScreenWidth and getScreenHeight.
 */
package com.allarel.couplepets.widget.pet.animation;

import com.allarel.couplepets.global.data.AppConfig;

/**
 * Where an animated pet is and how big: its position (x, y) in the area it moves in, its size,
 * the spacing around its image, and the size of that area, which each subclass takes from its own
 * host. The size starts at the global pet size.
 */
public abstract class AbsAnimationExtParams {

    /**
     * Fall speeds in px per ms, normal and in high-speed mode.
     */
    public static final float FALL_SPEED = 0.5f;
    public static final float FALL_SPEED_HIGH = 1f;

    public float x;
    public float y;
    public int width = AppConfig.getInstance().getPetGlobalSize();
    /**
     * Declared after width, so it copies the global size that width has just read.
     */
    public int height = width;
    public int spaceTop;
    public int spaceLeft;

    public abstract int getScreenWidth();

    public abstract int getScreenHeight();

    /**
     * Read on every call, so switching high-speed mode affects the next fall frame.
     */
    public float getPetFallSpeed() {
        return AppConfig.getInstance().isHighSpeedMode() ? FALL_SPEED_HIGH : FALL_SPEED;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSpaceTop() {
        return spaceTop;
    }

    public int getSpaceLeft() {
        return spaceLeft;
    }
}
