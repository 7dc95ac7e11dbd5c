/*
 * Checks two display strategies under Robolectric, which supplies working ImageView and Bitmap
 * objects on the JVM. The rounded-vignette displayer must put its own drawable into an ImageView
 * and throw IllegalArgumentException for an ImageAware with no view behind it. The simple
 * displayer must hand the very same Bitmap instance to the view. Both tests share one 40×40
 * ARGB_8888 bitmap.
 */
package com.prisavia.universalimageloader.core.display;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisplayersTest {

    private final Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);

    @Test
    public void roundedVignetteGoesIntoImageViewsOnly() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new RoundedVignetteBitmapDisplayer(8, 2).display(bitmap, new ImageViewAware(view), LoadedFrom.NETWORK);
        assertTrue(view.getDrawable() instanceof RoundedVignetteBitmapDisplayer.RoundedVignetteDrawable);
        // Giving the drawable bounds equal to the bitmap's 40×40 runs its bounds-change handling,
        // so any exception there fails the test.
        view.getDrawable().setBounds(0, 0, 40, 40);

        try {
            new RoundedVignetteBitmapDisplayer(8, 2).display(bitmap, new NonViewAware(new ImageSize(40, 40), ViewScaleType.CROP), LoadedFrom.NETWORK);
            // Reached only when display returns normally; an AssertionError is not caught by the
            // IllegalArgumentException handler, so the test fails.
            throw new AssertionError("accepted an ImageAware without an ImageView");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void simpleDisplayerSetsTheBitmapAsItIs() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new SimpleBitmapDisplayer().display(bitmap, new ImageViewAware(view), LoadedFrom.DISC_CACHE);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
