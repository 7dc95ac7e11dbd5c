/*
 * Measures the movement area as the display's full pixel size, read anew on every call.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.util.DisplayMetrics;

import com.allarel.couplepets.global.provider.ContextProvider;

/**
 * Params of a pet in its own window, for WindowPositionExecutor: it moves over the whole screen.
 */
public class WindowAnimationExtParams extends AbsAnimationExtParams {

    /**
     * Read fresh each time, so a rotation is seen by the next bounds query.
     */
    private DisplayMetrics metrics() {
        return ContextProvider.get().getContext().getResources().getDisplayMetrics();
    }

    @Override
    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    @Override
    public int getScreenHeight() {
        return metrics().heightPixels;
    }
}
