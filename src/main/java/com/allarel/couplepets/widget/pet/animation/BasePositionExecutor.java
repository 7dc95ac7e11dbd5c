/*
 * Base for objects that apply a pet's animated position to its on-screen container and show or
 * hide its line bubble. updatePosition forwards to realUpdatePosition only while mIsActive is
 * true. Behavior sets the flag in start and clears it in stop, so position frames that arrive
 * after a stop are logged and dropped.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.graphics.Point;
import android.view.View;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.constants.BorderType;

public abstract class BasePositionExecutor {

    public static final String TAG = "BasePositionExecutor";

    public boolean mIsActive;

    public void setActive(boolean active) {
        mIsActive = active;
    }

    public void updatePosition(View view, AbsAnimationExtParams params) {
        if (mIsActive) {
            realUpdatePosition(view, params);
        } else {
            LogUtils.e(TAG, "updatePosition, but state is unActive.");
        }
    }

    public abstract void realUpdatePosition(View view, AbsAnimationExtParams params);

    public abstract void showLine(BorderType borderType, Point point,
                                  String text, AbsAnimationExtParams params);

    public abstract void hideLine();
}
