/*
 * Shows the pet's speech bubble as a TextView placed around the pet. showLineView sets the text,
 * measures it and works out its top-left corner from the pet's position, size, spacing and border.
 * The subclass show then puts it on screen at that corner. Only the first [click]…[/click] part
 * becomes clickable, and a tap on it calls the listener set at that moment.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.widget.pet.animation.bean.ShowLineConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petinterface.bubble.IOnBubbleClickListener;

/**
 * The pet's speech bubble: above the pet on the bottom border, below it on the top border and
 * beside it on a wall. Text between [click] and [/click] is shown as a clickable part whose tap
 * reaches the bubble click listener.
 */
public abstract class BasePetLineView {

    /**
     * Markers removed from the shown text; only the first pair is used.
     */
    public static final String CLICK_START = "[click]";
    public static final String CLICK_END = "[/click]";

    public final TextView mBubble;
    public IOnBubbleClickListener mOnBubbleClickListener;

    public BasePetLineView(Context context) {
        mBubble = new TextView(context);
        // Caps the bubble at twice the largest pet size so long lines wrap.
        mBubble.setMaxWidth(AppConfig.PX_PET_MAX_SIZE * 2);
        mBubble.setBackgroundColor(Color.WHITE);
        mBubble.setTextColor(Color.BLACK);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mBubble.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showLineView(ShowLineConfig config) {
        mBubble.setText(toBubbleText(config.text));
        // Measured with no limits to learn its natural size before placing it; the max width still
        // applies.
        mBubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mBubble.getMeasuredWidth();
        // The pet's image starts past the spacing around it.
        int x = config.petPosition.x + config.spaceLeft;
        int y = config.petPosition.y + config.spaceTop;
        // For example, a pet at (100,500) with spaceLeft 10, spaceTop 20, width 80, height 90 and
        // a 120×40 bubble on the bottom border gives x = 110 + (80-120)/2 = 90 and y = 520 - 40 =
        // 480.
        if (config.borderType == BorderType.WALLLEFT) {
            // On the left wall the bubble starts at the pet's right edge.
            x += config.petWidth;
        } else if (config.borderType == BorderType.WALLRIGHT) {
            // On the right wall it ends at the pet's left edge.
            x -= width;
        } else {
            x += (config.petWidth - width) / 2;
            // On the top border it goes below the pet; otherwise its bottom meets the pet's top.
            y += config.borderType == BorderType.TOP ? config.petHeight : -mBubble.getMeasuredHeight();
        }
        show(x, y);
    }

    public void setOnBubbleClickListener(IOnBubbleClickListener onBubbleClickListener) {
        mOnBubbleClickListener = onBubbleClickListener;
    }

    /**
     * Shows the bubble with its top-left corner at (x, y) on the screen.
     */
    public abstract void show(int x, int y);

    public abstract void hideLineView();

    public CharSequence toBubbleText(String text) {
        int start = text.indexOf(CLICK_START);
        // With start -1, indexOf searches from 0, but the check below returns the plain text
        // anyway.
        int end = text.indexOf(CLICK_END, start);
        if (start < 0 || end < 0) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The end marker is deleted first so start stays a valid index.
        builder.delete(end, end + CLICK_END.length());
        builder.delete(start, start + CLICK_START.length());
        // The listener is read at tap time, so one set after the text was built still receives the
        // tap.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mOnBubbleClickListener != null) {
                    mOnBubbleClickListener.onBubbleClick();
                }
            }
        }, start, end - CLICK_START.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
