/*
 * Shows a speech line for the pet through the callback without moving it, then stops after
 * mDuration. The text is mContent when non-empty, otherwise a random entry of mLines. play calls
 * onStart, shows the line and posts executeStop on a main-thread Handler; onRelease hides the line
 * and drops that pending stop.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 宠物说话模块
 * 没有任何位移
 */
public class TalkAction extends Action{

    public final static String TAG = TalkAction.class.getSimpleName();

    /**
     * Milliseconds the line stays before executeStop is posted to run.
     */
    public long mDuration;
    /**
     * Final list; setLines copies into it instead of replacing it.
     */
    public final List<String> mLines = new ArrayList<>();
    public String mContent;

    public Handler mHandler = new Handler(Looper.getMainLooper());
    public Random mRandom = new Random();

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public List<String> getLines() {
        return mLines;
    }

    public void setLines(List<String> lines) {
        // Null or empty input is ignored, keeping the previous lines.
        if (lines != null && lines.size() > 0) {
            mLines.clear();
            mLines.addAll(lines);
        }
    }

    private boolean canExec() {
        return !TextUtils.isEmpty(mContent) || mLines.size() != 0;
    }

    private String getLine() {
        // A non-empty mContent always wins over mLines.
        if (!TextUtils.isEmpty(mContent)) {
            return mContent;
        }
        int sentences = mLines.size();
        if (sentences > 0) {
            // nextInt gives an index from 0 to size - 1.
            int index = mRandom.nextInt(sentences);
            return mLines.get(index);
        }
        return "";
    }

    private void showLine() {
        int[] xy = new int[2];
        mImageView.getLocationOnScreen(xy);
        // Screen location minus the left and top space gives the point passed for the line.
        Point point = new Point(xy[0] - mExtParams.getSpaceLeft(), xy[1] - mExtParams.getSpaceTop());
        mActionCallback.showLine(mBorderType, point, getLine(), mExtParams);
    }

    private void hideLine() {
        mActionCallback.hideLine();
    }

    @Override
    public void play(AbsAnimationExtParams extParams, ImageView imageView, ActionCallback callback) {
        if (!canExec()) {
            // Even with nothing to say, onStart is sent before stopping, so the host sees a start
            // and a stop.
            mActionCallback.onStart();
            executeStop();
            return;
        }
        mActionCallback.onStart();
        showLine();
        mHandler.postDelayed(() -> executeStop(), mDuration);
    }

    @Override
    public void onRelease() {
        hideLine();
        // A null token removes every pending callback, including the delayed stop.
        mHandler.removeCallbacksAndMessages(null);
    }
}
