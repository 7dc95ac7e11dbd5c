/*
 * Moves the pet image along a curved path from its current position to an end point on a border,
 * playing frame animation while it moves. play picks the end point from the border type, the
 * position and mPercent, and derives mDuration from path length and fall speed if it is unset. It
 * then starts a ValueAnimator with a Bezier evaluator. The update listener writes each point into
 * the inherited mExtParams and reports it through mActionCallback. The start listener shows the
 * frames, the end listener calls executeStop, and onRelease leaves the first frame of the
 * bottom-border pose showing before freeing the animator and drawable.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.allarel.couplepets.utils.BezierEvaluator;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;
import com.allarel.couplepets.widget.pet.creator.BehaviorBuilder;

public class FallNewAction extends PoseRelatedToBorderAction{

    public final static String TAG = FallNewAction.class.getSimpleName();

    /**
     * Built in play, shown when the animator starts, swapped for the bottom-border drawable in
     * setFinallyImage and released in onRelease.
     */
    public AnimationDrawable mAnimationDrawable;
    /**
     * Kept so the update listener can read the current point and onRelease can release it.
     */
    public ValueAnimator mValueAnimator;
    /**
     * Milliseconds, as given to ValueAnimator.setDuration; 0 or less at play time is replaced by a
     * value derived from the path.
     */
    public long mDuration;
    /**
     * Position along the border as a percent of screen size; 0 or less is replaced by 50 in play.
     */
    public int mPercent;

    public int getPercent() {
        return mPercent;
    }

    public void setPercent(int percent) {
        mPercent = percent;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Gives a position on one axis at percent of the screen, centred on the image. With 50, an
     * image of 200 and a screen of 1080: 540 - 100 = 440. Only the upper end is limited, to screen
     * minus image (880 here).
     */
    private float getTarget(int percent, int sizeOfImg, int sizeOfScreen) {
        if (percent <= 0) {
            LogUtils.e(TAG, "wtf, have you set percent");
            percent = 50;
        }
        // Dividing by 100f keeps fractions; a small percent can go negative, e.g. 5 with image 200
        // and screen 1080 gives 54 - 100 = -46.
        float target = percent * sizeOfScreen / 100f - sizeOfImg / 2f;
        float sizeMax = sizeOfScreen - sizeOfImg;
        return target > sizeMax ? sizeMax : target;
    }

    private void promiseDurationLegal(int pathLength, float speed) {
        // An unset duration becomes path length over fall speed, e.g. 600 / 2.0 = 300 ms; a path
        // length of 0 gives 0.
        if (mDuration <= 0) {
            LogUtils.w(TAG, "wtf, have you set duration?");
            mDuration = (long) (pathLength / speed);
        }
        // A negative result, as a negative speed would give, falls back to 1000 ms.
        if (mDuration < 0) {
            mDuration = 1000;
        }
    }

    @Override
    public void play(AbsAnimationExtParams extParams, ImageView imageView, ActionCallback callback) {
        int screenWidth = extParams.getScreenWidth();
        int screenHeight = extParams.getScreenHeight();
        int width = extParams.getWidth();
        int height = extParams.getHeight();

        // Returns before any animator is made, so none of the listeners run for this call.
        if (screenWidth - extParams.getHeight() < 0) {
            executeStop();
            return;
        }
        if (mPercent <= 0) {
            mPercent = 50;
        }

        // A NEGATIVE direction sets the flag passed with the pose images when the frames are
        // built.
        boolean isReverse = mDirection == Direction.NEGATIVE;
        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(getPose().getImgs(),
                isReverse);

        float endX = 0, endY = 0;
        float pathLength = 0;
        // At the top edge with a wall or bottom border, the pet ends on that border at mPercent.
        if (extParams.getY() == 0 && (mBorderType == BorderType.WALLLEFT || mBorderType == BorderType.WALLRIGHT || mBorderType == BorderType.BOTTOM)) {
            //贴墙下落的位置由 mPercent 决定
            if (mBorderType == BorderType.WALLLEFT) {
                endX = 0;//若是左侧墙 x = 0
                // With mPercent 50, height 200 and screen height 1920: 960 - 100 = 860.
                endY = getTarget(mPercent, height, screenHeight);
                pathLength = Math.abs(endY - extParams.getY());
            } else if (mBorderType == BorderType.WALLRIGHT) {
                endX = screenWidth - width;//若是右侧墙 x = 屏宽 - 图宽
                endY = getTarget(mPercent, height, screenHeight);
                pathLength = Math.abs(endY - extParams.getY());
            } else {
                endX = getTarget(mPercent, width, screenWidth);
                endY = screenHeight - height;
                // On the bottom the move is mainly sideways, so path length is the x distance.
                pathLength = Math.abs(endX - extParams.getX());
            }
        } else if (extParams.getX() == 0 || extParams.getX() == screenWidth - width) {
            //靠在左右墙边
            if (mBorderType == BorderType.BOTTOM) {
                endX = getTarget(mPercent, width, screenWidth);
                endY = screenHeight - height;
                pathLength = Math.abs(endX - extParams.getX());
            } else {
                // Other borders end at the origin with pathLength left at 0, so an unset duration
                // becomes 0.
                endX = 0;
                endY = 0;
            }
        } else {
            //停留在当前位置
            endX = extParams.getX();
            endY = extParams.getY();
            pathLength = Math.abs(endY - extParams.getY());
        }
        promiseDurationLegal((int) pathLength,extParams.getPetFallSpeed());

        Point start = new Point((int) extParams.getX(), (int) extParams.getY());
        Point end = new Point((int) endX, (int) endY);
        // Control point is the midpoint raised by PET_MAX_SIZE, since smaller y is higher on
        // screen, so the path bows upward; start (0,0) and end (440,1720) give (220, 860 -
        // PET_MAX_SIZE).
        Point control = new Point((start.x + end.x) / 2, (start.y + end.y) / 2 - BehaviorBuilder.PET_MAX_SIZE);

        BezierEvaluator evaluator = new BezierEvaluator(control);
        ValueAnimator va = ValueAnimator.ofObject(evaluator, start, end);
        va.setDuration(mDuration);
        // Progress speeds up over time, like a fall.
        va.setInterpolator(new AccelerateInterpolator());
        // Listeners are added before start so onAnimationStart reaches the start listener.
        va.addListener(mAnimatorListener);
        va.addUpdateListener(animatorUpdateListener);
        mValueAnimator = va;
        va.start();
    }

    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            Point point = (Point) mValueAnimator.getAnimatedValue();
            // Shared params hold the latest position for the callback and later actions.
            mExtParams.setX(point.x);
            mExtParams.setY(point.y);
            mActionCallback.onUpdate(mImageView, mExtParams);
        }
    };


    public Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // Frames are attached only once the animator starts, not in play.
            mImageView.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();
            mActionCallback.onStart();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            executeStop();
        }

        // Cancel and repeat do nothing, so only a normal end calls executeStop here.
        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private void setFinallyImage() {
        releaseAnimationDrawable(mAnimationDrawable);
        // The resting image is always the bottom-border pose, whatever border the fall used.
        mAnimationDrawable = getAnimationDrawable(BorderType.BOTTOM);
        // Any exception, such as a null drawable or no frames, is printed and the image keeps its
        // previous drawable.
        try {
            mImageView.setImageDrawable(mAnimationDrawable.getFrame(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRelease() {
        // The final frame is set before the animator and drawables are released.
        setFinallyImage();
        releaseValueAnimator(mValueAnimator, mAnimatorListener);
        releaseAnimationDrawable(mAnimationDrawable);
        // Fields are cleared so no released object stays referenced.
        mValueAnimator = null;
        mAnimationDrawable = null;
    }
}
