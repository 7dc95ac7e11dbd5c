/*
 * Plays pet behaviours under Robolectric and checks the order of their actions, where the overlay
 * window ends up, and the talk bubble. behavior() wires a Behavior to an image inside a window
 * added through the WindowManager. A WindowPositionExecutor moves that window through the shared
 * layoutParams and counts bubble clicks in clicks. The behaviour's callback records action class
 * names, ends and random jumps in events. idle advances the main looper so animations and timed
 * steps run. Configs come from BehaviorBuilder.
 */
package com.allarel.couplepets.widget.pet.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.widget.pet.PetFrames;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.FallNewAction;
import com.allarel.couplepets.widget.pet.animation.action.TalkAction;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.cooldown.CpBehaviorCoolDown;
import com.allarel.couplepets.widget.pet.creator.BehaviorBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {

    Context context = RuntimeEnvironment.getApplication();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    /**
     * Shared by every behaviour built in a test: the executor writes the window's x and y here,
     * and the tests read them back.
     */
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    ImageView image = new ImageView(context);
    List<String> events = new ArrayList<>();
    /**
     * A one-element array, so the executor's lambda can increment it.
     */
    int[] clicks = new int[1];

    // Wired as a pet view wires it: the image in a box in a window moved by the executor.
    Behavior behavior(BehaviorConfig config) throws Exception {
        // The pose "left" of pet 7 must have frames before the behaviour is built; the configs in
        // these tests name pet 7.
        PetFrames.write(7, "left");
        // The window is added only once, so every behaviour built later in the same test reuses
        // the same image, box and window.
        if (image.getParent() == null) {
            FrameLayout root = new FrameLayout(context);
            FrameLayout box = new FrameLayout(context);
            box.addView(image);
            root.addView(box);
            windowManager.addView(root, layoutParams);
        }
        // The lambda is the executor's click listener; the talk test shows that a click on the
        // bubble's clickable span reaches it.
        WindowPositionExecutor executor = new WindowPositionExecutor(() -> clicks[0]++);
        executor.setLayoutParams(layoutParams);
        executor.setWindowManager(windowManager);
        Behavior behavior = Behavior.Builder.buildBehavior(config);
        behavior.setView(image);
        behavior.setViewParams(new WindowAnimationExtParams());
        behavior.setPositionExecutor(executor);
        behavior.setBehaviorCallback(new BehaviorCallback() {
            public void onStart() {
                // Records the action playing when onStart fires, so events shows the order of
                // actions.
                events.add(behavior.mNowAction.getClass().getSimpleName());
            }

            public void onEnd(Behavior b, boolean breakShow) {
                events.add("end " + breakShow);
            }

            public void onEndJumpRandom(int result) {
                events.add("jump " + result);
            }
        });
        return behavior;
    }

    // A talk, then standing for 500 ms.
    static BehaviorConfig talk(String content, long ms) {
        // The stand config supplies the 500 ms pose; the talk is put at index 0 so it plays first.
        BehaviorConfig config = BehaviorBuilder.stand("cat", 7, 500);
        TalkAction talk = new TalkAction();
        talk.setContent(content);
        talk.setDuration(ms);
        config.actions.add(0, talk);
        return config;
    }

    // A 100 px pet falls from (x, y) to the border at 50%: where the window ends, and how long.
    String fall(float x, float y, BorderType borderType) throws Exception {
        BehaviorConfig config = BehaviorBuilder.appear("cat", 7, borderType, 50);
        Behavior behavior = behavior(config);
        AbsAnimationExtParams params = behavior.getViewParams();
        // Sets a 100 px square pet at (x, y) before start, so the fall is computed from that
        // start.
        params.width = params.height = 100;
        params.x = x;
        params.y = y;
        behavior.start();
        idle(10);
        // Returns "x,y duration", for example "0,910 1820" when the window ends at x 0 and y 910
        // after a fall of 1820 ms.
        return layoutParams.x + "," + layoutParams.y + " " + ((FallNewAction) config.actions.get(0)).getDuration();
    }

    TextView bubble() {
        // Searches every view added to the window manager for a TextView. The pet window holds
        // only FrameLayouts, so any TextView found is the talk bubble, and null means no bubble is
        // showing.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view instanceof TextView) {
                return (TextView) view;
            }
        }
        return null;
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playsFallTalkAndStepInOrderMovingTheWindow() throws Exception {
        BehaviorConfig config = BehaviorBuilder.appear("cat", 7, BorderType.BOTTOM, 50);
        config.actions.addAll(talk("hi", 1000).actions);
        Behavior behavior = behavior(config);
        behavior.start();
        // Robolectric plays an animation to its end at the first idle; the talk waits 1000 ms.
        idle(100);
        AbsAnimationExtParams params = behavior.getViewParams();
        // A fall to BOTTOM at 50% leaves the pet centred horizontally, with its top at the screen
        // height less its own height.
        int x = (params.getScreenWidth() - params.width) / 2;
        assertEquals(x + "," + (params.getScreenHeight() - params.height), layoutParams.x + "," + layoutParams.y);
        assertEquals("hi", "" + bubble().getText());
        idle(1000);
        assertNull(bubble());
        // events lists each action's class as it starts, then the end with breakShow false.
        assertEquals("[FallNewAction, TalkAction, PoseAction, end false]", events.toString());
    }

    @Test
    public void stopMidwayEndsWithBreakShow() throws Exception {
        Behavior behavior = behavior(talk("hi", 5000));
        behavior.start();
        idle(100);
        // Stops during the talk. The 6000 ms idle passes the talk's 5000 ms, yet no later action
        // starts, and onEnd gets breakShow true.
        behavior.stop();
        idle(6000);
        assertEquals("[TalkAction, end true]", events.toString());
    }

    @Test
    public void randomJumpEndsAtOnceWithoutOnEnd() throws Exception {
        BehaviorConfig config = talk("hi", 100);
        // A custom first action reports a random jump to the left wall from play instead of ending
        // normally.
        config.actions.add(0, new Action() {
            public void play(AbsAnimationExtParams extParams, ImageView imageView, ActionCallback callback) {
                callback.onEndJumpRandom(ActionCallback.RANDOM_JUMP_RESULT_LEFT_WALL);
            }

            public void onRelease() {
            }
        });
        Behavior behavior = behavior(config);
        behavior.start();
        // The behaviour is already stopped when start returns, before any idle.
        assertTrue(behavior.isStopped());
        idle(1000);
        // "jump 2" carries the RANDOM_JUMP_RESULT_LEFT_WALL value. The empty entry is the
        // anonymous action's simple class name, recorded by onStart after play had already
        // reported the jump. No talk entry and no end entry follow.
        assertEquals("[jump 2, ]", events.toString());
    }

    @Test
    public void cpBehaviourRecordsItsCoolDownWhenItStarts() throws Exception {
        BehaviorConfig config = talk("hi", 100);
        // pageType 3 selects which CpBehaviorCoolDown instance records. The first start is not yet
        // a cp behaviour, so it records nothing.
        config.pageType = 3;
        behavior(config).start();
        config.cpBehavior = true;
        config.behaviorName = "hug";
        behavior(config).start();
        // Only the cp behaviour's name appears.
        assertEquals("[hug]", CpBehaviorCoolDown.getInstance(3).mExecTimes.keySet().toString());
    }

    @Test
    public void configWithNoActionsGivesNoBehavior() throws Exception {
        BehaviorConfig config = new BehaviorConfig();
        // A null action list gives no Behavior at all.
        assertNull(Behavior.Builder.buildBehavior(config));
        // An empty list makes a behaviour that ends as it starts.
        config.actions = new ArrayList<>();
        behavior(config).start();
        assertEquals("[end false]", events.toString());
    }

    @Test
    public void aWalkToTheLeftEndsInsideTheScreen() throws Exception {
        // The pet starts at x 50, 100 px wide, and walks left; after 200 ms the window's x stops
        // at 0, the screen's left edge.
        Behavior behavior = behavior(BehaviorBuilder.walk("cat", 7, 1, 100));
        behavior.getViewParams().width = 100;
        behavior.getViewParams().x = 50;
        behavior.start();
        idle(200);
        assertEquals(0, layoutParams.x);
    }

    @Test
    public void fallReachesItsTargetInTimeFromPathAndSpeed() throws Exception {
        int w = new WindowAnimationExtParams().getScreenWidth();
        // The top of a 100 px pet whose centre is halfway down the screen.
        int middleY = new WindowAnimationExtParams().getScreenHeight() / 2 - 50;
        // An appearing fall to the bottom takes the height it falls, less the pet's, at that speed.
        int bottomTime = (new WindowAnimationExtParams().getScreenHeight() - AppConfig.getInstance().getPetGlobalSize()) * 2;
        // From the top edge to a wall at 50% down, or to the bottom at 50% across; 0.5 px per ms.
        assertEquals("0," + middleY + " " + middleY * 2, fall(0, 0, BorderType.WALLLEFT));
        assertEquals((w - 100) + "," + middleY + " " + middleY * 2, fall(0, 0, BorderType.WALLRIGHT));
        assertEquals((w / 2 - 50) + "," + middleY * 2 + " " + bottomTime, fall(0, 0, BorderType.BOTTOM));
        // From a wall, any other border ends in the top-left corner; elsewhere the pet stays put.
        assertEquals("0,0 0", fall(0, 200, BorderType.TOP));
        // Starting off the top edge and away from any wall, the pet keeps its position at (60,
        // 200), yet the reported duration is still the full bottom fall.
        assertEquals("60,200 " + bottomTime, fall(60, 200, BorderType.BOTTOM));
        // High-speed mode in the app's preferences halves the fall: the same wall fall takes
        // middleY ms instead of middleY * 2. commit writes synchronously, so the next fall sees
        // the new value.
        context.getSharedPreferences(AppConfig.SP_NAME, 0).edit().putBoolean(AppConfig.KEY_HIGH_SPEED_MODE, true).commit();
        assertEquals("0," + middleY + " " + middleY, fall(0, 0, BorderType.WALLLEFT));
    }

    @Test
    public void talkSaysALineForItsDurationInAClickableBubble() throws Exception {
        // With nothing to say, the talk ends at once and the next action plays.
        BehaviorConfig config = talk("", 1000);
        behavior(config).start();
        // Index 1 is the stand pose; it is already playing right after start, with no idle.
        assertTrue(config.actions.get(1).mPlaying);
        assertNull(bubble());
        config = talk(null, 1000);
        TalkAction talk = (TalkAction) config.actions.get(0);
        // With null content the talk shows one of its lines instead.
        talk.setLines(Arrays.asList("a", "b"));
        behavior(config).start();
        // The bubble still shows at 999 ms and is gone at 1000 ms, so it stays exactly for the
        // talk's duration.
        idle(999);
        assertTrue(talk.getLines().contains("" + bubble().getText()));
        idle(1);
        assertNull(bubble());
        // Set content wins over the lines; its click part reaches the listener.
        talk.setContent("c[click]go[/click]");
        // Reruns the same config, now with content set.
        behavior(config).start();
        Spanned text = (Spanned) bubble().getText();
        // The [click] and [/click] markers are stripped; the text between them, "go", spans
        // indices 1 to 3 as a ClickableSpan.
        assertEquals("cgo", text.toString());
        ClickableSpan[] spans = text.getSpans(0, 3, ClickableSpan.class);
        assertEquals("1 3", text.getSpanStart(spans[0]) + " " + text.getSpanEnd(spans[0]));
        // The click reaches the executor's listener and increments clicks.
        spans[0].onClick(bubble());
        assertEquals(1, clicks[0]);
    }
}
