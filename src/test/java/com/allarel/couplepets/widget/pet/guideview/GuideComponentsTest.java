/*
 * Checks three guide hand components: each inflates an ImageView with a drawable and reports its
 * anchor, its fit position and zero x and y offsets.
 */
package com.allarel.couplepets.widget.pet.guideview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.guideview.component.Component;
import com.allarel.couplepets.widget.pet.guideview.component.impl.BottomHandComponent;
import com.allarel.couplepets.widget.pet.guideview.component.impl.LeftBottomHandComponent;
import com.allarel.couplepets.widget.pet.guideview.component.impl.RightHandComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideComponentsTest {

    @Test
    public void eachComponentInflatesItsHandAndPlacesIt() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        Component[] components = {new BottomHandComponent(), new LeftBottomHandComponent(), new RightHandComponent()};
        // One {anchor, fit position} pair per component, in the same order as the array above; the
        // values are the constants the components return, compared as pairs.
        int[][] expected = {{4, 32}, {1, 64}, {3, 32}};
        for (int i = 0; i < components.length; i++) {
            // Each component inflates its own view from the inflater it is given.
            View view = components[i].getView(inflater);
            assertTrue(view instanceof ImageView);
            assertNotNull(((ImageView) view).getDrawable());
            assertArrayEquals(expected[i], new int[]{components[i].getAnchor(), components[i].getFitPosition()});
            assertArrayEquals(new int[]{0, 0}, new int[]{components[i].getXOffset(), components[i].getYOffset()});
        }
    }
}
