/*
 * Owns one pet's overlay window and runs its behaviours one at a time. showView adds the window,
 * builds the WindowPositionExecutor that moves it, and picks the first behaviour from the
 * construct config. play builds a Behavior, binds it to the shared image and position params, and
 * records it as current. When that behaviour ends by itself, its callback clears current,
 * broadcasts a stop for cp, sp and script kinds, and chains to doNextAction, so the everyday loop
 * runs until dismissWindow. params is the logical position and size; moveTo copies it into
 * layoutParams and updates the window.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.module.petshow.provider.PetShowEditRepository;
import com.allarel.couplepets.widget.pet.animation.Behavior;
import com.allarel.couplepets.widget.pet.animation.WindowAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.WindowPositionExecutor;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.PetViewConstructConfig;
import com.allarel.couplepets.widget.pet.animation.callback.BehaviorCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.creator.BehaviorBuilder;

import java.util.Collections;
import java.util.Random;
import java.util.UUID;

/**
 * A pet floating over other apps: the root of its own overlay window, holding a container that
 * holds the animated image. Between cp, separation (sp) and script behaviours it plays everyday
 * ones: it appears by falling to the bottom, then stands and walks in turn.
 */
public class PetView extends FrameLayout {

    /**
     * Durations in ms: the first is for cp and sp poses, the other two for everyday standing and
     * walking.
     */
    public static final int BEHAVIOR_DURATION = 5000;
    public static final int STAND_DURATION = 3000;
    public static final int WALK_DURATION = 4000;
    /**
     * An open keyboard is taken to cover the lower 40% of the screen.
     */
    public static final float KEYBOARD_TOP = 0.6f;

    /**
     * Stored in currentKind by play; stopKind compares against it, and sendStop picks the
     * broadcast action from it.
     */
    public static final int KIND_EVERYDAY = 0;
    public static final int KIND_CP = 1;
    public static final int KIND_SP = 2;
    public static final int KIND_SCRIPT = 3;

    public final PetViewConstructConfig config;
    /**
     * Sent as extra_uuid in every stop broadcast, so receivers can tell which view stopped.
     */
    public final String uuid = UUID.randomUUID().toString();
    public final ImageView imageView;
    /**
     * One instance is handed to every Behavior, so each new behaviour starts where the last one
     * left the pet.
     */
    public final WindowAnimationExtParams params = new WindowAnimationExtParams();
    public final WindowManager.LayoutParams layoutParams;
    public final Random random = new Random();
    /**
     * Null before showView and after dismissWindow; doNextAction and moveTo check it, so callbacks
     * that arrive after dismissal leave the window alone.
     */
    public WindowManager windowManager;
    public WindowPositionExecutor executor;
    /**
     * Empty when not attached to another pet; sent as extra_attach_uuid and cleared by stopKind.
     */
    public String attachUid = "";
    public boolean onceAnimation;
    public int petState;
    /**
     * The running behaviour, or null. The callbacks compare against it so that ends from replaced
     * behaviours are ignored.
     */
    public Behavior current;
    public int currentKind;
    public int everydayCount;
    public PetGoldView goldView;
    /**
     * Set only when the pet was lifted off the bottom border, so closing the keyboard moves back
     * only pets that it lifted.
     */
    public boolean adsorbByKeyBord;

    public PetView(PetViewConstructConfig config) {
        super(config.context);
        this.config = config;
        onceAnimation = config.isOnceAnimation;
        imageView = new ImageView(getContext());
        // Shown once the first move has placed the window.
        imageView.setVisibility(INVISIBLE);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int size = AppConfig.getInstance().getPetGlobalSize();
        layoutParams = overlayParams(size, size);
        layoutParams.alpha = AppConfig.getInstance().getPetGlobalAlpha();
        // params and layoutParams start at the same size, so the first moveTo changes only the
        // position.
        params.width = params.height = size;
    }

