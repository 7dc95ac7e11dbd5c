/*
 * Positions the pet's host view inside its RelativeLayout parent by writing left and top margins
 * into the stored layout params. The margins are clamped so the pet does not pass the parent's
 * right or bottom edge. setHostView builds the line view from the host's parent, so that parent
 * must be a RelativeLayout when it is called. setRelativeLayoutParams has to run before the first
 * position update.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allarel.couplepets.widget.pet.BasePetLineView;
import com.allarel.couplepets.widget.pet.LineViewRelativeLayoutType;
import com.allarel.couplepets.widget.pet.animation.bean.ShowLineConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petinterface.bubble.IOnBubbleClickListener;

public class RelativePositionExecutor extends BasePositionExecutor {

    public View mHostView;
    public RelativeLayout.LayoutParams mRelativeLayoutParams;
    public BasePetLineView mLineView;
    public final IOnBubbleClickListener onBubbleClickListener;

    public RelativePositionExecutor(IOnBubbleClickListener onBubbleClickListener) {
        this.onBubbleClickListener = onBubbleClickListener;
    }

    public RelativeLayout.LayoutParams getRelativeLayoutParams() {
        return mRelativeLayoutParams;
    }

    public View getHostView() {
        return mHostView;
    }

    public void setHostView(View hostView) {
        mHostView = hostView;
        initLineView((RelativeLayout) hostView.getParent());
    }

    public void setRelativeLayoutParams(RelativeLayout.LayoutParams relativeLayoutParams) {
        mRelativeLayoutParams = relativeLayoutParams;
    }

    @Override
    public void realUpdatePosition(View view, AbsAnimationExtParams params) {
        // A host view that is detached from its parent has no size to clamp against, so the update
        // is skipped.
        ViewGroup parentView = (ViewGroup) mHostView.getParent();
        if (parentView == null) {
            return;
        }
        mRelativeLayoutParams.leftMargin = getLeftMargin(parentView, params);
        mRelativeLayoutParams.topMargin = getTopMargin(parentView, params);
        mHostView.setLayoutParams(mRelativeLayoutParams);
    }

    /**
     * 横向位置，不超过父布局宽度减去宠物宽度
     */
    private int getLeftMargin(ViewGroup petHostRelativeLayout, AbsAnimationExtParams params) {
        // Example: a parent 1080 wide and a pet 200 wide give a limit of 880; an x of 500 stays
        // 500, and an x of 950 becomes 880. Only the upper bound is applied, so a negative x is
        // returned unchanged.
        int left = petHostRelativeLayout.getWidth() - params.getWidth();
        //右侧不能大于可移动范围
        int right = (int) params.getX();
        if (right <= left) {
            left = right;
        }
        return left;
    }

    /**
     * 纵向位置，不超过父布局高度减去宠物高度
     */
    private int getTopMargin(ViewGroup petHostRelativeLayout, AbsAnimationExtParams params) {
        // The same rule applies vertically: with a parent height of 1920 and a pet height of 300,
        // the top margin is y capped at 1620.
        int top = petHostRelativeLayout.getHeight() - params.getHeight();
        //底部不能大于可移动范围
        int bottom = (int) params.getY();
        if (bottom <= top) {
            top = bottom;
        }
        return top;
    }

    @Override
    public void showLine(BorderType borderType, Point point, String text, AbsAnimationExtParams params) {
        ShowLineConfig config = new ShowLineConfig();
        config.borderType = borderType;
        config.petPosition = point;
        config.text = text;
        config.petWidth = params.width;
        config.petHeight = params.height;
        // Unlike the window variant, this one also passes the spacing offsets to the line view.
        config.spaceTop = params.spaceTop;
        config.spaceLeft = params.spaceLeft;

        // mLineView stays null when the host had no parent at setHostView, and then no line is
        // shown; the bubble listener is attached again on each show.
        if (mLineView != null) {
            mLineView.showLineView(config);
            mLineView.setOnBubbleClickListener(onBubbleClickListener);
        }
    }

    @Override
    public void hideLine() {
        if (mLineView != null) {
            mLineView.hideLineView();
        }
    }

    private void initLineView(RelativeLayout relativeLayoutHostView) {
        if (relativeLayoutHostView != null) {
            mLineView = new LineViewRelativeLayoutType(relativeLayoutHostView.getContext(), relativeLayoutHostView);
        }
    }
}
