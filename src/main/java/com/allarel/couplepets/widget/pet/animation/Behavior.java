/*
 * Plays a configured sequence of Action objects on one ImageView, one after another. Each action
 * reports through mActionCallback: position updates go to the BasePositionExecutor, and onEnd
 * advances to the next action. When the list is exhausted or a stop was requested, the behavior
 * marks itself finished and calls BehaviorCallback.onEnd. Instances come only from
 * Builder.buildBehavior, which returns null when BehaviorConfig.Builder.checkConfig rejects the
 * config. start and the callbacks read the view, the view params and the position executor, so
 * these are set before start is called.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.cooldown.CpBehaviorCoolDown;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Behavior {

    public static final String TAG = "Behavior";
    public final BehaviorConfig mConfig;
    public ImageView mView;
    public AbsAnimationExtParams mViewParams;
    /**
     * Set by stop and checked by nextAction and onUpdate, so no further action plays and no
     * further position is applied.
     */
    public AtomicBoolean mStopFlag = new AtomicBoolean(false);

    /**
     * True once the sequence ends or an action reports onEndJumpRandom; isStopped exposes it.
     */
    public AtomicBoolean mHadFinished = new AtomicBoolean(false);

    /**
     * Value handed to BehaviorCallback.onEnd as the break flag; it stays false unless stop sets
     * it.
     */
    public AtomicBoolean mBreakShow = new AtomicBoolean(false);

    /**
     * Index of the next action to play, not the index of mNowAction.
     */
    public int mIndex;
    public Action mNowAction;
    public BehaviorCallback mBehaviorCallback;
    public BasePositionExecutor mPositionExecutor;

    public static class Builder {

        @Nullable
        public static Behavior buildBehavior(BehaviorConfig config) {
            if (BehaviorConfig.Builder.checkConfig(config)) {
                return new Behavior(config);
            }
            LogUtils.d(TAG, "checkConfig, false, config:" + config);
            return null;
        }

    }

    private Behavior(BehaviorConfig config) {
        mConfig = config;
    }

    public String getHostPetName() {
        return mConfig.getHostPetName();
    }

    public long getHostPid() {
        return mConfig.getHostPid();
    }

    public String getAttachPetName() {
        return mConfig.getAttachPetName();
    }

    public long getCpPid() {
        return mConfig.getAttachPid();
    }

    public BorderType getEndBorderType() {
        return mConfig.getEndBorderType();
    }

    public String getName() {
        return mConfig.getBehaviorName();
    }

    public boolean isCpBehavior() {
        return mConfig.isCpBehavior();
    }

    public boolean isSpBehavior() {
        return mConfig.spType != 0;
    }

    public boolean isSptBehavior() {
        return mConfig.isSptBehavior();
    }

    public ImageView getView() {
        return mView;
    }

    public void setView(ImageView view) {
        mView = view;
    }

    public BehaviorConfig getConfig() {
        return mConfig;
    }

    public List<Action> getActions() {
        return mConfig.getActions();
    }

    public void setPositionExecutor(BasePositionExecutor positionExecutor) {
        mPositionExecutor = positionExecutor;
    }

    public BehaviorCallback getBehaviorCallback() {
        return mBehaviorCallback;
    }

    public void setBehaviorCallback(BehaviorCallback behaviorCallback) {
        mBehaviorCallback = behaviorCallback;
    }

    public AbsAnimationExtParams getViewParams() {
        return mViewParams;
    }

    public void setViewParams(AbsAnimationExtParams viewParams) {
        mViewParams = viewParams;
    }

    public boolean isStopped() {
        return mHadFinished.get();
    }

    /**
     * 从第一个action开始播放；对于cp行为，开始时通知冷却
     */
    public void start() {
        // All three flags are reset so that a restarted instance keeps no stop or finish state
        // from a previous run.
        mStopFlag.set(false);
        mHadFinished.set(false);
        mBreakShow.set(false);
        mPositionExecutor.setActive(true);
        mIndex = 0;
        nextAction();
        // Runs after the first action has begun; for cp behaviors it records the behavior name
        // with the cooldown for this page type.
        notifyToCoolDown();
    }

    public void stop() {
        stop(true);
    }

    /**
     * 强制停止
     *
     * @param breakShow 结束时传给 BehaviorCallback.onEnd 的中断标记
     */
    public void stop(boolean breakShow) {
        LogUtils.d(TAG, "stop, breakShow:" + breakShow);
        // The flag and breakShow are set before executeStop, so if the action then reports onEnd,
        // nextAction takes its finish branch and passes this breakShow value. mNowAction is
        // assigned only by nextAction, so this relies on an action having started.
        mStopFlag.set(true);
        mBreakShow.set(breakShow);
        mPositionExecutor.setActive(false);
        mNowAction.executeStop();
    }

    public ActionCallback mActionCallback = new ActionCallback() {
        @Override
        public void onUpdate(View view, AbsAnimationExtParams params) {
            if (mStopFlag.get()) {
                LogUtils.e(TAG, "onUpdate, mStoped is true.");
                return;
            }
            mPositionExecutor.updatePosition(view, params);
        }

        @Override
        public void showLine(BorderType borderType, Point petPosition, String text, AbsAnimationExtParams params) {
            mPositionExecutor.showLine(borderType, petPosition, text, params);
        }

        @Override
        public void hideLine() {
            mPositionExecutor.hideLine();
        }

        @Override
        public void onStart() {
            LogUtils.d(TAG, "hostPetName:" + mConfig.getHostPetName()+", "+ mConfig.getBehaviorName() + " onStart, mViewParams:" + mViewParams.getClass().getSimpleName() + ", mNowAction:" + mNowAction.getClass().getSimpleName());
        }

        @Override
        public void onEnd() {
            LogUtils.d(TAG, "hostPetName:" + mConfig.getHostPetName()+", "+ mConfig.getBehaviorName() + " onEnd, mViewParams:" + mViewParams.getClass().getSimpleName() + ", mNowAction:" + mNowAction.getClass().getSimpleName());
            nextAction();
        }

        @Override
        public void onEndJumpRandom(int dirDeg) {
            LogUtils.d(TAG, mConfig.getBehaviorName() + "onEndJumpRandom, result:" + dirDeg + ", mViewParams:" + mViewParams.getClass().getSimpleName() + ", mNowAction:" + mNowAction.getClass().getSimpleName());
            // Ends the behavior without calling nextAction or BehaviorCallback.onEnd; only the
            // jump direction is forwarded.
            mHadFinished.set(true);
            if (mBehaviorCallback != null) {
                mBehaviorCallback.onEndJumpRandom(dirDeg);
            }
        }
    };

    private void nextAction() {
        LogUtils.d(TAG, "nextAction");
        // Example with three actions: start plays index 0 and mIndex becomes 1, and each onEnd
        // plays the next action. The fourth call finds mIndex 3 not below size 3 and finishes with
        // onEnd(this, false), unless stop changed the break flag.
        if (!mStopFlag.get() && mIndex < mConfig.getActions().size()) {
            mNowAction = mConfig.getActions().get(mIndex++);
            mNowAction.executePlay(mViewParams, mView, mActionCallback);
            if (mBehaviorCallback != null) {
                // Called after every action that begins, not only after the first.
                mBehaviorCallback.onStart();
            }
        } else {
            LogUtils.d(TAG, String.format("nextAction, mStopFlag: %s,mIndex : %s, mConfig.getActions().size() : %s", mStopFlag.get(), mIndex, mConfig.getActions().size()));
            mHadFinished.set(true);
            if (mBehaviorCallback != null) {
                mBehaviorCallback.onEnd(this, mBreakShow.get());
            } else {
                LogUtils.d(TAG, "nextAction, mBehaviorCallback is null.");
            }
        }
    }

    private void notifyToCoolDown() {
        if (mConfig.isCpBehavior()) {
            CpBehaviorCoolDown.getInstance(mConfig.getPageType()).exec(mConfig.getBehaviorName());
        }
    }
}
