/*
 * Guide-layer component that inflates layer_home_guide_left_bottom and reports fixed placement
 * values through the Component methods: anchor 1, fit position 64 and no x or y offset.
 */
package com.allarel.couplepets.widget.pet.guideview.component.impl;

import android.view.LayoutInflater;
import android.view.View;

import com.allarel.couplepets.R;
import com.allarel.couplepets.widget.pet.guideview.component.Component;

public class LeftBottomHandComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // A null root returns the layout's own root view, not attached to any parent.
        return inflater.inflate(R.layout.layer_home_guide_left_bottom,null);
    }

    @Override
    public int getAnchor() {
        return 1;
    }

    @Override
    public int getFitPosition() {
        return 64;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