    /**
     * Params of a window over other apps that takes no focus, placed by its top-left corner.
     */
    public static WindowManager.LayoutParams overlayParams(int width, int height) {
        // TYPE_APPLICATION_OVERLAY is required from Android O, and TYPE_PHONE is used below it.
        // FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    /**
     * Adds the pet's window and starts what the config asks for: its cp, sp or script behaviour,
     * else the everyday ones.
     */
    public void showView(WindowManager windowManager) {
        // windowManager is stored only after addView succeeds, so if the add throws, doNextAction
        // and moveTo stay inert.
        windowManager.addView(this, layoutParams);
        this.windowManager = windowManager;
        // A tap on the bubble's link opens the app.
        executor = new WindowPositionExecutor(() -> getContext().startActivity(getContext().getPackageManager()
                .getLaunchIntentForPackage(getContext().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // The executor moves the window through the same layoutParams object that moveTo writes.
        executor.setLayoutParams(layoutParams);
        executor.setWindowManager(windowManager);
        // Priority is cp key, then separation key, then script id. TextUtils.isEmpty treats null
        // and "" alike as absent.
        if (!TextUtils.isEmpty(config.cpBehaviorKey)) {
            runCpBehavior(config.cpBehaviorKey);
        } else if (!TextUtils.isEmpty(config.separationKey)) {
            runSpBehavior(config.separationKey);
        } else if (config.sid != 0) {
            if (config.isPre) {
                params.x = config.x;
                params.y = config.y;
                // The script's point may lie on the screen's far border: start inside it.
                onScreenChanged();
            }
            BehaviorConfig script = PetShowEditRepository.getInstance().getBehavior(config.sid, config.pid);
            // An unknown script falls back to the everyday loop instead of leaving the pet idle.
            if (script != null) {
                play(script, KIND_SCRIPT);
            } else {
                doNextAction();
            }
        } else {
            doNextAction();
        }
    }

    /**
     * Plays the next everyday behaviour: first the fall from the top, then standing and walking
     * in turn.
     */
    public void doNextAction() {
        // After dismissWindow this returns, which ends the chain of behaviours.
        if (windowManager == null) {
            return;
        }
        // nextInt(81) gives 0..80, so percent is 10..90: the point across the screen width that
        // the appear or walk aims for.
        int percent = 10 + random.nextInt(81);
        BehaviorConfig next;
        // Post-increment: call 1 sees 0 and appears (count 1), call 2 makes 2 and stands, call 3
        // makes 3 and walks, then stand and walk alternate.
        if (everydayCount++ == 0) {
            // Random left edge in [0, screenWidth - width). Math.max keeps the bound at least 1
            // when the pet is as wide as the screen, giving x = 0. With a width of 1080 and a pet
            // of 200, x is 0..879.
            params.x = random.nextInt(Math.max(1, params.getScreenWidth() - params.width));
            params.y = 0;
            next = BehaviorBuilder.appear(getPetName(), getPid(), BorderType.BOTTOM, percent);
        } else if (everydayCount % 2 == 0) {
            next = BehaviorBuilder.stand(getPetName(), getPid(), STAND_DURATION);
        } else {
            next = BehaviorBuilder.walk(getPetName(), getPid(), percent, WALK_DURATION);
        }
        play(next, KIND_EVERYDAY);
    }

    public void runBehavior(BehaviorConfig behaviorConfig) {
        // Checked in this order, so a config flagged both cp and sp counts as cp.
        play(behaviorConfig, behaviorConfig.isCpBehavior() ? KIND_CP : behaviorConfig.spType != 0 ? KIND_SP
                : behaviorConfig.isSptBehavior() ? KIND_SCRIPT : KIND_EVERYDAY);
    }

    /**
     * Plays the cp behaviour animKey: its pose folder, for BEHAVIOR_DURATION ms.
     */
    public void runCpBehavior(String animKey) {
        BehaviorConfig cp = posed(animKey);
        cp.cpBehavior = true;
        play(cp, KIND_CP);
    }

    /**
     * Plays the separation behaviour animKey: its pose folder, for BEHAVIOR_DURATION ms.
     */
    public void runSpBehavior(String animKey) {
        BehaviorConfig sp = posed(animKey);
        sp.spType = 1;
        play(sp, KIND_SP);
    }

    private BehaviorConfig posed(String animKey) {
        // A config holding one pose action named animKey, lasting BEHAVIOR_DURATION.
        return BehaviorBuilder.config(animKey, getPetName(), getPid(),
                Collections.singletonList(BehaviorBuilder.poseAction(getPid(), animKey, BEHAVIOR_DURATION, 0)));
    }

    private void play(BehaviorConfig behaviorConfig, int kind) {
        // Stops the previous behaviour first, so only one ever drives the shared image and params.
        cancelAnimation();
        Behavior behavior = Behavior.Builder.buildBehavior(behaviorConfig);
        // A config that cannot be built plays nothing and does not chain, so the pet stays still
        // until something else starts a behaviour.
        if (behavior == null) {
            return;
        }
        behavior.setView(imageView);
        behavior.setViewParams(params);
        behavior.setPositionExecutor(executor);
        behavior.setBehaviorCallback(new BehaviorCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(Behavior ended, boolean breakShow) {
                // A behaviour stopped from outside was replaced or cancelled on purpose.
                if (ended != current || breakShow) {
                    return;
                }
                // Cleared before doNextAction, so play's cancelAnimation finds nothing left to
                // stop.
                current = null;
                sendStop(kind);
                doNextAction();
            }

            @Override
            public void onEndJumpRandom(int result) {
                // A random-jump end chains like a normal end, but sends no stop broadcast.
                if (behavior == current) {
                    current = null;
                    doNextAction();
                }
            }
        });
        // Set before start, so a behaviour that ends during start (an empty action list) is still
        // recognised as current and chains.
        current = behavior;
        currentKind = kind;
        behavior.start();
    }

    /**
     * Tells DefaultPetManager that this view's behaviour of kind is over, when it is a cp, sp or
     * script one.
     */
    private void sendStop(int kind) {
        // Everyday behaviours send nothing.
        if (kind == KIND_CP || kind == KIND_SP) {
            sendStop("action_stop_sp_or_cp_behavior");
        } else if (kind == KIND_SCRIPT) {
            sendStop("action_stop_spt_pre_behavior");
        }
    }

    private void sendStop(String action) {
        // LocalBroadcastManager delivers only inside this process.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(action)
                .putExtra("extra_uuid", uuid).putExtra("extra_attach_uuid", attachUid));
    }

    /**
     * Stops the running behaviour without going on to another.
     */
    public void cancelAnimation() {
        // current is cleared before stop, so the onEnd fired by the stop sees ended != current and
        // does not start another behaviour.
        Behavior behavior = current;
        current = null;
        if (behavior != null) {
            behavior.stop();
        }
    }

    public void cancelAnimationBeforePlaySpt() {
        cancelAnimation();
    }

    /**
     * Leaves a behaviour of this kind, if one runs, for the everyday ones; the view is no longer
     * attached to another.
     */
    private void stopKind(int kind) {
        // Cleared even when no behaviour of this kind is running.
        attachUid = "";
        // A behaviour of another kind keeps running untouched.
        if (current != null && currentKind == kind) {
            cancelAnimation();
            doNextAction();
        }
    }

    public void stopCpBehavior(String key) {
        stopKind(KIND_CP);
    }

    public void stopSpBehavior() {
        stopKind(KIND_SP);
    }

    public void stopScriptBehavior() {
        stopKind(KIND_SCRIPT);
    }

    public void dismissWindow() {
        cancelAnimation();
        dismissGoldView();
        // showView sets executor together with windowManager, so executor is set here. Nulling
        // windowManager makes a second call do nothing.
        if (windowManager != null) {
            executor.hideLine();
            windowManager.removeView(this);
            windowManager = null;
        }
    }

    private void moveTo() {
        // Truncates toward zero: 123.7 becomes 123.
        layoutParams.x = (int) params.x;
        layoutParams.y = (int) params.y;
        layoutParams.width = params.width;
        layoutParams.height = params.height;
        if (windowManager != null) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /**
     * Back to the global size (or width and height, when above 0) at the current place.
     */
    public void resetPetParams(int width, int height) {
        int size = AppConfig.getInstance().getPetGlobalSize();
        // Example: width 0 and height 150 with a global size of 200 give 200 by 150.
        params.width = width > 0 ? width : size;
        params.height = height > 0 ? height : size;
        moveTo();
    }

    /**
     * Keeps the pet inside the screen's new bounds.
     */
    private void onScreenChanged() {
        // Clamps the left edge to [0, screenWidth - width]: with 1080 and 200, x = 950 becomes 880
        // and -10 becomes 0. If the pet is wider than the screen, max gives 0.
        params.x = Math.max(0, Math.min(params.x, params.getScreenWidth() - params.width));
        params.y = Math.max(0, Math.min(params.y, params.getScreenHeight() - params.height));
        moveTo();
    }

    public void onScreenHorizontal() {
        onScreenChanged();
    }

    public void onScreenVertical() {
        onScreenChanged();
    }

    /**
     * A pet on the bottom border is held above the keyboard while it is open.
     */
    public void setPetKeyBordOpenState() {
        // A pet within one pixel of the bottom border counts as on it, since positions are floats.
        if (params.y >= params.getScreenHeight() - params.height - 1) {
            adsorbByKeyBord = true;
            // A cp, sp or script behaviour held here ends as it would at its end.
            int kind = current != null ? currentKind : KIND_EVERYDAY;
            cancelAnimation();
            sendStop(kind);
            // With a 2000 px screen and a 200 px pet, y = 1200 - 200 = 1000, so the pet's bottom
            // rests on the 60% line.
            params.y = params.getScreenHeight() * KEYBOARD_TOP - params.height;
            moveTo();
        }
    }

    public void setPetKeyBordCloseState() {
        if (adsorbByKeyBord) {
            adsorbByKeyBord = false;
            // Puts the pet back on the bottom border and restarts the everyday loop, because
            // opening the keyboard cancelled the behaviour.
            params.y = params.getScreenHeight() - params.height;
            moveTo();
            doNextAction();
        }
    }

    public boolean isPetAdsorbByKeyBord() {
        return adsorbByKeyBord;
    }

    public void showGoldView(WindowManager windowManager, PetGoldView.OnGoldleClickListener listener) {
        // Only one coin at a time per pet.
        dismissGoldView();
        goldView = new PetGoldView(getContext(), windowManager);
        // Right of the pet's window and top-aligned, using the position set by the last moveTo.
        goldView.show(layoutParams.x + layoutParams.width, layoutParams.y, listener);
    }

    public boolean isGoldViewShowing() {
        return goldView != null && goldView.showing;
    }

    public void dismissGoldView() {
        if (goldView != null) {
            goldView.dismiss();
            goldView = null;
        }
    }

    public void setPetState(int petState) {
        this.petState = petState;
    }

    /**
     * The pet has no menu window, so there is none to hide.
     */
    public void hidePetMenuView() {
    }

    public long getPid() {
        return config.pid;
    }

    public String getPetName() {
        return config.petName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAttachUid() {
        return attachUid;
    }

    public void setAttachUid(String attachUid) {
        this.attachUid = attachUid;
    }

    public boolean isOnceAnimation() {
        return onceAnimation;
    }

    public void isOnceAnimation(boolean onceAnimation) {
        this.onceAnimation = onceAnimation;
    }
}
