/*
 * Checks that RelativePositionExecutor turns pet coordinates into the child's RelativeLayout
 * margins, keeps the child within its parent, and ignores updates while inactive.
 */
package com.allarel.couplepets.widget.pet.animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RelativePositionExecutorTest {

    RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(200, 300);
    AbsAnimationExtParams params = new RelativeAnimationExtParams(parent);
    RelativePositionExecutor executor = new RelativePositionExecutor(null);

    String moveTo(float x, float y) {
        params.x = x;
        params.y = y;
        executor.updatePosition(parent.getChildAt(0), params);
        return layoutParams.leftMargin + "," + layoutParams.topMargin;
    }

    @Test
    public void keepsThePetInsideItsParentAndIgnoresUpdatesWhileInactive() {
        parent.addView(new View(parent.getContext()), layoutParams);
        // Lays out the parent at 1080 x 1920 so the executor has bounds to clamp against.
        parent.layout(0, 0, 1080, 1920);
        executor.setHostView(parent.getChildAt(0));
        executor.setRelativeLayoutParams(layoutParams);
        params.width = 200;
        params.height = 300;
        executor.setActive(true);
        // 950 + 200 passes 1080, so the left margin clamps to 1080 - 200 = 880; 1700 + 300 passes
        // 1920, so the top margin clamps to 1920 - 300 = 1620.
        assertEquals("880,1620", moveTo(950, 1700));
        // 300.7 becomes 300, and a y of -20 is kept rather than clamped to 0.
        assertEquals("300,-20", moveTo(300.7f, -20));
        executor.setActive(false);
        // While inactive, the margins keep their last values.
        assertEquals("300,-20", moveTo(10, 10));
    }
}
