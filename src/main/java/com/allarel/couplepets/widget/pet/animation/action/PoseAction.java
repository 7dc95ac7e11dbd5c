/*
 * Plays a pose whose progress is driven by a linear ValueAnimator over mDuration. Each frame
 * writes the animated x into the shared params and reports it through onUpdate. The animator's
 * natural end calls executeStop. The frame drawable loops on its own, so the animator alone sets
 * the length.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.bean.Pose;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.Direction;

/**
 * Plays the pose mPoseName for mDuration ms, reporting the position on every frame. With a
 * percent it walks along the bottom to that point of the screen width (centred on the pet, kept on
 * screen), facing the way it goes; without one it stays put.
 */
public class PoseAction extends PoseRelatedToBorderAction {

    public String mPoseName;
    public long mDuration;
    /**
     * 0 or less keeps the pet in place and keeps the default direction.
     */
    public int mPercent;
    public AnimationDrawable mAnimationDrawable;
    public ValueAnimator mValueAnimator;

    public Animator.AnimatorListener mEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            executeStop();
        }
    };

    @Override
    public Pose getPose() {
        return new Pose(mPetPath, mPoseName);
    }

    @Override
    public void play(AbsAnimationExtParams extParams, ImageView imageView, ActionCallback callback) {
        float startX = extParams.getX();
        float endX = startX;
        if (mPercent > 0) {
            // Centres the pet on the target point, then clamps. With a 1080 px screen and a 200 px
            // pet: 50% gives 540 - 100 = 440, 95% gives 926 clamped to 880, and 5% gives -46
            // clamped to 0.
            endX = Math.max(0, Math.min(mPercent * extParams.getScreenWidth() / 100f - extParams.getWidth() / 2f,
                    extParams.getScreenWidth() - extParams.getWidth()));
            // The frames face left, so walking right mirrors them.
            mDirection = endX > startX ? Direction.NEGATIVE : Direction.POSITIVE;
        }
        // Built after the direction is chosen, so the mirroring matches the walk.
        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(getPose().getImgs(),
                mDirection == Direction.NEGATIVE);
        imageView.setImageDrawable(mAnimationDrawable);
        mAnimationDrawable.start();
        // When startX equals endX, the animator is only a timer that ends the pose after
        // mDuration.
        mValueAnimator = ValueAnimator.ofFloat(startX, endX);
        mValueAnimator.setDuration(mDuration);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        // Uses the fields set by executePlay, which match the arguments here.
        mValueAnimator.addUpdateListener(animator -> {
            mExtParams.setX((float) animator.getAnimatedValue());
            mActionCallback.onUpdate(mImageView, mExtParams);
        });
        mValueAnimator.addListener(mEndListener);
        // onStart is reported before the animator starts, so it always precedes the first
        // onUpdate.
        callback.onStart();
        mValueAnimator.start();
    }

    @Override
    public void onRelease() {
        releaseValueAnimator(mValueAnimator, mEndListener);
        releaseAnimationDrawable(mAnimationDrawable);
        // Nulling them makes a repeated release a no-op.
        mValueAnimator = null;
        mAnimationDrawable = null;
    }
}
