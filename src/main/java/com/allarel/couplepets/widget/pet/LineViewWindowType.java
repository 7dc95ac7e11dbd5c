/*
 * Shows the bubble as its own overlay window through WindowManager. mShowing tracks whether the
 * view is added, so showing again only moves it and hiding twice does nothing.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.view.WindowManager;

/**
 * The bubble as its own overlay window beside the pet's window.
 */
public class LineViewWindowType extends BasePetLineView {

    public final WindowManager mWindowManager;
    public final WindowManager.LayoutParams mLayoutParams = PetView.overlayParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    /**
     * WindowManager throws when a view is added twice or removed when it was never added, so every
     * add and remove goes through this flag.
     */
    public boolean mShowing;

    public LineViewWindowType(Context context, WindowManager windowManager) {
        super(context);
        mWindowManager = windowManager;
    }

    @Override
    public void show(int x, int y) {
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        if (mShowing) {
            // Reuses the same params object, so only x and y change between calls.
            mWindowManager.updateViewLayout(mBubble, mLayoutParams);
        } else {
            mWindowManager.addView(mBubble, mLayoutParams);
            mShowing = true;
        }
    }

    @Override
    public void hideLineView() {
        // Hiding when not shown does nothing, and the flag lets a later show add the window again.
        if (mShowing) {
            mWindowManager.removeView(mBubble);
            mShowing = false;
        }
    }
}
