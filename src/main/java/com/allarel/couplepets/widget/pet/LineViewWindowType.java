package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * The bubble as its own overlay window beside the pet's window.
 */
public class LineViewWindowType extends BasePetLineView {

    public final WindowManager mWindowManager;
    public final WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    public boolean mShowing;

    public LineViewWindowType(Context context, WindowManager windowManager) {
        super(context);
        mWindowManager = windowManager;
        mLayoutParams.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    public void show(int x, int y) {
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        if (mShowing) {
            mWindowManager.updateViewLayout(mBubble, mLayoutParams);
        } else {
            mWindowManager.addView(mBubble, mLayoutParams);
            mShowing = true;
        }
    }

    @Override
    public void hideLineView() {
        if (mShowing) {
            mWindowManager.removeView(mBubble);
            mShowing = false;
        }
    }
}
