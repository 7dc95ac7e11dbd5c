/*
 * Process-wide holder of the state that decides where pet messages may show, created lazily with
 * double-checked locking. Callers write through the setters and read the public fields directly.
 */
package com.allarel.couplepets.widget.pet.message;

/**
 * Where the pet's messages may show: the main screen's current page ("fragment_feed_page",
 * "fragment_my_self" or "none") and whether a pet is up.
 */
public class MessageRepository {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile MessageRepository instance;

    public String currentPosition = "none";
    public boolean petStatus;

    public static MessageRepository getInstance() {
        if (instance == null) {
            synchronized (MessageRepository.class) {
                if (instance == null) {
                    instance = new MessageRepository();
                }
            }
        }
        return instance;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setPetStatus(boolean petStatus) {
        this.petStatus = petStatus;
    }
}
