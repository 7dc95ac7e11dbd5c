/*
 * A view shown next to a guide's highlighted target. The overlay inflates it, then places it by
 * anchor side, fit position and x and y offsets.
 */
package com.allarel.couplepets.widget.pet.guideview.component;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view that a guide overlay places beside its highlighted target: the anchor is the target's
 * side (1 left, 2 top, 3 right, 4 bottom) and the fit position aligns it along that side.
 */
public interface Component {

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
