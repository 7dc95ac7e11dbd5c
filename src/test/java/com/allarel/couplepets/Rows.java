/*
 * Test helper that lays out a RecyclerView at a fixed size to reach a row's view.
 */
package com.allarel.couplepets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class Rows {

    /** The row at position, scrolled to and laid out in a 480 x 800 px list. */
    public static View row(RecyclerView list, int position) {
        // Scrolling only requests a position. The measure and layout below create the holder, and
        // findViewHolderForAdapterPosition gives null without them.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
