/*
 * Moves the pet's floating window by writing the animated x and y into WindowManager.LayoutParams.
 * The view passed in sits two levels below the window's root view, and that root is what gets
 * re-added or updated. setWindowManager also creates the line view from the ContextProvider
 * context, so it runs before showLine or hideLine. setLayoutParams runs before the first update.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.widget.pet.BasePetLineView;
import com.allarel.couplepets.widget.pet.LineViewWindowType;
import com.allarel.couplepets.widget.pet.animation.bean.ShowLineConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petinterface.bubble.IOnBubbleClickListener;

public class WindowPositionExecutor extends BasePositionExecutor {

    public BasePetLineView mLineView;

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public WindowManager getWindowManager() {
        return mWindowManager;
    }

    public void setWindowManager(WindowManager windowManager) {
        mWindowManager = windowManager;
        initLineView(mWindowManager);
    }

    public WindowManager.LayoutParams layoutParams;
    public WindowManager mWindowManager;
    /**
     * Set on the first position update and never cleared in this class.
     */
    public boolean firstUpdateDone = false;
    public final IOnBubbleClickListener onBubbleClickListener;

    public WindowPositionExecutor(IOnBubbleClickListener onBubbleClickListener) {
        this.onBubbleClickListener = onBubbleClickListener;
    }

    @Override
    public void realUpdatePosition(View view, AbsAnimationExtParams params) {
        layoutParams.x = (int) params.getX();
        layoutParams.y = (int) params.getY();
        // The first update removes and re-adds the root with the new params, then makes the pet
        // visible, so the pet appears at its first animated position. Later frames only call
        // updateViewLayout.
        if (!firstUpdateDone) {
            firstUpdateDone = true;
            mWindowManager.removeView((View) view.getParent().getParent());
            mWindowManager.addView((View) view.getParent().getParent(), layoutParams);
            view.setVisibility(View.VISIBLE);
        } else {
            mWindowManager.updateViewLayout((View) view.getParent().getParent(), layoutParams);
        }

    }

    @Override
    public void showLine(BorderType borderType, Point point, String text, AbsAnimationExtParams params) {
        ShowLineConfig config = new ShowLineConfig();
        config.borderType = borderType;
        config.petPosition = point;
        config.text = text;
        // Only size, border, position and text are passed here, with no spacing offsets.
        config.petWidth = params.width;
        config.petHeight = params.height;

        mLineView.showLineView(config);

        mLineView.setOnBubbleClickListener(onBubbleClickListener);
    }

    private void initLineView(WindowManager windowManagerHostView) {
        Context context = ContextProvider.get().getContext();
        mLineView = new LineViewWindowType(context, windowManagerHostView);
    }

    @Override
    public void hideLine() {
        mLineView.hideLineView();
    }


}
