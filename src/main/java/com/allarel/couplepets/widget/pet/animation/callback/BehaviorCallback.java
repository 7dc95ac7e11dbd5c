/*
 * Hooks a playing behaviour reports through: onStart each time one of its actions begins, then
 * either onEnd or onEndJumpRandom once the behaviour finishes.
 */
package com.allarel.couplepets.widget.pet.animation.callback;

import com.allarel.couplepets.widget.pet.animation.Behavior;

public interface BehaviorCallback {

    /**
     * Called after each action of the behaviour begins playing.
     */
    void onStart();

    /**
     * Called once the behaviour ends; breakShow is true when a stop cut it short.
     */
    void onEnd(Behavior behavior, boolean breakShow);

    /**
     * Called instead of onEnd when an action ends the behaviour with a random jump; result is one
     * of ActionCallback.RANDOM_JUMP_RESULT_*.
     */
    void onEndJumpRandom(int result);
}
