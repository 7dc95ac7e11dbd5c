/*
 * Public mutable fields; the nest, pet, pick and show lists in this package all hold this same
 * type.
 */
package com.allarel.couplepets.model;

/**
 * A pet: its id, name and images, where its package downloads from, and the picker's choice
 * state (isChoice, and choiceNum, the order in which it was picked).
 */
public class PetBean {
    public long pid;
    public String petName;
    public String petImage;
    public String petThumbCover;
    public String petZip;
    public boolean isChoice;
    public int choiceNum;
}
