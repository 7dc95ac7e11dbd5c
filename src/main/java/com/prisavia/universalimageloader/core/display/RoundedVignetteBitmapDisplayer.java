/*
 * Shows a bitmap with rounded corners and a darkened oval edge. RoundedVignetteDrawable keeps the
 * rounded drawing of RoundedDrawable and, on every bounds change, rebuilds a radial gradient and
 * draws it over the bitmap shader.
 */
package com.prisavia.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Displays bitmap with rounded corners and vignette effect.
 */
public class RoundedVignetteBitmapDisplayer extends RoundedBitmapDisplayer {

	public RoundedVignetteBitmapDisplayer(int cornerRadiusPixels, int marginPixels) {
		super(cornerRadiusPixels, marginPixels);
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Any ImageAware that does not wrap an ImageView throws before a drawable is made.
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}
		imageAware.setImageDrawable(new RoundedVignetteDrawable(bitmap, cornerRadius, margin));
	}

	public static class RoundedVignetteDrawable extends RoundedDrawable {
		public RoundedVignetteDrawable(Bitmap bitmap, int cornerRadius, int margin) {
			super(bitmap, cornerRadius, margin);
		}

		@Override
		public void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			// The gradient stays transparent to 70% of its radius, then fades to half-opaque
			// black. Its centre y is divided by 0.7 and the matrix scales y by 0.7, mapping it
			// back and flattening the circle: a 200x100 rect gives centre (100, 50), radius 130
			// across, 91 down.
			RadialGradient vignette = new RadialGradient(mRect.centerX(), mRect.centerY() * 1.0f / 0.7f,
					mRect.centerX() * 1.3f, new int[] { 0, 0, 0x7f000000 }, new float[] { 0.0f, 0.7f, 1.0f },
					Shader.TileMode.CLAMP);
			Matrix oval = new Matrix();
			oval.setScale(1.0f, 0.7f);
			vignette.setLocalMatrix(oval);

			paint.setShader(new ComposeShader(bitmapShader, vignette, PorterDuff.Mode.SRC_OVER));
		}
	}
}
