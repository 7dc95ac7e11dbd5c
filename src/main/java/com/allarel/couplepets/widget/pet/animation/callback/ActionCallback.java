/*
 * Host callback that actions report to: FallNewAction sends onStart and each position through
 * onUpdate; TalkAction sends onStart and shows or hides its line through showLine and hideLine.
 * The three int constants share the RANDOM_JUMP_RESULT prefix with onEndJumpRandom's int argument.
 */
package com.allarel.couplepets.widget.pet.animation.callback;

import android.graphics.Point;
import android.view.View;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.constants.BorderType;

public interface ActionCallback {

    int RANDOM_JUMP_RESULT_DEFAULT = 1;
    int RANDOM_JUMP_RESULT_LEFT_WALL = 2;
    int RANDOM_JUMP_RESULT_RIGHT_WALL = 3;

    void onStart();

    void onUpdate(View view, AbsAnimationExtParams extParams);

    void onEnd();

    void onEndJumpRandom(int result);

    void showLine(BorderType borderType, Point point, String content, AbsAnimationExtParams extParams);

    void hideLine();
}
