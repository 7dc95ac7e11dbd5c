/*
 * An immutable status-and-name pair; createStartSpEvent builds the one status defined here,
 * STATUS_START, for the named pet.
 */
package com.allarel.couplepets.event;

/**
 * Posted on EventBus when a pet's separation (sp) behaviour starts.
 */
public class SPStatusEvent {

    public static final int STATUS_START = 1;

    public final int status;
    public final String petName;

    public SPStatusEvent(int status, String petName) {
        this.status = status;
        this.petName = petName;
    }

    public static SPStatusEvent createStartSpEvent(String petName) {
        return new SPStatusEvent(STATUS_START, petName);
    }
}
