/*
 * Shows a tappable coin as its own overlay window, placed by screen coordinates next to a pet.
 * show adds the window and wires the tap. The tap removes the window through dismiss before it
 * calls the listener, so the listener already sees showing as false. The showing flag makes
 * dismiss idempotent: extra or late calls never remove a view that was not added.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.allarel.couplepets.R;

/**
 * A coin in its own small window beside a pet: a tap collects it, which calls the listener and
 * closes the coin.
 */
public class PetGoldView extends TextView {

    public final WindowManager windowManager;
    public boolean showing;

    public PetGoldView(Context context, WindowManager windowManager) {
        super(context);
        this.windowManager = windowManager;
        setBackgroundResource(R.drawable.pet_gold);
        setGravity(Gravity.CENTER);
        setText(R.string.gold);
    }

    /**
     * Shows the coin with its top-left corner at (x, y) on the screen.
     */
    public void show(int x, int y, OnGoldleClickListener listener) {
        WindowManager.LayoutParams params = PetView.overlayParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        params.x = x;
        params.y = y;
        setOnClickListener(v -> {
            dismiss();
            listener.onGoldClick();
        });
        windowManager.addView(this, params);
        // Set only after addView returns, so a failed add leaves dismiss with nothing to remove.
        showing = true;
    }

    public void dismiss() {
        if (showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }

    public interface OnGoldleClickListener {
        void onGoldClick();
    }
}
