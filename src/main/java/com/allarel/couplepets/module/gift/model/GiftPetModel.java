/*
 * Two independent flags read through getters; nothing here stops both from being true.
 */
package com.allarel.couplepets.module.gift.model;

/**
 * A pet in a gift: a custom one, or one that can be chosen (selected).
 */
public class GiftPetModel {
    public boolean custom;
    public boolean selected;

    public boolean isCustom() {
        return custom;
    }

    public boolean isSelected() {
        return selected;
    }
}
