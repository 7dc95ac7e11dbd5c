/*
 * Guide-layer component that inflates layer_home_guide_right and reports fixed placement values
 * through the Component methods: anchor 3, fit position 32 and no x or y offset.
 */
package com.allarel.couplepets.widget.pet.guideview.component.impl;

import android.view.LayoutInflater;
import android.view.View;

import com.allarel.couplepets.R;
import com.allarel.couplepets.widget.pet.guideview.component.Component;

public class RightHandComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // A null root returns the layout's own root view, not attached to any parent.
        return inflater.inflate(R.layout.layer_home_guide_right,null);
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 32;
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
