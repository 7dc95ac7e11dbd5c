/*
 * Measures the movement area as the host view's current size, so a pet is kept within that layout.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.view.View;

/**
 * Params of a pet inside a host layout, for RelativePositionExecutor: it moves within the host.
 */
public class RelativeAnimationExtParams extends AbsAnimationExtParams {

    public final View mHost;

    public RelativeAnimationExtParams(View host) {
        mHost = host;
    }

    @Override
    public int getScreenWidth() {
        // A View reports 0 until it is laid out, so bounds read before layout are empty.
        return mHost.getWidth();
    }

    @Override
    public int getScreenHeight() {
        return mHost.getHeight();
    }
}
