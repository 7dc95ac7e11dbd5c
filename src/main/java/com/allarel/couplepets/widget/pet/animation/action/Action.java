/*
 * Base of every step in a behaviour, and the guard that makes ending happen exactly once.
 * executePlay stores the params, view and callback in fields before calling play, so subclass
 * listeners can use them later. executeStop checks and clears mPlaying, releases the subclass's
 * resources, then reports onEnd. Because the animator listener is removed before cancel, a stop
 * from outside does not re-enter executeStop through onAnimationEnd.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;

/**
 * One step of a Behavior. executePlay keeps the params, view and callback for the subclass and
 * calls play; executeStop ends that play once, whoever calls it first (a timer, an animator end or
 * Behavior.stop): onRelease, then the callback's onEnd.
 */
public abstract class Action {

    public ImageView mImageView;
    public AbsAnimationExtParams mExtParams;
    public ActionCallback mActionCallback;
    /**
     * The border the action plays on or moves to.
     */
    public BorderType mBorderType = BorderType.BOTTOM;
    /**
     * True from executePlay until the first executeStop.
     */
    public boolean mPlaying;

    public void executePlay(AbsAnimationExtParams params, ImageView view, ActionCallback callback) {
        mExtParams = params;
        mImageView = view;
        mActionCallback = callback;
        mPlaying = true;
        play(params, view, callback);
    }

    public void executeStop() {
        // Every later call returns here, whether the first stop came from the animator or from
        // outside.
        if (!mPlaying) {
            return;
        }
        // Cleared before onRelease, so any end fired during release returns early.
        mPlaying = false;
        onRelease();
        mActionCallback.onEnd();
    }

    public abstract void play(AbsAnimationExtParams extParams, ImageView imageView, ActionCallback callback);

    public abstract void onRelease();

    /**
     * The listener is detached first, so the cancel reports no end that would stop the action again.
     */
    public void releaseValueAnimator(ValueAnimator animator, Animator.AnimatorListener listener) {
        if (animator != null) {
            // Removing first matters: ValueAnimator.cancel calls onAnimationEnd on listeners still
            // attached.
            animator.removeListener(listener);
            animator.cancel();
        }
    }

    public void releaseAnimationDrawable(AnimationDrawable drawable) {
        if (drawable != null) {
            drawable.stop();
        }
    }
}
