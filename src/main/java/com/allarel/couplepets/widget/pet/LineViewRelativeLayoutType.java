/*
 * Shows the bubble as a child of a host RelativeLayout. It turns the screen coordinates from
 * BasePetLineView into margins relative to the host's own position.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The bubble as a child of the host RelativeLayout, placed by margins inside it.
 */
public class LineViewRelativeLayoutType extends BasePetLineView {

    public final RelativeLayout mHost;

    public LineViewRelativeLayoutType(Context context, RelativeLayout host) {
        super(context);
        mHost = host;
    }

    @Override
    public void show(int x, int y) {
        int[] hostXY = new int[2];
        mHost.getLocationOnScreen(hostXY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Subtracts the host's screen position, since margins are measured from the host's
        // top-left corner.
        params.leftMargin = x - hostXY[0];
        params.topMargin = y - hostXY[1];
        // Added once; later calls only move it, since adding a view that already has a parent
        // throws.
        if (mBubble.getParent() == null) {
            mHost.addView(mBubble, params);
        } else {
            mBubble.setLayoutParams(params);
        }
    }

    @Override
    public void hideLineView() {
        // Does nothing when the bubble is not a child of the host.
        mHost.removeView(mBubble);
    }
}
