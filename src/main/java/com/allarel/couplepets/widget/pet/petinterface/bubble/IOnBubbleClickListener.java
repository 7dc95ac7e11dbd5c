/*
 * Lets a host react to taps on a speech bubble.
 */
package com.allarel.couplepets.widget.pet.petinterface.bubble;

public interface IOnBubbleClickListener {

    /**
     * Called when the clickable part of a speech bubble is tapped.
     */
    void onBubbleClick();
}
