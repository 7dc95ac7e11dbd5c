/*
 * Names a pet by id and name.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

/**
 * A pet that is up, as the house lists it.
 */
public class PetInHouseConfig {
    public long pid;
    public String petName;
}
